/*
 * Declares the splash view's token callback and the presenter call that fetches it.
 */
package com.valvatro.qtchat.splash;

import com.valvatro.base.mvp.BaseView;

public interface SplashContacts {

    interface View extends BaseView {
        void getSealTokenSuccess(String sealToken);
    }

    interface Presenter {
        void getSealToken();
    }
}
