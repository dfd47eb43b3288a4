package com.valvatro.qtchat.main.mine.setting.blacklist;

import com.valvatro.base.mvp.BaseView;
import com.valvatro.qtchat.model.response.BlackListResponse;

import java.util.List;

public interface BlackListContacts {
    interface Presenter {
        void getBlackList(int pageNo);

        /**
         * The id is passed back in the success callback so the view can remove that row.
         */
        void removeBlackList(String blackUserId);
    }

    interface View extends BaseView {
        void getBlackListSuccess(List<BlackListResponse> blackListResponses);

        void getBlackListFailed();

        void removeBlackListSuccess(String blackUserId);
    }
}
