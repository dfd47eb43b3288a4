package com.valvatro.qtchat.model.request;

/**
 * Only the dynamic's id is sent.
 */
public class DynamicDeleteRequest {

    /**
     * Id of the dynamic to delete.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
