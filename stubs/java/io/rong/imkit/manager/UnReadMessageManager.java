/* Stand-in for RongCloud IM (IMKit, io.rong.imkit.manager), not the real SDK: tells observers the unread total of
 * their conversation types, on the main thread, when added and whenever that total changes. */
package io.rong.imkit.manager;

import io.rong.imkit.IMCenter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.LinkedHashMap;
import java.util.Map;

public class UnReadMessageManager {
    private static UnReadMessageManager instance;

    private final IMCenter center;
    private final Map<IUnReadMessageObserver, Conversation.ConversationType[]> observers = new LinkedHashMap<>();
    private final Map<IUnReadMessageObserver, Integer> lastCounts = new LinkedHashMap<>();

    public interface IUnReadMessageObserver {
        void onCountChanged(int count);
    }

    private UnReadMessageManager(IMCenter center) {
        this.center = center;
        center.addChangeObserver(this::refresh);
    }

    public static UnReadMessageManager getInstance() {
        IMCenter center = IMCenter.getInstance();
        if (instance == null || instance.center != center) {
            instance = new UnReadMessageManager(center);
        }
        return instance;
    }

    public void addObserver(Conversation.ConversationType[] types, IUnReadMessageObserver observer) {
        observers.put(observer, types);
        int count = RongIMClient.getInstance().getUnreadCount(types);
        lastCounts.put(observer, count);
        observer.onCountChanged(count);
    }

    public void removeObserver(IUnReadMessageObserver observer) {
        observers.remove(observer);
        lastCounts.remove(observer);
    }

    private void refresh() {
        for (Map.Entry<IUnReadMessageObserver, Conversation.ConversationType[]> entry : new LinkedHashMap<>(observers).entrySet()) {
            int count = RongIMClient.getInstance().getUnreadCount(entry.getValue());
            Integer last = lastCounts.put(entry.getKey(), count);
            if (last == null || last != count) {
                entry.getKey().onCountChanged(count);
            }
        }
    }
}
