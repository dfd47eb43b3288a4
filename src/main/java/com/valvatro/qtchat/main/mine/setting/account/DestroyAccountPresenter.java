/*
 * Sends the account deletion request on the scheduler setup from RxUtils, showing loading first
 * and hiding it when the call either succeeds or fails.
 */
package com.valvatro.qtchat.main.mine.setting.account;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.http.RxUtils;
import com.valvatro.base.mvp.BasePresenter;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.BaseObserver;
import com.valvatro.qtchat.model.request.DestroyAccountRequest;

public class DestroyAccountPresenter extends BasePresenter<DestroyAccountContacts.View> implements DestroyAccountContacts.Presenter {

    @Override
    public void destroyAccount(DestroyAccountRequest request) {
        // An empty string shows the loading popup with no message text.
        mView.showLoading("");
        ApiManager.getApiService().destroyAccount(request)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onSuccess(Object s) {
                        mView.stopLoading();
                        // Loading is stopped before the success callback, because the view then
                        // exits and relaunches the app.
                        mView.destroyAccountSuccess();
                    }

                    @Override
                    protected void onFailed(ErrorBean t) {
                        // On failure only the loading popup is hidden; destroyAccountSuccess is
                        // not called, so the saved phone stays and no relaunch happens.
                        mView.stopLoading();
                    }
                });
    }
}
