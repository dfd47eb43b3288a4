/* Stand-in for RongCloud IM (IMKit location, io.rong.imkit.feature.location), not the real SDK: live location
 * sharing (3D map) and the conversation the location screens belong to. */
package io.rong.imkit.feature.location;

import android.content.Context;

import io.rong.imlib.model.Conversation;

public class LocationDelegate3D {
    private static final LocationDelegate3D instance = new LocationDelegate3D();
    private Conversation.ConversationType conversationType;
    private String targetId;

    public static LocationDelegate3D getInstance() {
        return instance;
    }

    public void bindConversation(Context context, Conversation.ConversationType type, String targetId) {
        this.conversationType = type;
        this.targetId = targetId;
    }

    /** 0 joined, 1 network error, 2 too many sharing. Sharing runs through the IM server, absent here: 1. */
    public int joinLocationSharing() {
        return 1;
    }
}
