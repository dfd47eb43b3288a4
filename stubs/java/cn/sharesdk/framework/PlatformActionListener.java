/* Stand-in for ShareSDK / MobSDK (com.mob, cn.sharesdk), not the real library: how a sign-in or share ends. */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
