/*
 * Declares the contract between the recommended-users list screen and its presenter. It loads
 * plain pages by number or filtered pages by request, answered with a list or a failure.
 */
package com.valvatro.qtchat.main.home.recommend;

import com.valvatro.base.mvp.BaseView;
import com.valvatro.qtchat.model.request.UserPagerListRequest;
import com.valvatro.qtchat.model.response.HomeUserListResponse;

import java.util.List;

public interface RecommendContacts {

    interface View extends BaseView {
        void getRecommendListSuccess(List<HomeUserListResponse> recommendList);
        void getDRecommendListFailed();
    }

    interface Presenter {
        void getRecommendList(int page);
        void getScreenList(UserPagerListRequest screenRequest);
    }
}
