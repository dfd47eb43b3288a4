package com.valvatro.qtchat.main.mine.relation.favorite;

import com.valvatro.base.mvp.BaseView;
import com.valvatro.qtchat.model.response.FollowListResponse;

import java.util.List;

public interface FavoriteContacts {
    /**
     * Callbacks the followed-users screen receives from its presenter.
     */
    interface View extends BaseView {
        void findFavoriteListSuccess(List<FollowListResponse> responses);
        void findFavoriteListFailed();
        /**
         * The id is the user the unfollow was requested for.
         */
        void cancelFollowSuccess(String id);
    }

    interface Presenter {
        void findFavoriteList(int pageNo);
        /**
         * The id is the followed user's id; it is passed back unchanged on success.
         */
        void cancelFollow(String id);
    }
}
