/* Stand-in for RongCloud IM (IMKit, io.rong.imkit.utils), not the real SDK: opens the chat screen the app
 * registered, with extras "ConversationType" (lower-case type name, e.g. "private") and "targetId". */
package io.rong.imkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.Map;

public class RouteUtils {
    private static final Map<RongActivityType, Class<? extends Activity>> activities = new HashMap<>();

    public enum RongActivityType {
        ConversationActivity
    }

    public static void registerActivity(RongActivityType type, Class<? extends Activity> activity) {
        activities.put(type, activity);
    }

    public static Class<? extends Activity> getActivity(RongActivityType type) {
        return activities.get(type);
    }

    /**
     * Throws with nothing registered; the SDK falls back to its own screen.
     */
    public static void routeToConversationActivity(Context context, Conversation.ConversationType type, String targetId) {
        Intent intent = new Intent(context, activities.get(RongActivityType.ConversationActivity));
        intent.putExtra("ConversationType", type.getName().toLowerCase());
        intent.putExtra("targetId", targetId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
