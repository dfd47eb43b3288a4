/*
 * Names a user to blacklist by blackUserId, with a free-text reason; both stay null until set and
 * nothing here checks them.
 */
package com.valvatro.qtchat.model.request;

public class BlackPersonRequest {


    private String blackUserId;
    private String reason;


    public String getBlackUserId() {
        return this.blackUserId;
    }

    public void setBlackUserId(String blackUserId) {
        this.blackUserId = blackUserId;
    }

    public String getReason() {
        return this.reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

}
