package com.valvatro.qtchat.main.chat.friend.myfocus;

import com.valvatro.base.mvp.BaseView;
import com.valvatro.qtchat.model.response.FollowListResponse;

import java.util.List;

/**
 * Contract between the list of users the current user follows and its presenter; pages are 1-based
 * and hold 20 items.
 */
public interface MyFocusContacts {
    interface View extends BaseView {
        void findFollowListSuccess(List<FollowListResponse> followListResponseList);

        void findFollowListFailed();

        void cancelFollowSuccess(String userId);
    }

    interface Presenter {
        void findMyFollow(int pageNo);

        /**
         * The user id comes back on success so the row can be removed once the server confirms.
         */
        void cancelFollow(String userId);
    }
}
