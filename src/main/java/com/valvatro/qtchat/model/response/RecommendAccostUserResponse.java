package com.valvatro.qtchat.model.response;

/**
 * Holds one recommended user with only an id, avatar and nickname, enough to show and address that
 * user. Each field has a plain getter and setter and stays null until set.
 */
public class RecommendAccostUserResponse {

    private String userId;
    private String avatar;
    private String nickName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
