/*
 * Holds the login result in three parts: the user's profile and VIP data, the token info, and a
 * flag for unfinished registration. The nested classes are static, so Gson can create them without
 * an enclosing instance. Gson reads the fields directly, so the getters and setters serve only the
 * app's own callers.
 */
package com.valvatro.qtchat.model.response;

/**
 * Login result. Kept in SharedPreferences as Gson JSON, so it and its nested classes must
 * round-trip through Gson.
 */
public class VerifyCodeResponse {

    /**
     * EditPersonTagsActivity calls getUser().getSex() on the saved login info, so that screen
     * depends on user being present in the stored data.
     */
    private UserDTO user;
    private SaTokenInfoDTO saTokenInfo;
    /**
     * True until the registration info was submitted.
     */
    private boolean unSubmitInfo;

    public UserDTO getUser() {
        return user;
    }

    public void setUser(UserDTO user) {
        this.user = user;
    }

    public SaTokenInfoDTO getSaTokenInfo() {
        return saTokenInfo;
    }

    public void setSaTokenInfo(SaTokenInfoDTO saTokenInfo) {
        this.saTokenInfo = saTokenInfo;
    }

    /**
     * A primitive boolean: when the value is absent it is false, which reads as "info already
     * submitted."
     */
    public boolean isUnSubmitInfo() {
        return unSubmitInfo;
    }

    public void setUnSubmitInfo(boolean unSubmitInfo) {
        this.unSubmitInfo = unSubmitInfo;
    }

    public static class UserDTO {

        private String userId;
        private String nickName;
        private String avatar;
        /**
         * 1 = male, 0 = female.
         */
        private int sex;
        private int vipStatus;
        /**
         * VIP expiry date.
         */
        private String vipDate;
        private int realStatus;
        /**
         * 1 = real-name verified.
         */
        private int authStatus;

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

        /**
         * Returns 0 when sex was never set, and by the field's coding 0 means female. For example,
         * a saved login without sex gives the tag screen sex 0.
         */
        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getVipStatus() {
            return vipStatus;
        }

        public void setVipStatus(int vipStatus) {
            this.vipStatus = vipStatus;
        }

        /**
         * vipDate is a raw string; it is not parsed or compared with the current date here.
         */
        public String getVipDate() {
            return vipDate;
        }

        public void setVipDate(String vipDate) {
            this.vipDate = vipDate;
        }

        public int getRealStatus() {
            return realStatus;
        }

        public void setRealStatus(int realStatus) {
            this.realStatus = realStatus;
        }

        public int getAuthStatus() {
            return authStatus;
        }

        public void setAuthStatus(int authStatus) {
            this.authStatus = authStatus;
        }
    }

    /**
     * Only tokenValue is mapped. Gson ignores any other token-info properties present in the JSON.
     */
    public static class SaTokenInfoDTO {

        /**
         * Login token sent with every request.
         */
        private String tokenValue;

        public String getTokenValue() {
            return tokenValue;
        }

        public void setTokenValue(String tokenValue) {
            this.tokenValue = tokenValue;
        }
    }
}
