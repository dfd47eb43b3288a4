/*
 * Contract for the certification center: the presenter fetches the statuses and hands both
 * integers back to the view.
 */
package com.valvatro.qtchat.main.mine.certification;

import com.valvatro.base.mvp.BaseView;

public interface CertificationContacts {

    interface View extends BaseView{
        void getAuthStatusSuccess(int authStatus,int realStatus);
    }

    interface Presenter{
        void getAuthStatus();

    }
}
