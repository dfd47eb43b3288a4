/* Stand-in for RongCloud IM (IMKit, io.rong.imkit.conversationlist.model), not the real SDK: one row of the
 * conversation list; mCore is the conversation from the store. */
package io.rong.imkit.conversationlist.model;

import io.rong.imlib.model.Conversation;

public class BaseUiConversation {
    public Conversation mCore;

    public BaseUiConversation(Conversation conversation) {
        mCore = conversation;
    }
}
