/* Stand-in for RongCloud IM (IMKit, io.rong.imkit.RongIM), not the real SDK: the kit's entry; init starts a new,
 * empty in-process IM (see io.rong.imlib.RongIMClient for connect rules and the test entry simulateIncoming). */
package io.rong.imkit;

import android.app.Application;

import io.rong.imlib.RongIMClient;

public class RongIM {
    private static final RongIM instance = new RongIM();

    public static void init(Application application, String appKey) {
        RongIMClient.init(application, appKey);
        IMCenter.init(application);
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static RongIM getInstance() {
        return instance;
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }
}
