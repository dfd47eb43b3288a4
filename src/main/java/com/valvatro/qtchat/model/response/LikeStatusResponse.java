package com.valvatro.qtchat.model.response;

public class LikeStatusResponse {

    /**
     * 1 = the current user follows this user.
     */
    private int status;

    /**
     * An unset int reads 0, so only an explicit 1 marks a follow.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
