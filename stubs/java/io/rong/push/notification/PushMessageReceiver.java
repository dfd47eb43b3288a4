/* Stand-in for RongCloud Push (io.rong.push.notification), not the real SDK: the receiver the app subclasses for
 * vendor push broadcasts. No vendor push exists in this build, so nothing sends these broadcasts. */
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
