/*
 * Robolectric tests that drive the settings menu, account screens, agreement and web pages,
 * complaint form, about page and the shared video and photo viewers against the test server held
 * by the base class. Most tests log a user in, build or start an activity, tap its views, pump the
 * main looper until a screen starts or a condition holds, then check toasts, intent extras, local
 * login state and server records. The helpers shown here share steps: confirm taps the newest
 * dialog, openDestroyScreen waits out the destroy button's countdown, splashPictures puts the
 * agreement URLs on the application as the splash screen would, and openDynamic starts a dynamic's
 * detail page.
 */
package com.valvatro.qtchat.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valvatro.base.widget.photoview.PhotoActivity;
import com.valvatro.qtchat.AppTestBase;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.app.MyApplication;
import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.main.dynamic.detail.DynamicDetailActivity;
import com.valvatro.qtchat.main.mine.complain.ComplainAdviceActivity;
import com.valvatro.qtchat.main.mine.setting.SettingActivity;
import com.valvatro.qtchat.main.mine.setting.about.AboutActivity;
import com.valvatro.qtchat.main.mine.setting.account.AccountDestroyActivity;
import com.valvatro.qtchat.main.mine.setting.account.AccountSafetyActivity;
import com.valvatro.qtchat.main.mine.setting.agreement.PlatformAgreementActivity;
import com.valvatro.qtchat.main.mine.setting.blacklist.BlackListActivity;
import com.valvatro.qtchat.main.mine.setting.message.NotifySettingActivity;
import com.valvatro.qtchat.model.response.GetPicUrlResponse;
import com.valvatro.qtchat.splash.SplashActivity;
import com.valvatro.qtchat.video.VideoPlayerActivity;
import com.valvatro.qtchat.web.WebActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings and shared viewers, jobs J63-J74. */
public class SettingsJobsTest extends AppTestBase {
    /** Rows of a BRVAH list (its item count also holds the load-more footer). */
    private static int shown(RecyclerView list) {
        return data(list).size();
    }

    /** Taps the confirm popup's "确定" (XPopup asConfirm on my_confim_popup). */
    private static void confirm() {
        // Takes whatever dialog was shown last, so it must run straight after the confirm popup
        // opens; a dialog shown in between would be tapped instead.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
    }

    // ---- J63 settings menu ---------------------------------------------------------------------------

    @Test
    public void j63SettingsRowsOpenTheirScreens() {
        // Each test logs in with its own phone number, ending in the job number or that number
        // plus 100 for a second test of the job, so no two tests share an account.
        loginAs("13900000063", "阿明", 1);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Rows and screens are parallel: index i pairs a menu row with the activity it must start,
        // so both lists must be reordered together.
        int[] rows = {R.id.account_safety, R.id.message_notification, R.id.platform_agreement, R.id.black_list, R.id.about_us};
        List<Class<? extends Activity>> screens = Arrays.asList(AccountSafetyActivity.class, NotifySettingActivity.class,
                PlatformAgreementActivity.class, BlackListActivity.class, AboutActivity.class);
        for (int i = 0; i < rows.length; i++) {
            click(settings.findViewById(rows[i]));
            // Each click must start its screen before the next row is tapped; otherwise the loop
            // fails on the first row that opens nothing.
            pumpUntilStarted(screens.get(i));
        }
    }

    // ---- J64 destroy account -------------------------------------------------------------------------

