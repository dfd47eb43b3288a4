/*
 * Contract between JoinVipPresenter and JoinVIPActivity: two presenter requests, each answered by
 * the matching success callback on the view.
 */
package com.valvatro.qtchat.vip.login;

import com.valvatro.base.mvp.BaseView;
import com.valvatro.qtchat.model.response.FindNormalResponse;

public interface JoinVipContacts {

    interface Presenter {

        void findNormal();

        void getSealToken();


    }

    interface View extends BaseView {
        void findNormalSuccess(FindNormalResponse findNormalResponse);

        void getSealTokenSuccess(String sealToken);
    }
}
