/* Stand-in for RongCloud IM (IMKit, io.rong.imkit.notification), not the real SDK: the hooks the kit consults, in
 * this order, before it posts a local notification for a received message (see IMCenter). */
package io.rong.imkit.notification;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Intent;

import io.rong.imlib.model.Message;

public abstract class DefaultInterceptor {

    /** True: no notification for this message. */
    public boolean isNotificationIntercepted(Message message) {
        return false;
    }

    /** True: the channel is registered with high importance. */
    public boolean isHighPriorityMessage(Message message) {
        return false;
    }

    public NotificationChannel onRegisterChannel(NotificationChannel defaultChannel) {
        return defaultChannel;
    }

    public PendingIntent onPendingIntent(PendingIntent pendingIntent, Intent intent) {
        return pendingIntent;
    }
}
