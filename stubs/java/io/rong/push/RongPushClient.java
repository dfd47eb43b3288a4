/* Stand-in for RongCloud Push (io.rong.push), not the real SDK: there are no vendor push channels in this build
 * (messages reach the user through the in-process IM), so the config is only held. */
package io.rong.push;

import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {
    private static PushConfig pushConfig;

    public static void setPushConfig(PushConfig config) {
        pushConfig = config;
    }
}
