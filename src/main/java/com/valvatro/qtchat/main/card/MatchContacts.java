/*
 * Pairs view callbacks with presenter requests for the match card screen. Each presenter request
 * reports its result back through the matching view method.
 */
package com.valvatro.qtchat.main.card;

import com.valvatro.base.mvp.BaseView;
import com.valvatro.qtchat.model.response.GetPersonStatusResponse;
import com.valvatro.qtchat.model.response.MatchListResponse;

import java.util.List;

public interface MatchContacts {

    interface View extends BaseView {

        void matchListSuccess(List<MatchListResponse> matchListResponseList);

        void matchListFailed();

        void getVipStatus(GetPersonStatusResponse getPersonStatusResponse);

        /**
         * needPayVip is true when the pay-type response has payStatus 1.
         */
        void getUserPayTypeResult(boolean needPayVip);
    }

    interface Presenter {

        void matchList(int pageNo);

        void isVip(String userId);

        void likeOne(String userId);

        void getUserPayType();
    }
}
