/*
 * Drives the chat tab of the main screen against the test server and the IM client. Setup signs
 * in, takes an IM token from the server's reply and connects with it. It then opens the chat tab
 * and digs the conversation RecyclerView out of the nested fragments. Each test feeds in an
 * incoming private text message with RongIMClient.simulateIncoming and polls until the list shows
 * the sender's row. The row helper lays the list out first, because a RecyclerView that has not
 * been laid out has no view holders to hand back.
 */
package com.valvatro.qtchat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.valvatro.qtchat.main.MainActivity;
import com.valvatro.qtchat.main.chat.ChatFragment;
import com.valvatro.qtchat.main.chat.message.MyConversationListFragment;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The chat tab's conversation list: another user's message shows with its unread count, "全部已读" clears them. */
public class ConversationListTest extends AppTestBase {
    private MainActivity main;
    private RecyclerView list;
    private String senderId;

    @Before
    public void openChatTab() {
        loginAs("13800000004", "北辰", 1);
        // Two phone numbers map to two server users: the signed-in one, whose token connects the
        // IM client, and the sender, whose message arrives.
        String me = server.userIdOfPhone("13800000004");
        senderId = server.userIdOfPhone("13800000001");
        // The token sits under data.rcToken in the server's JSON reply; if that path is absent,
        // setup throws.
        String token = GSON.fromJson(server.call(me, "rongCloud/findRcToken", null), JsonObject.class)
                .getAsJsonObject("data").get("rcToken").getAsString();
        connectIm(token);

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabview);
        // Index 3 is the chat tab. Idling the main looper lets the fragment transactions commit
        // before the fragments are searched.
        tabs.selectTab(tabs.getTabAt(3));
        shadowOf(getMainLooper()).idle();
        ChatFragment chat = null;
        // If several match, the last ChatFragment found is kept; if none matches, the assertion
        // below fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatFragment) {
                chat = (ChatFragment) f;
            }
        }
        assertNotNull(chat);
        MyConversationListFragment conversations = null;
        for (Fragment f : chat.getChildFragmentManager().getFragments()) {
            if (f instanceof MyConversationListFragment) {
                conversations = (MyConversationListFragment) f;
            }
        }
        assertNotNull(conversations);
        // The list is taken as the first child of the fragment's root view, so the cast breaks if
        // that layout puts something else first.
        list = (RecyclerView) ((ViewGroup) conversations.getView()).getChildAt(0);
    }

    private View row(int position) {
        // An exact 1080 by 1920 area gives the list a phone-sized space. Without this layout,
        // findViewHolderForAdapterPosition returns null and reading itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private View chatTabBadge() {
        TabLayout tabs = main.findViewById(R.id.tabview);
        // The unread badge lives in the tab's custom view, found through the tv_count id.
        return tabs.getTabAt(3).getCustomView().findViewById(R.id.tv_count);
    }

    private void receiveHello() {
        RongIMClient.simulateIncoming(Message.obtain(senderId, Conversation.ConversationType.PRIVATE, TextMessage.obtain("你好，认识一下")));
        // The message arrives asynchronously, so this is polled; it needs exactly one row, titled
        // with the sender's name.
        pumpUntil("the conversation row with the sender's name", () -> list.getAdapter().getItemCount() == 1
                && "小鹿同学".equals(text(row(0), R.id.rc_conversation_title)));
    }

    @Test
    public void messageFromAnotherUserShowsInTheListWithItsUnreadCount() {
        receiveHello();
        View row = row(0);
        assertEquals("你好，认识一下", text(row, R.id.rc_conversation_content));
        assertEquals(View.VISIBLE, row.findViewById(R.id.rc_conversation_unread).getVisibility());
        assertEquals("1", text(row, R.id.rc_conversation_unread_count));
        assertEquals(View.VISIBLE, chatTabBadge().getVisibility());
        assertEquals("1", ((TextView) chatTabBadge()).getText().toString());
    }

    @Test
    public void allReadClearsTheUnreadCounts() {
        receiveHello();
        main.findViewById(R.id.btn_more).performClick();
        shadowOf(getMainLooper()).idle(); // ButterKnife takes the next click only after the looper ran
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Clicking t1 in the most recent popup must clear the unread counts. The wait ends once
        // the row's unread badge is GONE.
        popup.getContentView().findViewById(R.id.t1).performClick();
        pumpUntil("the row without unread badge", () -> row(0).findViewById(R.id.rc_conversation_unread).getVisibility() == View.GONE);

        // Three views must agree: the IM client's total for private chats is 0, the tab badge is
        // hidden, and the conversation itself is still listed.
        assertEquals(0, RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE));
        assertEquals(View.GONE, chatTabBadge().getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
