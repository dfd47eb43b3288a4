/*
 * Sends the screen's network calls through ApiManager, applies RxUtils schedulers and hands
 * results to the view through BaseObserver callbacks. matchList and isVip stop loading before they
 * report success or failure. likeOne ignores both outcomes, and getUserPayType reduces its
 * response to a boolean. Results reach the view only through mView, set by init.
 */
package com.valvatro.qtchat.main.card;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.http.RxUtils;
import com.valvatro.base.mvp.BasePresenter;
import com.valvatro.qtchat.app.Constants;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.BaseObserver;
import com.valvatro.qtchat.model.request.GeneralListRequest;
import com.valvatro.qtchat.model.request.LikeOneRequest;
import com.valvatro.qtchat.model.response.GetPersonStatusResponse;
import com.valvatro.qtchat.model.response.MatchListResponse;
import com.valvatro.qtchat.model.response.RegisterPayStatusResponse;

import java.util.List;

public class MatchPresenter extends BasePresenter<MatchContacts.View> implements MatchContacts.Presenter  {

    @Override
    public void matchList(int page) {
        // Page size comes from Constants.PAGE_SIZE; the page number is the fragment's pageNo.
        GeneralListRequest generalListRequest = new GeneralListRequest(page, Constants.PAGE_SIZE);
        ApiManager.getApiService().matchList(generalListRequest).compose(RxUtils.applySchedulers()).subscribe(new BaseObserver<List<MatchListResponse>>(this) {
            @Override
            protected void onSuccess(List<MatchListResponse> data) {
                mView.stopLoading();
                mView.matchListSuccess(data);
            }

            @Override
            protected void onFailed(ErrorBean error) {
                mView.stopLoading();
                mView.showErrorMsg(error);
                // Called after showErrorMsg so the fragment can show the empty view for a failed
                // first page.
                mView.matchListFailed();
            }
        });

    }

    @Override
    public void isVip(String userId) {
        ApiManager.getApiService().isVip(userId).compose(RxUtils.applySchedulers()).subscribe(new BaseObserver<GetPersonStatusResponse>(this) {
            @Override
            protected void onSuccess(GetPersonStatusResponse data) {
                mView.stopLoading();
                // Passes the full status object so the view can both set needGetVip and keep it
                // for the VIP page.
                mView.getVipStatus(data);
            }

            @Override
            protected void onFailed(ErrorBean error) {
                mView.stopLoading();
                // On failure getVipStatus is never called, so the fragment builds no card stack
                // and requests no matches.
                mView.showErrorMsg(error);
            }
        });
    }

    @Override
    public void likeOne(String userId) {
        // Both callbacks are empty, so the view gets no result from a like request.
        ApiManager.getApiService().likeUser(new LikeOneRequest(userId)).compose(RxUtils.applySchedulers()).subscribe(new BaseObserver<Object>(this) {
            @Override
            protected void onFailed(ErrorBean error) {

            }

            @Override
            protected void onSuccess(Object data) {

            }
        });
    }

    @Override
    public void getUserPayType() {
        ApiManager.getApiService().getUserPayType().compose(RxUtils.applySchedulers()).subscribe(new BaseObserver<RegisterPayStatusResponse>(this) {
            @Override
            protected void onSuccess(RegisterPayStatusResponse data) {
                // payStatus 1 becomes true and opens the VIP page; any other value does nothing in
                // the view.
                mView.getUserPayTypeResult(data.getPayStatus() == 1);
            }

            @Override
            protected void onFailed(ErrorBean error) {
                // A failed request only shows the error, and no VIP page opens.
                mView.showErrorMsg(error);
            }
        });
    }
}
