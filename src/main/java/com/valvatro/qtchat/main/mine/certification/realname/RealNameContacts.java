/*
 * Contract for real-name submission: the presenter takes the name and ID number, and the view is
 * called back only on success.
 */
package com.valvatro.qtchat.main.mine.certification.realname;

import com.valvatro.base.mvp.BaseView;

public interface RealNameContacts {

    interface View extends BaseView{
        void checkUserAuthSuccess();
    }

    interface Presenter{
        void checkUserAuth(String userName,String idCardNo);
    }
}
