/*
 * These tests drive the home tab's recommended and nearby user lists, accosting a user from a list
 * row, and the match card deck, all under Robolectric against the test server. openMain logs in,
 * builds MainActivity through an ActivityController kept in a field, and denies the first location
 * request. After each test, closeMain waits for pending work and then destroys that controller.
 * Tests reach the lists through HomeFragment's child fragments and read adapter data. They click
 * rows and buttons or swipe cards with synthetic touch events, then check the toasts, the started
 * activities and the private conversation history.
 */
package com.valvatro.qtchat.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatro.qtchat.AppTestBase;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.conversation.MyConversationActivity;
import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.main.MainActivity;
import com.valvatro.qtchat.main.card.MatchFragment;
import com.valvatro.qtchat.main.home.HomeFragment;
import com.valvatro.qtchat.main.home.near.NearFragment;
import com.valvatro.qtchat.main.home.recommend.RecommendFragment;
import com.valvatro.qtchat.main.mine.certification.CertificationCenterActivity;
import com.valvatro.qtchat.model.response.HomeUserListResponse;
import com.valvatro.qtchat.model.response.MatchListResponse;
import com.valvatro.qtchat.person.PersonActivity;
import com.valvatro.qtchat.vip.mine.VipTips2Activity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import io.rong.imlib.model.Conversation;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs J13, J14, J17, J18: the home lists (recommended, nearby), accosting a user and the match cards. */
public class HomeMatchJobsTest extends AppTestBase {
    /**
     * Kept so that closeMain can tear the screen down. It stays null when a test never calls
     * openMain, hence the null check there.
     */
    private ActivityController<MainActivity> mainScreen;
    private MainActivity main;

    /** Logs in, opens the main screen (home tab) and refuses the location the nearby list asks for. */
    private String openMain(String phone, String nickName, int sex) {
        String me = loginAs(phone, nickName, sex).getUser().getUserId();
        LoginUserInfo.updateAccostShowTime();
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainScreen.get();
        // Waits for a permission request to exist before denying it.
        pumpUntil("the location permission request", () -> shadowOf(main).getLastRequestedPermission() != null);
        denyPermissions(main);
        return me;
    }

    /**
     * The home lists leave the (static) EventBus only when destroyed. Their calls still under way are let finish
     * first: an answer reaching a destroyed list in the next test throws in its observer, and the app's crash
     * handler then ends the test JVM.
     */
    @After
    public void closeMain() throws InterruptedException {
        settle();
        // The controller walks the full lifecycle down to destroy, so the lists get their destroy
        // callbacks.
        if (mainScreen != null) mainScreen.pause().stop().destroy();
    }

    private RecyclerView homeList(Class<? extends Fragment> tab) {
        // Searches the main screen's fragments for HomeFragment, then that fragment's children for
        // the requested tab. If none matches, it fails with the tab's name.
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            if (!(home instanceof HomeFragment)) continue;
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                if (tab.isInstance(f)) return f.getView().findViewById(R.id.rl);
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    private static List<String> names(List<HomeUserListResponse> people) {
        List<String> out = new ArrayList<>();
        for (HomeUserListResponse p : people) out.add(p.getNickName());
        return out;
    }

    // ---- J13 recommended users ----------------------------------------------------------------------

    @Test
    public void j13BrowseRecommendedUsers() {
        openMain("13900001301", "阿明", 1);
        RecyclerView list = homeList(RecommendFragment.class);
        pumpUntil("the recommended users", () -> data(list).size() == 3);
        assertEquals(Arrays.asList("小鹿同学", "青柠不加糖", "晚晴"), names(data(list)));
        View first = row(list, 0);
        assertEquals("小鹿同学", text(first, R.id.tv_name));
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_vip).getVisibility());
        assertTrue(text(first, R.id.tv_sex_age_profession_height).endsWith("岁｜教师｜165cm"));
        assertEquals("搭讪", text(first, R.id.btn_accost));

