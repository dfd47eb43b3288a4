package com.valvatro.qtchat.model.response;

import java.io.Serializable;

/**
 * The customer-service chat account. Serializable, so it can be passed to the chat screen in an Intent.
 */
public class CustomServiceInfoResponse implements Serializable {

    /**
     * All fields are Strings, which keeps the class serializable. Any field added later must also
     * be Serializable, or passing the object in an Intent fails.
     */
    private String userId;
    private String nickName;
    private String avatar;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
