/*
 * View contract for presenters: show a loading box with tips, stop it, and display an ErrorBean
 * error.
 */
package com.valvatro.base.mvp;

import com.valvatro.base.http.ErrorBean;

public interface BaseView {

    /********************网络请求模块，加载动画********************************/
    //显示加载框
    void showLoading(String tips);
    //隐藏加载框
    void stopLoading();
    //显示错误信息
    void showErrorMsg(ErrorBean errorBean);
}
