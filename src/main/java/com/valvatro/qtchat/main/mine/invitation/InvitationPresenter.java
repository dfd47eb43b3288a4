/*
 * Fetches invitation data from the API service on the schedulers from RxUtils and hands each
 * result to the attached view. The summary request brackets itself with the loading popup, but the
 * list request only stops it. When both run together from the activity, whichever finishes first
 * closes the popup.
 */
package com.valvatro.qtchat.main.mine.invitation;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.http.RxUtils;
import com.valvatro.base.mvp.BasePresenter;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.BaseObserver;
import com.valvatro.qtchat.model.request.GeneralListRequest;
import com.valvatro.qtchat.model.response.InvitationDetailResponse;
import com.valvatro.qtchat.model.response.InviteRecordListResponse;

import java.util.List;

public class InvitationPresenter extends BasePresenter<InvitationContacts.View> implements InvitationContacts.Presenter {
    @Override
    public void getInvitationDetail() {
        // Loading is shown before the call and stopped on both success and failure.
        mView.showLoading("");
        ApiManager.getApiService().getInvitationDetail()
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<InvitationDetailResponse>(this){
                    @Override
                    protected void onSuccess(InvitationDetailResponse response) {
                        mView.stopLoading();
                        mView.getInvitationDetailSuccess(response);
                    }

                    @Override
                    protected void onFailed(ErrorBean errorBean) {
                        mView.stopLoading();
                        mView.showErrorMsg(errorBean);
                    }
                });
    }

    @Override
    public void getInvitationList(int pageNo) {
        // Page size is fixed at 500 records per request.
        GeneralListRequest request = new GeneralListRequest(pageNo,500);
        ApiManager.getApiService().getInvitationList(request)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<List<InviteRecordListResponse>>(this){
                    @Override
                    protected void onSuccess(List<InviteRecordListResponse> response) {
                        // stopLoading here only dismisses a popup that is already showing; this
                        // request never opens one.
                        mView.stopLoading();
                        mView.getInvitationListSuccess(response);
                    }

                    @Override
                    protected void onFailed(ErrorBean errorBean) {
                        mView.stopLoading();
                        mView.showErrorMsg(errorBean);
                        // Called after the error message, so the view can also settle its list and
                        // refresh state.
                        mView.getInvitationListFailed();
                    }
                });
    }
}
