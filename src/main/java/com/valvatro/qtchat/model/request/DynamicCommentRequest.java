package com.valvatro.qtchat.model.request;

/**
 * level and parentId go together. Level 1 takes parentId "0", and level 2 takes the id of the
 * comment replied to.
 */
public class DynamicCommentRequest {

    private String dynamicId;
    /**
     * 1 = comment on the dynamic, 2 = reply to a comment.
     */
    private int level;
    /**
     * "0" for a comment, otherwise the id of the comment replied to.
     */
    private String parentId;
    private String content;

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
