/*
 * Pairs the profile screen's view callbacks with the presenter requests behind them; each
 * presenter request reports back through the matching view method or through showErrorMsg.
 */
package com.valvatro.qtchat.person;

import com.valvatro.base.mvp.BaseView;
import com.valvatro.qtchat.model.response.PersonDetailResponse;

public interface PersonContacts {
    interface View extends BaseView{

        void getPersonDetailSuccess(PersonDetailResponse personInfo);

        void isFollow(int status);

        void updateFollowSuccess(int status);
    }


    interface Presenter{
        void getPersonDetail(String userId);
        void isFollow(String userId);
        void updateFollow(String userId,int status);
    }
}
