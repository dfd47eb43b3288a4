package com.valvatro.qtchat.model.request;

/**
 * Identity from a WeChat or QQ sign-in, used to log in with that account.
 */
public class ThirdAuthRequest {

    /**
     * The same fields serve WeChat and QQ. Nothing here records which provider issued the openid.
     */
    private String openid;
    private String nickName;
    /**
     * Avatar URL.
     */
    private String headPicture;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPicture() {
        return headPicture;
    }

    public void setHeadPicture(String headPicture) {
        this.headPicture = headPicture;
    }
}
