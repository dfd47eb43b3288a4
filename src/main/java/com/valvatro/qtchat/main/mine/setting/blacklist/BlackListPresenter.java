/*
 * Sends the blacklist page requests and removal requests to the API service and routes each
 * outcome to the view. Both requests go through RxUtils.applySchedulers and a BaseObserver tied to
 * this presenter, and each callback calls stopLoading before passing on its result.
 */
package com.valvatro.qtchat.main.mine.setting.blacklist;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.http.RxUtils;
import com.valvatro.base.mvp.BasePresenter;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.BaseObserver;
import com.valvatro.qtchat.model.request.GeneralListRequest;
import com.valvatro.qtchat.model.request.RemoveBlackListRequest;
import com.valvatro.qtchat.model.response.BlackListResponse;

import java.util.List;

public class BlackListPresenter extends BasePresenter<BlackListContacts.View> implements BlackListContacts.Presenter {

    @Override
    public void getBlackList(int pageNo) {
        // The page size is fixed at 20; the activity treats exactly 20 rows as a sign that another
        // page may follow.
        GeneralListRequest generalListRequest = new GeneralListRequest(pageNo, 20);
        ApiManager.getApiService().getBlackList(generalListRequest).compose(RxUtils.applySchedulers()).subscribe(new BaseObserver<List<BlackListResponse>>(this) {
            @Override
            protected void onSuccess(List<BlackListResponse> blackListResponses) {
                mView.stopLoading();
                mView.getBlackListSuccess(blackListResponses);
            }

            @Override
            protected void onFailed(ErrorBean errorBean) {
                mView.stopLoading();
                mView.showErrorMsg(errorBean);
                // The order matters: the error is shown first, then getBlackListFailed lets the
                // activity step its page number back.
                mView.getBlackListFailed();
            }
        });
    }

    @Override
    public void removeBlackList(String blackUserId) {
        RemoveBlackListRequest removeBlackListRequest = new RemoveBlackListRequest(blackUserId);
        ApiManager.getApiService().removeBlackList(removeBlackListRequest).compose(RxUtils.applySchedulers()).subscribe(new BaseObserver<Object>(this) {
            @Override
            protected void onSuccess(Object o) {
                mView.stopLoading();
                // The id passed in as the argument is handed back to the view; the response body,
                // typed only as Object, is ignored.
                mView.removeBlackListSuccess(blackUserId);
            }

            @Override
            protected void onFailed(ErrorBean errorBean) {
                mView.stopLoading();
                // A failed removal only reports the error, and the row stays in the list.
                mView.showErrorMsg(errorBean);
            }
        });
    }
}
