/*
 * Sends the person report through the API service, with threading set by RxUtils.applySchedulers.
 * On either outcome it first dismisses the view's loading dialog. It then signals success or
 * passes the ErrorBean to the view.
 */
package com.valvatro.qtchat.person.report;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.http.RxUtils;
import com.valvatro.base.mvp.BasePresenter;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.BaseObserver;
import com.valvatro.qtchat.model.request.ReportPersonRequest;

public class ReportPersonPresenter extends BasePresenter<ReportPersonContacts.View> implements ReportPersonContacts.Presenter {

    @Override
    public void reportPerson(ReportPersonRequest request) {


        ApiManager.getApiService().reportPerson(request)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onSuccess(Object data) {

                        // The dialog is stopped first because the view's success handler may
                        // finish the activity.
                        mView.stopLoading();
                        mView.reportPersonSuccess();
                    }

                    @Override
                    protected void onFailed(ErrorBean errorBean) {

                        mView.stopLoading();
                        mView.showErrorMsg(errorBean);
                    }
                });

    }
}
