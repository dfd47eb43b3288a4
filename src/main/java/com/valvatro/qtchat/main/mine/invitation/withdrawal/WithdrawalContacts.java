/*
 * Pairs the withdrawal screen's callbacks with the presenter's actions: the presenter checks or
 * binds WeChat and withdraws, reporting back through checkBindWxStatus and withdrawSuccess.
 */
package com.valvatro.qtchat.main.mine.invitation.withdrawal;

import com.valvatro.base.mvp.BaseView;
import com.valvatro.qtchat.model.request.BindWXRequest;

public interface WithdrawalContacts {

    interface View extends BaseView {

        void checkBindWxStatus(BindWXRequest isBind);

        void withdrawSuccess();

    }

    interface Presenter {

        void checkBindWxStatus();

        void bindWX(BindWXRequest wxNo);

        void startWithdrawal();

    }
}
