/*
 * Runs the withdrawal screen's three network calls through ApiManager, each on RxUtils' schedulers
 * with a BaseObserver tied to this presenter, and reports results to the view. Each success and
 * failure path hides the loading popup first. A successful bind triggers a fresh status check, so
 * the view's bound state comes from the server rather than from the authorization data.
 */
package com.valvatro.qtchat.main.mine.invitation.withdrawal;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.http.RxUtils;
import com.valvatro.base.mvp.BasePresenter;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.BaseObserver;
import com.valvatro.qtchat.model.request.BindWXRequest;
import com.valvatro.qtchat.model.request.WxWithdrawRequest;

public class WithdrawalPresenter extends BasePresenter<WithdrawalContacts.View> implements WithdrawalContacts.Presenter {


    @Override
    public void checkBindWxStatus() {
        mView.showLoading("");
        ApiManager.getApiService()
                .isExistWechatId()
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<BindWXRequest>(this) {
                    @Override
                    protected void onSuccess(BindWXRequest result) {
                        mView.stopLoading();
                        // Whatever the server returns is passed on, and the view decides bound or
                        // unbound from its openid.
                        mView.checkBindWxStatus(result);
                    }

                    @Override
                    protected void onFailed(ErrorBean error) {
                        // On failure the view is not updated, so isBindWx keeps its last value,
                        // false on first load.
                        mView.stopLoading();
                    }
                });
    }

    @Override
    public void bindWX(BindWXRequest wxNo) {
        // No loading is shown here because the activity already showed it before starting
        // authorization.
        ApiManager.getApiService()
                .bindWeChat(wxNo)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onSuccess(Object result) {
                        mView.stopLoading();
                        if (result != null) {
                            // The success text travels through showErrorMsg with code -1, which
                            // the view shows as a toast; nothing is shown when the body is null.
                            mView.showErrorMsg(new ErrorBean(-1, "绑定成功"));
                        }
                        // Re-reading the status updates the label, avatar and isBindWx, and shows
                        // loading again.
                        checkBindWxStatus();
                    }

                    @Override
                    protected void onFailed(ErrorBean error) {
                        mView.stopLoading();
                    }
                });
    }

    @Override
    public void startWithdrawal() {
        mView.showLoading("");
        WxWithdrawRequest requestBody = new WxWithdrawRequest();
        ApiManager.getApiService()
                .wxWithdraw(requestBody)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onSuccess(Object result) {
                        mView.stopLoading();
                        // Only a success closes the screen with RESULT_OK; a failure just hides
                        // loading and leaves it open.
                        mView.withdrawSuccess();
                    }

                    @Override
                    protected void onFailed(ErrorBean error) {
                        mView.stopLoading();
                    }
                });
    }
}
