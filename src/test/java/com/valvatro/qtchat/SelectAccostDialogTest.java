/*
 * Shows SelectAccostDialog over MainActivity as a signed-in user of sex 1 with IM connected, and
 * waits for its recommended list. In these tests every row starts chosen. Accosting sends one text
 * message per chosen user and calls the dialog's callback once, which bumps accosted. If the words
 * for one user cannot be fetched, the callback still comes; unticking every row sends nothing.
 * rowBox() lays the list out by hand so its view holders exist before their check boxes are
 * clicked.
 */
package com.valvatro.qtchat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.main.MainActivity;
import com.valvatro.qtchat.main.home.accost.SelectAccostDialog;
import com.valvatro.qtchat.model.response.RecommendAccostUserResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The daily accost dialog on the home screen: the server's recommended people, accost the chosen by IM. */
public class SelectAccostDialogTest extends AppTestBase {
    private ActivityController<MainActivity> mainScreen;
    private MainActivity main;
    private SelectAccostDialog dialog;
    /**
     * Counts callback calls: the tests expect exactly 1 after an accost and 0 when nobody is
     * chosen.
     */
    private int accosted;

    @Before
    public void showDialogToMan() {
        String me = loginAs("13900000021", "阿明", 1).getUser().getUserId();
        LoginUserInfo.updateAccostShowTime(); // only the dialog shown here
        connectIm(me);
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainScreen.get();
        // The callback is the test's only sign that the accost has finished.
        dialog = new SelectAccostDialog(() -> accosted++);
        dialog.show(main.getSupportFragmentManager(), "accost");
        // Runs the fragment transaction so the dialog's view exists before recommended() reads it.
        shadowOf(getMainLooper()).idle();
        pumpUntil("the recommended people", () -> !recommended().isEmpty());
    }

    /** The home lists leave the (static) EventBus only when destroyed. */
    @After
    public void closeMain() {
        mainScreen.pause().stop().destroy();
    }

    private RecyclerView list() {
        return dialog.getView().findViewById(R.id.rl);
    }

    @SuppressWarnings("unchecked")
    private List<RecommendAccostUserResponse> recommended() {
        // The cast has a wildcard holder type, hence the unchecked suppression; it returns the
        // adapter's live list.
        return ((BaseQuickAdapter<RecommendAccostUserResponse, ?>) list().getAdapter()).getData();
    }

    private View rowBox(int position) {
        RecyclerView rl = list();
        // A RecyclerView creates no view holders until it is measured and laid out. A 1080 by 1920
        // box gives the rows room; a row outside it would have no holder, and the lookup below
        // would return null.
        rl.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rl.layout(0, 0, 1080, 1920);
        return rl.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cb_select);
    }

    private List<String> recommendedIds() {
        List<String> ids = new ArrayList<>();
        for (RecommendAccostUserResponse user : recommended()) {
            ids.add(user.getUserId());
        }
        return ids;
    }

    @Test
    public void showsTheWomenTheServerRecommends() {
        List<String> names = new ArrayList<>();
        for (RecommendAccostUserResponse user : recommended()) {
            names.add(user.getNickName());
        }
        assertEquals(Arrays.asList("小鹿同学", "晚晴", "青柠不加糖"), names);
    }

    @Test
    public void accostSendsTheAccostWordsToEveryoneChosenAndCallsBack() {
        List<String> chosen = recommendedIds();
        dialog.getView().findViewById(R.id.btn_accost).performClick();
        // The callback counter also serves as the finish signal for the sends.
        pumpUntil("the accost callback", () -> accosted == 1);
        for (String userId : chosen) {
            List<Message> sent = history(Conversation.ConversationType.PRIVATE, userId);
            assertEquals(1, sent.size());
            assertFalse(((TextMessage) sent.get(0).getContent()).getContent().isEmpty());
        }
        // After accosting, the dialog is no longer attached under its tag.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("accost"));
    }

    @Test
    public void accostWhoseWordCannotBeHadForOneStillCallsBack() {
        List<String> chosen = recommendedIds();
        // Only the next fetch of accost words fails, so exactly one chosen user gets no message.
        server.failNext("talkMessage/findMsg");
        dialog.getView().findViewById(R.id.btn_accost).performClick();
        pumpUntil("the accost callback", () -> accosted == 1);
        int reached = 0;
        for (String userId : chosen) {
            reached += history(Conversation.ConversationType.PRIVATE, userId).size();
        }
        // Exactly one user is missed: for example, three chosen users give two messages in all.
        assertEquals(chosen.size() - 1, reached);
    }

    @Test
    public void accostWithNobodyChosenSendsNothing() throws InterruptedException {
        List<String> shown = recommendedIds();
        for (int i = 0; i < shown.size(); i++) {
            // Every box starts ticked, so one click per row unticks them all.
            rowBox(i).performClick();
        }
        dialog.getView().findViewById(R.id.btn_accost).performClick();
        // Nothing is expected to happen, so the test waits a fixed time instead of for a
        // condition, then drains pending work before checking.
        Thread.sleep(500);
        pumpUntil("pending calls", () -> true);
        assertEquals(0, accosted);
        for (String userId : shown) {
            assertTrue(history(Conversation.ConversationType.PRIVATE, userId).isEmpty());
        }
    }
}
