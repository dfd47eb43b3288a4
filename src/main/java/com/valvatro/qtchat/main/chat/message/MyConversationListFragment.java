/*
 * Adds one accessor to the IM kit's conversation list: it returns the list adapter's getData(),
 * meaning the conversations as the adapter currently holds them.
 */
package com.valvatro.qtchat.main.chat.message;

import io.rong.imkit.conversationlist.ConversationListFragment;
import io.rong.imkit.conversationlist.model.BaseUiConversation;

import java.util.List;

/**
 * 消息：融云会话列表，并交出当前列出的会话（“全部已读”要用）
 */
public class MyConversationListFragment extends ConversationListFragment {

    public List<BaseUiConversation> getAllConversationList() {
        return mAdapter.getData();
    }
}
