/*
 * These tests drive the dynamics (post) screens under Robolectric against the test server held by
 * the base class. They cover the three feeds on the main screen's second tab, the detail screen
 * with its comments, likes and follow button, the image and video publish screens, and deleting a
 * post from a person's page. Each test logs in with a seeded phone number and works the views
 * through clicks or fed-back activity results. It waits for the asynchronous outcome, then checks
 * both the UI and the server's state through direct endpoint calls. Helpers open the dynamics tab,
 * reach a feed's RecyclerView through nested fragment managers, deny location requests and read
 * adapter data.
 */
package com.valvatro.qtchat.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valvatro.qtchat.AppTestBase;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.main.MainActivity;
import com.valvatro.qtchat.main.dynamic.detail.DynamicDetailActivity;
import com.valvatro.qtchat.main.dynamic.focus.FocusFragment;
import com.valvatro.qtchat.main.dynamic.near.NearFragment;
import com.valvatro.qtchat.main.dynamic.recommend.RecommendFragment;
import com.valvatro.qtchat.main.dynamic.release.ReleaseImageTextActivity;
import com.valvatro.qtchat.main.dynamic.release.ReleaseVideoTextActivity;
import com.valvatro.qtchat.model.response.DynamicDetailResponse;
import com.valvatro.qtchat.model.response.DynamicListResponse;
import com.valvatro.qtchat.person.PersonActivity;
import com.valvatro.qtchat.person.dynamic.DynamicFragment;
import com.valvatro.qtchat.web.WebActivity;
import com.youth.banner.Banner;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs J19-J28: the dynamics feeds, a dynamic's detail (comment, like, follow), publishing and deleting. */
public class DynamicsJobsTest extends AppTestBase {
    private static final String MAN = "13800000004"; // 北辰
    private static final String WOMAN = "13800000001"; // 小鹿同学, author of d1 (two pictures)

