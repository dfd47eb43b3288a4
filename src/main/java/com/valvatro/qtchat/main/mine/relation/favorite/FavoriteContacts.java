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
         * The position is the adapter index the unfollow was requested for.
         */
        void cancelFollowSuccess(int position);
    }

    interface Presenter {
        void findFavoriteList(int pageNo);
        /**
         * The id is the followed user's id; the position is passed back unchanged on success.
         */
        void cancelFollow(String id, int position);
    }
}
