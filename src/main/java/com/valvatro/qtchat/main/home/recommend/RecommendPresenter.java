/*
 * Turns page requests from the recommended list screen into user page-list calls. Each result or
 * failure goes back through the same two view callbacks, which leaves replace-versus-append to the
 * view.
 */
package com.valvatro.qtchat.main.home.recommend;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.http.RxUtils;
import com.valvatro.base.mvp.BasePresenter;
import com.valvatro.qtchat.app.Constants;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.BaseObserver;
import com.valvatro.qtchat.model.request.UserPagerListRequest;
import com.valvatro.qtchat.model.response.HomeUserListResponse;

import java.util.List;

public class RecommendPresenter extends BasePresenter<RecommendContacts.View> implements RecommendContacts.Presenter {

    @Override
    public void getRecommendList(int page) {
        // Each call builds a fresh request with the given page, PAGE_SIZE and type "recommend".
        // Unlike the nearby presenter, it sets no coordinates.
        UserPagerListRequest request = new UserPagerListRequest();
        request.setCurrentPage(page);
        request.setPageSize(Constants.PAGE_SIZE);
        request.setType("recommend");
        ApiManager.getApiService().userPageList(request)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<List<HomeUserListResponse>>(this) {
                    @Override
                    protected void onSuccess(List<HomeUserListResponse> bean) {
                        // Success goes to the same view callback as filtered pages.
                        mView.getRecommendListSuccess(bean);
                    }

                    @Override
                    protected void onFailed(ErrorBean errorBean) {
                        // The error reaches showErrorMsg first, then the failure callback adjusts
                        // the view's paging.
                        mView.showErrorMsg(errorBean);
                        mView.getDRecommendListFailed();
                    }
                });
    }

    @Override
    public void getScreenList(UserPagerListRequest screenRequest) {
        // Sends the caller's request unchanged. The fragment sets its page and coordinates, and
        // the rest comes from the ScreenEvent.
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
