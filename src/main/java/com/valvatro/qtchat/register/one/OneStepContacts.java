/*
 * Declares the contract for the first registration step: the presenter fetches a random nickname,
 * loads the province and city lists, and checks a nickname, answering through three view
 * callbacks.
 */
package com.valvatro.qtchat.register.one;

import com.valvatro.base.mvp.BaseView;
import com.valvatro.qtchat.model.entity.JsonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: OneStepContacts
 */
public interface OneStepContacts {
    interface View extends BaseView {
        void randomNickNameSuccess(String nickName);

        void getAddressDataSuccess(List<JsonBean> options1Items, ArrayList<ArrayList<String>> options2Items);

        void nickNameNotExist();
    }

    interface Presenter {
        void randomNickName(int sex);

        void getAddressData();

        void existNickName(String nickName);
    }
}
