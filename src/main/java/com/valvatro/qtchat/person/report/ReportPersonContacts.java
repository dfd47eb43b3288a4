/*
 * Contract between the report screen and its presenter: the view gets a success callback, and the
 * presenter submits a ReportPersonRequest.
 */
package com.valvatro.qtchat.person.report;

import com.valvatro.base.mvp.BaseView;
import com.valvatro.qtchat.model.request.ReportPersonRequest;

public interface ReportPersonContacts {

    interface View extends BaseView {

        void reportPersonSuccess();
    }

    interface Presenter {

        void reportPerson(ReportPersonRequest request);
    }
}
