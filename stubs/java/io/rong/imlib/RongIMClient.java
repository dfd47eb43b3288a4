/* Stand-in for RongCloud IM (IMLib, io.rong.imlib.RongIMClient), not the real SDK: an in-process IM for the one
 * logged-in user of this app. There is no IM server: conversations and messages live in memory, per user id, for
 * the life of the process (RongIM.init starts empty).
 *
 * Connect: any non-empty token connects. The user id is read from the token the server stand-in hands out,
 * "rc:<userId>:<signature>"; any other token is itself the user id. A second
 * connect while connected answers RC_CONNECTION_EXIST, an empty token RC_CONN_TOKEN_INCORRECT. Every callback runs
 * on the main thread (posted to the main looper).
 *
 * TEST ENTRY - the other side of a chat: RongIMClient.simulateIncoming(Message) is the one way another user, or the
 * server sending the app's QT:NOTIFY notifications (conversation SYSTEM / "system"), reaches the logged-in user.
 * Build the message with Message.obtain(targetId, type, content) (sender = targetId unless setSenderUserId says
 * otherwise). It is delivered on the main looper (idle it after the call): the body is encoded and rebuilt through
 * the class registered for its @MessageTag (registerMessageType), stored in its conversation (counted unread when
 * the tag says ISCOUNTED), passed to the kit's receive listeners (IMCenter: the app's listener, then the
 * notification interceptor) and the unread observers are told. Messages that arrive while nobody is connected wait
 * and are delivered (offline = true) right after the next connect. What the user sends is stored the same way
 * and can be read back with getHistoryMessages (objectName null = any type). */
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.location.message.LocationMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RongIMClient {
    private static final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<>();
    private static RongIMClient instance = new RongIMClient();

    static {
        List<Class<? extends MessageContent>> builtIn = new ArrayList<>();
        builtIn.add(TextMessage.class);
        builtIn.add(ImageMessage.class);
        builtIn.add(LocationMessage.class);
        registerMessageType(builtIn);
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS,
        DATABASE_OPEN_ERROR
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT,
        RC_CONN_TOKEN_EXPIRE,
        RC_CONNECT_TIMEOUT,
        RC_CONNECTION_EXIST
    }

    public enum ErrorCode {
        /** Nobody is connected. */
        RC_NET_UNAVAILABLE
    }

    public abstract static class ConnectCallback {
        public abstract void onDatabaseOpened(DatabaseOpenStatus status);

        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OnReceiveMessageWrapperListener {
        /**
         * @param left    messages still to come in this batch (offline delivery after connect), else 0
         * @param offline true when the message waited for the user to connect
         */
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    /** One conversation of a user's store: all kept messages, oldest first, and the received ones not yet read. */
    private static class Record {
        final Conversation.ConversationType type;
        final String targetId;
        final List<Message> messages = new ArrayList<>();
        final List<Message> unread = new ArrayList<>();

        Record(Conversation.ConversationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }
    }

    private final Map<String, Map<String, Record>> stores = new HashMap<>();
    private final List<Message> pending = new ArrayList<>();
    private String currentUserId;
    private int nextMessageId = 1;
    private OnReceiveMessageWrapperListener receiveListener;
    private Runnable storeObserver;

    /** Called by RongIM.init: a new, empty IM (a new process of the app). */
    public static void init(Context context, String appKey) {
        // context and appKey are ignored here, unlike the SDK, which sets itself up for that app
        // key.
        instance = new RongIMClient();
    }

    public static RongIMClient getInstance() {
        return instance;
    }

    /** Message bodies of these classes can be received; each needs @MessageTag and a public (byte[]) constructor. */
    public static void registerMessageType(List<Class<? extends MessageContent>> classes) {
        for (Class<? extends MessageContent> type : classes) {
            MessageTag tag = type.getAnnotation(MessageTag.class);
            if (tag == null) {
                throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
            }
            synchronized (messageTypes) {
                messageTypes.put(tag.value(), type);
            }
        }
    }

    public static void connect(String token, final ConnectCallback callback) {
        final RongIMClient client = instance;
        if (TextUtils.isEmpty(token)) {
            post(() -> callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT));
            return;
        }
        if (client.currentUserId != null) {
            post(() -> callback.onError(ConnectionErrorCode.RC_CONNECTION_EXIST));
            return;
        }
        String[] parts = token.split(":");
        final String userId = parts.length == 3 && parts[0].equals("rc") ? parts[1] : token;
        client.currentUserId = userId;
        post(() -> {
            callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
            callback.onSuccess(userId);
            client.deliverPending();
        });
        client.changed();
    }

    /**
     * TEST ENTRY: a message from the other side (another user, or the server's QT:NOTIFY notifications in
     * (SYSTEM, "system")) arrives for the logged-in user. See the top of this file. Safe from any thread.
     */
    public static void simulateIncoming(final Message message) {
        post(() -> {
            RongIMClient client = instance;
            if (client.currentUserId == null) {
                client.pending.add(message);
            } else {
                client.deliver(message, 0, false);
            }
        });
    }

    /** The id the user connected with, null when nobody is connected. */
    public String getCurrentUserId() {
        return currentUserId;
    }

    /** Disconnects; the user's conversations stay for the next connect with the same id. */
    public void logout() {
        currentUserId = null;
        changed();
    }

    /** Stand-in plumbing: the kit (IMCenter) takes every received message here. */
    public void setOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        receiveListener = listener;
    }

    /** Stand-in plumbing: run on the main thread after conversations, messages or unread counts change. */
    public void setOnStoreChangedListener(Runnable observer) {
        storeObserver = observer;
    }

    /**
     * pushContent and pushData are ignored; the SDK uses them for the push notification shown
     * while the receiver is offline.
     */
    public void sendMessage(final Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        if (currentUserId == null) {
            post(() -> {
                if (callback != null) {
                    callback.onError(message, ErrorCode.RC_NET_UNAVAILABLE);
                }
            });
            return;
        }
        MessageTag tag = tagOf(message.getContent());
        message.setMessageId(nextMessageId++);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSenderUserId(currentUserId);
        message.setSentTime(System.currentTimeMillis());
        message.setObjectName(tag.value());
        store(message, tag, false);
        post(() -> {
            if (callback != null) {
                callback.onAttached(message);
                callback.onSuccess(message);
            }
        });
        changed();
    }

    /** There is no other side here to show a typing state to, so nothing is sent. */
    public void sendTypingStatus(Conversation.ConversationType type, String targetId, String typingContentType) {
    }

    /**
     * Newest first, at most count messages older than oldestMessageId (-1 or 0: from the newest) of the given
     * object name (null: any).
     */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, String objectName, int oldestMessageId, int count, final ResultCallback<List<Message>> callback) {
        if (currentUserId == null) {
            post(() -> callback.onError(ErrorCode.RC_NET_UNAVAILABLE));
            return;
        }
        final List<Message> result = new ArrayList<>();
        Record record = store().get(key(type, targetId));
        if (record != null) {
            for (int i = record.messages.size() - 1; i >= 0 && result.size() < count; i--) {
                Message message = record.messages.get(i);
                if (oldestMessageId > 0 && message.getMessageId() >= oldestMessageId) {
                    continue;
                }
                if (objectName == null || objectName.equals(message.getObjectName())) {
                    result.add(message);
                }
            }
        }
        post(() -> callback.onSuccess(result));
    }

    /** The conversations of the given types, latest activity first. */
    public void getConversationList(final ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        if (currentUserId == null) {
            post(() -> callback.onError(ErrorCode.RC_NET_UNAVAILABLE));
            return;
        }
        final List<Conversation> result = new ArrayList<>();
        for (Record record : store().values()) {
            if (!contains(types, record.type)) {
                continue;
            }
            Message latest = record.messages.get(record.messages.size() - 1);
            Conversation conversation = new Conversation();
            conversation.setConversationType(record.type);
            conversation.setTargetId(record.targetId);
            conversation.setUnreadMessageCount(record.unread.size());
            conversation.setLatestMessage(latest.getContent());
            conversation.setSentTime(timeOf(latest));
            result.add(conversation);
        }
        Collections.sort(result, (a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        post(() -> callback.onSuccess(result));
    }

    /** Unread messages over all conversations of the given types (0 when nobody is connected). */
    public int getUnreadCount(Conversation.ConversationType... types) {
        int count = 0;
        if (currentUserId != null) {
            for (Record record : store().values()) {
                if (contains(types, record.type)) {
                    count += record.unread.size();
                }
            }
        }
        return count;
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, final ResultCallback<Boolean> callback) {
        clearUnread(type, targetId, Long.MAX_VALUE);
        if (callback != null) {
            post(() -> callback.onSuccess(true));
        }
    }

    /** Marks read the messages of the conversation received at or before timestamp. */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, long timestamp, final OperationCallback callback) {
        clearUnread(type, targetId, timestamp);
        if (callback != null) {
            post(callback::onSuccess);
        }
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, final ResultCallback<Boolean> callback) {
        if (currentUserId != null && store().remove(key(type, targetId)) != null) {
            changed();
        }
        if (callback != null) {
            post(() -> callback.onSuccess(true));
        }
    }

    public void clearConversations(final ResultCallback<Boolean> callback, Conversation.ConversationType... types) {
        if (currentUserId != null) {
            Iterator<Record> records = store().values().iterator();
            while (records.hasNext()) {
                if (contains(types, records.next().type)) {
                    records.remove();
                }
            }
            changed();
        }
        if (callback != null) {
            post(() -> callback.onSuccess(true));
        }
    }

    private void clearUnread(Conversation.ConversationType type, String targetId, long timestamp) {
        Record record = currentUserId == null ? null : store().get(key(type, targetId));
        if (record == null) {
            return;
        }
        boolean cleared = false;
        Iterator<Message> unread = record.unread.iterator();
        while (unread.hasNext()) {
            if (unread.next().getReceivedTime() <= timestamp) {
                unread.remove();
                cleared = true;
            }
        }
        if (cleared) {
            changed();
        }
    }

    private void deliverPending() {
        List<Message> messages = new ArrayList<>(pending);
        pending.clear();
        for (int i = 0; i < messages.size(); i++) {
            deliver(messages.get(i), messages.size() - 1 - i, true);
        }
    }

    /** The body goes through encode() and the registered class's (byte[]) constructor, as if it came over the wire. */
    private void deliver(Message incoming, int left, boolean offline) {
        MessageTag tag = tagOf(incoming.getContent());
        Class<? extends MessageContent> type;
        synchronized (messageTypes) {
            type = messageTypes.get(tag.value());
        }
        // The SDK hands an unregistered type to the app as an UnknownMessage; this stub throws
        // instead.
        if (type == null) {
            throw new IllegalArgumentException("message type " + tag.value() + " is not registered");
        }
        MessageContent content;
        try {
            content = type.getConstructor(byte[].class).newInstance((Object) incoming.getContent().encode());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot decode " + tag.value() + " with " + type.getName(), e);
        }
        long now = System.currentTimeMillis();
        Message message = Message.obtain(incoming.getTargetId(), incoming.getConversationType(), content);
        message.setMessageId(nextMessageId++);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setSenderUserId(incoming.getSenderUserId() != null ? incoming.getSenderUserId() : incoming.getTargetId());
        message.setObjectName(tag.value());
        message.setSentTime(incoming.getSentTime() != 0 ? incoming.getSentTime() : now);
        message.setReceivedTime(now);
        store(message, tag, true);
        if (receiveListener != null) {
            // hasPackage is always false here; the SDK passes true while more offline messages
            // still wait on its server.
            receiveListener.onReceived(message, left, false, offline);
        }
        changed();
    }

    private void store(Message message, MessageTag tag, boolean incoming) {
        if ((tag.flag() & MessageTag.ISPERSISTED) == 0) {
            return;
        }
        Map<String, Record> store = store();
        String key = key(message.getConversationType(), message.getTargetId());
        Record record = store.get(key);
        if (record == null) {
            record = new Record(message.getConversationType(), message.getTargetId());
            store.put(key, record);
        }
        record.messages.add(message);
        if (incoming && (tag.flag() & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED) {
            record.unread.add(message);
        }
    }

    private Map<String, Record> store() {
        Map<String, Record> store = stores.get(currentUserId);
        if (store == null) {
            store = new LinkedHashMap<>();
            stores.put(currentUserId, store);
        }
        return store;
    }

    private void changed() {
        if (storeObserver != null) {
            post(storeObserver);
        }
    }

    private static MessageTag tagOf(MessageContent content) {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(content.getClass().getName() + " has no @MessageTag");
        }
        return tag;
    }

    private static long timeOf(Message message) {
        return message.getMessageDirection() == Message.MessageDirection.SEND ? message.getSentTime() : message.getReceivedTime();
    }

    private static boolean contains(Conversation.ConversationType[] types, Conversation.ConversationType type) {
        for (Conversation.ConversationType t : types) {
            if (t == type) {
                return true;
            }
        }
        return false;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + "/" + targetId;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
