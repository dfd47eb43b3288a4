package com.valvatro.qtchat.model.request;

/**
 * Body of both the tag and the hobby queries.
 */
public class FindAllTagRequest {

    /**
     * This is an int, so a body built without setSex carries 0.
     */
    private int sex;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
