/*
 * One selectable tag: an id paired with its display name. Both are strings that stay null until
 * set.
 */
package com.valvatro.qtchat.model.response;

public class FindTagResponse {

    private String id;
    private String tagName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
