/* Stand-in for ShareSDK / MobSDK (com.mob, cn.sharesdk), not the real library: hands out the platforms by name
 * (Wechat.NAME, QQ.NAME); one instance each. */
package cn.sharesdk.framework;

import android.app.Activity;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static final Map<String, Platform> PLATFORMS = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            if (Wechat.NAME.equals(name)) {
                platform = new Wechat();
            } else if (QQ.NAME.equals(name)) {
                platform = new QQ();
            } else {
                return null;
            }
            PLATFORMS.put(name, platform);
        }
        return platform;
    }

    /** The stand-in's sign-in opens no screen, so it needs no activity. */
    public static void setActivity(Activity activity) {
    }
}
