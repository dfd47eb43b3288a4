/*
 * Defines the contract between the chat screen and its presenter: the presenter fetches a user's
 * profile, and the view receives either that profile or an account-gone signal.
 */
package com.valvatro.qtchat.conversation;

import com.valvatro.base.mvp.BaseView;
import com.valvatro.qtchat.model.response.PersonDetailResponse;

public interface ConversationContacts {

    interface View extends BaseView {

        void getPersonDetailSuccess(PersonDetailResponse personDetailEntity);

        void targetAccountDestroy();

    }

    interface Presenter{

        void getPersonDetail(String userId);

    }
}
