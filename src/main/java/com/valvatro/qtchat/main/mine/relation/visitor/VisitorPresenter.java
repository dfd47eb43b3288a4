/*
 * Fetches one page of visitors for the view. It builds a request for the given page with a fixed
 * size of 20 and sends it through the API service on the schedulers from RxUtils. On success it
 * stops loading and hands over the list; on failure it stops loading, shows the error, then
 * signals failure. The view bears all paging state.
 */
package com.valvatro.qtchat.main.mine.relation.visitor;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.http.RxUtils;
import com.valvatro.base.mvp.BasePresenter;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.BaseObserver;
import com.valvatro.qtchat.model.request.GeneralListRequest;
import com.valvatro.qtchat.model.response.VisitorListResponse;

import java.util.List;

public class VisitorPresenter extends BasePresenter<VisitorContacts.View> implements VisitorContacts.Presenter {

    @Override
    public void findVisitorList(int page) {
        // The size of 20 must match the full-page check in VisitorActivity, or load-more will end
        // too early or never end.
        GeneralListRequest request = new GeneralListRequest(page, 20);

        ApiManager.getApiService()
                .findVisitorList(request)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<List<VisitorListResponse>>(this){

                    @Override
                    protected void onSuccess(List<VisitorListResponse> data) {
                        mView.stopLoading();
                        mView.findVisitorListSuccess(data);
                    }

                    @Override
                    protected void onFailed(ErrorBean errorBean) {
                        mView.stopLoading();
                        mView.showErrorMsg(errorBean);

                        // This comes last so the view can undo its page increment after the error
                        // is shown.
                        mView.findVisitorListFailed();
                    }
                });
    }
}
