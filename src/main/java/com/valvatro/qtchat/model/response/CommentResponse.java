/*
 * Describes one notification entry. The user fields give the id, nickname and avatar to show,
 * followed by the text content and a secondary line. resourceUrl and dynamicId tie the entry to a
 * dynamic's thumbnail and id. Every field is a String and null until set.
 */
package com.valvatro.qtchat.model.response;

/**
 * An entry of the comment or the like notification list.
 */
public class CommentResponse {

    /**
     * Id of the user shown in the entry, kept separate from dynamicId.
     */
    private String userId;
    private String nickName;
    private String avatar;
    private String content;
    /**
     * Line under the name, e.g. the time.
     */
    private String desc;
    /**
     * Thumbnail of the dynamic; empty when it has none.
     */
    private String resourceUrl;
    /**
     * Id of the dynamic the entry refers to, paired with resourceUrl for its thumbnail.
     */
    private String dynamicId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    /**
     * Stores the value as given. The empty-string convention for no thumbnail is not enforced
     * here, so null is also possible.
     */
    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }
}
