/*
 * One VIP perk entry: a drawable id, a name and a tip line, all three given to the constructor and
 * open to setters.
 */
package com.valvatro.qtchat.model.entity;

public class VipTipsEntity {

    /**
     * Drawable resource id.
     */
    private int imgId;
    private String name;
    /**
     * Text kept alongside name; neither is checked for null.
     */
    private String tips;

    public VipTipsEntity(int imgId, String name, String tips) {
        this.imgId = imgId;
        this.name = name;
        this.tips = tips;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
