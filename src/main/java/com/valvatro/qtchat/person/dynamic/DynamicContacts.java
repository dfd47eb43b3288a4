package com.valvatro.qtchat.person.dynamic;

import com.valvatro.base.mvp.BaseView;
import com.valvatro.qtchat.model.response.DynamicListResponse;

import java.util.List;

/**
 * The fragment implements View and the presenter implements Presenter; the presenter reports every
 * result back through View.
 */
public interface DynamicContacts {

    interface View extends BaseView {
        void getDynamicListSuccess(List<DynamicListResponse> personInfo);

        void getDynamicListFailed();

        /**
         * The position is the adapter index captured when delete was tapped, and it is passed back
         * unchanged.
         */
        void onDeleteDynamicSuccess(int position);
    }

    interface Presenter {
        void getDynamicList(int pageNo, String userId);
        void onDeleteDynamic(int deletePosition , String dynamicId);
    }
}
