/*
 * Turns a page request for the nearby feed into a network call and routes the result back to the
 * view; the request is built fresh on each call, so the presenter keeps no paging state of its
 * own.
 */
package com.valvatro.qtchat.main.dynamic.near;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.http.RxUtils;
import com.valvatro.base.mvp.BasePresenter;
import com.valvatro.qtchat.app.Constants;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.BaseObserver;
import com.valvatro.qtchat.model.request.DynamicListRequest;
import com.valvatro.qtchat.model.response.DynamicListResponse;

import java.util.List;

public class NearPresenter extends BasePresenter<NearContacts.View> implements NearContacts.Presenter {
    @Override
    public void getDynamicList(int pageNo, double lng, double lat) {
        DynamicListRequest request = new DynamicListRequest();
        request.setCurrentPage(pageNo);
        // Page size is the shared PAGE_SIZE, the same value the fragment compares against to
        // decide whether more pages remain.
        request.setPageSize(Constants.PAGE_SIZE);
        request.setType("nearby");
        // Coordinates go out as strings through Java concatenation, e.g. 116.4 becomes "116.4".
        request.setLng(lng + "");
        request.setLat(lat + "");
        ApiManager.getApiService()
                .getDynamicList(request)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<List<DynamicListResponse>>(this) {
                    @Override
                    protected void onSuccess(List<DynamicListResponse> data) {
                        mView.getDynamicListSuccess(data);
                    }

                    @Override
                    protected void onFailed(ErrorBean error) {
                        // The view sees the error first, then the list-failure callback that rolls
                        // back paging.
                        mView.showErrorMsg(error);
                        mView.getDynamicListFailed();
                    }
                });
    }
}
