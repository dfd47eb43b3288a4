/*
 * Carries two image URLs, faceUrl and imgUrl, for a face check; nothing here checks that either
 * one is present.
 */
package com.valvatro.qtchat.model.request;

public class CheckUserAuthFaceRequest {


    private String faceUrl;
    private String imgUrl;

    public String getFaceUrl() {
        return this.faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

}
