/*
 * Fetches one page of comment notifications for CommentNotifyContacts.View. Each call builds a
 * request from the page number and the fixed page size, then runs the API call through
 * RxUtils.applySchedulers. On success it calls stopLoading and then the list callback. On failure
 * it calls stopLoading, showErrorMsg and then the failed callback, in that order.
 */
package com.valvatro.qtchat.main.chat.notification.comment;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.http.RxUtils;
import com.valvatro.base.mvp.BasePresenter;
import com.valvatro.qtchat.app.Constants;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.BaseObserver;
import com.valvatro.qtchat.model.request.GeneralListRequest;
import com.valvatro.qtchat.model.response.CommentResponse;

import java.util.List;

public class CommentNotifyPresenter extends BasePresenter<CommentNotifyContacts.View> implements CommentNotifyContacts.Presenter {

    @Override
    public void getCommentNotifyList(int pageNo) {
        // The activity treats any page whose size differs from Constants.PAGE_SIZE as the last
        // one, so the size sent here and the size checked there must stay the same constant.
        GeneralListRequest request = new GeneralListRequest(pageNo, Constants.PAGE_SIZE);
        ApiManager.getApiService()
                .getCommentNotifyList(request)
                .compose(RxUtils.<List<CommentResponse>>applySchedulers())
                .subscribe(new BaseObserver<List<CommentResponse>>(this) {
                    @Override
                    protected void onSuccess(List<CommentResponse> commentResponseList) {
                        mView.stopLoading();
                        mView.getCommentNotifyListSuccess(commentResponseList);
                    }

                    @Override
                    protected void onFailed(ErrorBean errorBean) {
                        mView.stopLoading();
                        mView.showErrorMsg(errorBean);
                        mView.getCommentNotifyListFailed();
                    }
                });
    }
}
