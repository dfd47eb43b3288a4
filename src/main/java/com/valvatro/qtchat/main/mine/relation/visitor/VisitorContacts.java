/*
 * Contract between the visitor screen and its presenter: the presenter takes a 1-based page
 * number, and the view gets either that page's list or a failure signal.
 */
package com.valvatro.qtchat.main.mine.relation.visitor;

import com.valvatro.base.mvp.BaseView;
import com.valvatro.qtchat.model.response.VisitorListResponse;

import java.util.List;

public interface VisitorContacts {

    interface View extends BaseView {

        void findVisitorListSuccess(List<VisitorListResponse> data);

        void findVisitorListFailed();
    }

    interface Presenter {

        /**
         * 获取看了我的人分页列表
         */
        void findVisitorList(int page);
    }
}
