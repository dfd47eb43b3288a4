/*
 * Sends a request that no presenter owns and reports the result to a RequestListener. Unlike
 * BaseObserver, onSubscribe keeps no Disposable and no view's loading state is touched, so nothing
 * here cancels the call or stops a loading view.
 */
package com.valvatro.qtchat.http;

import com.valvatro.base.http.HttpResult;
import com.valvatro.base.http.RxUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Requests made outside a presenter: the result comes to the listener on the main thread, read
 * from the envelope the same way as BaseObserver does.
 */
public class HttpUtils {

    /**
     * onFailed gets only a message string, never the code, so a caller cannot tell a server
     * refusal from a failure in the stream.
     */
    public interface RequestListener<T> {
        void onSuccess(T data);

        void onFailed(String msg);
    }

    public static <T> void onlyRequest(Observable<HttpResult<T>> observable, RequestListener<T> listener) {
        observable.compose(RxUtils.applySchedulers())
                .subscribe(new Observer<HttpResult<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResult<T> result) {
                        if (result.getCode() == BaseObserver.SUCCESS_CODE) {
                            listener.onSuccess(result.getData());
                        } else {
                            listener.onFailed(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error in the stream passes e.getMessage(), which may be null.
                        listener.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
