/*
 * Holds one user's full profile: identity, body and contact fields, status ints, and three string
 * lists for photos, tags and hobbies, each with a plain getter and setter. It is Serializable and
 * declares no serialVersionUID, so the JVM derives one from the class shape. Adding, removing or
 * retyping a field changes that value and breaks reading any copy serialized before the change.
 */
package com.valvatro.qtchat.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * A user's profile. Serializable, so the profile screen can hand it to the edit screen in an Intent.
 */
public class PersonDetailResponse implements Serializable {

    private String userId;
    private String nickName;
    private String avatar;
    private int sex;
    /**
     * age and birthday are stored independently and nothing here derives one from the other, so
     * they can disagree if the source sends mismatched values.
     */
    private int age;
    private String birthday;
    /**
     * constellation is also just a stored string; it is not computed from birthday.
     */
    private String constellation;
    private String occupation;
    /**
     * stature and weight are text, so units and parsing are left to callers.
     */
    private String stature;
    private String weight;
    private String address;
    private String signature;
    /**
     * The contact numbers are kept as strings, which keeps leading zeros that a numeric type would
     * drop.
     */
    private String weChatNo;
    private String qqNo;
    private int realStatus;
    private int vipStatus;
    /**
     * 1 = already chatting, 0 = not yet.
     */
    private int talkStatus;
    /**
     * Photo wall URLs.
     */
    private List<String> photos;
    /**
     * Tag names.
     */
    private List<String> tags;
    /**
     * Hobby names.
     */
    private List<String> hobbies;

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

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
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

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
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

    public int getTalkStatus() {
        return talkStatus;
    }

    public void setTalkStatus(int talkStatus) {
        this.talkStatus = talkStatus;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it also changes this
     * object. For serialization to work, the list set here must itself be serializable, as
     * ArrayList is.
     */
    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * Like photos and tags, hobbies is null when never set, so code that iterates it needs a null
     * check.
     */
    public List<String> getHobbies() {
        return hobbies;
    }

    public void setHobbies(List<String> hobbies) {
        this.hobbies = hobbies;
    }
}
