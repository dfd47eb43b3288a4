/*
 * MVP contract for the mutual-follow list: the presenter fetches one page by number and reports
 * back through the success or the failure callback.
 */
package com.valvatro.qtchat.main.chat.friend.eachother;

import com.valvatro.base.mvp.BaseView;
import com.valvatro.qtchat.model.response.FollowListResponse;

import java.util.List;

public interface EachFocusContacts {

    interface View extends BaseView {
        void findFollowEachListSuccess(List<FollowListResponse> responses);
        void findFollowEachListFailed();
    }

    interface Presenter {
        void findFollowEach(int pageNo);
    }

}
