/*
 * Holds one user of a match list with a getter and setter for each field. It mirrors part of
 * HomeUserListResponse but keeps talkStatus boxed.
 */
package com.valvatro.qtchat.model.response;

public class MatchListResponse {

    private String userId;
    private String avatar;
    private String nickName;
    /**
     * sex and age are primitive ints and read as 0 when never set.
     */
    private int sex;
    private int age;
    private String occupation;
    private String signature;
    /**
     * Boxed: null when the server leaves it out.
     */
    private Integer talkStatus;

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

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Can return null. Comparing it with an int, as in getTalkStatus() == 1, unboxes it and throws
     * NullPointerException when the value is missing, so check for null first or use
     * Integer.valueOf(1).equals(...).
     */
    public Integer getTalkStatus() {
        return talkStatus;
    }

    public void setTalkStatus(Integer talkStatus) {
        this.talkStatus = talkStatus;
    }
}
