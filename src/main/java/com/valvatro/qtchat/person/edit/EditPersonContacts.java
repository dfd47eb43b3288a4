/*
 * Declares the contract for the profile edit screen. The presenter saves a SavePersonInfoRequest
 * and loads the address and occupation option data. The view receives that data as two-level lists
 * (top-level items plus a child list for each item) to build its pickers, and is told when a save
 * succeeds.
 */
package com.valvatro.qtchat.person.edit;

import com.valvatro.base.mvp.BaseView;
import com.valvatro.qtchat.model.entity.JsonBean;
import com.valvatro.qtchat.model.request.SavePersonInfoRequest;
import com.valvatro.qtchat.model.response.OccupationResponse;

import java.util.ArrayList;
import java.util.List;

public interface EditPersonContacts {

    interface View extends BaseView {

        void saveUserInfoSuccess();

        void getAddressDataSuccess(List<JsonBean> options1Items, ArrayList<ArrayList<String>> options2Items);

        void findAllOccupationSuccess(List<OccupationResponse> options1Items, ArrayList<ArrayList<OccupationResponse.ChildrenDTO>> options2Items);
    }

    interface Presenter {

        void saveUserInfo(SavePersonInfoRequest savePersonInfoRequest);

        void getAddressData();

        void findAllOccupation();
    }
}
