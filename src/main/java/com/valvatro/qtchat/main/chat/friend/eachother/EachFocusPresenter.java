/*
 * Fetches one page of mutual follows from the API and hands the result to the view. On success it
 * passes the list; on failure it reports the error and then calls the failure callback so the view
 * can restore its paging state.
 */
package com.valvatro.qtchat.main.chat.friend.eachother;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.http.RxUtils;
import com.valvatro.base.mvp.BasePresenter;
import com.valvatro.qtchat.app.Constants;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.BaseObserver;
import com.valvatro.qtchat.model.request.GeneralListRequest;
import com.valvatro.qtchat.model.response.FollowListResponse;

import java.util.List;

public class EachFocusPresenter extends BasePresenter<EachFocusContacts.View> implements EachFocusContacts.Presenter {

    @Override
    public void findFollowEach(int pageNo) {
        // The page number comes from the caller and the page size is fixed at Constants.PAGE_SIZE;
        // the view compares the returned size with this constant to decide whether more pages
        // exist.
        GeneralListRequest request = new GeneralListRequest(pageNo, Constants.PAGE_SIZE);
        ApiManager.getApiService().findFollowEach(request)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<List<FollowListResponse>>(this) {
                    @Override
                    protected void onSuccess(List<FollowListResponse> data) {
                        // stopLoading runs first on both paths, so any loading state ends before
                        // the list callbacks change the view.
                        mView.stopLoading();
                        mView.findFollowEachListSuccess(data);
                    }

                    @Override
                    protected void onFailed(ErrorBean errorBean) {
                        mView.stopLoading();
                        // The error goes to the generic handler first; findFollowEachListFailed
                        // then lets the view roll back its paging.
                        mView.showErrorMsg(errorBean);
                        mView.findFollowEachListFailed();
                    }
                });
    }
}
