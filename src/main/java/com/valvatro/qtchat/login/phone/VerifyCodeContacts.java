/*
 * Contract between the verify-code screen and its presenter. Presenter methods start requests, and
 * View methods deliver each result back.
 */
package com.valvatro.qtchat.login.phone;

import com.valvatro.base.mvp.BaseView;
import com.valvatro.qtchat.model.request.VerifyCodeLoginRequest;
import com.valvatro.qtchat.model.response.VerifyCodeResponse;

public interface VerifyCodeContacts {

    interface Presenter{
        void getVerifyCode(String phone);
        void verifyCodeLogin(VerifyCodeLoginRequest verifyCodeLoginRequest);
        void getUserPayType();
        void getSealToken();
    }

    interface View extends BaseView{
        void getVerifyCodeSuccess(  );
        void verifyCodeLoginSuccess(  VerifyCodeResponse response);
        /**
         * needPay is true when the server pay status equals 1.
         */
        void getUserPayTypeResult(boolean needPay);
        void getSealTokenSuccess(String token);

    }

}
