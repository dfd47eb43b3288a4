package com.valvatro.base.http;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx helpers for the requests.
 */
public class RxUtils {

    /**
     * Runs the request on the io threads and delivers the envelope on the main thread.
     */
    public static <T> ObservableTransformer<HttpResult<T>, HttpResult<T>> applySchedulers() {
        // subscribeOn moves the request to the io threads; observeOn moves only the downstream
        // callbacks to the main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
