/*
 * Contract between the praise list screen and its presenter: the presenter fetches one numbered
 * page, and the view gets either that page's list or a bare failure signal.
 */
package com.valvatro.qtchat.main.chat.notification.praise;

import com.valvatro.base.mvp.BaseView;
import com.valvatro.qtchat.model.response.CommentResponse;

import java.util.List;

/**
 * Description: 点赞
 */
public interface PraiseNotifyContacts {

    interface Presenter {
        void getPraiseNotifyList(int pageNo);
    }

    interface View extends BaseView {
        void getPraiseNotifyListSuccess(List<CommentResponse> commentResponseList);
        void getPraiseNotifyListFailed();
    }
}
