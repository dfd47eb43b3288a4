/*
 * Contract between the comment notification list and its presenter: the presenter loads a page by
 * number and answers through the success callback or the failed callback.
 */
package com.valvatro.qtchat.main.chat.notification.comment;

import com.valvatro.base.mvp.BaseView;
import com.valvatro.qtchat.model.response.CommentResponse;

import java.util.List;

public interface CommentNotifyContacts {
    interface View extends BaseView {
        void getCommentNotifyListSuccess(List<CommentResponse> commentResponseList);
        void getCommentNotifyListFailed();
    }

    interface Presenter {
        void getCommentNotifyList(int pageNo);
    }
}
