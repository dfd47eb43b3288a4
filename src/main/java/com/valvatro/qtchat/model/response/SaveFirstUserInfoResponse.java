/*
 * Holds only the rcToken string from the response; it is null if the response lacks it.
 */
package com.valvatro.qtchat.model.response;

public class SaveFirstUserInfoResponse {

    private String rcToken;

    public String getRcToken() {
        return rcToken;
    }

    public void setRcToken(String rcToken) {
        this.rcToken = rcToken;
    }
}
