/*
 * Queries the server for the user's Wechat id and reports back to the view whether one is bound.
 */
package com.valvatro.qtchat.main.mine.setting.bind;

import android.text.TextUtils;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.http.RxUtils;
import com.valvatro.base.mvp.BasePresenter;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.BaseObserver;
import com.valvatro.qtchat.model.request.BindWXRequest;

public class BindPresenter extends BasePresenter<BindContacts.View> implements BindContacts.Presenter {

    @Override
    public void checkBindWxStatus() {

        // Loading is shown before the request and stopped in both callbacks, so the indicator is
        // cleared whether the call succeeds or fails.
        mView.showLoading("");

        ApiManager.getApiService().isExistWechatId().compose(RxUtils.applySchedulers()).subscribe(new BaseObserver<BindWXRequest>(this) {
            @Override
            protected void onSuccess(BindWXRequest bindWXRequest) {
                mView.stopLoading();
                // Bound means a non-empty openid; a null or empty openid reports false.
                mView.checkBindWxStatus(!TextUtils.isEmpty(bindWXRequest.getOpenid()));

            }

            @Override
            protected void onFailed(ErrorBean errorBean) {
                mView.stopLoading();
            }
        });
    }

    @Override
    public void bindWX(String wxNo) {

    }
}
