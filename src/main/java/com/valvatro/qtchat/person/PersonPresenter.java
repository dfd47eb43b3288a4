/*
 * Sends the profile screen's three network requests through ApiManager with RxUtils schedulers.
 * Each success goes to the matching view callback and each failure goes to showErrorMsg. A
 * successful detail request also caches the user's id, real status and VIP status in
 * UserStatusManager.
 */
package com.valvatro.qtchat.person;

import android.text.TextUtils;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.http.RxUtils;
import com.valvatro.base.mvp.BasePresenter;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.BaseObserver;
import com.valvatro.qtchat.model.entity.UserStatusEntity;
import com.valvatro.qtchat.model.request.UpdateFollowRequest;
import com.valvatro.qtchat.model.response.LikeStatusResponse;
import com.valvatro.qtchat.model.response.PersonDetailResponse;
import com.valvatro.qtchat.utils.UserStatusManager;

public class PersonPresenter extends BasePresenter<PersonContacts.View> implements PersonContacts.Presenter  {

    @Override
    public void getPersonDetail(String userId) {
        ApiManager.getApiService()
                .getPersonDetail(userId)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<PersonDetailResponse>(this) {
                    @Override
                    protected void onSuccess(PersonDetailResponse response) {
                        // The view receives the reply even when it is null, but only a non-null
                        // reply is cached.
                        mView.getPersonDetailSuccess(response);
                        if (response != null) {
                            UserStatusManager.getInstance().insertOrReplaceUserStatus(new UserStatusEntity(response.getUserId(), response.getRealStatus(), response.getVipStatus()));
                        }
                    }

                    @Override
                    protected void onFailed(ErrorBean error) {
                        mView.showErrorMsg(error);
                    }
                });
    }

    @Override
    public void isFollow(String userId) {
        ApiManager.getApiService()
                .isFollow(userId)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<LikeStatusResponse>(this) {
                    @Override
                    protected void onSuccess(LikeStatusResponse response) {
                        mView.stopLoading();
                        // The server's status is passed through unchanged; the view treats 1 as
                        // followed.
                        mView.isFollow(response.getStatus());
                    }

                    @Override
                    protected void onFailed(ErrorBean error) {
                        mView.stopLoading();
                        mView.showErrorMsg(error);
                    }
                });
    }


    @Override
    public void updateFollow(String userId, int isCollect) {
        // An empty id returns without a request or any callback, so the follow label stays as it
        // was.
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        UpdateFollowRequest request = new UpdateFollowRequest(userId, isCollect);
        ApiManager.getApiService()
                .updateFollow(request)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onSuccess(Object response) {
                        mView.stopLoading();
                        // The view is told the value that was requested, not a value from the
                        // server, so a successful request for 1 shows the user as followed.
                        mView.updateFollowSuccess(isCollect);
                    }

                    @Override
                    protected void onFailed(ErrorBean error) {
                        mView.stopLoading();
                        mView.showErrorMsg(error);
                    }
                });

    }
}
