/*
 * Holds the editable profile fields a user saves: nickname, birthday, two contact numbers,
 * signature, avatar, stature, weight, occupation, region, and tag and hobby ids. Every field is a
 * String and no constructor is declared, so each is null until its setter is called. Because
 * numbers such as stature and weight are kept as text, this class enforces no unit, range or
 * format on any of them.
 */
package com.valvatro.qtchat.model.request;

public class SavePersonInfoRequest {

    private String nickName;
    /**
     * yyyy-MM-dd
     */
    private String birthDay;
    /**
     * Contact numbers are kept as text, so leading zeros or letters survive unchanged.
     */
    private String weChatNo;
    private String qqNo;
    private String signature;
    private String avatar;
    /**
     * Kept as text rather than a number, so values pass through without range or format checks.
     */
    private String stature;
    private String weight;
    private String occupation;
    private String province;
    private String city;
    /**
     * Comma-separated tag ids.
     */
    private String tags;
    /**
     * Comma-separated hobby ids.
     */
    private String hobbies;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Not parsed, so a value that does not match yyyy-MM-dd is accepted and passed on unchanged.
     */
    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getWeChatNo() {
        return weChatNo;
    }

    public void setWeChatNo(String weChatNo) {
        this.weChatNo = weChatNo;
    }

    public String getQqNo() {
        return qqNo;
    }

    public void setQqNo(String qqNo) {
        this.qqNo = qqNo;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getStature() {
        return stature;
    }

    public void setStature(String stature) {
        this.stature = stature;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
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

    public String getTags() {
        return tags;
    }

    /**
     * Expects the ids already joined with commas. An empty string or null is stored as given, with
     * no splitting or checking.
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
}
