/*
 * Fetches the VIP page data and the chat token through ApiManager, with threading set by
 * RxUtils.applySchedulers, and passes each successful result to the view through mView. Both
 * onFailed callbacks are empty, so the view gets no call when a request fails.
 */
package com.valvatro.qtchat.vip.login;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.http.RxUtils;
import com.valvatro.base.mvp.BasePresenter;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.BaseObserver;
import com.valvatro.qtchat.model.response.FindNormalResponse;
import com.valvatro.qtchat.model.response.SaveFirstUserInfoResponse;

public class JoinVipPresenter extends BasePresenter<JoinVipContacts.View> implements JoinVipContacts.Presenter {

    @Override
    public void findNormal() {
        ApiManager
                .getApiService()
                .findNormal()
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<FindNormalResponse>(this) {
                    @Override
                    protected void onSuccess(FindNormalResponse res) {
                        mView.findNormalSuccess(res);
                    }

                    @Override
                    protected void onFailed(ErrorBean errorBean) {
                    }
                });
    }

    @Override
    public void getSealToken() {
        ApiManager
                .getApiService()
                .findRcToken()
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<SaveFirstUserInfoResponse>(this) {
                    @Override
                    protected void onSuccess(SaveFirstUserInfoResponse res) {
                        // Only the rcToken field is passed on; getSealTokenSuccess uses it to
                        // connect RongIM.
                        mView.getSealTokenSuccess(res.getRcToken());
                    }

                    @Override
                    protected void onFailed(ErrorBean errorBean) {

                    }
                });
    }
}
