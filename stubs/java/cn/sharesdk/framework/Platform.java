/* Stand-in for ShareSDK / MobSDK (com.mob, cn.sharesdk), not the real library: a sign-in platform. authorize()
 * opens no app: on the main thread it stores the platform's stand-in account in getDb() (fixed openid and nickname,
 * empty icon so nothing is fetched from outside) and reports onComplete; before the privacy grant
 * (MobSDK.submitPolicyGrantResult(true)) it reports onError instead. */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import com.mob.MobSDK;

import java.util.HashMap;

public abstract class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final String standInUserId;
    private final String standInUserName;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name, String standInUserId, String standInUserName) {
        this.name = name;
        this.standInUserId = standInUserId;
        this.standInUserName = standInUserName;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        final PlatformActionListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            // Without a listener this stub stores nothing in getDb(); the real authorize signs in
            // regardless.
            if (l == null) {
                return;
            }
            if (!MobSDK.isPolicyGranted()) {
                l.onError(this, ACTION_AUTHORIZING, new IllegalStateException("privacy policy not granted"));
                return;
            }
            db.put(standInUserId, standInUserName, "");
            HashMap<String, Object> res = new HashMap<>();
            res.put("openid", standInUserId);
            res.put("nickname", standInUserName);
            l.onComplete(this, ACTION_AUTHORIZING, res);
        });
    }
}