        String herId = ((HomeUserListResponse) data(list).get(0)).getUserId();
        first.performClick();
        assertEquals(herId, pumpUntilStarted(PersonActivity.class).getStringExtra("intent_user_id"));
    }

    @Test
    public void j13MoreThanAPageLoadsInPagesOfTwentyThenEnds() {
        // Adds 22 women to the seeded three, so this viewer should see 25. The first page holds 20
        // and the second page brings the list to 25.
        for (int i = 0; i < 22; i++) {
            server.registeredLoginJson(String.format(Locale.US, "13900013%03d", i), "女生" + i, 0);
        }
        openMain("13900001302", "阿明", 1);
        RecyclerView list = homeList(RecommendFragment.class);
        pumpUntil("the first page", () -> data(list).size() == 20);
        scrollToEnd(list);
        pumpUntil("the second page", () -> data(list).size() == 25);
        // A further scroll to the end now returns the footer, which says there is no more data.
        assertEquals("没有更多数据", ((TextView) scrollToEnd(list)).getText().toString());
    }

    // ---- J14 nearby users ---------------------------------------------------------------------------

    @Test
    public void j14BrowseNearbyUsersNearestFirst() {
        openMain("13900001401", "阿明", 1);
        RecyclerView list = homeList(NearFragment.class);
        pumpUntil("the nearby users", () -> data(list).size() >= 6);
        List<HomeUserListResponse> people = data(list);
        assertEquals("小鹿同学", people.get(0).getNickName());
        // Distances are parsed as doubles, and each must be no greater than the next, so the list
        // runs nearest first.
        for (int i = 1; i < people.size(); i++) {
            assertTrue(Double.parseDouble(people.get(i - 1).getDistance()) <= Double.parseDouble(people.get(i).getDistance()));
        }
        // The row shows the raw distance string with "km" appended.
        assertEquals(people.get(0).getDistance() + "km", text(row(list, 0), R.id.tv_distance));
    }

    // ---- J17 accost a user / open the chat ----------------------------------------------------------

    @Test
    public void j17AccostAUserSendsTheFirstMessageThenOpensTheChat() {
        String me = openMain("13800000004", "北辰", 1);
        // The IM connection is opened so that the accost message can be read back from the
        // conversation history.
        connectIm(me);
        RecyclerView list = homeList(RecommendFragment.class);
        pumpUntil("the recommended users", () -> data(list).size() == 3);
        String her = ((HomeUserListResponse) data(list).get(0)).getUserId();
        row(list, 0).findViewById(R.id.btn_accost).performClick();
        pumpUntil("the accost", () -> "搭讪成功".equals(ShadowToast.getTextOfLatestToast()));
        // Accosting sends exactly one private message to her.
        assertEquals(1, history(Conversation.ConversationType.PRIVATE, her).size());
        // After a successful accost, the button label changes to "聊天".
        assertEquals("聊天", text(row(list, 0), R.id.btn_accost));

        row(list, 0).findViewById(R.id.btn_accost).performClick();
        assertEquals(her, pumpUntilStarted(MyConversationActivity.class).getStringExtra("targetId"));
        // The second click only opens the chat, so the history still holds one message.
        assertEquals(1, history(Conversation.ConversationType.PRIVATE, her).size());
    }

    @Test
    public void j17AccostWithoutRealNameLeadsToCertification() {
        connectIm(openMain("13900001701", "阿明", 1));
        RecyclerView list = homeList(RecommendFragment.class);
        pumpUntil("the recommended users", () -> data(list).size() == 3);
        String her = ((HomeUserListResponse) data(list).get(0)).getUserId();
        row(list, 0).findViewById(R.id.btn_accost).performClick();
        // Lets the refusal dialog show before its text is read.
        shadowOf(getMainLooper()).idle();
        assertEquals("完成实名认证之后才能搭讪", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        pumpUntilStarted(CertificationCenterActivity.class);
        // A refused accost sends no message.
        assertTrue(history(Conversation.ConversationType.PRIVATE, her).isEmpty());
    }

    // ---- J18 match cards ----------------------------------------------------------------------------

    private RecyclerView openCards() {
        // The card button shows the match fragment. If more than one is present, the last one
        // found is used.
        click(main.findViewById(R.id.btn_card));
        MatchFragment match = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MatchFragment) match = (MatchFragment) f;
        }
        RecyclerView cards = match.getView().findViewById(R.id.rl_cards);
        pumpUntil("the match cards", () -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 3);
        // Lays out the deck so its cards have sizes before any touch events arrive.
        layOut(cards);
        return cards;
    }

    /** Drags the top card across the deck, to the right (1) or the left (-1), and lets it fly out. */
    private static void swipe(RecyclerView cards, int direction) {
        layOut(cards);
        // The drag starts at the centre and moves a tenth of the width in each of ten steps, 10 ms
        // apart. For a width of 1000 and direction 1, the steps reach x+100 through x+1000, and
        // the release is at x+1000.
        float x = cards.getWidth() / 2f;
        float y = cards.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            cards.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    x + direction * i * cards.getWidth() / 10f, y, 0));
        }
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + direction * cards.getWidth(), y, 0));
        // One second of looper time lets the fly-out animation finish.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void j18SwipeRightOnAMatchCardAccostsHer() {
        String me = openMain("13900001801", "阿明", 1);
        connectIm(me);
        RecyclerView cards = openCards();
        List<MatchListResponse> deck = data(cards);
        MatchListResponse top = deck.get(0);
        View topCard = cards.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(top.getNickName(), text(topCard, R.id.tv_name));
        // The count shows the 3 cards in the deck, including the top one.
        assertEquals("3", text(topCard, R.id.tv_count));

        swipe(cards, 1);
        pumpUntil("the like message", () -> history(Conversation.ConversationType.PRIVATE, top.getUserId()).size() == 1);
        // The deck list is the adapter's own data, so it reflects the removal: 2 cards remain and
        // the swiped card is gone.
        assertEquals(2, deck.size());
        assertFalse(deck.contains(top));
    }

    @Test
    public void j18NonVipUsingUpTheDeckKeepsTheLastCardAndOffersVip() {
        // With payment required, the non-VIP limit on matches applies.
        server.setPayRequired(true);
        openMain("13900001802", "阿明", 1);
        RecyclerView cards = openCards();
        List<MatchListResponse> deck = data(cards);
        MatchListResponse last = deck.get(2);
        // The third left swipe is refused: the last card stays, the limit toast shows and the VIP
        // screen opens.
        for (int i = 0; i < 3; i++) swipe(cards, -1);
        assertEquals("您的匹配次数已经耗尽，请开通VIP敬享无尽缘分～", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(last), deck);
        pumpUntilStarted(VipTips2Activity.class);
    }
}
