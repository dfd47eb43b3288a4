/*
 * Collects the profile data a new user gives at first login: sex, nickname, birthday, province and
 * city, invitation code, chosen tag and hobby ids, and avatar. Each field is a plain mutable value
 * with its own getter and setter, so any subset can be set in any order. Dates and id lists stay
 * strings in the formats noted on the fields, and this class does no parsing or validation.
 */
package com.valvatro.qtchat.model.request;

/**
 * Filled step by step over the three registration pages and sent once at the end.
 */
public class SaveFirstLoginInfoRequest {

    /**
     * 1 = male, 0 = female.
     */
    private int sex;
    private String nickName;
    /**
     * yyyy-MM-dd
     */
    private String birthDay;
    private String province;
    private String city;
    /**
     * Null until set, and no format is checked here.
     */
    private String invitationCode;
    /**
     * Comma-separated tag ids.
     */
    private String tags;
    /**
     * Comma-separated hobby ids.
     */
    private String hobbies;
    private String avatar;

    /**
     * An int field defaults to 0, so a sex that was never set reads as female under the 1/0
     * mapping on the field.
     */
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getBirthDay() {
        return birthDay;
    }

    /**
     * Not parsed, so a value that does not match yyyy-MM-dd is stored unchanged.
     */
    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getTags() {
        return tags;
    }

    /**
     * Takes the ids already joined; for example, ids 3, 7 and 12 are passed as "3,7,12". No
     * joining or splitting happens here.
     */
    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getHobbies() {
        return hobbies;
    }

    public void setHobbies(String hobbies) {
        this.hobbies = hobbies;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
