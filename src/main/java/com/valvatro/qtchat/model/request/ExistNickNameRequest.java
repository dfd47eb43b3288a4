/*
 * Request body holding one nickname, which is read and written through its getter and setter.
 */
package com.valvatro.qtchat.model.request;

public class ExistNickNameRequest {

    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
