package com.valvatro.qtchat.model.entity;

import com.valvatro.qtchat.model.request.UserPagerListRequest;

/**
 * Hands the filter screen's query to one of the home lists.
 */
public class ScreenEvent {

    /**
     * "recommend" or "nearby": the list that should reload.
     */
    private String type;
    /**
     * The same object that was posted to HomeFragment.
     */
    private UserPagerListRequest request;

    /**
     * type must be one of the strings the list fragments compare against; HomeFragment takes it
     * from tableType.
     */
    public ScreenEvent(String type, UserPagerListRequest request) {
        this.type = type;
        this.request = request;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public UserPagerListRequest getRequest() {
        return request;
    }

    public void setRequest(UserPagerListRequest request) {
        this.request = request;
    }
}
