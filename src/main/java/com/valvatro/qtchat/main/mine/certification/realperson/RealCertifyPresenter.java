/*
 * Sends the face-check request through the API service, on the schedulers set by RxUtils, and
 * turns the reply into a view callback. Both success and failure first stop the loading state.
 */
package com.valvatro.qtchat.main.mine.certification.realperson;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.http.RxUtils;
import com.valvatro.base.mvp.BasePresenter;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.BaseObserver;
import com.valvatro.qtchat.model.request.CheckUserAuthFaceRequest;

public class RealCertifyPresenter extends BasePresenter<RealCertifyContacts.View> implements RealCertifyContacts.Presenter {


    @Override
    public void checkUserAuthFace(CheckUserAuthFaceRequest request) {
        ApiManager.getApiService().checkUserAuthFace(request)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onSuccess(Object response) {
                        mView.stopLoading();
                        mView.checkUserAuthFaceSuccess();
                    }

                    @Override
                    protected void onFailed(ErrorBean error) {
                        mView.stopLoading();
                        // Only the error's message reaches the view, which shows it in the retry
                        // prompt.
                        mView.checkUserAuthFaceFailed(error.getMsg());
                    }
                });
    }
}
