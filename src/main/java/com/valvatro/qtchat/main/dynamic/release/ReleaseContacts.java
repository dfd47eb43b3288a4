/*
 * Contract between the publishing screens and their presenter: the presenter takes the post text,
 * the local media and a location, and reports back to the view through saveDynamicSuccess once the
 * post is saved.
 */
package com.valvatro.qtchat.main.dynamic.release;

import com.valvatro.base.mvp.BaseView;
import com.valvatro.qtchat.model.request.DynamicReleaseRequest;

import java.util.List;

public interface ReleaseContacts {

    interface View extends BaseView {

        void saveDynamicSuccess();

    }

    interface Presenter{

        void releaseContent(String content, List<String> localPhotos, double longitude, double latitude, String address);

        void releaseVideoContent(String content, String localVideo, double longitude, double latitude, String address);

        void saveDynamic(DynamicReleaseRequest dynamicReleaseRequest);
    }

}
