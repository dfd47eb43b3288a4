/*
 * The only constructor needs the liked user's id, so the id is set from the start.
 */
package com.valvatro.qtchat.model.request;

public class LikeOneRequest {

    private String likeUserId;

    public LikeOneRequest(String likeUserId) {
        this.likeUserId = likeUserId;
    }

    public String getLikeUserId() {
        return this.likeUserId;
    }

    public void setLikeUserId(String likeUserId) {
        this.likeUserId = likeUserId;
    }

}
