/*
 * Sends a complaint request to the API and reports the result to the view, closing the view's
 * loading state on both success and failure.
 */
package com.valvatro.qtchat.main.mine.complain;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.http.RxUtils;
import com.valvatro.base.mvp.BasePresenter;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.BaseObserver;
import com.valvatro.qtchat.model.request.ComplainRequest;

public class ComplainPresenter extends BasePresenter<ComplainContacts.View> implements ComplainContacts.Presenter {


    @Override
    public void complain(ComplainRequest request) {
        // Schedulers are applied before subscribing so the observer's callbacks can touch the
        // view. On success stopLoading runs before complainSuccess, which finishes the activity;
        // on failure the error goes to showErrorMsg.
        ApiManager.getApiService().doComplaint(request)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onSuccess(Object data) {
                        mView.stopLoading();
                        mView.complainSuccess();
                    }

                    @Override
                    protected void onFailed(ErrorBean errorBean) {
                        mView.stopLoading();
                        mView.showErrorMsg(errorBean);
                    }
                });
    }
}
