/* Stand-in for RongCloud IM (IMKit, io.rong.imkit.conversation), not the real SDK: the chat screen's fragment:
 * header views (addHeaderView, any time before or after attach), the conversation's messages oldest first (own ones
 * on the right) and the RongExtension input under them. The chat is the one given to initConversation, else the
 * host activity's intent extras "targetId" and "ConversationType" (lower-case type name, as RouteUtils puts them).
 * While resumed the chat counts as read and gets no notifications; portrait and bubble clicks go to
 * IMCenter's ConversationClickListener. */
package io.rong.imkit.conversation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConversationFragment extends Fragment {
    private final MessageAdapter mAdapter = new MessageAdapter();
    private final Runnable refresh = this::loadMessages;
    private String mTargetId;
    private Conversation.ConversationType mConversationType;
    private RongExtension mRongExtension;
    private RecyclerView mList;

    public void addHeaderView(View view) {
        mAdapter.headers.add(view);
        mAdapter.notifyDataSetChanged();
    }

    public void initConversation(String targetId, Conversation.ConversationType conversationType, Bundle bundle) {
        mTargetId = targetId;
        mConversationType = conversationType;
    }

    /** Null until the fragment's view exists. */
    public RongExtension getRongExtension() {
        return mRongExtension;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        mList = new RecyclerView(context);
        mList.setLayoutManager(new LinearLayoutManager(context));
        mList.setAdapter(mAdapter);
        mRongExtension = new RongExtension(context);
        root.addView(mList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(mRongExtension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mTargetId == null) {
            Intent intent = requireActivity().getIntent();
            mTargetId = intent.getStringExtra("targetId");
            String typeName = intent.getStringExtra("ConversationType");
            for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
                if (type.getName().equals(typeName)) {
                    mConversationType = type;
                }
            }
        }
        mRongExtension.bindToConversation(this, mConversationType, mTargetId);
        IMCenter.getInstance().addChangeObserver(refresh);
        loadMessages();
    }

    @Override
    public void onResume() {
        super.onResume();
        IMCenter.getInstance().setOpenConversation(mConversationType, mTargetId);
        RongIMClient.getInstance().clearMessagesUnreadStatus(mConversationType, mTargetId, null);
    }

    @Override
    public void onPause() {
        IMCenter.getInstance().setOpenConversation(null, null);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        IMCenter.getInstance().removeChangeObserver(refresh);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mRongExtension.onActivityPluginResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mRongExtension.onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    private void loadMessages() {
        // This fetches the whole history in one call and rebuilds every row on each store change,
        // while the real kit loads history page by page as the user scrolls.
        RongIMClient.getInstance().getHistoryMessages(mConversationType, mTargetId, null, -1, Integer.MAX_VALUE, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                if (getView() == null) {
                    return;
                }
                List<Message> oldestFirst = new ArrayList<>(messages);
                Collections.reverse(oldestFirst);
                mAdapter.messages.clear();
                mAdapter.messages.addAll(oldestFirst);
                mAdapter.notifyDataSetChanged();
                mList.scrollToPosition(mAdapter.getItemCount() - 1);
                if (isResumed()) {
                    RongIMClient.getInstance().clearMessagesUnreadStatus(mConversationType, mTargetId, null);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private static class MessageHolder extends RecyclerView.ViewHolder {
        final ImageView portrait;
        final TextView text;
        final ImageView image;

        MessageHolder(View itemView, ImageView portrait, TextView text, ImageView image) {
            super(itemView);
            this.portrait = portrait;
            this.text = text;
            this.image = image;
        }
    }

    /** Header rows first (view type HEADER + index), then one row a message (SENT or RECEIVED). */
    private class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int SENT = 1;
        private static final int RECEIVED = 2;
        private static final int HEADER = 1000;
        final List<View> headers = new ArrayList<>();
        final List<Message> messages = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) {
                return HEADER + position;
            }
            return messages.get(position - headers.size()).getMessageDirection() == Message.MessageDirection.SEND ? SENT : RECEIVED;
        }

        @Override
        public int getItemCount() {
            return headers.size() + messages.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            if (viewType >= HEADER) {
                FrameLayout holder = new FrameLayout(context);
                holder.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(holder) {
                };
            }
            boolean sent = viewType == SENT;
            LinearLayout row = new LinearLayout(context);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setGravity(sent ? Gravity.END : Gravity.START);
            int gap = dp(context, 8);
            row.setPadding(gap, gap, gap, gap);
            ImageView portrait = new ImageView(context);
            LinearLayout bubble = new LinearLayout(context);
            bubble.setBackgroundColor(sent ? Color.parseColor("#FF95EC69") : Color.WHITE);
            bubble.setPadding(gap, gap, gap, gap);
            TextView text = new TextView(context);
            text.setTextColor(Color.BLACK);
            ImageView image = new ImageView(context);
            image.setAdjustViewBounds(true);
            image.setMaxHeight(dp(context, 160));
            image.setMaxWidth(dp(context, 160));
            bubble.addView(text);
            bubble.addView(image);
            LinearLayout.LayoutParams portraitParams = new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40));
            LinearLayout.LayoutParams bubbleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bubbleParams.leftMargin = gap;
            bubbleParams.rightMargin = gap;
            if (sent) {
                row.addView(bubble, bubbleParams);
                row.addView(portrait, portraitParams);
            } else {
                row.addView(portrait, portraitParams);
                row.addView(bubble, bubbleParams);
            }
            return new MessageHolder(row, portrait, text, image);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (position < headers.size()) {
                FrameLayout frame = (FrameLayout) holder.itemView;
                View header = headers.get(position);
                if (header.getParent() != frame) {
                    if (header.getParent() != null) {
                        ((ViewGroup) header.getParent()).removeView(header);
                    }
                    frame.removeAllViews();
                    frame.addView(header);
                }
                return;
            }
            final Message message = messages.get(position - headers.size());
            MessageHolder row = (MessageHolder) holder;
            final Context context = row.itemView.getContext();
            final String senderId = message.getSenderUserId();
            UserInfo sender = RongUserInfoManager.getInstance().getUserInfo(senderId);
            final UserInfo user = sender != null ? sender : new UserInfo(senderId, null, null);
            String portrait = user.getPortraitUri() != null ? user.getPortraitUri().toString() : null;
            RongConfigCenter.featureConfig().getKitImageEngine().loadConversationPortrait(context, portrait, row.portrait, message);

            if (message.getContent() instanceof ImageMessage) {
                row.text.setVisibility(View.GONE);
                row.image.setVisibility(View.VISIBLE);
                Glide.with(context).load(((ImageMessage) message.getContent()).getThumbUri()).into(row.image);
            } else {
                String summary = IMCenter.getSummary(message.getContent());
                row.image.setVisibility(View.GONE);
                row.text.setVisibility(View.VISIBLE);
                row.text.setText(summary != null ? summary : "[" + message.getObjectName() + "]");
            }

            // Only portrait and bubble clicks reach the listener here, and onMessageLinkClick and
            // onReadReceiptStateClick are never called. With no listener, or a false return,
            // nothing happens in this stub, while the real kit then runs its own handling.
            row.portrait.setOnClickListener(v -> {
                ConversationClickListener listener = IMCenter.getConversationClickListener();
                if (listener != null) {
                    listener.onUserPortraitClick(context, mConversationType, user, mTargetId);
                }
            });
            row.portrait.setOnLongClickListener(v -> {
                ConversationClickListener listener = IMCenter.getConversationClickListener();
                return listener != null && listener.onUserPortraitLongClick(context, mConversationType, user, mTargetId);
            });
            View bubble = (View) row.text.getParent();
            bubble.setOnClickListener(v -> {
                ConversationClickListener listener = IMCenter.getConversationClickListener();
                if (listener != null) {
                    listener.onMessageClick(context, v, message);
                }
            });
            bubble.setOnLongClickListener(v -> {
                ConversationClickListener listener = IMCenter.getConversationClickListener();
                return listener != null && listener.onMessageLongClick(context, v, message);
            });
        }
    }
}
