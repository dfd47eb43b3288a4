/*
 * Pairs a presenter action that sends a complaint request with the view callback it calls on
 * success.
 */
package com.valvatro.qtchat.main.mine.complain;

import com.valvatro.base.mvp.BaseView;
import com.valvatro.qtchat.model.request.ComplainRequest;

public interface ComplainContacts {
    interface View extends BaseView {
        void complainSuccess();
    }
    interface Presenter {
        void complain(ComplainRequest request);
    }
}
