/*
 * Requests one page of mutual likes with a fixed size of 20 and hands the list, or a failure, to
 * the view after hiding loading. That size must match the 20 EachActivity compares against to
 * decide whether more pages exist.
 */
package com.valvatro.qtchat.main.mine.relation.each;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.http.RxUtils;
import com.valvatro.base.mvp.BasePresenter;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.BaseObserver;
import com.valvatro.qtchat.model.request.GeneralListRequest;
import com.valvatro.qtchat.model.response.FollowListResponse;

import java.util.List;

public class EachPresenter extends BasePresenter<EachContacts.View> implements EachContacts.Presenter {


    @Override
    public void findEachList(int page) {
        GeneralListRequest generalListRequest = new GeneralListRequest(page, 20);
        ApiManager.getApiService()
                .findEachList(generalListRequest)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<List<FollowListResponse>>(this) {
                    @Override
                    protected void onSuccess(List<FollowListResponse> result) {
                        mView.stopLoading();
                        mView.findEachListSuccess(result);
                    }

                    @Override
                    protected void onFailed(ErrorBean error) {
                        mView.stopLoading();
                        mView.showErrorMsg(error);
                        // Called last, after the error message, so the view restores its refresh
                        // and paging state once everything else is reported.
                        mView.findEachListFailed();
                    }
                });
    }
}
