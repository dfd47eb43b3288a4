/*
 * Fetches one page of system notifications and reports it to the view. Each call sends the page
 * number with Constants.PAGE_SIZE, runs the request through RxUtils.applySchedulers, and hands the
 * result to a BaseObserver tied to this presenter. No paging state lives here; the view owns
 * pageNo and reads it when the reply arrives.
 */
package com.valvatro.qtchat.main.chat.notification.system;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.http.RxUtils;
import com.valvatro.base.mvp.BasePresenter;
import com.valvatro.qtchat.app.Constants;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.BaseObserver;
import com.valvatro.qtchat.model.request.GeneralListRequest;
import com.valvatro.qtchat.model.response.SystemNotifyResponse;

import java.util.List;

public class SystemNotifyPresenter extends BasePresenter<SystemNotifyContacts.View> implements SystemNotifyContacts.Presenter {
    @Override
    public void getSystemNotifyList(int pageNo) {
        GeneralListRequest generalListRequest = new GeneralListRequest(pageNo, Constants.PAGE_SIZE);
        ApiManager.getApiService().getSystemNotifyList(generalListRequest)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<List<SystemNotifyResponse>>(this) {
                    @Override
                    protected void onSuccess(List<SystemNotifyResponse> systemNotifyResponseList) {
                        mView.stopLoading();
                        mView.getSystemNotifyListSuccess(systemNotifyResponseList);
                    }

                    @Override
                    protected void onFailed(ErrorBean errorBean) {
                        mView.stopLoading();
                        mView.showErrorMsg(errorBean);
                        // The failure callback comes last, so the view rolls back its page and
                        // re-enables refresh or load-more after the error has been passed on.
                        mView.getSystemNotifyListFailed();
                    }
                });
    }
}
