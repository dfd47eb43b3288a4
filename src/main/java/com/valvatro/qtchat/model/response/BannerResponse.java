/*
 * One banner entry: the picture to show and the link target. Both are strings that stay null until
 * set.
 */
package com.valvatro.qtchat.model.response;

public class BannerResponse {

    private String imgUrl;
    /**
     * Page opened when the banner is clicked.
     */
    private String hrefUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getHrefUrl() {
        return hrefUrl;
    }

    public void setHrefUrl(String hrefUrl) {
        this.hrefUrl = hrefUrl;
    }
}
