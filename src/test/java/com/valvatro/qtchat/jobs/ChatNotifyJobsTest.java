/*
 * Drives the app's chat and notification screens under Robolectric, one scenario per test, against
 * the test server and simulated IM client inherited from the base class. Each test logs in
 * (through loginWithIm when IM history or incoming messages matter, otherwise loginAs), opens an
 * activity, pumps the main looper until a condition holds, then checks views, the IM history,
 * started intents or posted notifications. Private helpers share the repeated steps: opening a
 * private chat, typing and sending through the kit's input bar, finding a TextView by its exact
 * text, selecting a bottom tab, and pushing a notification message into the system conversation.
 * In the notification tests, switches must be set before messages are simulated, since each
 * message is handled as it arrives.
 */
package com.valvatro.qtchat.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.valvatro.qtchat.AppTestBase;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.conversation.MyConversationActivity;
import com.valvatro.qtchat.conversation.QTNotificationMessage;
import com.valvatro.qtchat.conversation.SystemConversationActivity;
import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.main.MainActivity;
import com.valvatro.qtchat.main.chat.ChatFragment;
import com.valvatro.qtchat.main.chat.notification.NotificationFragment;
import com.valvatro.qtchat.main.chat.notification.comment.CommentNotifyActivity;
import com.valvatro.qtchat.main.chat.notification.praise.PraiseNotifyActivity;
import com.valvatro.qtchat.main.chat.notification.system.SystemNotifyActivity;
import com.valvatro.qtchat.main.dynamic.detail.DynamicDetailActivity;
import com.valvatro.qtchat.main.mine.MineFragment;
import com.valvatro.qtchat.model.response.CustomServiceInfoResponse;
import com.valvatro.qtchat.person.PersonActivity;
import com.valvatro.qtchat.splash.SplashActivity;

import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.location.message.LocationMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs J31-J38: private, location and customer-service chat; the notification summary, lists and IM notifications. */
public class ChatNotifyJobsTest extends AppTestBase {
    /**
     * The two fixed test accounts serve both for logging in and, through id(...), as chat targets
     * and senders of likes and comments.
     */
    private static final String WOMAN = "13800000001"; // 小鹿同学, author of d1
    private static final String MAN = "13800000004"; // 北辰

    /** Logs in (as the login screens do) and connects the IM as that user; answers the user id. */
    private String loginWithIm(String phone, String nick, int sex) {
        // Tests that read IM history or receive simulated IM messages go through this helper. The
        // list-screen and no-service-info tests call loginAs alone.
        loginAs(phone, nick, sex);
        LoginUserInfo.updateAccostShowTime();
        connectIm(id(phone));
        return id(phone);
    }

