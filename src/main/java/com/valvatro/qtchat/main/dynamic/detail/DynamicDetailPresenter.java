/*
 * Issues the detail screen's server calls and reports each outcome to the attached view. Every
 * method takes a call from ApiManager's service, runs it through RxUtils.applySchedulers, and
 * subscribes a BaseObserver built with this presenter. That observer's onSuccess or onFailed then
 * drives mView. Except in getDynamicDetail, each outcome first calls stopLoading and then either
 * the matching success callback or showErrorMsg. The comment, like and follow results echo values
 * the caller supplied instead of anything parsed from the reply.
 */
package com.valvatro.qtchat.main.dynamic.detail;

import android.text.TextUtils;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.http.RxUtils;
import com.valvatro.base.mvp.BasePresenter;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.BaseObserver;
import com.valvatro.qtchat.model.request.DynamicCommentRequest;
import com.valvatro.qtchat.model.request.UpdateFollowRequest;
import com.valvatro.qtchat.model.request.UpdateLikeRequest;
import com.valvatro.qtchat.model.response.DynamicDetailResponse;
import com.valvatro.qtchat.model.response.LikeStatusResponse;

public class DynamicDetailPresenter extends BasePresenter<DynamicDetailContacts.View>
        implements DynamicDetailContacts.Presenter {


    @Override
    public void getDynamicDetail(String dynamicId) {
        ApiManager.getApiService().getDynamicDetail(dynamicId)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<DynamicDetailResponse>(this) {

                    @Override
                    protected void onSuccess(DynamicDetailResponse response) {
                        mView.getDynamicDetailSuccess(response);
                    }

                    @Override
                    protected void onFailed(ErrorBean errorBean) {

                    }
                });

    }

    @Override
    public void dynamicComment(final DynamicCommentRequest request) {
        ApiManager.getApiService().dynamicComment(request)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<Object>(this) {

                    @Override
                    protected void onSuccess(Object response) {
                        // stopLoading runs before the result callback in both branches, so the
                        // view's loading state ends before it reacts to the outcome.
                        mView.stopLoading();
                        mView.dynamicCommentSuccess(request);
                    }

                    @Override
                    protected void onFailed(ErrorBean errorBean) {
                        mView.stopLoading();
                        mView.showErrorMsg(errorBean);
                    }
                });

    }

    @Override
    public void updateLike(String dynamicId, final int status) {
        // For example, updateLike("42", 1) sends that pair and, on success, calls
        // updateLikeSuccess(1) with the captured status, whatever the server returned.
        UpdateLikeRequest request = new UpdateLikeRequest(dynamicId, status);
        ApiManager.getApiService().updateLike(request)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<Object>(this) {

                    @Override
                    protected void onSuccess(Object response) {
                        mView.stopLoading();
                        mView.updateLikeSuccess(status);
                    }

                    @Override
                    protected void onFailed(ErrorBean errorBean) {
                        mView.stopLoading();
                        mView.showErrorMsg(errorBean);
                    }
                });

    }

    @Override
    public void isFollow(String userId) {
        ApiManager.getApiService().isFollow(userId)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<LikeStatusResponse>(this) {
                    @Override
                    protected void onSuccess(LikeStatusResponse response) {
                        mView.stopLoading();
                        // Unlike in the update calls, the status here comes from the server's
                        // LikeStatusResponse and is passed on as an int.
                        mView.isFollow(response.getStatus());
                    }

                    @Override
                    protected void onFailed(ErrorBean errorBean) {
                        mView.stopLoading();
                        mView.showErrorMsg(errorBean);
                    }
                });
    }

    @Override
    public void updateFollow(String followUserId, final int status) {
        // TextUtils.isEmpty is true for both null and an empty string. Such an id returns before
        // any request, so the view gets neither a success nor an error callback.
        if (TextUtils.isEmpty(followUserId)){
            return;
        }
        UpdateFollowRequest request = new UpdateFollowRequest(followUserId, status);
        ApiManager.getApiService().updateFollow(request)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onSuccess(Object response) {
                        mView.stopLoading();
                        mView.updateFollowSuccess(status);
                    }

                    @Override
                    protected void onFailed(ErrorBean errorBean) {
                        mView.stopLoading();
                        mView.showErrorMsg(errorBean);
                    }
                });
    }
}
