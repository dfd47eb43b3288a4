/*
 * Fetches one page of praise notifications and reports it to the view. Each call sends the page
 * number with Constants.PAGE_SIZE, runs the request through RxUtils.applySchedulers, and hands the
 * result to a BaseObserver tied to this presenter. The presenter keeps no paging state; the view
 * owns pageNo and reads it when the reply arrives.
 */
package com.valvatro.qtchat.main.chat.notification.praise;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.http.RxUtils;
import com.valvatro.base.mvp.BasePresenter;
import com.valvatro.qtchat.app.Constants;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.BaseObserver;
import com.valvatro.qtchat.model.request.GeneralListRequest;
import com.valvatro.qtchat.model.response.CommentResponse;

import java.util.List;

public class PraiseNotifyPresenter extends BasePresenter<PraiseNotifyContacts.View> implements PraiseNotifyContacts.Presenter {
    @Override
    public void getPraiseNotifyList(int pageNo) {
        GeneralListRequest generalListRequest = new GeneralListRequest(pageNo, Constants.PAGE_SIZE);
        ApiManager.getApiService().getPraiseNotifyList(generalListRequest)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<List<CommentResponse>>(this) {
                    @Override
                    protected void onSuccess(List<CommentResponse> commentResponseList) {
                        mView.stopLoading();
                        mView.getPraiseNotifyListSuccess(commentResponseList);
                    }

                    @Override
                    protected void onFailed(ErrorBean errorBean) {
                        mView.stopLoading();
                        mView.showErrorMsg(errorBean);
                        // The failure callback comes last, so the view restores its paging state
                        // after the error has been passed on.
                        mView.getPraiseNotifyListFailed();
                    }
                });
    }
}
