/*
 * One entry of a dynamics list. It holds the dynamic's own id, a user profile summary, a talk
 * status, the text and media, the time, the distance and counters. Compared with
 * DynamicDetailResponse, it adds an id for the dynamic and the talk status but has no like state,
 * address or comments. Ints default to 0 and objects to null when never set.
 */
package com.valvatro.qtchat.model.response;

import java.util.List;

public class DynamicListResponse {

    /**
     * Id of the dynamic itself, kept separate from userId.
     */
    private String id;
    private String userId;
    private String avatar;
    private String nickName;
    private int sex;
    private int age;
    private String occupation;
    private String stature;
    private int realStatus;
    /**
     * Status flags are kept as ints, with no mapping defined in this class.
     */
    private int vipStatus;
    /**
     * 1 = already chatting, 0 = not yet.
     */
    private int talkStatus;
    private String content;
    /**
     * Picture URLs, or one ".mp4" URL for a video; null when there are none.
     */
    private List<String> resourceUrl;
    private String time;
    /**
     * Counters default to 0 when never set.
     */
    private int readNum;
    /**
     * In km.
     */
    private String distance;
    private int likeNum;
    private int commentNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getResourceUrl() {
        return resourceUrl;
    }

    /**
     * Stores the given list reference itself, so whether null marks "no media" depends entirely on
     * the value passed in.
     */
    public void setResourceUrl(List<String> resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }
}
