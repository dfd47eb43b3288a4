/*
 * Request to like or unlike one dynamic. The constructor takes the dynamic's id and a status flag.
 */
package com.valvatro.qtchat.model.request;

public class UpdateLikeRequest {

    private String dynamicId;
    /**
     * 1 = like, 0 = unlike.
     */
    private int status;

    /**
     * Stores both values unchecked, so a status other than 1 or 0 is passed on as is.
     */
    public UpdateLikeRequest(String dynamicId, int status) {
        this.dynamicId = dynamicId;
        this.status = status;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
