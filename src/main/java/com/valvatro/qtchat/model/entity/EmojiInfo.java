package com.valvatro.qtchat.model.entity;

/**
 * Copied from the IM kit's emoji list through Gson, so the field names follow the kit's.
 */
public class EmojiInfo {

    /**
     * Unicode code point.
     */
    private int code;
    /**
     * Drawable shown in the emoji panel.
     */
    private int resId;

    /**
     * A single char cannot hold code points above U+FFFF; build the text with
     * Character.toChars(code).
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
