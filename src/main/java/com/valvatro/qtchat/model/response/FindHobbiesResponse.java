/*
 * One selectable hobby, made of an id and a display name. Both are strings that stay null until
 * set.
 */
package com.valvatro.qtchat.model.response;

public class FindHobbiesResponse {

    private String id;
    private String hobbiesName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHobbiesName() {
        return hobbiesName;
    }

    public void setHobbiesName(String hobbiesName) {
        this.hobbiesName = hobbiesName;
    }
}
