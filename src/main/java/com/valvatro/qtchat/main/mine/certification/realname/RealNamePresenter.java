/*
 * Wraps the name and ID number in a CheckUserAuthRequest and posts it. Loading is shown before the
 * call and stopped on either outcome. The response body is ignored, so any success counts as
 * verified.
 */
package com.valvatro.qtchat.main.mine.certification.realname;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.http.RxUtils;
import com.valvatro.base.mvp.BasePresenter;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.BaseObserver;
import com.valvatro.qtchat.model.request.CheckUserAuthRequest;

public class RealNamePresenter extends BasePresenter<RealNameContacts.View> implements RealNameContacts.Presenter {

    @Override
    public void checkUserAuth(String userName,String idCardNo) {
        // Both callbacks call stopLoading, so the loading state never outlives the request.
        mView.showLoading("");
        CheckUserAuthRequest request = new CheckUserAuthRequest();
        request.setUserName(userName);
        request.setIdCardNo(idCardNo);
        ApiManager.getApiService().checkUserAuth(request)
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onSuccess(Object response) {
                        mView.stopLoading();
                        mView.checkUserAuthSuccess();
                    }

                    @Override
                    protected void onFailed(ErrorBean t) {
                        // On failure the view is not told, so the form stays open for another try.
                        mView.stopLoading();
                    }
                });
    }
}
