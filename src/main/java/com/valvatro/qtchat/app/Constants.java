/*
 * Shared keys and numbers for the app: intent extra names, the launch type key, a paging size of
 * 20, three media action codes (1 to 3) and the WeChat app id.
 */
package com.valvatro.qtchat.app;

public class Constants {
    public static final int PAGE_SIZE = 20;
    public static final int TAKE_PHOTO = 1;
    public static final int TAKE_VIDEO = 2;
    public static final int RELEASE = 3;
    public static final String INTENT_INVITED_CODE = "intent_invited_code";
    public static final String INTENT_VERIFY_PHONE = "Intent_verify_phone";
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String INTENT_USER_ID = "intent_user_id";
    public static final String INTENT_DYNAMIC_ID = "intent_dynamic_id";
    public static final String LAUNCHTYPE = "launchType";
}