    /** The TextView inside view showing exactly this text, or null. */
    private static TextView showing(View view, String text) {
        // Depth-first search: the view itself is checked before its children, and children in
        // index order, so the first match found is returned. For example, the VIP test searches a
        // dialog's decor view for its prompt text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = showing(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Fills the kit's text box and clicks its send button, then idles the main looper so the sent
     * message is in the history before the caller reads history(...).get(0).
     */
    private static void typeAndSend(ConversationFragment chat, String words) {
        View input = chat.getRongExtension();
        ((EditText) input.findViewById(R.id.edit_btn)).setText(words);
        input.findViewById(R.id.input_panel_send_btn).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Each private-chat test opens the screen through here, with only the target id and the
     * conversation type string as extras.
     */
    private MyConversationActivity openChatWith(String targetId) {
        return open(MyConversationActivity.class, intent(MyConversationActivity.class)
                .putExtra("targetId", targetId).putExtra("ConversationType", "private"));
    }

    @Test
    public void j31PrivateChatShowsThePersonAndSends() {
        loginWithIm(WOMAN, "小鹿同学", 0);
        String target = id(MAN);
        MyConversationActivity chat = openChatWith(target);
        // The name arrives only after the detail request answers, so the test pumps until it shows
        // rather than checking right after opening.
        pumpUntil("the person's detail", () -> "北辰".equals(text(chat.getWindow().getDecorView(), R.id.tv_name)));
        ConversationFragment conversation = fragment(chat.getSupportFragmentManager(), ConversationFragment.class);
        // The kit's list holds the header in a frame of its own.
        View header = ((ViewGroup) row((RecyclerView) ((ViewGroup) conversation.getView()).getChildAt(0), 0)).getChildAt(0);
        // The age in front of 岁 is not fixed by the test data, so only the tail after it is
        // compared; the actual text is the failure message.
        assertTrue(text(header, R.id.tv_sex_age_profession_height), text(header, R.id.tv_sex_age_profession_height).endsWith("岁｜程序员｜180cm"));

        typeAndSend(conversation, "你好呀");
        // Nothing else was sent in this conversation during the test, so index 0 is the message
        // just typed.
        Message sent = history(Conversation.ConversationType.PRIVATE, target).get(0);
        assertEquals("你好呀", ((TextMessage) sent.getContent()).getContent());
        assertEquals(Message.MessageDirection.SEND, sent.getMessageDirection());

        header.performClick();
        // Tapping the header opens the person screen for the chat target.
        assertEquals(target, pumpUntilStarted(PersonActivity.class).getStringExtra("intent_user_id"));
    }

    @Test
    public void j31ManWithoutVipIsAskedForVip() {
        // A fresh account with sex 1 has no VIP, and the prompt dialog is already up when opening
        // returns, so no pumping is needed.
        loginWithIm("13900000031", "阿明", 1);
        openChatWith(id(MAN));
        Dialog asked = ShadowDialog.getLatestDialog();
        assertNotNull(asked);
        assertNotNull(showing(asked.getWindow().getDecorView(), "请先获取VIP才能继续搭讪哦～"));
    }

    @Test
    public void j31ChatOpensWithoutThePersonWhenTheDetailCannotBeHad() {
        loginWithIm(WOMAN, "小鹿同学", 0);
        // The next mine/detail request fails, and its status shows as a toast. The chat must still
        // load and still send without the person's details.
        server.failNext("mine/detail");
        MyConversationActivity chat = openChatWith(id(MAN));
        pumpUntil("the chat", () -> !chat.getSupportFragmentManager().getFragments().isEmpty());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("HTTP 503"));
        typeAndSend(fragment(chat.getSupportFragmentManager(), ConversationFragment.class), "在吗");
        assertEquals("在吗", ((TextMessage) history(Conversation.ConversationType.PRIVATE, id(MAN)).get(0).getContent()).getContent());
    }

    @Test
    public void j31ChatWithAMissingUserCloses() {
        loginWithIm(WOMAN, "小鹿同学", 0);
        // No user has this id, so the screen finishes itself once the lookup answers.
        MyConversationActivity chat = openChatWith("99999");
        pumpUntil("the chat closed", chat::isFinishing);
    }

    @Test
    public void j32SendALocationInChat() {
        loginWithIm(WOMAN, "小鹿同学", 0);
        String target = id(MAN);
        // Granted before the chat opens, so the location entry is reached without any permission
        // prompt in the way.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_PHONE_STATE);
        MyConversationActivity chat = openChatWith(target);
        pumpUntil("the chat", () -> !chat.getSupportFragmentManager().getFragments().isEmpty());
        ConversationFragment conversation = fragment(chat.getSupportFragmentManager(), ConversationFragment.class);
        View input = conversation.getRongExtension();
        // The add button opens the extension board. The label 位置 sits inside the plugin item, and
        // its parent is the clickable view.
        input.findViewById(R.id.input_panel_add_btn).performClick();
        ((View) showing(input.findViewById(R.id.rc_ext_board_container), "位置").getParent()).performClick();

        // The map picker is not run. The test answers its request directly with coordinates, a
        // place name and a thumbnail URL, and the idle that follows lets the chat send the
        // location message.
        ShadowActivity.IntentForResult map = shadowOf(chat).getNextStartedActivityForResult();
        assertNotNull(map);
        shadowOf(chat).receiveResult(map.intent, Activity.RESULT_OK, new Intent().putExtra("lat", 22.54).putExtra("lng", 114.06)
                .putExtra("poi", "深圳市民中心").putExtra("thumb", "http://127.0.0.1/map.png"));
        shadowOf(getMainLooper()).idle();
        LocationMessage sent = (LocationMessage) history(Conversation.ConversationType.PRIVATE, target).get(0).getContent();
        assertEquals("深圳市民中心", sent.getPoi());
        // The tolerance of 1e-9 checks that the latitude passes through unchanged.
        assertEquals(22.54, sent.getLat(), 1e-9);
    }

    /** MainActivity showing the given bottom tab. */
    private MainActivity openMainTab(int tab) {
        // Selecting by index and then idling attaches that tab's fragment before the caller looks
        // it up. Here tab 4 holds MineFragment and tab 3 holds ChatFragment.
        MainActivity main = open(MainActivity.class, intent(MainActivity.class));
        TabLayout tabs = main.findViewById(R.id.tabview);
        tabs.selectTab(tabs.getTabAt(tab));
        shadowOf(getMainLooper()).idle();
        return main;
    }

    @Test
    public void j33CustomerServiceChat() {
        loginWithIm(WOMAN, "小鹿同学", 0);
        MainActivity main = openMainTab(4);
        click(fragment(main.getSupportFragmentManager(), MineFragment.class).getView().findViewById(R.id.ll_customer_service));
        // The started intent is captured, not run, so the test opens the service screen itself
        // with that same intent.
        Intent intent = pumpUntilStarted(SystemConversationActivity.class);
        SystemConversationActivity service = open(SystemConversationActivity.class, intent);
        assertEquals("客服中心", text(service.getWindow().getDecorView(), R.id.tv_title));
        // CUSTOM_SERVICE_INFO is static state that the screen fills from its intent, so it is read
        // after opening.
        assertEquals("客服小秋", SystemConversationActivity.CUSTOM_SERVICE_INFO.getName());
        ConversationFragment conversation = fragment(service.getSupportFragmentManager(), ConversationFragment.class);
        // The add button is hidden in the service chat, so no extension plugins such as location
        // can be sent to the service.
        assertEquals(View.GONE, conversation.getRongExtension().findViewById(R.id.input_panel_add_btn).getVisibility());

        typeAndSend(conversation, "怎么开通会员？");
        String serviceId = SystemConversationActivity.CUSTOM_SERVICE_INFO.getUserId();
        assertEquals("怎么开通会员？", ((TextMessage) history(Conversation.ConversationType.PRIVATE, serviceId).get(0).getContent()).getContent());
    }

    @Test
    public void j33ServiceWithoutAvatarOpensItsChat() {
        loginWithIm(WOMAN, "小鹿同学", 0);
        // Built by hand with no portrait set, to show that a service without an avatar still gets
        // its conversation fragment.
        CustomServiceInfoResponse info = new CustomServiceInfoResponse();
        info.setUserId("service_1");
        info.setNickName("客服小秋");
        SystemConversationActivity service = open(SystemConversationActivity.class,
                intent(SystemConversationActivity.class).putExtra("info", info));
        assertNull(SystemConversationActivity.CUSTOM_SERVICE_INFO.getPortraitUri());
        assertNotNull(fragment(service.getSupportFragmentManager(), ConversationFragment.class));
    }

    @Test
    public void j33NoServiceInfoClosesTheScreen() {
        loginAs(WOMAN, "小鹿同学", 0);
        // As on a device, a screen finished in onCreate gets no onResume.
        SystemConversationActivity service = Robolectric.buildActivity(SystemConversationActivity.class, intent(SystemConversationActivity.class)).create().get();
        // No info extra is given, so the screen shows this toast and finishes during create.
        assertEquals("获取客服信息失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(service.isFinishing());
    }

    /** What the server sends through the IM for a notification: a QT:NOTIFY message in the system chat. */
    private static void notifyByIm(int type, String content) {
        // Built by plain concatenation, so content must hold no quotes or backslashes; the tests
        // pass plain text. The message comes from target system in the SYSTEM conversation, and
        // the idle lets listeners handle it before the caller checks.
        String json = "{\"notifyType\":" + type + ",\"content\":\"" + content + "\",\"avatar\":\"\"}";
        RongIMClient.simulateIncoming(Message.obtain("system", Conversation.ConversationType.SYSTEM,
                new QTNotificationMessage(json.getBytes(StandardCharsets.UTF_8))));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void j34NotificationSummaryShowsTheLatestOfEachKind() {
        // The asserts fix the mapping: type 2 fills the system row, 3 the dynamic row, 5 the
        // comment row, and 7 the like row, which stays GONE until such a message arrives. Two
        // type-3 messages show that the later one replaces the earlier.
        loginWithIm(WOMAN, "小鹿同学", 0);
        MainActivity main = openMainTab(3);
        ChatFragment chat = fragment(main.getSupportFragmentManager(), ChatFragment.class);
        View summary = fragment(chat.getChildFragmentManager(), NotificationFragment.class).getView();

        notifyByIm(2, "系统维护通知");
        notifyByIm(3, "旧的点赞");
        notifyByIm(3, "北辰赞了你的动态");
        notifyByIm(5, "北辰评论了你的动态");
        // The test waits on the last of the four messages, then checks the earlier rows directly.
        pumpUntil("the summary", () -> "北辰评论了你的动态".equals(text(summary, R.id.tv_comment_content)));
        assertEquals("系统维护通知", text(summary, R.id.tv_system_content));
        assertEquals("北辰赞了你的动态", text(summary, R.id.tv_dynamic_content));
        assertEquals(View.GONE, summary.findViewById(R.id.cl_like_notification).getVisibility());
        notifyByIm(7, "有人喜欢了你");
        pumpUntil("the like row", () -> summary.findViewById(R.id.cl_like_notification).getVisibility() == View.VISIBLE);
        assertEquals("有人喜欢了你", text(summary, R.id.tv_like_content));

        // The dynamic row, fed by type 3, opens the praise list.
        click(summary.findViewById(R.id.cl_dynamic_notification));
        assertNotNull(pumpUntilStarted(PraiseNotifyActivity.class));
    }

    @Test
    public void j35SystemNotificationsList() {
        loginAs(WOMAN, "小鹿同学", 0);
        // The notice is created on the server before the screen opens, and the list is fetched by
        // request, so no IM connection is made here.
        server.sendNotification(id(WOMAN), "系统维护", "今晚十点停机维护一小时");
        SystemNotifyActivity screen = open(SystemNotifyActivity.class, intent(SystemNotifyActivity.class));
        RecyclerView list = screen.findViewById(R.id.rl);
        pumpUntil("the notice", () -> row(list, 0).findViewById(R.id.tv_title) != null);
        assertEquals("系统维护", text(row(list, 0), R.id.tv_title));
        assertEquals("今晚十点停机维护一小时", text(row(list, 0), R.id.tv_content));
    }

    @Test
    public void j36PraiseNotificationsOpenTheDynamic() {
        // The second user likes d1 through the server before the author logs in, giving her
        // exactly one praise row.
        server.call(id(MAN), "dynamic/updateLike", "{\"dynamicId\":\"d1\",\"status\":1}");
        loginAs(WOMAN, "小鹿同学", 0);
        PraiseNotifyActivity screen = open(PraiseNotifyActivity.class, intent(PraiseNotifyActivity.class));
        RecyclerView list = screen.findViewById(R.id.rl);
        pumpUntil("the praise", () -> row(list, 0).findViewById(R.id.tv_name) != null);
        assertEquals("北辰", text(row(list, 0), R.id.tv_name));

        row(list, 0).performClick();
        // Tapping the praise row opens that dynamic's detail by id.
        assertEquals("d1", pumpUntilStarted(DynamicDetailActivity.class).getStringExtra("intent_dynamic_id"));
    }

    @Test
    public void j37CommentNotificationsOpenTheCommenter() {
        // A top-level comment (level 1, parent "0") on d1 made by the second user.
        server.call(id(MAN), "dynamic/comment", "{\"dynamicId\":\"d1\",\"level\":1,\"parentId\":\"0\",\"content\":\"真好看\"}");
        loginAs(WOMAN, "小鹿同学", 0);
        CommentNotifyActivity screen = open(CommentNotifyActivity.class, intent(CommentNotifyActivity.class));
        RecyclerView list = screen.findViewById(R.id.rl);
        pumpUntil("the comment", () -> row(list, 0).findViewById(R.id.tv_name) != null);
        assertEquals("北辰", text(row(list, 0), R.id.tv_name));
        assertEquals("真好看", text(row(list, 0), R.id.tv_content));

        // The avatar view, not the whole row, opens the commenter's profile.
        row(list, 0).findViewById(R.id.iv).performClick();
        assertEquals(id(MAN), pumpUntilStarted(PersonActivity.class).getStringExtra("intent_user_id"));
    }

    @Test
    public void j37AFailedPageOfCommentsIsAskedAgain() {
        // Twenty-one comments fill one page of 20 and leave one for the next page. The base-class
        // check is given the list, the paging endpoint and the total of 21.
        for (int i = 0; i < 21; i++) {
            server.call(id(MAN), "dynamic/comment", "{\"dynamicId\":\"d1\",\"level\":1,\"parentId\":\"0\",\"content\":\"评论" + i + "\"}");
        }
        loginAs(WOMAN, "小鹿同学", 0);
        RecyclerView list = open(CommentNotifyActivity.class, intent(CommentNotifyActivity.class)).findViewById(R.id.rl);
        pumpUntil("the first page", () -> data(list).size() == 20);
        failedPageIsAskedAgain(list, "dynamic/findComment", 21);
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void j38ImNotificationIsPostedAndOpensItsList() {
        loginWithIm(WOMAN, "小鹿同学", 0);
        notifyByIm(3, "北辰赞了你的动态");
        // The tests read the notification posted under id 1. Its tap intent, saved by the shadow
        // PendingIntent, targets the splash screen and carries the notifyType.
        Notification posted = shadowOf(notifications()).getNotification(1);
        assertNotNull(posted);
        assertEquals("新提醒", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("北辰赞了你的动态", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(3, opens.getIntExtra("notifyType", 0));

        // The splash hands notifyType on to the main screen (J01), which opens the list.
        open(MainActivity.class, intent(MainActivity.class).putExtra("notifyType", 3));
        assertNotNull(pumpUntilStarted(PraiseNotifyActivity.class));
    }

    @Test
    public void j38SwitchedOffAndUnknownKindsAreNotNotified() {
        loginWithIm(WOMAN, "小鹿同学", 0);
        // The praise switch is turned off before any message arrives. Type 3 then posts nothing,
        // and unknown type 9 posts nothing either, while type 5 still posts under id 1.
        LoginUserInfo.setNotifySwitchStatus(LoginUserInfo.NOTIFY_PRISE_SWITCH, false);
        notifyByIm(3, "北辰赞了你的动态");
        notifyByIm(9, "未知类型");
        assertNull(shadowOf(notifications()).getNotification(1));
        notifyByIm(5, "北辰评论了你的动态");
        assertEquals("北辰评论了你的动态",
                shadowOf(notifications()).getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
