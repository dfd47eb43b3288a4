/*
 * Implements the VIP contract by calling the app's API service, applying the shared scheduler
 * transform and passing each result to the attached view. Every callback dereferences mView, so a
 * view must be attached first. The two order methods show a loading popup before the request and
 * stop it on both outcomes. The plan fetch shows none but still stops loading. On failure, the
 * order methods only stop loading, while the plan fetch also passes the error to showErrorMsg.
 */
package com.valvatro.qtchat.vip.TipBottomDialog;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.http.RxUtils;
import com.valvatro.base.mvp.BasePresenter;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.BaseObserver;
import com.valvatro.qtchat.model.request.GetPayOrderRequest;
import com.valvatro.qtchat.model.response.VipProductResponse;
import com.valvatro.qtchat.model.response.WXPayResponse;

import java.util.List;

public class VipProductPresenter extends BasePresenter<VipProductContacts.View> implements VipProductContacts.Presenter {
    @Override
    public void getVipProduct() {
       ApiManager.getApiService().getVipProduct().compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<List<VipProductResponse>>(this) {

                    @Override
                    protected void onSuccess(List<VipProductResponse> vipProductResponses) {
                        // A null list skips the view update but still ends loading, so the adapter
                        // keeps whatever data it had.
                        if (vipProductResponses!=null){
                            mView.getVipProductSuccess(vipProductResponses);
                        }
                        mView.stopLoading();
                    }

                    @Override
                    protected void onFailed(ErrorBean errorBean) {
                        mView.stopLoading();
                        mView.showErrorMsg(errorBean);
                    }
                });
    }

    @Override
    public void getZFBOrder(String id) {
        mView.showLoading("");
        // The plan id goes into a GetPayOrderRequest, and the string returned on success is the
        // order info the view hands to the Alipay SDK.
        ApiManager.getApiService().placeAliOrder(new GetPayOrderRequest(id)).compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<String>(this) {

                    @Override
                    protected void onSuccess(String s) {
                        mView.stopLoading();
                        mView.getZFBOrderSuccess(s);

                    }

                    @Override
                    protected void onFailed(ErrorBean errorBean) {
                        mView.stopLoading();
                    }
                });
    }

    @Override
    public void getWXOrder(String id) {
        mView.showLoading("");
        ApiManager.getApiService().placeWeChatOrder(new GetPayOrderRequest(id))
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<WXPayResponse>(this) {

                    @Override
                    protected void onSuccess(WXPayResponse wxPayResponse) {
                        mView.stopLoading();
                        mView.getWXOrderSuccess(wxPayResponse);
                    }

                    @Override
                    protected void onFailed(ErrorBean errorBean) {
                        mView.stopLoading();
                    }
                });
    }
}
