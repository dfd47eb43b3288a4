/*
 * Declares the contract between the user's dynamic list screen and its presenter: paged loading of
 * a user's dynamics, deleting one dynamic by id, and the callbacks the presenter reports results
 * through.
 */
package com.valvatro.qtchat.person.dynamic;

import com.valvatro.base.mvp.BaseView;
import com.valvatro.qtchat.model.response.DynamicListResponse;

import java.util.List;

public interface DynamicContacts {

    interface View extends BaseView {
        void getDynamicListSuccess(List<DynamicListResponse> personInfo);

        void getDynamicListFailed();

        /**
         * The id of the deleted dynamic, passed back unchanged.
         */
        void onDeleteDynamicSuccess(String dynamicId);
    }

    interface Presenter {
        void getDynamicList(int pageNo, String userId);
        void onDeleteDynamic(String dynamicId);
    }
}
