/*
 * Runs the three server requests of the profile page and hands each result to the attached view.
 * Each method takes the service from ApiManager, applies RxUtils.applySchedulers, and subscribes a
 * BaseObserver built with this presenter. The observer's onSuccess and onFailed overrides reach
 * the view through mView. The profile request also writes the returned VIP, auth, avatar and name
 * into the stored login user, while the other two stop the view's loading state and then either
 * pass the result on or report the error.
 */
package com.valvatro.qtchat.main.mine;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.http.RxUtils;
import com.valvatro.base.mvp.BasePresenter;
import com.valvatro.qtchat.app.MyApplication;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.BaseObserver;
import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.model.response.CustomServiceInfoResponse;
import com.valvatro.qtchat.model.response.GetPersonStatusResponse;
import com.valvatro.qtchat.model.response.MineIndexResponse;
import com.valvatro.qtchat.model.response.VerifyCodeResponse;
import com.valvatro.qtchat.video.utils.ToastUtils;

/**
 * <p>Description  : MinePresenter.</p>
 */
public class MinePresenter extends BasePresenter<MineContacts.View> implements MineContacts.Presenter {
    /**
     * 我的
     */
    @Override
    public void mineIndex() {
        ApiManager.getApiService()
                .mineIndex()
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<MineIndexResponse>(this) {
                    @Override
                    protected void onSuccess(MineIndexResponse response) {
                        // The page is filled first; the stored user is changed afterwards from the
                        // same response.
                        mView.getMineIndexSuccess(response);
                        // Only these four fields are set on the user object held by LoginUserInfo
                        // before it is passed back to updateUserInfo.
                        VerifyCodeResponse.UserDTO info = LoginUserInfo.getLoginInfo().getUser();
                        info.setVipStatus(response.getVipStatus());
                        info.setAuthStatus(response.getAuthStatus());
                        info.setAvatar(response.getAvatar());
                        info.setNickName(response.getNickName());
                        LoginUserInfo.updateUserInfo(info);
                    }

                    // BaseObserver has already called stopLoading, which ends a pull-to-refresh.
                    @Override
                    protected void onFailed(ErrorBean error) {
                        // The server's message is shown as a toast through the application
                        // context, which does not depend on the fragment being attached.
                        ToastUtils.l(MyApplication.getInstance().getApplicationContext(), error.getMsg());
                    }
                });
    }

    /**
     * 是否VIP
     */
    @Override
    public void isVip(String id) {
        ApiManager.getApiService()
                .isVip(id)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<GetPersonStatusResponse>(this) {
                    @Override
                    protected void onSuccess(GetPersonStatusResponse response) {
                        // stopLoading runs before getVipStatus starts the next activity, ending
                        // any pull-to-refresh spinner.
                        mView.stopLoading();
                        mView.getVipStatus(response);
                    }

                    @Override
                    protected void onFailed(ErrorBean error) {
                        mView.stopLoading();
                        mView.showErrorMsg(error);
                    }
                });
    }

    /**
     * 获取系统客服id
     */
    @Override
    public void getSystemServiceId() {
        ApiManager.getApiService()
                .getSystemServiceId()
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<CustomServiceInfoResponse>(this) {
                    @Override
                    protected void onSuccess(CustomServiceInfoResponse response) {
                        mView.stopLoading();
                        mView.getSystemServiceIdSuccess(response);
                    }

                    @Override
                    protected void onFailed(ErrorBean error) {
                        mView.stopLoading();
                        mView.showErrorMsg(error);
                        // Unlike isVip, a failure here also shows a fixed toast (could not get
                        // service info, please try again later) in addition to showErrorMsg.
                        ToastUtils.l(MyApplication.getInstance().getApplicationContext(), "获取客服信息失败，请稍后再试");
                    }
                });
    }
}
