/*
 * Holds one list entry of avatar, sex, age and time, with plain getters and setters.
 */
package com.valvatro.qtchat.model.response;

/**
 * An entry of the visitor or the fans list.
 */
public class VisitorListResponse {

    private String avatar;
    /**
     * 0 = female.
     */
    private int sex;
    private int age;
    /**
     * time is a preformatted string that nothing here parses, so sorting by it gives text order.
     */
    private String time;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
