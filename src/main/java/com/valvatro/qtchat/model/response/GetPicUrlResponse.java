/*
 * Plain data holder for the start-up picture, the login background, the resource key and five
 * agreement entries, each with a getter and setter and no logic or checks. Every field is a String
 * and stays null until its setter runs, so callers must handle null before they build a URL or
 * load an image.
 */
package com.valvatro.qtchat.model.response;

/**
 * Start-up pictures and the addresses of the agreement pages.
 */
public class GetPicUrlResponse {

    /**
     * Splash picture.
     */
    private String openPicUrl;
    /**
     * Login page background.
     */
    private String loginPicUrl;
    /**
     * Access key appended to resource URLs as the "key" parameter.
     */
    private String key;
    /**
     * The five agreement fields are independent strings, and this class enforces no order or
     * format on them. A caller that needs all five must check each one for null.
     */
    private String agreement1;
    private String agreement2;
    private String agreement3;
    private String agreement4;
    private String agreement5;

    public String getOpenPicUrl() {
        return openPicUrl;
    }

    public void setOpenPicUrl(String openPicUrl) {
        this.openPicUrl = openPicUrl;
    }

    public String getLoginPicUrl() {
        return loginPicUrl;
    }

    public void setLoginPicUrl(String loginPicUrl) {
        this.loginPicUrl = loginPicUrl;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getAgreement1() {
        return agreement1;
    }

    public void setAgreement1(String agreement1) {
        this.agreement1 = agreement1;
    }

    public String getAgreement2() {
        return agreement2;
    }

    public void setAgreement2(String agreement2) {
        this.agreement2 = agreement2;
    }

    public String getAgreement3() {
        return agreement3;
    }

    public void setAgreement3(String agreement3) {
        this.agreement3 = agreement3;
    }

    public String getAgreement4() {
        return agreement4;
    }

    public void setAgreement4(String agreement4) {
        this.agreement4 = agreement4;
    }

    public String getAgreement5() {
        return agreement5;
    }

    public void setAgreement5(String agreement5) {
        this.agreement5 = agreement5;
    }
}
