/*
 * Turns page requests from the nearby list screen into calls to the user page-list endpoint and
 * forwards each outcome to the view. Both methods report through the same two view callbacks, so
 * the view alone decides whether a page replaces or extends the list.
 */
package com.valvatro.qtchat.main.home.near;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.http.RxUtils;
import com.valvatro.base.mvp.BasePresenter;
import com.valvatro.qtchat.app.Constants;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.BaseObserver;
import com.valvatro.qtchat.model.request.UserPagerListRequest;
import com.valvatro.qtchat.model.response.HomeUserListResponse;

import java.util.List;

public class NearPresenter extends BasePresenter<NearContacts.View> implements NearContacts.Presenter {

    @Override
    public void getRecommendList(int page, double lng, double lat) {
        // Each call builds a fresh request fixed to PAGE_SIZE and type "nearby", with coordinates
        // as decimal strings such as "116.4".
        UserPagerListRequest request = new UserPagerListRequest();
        request.setCurrentPage(page);
        request.setPageSize(Constants.PAGE_SIZE);
        request.setLng(lng + "");
        request.setLat(lat + "");
        request.setType("nearby");
        ApiManager.getApiService().userPageList(request)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<List<HomeUserListResponse>>(this) {
                    @Override
                    protected void onSuccess(List<HomeUserListResponse> bean) {
                        mView.getRecommendListSuccess(bean);
                    }

                    @Override
                    protected void onFailed(ErrorBean errorBean) {
                        // The error goes to showErrorMsg before the failure callback, which rolls
                        // back or resets the view's paging state.
                        mView.showErrorMsg(errorBean);
                        mView.getDRecommendListFailed();
                    }
                });
    }

    @Override
    public void getScreenList(UserPagerListRequest screenRequest) {
        // Sends the caller's request as it is. The fragment sets the page and coordinates, and
        // everything else comes from the ScreenEvent.
        ApiManager.getApiService().userPageList(screenRequest)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<List<HomeUserListResponse>>(this) {
                    @Override
                    protected void onSuccess(List<HomeUserListResponse> bean) {
                        mView.getRecommendListSuccess(bean);
                    }

                    @Override
                    protected void onFailed(ErrorBean errorBean) {
                        mView.showErrorMsg(errorBean);
                        mView.getDRecommendListFailed();
                    }
                });
    }
}
