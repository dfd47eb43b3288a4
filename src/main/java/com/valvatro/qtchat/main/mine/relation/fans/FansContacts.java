/*
 * Contract for the fans screen: the presenter fetches one page by number, and the view gets that
 * page's items or a bare failure.
 */
package com.valvatro.qtchat.main.mine.relation.fans;

import com.valvatro.base.mvp.BaseView;
import com.valvatro.qtchat.model.response.VisitorListResponse;

import java.util.List;

public interface FansContacts {
    interface View extends BaseView {
        void findFansListSuccess(List<VisitorListResponse> responses);
        void findFansListFailed();
    }

    interface Presenter {
        void findFansList(int pageNo);
    }
}
