package com.valvatro.qtchat.http;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.http.HttpResult;
import com.valvatro.base.mvp.BasePresenter;
import com.valvatro.base.mvp.BaseView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Reads the server envelope of a presenter's request: code SUCCESS_CODE hands the data (may be
 * null) to onSuccess; any other code, or a failed call, hides the view's loading state and hands
 * an ErrorBean with the server's message to onFailed. The request is tied to the presenter, which
 * cancels it when the screen is destroyed.
 */
public abstract class BaseObserver<T> implements Observer<HttpResult<T>> {
    public static final int SUCCESS_CODE = 200;
    public static final int ERROR_CODE = -1;

    private final BasePresenter presenter;

    public BaseObserver(BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addDisposable(d);
    }

    @Override
    public void onNext(HttpResult<T> result) {
        // Only the exact code SUCCESS_CODE counts as success. The data is passed on as it is, null
        // included, and any other code goes to onFailed with the server's message.
        if (result.getCode() == SUCCESS_CODE) {
            onSuccess(result.getData());
        } else {
            fail(new ErrorBean(result.getCode(), result.getMsg()));
        }
    }

    @Override
    public void onError(Throwable e) {
        // A failed call (network, parsing or anything thrown upstream) has no server code, so it
        // is reported as ERROR_CODE -1. Its message may be null.
        fail(new ErrorBean(ERROR_CODE, e.getMessage()));
    }

    @Override
    public void onComplete() {
    }

    private void fail(ErrorBean errorBean) {
        // The view is null once the presenter has let go of it. The loading stop is then skipped,
        // but onFailed still runs.
        BaseView view = presenter.getView();
        if (view != null) {
            view.stopLoading();
        }
        onFailed(errorBean);
    }

    protected abstract void onSuccess(T data);

    protected abstract void onFailed(ErrorBean errorBean);
}
