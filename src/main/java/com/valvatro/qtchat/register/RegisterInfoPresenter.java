/*
 * Sends the registration profile and the pay-type query to the API service, running both through
 * the shared RxUtils schedulers, and reports each outcome to the attached view. A successful save
 * hands the view a chat token, and the view follows it by asking for the pay type. Every failure
 * stops loading and passes the ErrorBean on to showErrorMsg.
 */
package com.valvatro.qtchat.register;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.http.RxUtils;
import com.valvatro.base.mvp.BasePresenter;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.BaseObserver;
import com.valvatro.qtchat.model.request.SaveFirstLoginInfoRequest;
import com.valvatro.qtchat.model.response.RegisterPayStatusResponse;
import com.valvatro.qtchat.model.response.SaveFirstUserInfoResponse;

/**
 * @Package: com.valvatro.qtchat.register
 * @ClassName: RegisterInfoPresenter
 */
public class RegisterInfoPresenter extends BasePresenter<RegisterInfoContacts.View>
        implements RegisterInfoContacts.Presenter {
    @Override
    public void saveFirstRegisterUserInfo(SaveFirstLoginInfoRequest request) {
        // The activity shown below leaves showLoading empty. The spinner the user sees comes from
        // the activity's own popup.
        mView.showLoading("数据提交中，请稍后...");
        ApiManager.getApiService().saveFirstRegisterUserInfo(request)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<SaveFirstUserInfoResponse>(this) {
                    @Override
                    protected void onSuccess(SaveFirstUserInfoResponse s) {
                        mView.stopLoading();
                        // An empty body yields an empty token rather than null, so the view always
                        // gets a String to connect with later.
                        mView.saveFirstRegisterUserInfoSuccess(s != null ? s.getRcToken() : "");
                    }

                    @Override
                    protected void onFailed(ErrorBean t) {
                        mView.stopLoading();
                        mView.showErrorMsg(t);
                    }
                });
    }

    @Override
    public void getUserPayType() {
        // This is the second call in the chain, made only after a successful save.
        ApiManager.getApiService().getUserPayType()
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<RegisterPayStatusResponse>(this) {
                    @Override
                    protected void onSuccess(RegisterPayStatusResponse s) {
                        mView.stopLoading();
                        // Only a payStatus of exactly 1 counts as true; any other value, or an empty
                        // body, sends the user down the non-VIP path.
                        mView.getUserPayTypeResult(s != null && s.getPayStatus() == 1);
                    }

                    @Override
                    protected void onFailed(ErrorBean t) {
                        // Errors from both calls go to the same view method. There, the activity
                        // dismisses its popup so the user can try again.
                        mView.stopLoading();
                        mView.showErrorMsg(t);
                    }
                });
    }
}
