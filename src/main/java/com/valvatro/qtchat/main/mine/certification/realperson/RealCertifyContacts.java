/*
 * Pairs the view callbacks for the face check's outcome with the presenter call that submits the
 * filled request.
 */
package com.valvatro.qtchat.main.mine.certification.realperson;

import com.valvatro.base.mvp.BaseView;
import com.valvatro.qtchat.model.request.CheckUserAuthFaceRequest;

public interface RealCertifyContacts {

    interface View extends BaseView{
        void checkUserAuthFaceSuccess();
        void checkUserAuthFaceFailed(String msg);
    }

    interface Presenter {
        void checkUserAuthFace(CheckUserAuthFaceRequest request);
    }
}
