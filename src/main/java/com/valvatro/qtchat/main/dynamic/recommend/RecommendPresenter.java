/*
 * Issues the two requests behind the recommended feed: a paged list typed as recommend, and the
 * banner list. Both are composed with RxUtils.applySchedulers() and subscribed with a BaseObserver
 * whose onSuccess and onFailed forward to the view. The presenter keeps no paging state, taking
 * the page number from the view on each call.
 */
package com.valvatro.qtchat.main.dynamic.recommend;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.http.RxUtils;
import com.valvatro.base.mvp.BasePresenter;
import com.valvatro.qtchat.app.Constants;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.BaseObserver;
import com.valvatro.qtchat.model.request.DynamicListRequest;
import com.valvatro.qtchat.model.response.BannerResponse;
import com.valvatro.qtchat.model.response.DynamicListResponse;

import java.util.List;

public class RecommendPresenter extends BasePresenter<RecommendContacts.View> implements RecommendContacts.Presenter {
    @Override
    public void getDynamicList(int pageNo) {
        DynamicListRequest request = new DynamicListRequest();
        request.setCurrentPage(pageNo);
        // No coordinates are set here, unlike the nearby request; only page, size and type are
        // filled.
        request.setPageSize(Constants.PAGE_SIZE);
        request.setType("recommend");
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
                        mView.showErrorMsg(error);
                        mView.getDynamicListFailed();
                    }
                });
    }

    @Override
    public void getBanner() {
        ApiManager.getApiService()
                .getDynamicBanner()
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<List<BannerResponse>>(this) {
                    @Override
                    protected void onSuccess(List<BannerResponse> data) {
                        // A null banner list is dropped, so no header is added and the view is not
                        // called.
                        if (data != null)
                            mView.getBannerSuccess(data);
                    }

                    @Override
                    protected void onFailed(ErrorBean error) {
                        // A banner failure only reports the error; the list already shown is left
                        // as it is.
                        mView.showErrorMsg(error);
                    }
                });
    }
}
