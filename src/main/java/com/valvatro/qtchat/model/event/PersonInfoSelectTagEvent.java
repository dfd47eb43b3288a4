/*
 * Carries the chosen tags and hobbies as strings, keeping names and ids in separate fields. There
 * is no constructor, so all four fields stay null until set.
 */
package com.valvatro.qtchat.model.event;

public class PersonInfoSelectTagEvent {


    /**
     * Each name field pairs with an ids field, but the hobby id accessor is getHobbiesIds, without
     * the select prefix used by the others.
     */
    private String selectTagNames;
    private String selectTagIds;
    private String selectHobbiesNames;
    private String hobbiesIds;

    public String getSelectTagIds() {
        return this.selectTagIds;
    }

    public void setSelectTagIds(String selectTagIds) {
        this.selectTagIds = selectTagIds;
    }

    public String getHobbiesIds() {
        return this.hobbiesIds;
    }

    public void setHobbiesIds(String hobbiesIds) {
        this.hobbiesIds = hobbiesIds;
    }

    public String getSelectTagNames() {
        return this.selectTagNames;
    }

    public void setSelectTagNames(String selectTagNames) {
        this.selectTagNames = selectTagNames;
    }

    public String getSelectHobbiesNames() {
        return this.selectHobbiesNames;
    }

    public void setSelectHobbiesNames(String selectHobbiesNames) {
        this.selectHobbiesNames = selectHobbiesNames;
    }

}
