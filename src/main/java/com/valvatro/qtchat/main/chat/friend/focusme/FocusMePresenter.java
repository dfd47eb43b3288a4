/*
 * Turns the view's page and follow requests into API calls and relays each result to the bound
 * view. Every reply first calls stopLoading. A failed list request then calls showErrorMsg before
 * findFollowMeListFailed, while a failed follow only reports the error and changes nothing else.
 */
package com.valvatro.qtchat.main.chat.friend.focusme;

import android.text.TextUtils;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.http.RxUtils;
import com.valvatro.base.mvp.BasePresenter;
import com.valvatro.qtchat.app.Constants;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.BaseObserver;
import com.valvatro.qtchat.model.request.GeneralListRequest;
import com.valvatro.qtchat.model.request.UpdateFollowRequest;
import com.valvatro.qtchat.model.response.FollowListResponse;

import java.util.List;

public class FocusMePresenter extends BasePresenter<FocusMeContacts.View> implements FocusMeContacts.Presenter {
    @Override
    public void findFollowMe(int pageNo) {
        // Each request asks for PAGE_SIZE rows, the same size the view compares against to decide
        // whether more pages may follow.
        GeneralListRequest request = new GeneralListRequest(pageNo, Constants.PAGE_SIZE);
        ApiManager.getApiService().findFollowMe(request)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<List<FollowListResponse>>(this) {
                    @Override
                    protected void onSuccess(List<FollowListResponse> followListResponseList) {
                        mView.stopLoading();
                        mView.findFollowMeListSuccess(followListResponseList);
                    }

                    @Override
                    protected void onFailed(ErrorBean errorBean) {
                        mView.stopLoading();
                        mView.showErrorMsg(errorBean);
                        mView.findFollowMeListFailed();
                    }
                });
    }

    @Override
    public void followUser(String userId) {
        // An empty or null id stops here. No request is sent and no callback runs, so the view
        // shows no toast.
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        // The second argument 1 is all that separates this request from the one MyFocusPresenter
        // sends with 0. Both go to updateFollow.
        UpdateFollowRequest request = new UpdateFollowRequest(userId, 1);
        ApiManager.getApiService().updateFollow(request)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onSuccess(Object o) {
                        mView.stopLoading();
                        mView.followUserSuccess();
                    }

                    @Override
                    protected void onFailed(ErrorBean errorBean) {
                        mView.stopLoading();
                        mView.showErrorMsg(errorBean);
                    }
                });
    }
}
