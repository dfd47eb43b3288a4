/*
 * Each method makes one ApiManager call, applies RxUtils schedulers and subscribes with a
 * BaseObserver tied to this presenter, then reports to mView. The view chains the calls: a login
 * result leads to getUserPayType, and a result that needs no payment leads to getSealToken.
 */
package com.valvatro.qtchat.login.phone;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.http.RxUtils;
import com.valvatro.base.mvp.BasePresenter;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.BaseObserver;
import com.valvatro.qtchat.model.request.GetVerifyCodeRequest;
import com.valvatro.qtchat.model.request.VerifyCodeLoginRequest;
import com.valvatro.qtchat.model.response.RegisterPayStatusResponse;
import com.valvatro.qtchat.model.response.SaveFirstUserInfoResponse;
import com.valvatro.qtchat.model.response.VerifyCodeResponse;

public class VerifyCodePresenter extends BasePresenter<VerifyCodeContacts.View> implements VerifyCodeContacts.Presenter {

    @Override
    public void getVerifyCode(String phone) {
        GetVerifyCodeRequest verifyCodeRequest = new GetVerifyCodeRequest();
        verifyCodeRequest.setPhone(phone);
        // The verify type for this request is 0.
        verifyCodeRequest.setVerifyType(0);

        ApiManager.getApiService()
                .getVerifyCode(verifyCodeRequest)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onSuccess(Object response) {
                        mView.getVerifyCodeSuccess();
                    }

                    // A failed code request calls nothing on the view, so the countdown never
                    // starts and no message is shown.
                    @Override
                    protected void onFailed(ErrorBean errorBean) {
                    }
                });
    }

    @Override
    public void verifyCodeLogin(VerifyCodeLoginRequest verifyCodeRequest) {
        // The view's showLoading receives this text before the request is sent.
        mView.showLoading("验证中，请稍后...");
        ApiManager.getApiService()
                .verifyLogin(verifyCodeRequest)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<VerifyCodeResponse>(this) {
                    @Override
                    protected void onSuccess(VerifyCodeResponse response) {
                        mView.verifyCodeLoginSuccess( response);
                    }

                    @Override
                    protected void onFailed(ErrorBean errorBean) {
                        // On failure loading stops first, then the error goes to the view, which
                        // dismisses its popup.
                        mView.stopLoading();
                        mView.showErrorMsg(errorBean);
                    }
                });
    }

    @Override
    public void getSealToken() {

        ApiManager.getApiService()
                .findRcToken()
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<SaveFirstUserInfoResponse>(this) {
                    @Override
                    protected void onSuccess(SaveFirstUserInfoResponse response) {
                        // On failure the error is shown, and the flow stops before the chat
                        // connection.
                        mView.getSealTokenSuccess(response.getRcToken());
                    }

                    @Override
                    protected void onFailed(ErrorBean errorBean) {
                        // A failed token fetch reports the error, so the chat connection is never
                        // attempted.
                        mView.showErrorMsg(errorBean);
                    }
                });
    }

    @Override
    public void getUserPayType() {
        ApiManager.getApiService()
                .getUserPayType()
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<RegisterPayStatusResponse>(this) {
                    @Override
                    protected void onSuccess(RegisterPayStatusResponse response) {
                        // Loading stops before the result so the view can leave the screen right
                        // away.
                        mView.stopLoading();
                        // Only payStatus 1 maps to true; any other value, such as 0 or 2, maps to
                        // false, and the view then fetches the chat token.
                        mView.getUserPayTypeResult(response.getPayStatus() == 1 ); //是否支付vip
                    }

                    @Override
                    protected void onFailed(ErrorBean errorBean) {
                        mView.stopLoading();
                        mView.showErrorMsg(errorBean);
                    }
                });
    }

}
