/*
 * Declares the view/presenter contract for the "mine" page, where each request method has one
 * matching callback: mineIndex with getMineIndexSuccess, isVip with getVipStatus, and
 * getSystemServiceId with getSystemServiceIdSuccess.
 */
package com.valvatro.qtchat.main.mine;

import com.valvatro.base.mvp.BaseView;
import com.valvatro.qtchat.model.response.CustomServiceInfoResponse;
import com.valvatro.qtchat.model.response.GetPersonStatusResponse;
import com.valvatro.qtchat.model.response.MineIndexResponse;

/**
 * <p>Description  : MineContacts.</p>(我的)
 */
public interface MineContacts {
    interface View extends BaseView {
        void getMineIndexSuccess(MineIndexResponse response);
        void getVipStatus(GetPersonStatusResponse response);
        void getSystemServiceIdSuccess(CustomServiceInfoResponse response);
    }

    interface Presenter {

        void mineIndex();
        void isVip(String id);
        void getSystemServiceId();

    }
}
