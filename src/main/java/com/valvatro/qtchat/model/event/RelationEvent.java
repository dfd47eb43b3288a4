package com.valvatro.qtchat.model.event;

/**
 * Posted when a follow relation changed, so the relation lists reload.
 */
public class RelationEvent {

    /**
     * 2 = unfollowed, 3 = followed.
     */
    private int type;

    /**
     * type takes only the values listed on the field.
     */
    public RelationEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
