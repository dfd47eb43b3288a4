/*
 * Pairs the mutual-likes list screen with its presenter: findEachList requests one page, and the
 * view receives either that page's items or a failure signal.
 */
package com.valvatro.qtchat.main.mine.relation.each;

import com.valvatro.base.mvp.BaseView;
import com.valvatro.qtchat.model.response.FollowListResponse;

import java.util.List;

public interface EachContacts {

    interface View extends BaseView {

        void findEachListFailed();

        void findEachListSuccess(List<FollowListResponse> visitorListResponses);
    }

    interface Presenter {

        void findEachList(int page);
    }

}
