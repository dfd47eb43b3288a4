/* Stand-in for ShareSDK / MobSDK (com.mob, cn.sharesdk), not the real library: the privacy grant the app reports
 * (sign-in and share answer with an error until it is given) and the application context. */
package com.mob;

import android.content.Context;

public class MobSDK {

    private static boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }

    /** Read by the ShareSDK stand-in. */
    public static boolean isPolicyGranted() {
        return policyGranted;
    }

    /** The running application (the app never hands the SDK a context). */
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
