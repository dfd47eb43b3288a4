/*
 * The only constructor takes the blacklisted user's id, so every instance is created with that id.
 */
package com.valvatro.qtchat.model.request;

public class RemoveBlackListRequest {

    private String blackUserId;

    public RemoveBlackListRequest(String blackUserId) {
        this.blackUserId = blackUserId;
    }

    public String getBlackUserId() {
        return this.blackUserId;
    }

    public void setBlackUserId(String blackUserId) {
        this.blackUserId = blackUserId;
    }

}
