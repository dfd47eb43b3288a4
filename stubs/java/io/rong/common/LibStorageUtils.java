/* Stand-in for RongCloud IM (io.rong.common), not the real SDK: storage/version helper the location plugin asks. */
package io.rong.common;

import android.content.Context;
import android.os.Build;

public class LibStorageUtils {

    /** True when both the device and the app's target SDK are Android 10 (Q) or later. */
    public static boolean isBuildAndTargetForQ(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q;
    }
}
