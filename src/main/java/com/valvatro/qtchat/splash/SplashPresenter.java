/*
 * Requests the chat token from findRcToken, with threading applied by RxUtils.applySchedulers. On
 * success it hands only the token string to the view's getSealTokenSuccess. The failure handler
 * leaves the view uninformed, so a caller gets no callback when the request fails.
 */
package com.valvatro.qtchat.splash;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.http.RxUtils;
import com.valvatro.base.mvp.BasePresenter;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.BaseObserver;
import com.valvatro.qtchat.model.response.SaveFirstUserInfoResponse;

public class SplashPresenter extends BasePresenter<SplashContacts.View> implements SplashContacts.Presenter{

    @Override
    public void getSealToken() {
        ApiManager.getApiService().findRcToken()
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<SaveFirstUserInfoResponse>(this) {
                    @Override
                    protected void onSuccess(SaveFirstUserInfoResponse s) {
                        mView.getSealTokenSuccess(s.getRcToken());
                    }

                    @Override
                    protected void onFailed(ErrorBean errorBean) {

                    }
                });
    }
}
