package com.valvatro.qtchat;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.valvatro.qtchat";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yyb";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "1.0.5";
  public static final String BASE_URL = "https://api.sample-host.example";
  public static final String QINIU_HOST = "https://files.sample-host.example/";
  public static final String RONG_KEY = "YOUR_RONG_APP_KEY";
  public static final int platType = 0;
}
