/*
 * Turns view requests into API calls and reports their results back to the view. getDynamicList
 * sends the page number, the shared Constants.PAGE_SIZE and the user id, then hands the returned
 * list or a failure to the view. onDeleteDynamic sends a delete request for one id and, on
 * success, echoes that same id back so the view can find the row itself. Both calls go through
 * RxUtils.applySchedulers before subscribing.
 */
package com.valvatro.qtchat.person.dynamic;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.http.RxUtils;
import com.valvatro.base.mvp.BasePresenter;
import com.valvatro.qtchat.app.Constants;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.BaseObserver;
import com.valvatro.qtchat.model.request.DynamicDeleteRequest;
import com.valvatro.qtchat.model.request.PersonDynamicListRequest;
import com.valvatro.qtchat.model.response.DynamicListResponse;

import java.util.List;

public class DynamicPresenter extends BasePresenter<DynamicContacts.View> implements DynamicContacts.Presenter {
    @Override
    public void getDynamicList(int pageNo, String userId) {
        // A new request object is built for every call, so concurrent page loads don't share
        // state.
        PersonDynamicListRequest personDynamicListRequest = new PersonDynamicListRequest();
        personDynamicListRequest.setCurrentPage(pageNo);
        personDynamicListRequest.setPageSize(Constants.PAGE_SIZE);
        personDynamicListRequest.setUserId(userId);
        ApiManager.getApiService().getPersonDynamicList(personDynamicListRequest)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<List<DynamicListResponse>>(this) {
                    @Override
                    protected void onSuccess(List<DynamicListResponse> personInfo) {
                        mView.getDynamicListSuccess(personInfo);
                    }

                    @Override
                    protected void onFailed(ErrorBean error) {
                        // The error message goes out first, then the list callback, which lets the
                        // fragment roll back its page number.
                        mView.showErrorMsg(error);
                        mView.getDynamicListFailed();
                    }
                });
    }

    @Override
    public void onDeleteDynamic(String dynamicId) {
        DynamicDeleteRequest dynamicDeleteRequest = new DynamicDeleteRequest();
        dynamicDeleteRequest.setId(dynamicId);
        ApiManager.getApiService().deleteDynamic(dynamicDeleteRequest)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onSuccess(Object personInfo) {
                        // The response body is ignored; the id captured from the method argument
                        // is what identifies the removed row.
                        mView.onDeleteDynamicSuccess(dynamicId);
                    }

                    @Override
                    protected void onFailed(ErrorBean error) {
                        // A failed delete only reports the error, so the row stays in the list.
                        mView.showErrorMsg(error);
                    }
                });
    }
}
