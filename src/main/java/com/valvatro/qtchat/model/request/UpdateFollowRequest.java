/*
 * Request to follow or unfollow a user. It is built in one step by the constructor from the target
 * user's id and the status flag.
 */
package com.valvatro.qtchat.model.request;

public class UpdateFollowRequest {

    private String followUserId;
    /**
     * 1 = follow, 0 = unfollow.
     */
    private int status;

    /**
     * Any int is accepted for status, and only the 1 and 0 values documented on the field carry a
     * meaning.
     */
    public UpdateFollowRequest(String followUserId, int status) {
        this.followUserId = followUserId;
        this.status = status;
    }

    public String getFollowUserId() {
        return followUserId;
    }

    public void setFollowUserId(String followUserId) {
        this.followUserId = followUserId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
