/*
 * Declares the view and presenter contracts for the VIP purchase screen: the presenter fetches
 * plans and places Alipay or WeChat orders, and each result comes back through the matching view
 * callback.
 */
package com.valvatro.qtchat.vip.TipBottomDialog;

import com.valvatro.base.mvp.BaseView;
import com.valvatro.qtchat.model.response.VipProductResponse;
import com.valvatro.qtchat.model.response.WXPayResponse;

import java.util.List;

public interface VipProductContacts {
    interface View extends BaseView{
        void getVipProductSuccess(List<VipProductResponse> vipProductResponses);
        void getZFBOrderSuccess(String orderInfo);
        void getWXOrderSuccess(WXPayResponse wxPayResponse);
    }

    interface Presenter{
        void getVipProduct();
        void getZFBOrder(String id);
        void getWXOrder(String id);
    }
}
