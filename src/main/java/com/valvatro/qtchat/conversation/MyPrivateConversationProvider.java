/*
 * Draws private conversation rows in the conversation list, adding VIP and real-name badges and a
 * red name for VIP users. The flags come from UserStatusManager's cache, which the chat screen's
 * profile request fills, so a peer with no cached entry is drawn with plain styling.
 */
package com.valvatro.qtchat.conversation;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvatro.qtchat.R;
import com.valvatro.qtchat.model.entity.UserStatusEntity;
import com.valvatro.qtchat.utils.UserStatusManager;

import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.provider.BaseConversationProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class MyPrivateConversationProvider extends BaseConversationProvider {
    @Override
    public boolean isItemViewType(BaseUiConversation item) {
        // Only PRIVATE conversations are drawn by this provider.
        return item.mCore.getConversationType().equals(Conversation.ConversationType.PRIVATE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, BaseUiConversation uiConversation, int position, List<BaseUiConversation> list, IViewProviderListener<BaseUiConversation> listener) {
        super.bindViewHolder(holder, uiConversation, position, list, listener);
        // The row layout must contain iv_vip, iv_real and rc_conversation_title views.
        View iv_vip = holder.getView(R.id.iv_vip);
        View iv_real = holder.getView(R.id.iv_real);
        TextView tv_name = holder.getView(R.id.rc_conversation_title);
        setUserStatus(uiConversation.mCore.getTargetId(),iv_vip,iv_real,tv_name);

    }

    private void setUserStatus(String targetId, View iv_vip, View iv_real, TextView tv_name){
        // Both branches set all three views, because a recycled holder still carries the previous
        // row's badges and colour.
        UserStatusEntity userStatus = UserStatusManager.getInstance().getUserStatus(targetId);
        if (userStatus!=null){
            tv_name.setTextColor(userStatus.getVipStatus() == 1? Color.parseColor("#ffe02020") : Color.parseColor("#ff333333"));
            iv_vip.setVisibility(userStatus.getVipStatus() == 1? View.VISIBLE : View.GONE);
            iv_real.setVisibility(userStatus.getRealStatus() == 1? View.VISIBLE : View.GONE);

        }else {
            tv_name.setTextColor(Color.parseColor("#ff333333"));
            iv_vip.setVisibility(View.GONE);
            iv_real.setVisibility(View.GONE);
        }
    }

}
