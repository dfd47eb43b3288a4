/*
 * Drives the friend lists on the chat tab, the mine summary, another user's page, the WeChat and
 * QQ reveal, a person's dynamics, reporting, blocking and the relation lists under Robolectric.
 * Before each test a new man without VIP is logged in as `me`. Follows, visits and profile data
 * are then set up by calling the test server directly as seed or new users, and afterwards the
 * screens are opened. Fragments that sit inside ViewPagers are found by a recursive search of
 * nested fragment managers. The tests check both the lists, labels and toasts on screen and the
 * server's follow, report and blacklist state.
 */
package com.valvatro.qtchat.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.valvatro.qtchat.AppTestBase;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.conversation.MyConversationActivity;
import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.main.MainActivity;
import com.valvatro.qtchat.main.chat.ChatFragment;
import com.valvatro.qtchat.main.chat.friend.FriendFragment;
import com.valvatro.qtchat.main.chat.friend.eachother.EachOtherFocusFragment;
import com.valvatro.qtchat.main.chat.friend.focusme.FocusMeFragment;
import com.valvatro.qtchat.main.chat.friend.myfocus.MyFocusFragment;
import com.valvatro.qtchat.main.mine.MineFragment;
import com.valvatro.qtchat.main.mine.relation.each.EachActivity;
import com.valvatro.qtchat.main.mine.relation.fans.FansActivity;
import com.valvatro.qtchat.main.mine.relation.favorite.FavoriteActivity;
import com.valvatro.qtchat.main.mine.relation.visitor.VisitorActivity;
import com.valvatro.qtchat.model.event.RelationEvent;
import com.valvatro.qtchat.model.response.DynamicListResponse;
import com.valvatro.qtchat.model.response.FollowListResponse;
import com.valvatro.qtchat.person.PersonActivity;
import com.valvatro.qtchat.person.dynamic.DynamicFragment;
import com.valvatro.qtchat.person.report.PersonReportActivity;
import com.valvatro.qtchat.vip.TipBottomDialog.VipTipsPayBottomDialog;
import com.valvatro.server.QtChatServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs J39-J45, J49, J50, J59-J62: friends lists, mine index, person page, WeChat/QQ, dynamics tab, report, block,
 * relation lists. The viewer is a new man without VIP unless a test says otherwise; seed users act through the server.
 */
public class PeopleJobsTest extends AppTestBase {
    /**
     * Id of the man logged in before each test. It keeps that value even after a test logs in
     * someone else with loginAs.
     */
    private String me;

    @Before
    public void loginAsMan() {
        // Phone 13900000051 sits outside the seed range 1380000000n, so the viewer starts with no
        // follows, fans or visitors.
        me = loginAs("13900000051", "阿明", 1).getUser().getUserId();
        LoginUserInfo.updateAccostShowTime();
    }

    /** The main screen with the given bottom tab chosen (3 chat, 4 mine). */
    private MainActivity openMain(int tab) {
        // Idling after selecting the tab gives that tab's fragment its view before the tests
        // search for it.
        MainActivity main = open(MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.tabview);
        tabs.selectTab(tabs.getTabAt(tab));
        shadowOf(getMainLooper()).idle();
        return main;
    }

    /** The seed user of phone 1380000000n (1-3 women, 4-6 men; 1 and 4 VIP). */
    private String seed(int n) {
        // For example, seed(4) looks up phone "13800000004", a man with VIP.
        return server.userIdOfPhone("1380000000" + n);
    }

    private void follow(String from, String to) {
        // Status 1 follows; j40 sends the same call with status 0 to unfollow.
        server.call(from, "talk/friend/updateFollow", "{\"followUserId\":\"" + to + "\",\"status\":1}");
    }