    /** Whether the view or one inside it is a TextView showing exactly this text. */
    static boolean shows(View view, String text) {
        // Matches on exact equality of the displayed characters. The recursion is depth-first over
        // every ViewGroup and stops at the first hit, so a match anywhere below the given view
        // counts.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static List<String> contents(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Reads the adapter's data rather than its rows, so a header such as the recommend banner
        // is not included. In the first test, getData() has 3 posts while getHeaderLayoutCount()
        // is 1.
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            out.add(((DynamicListResponse) o).getContent());
        }
        return out;
    }

    private JsonArray call(String userId, String path, String body) {
        // The whole answer is the assertion message, so a non-200 code shows the server's body in
        // the failure.
        JsonObject answer = GSON.fromJson(server.call(userId, path, body), JsonObject.class);
        assertEquals(answer.toString(), 200, answer.get("code").getAsInt());
        // Returns an empty array when "data" is absent or not an array, for example on update
        // calls, so callers can always take size() or index it.
        return answer.has("data") && answer.get("data").isJsonArray() ? answer.getAsJsonArray("data") : new JsonArray();
    }

    /** MainActivity on the dynamics tab (its tabs 推荐/关注/附近 all load at once). */
    private MainActivity openDynamicsTab(String phone) {
        loginAs(phone, "新人", 1);
        LoginUserInfo.updateAccostShowTime();
        MainActivity main = open(MainActivity.class, intent(MainActivity.class));
        TabLayout tabs = main.findViewById(R.id.tabview);
        // Index 1 is the dynamics tab. The visible release button checked below confirms that the
        // tab is showing.
        tabs.selectTab(tabs.getTabAt(1));
        // Runs the tab switch and the fragment transactions it queues before the assertion reads
        // the button.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_release).getVisibility());
        return main;
    }

    private static RecyclerView feed(MainActivity main, Class<? extends Fragment> tab) {
        // Fully qualified because the imported DynamicFragment is the person page's list, not the
        // main screen's dynamics container.
        com.valvatro.qtchat.main.dynamic.DynamicFragment dynamics =
                fragment(main.getSupportFragmentManager(), com.valvatro.qtchat.main.dynamic.DynamicFragment.class);
        // The feed fragments are children of the dynamics fragment, so they are found through its
        // child FragmentManager. Each feed's list has the id rl.
        return fragment(dynamics.getChildFragmentManager(), tab).getView().findViewById(R.id.rl);
    }

    @Test
    public void j19RecommendFeedWithBannerOpensTheDetail() {
        MainActivity main = openDynamicsTab("13900000021");
        RecyclerView list = feed(main, RecommendFragment.class);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The banner arrives as a header separately from the posts, so the test waits for both: 3
        // posts and 1 header.
        pumpUntil("the recommend feed and its banner", () -> adapter.getData().size() == 3 && adapter.getHeaderLayoutCount() == 1);
        assertEquals(Arrays.asList("新学的蛋糕，第一次做成功", "周末爬山，有人一起吗？", "今天的晚霞好美"), contents(list));
        // Row 0 is the banner header, so the posts start at row 1.
        Banner banner = row(list, 0).findViewById(R.id.banner);
        assertEquals(2, banner.getRealCount());
        // The banner's pages are rows of the RecyclerView inside its ViewPager2. Clicking the
        // current page should open WebActivity on a page served by the test server.
        row((RecyclerView) banner.getViewPager2().getChildAt(0), banner.getCurrentItem()).performClick();
        assertEquals(server.baseUrl() + "seed/agreement1.html", pumpUntilStarted(WebActivity.class).getStringExtra("webUrl"));
        View first = row(list, 1);
        assertEquals("晚晴", text(first, R.id.tv_name));
        assertEquals(View.VISIBLE, first.findViewById(R.id.btn_more).getVisibility());

        // Clicking the first post opens the detail, with the post id passed as the
        // "intent_dynamic_id" extra.
        first.performClick();
        Intent detail = pumpUntilStarted(DynamicDetailActivity.class);
        assertEquals("d3", detail.getStringExtra("intent_dynamic_id"));
    }

    @Test
    public void j20FollowedFeedShowsOnlyFollowedAuthors() {
        String me = server.userIdOfPhone(MAN);
        // The follow is made on the server before the screen opens, so the followed feed's first
        // load already includes it.
        call(me, "talk/friend/updateFollow", "{\"followUserId\":\"" + id(WOMAN) + "\",\"status\":1}");
        MainActivity main = openDynamicsTab(MAN);
        RecyclerView list = feed(main, FocusFragment.class);
        pumpUntil("the followed feed", () -> !contents(list).isEmpty());
        // Only the followed author's single post appears, although the other feeds show three.
        assertEquals(Arrays.asList("今天的晚霞好美"), contents(list));
        assertEquals("小鹿同学", text(row(list, 0), R.id.tv_name));
    }

    /**
     * Answers the screen's next location request with a denial through the system's answer path (PermissionX then
     * gives the requester the default coordinates); answers that request.
     */
    private static ShadowActivity.PermissionsRequest denyNextRequest(Activity screen, ShadowActivity.PermissionsRequest before) {
        // The new request is compared by identity with the one already answered, so the same
        // request is never answered twice.
        pumpUntil("a location request", () -> shadowOf(screen).getLastRequestedPermission() != null
                && shadowOf(screen).getLastRequestedPermission() != before);
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // The results array has one entry per requested permission, all of them denied.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, denied);
        // The result is delivered against the intent that the package manager builds for these
        // permissions. This is the path a real permission dialog's answer takes back to the
        // activity.
        shadowOf(screen).receiveResult(screen.getPackageManager().buildRequestPermissionsIntent(asked.requestedPermissions),
                Activity.RESULT_OK, answer);
        // Returned so the next call can wait for a request made after this one.
        return asked;
    }

    /** MainActivity on the dynamics tab, location refused (the nearby feed then loads from the default place). */
    private MainActivity openDynamicsTabWithoutLocation() {
        loginAs("13900000021", "新人", 1);
        LoginUserInfo.updateAccostShowTime();
        MainActivity main = open(MainActivity.class, intent(MainActivity.class));
        // The home tab asks first; PermissionX answers only the newest of overlapping requests.
        ShadowActivity.PermissionsRequest home = denyNextRequest(main, null);
        TabLayout tabs = main.findViewById(R.id.tabview);
        tabs.selectTab(tabs.getTabAt(1));
        // Denies the second request, made by the nearby feed once the dynamics tab opens.
        denyNextRequest(main, home);
        return main;
    }

    @Test
    public void j21NearbyFeedIsSortedByDistanceFromTheDefaultPlace() {
        RecyclerView list = feed(openDynamicsTabWithoutLocation(), NearFragment.class);
        pumpUntil("the nearby feed", () -> contents(list).size() == 3);
        assertEquals(Arrays.asList("今天的晚霞好美", "周末爬山，有人一起吗？", "新学的蛋糕，第一次做成功"), contents(list));
        // Only the end of the text is checked: the nearest post is 0.5 km from the place used when
        // location is refused.
        assertTrue(text(row(list, 0), R.id.tv_bottom), text(row(list, 0), R.id.tv_bottom).endsWith(" · 0.5km"));
    }

    @Test
    public void j19And21AFailedPageOfAFeedIsAskedAgain() {
        // These 18 posts come on top of the seeded posts. The first page therefore fills at 20,
        // and a total of 21 needs a second page, which is what the helper checks below.
        for (int i = 0; i < 18; i++) {
            call(id(WOMAN), "dynamic/save", "{\"content\":\"动态" + i + "\",\"dynamicType\":0}");
        }
        MainActivity main = openDynamicsTabWithoutLocation();
        RecyclerView recommended = feed(main, RecommendFragment.class);
        RecyclerView nearby = feed(main, NearFragment.class);
        // The feeds share one endpoint: both first pages are in before it fails.
        pumpUntil("the first pages", () -> contents(recommended).size() == 20 && contents(nearby).size() == 20);
        // Each feed is checked in turn with the same endpoint and the same total of 21.
        failedPageIsAskedAgain(recommended, "dynamic/pageList", 21);
        failedPageIsAskedAgain(nearby, "dynamic/pageList", 21);
    }

    /** The detail of 小鹿同学's d1 as 北辰 sees it. */
    private DynamicDetailActivity openD1AsMan() {
        loginAs(MAN, "北辰", 1);
        DynamicDetailActivity detail = open(DynamicDetailActivity.class,
                intent(DynamicDetailActivity.class).putExtra("intent_dynamic_id", "d1"));
        // The detail loads asynchronously. The author's name appearing in the decor view marks it
        // as filled in.
        pumpUntil("the detail", () -> "小鹿同学".equals(text(detail.getWindow().getDecorView(), R.id.tv_name)));
        return detail;
    }

    private static List<DynamicDetailResponse.CommentListDTO> comments(DynamicDetailActivity detail) {
        RecyclerView list = detail.findViewById(R.id.rl_list);
        // The adapter's item type is not known at compile time, so the cast is unchecked.
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<DynamicDetailResponse.CommentListDTO, ?> adapter =
                (BaseQuickAdapter<DynamicDetailResponse.CommentListDTO, ?>) list.getAdapter();
        return adapter.getData();
    }

    @Test
    public void j22DynamicDetailShowsThePostAndOpensTheAuthor() {
        DynamicDetailActivity detail = openD1AsMan();
        assertEquals("今天的晚霞好美", text(detail.getWindow().getDecorView(), R.id.tv_content));
        assertTrue(text(detail.getWindow().getDecorView(), R.id.tv_bottom).endsWith(" · 1阅读 · "));
        assertEquals("深圳", text(detail.getWindow().getDecorView(), R.id.tv_distance));
        // The photos grid has one cell for each of d1's two pictures.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.photos)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_focus).getVisibility());
        assertEquals("全部评论(0)", text(detail.getWindow().getDecorView(), R.id.tv_count));

        click(detail.findViewById(R.id.iv));
        Intent person = pumpUntilStarted(PersonActivity.class);
        assertEquals(id(WOMAN), person.getStringExtra("intent_user_id"));
    }

    @Test
    public void j22SingleImageWhoseNameGivesNoSizeIsShownAtTheDefaultSize() {
        loginAs(MAN, "北辰", 1);
        // Neither file name carries a size, so the screen cannot read dimensions from the URL.
        for (String name : new String[]{"_dynamic_photo.jpg", "_dynamic_a_wide_tall.jpg"}) {
            String url = server.baseUrl() + "seed/" + id(WOMAN) + name;
            call(id(WOMAN), "dynamic/save", "{\"content\":\"单图\",\"dynamicType\":0,\"urls\":[\"" + url + "\"]}");
            // Takes element 0 of the author's own list as the post just saved, which relies on the
            // newest post being listed first.
            String dynamicId = call(id(WOMAN), "mine/dynamics", "{\"currentPage\":1,\"pageSize\":20}")
                    .get(0).getAsJsonObject().get("id").getAsString();
            DynamicDetailActivity detail = open(DynamicDetailActivity.class,
                    intent(DynamicDetailActivity.class).putExtra("intent_dynamic_id", dynamicId));
            pumpUntil("the detail", () -> "单图".equals(text(detail.getWindow().getDecorView(), R.id.tv_content)));
            ViewGroup.LayoutParams size = detail.findViewById(R.id.iv_single).getLayoutParams();
            // A positive width equal to the height means a square of the default size was used.
            assertTrue(name, size.width > 0 && size.width == size.height);
        }
    }

    @Test
    public void j22NoDynamicIdClosesTheScreen() {
        loginAs(MAN, "北辰", 1);
        DynamicDetailActivity detail = open(DynamicDetailActivity.class, intent(DynamicDetailActivity.class));
        assertEquals("用户数据异常", ShadowToast.getTextOfLatestToast());
        // The toast appears at once but the screen closes only after a delay. Advancing the looper
        // by 800 ms covers that delay.
        assertFalse(detail.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(800));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void j23CommentAndReplyOnADynamic() {
        DynamicDetailActivity detail = openD1AsMan();
        EditText input = detail.findViewById(R.id.et_bottom);
        input.setText("好美啊");
        click(detail.findViewById(R.id.btn_send));
        pumpUntil("the comment shown", () -> comments(detail).size() == 1);
        assertEquals("好美啊", comments(detail).get(0).getContent());
        // The input is cleared once the comment is sent.
        assertEquals("", input.getText().toString());

        // Tapping a comment switches the input to reply mode, and the hint names that comment's
        // author.
        row(detail.findViewById(R.id.rl_list), 0).performClick();
        assertEquals("评论北辰:", input.getHint().toString());
        input.setText("谢谢");
        click(detail.findViewById(R.id.btn_send));
        // The reply is nested under the comment, so the list keeps one row while the total count
        // becomes 2.
        pumpUntil("the reply shown", () -> comments(detail).get(0).getChildren().size() == 1);
        assertEquals("全部评论(2)", text(detail.getWindow().getDecorView(), R.id.tv_count));
        // After the reply is sent, the hint returns to the plain comment prompt.
        assertEquals("输入想评论的话吧", input.getHint().toString());
        // The author is told of the top-level comment (the reply answers 北辰's own comment).
        JsonArray told = call(id(WOMAN), "dynamic/findComment", "{\"currentPage\":1,\"pageSize\":20}");
        assertEquals(1, told.size());
        assertEquals("好美啊", told.get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void j24LikeAndUnlikeADynamic() {
        DynamicDetailActivity detail = openD1AsMan();
        TextView like = detail.findViewById(R.id.tv_like);
        assertEquals("0", like.getText().toString());
        click(like);
        pumpUntil("the like counted", () -> "1".equals(like.getText().toString()));
        // The author's like notifications name the viewer as the liker.
        JsonArray likes = call(id(WOMAN), "dynamic/findLike", "{\"currentPage\":1,\"pageSize\":20}");
        assertEquals("北辰", likes.get(0).getAsJsonObject().get("nickName").getAsString());

        click(like);
        pumpUntil("the like taken back", () -> "0".equals(like.getText().toString()));
        // Taking the like back removes it from the author's list.
        assertEquals(0, call(id(WOMAN), "dynamic/findLike", "{\"currentPage\":1,\"pageSize\":20}").size());
    }

    @Test
    public void j25UnfollowAndFollowTheAuthor() {
        // Following first means the button starts as "已关注". The two clicks then toggle the follow
        // off and on, and the server is checked after each.
        call(id(MAN), "talk/friend/updateFollow", "{\"followUserId\":\"" + id(WOMAN) + "\",\"status\":1}");
        DynamicDetailActivity detail = openD1AsMan();
        TextView focus = detail.findViewById(R.id.btn_focus);
        pumpUntil("the follow state", () -> "已关注".equals(focus.getText().toString()));

        click(focus);
        pumpUntil("unfollowed", () -> "关注".equals(focus.getText().toString()));
        assertFalse(server.isFollowing(id(MAN), id(WOMAN)));
        click(focus);
        pumpUntil("followed", () -> "已关注".equals(focus.getText().toString()));
        assertTrue(server.isFollowing(id(MAN), id(WOMAN)));
    }

    private JsonObject myOnlyDynamic(String userId) {
        JsonArray mine = call(userId, "mine/dynamics", "{\"currentPage\":1,\"pageSize\":20}");
        // Exactly one post is expected, which holds for the fresh account used by the publish
        // tests.
        assertEquals(1, mine.size());
        return mine.get(0).getAsJsonObject();
    }

    @Test
    public void j26PublishAnImageTextDynamic() throws IOException {
        loginAs("13900000021", "新人", 1);
        String me = id("13900000021");
        // Storage permission is granted up front, so picking a photo does not stop at a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ReleaseImageTextActivity release = open(ReleaseImageTextActivity.class, intent(ReleaseImageTextActivity.class));
        RecyclerView grid = release.findViewById(R.id.photos);
        // Row 0 of the grid is the add tile, which is the only item at first (see the
        // required-fields test). Its dialog's select button starts the pick.
        row(grid, 0).findViewById(R.id.img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_select).performClick();
        Intent pick = null;
        // Steps through every activity started for a result until the ACTION_PICK one, passing
        // over any others.
        for (ShadowActivity.IntentForResult i = shadowOf(release).getNextStartedActivityForResult(); pick == null && i != null;
             i = shadowOf(release).getNextStartedActivityForResult()) {
            if (Intent.ACTION_PICK.equals(i.intent.getAction())) pick = i.intent;
        }
        assertNotNull(pick);
        // The pick is answered with a gallery URI for an image copied from the server's seed
        // files.
        shadowOf(release).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(pictureInGallery(release, "seed/" + id(WOMAN) + "_avatar.png")));
        // A count of 2 means the picked photo was added next to the add tile.
        pumpUntil("the picked photo", () -> ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().size() == 2);

        ((EditText) release.findViewById(R.id.et_content)).setText("第一条动态");
        server.failNext("qiniu/getToken"); // no upload token this once: the failure is shown, a second try goes through
        release.findViewById(R.id.tv_title_right).performClick();
        pumpUntil("the failure", () -> "图片保存失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        release.findViewById(R.id.tv_title_right).performClick();
        pumpUntil("the upload and save", release::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject posted = myOnlyDynamic(me);
        assertEquals("第一条动态", posted.get("content").getAsString());
        String url = posted.getAsJsonArray("resourceUrl").get(0).getAsString();
        assertTrue(url, url.contains("_dynamic_"));
        // Removing the base URL leaves the path under which the server stored the uploaded file.
        assertNotNull(server.file(url.substring(server.baseUrl().length())));
    }

    @Test
    public void j26ContentAndPhotoAreRequired() {
        loginAs("13900000021", "新人", 1);
        ReleaseImageTextActivity release = open(ReleaseImageTextActivity.class, intent(ReleaseImageTextActivity.class));
        EditText content = release.findViewById(R.id.et_content);
        release.findViewById(R.id.tv_title_right).performClick();
        // With empty content, the toast repeats the field's own hint.
        assertEquals(content.getHint().toString(), ShadowToast.getTextOfLatestToast());
        content.setText("只有文字");
        release.findViewById(R.id.tv_title_right).performClick();
        assertEquals("请添加一张照片", ShadowToast.getTextOfLatestToast());
        assertFalse(release.isFinishing());
        RecyclerView grid = release.findViewById(R.id.photos);
        // The grid still holds only the add tile, so nothing was picked.
        assertEquals(Collections.singletonList("take_photo"), ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData());
    }

    @Test
    public void j27PublishAVideoTextDynamic() throws IOException {
        loginAs("13900000021", "新人", 1);
        String me = id("13900000021");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ReleaseVideoTextActivity release = open(ReleaseVideoTextActivity.class, intent(ReleaseVideoTextActivity.class));
        ((EditText) release.findViewById(R.id.et_content)).setText("看我拍的");
        // With text but no video, publishing is refused.
        release.findViewById(R.id.tv_title_right).performClick();
        assertEquals("请添加一段短视频", ShadowToast.getTextOfLatestToast());

        click(release.findViewById(R.id.rl_left));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_take).performClick();
        shadowOf(getMainLooper()).idle();
        ShadowActivity.IntentForResult record = shadowOf(release).getNextStartedActivityForResult();
        assertEquals(777, record.requestCode);
        // What the recorder (tested in TakeVideoTest) hands back: the path of the made video.
        File video = new File(release.getCacheDir(), "made.mp4");
        try (OutputStream out = new FileOutputStream(video)) {
            // The bytes are not a real video; the test needs only a file at this path for the
            // screen to upload.
            out.write("a short video".getBytes(StandardCharsets.UTF_8));
        }
        shadowOf(release).receiveResult(record.intent, Activity.RESULT_OK, new Intent().putExtra("videoPath", video.getPath()));

        release.findViewById(R.id.tv_title_right).performClick();
        pumpUntil("the upload and save", release::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject posted = myOnlyDynamic(me);
        assertEquals("看我拍的", posted.get("content").getAsString());
        String url = posted.getAsJsonArray("resourceUrl").get(0).getAsString();
        // The uploaded file keeps its .mp4 extension in the stored URL.
        assertTrue(url, url.endsWith(".mp4"));
        assertNotNull(server.file(url.substring(server.baseUrl().length())));
    }

    @Test
    public void j28DeleteOwnDynamic() {
        loginAs(WOMAN, "小鹿同学", 0);
        PersonActivity person = open(PersonActivity.class, intent(PersonActivity.class).putExtra("intent_user_id", id(WOMAN)));
        // The person page's own post list, reached through its support FragmentManager.
        RecyclerView list = fragment(person.getSupportFragmentManager(), DynamicFragment.class).getView().findViewById(R.id.rl);
        pumpUntil("my dynamics", () -> contents(list).size() == 1);

        // On the viewer's own post, the more button opens a dialog with a delete action.
        click(row(list, 0).findViewById(R.id.btn_more));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        pumpUntil("the row removed", () -> contents(list).isEmpty());
        assertEquals(0, call(id(WOMAN), "mine/dynamics", "{\"currentPage\":1,\"pageSize\":20}").size());
        // With no posts left, row 0 is the adapter's empty view, and shows() finds its message
        // inside it.
        assertTrue(shows(row(list, 0), "暂无动态数据"));
    }
}
