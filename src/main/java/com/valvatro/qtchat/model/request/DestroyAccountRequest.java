/*
 * Request body of a phone number and a reason string, with getters and setters and no checks.
 */
package com.valvatro.qtchat.model.request;

public class DestroyAccountRequest {

    private String phone;
    private String reason;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
