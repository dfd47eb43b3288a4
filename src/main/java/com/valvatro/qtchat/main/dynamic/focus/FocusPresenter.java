/*
 * Fetches one page of the followed-users feed and hands the outcome to the view. The request
 * carries the page number, Constants.PAGE_SIZE and the type "follow". Success forwards the list
 * unchanged. Failure calls showErrorMsg and then getDynamicListFailed, so the view can undo its
 * paging step.
 */
package com.valvatro.qtchat.main.dynamic.focus;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.http.RxUtils;
import com.valvatro.base.mvp.BasePresenter;
import com.valvatro.qtchat.app.Constants;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.BaseObserver;
import com.valvatro.qtchat.model.request.DynamicListRequest;
import com.valvatro.qtchat.model.response.DynamicListResponse;

import java.util.List;

public class FocusPresenter extends BasePresenter<FocusContacts.View>
        implements FocusContacts.Presenter {


    @Override
    public void getDynamicList(int page) {
        DynamicListRequest request = new DynamicListRequest();
        request.setCurrentPage(page);
        // The fragment compares each reply's size with this same constant to detect the last page,
        // so both must use the same value.
        request.setPageSize(Constants.PAGE_SIZE);
        request.setType("follow");
        ApiManager.getApiService().getDynamicList(request)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<List<DynamicListResponse>>(this) {

                    @Override
                    protected void onSuccess(List<DynamicListResponse> response) {
                        mView.getDynamicListSuccess(response);
                    }

                    @Override
                    protected void onFailed(ErrorBean errorBean) {
                        mView.showErrorMsg(errorBean);
                        mView.getDynamicListFailed();
                    }
                });

    }
}
