/* Stand-in for RongCloud IM (IMKit, io.rong.imkit.conversationlist.provider), not the real SDK: the conversation
 * list row, inflated from R.layout.rc_conversationlist_item (the app's own layout wins over the stand-in's) and
 * filled from the conversation and the user info cache: title, portrait, latest message, unread count, time. */
package io.rong.imkit.conversationlist.provider;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvatro.qtchat.R;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.widget.adapter.IViewProvider;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BaseConversationProvider implements IViewProvider<BaseUiConversation> {

    @Override
    public boolean isItemViewType(BaseUiConversation item) {
        return true;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_conversationlist_item, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, BaseUiConversation uiConversation, int position, List<BaseUiConversation> list, IViewProviderListener<BaseUiConversation> listener) {
        Conversation conversation = uiConversation.mCore;
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
        TextView title = holder.getView(R.id.rc_conversation_title);
        title.setText(info != null && info.getName() != null ? info.getName() : conversation.getTargetId());
        String portrait = info != null && info.getPortraitUri() != null ? info.getPortraitUri().toString() : null;
        RongConfigCenter.featureConfig().getKitImageEngine().loadConversationListPortrait(holder.getContext(), portrait,
                holder.getView(R.id.rc_conversation_portrait), conversation);
        String summary = IMCenter.getSummary(conversation.getLatestMessage());
        ((TextView) holder.getView(R.id.rc_conversation_content)).setText(summary == null ? "" : summary);

        int unread = conversation.getUnreadMessageCount();
        holder.getView(R.id.rc_conversation_unread).setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        ((TextView) holder.getView(R.id.rc_conversation_unread_count)).setText(unread > 99 ? "99+" : String.valueOf(unread));

        long time = conversation.getSentTime();
        String pattern = DateUtils.isToday(time) ? "HH:mm" : "MM-dd";
        ((TextView) holder.getView(R.id.rc_conversation_date)).setText(new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time)));
        holder.getView(R.id.rc_conversation_no_disturb).setVisibility(View.GONE);
        holder.getView(R.id.rc_conversation_read_receipt).setVisibility(View.GONE);

        holder.itemView.setOnClickListener(v -> listener.onViewClick(0, uiConversation));
        holder.itemView.setOnLongClickListener(v -> listener.onViewLongClick(0, uiConversation));
    }
}
