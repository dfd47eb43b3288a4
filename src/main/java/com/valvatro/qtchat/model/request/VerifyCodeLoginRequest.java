/*
 * Login by phone number and verification code, with an invitation code sent alongside. All three
 * are strings that stay null until set.
 */
package com.valvatro.qtchat.model.request;

public class VerifyCodeLoginRequest {

    private String phone;
    /**
     * Kept as a string, so a code with leading zeros keeps them.
     */
    private String verifyCode;
    private String invitationCode;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }
}