    /** Another user opens this user's page (a GET with a query, which server.call can't send). */
    private void visit(String visitorPhone, String userId) throws IOException {
        // Logs the visitor in on the server and takes the token from saTokenInfo.tokenValue to
        // sign a plain GET that records the visit.
        String token = GSON.fromJson(server.loginJson(visitorPhone), JsonObject.class)
                .getAsJsonObject("saTokenInfo").get("tokenValue").getAsString();
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "qt-app/mine/detail?userId=" + userId).openConnection();
        c.setRequestProperty(QtChatServer.TOKEN_HEADER, token);
        // Opening the stream sends the request. For HttpURLConnection an error status throws
        // IOException, so a refused visit fails the test.
        c.getInputStream().close();
    }

    /** The first fragment of the type, searched through the nested fragment managers too (null if none). */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            // Depth-first search: a match is returned as soon as it is found, and only added
            // fragments have their child managers searched.
            T found = type.isInstance(f) ? type.cast(f) : f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (found != null) return found;
        }
        return null;
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        T found = find(activity.getSupportFragmentManager(), type);
        // Throws an AssertionError naming the missing type, instead of returning null the way find
        // does.
        if (found == null) throw new AssertionError("no " + type.getSimpleName());
        return found;
    }

    /** The friends page of the chat tab, with its sub-tab chosen (0 mutual, 1 I follow, 2 follow me). */
    private static RecyclerView friendList(MainActivity main, int subTab, Class<? extends Fragment> list) {
        ((ViewPager) fragment(main, ChatFragment.class).getView().findViewById(R.id.viewpager)).setCurrentItem(2);
        // The friends page is index 2 of the chat tab's pager. Each page change is followed by an
        // idle, so the page's fragments exist before the next lookup.
        shadowOf(getMainLooper()).idle();
        ((ViewPager) fragment(main, FriendFragment.class).getView().findViewById(R.id.viewpager)).setCurrentItem(subTab);
        shadowOf(getMainLooper()).idle();
        return fragment(main, list).getView().findViewById(R.id.rl);
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Every item is cast to FollowListResponse, so only lists holding that type may be passed
        // in.
        for (Object o : data(list)) {
            names.add(((FollowListResponse) o).getNickName());
        }
        return names;
    }

    /** All texts shown in a view and its children. */
    private static String texts(View view) {
        // A TextView gives its own text followed by a newline. A group gives its children's texts
        // in child order, and any other view gives nothing.
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder s = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                s.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return s.toString();
    }

    private static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** Presses "确定" in the app's XPopup confirm. */
    private static void confirm(String message) {
        // The latest dialog must be the confirm popup, and its message must match exactly before
        // "tv_confirm" is pressed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, text(dialog, R.id.tv_content));
        click(dialog.findViewById(R.id.tv_confirm));
    }

    private PersonActivity openPerson(String userId) {
        PersonActivity person = open(PersonActivity.class, new Intent(RuntimeEnvironment.getApplication(), PersonActivity.class)
                .putExtra("intent_user_id", userId));
        // The page is ready once "tv_name_info" has text, which comes from the server's detail
        // answer.
        pumpUntil("the person's details", () -> text(person, R.id.tv_name_info).length() > 0);
        return person;
    }

    /** n new users who follow me and whom I follow. */
    private void mutualFollows(int n) {
        for (int i = 0; i < n; i++) {
            // Phones run from 13900000200 upward, so i = 7 gives "13900000207". Up to 100 users
            // keep eleven digits, and sex alternates with i % 2.
            String phone = String.format("139000002%02d", i);
            server.registeredLoginJson(phone, "好友" + i, i % 2);
            follow(server.userIdOfPhone(phone), me);
            follow(me, server.userIdOfPhone(phone));
        }
    }

    // ---- friends (chat tab) ------------------------------------------------------------------------------

    @Test
    public void j39MutualFollowsListedAndOpenTheChat() {
        String lu = seed(1);
        follow(me, lu);
        follow(lu, me);
        // Seed 2 is followed only one way, so the mutual list must hold seed 1 alone.
        follow(me, seed(2));
        RecyclerView list = friendList(openMain(3), 0, EachOtherFocusFragment.class);
        pumpUntil("the mutual follows", () -> !data(list).isEmpty());
        assertEquals(Arrays.asList("小鹿同学"), names(list));
        View row = row(list, 0);
        assertEquals("互相喜欢", text(row, R.id.tv_play));
        // On a mutual row the button only toasts; tapping the row opens the chat with the friend's
        // id as "targetId".
        click(row.findViewById(R.id.tv_play));
        assertEquals("已互相喜欢！", ShadowToast.getTextOfLatestToast());
        click(row);
        assertEquals(lu, pumpUntilStarted(MyConversationActivity.class).getStringExtra("targetId"));
    }

    @Test
    public void j40UnfollowFromPeopleIFollow() {
        String wan = seed(2);
        follow(me, seed(1));
        follow(me, wan);
        RecyclerView list = friendList(openMain(3), 1, MyFocusFragment.class);
        pumpUntil("the people I follow", () -> data(list).size() == 2);
        // The row is found by name because the list's order is not fixed by the test.
        View row = row(list, names(list).indexOf("晚晴"));
        assertEquals("取消关注", text(row, R.id.tv_play));
        click(row.findViewById(R.id.tv_play));
        confirm("是否取消关注？");
        pumpUntil("the row removed", () -> !names(list).contains("晚晴"));
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        assertFalse(server.isFollowing(me, wan));
        assertTrue(server.isFollowing(me, seed(1)));
    }

    @Test
    public void j40UnfollowAfterTheListChangedRemovesThatPerson() {
        follow(me, seed(1));
        follow(me, seed(2));
        RecyclerView list = friendList(openMain(3), 1, MyFocusFragment.class);
        pumpUntil("the people I follow", () -> data(list).size() == 2);
        String first = ((FollowListResponse) data(list).get(0)).getUserId();
        String second = ((FollowListResponse) data(list).get(1)).getUserId();
        // The second row's unfollow is opened, then the list changes under the open popup.
        click(row(list, 1).findViewById(R.id.tv_play));
        // Before the user confirms, the first person leaves the list (unfollowed elsewhere, the list reloaded).
        server.call(me, "talk/friend/updateFollow", "{\"followUserId\":\"" + first + "\",\"status\":0}");
        // RelationEvent(2) makes the I-follow list reload, and after it the clicked person is the
        // only row.
        EventBus.getDefault().post(new RelationEvent(2));
        pumpUntil("the list reloaded", () -> data(list).size() == 1);
        // Confirming after the reload must unfollow the person who was clicked, even though that
        // person has moved from row 1 to row 0.
        confirm("是否取消关注？");
        pumpUntil("the row removed", () -> data(list).isEmpty());
        assertFalse(server.isFollowing(me, second));
    }

    @Test
    public void j39To41AFailedPageOfAFriendListIsAskedAgain() {
        // 21 mutual friends fill a first page of 20 in all three lists. The base helper then
        // checks that a failed second page, on each list's endpoint, is asked for again until 21
        // rows are shown.
        mutualFollows(21);
        MainActivity main = openMain(3);
        RecyclerView mutual = friendList(main, 0, EachOtherFocusFragment.class);
        pumpUntil("the first page", () -> data(mutual).size() == 20);
        failedPageIsAskedAgain(mutual, "talk/friend/findFollowEach", 21);
        // The same MainActivity is reused; friendList only switches the sub-tab.
        RecyclerView followed = friendList(main, 1, MyFocusFragment.class);
        pumpUntil("the first page", () -> data(followed).size() == 20);
        failedPageIsAskedAgain(followed, "talk/friend/findMyFollow", 21);
        RecyclerView following = friendList(main, 2, FocusMeFragment.class);
        pumpUntil("the first page", () -> data(following).size() == 20);
        failedPageIsAskedAgain(following, "talk/friend/findFollowMe", 21);
    }

    @Test
    public void j41FollowBackSomeoneFollowingMe() {
        String qing = seed(3);
        follow(qing, me);
        MainActivity main = openMain(3);
        // The mutual list is opened before following back, so it already exists when the follow's
        // RelationEvent reloads it.
        RecyclerView mutual = friendList(main, 0, EachOtherFocusFragment.class);
        RecyclerView list = friendList(main, 2, FocusMeFragment.class);
        pumpUntil("the people following me", () -> !data(list).isEmpty());
        View row = row(list, 0);
        assertEquals("回关", text(row, R.id.tv_play));
        click(row.findViewById(R.id.tv_play));
        // Following back must show the success toast and record the follow on the server.
        pumpUntil("the follow-back answer", () -> "已关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.isFollowing(me, qing));
        // RelationEvent reloads the lists: she is now a mutual follow.
        pumpUntil("the mutual list reloaded", () -> names(mutual).contains("青柠不加糖"));
    }

    // ---- mine --------------------------------------------------------------------------------------------

    @Test
    public void j42MineIndexShowsMySummaryAndOpensItsEntries() throws IOException {
        String lu = seed(1);
        follow(lu, me);
        follow(me, lu);
        follow(me, seed(2));
        visit("13800000003", me);
        MainActivity main = openMain(4);
        View mine = fragment(main, MineFragment.class).getView();
        pumpUntil("the summary", () -> "阿明".equals(text(mine, R.id.tv_name)));
        assertEquals("1", text(mine, R.id.tv_visitors_count));
        assertEquals("1", text(mine, R.id.tv_fans_count));
        assertEquals("2", text(mine, R.id.tv_like_count));
        assertEquals("1", text(mine, R.id.tv_like_together_count));
        // Without VIP the button invites joining and the VIP badge is gone.
        assertEquals("立即加入", text(mine, R.id.btn_vip));
        assertEquals(View.GONE, mine.findViewById(R.id.iv_vip).getVisibility());

        // The header opens my own person page; each of the four entries then starts its relation
        // screen, in the order given by the two arrays.
        click(mine.findViewById(R.id.cl_user_info));
        assertEquals(me, pumpUntilStarted(PersonActivity.class).getStringExtra("intent_user_id"));
        int[] entries = {R.id.ll_each, R.id.ll_fans, R.id.ll_favorite, R.id.ll_visitor};
        List<Class<? extends Activity>> targets = Arrays.asList(EachActivity.class, FansActivity.class,
                FavoriteActivity.class, VisitorActivity.class);
        for (int i = 0; i < entries.length; i++) {
            click(mine.findViewById(entries[i]));
            pumpUntilStarted(targets.get(i));
        }
    }

    // ---- person page -------------------------------------------------------------------------------------

    @Test
    public void j42FailedRefreshOfTheSummaryStopsAndSaysSo() throws Exception {
        MainActivity main = openMain(4);
        View mine = fragment(main, MineFragment.class).getView();
        pumpUntil("the summary", () -> "阿明".equals(text(mine, R.id.tv_name)));
        SwipeRefreshLayout refresh = mine.findViewById(R.id.refresh);
        // Only the next call to mine/index fails, so the refresh hits the failure.
        server.failNext("mine/index");
        refresh.setRefreshing(true); // a pull: the spinner turns and the layout's listener runs
        // The refresh listener is read from the library's private "mListener" field and called by
        // hand, which depends on SwipeRefreshLayout keeping that field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // A failed refresh must stop the spinner and show the status text in a toast.
        pumpUntil("the spinner stopped", () -> !refresh.isRefreshing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("HTTP 503"));
    }

    @Test
    public void j43AnotherUsersPage() {
        String lu = seed(1);
        follow(me, lu);
        PersonActivity person = openPerson(lu);
        assertEquals("小鹿同学", text(person, R.id.tv_name));
        assertEquals("小鹿同学", text(person, R.id.tv_name_info));
        assertTrue(text(person, R.id.tv_sex_age_profession_height).endsWith("岁｜教师｜金牛座"));
        // "1/2" means the seed user's page has two pictures to page through.
        assertEquals("1/2", text(person, R.id.tv_indicator));
        assertEquals(View.VISIBLE, person.findViewById(R.id.iv_vip).getVisibility());
        // The follow label loads separately from the details, so it is polled for.
        pumpUntil("the follow status", () -> "已关注".equals(text(person, R.id.dt_focus)));
        assertEquals("搭讪", text(person, R.id.dtv_accost));
        assertEquals(View.VISIBLE, person.findViewById(R.id.cl_bottom).getVisibility());
        assertEquals(View.VISIBLE, person.findViewById(R.id.more).getVisibility());
        assertEquals(View.GONE, person.findViewById(R.id.btn_edit_info).getVisibility());
    }

    @Test
    public void j43OwnPageHasEditAndNoContactBar() {
        PersonActivity person = openPerson(me);
        // Seen by its owner, the title reads "个人资料" and the indicator counts one picture.
        assertEquals("个人资料", text(person, R.id.tv_name));
        assertEquals("阿明", text(person, R.id.tv_name_info));
        assertEquals("1/1", text(person, R.id.tv_indicator)); // the avatar alone
        assertEquals(View.VISIBLE, person.findViewById(R.id.btn_edit_info).getVisibility());
        assertEquals(View.GONE, person.findViewById(R.id.cl_bottom).getVisibility());
        assertEquals(View.GONE, person.findViewById(R.id.more).getVisibility());
        assertEquals(View.GONE, person.findViewById(R.id.dt_focus).getVisibility());
    }

    @Test
    public void j43PageWithoutUserIdCloses() {
        // Opened without "intent_user_id", the page toasts and finishes.
        PersonActivity person = open(PersonActivity.class);
        assertEquals("用户数据异常", ShadowToast.getTextOfLatestToast());
        assertTrue(person.isFinishing());
    }

    @Test
    public void j44RevealWechatAndCopyIt() {
        String lu = seed(1);
        server.call(lu, "mine/saveDetail", "{\"weChatNo\":\"xiaolu_wx\"}");
        // Logging in a woman switches the viewer, because women see contact numbers without VIP.
        // `me` still names the man.
        loginAs("13900000052", "小美", 0); // women see the numbers without VIP
        PersonActivity person = openPerson(lu);
        click(person.findViewById(R.id.dt_wx));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("若聊的不错，就加个“微信”\n一起约会吧！", text(sheet, R.id.tv_tips));
        assertEquals("xiaolu_wx", text(sheet, R.id.tv_content));
        // Copying puts the number on the system clipboard as the first item of its primary clip.
        click(sheet.findViewById(R.id.btn_copy));
        ClipboardManager clipboard = (ClipboardManager) person.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("xiaolu_wx", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j44NoNumberOrNoVipKeepsItHidden() {
        String lu = seed(1);
        server.call(lu, "mine/saveDetail", "{\"weChatNo\":\"xiaolu_wx\"}");
        PersonActivity person = openPerson(lu);
        click(person.findViewById(R.id.dt_qq));
        // Without a saved QQ number, the QQ button only toasts.
        assertEquals("她还没有设置QQ哦", ShadowToast.getTextOfLatestToast());
        // The WeChat number exists, but the man without VIP gets the VIP sheet under the tag
        // "show" instead.
        click(person.findViewById(R.id.dt_wx)); // a man without VIP is offered VIP instead
        assertTrue(person.getSupportFragmentManager().findFragmentByTag("show") instanceof VipTipsPayBottomDialog);
    }

    @Test
    public void j45PersonsDynamicsTab() {
        PersonActivity person = openPerson(seed(1));
        ((ViewPager) person.findViewById(R.id.viewpager)).setCurrentItem(1);
        shadowOf(getMainLooper()).idle();
        RecyclerView list = fragment(person, DynamicFragment.class).getView().findViewById(R.id.rl);
        pumpUntil("the dynamics", () -> !data(list).isEmpty());
        assertEquals(1, data(list).size());
        assertEquals("今天的晚霞好美", ((DynamicListResponse) data(list).get(0)).getContent());

        PersonActivity other = openPerson(seed(5));
        RecyclerView none = fragment(other, DynamicFragment.class).getView().findViewById(R.id.rl);
        // With no dynamics, row 0 is the empty-state row, so its text is checked instead of the
        // data.
        pumpUntil("the empty text", () -> texts(row(none, 0)).contains("暂无动态数据"));
    }

    @Test
    public void j45AFailedPageOfThePersonsDynamicsIsAskedAgain() {
        for (int i = 0; i < 20; i++) {
            // Twenty posts plus seed 1's existing one make 21, so the list shows a first page of
            // 20 and a second page of 1.
            server.call(seed(1), "dynamic/save", "{\"content\":\"动态" + i + "\",\"dynamicType\":0}");
        }
        PersonActivity person = openPerson(seed(1));
        ((ViewPager) person.findViewById(R.id.viewpager)).setCurrentItem(1);
        shadowOf(getMainLooper()).idle();
        RecyclerView list = fragment(person, DynamicFragment.class).getView().findViewById(R.id.rl);
        pumpUntil("the first page", () -> data(list).size() == 20);
        failedPageIsAskedAgain(list, "mine/dynamics", 21);
    }

    // ---- report, block -----------------------------------------------------------------------------------

    @Test
    public void j49ReportFromThePersonPage() throws IOException {
        String lu = seed(1);
        // The storage permission is granted, so picking an evidence photo goes straight to the
        // gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PersonActivity person = openPerson(lu);
        click(person.findViewById(R.id.more));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_report));
        // The report screen is built from the intent the "more" sheet started.
        PersonReportActivity report = open(PersonReportActivity.class, pumpUntilStarted(PersonReportActivity.class));

        click(row(report.findViewById(R.id.rl1), 0).findViewById(R.id.tag)); // 骚扰广告
        RecyclerView photos = report.findViewById(R.id.photos);
        // Row 0 of the photo list opens the picker. Feeding back a gallery picture grows the list
        // from one item to two.
        click(row(photos, 0).findViewById(R.id.img));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_select));
        Intent pick = shadowOf(report).getNextStartedActivityForResult().intent;
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(pictureInGallery(report, "seed/" + seed(1) + "_avatar.png")));
        pumpUntil("the picked photo", () -> data(photos).size() == 2);
        ((EditText) report.findViewById(R.id.et_content)).setText("总发广告");
        // The counter shows the length of the reason out of 120: the four characters of "总发广告"
        // give "4/120".
        assertEquals("4/120", text(report, R.id.tv_count));

        click(report.findViewById(R.id.tv_title_right));
        pumpUntil("the report sent", report::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        JsonObject sent = server.reports().get(0);
        assertEquals(lu, sent.get("reportUserId").getAsString());
        // The first report type is sent as reportType 1, with the uploaded photo's URL stored on
        // the test server.
        assertEquals(1, sent.get("reportType").getAsInt());
        assertEquals("总发广告", sent.get("reason").getAsString());
        String url = sent.getAsJsonArray("urls").get(0).getAsString();
        assertTrue(url, server.file(url.substring(server.baseUrl().length())) != null);
    }

    @Test
    public void j49ReportNeedsTypeAndPhotoAndUser() {
        PersonReportActivity report = open(PersonReportActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PersonReportActivity.class).putExtra("intent_user_id", seed(1)));
        // Requirements are checked in order: first a report type, then at least one photo; nothing
        // reaches the server while either is missing.
        click(report.findViewById(R.id.tv_title_right));
        assertEquals("请先选择一个举报类型", ShadowToast.getTextOfLatestToast());
        // Row 5 is the last report type.
        click(row(report.findViewById(R.id.rl1), 5).findViewById(R.id.tag)); // 其他
        click(report.findViewById(R.id.tv_title_right));
        assertEquals("请先至少提供一张图片作为相关证据", ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());
        assertTrue(server.reports().isEmpty());

        // Opened without a user id, the report screen toasts and finishes.
        PersonReportActivity noUser = open(PersonReportActivity.class);
        assertEquals("用户信息异常!", ShadowToast.getTextOfLatestToast());
        assertTrue(noUser.isFinishing());
    }

    @Test
    public void j50BlockFromThePersonPageClosesIt() {
        String lu = seed(1);
        follow(me, lu);
        PersonActivity person = openPerson(lu);
        click(person.findViewById(R.id.more));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_block));
        // Blocking finishes the person page, adds the user to my blacklist and removes my follow
        // of them.
        pumpUntil("the block", person::isFinishing);
        assertEquals("已拉黑该用户", ShadowToast.getTextOfLatestToast());
        assertTrue(server.call(me, "blackList/pageList", "{}").contains("\"blackUserId\":\"" + lu + "\""));
        assertFalse(server.isFollowing(me, lu));
    }

    // ---- relations (mine) --------------------------------------------------------------------------------

    @Test
    public void j59MutualLikes() {
        String lu = seed(1);
        follow(me, lu);
        follow(lu, me);
        // Seed 2 only follows me, so EachActivity must list seed 1 alone.
        follow(seed(2), me);
        EachActivity each = open(EachActivity.class);
        RecyclerView list = each.findViewById(R.id.rl);
        pumpUntil("the mutual likes", () -> !data(list).isEmpty());
        assertEquals(Arrays.asList("小鹿同学"), names(list));
        View row = row(list, 0);
        click(row.findViewById(R.id.tv_play));
        assertEquals("已互相喜欢！", ShadowToast.getTextOfLatestToast());
        click(row);
        assertEquals(lu, pumpUntilStarted(MyConversationActivity.class).getStringExtra("targetId"));
    }

    @Test
    public void j59EmptyRelationListsSaySo() {
        RecyclerView each = open(EachActivity.class).findViewById(R.id.rl);
        RecyclerView favorites = open(FavoriteActivity.class).findViewById(R.id.rl);
        RecyclerView visitors = open(VisitorActivity.class).findViewById(R.id.rl);
        // All three relation screens show an empty-state row when there is no data.
        pumpUntil("the empty texts", () -> texts(row(each, 0)).contains("暂无喜欢")
                && texts(row(favorites, 0)).contains("暂无喜欢") && texts(row(visitors, 0)).contains("暂无人看了你～"));
    }

    @Test
    public void j60WhoLikesMeAndTheVipLock() {
        // One woman (seed 1) and one man (seed 4) follow me; their rows only state an age and
        // "小姐姐" or "小哥哥".
        follow(seed(1), me);
        follow(seed(4), me);
        FansActivity fans = open(FansActivity.class);
        RecyclerView list = fans.findViewById(R.id.rl);
        pumpUntil("the fans", () -> data(list).size() == 2);
        String shown = texts(row(list, 0)) + texts(row(list, 1));
        assertTrue(shown, shown.contains("岁的小姐姐喜欢了你") && shown.contains("岁的小哥哥喜欢了你"));
        // For a man without VIP the lock button is shown and opens the VIP sheet.
        View lock = fans.findViewById(R.id.btn_release_lock);
        assertEquals(View.VISIBLE, lock.getVisibility());
        click(lock);
        assertTrue(fans.getSupportFragmentManager().findFragmentByTag("show") instanceof VipTipsPayBottomDialog);
    }

    @Test
    public void j60FansListPagesToTheEnd() {
        for (int i = 0; i < 21; i++) {
            // Fans use phones 13900000100 to 13900000120: twenty-one fans, one more than a page of
            // 20.
            String phone = String.format("139000001%02d", i);
            server.registeredLoginJson(phone, "粉丝" + i, i % 2);
            follow(server.userIdOfPhone(phone), me);
        }
        RecyclerView list = open(FansActivity.class).findViewById(R.id.rl);
        pumpUntil("the first page", () -> data(list).size() == 20);
        // row(list, 19) is called only for its effect on the list after the scroll; its result is
        // unused.
        list.scrollToPosition(20); // the footer row binds and asks for page 2
        row(list, 19);
        pumpUntil("the second page", () -> data(list).size() == 21);
        list.scrollToPosition(21);
        row(list, 20);
        // After the second, short page the list must stay at 21 rows when scrolled to its end
        // again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(21, data(list).size());
    }

    @Test
    public void j60To61AFailedPageOfARelationListIsAskedAgain() {
        // Twenty-one mutual follows make 21 fans and 21 liked people, so each list has a second
        // page to fail and ask for again.
        mutualFollows(21);
        RecyclerView fans = open(FansActivity.class).findViewById(R.id.rl);
        pumpUntil("the first page", () -> data(fans).size() == 20);
        failedPageIsAskedAgain(fans, "mine/liker", 21);
        RecyclerView liked = open(FavoriteActivity.class).findViewById(R.id.rl);
        pumpUntil("the first page", () -> data(liked).size() == 20);
        failedPageIsAskedAgain(liked, "mine/iLike", 21);
    }

    @Test
    public void j61UnlikeFromPeopleILike() {
        String wan = seed(2);
        follow(me, wan);
        FavoriteActivity favorites = open(FavoriteActivity.class);
        RecyclerView list = favorites.findViewById(R.id.rl);
        pumpUntil("the people I like", () -> !data(list).isEmpty());
        // In the liked list the button is an unfollow that asks for confirmation; afterwards the
        // row goes away and the server drops the follow.
        View row = row(list, 0);
        assertEquals("晚晴", text(row, R.id.tv_name));
        assertEquals("取消关注", text(row, R.id.tv_play));
        click(row.findViewById(R.id.tv_play));
        confirm("是否取消关注？");
        pumpUntil("the row removed", () -> data(list).isEmpty());
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        assertFalse(server.isFollowing(me, wan));
    }

    @Test
    public void j62VisitorsWhoViewedMe() throws IOException {
        // Seed 3 (a woman) visits first and seed 5 (a man) second, so newest-first order puts the
        // man's row at position 0.
        visit("13800000003", me);
        visit("13800000005", me);
        VisitorActivity visitors = open(VisitorActivity.class);
        RecyclerView list = visitors.findViewById(R.id.rl);
        pumpUntil("the visitors", () -> data(list).size() == 2);
        assertTrue(texts(row(list, 0)).contains("岁的小哥哥看了你")); // the latest first
        assertTrue(texts(row(list, 1)).contains("岁的小姐姐看了你"));
        // Without VIP the visitor list is locked; the lock opens the VIP sheet.
        assertEquals(View.VISIBLE, visitors.findViewById(R.id.btn_release_lock).getVisibility());
        click(visitors.findViewById(R.id.btn_release_lock));
        assertTrue(visitors.getSupportFragmentManager().findFragmentByTag("show") instanceof VipTipsPayBottomDialog);
    }
}
