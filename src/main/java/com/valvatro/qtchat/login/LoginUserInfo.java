/*
 * Keeps the logged-in user's session and a few app flags in one private SharedPreferences file.
 * The whole login response is stored as Gson JSON under USER_INFO. Every accessor re-reads and
 * re-parses it, and every update method reads, changes and rewrites the full object. Other keys
 * hold plain values: the last phone number, the notification switches, the privacy-dialog flag and
 * the time the accost dialog was last shown. All writes use commit, so they finish before the call
 * returns.
 */
package com.valvatro.qtchat.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valvatro.qtchat.app.MyApplication;
import com.valvatro.qtchat.model.response.VerifyCodeResponse;
import com.google.gson.Gson;

public class LoginUserInfo {

    public static final String USER_INFO = "user_info";
    public static final String LOGIN_PHONE = "login_phone";
    public static final String SP_USER_INFO = "sp_user_info";
    public static final String HOME_ACCOST_DIALOG_TIME = "home_accost_dialog_time";
    public static final String NOTIFY_LIKE_SWITCH = "notify_like_switch";
    public static final String NOTIFY_CHAT_SWITCH = "notify_chat_switch";
    public static final String NOTIFY_PRISE_SWITCH = "notify_prise_switch";
    public static final String NOTIFY_COMMENT_SWITCH = "notify_comment_switch";
    public static final String NOTIFY_SYSTEM_SWITCH = "notify_system_switch";


    public static final String SHOW_PRIVACY_DIALOG = "show_privacy_dialog";
    /**
     * Opened once when the class loads, so MyApplication's instance must already exist by then.
     */
    private static SharedPreferences sharedPreferences = MyApplication.getInstance().getSharedPreferences(SP_USER_INFO, Context.MODE_PRIVATE);

    public static void putLoginUserInfo(VerifyCodeResponse response) {
        sharedPreferences.edit().putString(USER_INFO, new Gson().toJson(response)).commit();
    }

    public static void putLoginPhone(String phone){
        sharedPreferences.edit().putString(LOGIN_PHONE,phone).commit();
    }

    public static void clearLoginInfo() {
        // Writing an empty string is enough to end the session, because getLoginInfo treats empty
        // text as no session and returns null.
        sharedPreferences.edit().putString(USER_INFO, "").commit();
    }

    public static VerifyCodeResponse getLoginInfo() {
        String loginInfoStr = sharedPreferences.getString(USER_INFO, "");
        if (!TextUtils.isEmpty(loginInfoStr)) {
            // A fresh object is parsed on every call, so changes to it are lost unless they are
            // passed back to putLoginUserInfo.
            return new Gson().fromJson(loginInfoStr, VerifyCodeResponse.class);
        } else {
            return null;
        }
    }

    public static String getLoginUserName() {
        VerifyCodeResponse response = getLoginInfo();
        if (response != null) {
            return response.getUser().getNickName();
        } else {
            // An empty string, not null, signals that no one is logged in; the id and token
            // getters follow the same rule.
            return "";
        }
    }

    public static String getLoginPhone(){
        return sharedPreferences.getString(LOGIN_PHONE,"");
    }

    public static String getLoginUserId() {
        VerifyCodeResponse response = getLoginInfo();
        if (response != null) {
            return response.getUser().getUserId();
        } else {
            return "";
        }
    }


    public static String getLoginUserToken() {
        VerifyCodeResponse response = getLoginInfo();
        if (response != null) {
            return response.getSaTokenInfo().getTokenValue();
        } else {
            return "";
        }
    }

    public static boolean isUnSubmitInfo() {
        VerifyCodeResponse response = getLoginInfo();
        if (response != null) {
            return response.isUnSubmitInfo();
        } else {
            // With no stored session, the user is treated as not having submitted their info.
            return true;
        }
    }

    public static void setUnSubmitInfoStatus(boolean unSubmitInfoStatus) {
        // Read-modify-write: nothing happens when no session is stored; otherwise the whole
        // response is re-serialised with the changed flag. The VIP, real-status and user updates
        // below work the same way.
        VerifyCodeResponse response = getLoginInfo();
        if (response != null) {
            response.setUnSubmitInfo(unSubmitInfoStatus);
            putLoginUserInfo(response);
        }
    }

    public static void updateVipStatus(int vipStatus) {
        VerifyCodeResponse response = getLoginInfo();
        if (response != null) {
            response.getUser().setVipStatus(vipStatus);
            putLoginUserInfo(response);
        }
    }

    public static void updateRealStatus(int realStatus) {
        VerifyCodeResponse response = getLoginInfo();
        if (response != null) {
            response.getUser().setRealStatus(realStatus);
            putLoginUserInfo(response);
        }
    }

    public static boolean isVip(){
        VerifyCodeResponse response = getLoginInfo();
        // Only a vip status of exactly 1 counts, and a missing session gives false.
        return response != null && response.getUser().getVipStatus() == 1;
    }

    public static boolean isBindWX(){
        getLoginInfo();
        return false;
    }

    public static void updateUserInfo(VerifyCodeResponse.UserDTO user) {
        VerifyCodeResponse response = getLoginInfo();
        if (response != null) {
            response.setUser(user);
            putLoginUserInfo(response);
        }
    }

    /**
     * Accepts any key; the NOTIFY_ constants above are the keys defined for it.
     */
    public static void setNotifySwitchStatus(String key, boolean status){
        sharedPreferences.edit().putBoolean(key, status).commit();
    }

    public static boolean getNotifySwitchStatus(String key){
        // Each switch reads as on until it is explicitly set.
        return sharedPreferences.getBoolean(key, true);
    }

    public static void updateAccostShowTime() {
        sharedPreferences.edit().putLong(HOME_ACCOST_DIALOG_TIME, System.currentTimeMillis()).commit();
    }

    public static boolean needShowAccostDialog() {
        Long showTime = sharedPreferences.getLong(HOME_ACCOST_DIALOG_TIME, 0);
        long currentTime = System.currentTimeMillis();
        // Counts whole days elapsed by integer division by 86400000 ms, and returns true once at
        // least one full day has passed. A 23-hour gap gives 82800000 / 86400000 = 0, so false; a
        // 25-hour gap gives 1, so true. With no stored time the default of 0 makes the gap huge,
        // so the first check is true. A clock moved back gives a negative gap, so false.
        return (currentTime - showTime) / (1000 * 60 * 60 * 24) > 0;
    }

    public static boolean isShowPrivacy() {
        // Defaults to true, so the privacy dialog is shown until changeShowPrivacy(false) is
        // stored.
        return sharedPreferences.getBoolean(SHOW_PRIVACY_DIALOG, true);
    }

    public static void changeShowPrivacy(boolean isShow) {
        sharedPreferences.edit().putBoolean(SHOW_PRIVACY_DIALOG, isShow).commit();

    }
}
