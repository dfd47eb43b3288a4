/*
 * Body for publishing a dynamic: the text, a comment setting, the media kind, where it was posted
 * and the uploaded media URLs, all set through setters.
 */
package com.valvatro.qtchat.model.request;

import java.util.List;

public class DynamicReleaseRequest {

    private String content;
    /**
     * An int with no range given here; it is sent as the caller sets it.
     */
    private int commentAuth;
    /**
     * 0 = pictures and text, 1 = video.
     */
    private int dynamicType;
    /**
     * Unset coordinates stay 0.0, since primitive fields cannot be null.
     */
    private double lng;
    private double lat;
    /**
     * Place text sent alongside the coordinates.
     */
    private String address;
    /**
     * Uploaded picture or video URLs.
     */
    private List<String> urls;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCommentAuth() {
        return commentAuth;
    }

    public void setCommentAuth(int commentAuth) {
        this.commentAuth = commentAuth;
    }

    public int getDynamicType() {
        return dynamicType;
    }

    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
