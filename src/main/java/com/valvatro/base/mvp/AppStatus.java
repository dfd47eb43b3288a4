/*
 * Two int constants that mark a normal state and a recycled state.
 */
package com.valvatro.base.mvp;

/**
 * 标识状态
 */
public class AppStatus {
    public static final int STATUS_NORMAL = 1; //正常状态
    public static final int STATUS_RECYCLE = -1;  //销毁状态
}