    private AccountDestroyActivity openDestroyScreen() {
        // Opened the way a user reaches it, from the account safety screen, so the test also
        // covers that row's navigation.
        AccountSafetyActivity safety = Robolectric.buildActivity(AccountSafetyActivity.class).setup().get();
        click(safety.findViewById(R.id.destroy_account));
        AccountDestroyActivity screen = open(AccountDestroyActivity.class, pumpUntilStarted(AccountDestroyActivity.class));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(11)); // the button's 10 s countdown
        // Guards the callers: a click on the still disabled button would do nothing and the later
        // checks would fail for an unrelated reason.
        assertTrue(screen.findViewById(R.id.btn_destroy).isEnabled());
        return screen;
    }

    @Test
    public void j64DestroyAccount() {
        String me = loginAs("13900000064", "阿明", 1).getUser().getUserId();
        // The stored login phone is what the typed number is compared against, and it must be
        // reset to an empty string once the account is gone.
        LoginUserInfo.putLoginPhone("13900000064");
        AccountDestroyActivity screen = openDestroyScreen();
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13900000064");
        click(screen.findViewById(R.id.btn_reason));
        // Picks the reason in row t2 of the reason dialog; the next line checks that its text
        // reaches tv_reason.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.t2));
        assertEquals("已经找到另一半", text(screen, R.id.tv_reason));
        click(screen.findViewById(R.id.btn_destroy));
        // The destroy button only asks for confirmation; nothing is sent until the popup's confirm
        // is tapped.
        confirm();
        pumpUntilStarted(SplashActivity.class);
        assertEquals("注销账号成功", ShadowToast.getTextOfLatestToast());
        // After the splash screen starts, four effects are checked: the server marks the user
        // destroyed, the phone no longer maps to a user, the local login is cleared and the stored
        // phone is empty.
        assertTrue(serverUser(me).get("destroyed").getAsBoolean());
        assertNull(server.userIdOfPhone("13900000064"));
        assertNull(LoginUserInfo.getLoginInfo());
        assertEquals("", LoginUserInfo.getLoginPhone());
    }

    @Test
    public void j64WrongPhoneOrNoReasonIsRefused() throws InterruptedException {
        String me = loginAs("13900000164", "阿明", 1).getUser().getUserId();
        LoginUserInfo.putLoginPhone("13900000164");
        AccountDestroyActivity screen = openDestroyScreen();
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13900000165");
        click(screen.findViewById(R.id.btn_destroy));
        assertEquals("请输入正确的手机号!", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13900000164");
        click(screen.findViewById(R.id.btn_destroy));
        assertEquals("请先选择注销原因!", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt reaches the server, so the account stays live.
        assertFalse(serverUser(me).get("destroyed").getAsBoolean());
    }

    // J65 (account binding) is left out: nothing starts AccountBindActivity and its layout id is 0.

    // ---- J66 black list ------------------------------------------------------------------------------

    @Test
    public void j66RemoveAUserFromTheBlackList() {
        String me = loginAs("13900000066", "阿明", 1).getUser().getUserId();
        List<String> seeds = server.userIds();
        // The black list is filled through server calls rather than the UI, with the first two
        // seeded users.
        server.call(me, "personal/doBlackList", "{\"blackUserId\":\"" + seeds.get(0) + "\"}");
        server.call(me, "personal/doBlackList", "{\"blackUserId\":\"" + seeds.get(1) + "\"}");
        BlackListActivity screen = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rl);
        // Waits for both rows, since the list loads from the server after the screen is set up.
        pumpUntil("the black list", () -> shown(list) == 2);
        assertEquals("小鹿同学", text(row(list, 0), R.id.tv_name));

        // tv_play in each row removes that user from the black list; the list then drops to one
        // row and the server's page agrees.
        click(row(list, 0).findViewById(R.id.tv_play));
        pumpUntil("the removal", () -> shown(list) == 1);
        assertEquals("晚晴", text(row(list, 0), R.id.tv_name));
        JsonArray left = GSON.fromJson(server.call(me, "blackList/pageList", "{}"), JsonObject.class)
                .getAsJsonArray("data");
        assertEquals(1, left.size());
    }

    @Test
    public void j66BlackListLoadsTheNextPageOfTwentyAgainAfterAFailure() {
        String me = loginAs("13900000166", "阿明", 1).getUser().getUserId();
        // 21 entries make one full page of 20 plus one on the next page. The phones run from
        // 13900001010 (i = 0) to 13900001030 (i = 20), each eleven digits.
        for (int i = 0; i < 21; i++) {
            String phone = "139000010" + (10 + i);
            server.registeredLoginJson(phone, "拉黑" + i, 0);
            server.call(me, "personal/doBlackList", "{\"blackUserId\":\"" + server.userIdOfPhone(phone) + "\"}");
        }
        BlackListActivity screen = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rl);
        pumpUntil("the first page", () -> shown(list) == 20);
        // With the first page shown, the shared helper checks that a failed request for the next
        // page of blackList/pageList is sent again until all 21 rows are shown.
        failedPageIsAskedAgain(list, "blackList/pageList", 21);
    }

    // ---- J67 notification settings -------------------------------------------------------------------

    @Test
    public void j67NotificationSwitchIsKept() {
        loginAs("13900000067", "阿明", 1);
        LoginUserInfo.setNotifySwitchStatus(LoginUserInfo.NOTIFY_LIKE_SWITCH, true); // the preferences outlive a test
        NotifySettingActivity screen = Robolectric.buildActivity(NotifySettingActivity.class).setup().get();
        Switch like = screen.findViewById(R.id.switch_like);
        // The switch reflects the stored preference when the screen is built.
        assertTrue(like.isChecked());
        // A single tap both flips the switch and writes the new state to the preferences.
        click(like);
        assertFalse(LoginUserInfo.getNotifySwitchStatus(LoginUserInfo.NOTIFY_LIKE_SWITCH));

        // A fresh screen must read the saved state: like stays off while the untouched chat switch
        // is still on.
        NotifySettingActivity again = Robolectric.buildActivity(NotifySettingActivity.class).setup().get();
        assertFalse(((Switch) again.findViewById(R.id.switch_like)).isChecked());
        assertTrue(((Switch) again.findViewById(R.id.switch_chat)).isChecked());
    }

    // ---- J68 agreements / J72 web page ---------------------------------------------------------------

    /** What the splash screen keeps from home/getPicUrl (J01). */
    private GetPicUrlResponse splashPictures(String userId) {
        // The response's data object is parsed into the picture and agreement URLs and stored on
        // the application; callers run this before building any screen that reads those URLs.
        JsonObject data = GSON.fromJson(server.call(userId, "home/getPicUrl", ""), JsonObject.class).getAsJsonObject("data");
        GetPicUrlResponse pictures = GSON.fromJson(data, GetPicUrlResponse.class);
        MyApplication.getInstance().setLoginBgUrl(pictures);
        return pictures;
    }

    @Test
    public void j68EachAgreementOpensItsPage() {
        GetPicUrlResponse pictures = splashPictures(loginAs("13900000068", "阿明", 1).getUser().getUserId());
        PlatformAgreementActivity screen = Robolectric.buildActivity(PlatformAgreementActivity.class).setup().get();
        // Rows and URLs are parallel: agreement n belongs to row n, and each tap must start the
        // web page with that URL in its webUrl extra.
        int[] rows = {R.id.person_agreement, R.id.person_privacy, R.id.person_privacy_three, R.id.community, R.id.dynamic_agreement};
        String[] urls = {pictures.getAgreement1(), pictures.getAgreement2(), pictures.getAgreement3(),
                pictures.getAgreement4(), pictures.getAgreement5()};
        for (int i = 0; i < rows.length; i++) {
            click(screen.findViewById(rows[i]));
            assertEquals(urls[i], pumpUntilStarted(WebActivity.class).getStringExtra("webUrl"));
        }
    }

    @Test
    public void j72WebPageLoadsTheUrlAndGoesBack() {
        GetPicUrlResponse pictures = splashPictures(loginAs("13900000072", "阿明", 1).getUser().getUserId());
        PlatformAgreementActivity agreements = Robolectric.buildActivity(PlatformAgreementActivity.class).setup().get();
        click(agreements.findViewById(R.id.person_agreement));
        // open builds the web activity from the intent the agreement row started.
        WebActivity web = open(WebActivity.class, pumpUntilStarted(WebActivity.class));
        WebView page = web.findViewById(R.id.web);
        // The shadow WebView records the last URL passed to it, which must be the first agreement,
        // loaded with JavaScript on.
        assertEquals(pictures.getAgreement1(), shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        // The back button finishes the page.
        click(web.findViewById(R.id.btn_back));
        assertTrue(web.isFinishing());

        WebActivity.loadUrl(agreements, ""); // an empty address opens nothing
        assertNull(nextStarted());
    }

    // ---- J69 complaint -------------------------------------------------------------------------------

    @Test
    public void j69ComplaintWithAPhotoIsSent() throws IOException {
        String me = loginAs("13900000069", "阿明", 1).getUser().getUserId();
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ComplainAdviceActivity screen = Robolectric.buildActivity(ComplainAdviceActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_content)).setText("希望增加夜间模式");
        // The counter shows typed characters over a 200 limit: the sample text has 8 characters,
        // hence 8/200.
        assertEquals("8/200", text(screen, R.id.tv_txt_count));
        // The first cell of the photo grid opens a dialog whose select button starts a picker for
        // a result.
        click(row(screen.findViewById(R.id.rl_photos), 0).findViewById(R.id.img));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_select));
        // The picker's intent is kept so the result below is matched to it.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        File picture = new File(screen.getCacheDir(), "proof.png");
        // Writes the bytes of a seeded wall image into a cache file so the returned URI points at
        // a real picture.
        try (OutputStream out = new FileOutputStream(picture)) {
            out.write(server.file("seed/" + server.userIds().get(0) + "_wall_1.png"));
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Lets the screen handle the result before the complaint is sent.
        shadowOf(getMainLooper()).idle();

        // The title bar's right button submits; the screen finishes only after the upload and the
        // complaint both succeed.
        click(screen.findViewById(R.id.tv_title_right));
        pumpUntil("the upload and the complaint", screen::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        JsonObject complaint = server.complaints().get(0);
        assertEquals(me, complaint.get("userId").getAsString());
        assertEquals("希望增加夜间模式", complaint.get("content").getAsString());
        String url = complaint.getAsJsonArray("urls").get(0).getAsString();
        // Cutting baseUrl off the URL gives the path form server.file takes, the same form as the
        // seed path above; the URL is the failure message so a bad value is shown.
        assertTrue(url, url.contains("_wall_") && server.file(url.substring(server.baseUrl().length())) != null);
    }

    @Test
    public void j69EmptyComplaintIsRefused() {
        loginAs("13900000169", "阿明", 1);
        ComplainAdviceActivity screen = Robolectric.buildActivity(ComplainAdviceActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_content)).setText("   ");
        click(screen.findViewById(R.id.tv_title_right));
        assertEquals("请先输入投诉或建议", ShadowToast.getTextOfLatestToast());
        assertTrue(server.complaints().isEmpty());
    }

    // ---- J70 about -----------------------------------------------------------------------------------

    @Test
    public void j70AboutShowsTheVersionAndOpensTheStore() throws Exception {
        loginAs("13900000070", "阿明", 1);
        // A fake store activity is registered for the market details intent of this app's package,
        // so the about screen finds a handler for it.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.example.store";
        store.activityInfo.name = "com.example.store.Details";
        Intent details = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.valvatro.qtchat"));
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(details, store);

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The version label is read from the app build.
        assertEquals("版本号 v1.0.5", text(about, R.id.tv_app_version));
        click(about.findViewById(R.id.version_check));
        Intent started = nextStarted();
        // Only the intent's data URI is compared, not its target component.
        assertEquals(details.getData(), started.getData());
    }

    @Test
    public void j70NoStoreIsReported() {
        loginAs("13900000170", "阿明", 1);
        // No resolve info is registered here, so the store intent finds no handler: a toast is
        // shown and no activity starts.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        click(about.findViewById(R.id.version_check));
        assertEquals("未检测到应用商店", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    // ---- J71 log out ---------------------------------------------------------------------------------

    @Test
    public void j71LogOut() {
        loginAs("13900000071", "阿明", 1);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.btn_logout));
        // The popup's message is read through its window's decor view before confirming.
        assertEquals("是否退出登录？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));
        confirm();
        // Logging out ends at the splash screen with the login info gone, the user id reset to an
        // empty string and the settings screen finishing.
        pumpUntilStarted(SplashActivity.class);
        assertNull(LoginUserInfo.getLoginInfo());
        assertEquals("", LoginUserInfo.getLoginUserId());
        assertTrue(settings.isFinishing());
    }

    // ---- J73 video player / J74 photo viewer (from a dynamic's detail) -------------------------------

    private DynamicDetailActivity openDynamic(String dynamicId) {
        // The detail screen takes the dynamic to show from the intent_dynamic_id extra.
        Intent intent = new Intent(app(), DynamicDetailActivity.class).putExtra("intent_dynamic_id", dynamicId);
        return open(DynamicDetailActivity.class, intent);
    }

    @Test
    public void j73VideoOfADynamicPlays() {
        splashPictures(loginAs("13900000073", "阿明", 1).getUser().getUserId()); // the video frame URL takes its key
        String poster = server.userIds().get(1);
        // The video is a seeded file under the server's base URL, posted by the second seeded user
        // as a dynamic of type 1.
        String video = server.baseUrl() + "seed/" + poster + "_dynamic_1.mp4";
        server.call(poster, "dynamic/save", "{\"content\":\"海边\",\"dynamicType\":1,\"urls\":[\"" + video + "\"]}");
        // Reads the id of the first entry in the poster's own dynamics list.
        String dynamicId = GSON.fromJson(server.call(poster, "mine/dynamics", "{}"), JsonObject.class)
                .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        DynamicDetailActivity detail = openDynamic(dynamicId);
        View videoTile = detail.findViewById(R.id.iv_video);
        // The video tile is shown only once the dynamic has loaded.
        pumpUntil("the dynamic", () -> videoTile.isShown());
        click(videoTile);
        Intent started = pumpUntilStarted(VideoPlayerActivity.class);
        // The tap passes the dynamic's video URL unchanged in the videoPath extra.
        assertEquals(video, started.getStringExtra("videoPath"));

        VideoPlayerActivity player = open(VideoPlayerActivity.class, started);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, player.findViewById(R.id.iv).getVisibility()); // buffering over
        assertEquals(View.GONE, player.findViewById(R.id.btn_delete).getVisibility()); // not one's own file
        click(player.findViewById(R.id.btn_back));
        assertTrue(player.isFinishing());
    }

    @Test
    public void j73LocalVideoCanBeDeleted() {
        // No login is needed: the player is started straight from an intent with a local path.
        Intent intent = new Intent(app(), VideoPlayerActivity.class).putExtra("videoPath", "/sdcard/qtchat/record.mp4");
        VideoPlayerActivity player = open(VideoPlayerActivity.class, intent);
        click(player.findViewById(R.id.btn_delete));
        // Deleting finishes the player with RESULT_OK for its caller.
        assertTrue(player.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());
    }

    @Test
    public void j74PhotosOfADynamicAreShownOneByOne() {
        loginAs("13900000074", "阿明", 1);
        DynamicDetailActivity detail = openDynamic("d1"); // the seed dynamic with two pictures
        RecyclerView grid = detail.findViewById(R.id.photos);
        // The adapter can be null until the dynamic loads, hence the null check before counting
        // its two pictures.
        pumpUntil("the dynamic", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        // Taps the second picture; the viewer still gets the whole list of two.
        click(row(grid, 1));
        Intent started = pumpUntilStarted(PhotoActivity.class);
        assertEquals(2, started.getStringArrayListExtra("photo_show").size());

        PhotoActivity viewer = open(PhotoActivity.class, started);
        // The indicator reads position over count, one-based, and must follow the pager to 2/2
        // once the looper runs.
        assertEquals("1/2", text(viewer, R.id.tv_indicator));
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        shadowOf(getMainLooper()).idle();
        assertEquals("2/2", text(viewer, R.id.tv_indicator));
        // The pager has no child views until it is laid out; tapping a page then closes the
        // viewer.
        layOut(pager);
        click(pager.getChildAt(0));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void j74EmptyPhotoListClosesTheViewer() {
        // An empty photo list makes the viewer show an error toast and finish at once.
        Intent intent = new Intent(app(), PhotoActivity.class).putStringArrayListExtra("photo_show", new ArrayList<>());
        PhotoActivity viewer = open(PhotoActivity.class, intent);
        assertEquals("图片路径错误", ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.isFinishing());
    }
}
