/*
 * Sends login and account-state requests for the login screen and hands the results to its view.
 * Each method builds a call from ApiManager's service, applies RxUtils' schedulers and subscribes
 * a BaseObserver tied to this presenter. That observer's onSuccess pushes the response to mView,
 * so the view must be attached before any method runs. Only the pay-type request forwards failures
 * to the view.
 */
package com.valvatro.qtchat.login;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.http.RxUtils;
import com.valvatro.base.mvp.BasePresenter;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.BaseObserver;
import com.valvatro.qtchat.model.request.ThirdAuthRequest;
import com.valvatro.qtchat.model.response.RegisterPayStatusResponse;
import com.valvatro.qtchat.model.response.SaveFirstUserInfoResponse;
import com.valvatro.qtchat.model.response.VerifyCodeResponse;

public class LoginPresenter extends BasePresenter<LoginContacts.View> implements LoginContacts.Presenter{
    @Override
    public void loginWithWechat(ThirdAuthRequest request) {
        // The loading indicator is raised before the request is built. The wxLogin and qqLogin
        // calls both return a VerifyCodeResponse, so the view handles either login through the
        // same verifyLoginSuccess.
        mView.showLoading("");
        ApiManager.getApiService().wxLogin(request)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<VerifyCodeResponse>(this) {
                    @Override
                    protected void onSuccess(VerifyCodeResponse loginResponse) {
                        mView.verifyLoginSuccess(loginResponse);
                    }

                    @Override
                    protected void onFailed(ErrorBean errorBean) {
                    }
                });

    }

    @Override
    public void loginWithQQ(ThirdAuthRequest request) {
        // Same flow as loginWithWechat; only the endpoint differs.
        mView.showLoading("");
        ApiManager.getApiService().qqLogin(request)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<VerifyCodeResponse>(this)  {
                    @Override
                    protected void onSuccess(VerifyCodeResponse loginResponse) {
                        mView.verifyLoginSuccess(loginResponse);
                    }

                    @Override
                    protected void onFailed(ErrorBean errorBean) {
                    }
                });

    }

    @Override
    public void getSealToken() {
        // No loading indicator is shown for this request, and only the response's rcToken reaches
        // the view.
        ApiManager.getApiService().findRcToken()
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<SaveFirstUserInfoResponse>(this){
                    @Override
                    protected void onSuccess(SaveFirstUserInfoResponse response) {
                        mView.getSealTokenSuccess(response.getRcToken());
                    }

                    @Override
                    protected void onFailed(ErrorBean errorBean) {
                    }
                });
    }

    @Override
    public void getUserPayType() {
        ApiManager.getApiService().getUserPayType()
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<RegisterPayStatusResponse>(this) {
                    @Override
                    protected void onSuccess(RegisterPayStatusResponse statusResponse) {
                        // Reduces the pay status to a boolean: 1 gives true, and any other value,
                        // for example 0 or 2, gives false.
                        mView.getUserPayTypeResult(statusResponse.getPayStatus() == 1);
                    }

                    @Override
                    protected void onFailed(ErrorBean errorBean) {
                        // This is the only failure path in this presenter that reaches the view.
                        mView.showErrorMsg(errorBean);
                    }
                });
    }
}
