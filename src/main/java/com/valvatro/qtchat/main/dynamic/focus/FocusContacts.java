/*
 * Contract between the followed-users feed screen and its presenter: the view asks for one
 * numbered page, and the presenter answers with that page's list or a bare failure signal.
 */
package com.valvatro.qtchat.main.dynamic.focus;

import com.valvatro.base.mvp.BaseView;
import com.valvatro.qtchat.model.response.DynamicListResponse;

import java.util.List;

public interface FocusContacts {

    interface View extends BaseView {

        void getDynamicListSuccess(List<DynamicListResponse> dynamicListResponseList);

        void getDynamicListFailed();
    }

    interface Presenter {

        void getDynamicList(int page);
    }
}
