/*
 * Holds one user card of the home list: identity, profile text, status flags and distance, each
 * with a plain getter and setter. The int fields are primitives, so a field that is never set
 * reads as 0, and a caller cannot tell that apart from a real 0.
 */
package com.valvatro.qtchat.model.response;

public class HomeUserListResponse {

    private String userId;
    private String avatar;
    private String nickName;
    /**
     * sex and age are primitive ints, so an unset age reads as 0, and a screen that shows age has
     * to decide whether 0 means unknown.
     */
    private int sex;
    private int age;
    private String occupation;
    /**
     * stature is kept as text, so any unit handling or number parsing happens outside this class.
     */
    private String stature;
    private String signature;
    /**
     * realStatus and vipStatus have no coding in this class; they are stored and returned
     * unchanged.
     */
    private int realStatus;
    private int vipStatus;
    /**
     * 1 = online.
     */
    private int online;
    /**
     * 1 = already chatting, 0 = not yet.
     */
    private int talkStatus;
    /**
     * In km.
     */
    private String distance;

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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getStature() {
        return stature;
    }

    public void setStature(String stature) {
        this.stature = stature;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getRealStatus() {
        return realStatus;
    }

    public void setRealStatus(int realStatus) {
        this.realStatus = realStatus;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getTalkStatus() {
        return talkStatus;
    }

    public void setTalkStatus(int talkStatus) {
        this.talkStatus = talkStatus;
    }

    /**
     * Returns the distance text as stored. Being a String, it can't be summed or sorted as a
     * number without parsing; for example "10.5" sorts before "9.2" as text.
     */
    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
