/*
 * Holds the current user's profile summary: name, avatar, signature, sex, three status ints and
 * four social counters, each with a plain getter and setter and no derived values.
 */
package com.valvatro.qtchat.model.response;

public class MineIndexResponse {

    private String nickName;
    private String avatar;
    private String signature;
    private int sex;
    /**
     * vipStatus and realStatus are stored as given; this class gives them no coding.
     */
    private int vipStatus;
    private int realStatus;
    /**
     * 1 = real-name verified.
     */
    private int authStatus;
    /**
     * Visitors.
     */
    private int lookNum;
    /**
     * Fans.
     */
    private int likeMeNum;
    /**
     * Followed users.
     */
    private int ilikeNum;
    /**
     * Mutual follows.
     */
    private int likeEachNum;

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

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public int getRealStatus() {
        return realStatus;
    }

    public void setRealStatus(int realStatus) {
        this.realStatus = realStatus;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    /**
     * The counters are primitive ints, so a count that is never set reads as 0 and never as null.
     */
    public int getLookNum() {
        return lookNum;
    }

    public void setLookNum(int lookNum) {
        this.lookNum = lookNum;
    }

    public int getLikeMeNum() {
        return likeMeNum;
    }

    public void setLikeMeNum(int likeMeNum) {
        this.likeMeNum = likeMeNum;
    }

    /**
     * The getter is spelled getIlikeNum, with a lower-case l after the I, to match the field
     * ilikeNum. Callers and any name-based mapping must use that exact spelling.
     */
    public int getIlikeNum() {
        return ilikeNum;
    }

    public void setIlikeNum(int ilikeNum) {
        this.ilikeNum = ilikeNum;
    }

    public int getLikeEachNum() {
        return likeEachNum;
    }

    public void setLikeEachNum(int likeEachNum) {
        this.likeEachNum = likeEachNum;
    }
}
