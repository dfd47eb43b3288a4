/*
 * Sends the view's list and cancel-follow requests to the API and routes each reply to the bound
 * view. Both replies call stopLoading first. A failed list request also calls showErrorMsg and
 * then findFollowListFailed. A failed cancel only reports the error and leaves the list untouched,
 * since no row is removed.
 */
package com.valvatro.qtchat.main.chat.friend.myfocus;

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

public class MyFocusPresenter extends BasePresenter<MyFocusContacts.View> implements MyFocusContacts.Presenter {
    @Override
    public void findMyFollow(int pageNo) {
        // The view treats a reply of exactly PAGE_SIZE rows as a sign that more pages may follow,
        // and any other size as the end.
        GeneralListRequest request = new GeneralListRequest(pageNo, Constants.PAGE_SIZE);
        ApiManager.getApiService().findMyFollow(request)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<List<FollowListResponse>>(this) {
                    @Override
                    protected void onSuccess(List<FollowListResponse> followListResponseList) {
                        mView.stopLoading();
                        mView.findFollowListSuccess(followListResponseList);
                    }

                    @Override
                    protected void onFailed(ErrorBean errorBean) {
                        mView.stopLoading();
                        mView.showErrorMsg(errorBean);
                        mView.findFollowListFailed();
                    }
                });
    }

    @Override
    public void cancelFollow(String userId) {
        // An empty or null id sends nothing and triggers no callback. This also keeps a null
        // userId away from the equals call in cancelFollowSuccess.
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        // This is the same updateFollow call FocusMePresenter makes to follow a user, but with 0
        // as the second argument instead of 1.
        UpdateFollowRequest request = new UpdateFollowRequest(userId, 0);
        ApiManager.getApiService().updateFollow(request)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onSuccess(Object o) {
                        mView.stopLoading();
                        // The user id is passed back, and the view finds the row when it removes it.
                        mView.cancelFollowSuccess(userId);
                    }

                    @Override
                    protected void onFailed(ErrorBean errorBean) {
                        mView.stopLoading();
                        mView.showErrorMsg(errorBean);
                    }
                });
    }
}
