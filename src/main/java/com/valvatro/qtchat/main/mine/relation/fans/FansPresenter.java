/*
 * Requests one page of fans, 20 at a time, and sends the result to the bound view. On success the
 * view gets the list as returned, which may be null. On failure, showErrorMsg runs before
 * findFansListFailed, so the view has the error details before it restores its paging state.
 */
package com.valvatro.qtchat.main.mine.relation.fans;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.http.RxUtils;
import com.valvatro.base.mvp.BasePresenter;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.BaseObserver;
import com.valvatro.qtchat.model.request.GeneralListRequest;
import com.valvatro.qtchat.model.response.VisitorListResponse;

import java.util.List;

public class FansPresenter extends BasePresenter<FansContacts.View> implements FansContacts.Presenter{

    @Override
    public void findFansList(int pageNo) {
        // The view compares each page against this size of 20 to detect the last page, so the two
        // numbers must change together.
        GeneralListRequest request = new GeneralListRequest(pageNo, 20);
        ApiManager.getApiService().findFansList(request)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<List<VisitorListResponse>>(this) {
                    @Override
                    protected void onSuccess(List<VisitorListResponse> s) {
                        mView.stopLoading();
                        mView.findFansListSuccess(s);
                    }

                    @Override
                    protected void onFailed(ErrorBean t) {
                        mView.stopLoading();
                        mView.showErrorMsg(t);
                        mView.findFansListFailed();
                    }
                });
    }
}
