/*
 * Binds items of any type to rows inflated from item_chat_message_layout, with one fixed layout
 * for every position.
 */
package com.valvatro.qtchat.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvatro.qtchat.R;

public class ChatMessageAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public ChatMessageAdapter() {
        super(R.layout.item_chat_message_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

    }
}
