/*
 * Talks to the API for the favorites screen and reports back to the bound view. findFavoriteList
 * asks for one page of 20 followed users and returns it through the success or failure callback.
 * cancelFollow sends an updateFollow request and, on success, returns the same id so the view can
 * find the row to remove. Each callback first calls stopLoading and then the result method.
 */
package com.valvatro.qtchat.main.mine.relation.favorite;

import android.text.TextUtils;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.http.RxUtils;
import com.valvatro.base.mvp.BasePresenter;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.BaseObserver;
import com.valvatro.qtchat.model.request.GeneralListRequest;
import com.valvatro.qtchat.model.request.UpdateFollowRequest;
import com.valvatro.qtchat.model.response.FollowListResponse;

import java.util.List;

public class FavoritePresenter extends BasePresenter<FavoriteContacts.View> implements FavoriteContacts.Presenter {

    @Override
    public void findFavoriteList(int pageNo) {
        // The view treats a page of exactly 20 as possibly not the last, so this size and that
        // check must stay equal.
        GeneralListRequest request = new GeneralListRequest(pageNo, 20);
        ApiManager.getApiService().findFavoriteList(request)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<List<FollowListResponse>>(this) {
                    @Override
                    protected void onSuccess(List<FollowListResponse> s) {
                        mView.stopLoading();
                        mView.findFavoriteListSuccess(s);
                    }

                    @Override
                    protected void onFailed(ErrorBean t) {
                        mView.stopLoading();
                        mView.showErrorMsg(t);
                        mView.findFavoriteListFailed();
                    }
                });
    }

    @Override
    public void cancelFollow(String id) {
        // An empty or null id returns at once, with no request and no callback, so the view
        // receives nothing.
        if (TextUtils.isEmpty(id)) return;
        UpdateFollowRequest request = new UpdateFollowRequest(id, 0);
        ApiManager.getApiService().updateFollow(request)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onSuccess(Object s) {
                        mView.stopLoading();
                        // The response body is ignored, and the captured id is handed back so the
                        // view removes the row by user.
                        mView.cancelFollowSuccess(id);
                    }

                    @Override
                    protected void onFailed(ErrorBean t) {
                        mView.stopLoading();
                        // No removal callback runs on failure, so the row stays in the list.
                        mView.showErrorMsg(t);
                    }
                });
    }
}
