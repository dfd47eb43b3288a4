/*
 * One row of personal information as a label and a value, both set in the constructor and
 * replaceable through setters.
 */
package com.valvatro.qtchat.model.entity;

public class PersonInfoEntity {

    /**
     * Row label.
     */
    private String info;
    /**
     * The value paired with the info label.
     */
    private String value;

    public PersonInfoEntity(String info, String value) {
        this.info = info;
        this.value = value;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
