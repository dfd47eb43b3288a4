/*
 * Contract between the system notification screen and its presenter: the presenter fetches one
 * numbered page, and the view gets either that page's list or a bare failure signal.
 */
package com.valvatro.qtchat.main.chat.notification.system;

import com.valvatro.base.mvp.BaseView;
import com.valvatro.qtchat.model.response.SystemNotifyResponse;

import java.util.List;

/**
 * Description: 系统通知
 */
public interface SystemNotifyContacts {

    interface Presenter {
        void getSystemNotifyList(int pageNo);
    }

    interface View extends BaseView {
        void getSystemNotifyListSuccess(List<SystemNotifyResponse> systemNotifyResponseList);
        void getSystemNotifyListFailed();
    }
}
