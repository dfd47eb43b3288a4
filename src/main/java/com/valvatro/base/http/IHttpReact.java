/*
 * Interface for showing and dismissing a progress indicator, showing a tip message, and adding or
 * removing RxJava Disposable subscriptions.
 */
package com.valvatro.base.http;

import io.reactivex.disposables.Disposable;

/**
 * description:
 * <pre>
 *     加载动画
 *     弹toast提示
 *     取消请求等
 * </pre>
 */

public interface IHttpReact {

    void showProgress(String showStr);

    void dismissProgress();

    void showTips(String message);

    boolean addRxDestroy(Disposable disposable);

    boolean addRxStop(Disposable disposable);

    void remove(Disposable disposable);
}
