/*
 * Pairs a phone number with an int verifyType; if verifyType is never set it stays 0.
 */
package com.valvatro.qtchat.model.request;

public class GetVerifyCodeRequest {

    private String phone;
    private int verifyType;

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getVerifyType() {
        return this.verifyType;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }

}
