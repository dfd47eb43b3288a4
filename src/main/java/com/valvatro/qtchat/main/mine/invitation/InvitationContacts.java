/*
 * Defines the contract between the invitation screen and its presenter: the presenter fetches a
 * summary and a paged record list, and reports each result back through the view's success or
 * failure callbacks.
 */
package com.valvatro.qtchat.main.mine.invitation;

import com.valvatro.base.mvp.BaseView;
import com.valvatro.qtchat.model.response.InvitationDetailResponse;
import com.valvatro.qtchat.model.response.InviteRecordListResponse;

import java.util.List;

public interface InvitationContacts {

    interface Presenter{
        void getInvitationDetail();

        void getInvitationList(int pageNo);
    }

    interface View extends BaseView{
        void getInvitationDetailSuccess(InvitationDetailResponse response);

        void getInvitationListSuccess(List<InviteRecordListResponse> list);

        void getInvitationListFailed();
    }
}
