/*
 * Declares the contract for the registration screen: the presenter saves the collected profile and
 * checks the pay type, and reports back through the two view callbacks.
 */
package com.valvatro.qtchat.register;

import com.valvatro.base.mvp.BaseView;
import com.valvatro.qtchat.model.request.SaveFirstLoginInfoRequest;

/**
 * @Package: com.valvatro.qtchat.register
 * @ClassName: RegisterInfoContacts
 */
public interface RegisterInfoContacts {
    /**
     * The view side. The activity receives the chat token after a save and the pay-type result
     * after the check.
     */
    interface View extends BaseView {
        void saveFirstRegisterUserInfoSuccess(String token);

        void getUserPayTypeResult(boolean status);
    }

    interface Presenter {
        void saveFirstRegisterUserInfo(SaveFirstLoginInfoRequest request);

        void getUserPayType();
    }
}
