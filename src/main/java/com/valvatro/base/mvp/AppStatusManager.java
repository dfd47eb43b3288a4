package com.valvatro.base.mvp;

/**
 * Remembers whether the app started normally (AppStatus.STATUS_NORMAL) or was restored after the
 * process was killed (AppStatus.STATUS_RECYCLE, the value until the splash screen sets it).
 */
public class AppStatusManager {
    private static final AppStatusManager INSTANCE = new AppStatusManager();

    /**
     * Stays STATUS_RECYCLE until setAppStatus runs, so a start that skipped the splash screen
     * reads as restored.
     */
    private int appStatus = AppStatus.STATUS_RECYCLE;

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public int getAppStatus() {
        return appStatus;
    }
}
