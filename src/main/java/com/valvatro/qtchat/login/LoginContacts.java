package com.valvatro.qtchat.login;

import com.valvatro.base.mvp.BaseView;
import com.valvatro.qtchat.model.request.ThirdAuthRequest;
import com.valvatro.qtchat.model.response.VerifyCodeResponse;

/**
 * Login landing: third-party login, then the same pay-status and chat-token steps as the SMS login.
 */
public interface LoginContacts {

    interface View extends BaseView {
        /**
         * Routes to registration, or to the pay-type check.
         */
        void verifyLoginSuccess(VerifyCodeResponse response);

        /**
         * Token for RongIM.connect. It is asked for only after the pay-type check says no VIP is
         * needed.
         */
        void getSealTokenSuccess(String token);

        /**
         * true sends the user to the VIP wall instead of the chat connect.
         */
        void getUserPayTypeResult(boolean needPayVip);
    }

    interface Presenter {
        void loginWithWechat(ThirdAuthRequest request);

        void loginWithQQ(ThirdAuthRequest request);

        void getSealToken();

        void getUserPayType();
    }
}
