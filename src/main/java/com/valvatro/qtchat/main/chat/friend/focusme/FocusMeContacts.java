/*
 * Contract between a paged user-list screen and its presenter. The presenter takes a page number
 * or a user id and answers through the view's list-success, list-failure and follow-success
 * callbacks.
 */
package com.valvatro.qtchat.main.chat.friend.focusme;

import com.valvatro.base.mvp.BaseView;
import com.valvatro.qtchat.model.response.FollowListResponse;

import java.util.List;

public interface FocusMeContacts {
    interface View extends BaseView {
        void findFollowMeListSuccess(List<FollowListResponse> followListResponseList);

        void findFollowMeListFailed();

        void followUserSuccess();
    }

    interface Presenter {
        void findFollowMe(int page);

        void followUser(String userId);
    }
}
