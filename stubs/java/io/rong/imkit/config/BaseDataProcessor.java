/* Stand-in for RongCloud IM (IMKit, io.rong.imkit.config), not the real SDK: which conversations the conversation
 * list asks the store for (supportedTypes) and what it shows of them (filtered). */
package io.rong.imkit.config;

import io.rong.imlib.model.Conversation;

import java.util.List;

public abstract class BaseDataProcessor<T> {

    public Conversation.ConversationType[] supportedTypes() {
        return new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE, Conversation.ConversationType.SYSTEM};
    }

    public List<T> filtered(List<T> data) {
        return data;
    }
}
