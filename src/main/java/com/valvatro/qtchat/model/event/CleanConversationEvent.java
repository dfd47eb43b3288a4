/*
 * Carries one int naming which bulk action ran on the conversation list; the constructor sets it,
 * and the type field documents the values.
 */
package com.valvatro.qtchat.model.event;

public class CleanConversationEvent {

    /**
     * 1 = all conversations marked read, 2 = all conversations deleted.
     */
    private int type;

    public CleanConversationEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
