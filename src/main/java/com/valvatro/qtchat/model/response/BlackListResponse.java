/*
 * One entry of the block list, holding the listed user's id plus the avatar and nickname to
 * display. All three are strings that stay null until set.
 */
package com.valvatro.qtchat.model.response;

public class BlackListResponse {

    private String blackUserId;
    private String avatar;
    private String nickName;

    public String getBlackUserId() {
        return blackUserId;
    }

    public void setBlackUserId(String blackUserId) {
        this.blackUserId = blackUserId;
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
