/*
 * Declares the view callbacks and presenter requests for loading the image tags and hobbies lists,
 * both filtered by an int type.
 */
package com.valvatro.qtchat.register.two;

import com.valvatro.base.mvp.BaseView;
import com.valvatro.qtchat.model.response.FindHobbiesResponse;
import com.valvatro.qtchat.model.response.FindTagResponse;

import java.util.List;

public interface TwoStepContacts {

    interface View extends BaseView {
        void findAllTagSuccess(List<FindTagResponse> tags);
        void findAllHobbiesSuccess(List<FindHobbiesResponse> tags);
    }


    interface Presenter {
        void findAllTag(int type);
        void findAllHobbies(int type);
    }
}
