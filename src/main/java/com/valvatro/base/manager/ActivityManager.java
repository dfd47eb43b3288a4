package com.valvatro.base.manager;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the open screens (every BaseActivity pushes itself in onCreate).
 */
public class ActivityManager {
    private static final ActivityManager INSTANCE = new ActivityManager();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void pushActivity(Activity activity) {
        // Finished screens are dropped first, so the list holds only live ones plus the new one.
        removeClosed();
        activities.add(activity);
    }

    /**
     * Finishes the top screen. Screens that already finished themselves are dropped first, since
     * nothing removes them when they close.
     */
    public void popActivity() {
        removeClosed();
        if (!activities.isEmpty()) {
            Activity activity = activities.remove(activities.size() - 1);
            activity.finish();
        }
    }

    /**
     * Finishes every screen; the process keeps running (callers relaunch or kill it themselves).
     */
    public void AppExit(Context context) {
        // Runs from the top, so the newest screen finishes first; screens already finishing are
        // not finished again.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    private void removeClosed() {
        // Runs backwards, so removing at i does not shift the indices still to be visited.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.isFinishing() || activity.isDestroyed()) {
                activities.remove(i);
            }
        }
    }
}
