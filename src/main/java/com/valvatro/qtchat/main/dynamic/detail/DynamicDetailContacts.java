/*
 * Pairs the detail screen's view callbacks with the presenter's requests; in
 * DynamicDetailPresenter each request's success calls the matching view method.
 */
package com.valvatro.qtchat.main.dynamic.detail;

import com.valvatro.base.mvp.BaseView;
import com.valvatro.qtchat.model.request.DynamicCommentRequest;
import com.valvatro.qtchat.model.response.DynamicDetailResponse;

public interface DynamicDetailContacts {

    interface View extends BaseView {

        void getDynamicDetailSuccess(DynamicDetailResponse response);

        /**
         * Receives the request the view sent, handed back unchanged once the server accepts it.
         */
        void dynamicCommentSuccess(DynamicCommentRequest request);

        /**
         * status is the value the caller passed with the request, echoed back rather than read
         * from the server.
         */
        void updateLikeSuccess(int status);

        void isFollow(int status);

        void updateFollowSuccess(int status);

    }

    interface Presenter {

        void getDynamicDetail(String dynamicId);

        void dynamicComment(DynamicCommentRequest request);

        void updateLike(String dynamicId, int status);

        void isFollow(String userId);

        void updateFollow(String followUserId, int status);

    }
}
