/*
 * Holds what is shown for one dynamic on its detail view: a user profile summary, the post text
 * and media, counters, the viewer's like state, a place or distance, and a comment tree. Comments
 * are a list of CommentListDTO, each holding its own list of ChildrenDTO replies. Replies have no
 * id and no children, so the tree stops at two levels. All fields are plain mutable values set
 * through setters; ints default to 0, booleans to false, and objects to null when never set.
 */
package com.valvatro.qtchat.model.response;

import java.util.List;

public class DynamicDetailResponse {

    private String userId;
    private String avatar;
    private String nickName;
    /**
     * An int code whose meaning is not defined in this class, unlike SaveFirstLoginInfoRequest,
     * which documents 1 = male and 0 = female.
     */
    private int sex;
    private int age;
    private String occupation;
    private String stature;
    /**
     * Status flags kept as ints exactly as received. This class defines no meaning for their
     * values.
     */
    private int realStatus;
    private int vipStatus;
    private String content;
    /**
     * List of media URLs for the dynamic, null until set.
     */
    private List<String> resourceUrl;
    /**
     * A string rather than a date type, so the time is not parsed or compared here.
     */
    private String time;
    /**
     * Counters are ints that default to 0 when never set.
     */
    private int readNum;
    private int commentNum;
    /**
     * Not linked to likeStatus, so changing likeStatus through its setter leaves likeNum
     * unchanged. Both must be updated together when the viewer likes or unlikes.
     */
    private int likeNum;
    /**
     * True when the current user likes this dynamic.
     */
    private boolean likeStatus;
    /**
     * Place named at release; empty when none, then the distance is shown.
     */
    private String address;
    /**
     * No unit is fixed here, unlike DynamicListResponse, whose distance is documented in km.
     */
    private String distance;
    /**
     * Holds top-level comments only; replies sit inside each entry's children list.
     */
    private List<CommentListDTO> commentList;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getStature() {
        return stature;
    }

    public void setStature(String stature) {
        this.stature = stature;
    }

    public int getRealStatus() {
        return realStatus;
    }

    public void setRealStatus(int realStatus) {
        this.realStatus = realStatus;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(List<String> resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    /**
     * Only sets the count; see likeNum for keeping it in step with likeStatus.
     */
    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public boolean isLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(boolean likeStatus) {
        this.likeStatus = likeStatus;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public List<CommentListDTO> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentListDTO> commentList) {
        this.commentList = commentList;
    }

    /**
     * One top-level comment with its id, user details, text, time and replies. Because the class
     * is static, it can be created without an enclosing DynamicDetailResponse instance.
     */
    public static class CommentListDTO {

        /**
         * Comment id. ChildrenDTO has no id field, so only top-level comments can be addressed by
         * id here.
         */
        private String id;
        private String userId;
        private String avatar;
        private String nickName;
        private String content;
        /**
         * Kept as a string, so it is not parsed or sorted here.
         */
        private String time;
        /**
         * Replies to this comment.
         */
        private List<ChildrenDTO> children;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<ChildrenDTO> getChildren() {
            return children;
        }

        /**
         * Stores the given list reference itself, so later changes to that list also show here.
         */
        public void setChildren(List<ChildrenDTO> children) {
            this.children = children;
        }

        /**
         * A reply to a comment, holding user details, text and time. It has no id and no nested
         * replies, which stops the tree at two levels.
         */
        public static class ChildrenDTO {

            private String userId;
            private String avatar;
            private String nickName;
            private String content;
            private String time;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
