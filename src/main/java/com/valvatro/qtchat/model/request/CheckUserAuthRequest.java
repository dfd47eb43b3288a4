/*
 * Request body of two strings, a user name and an ID card number, each with a getter and a setter
 * and no checks.
 */
package com.valvatro.qtchat.model.request;

public class CheckUserAuthRequest {

    private String userName;
    private String idCardNo;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }
}
