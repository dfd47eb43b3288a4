/*
 * Contract for the recommended feed: the presenter fetches pages by number and a banner list; the
 * view receives a page, a page failure, or banner items, with no callback for banner failure.
 */
package com.valvatro.qtchat.main.dynamic.recommend;

import com.valvatro.base.mvp.BaseView;
import com.valvatro.qtchat.model.response.BannerResponse;
import com.valvatro.qtchat.model.response.DynamicListResponse;

import java.util.List;

public interface RecommendContacts {

    interface View extends BaseView {
        void getDynamicListSuccess(List<DynamicListResponse> responses);

        void getDynamicListFailed();

        void getBannerSuccess(List<BannerResponse> responses);

    }

    interface Presenter {
        void getDynamicList(int pageNo);

        void getBanner();

    }
}
