/*
 * Pairs the account-deletion view, which is told when deletion succeeds, with the presenter that
 * sends the deletion request.
 */
package com.valvatro.qtchat.main.mine.setting.account;

import com.valvatro.base.mvp.BaseView;
import com.valvatro.qtchat.model.request.DestroyAccountRequest;

public interface DestroyAccountContacts {

    interface View extends BaseView {

        void destroyAccountSuccess();
    }

    interface Presenter {

        void destroyAccount(DestroyAccountRequest request);
    }
}
