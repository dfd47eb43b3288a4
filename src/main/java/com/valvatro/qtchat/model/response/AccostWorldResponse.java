package com.valvatro.qtchat.model.response;

public class AccostWorldResponse {

    /**
     * Greeting text sent as the first chat message.
     */
    private String message;
    /**
     * True once the two users have talked, so no greeting is sent.
     */
    private boolean isTalked;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The accessors keep the field's "is" prefix, so the bean property is named isTalked. Renaming
     * them changes that name.
     */
    public boolean isIsTalked() {
        return isTalked;
    }

    public void setIsTalked(boolean isTalked) {
        this.isTalked = isTalked;
    }
}
