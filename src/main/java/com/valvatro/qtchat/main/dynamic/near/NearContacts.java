/*
 * Contract for the nearby feed: the presenter takes a page number with longitude then latitude,
 * and the view hears back with a page of items or a failure.
 */
package com.valvatro.qtchat.main.dynamic.near;

import com.valvatro.base.mvp.BaseView;
import com.valvatro.qtchat.model.response.DynamicListResponse;

import java.util.List;

public interface NearContacts {
    interface View extends BaseView {
        void getDynamicListSuccess(List<DynamicListResponse> responses);

        void getDynamicListFailed();
    }

    interface Presenter {
        void getDynamicList(int pageNo, double lng, double lat);
    }
}
