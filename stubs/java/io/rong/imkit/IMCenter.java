/* Stand-in for RongCloud IM (IMKit, io.rong.imkit.IMCenter), not the real SDK: the kit's hub over the in-process
 * IM (io.rong.imlib.RongIMClient). Every received message (RongIMClient.simulateIncoming is the test entry) passes
 * here: first to the app's receive listeners, then - unless a listener returned true, the message is not counted,
 * or its chat is the one on screen - to the notification interceptor of RongConfigCenter.notificationConfig():
 * isNotificationIntercepted, isHighPriorityMessage, onRegisterChannel (channel "rc_notification_id"), and for
 * text/image/location messages onPendingIntent, then a notification that opens the chat is posted (in foreground
 * too). The kit's screens and UnReadMessageManager follow store changes through addChangeObserver. */
package io.rong.imkit;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.notification.DefaultInterceptor;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.location.message.LocationMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class IMCenter {
    private static IMCenter instance;
    private static ConversationClickListener conversationClickListener;

    private final Context context;
    private final List<RongIMClient.OnReceiveMessageWrapperListener> receiveListeners = new ArrayList<>();
    private final List<Runnable> changeObservers = new ArrayList<>();
    private Conversation.ConversationType openType;
    private String openTargetId;

    private IMCenter(Context context) {
        this.context = context;
        RongIMClient.getInstance().setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                boolean handled = false;
                for (RongIMClient.OnReceiveMessageWrapperListener listener : new ArrayList<>(receiveListeners)) {
                    handled |= listener.onReceived(message, left, hasPackage, offline);
                }
                if (!handled) {
                    showNotification(message);
                }
                return handled;
            }
        });
        RongIMClient.getInstance().setOnStoreChangedListener(this::notifyChanged);
    }

    /** Called by RongIM.init, after RongIMClient.init. */
    public static void init(Application application) {
        instance = new IMCenter(application);
    }

    public static IMCenter getInstance() {
        if (instance == null) {
            instance = new IMCenter(null);
        }
        return instance;
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public static ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    public void addOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        receiveListeners.add(listener);
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().removeConversation(type, targetId, callback);
    }

    public void clearConversations(RongIMClient.ResultCallback<Boolean> callback, Conversation.ConversationType... types) {
        RongIMClient.getInstance().clearConversations(callback, types);
    }

    /** Stand-in plumbing: runs on the main thread after the store or the user info cache changed. */
    public void addChangeObserver(Runnable observer) {
        changeObservers.add(observer);
    }

    public void removeChangeObserver(Runnable observer) {
        changeObservers.remove(observer);
    }

    public void notifyChanged() {
        for (Runnable observer : new ArrayList<>(changeObservers)) {
            observer.run();
        }
    }

    /** Stand-in plumbing: the chat on screen (ConversationFragment between onResume and onPause), or nulls. */
    public void setOpenConversation(Conversation.ConversationType type, String targetId) {
        openType = type;
        openTargetId = targetId;
    }

    /** Stand-in plumbing: the one-line text of a message body for lists and notifications, null for other types. */
    public static String getSummary(MessageContent content) {
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        } else if (content instanceof ImageMessage) {
            return "[图片]";
        } else if (content instanceof LocationMessage) {
            return "[位置] " + ((LocationMessage) content).getPoi();
        }
        return null;
    }

    private void showNotification(Message message) {
        MessageTag tag = message.getContent().getClass().getAnnotation(MessageTag.class);
        if (context == null || (tag.flag() & MessageTag.ISCOUNTED) != MessageTag.ISCOUNTED) {
            return;
        }
        if (message.getConversationType() == openType && message.getTargetId().equals(openTargetId)) {
            return;
        }
        DefaultInterceptor interceptor = RongConfigCenter.notificationConfig().getInterceptor();
        if (interceptor.isNotificationIntercepted(message)) {
            return;
        }
        boolean high = interceptor.isHighPriorityMessage(message);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = "rc_notification_id";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "聊天消息",
                    high ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT);
            channel = interceptor.onRegisterChannel(channel);
            manager.createNotificationChannel(channel);
            channelId = channel.getId();
        }
        String summary = getSummary(message.getContent());
        if (summary == null) {
            return;
        }
        Intent intent = new Intent(context, RouteUtils.getActivity(RouteUtils.RongActivityType.ConversationActivity));
        intent.putExtra("ConversationType", message.getConversationType().getName().toLowerCase());
        intent.putExtra("targetId", message.getTargetId());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, message.getMessageId(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        pendingIntent = interceptor.onPendingIntent(pendingIntent, intent);
        UserInfo sender = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
        String title = sender != null && sender.getName() != null ? sender.getName()
                : context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)
                .setContentText(summary)
                .setSmallIcon(icon)
                .setWhen(message.getReceivedTime())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify((message.getConversationType().getName() + message.getTargetId()).hashCode(), builder.build());
    }
}
