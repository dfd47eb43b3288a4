package com.valvatro.qtchat.model.request;

/**
 * WeChat identity to bind; the same shape comes back from the bind-status query, where an empty
 * openid means no WeChat account is bound.
 */
public class BindWXRequest {

    private String openid;
    private String nickName;
    /**
     * Avatar URL.
     */
    private String headPicture;

    /**
     * Test for empty before treating the account as bound. Non-empty means a WeChat account is
     * bound.
     */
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
