/*
 * Declares the contract between the nearby-users list screen and its presenter. The presenter
 * loads plain pages by number and location, or filtered pages by request, and the view gets each
 * page or a failure.
 */
package com.valvatro.qtchat.main.home.near;

import com.valvatro.base.mvp.BaseView;
import com.valvatro.qtchat.model.request.UserPagerListRequest;
import com.valvatro.qtchat.model.response.HomeUserListResponse;

import java.util.List;

public interface NearContacts {

    interface View extends BaseView {
        void getRecommendListSuccess(List<HomeUserListResponse> recommendList);
        void getDRecommendListFailed();
    }

    interface Presenter {
        void getRecommendList(int page, double lng, double lat);
        void getScreenList(UserPagerListRequest screenRequest);
    }
}
