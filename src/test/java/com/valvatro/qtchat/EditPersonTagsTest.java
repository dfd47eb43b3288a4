/*
 * Tests the tag and hobby picker as reached from the profile editor. The editor's tag row starts
 * it, and the captured intent builds the picker, so the picker gets exactly the extras the editor
 * sends. Setup waits until both lists hold the server's five entries: rl1 shows tags and rl2
 * hobbies. Saving posts a PersonInfoSelectTagEvent, which a listener on the default EventBus
 * collects. The editor, still alive, takes the same event, and its own save then stores the chosen
 * ids on the server.
 */
package com.valvatro.qtchat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.model.event.PersonInfoSelectTagEvent;
import com.valvatro.qtchat.model.response.PersonDetailResponse;
import com.valvatro.qtchat.person.edit.EditPersonInfoActivity;
import com.valvatro.qtchat.person.edit.tags.EditPersonTagsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Tags and hobbies: the server's lists, the person's current ones preselected, the choice handed to the profile. */
public class EditPersonTagsTest extends AppTestBase {
    private static final String PHONE = "13800000004";
    private String userId;
    private EditPersonInfoActivity profile;
    private EditPersonTagsActivity activity;
    /**
     * Collected per test. The listener is registered before the editor and picker exist and
     * unregistered after each test.
     */
    private final List<PersonInfoSelectTagEvent> events = new ArrayList<>();

    public class TagListener {
        @Subscribe
        public void onEvent(PersonInfoSelectTagEvent event) {
            events.add(event);
        }
    }

    private final TagListener listener = new TagListener();

    @Before
    public void openTagsFromTheProfileEditor() {
        userId = server.userIdOfPhone(PHONE);
        loginAs(PHONE, "北辰", 1);
        EventBus.getDefault().register(listener);
        PersonDetailResponse detail = ApiManager.getApiService().getPersonDetail(userId).blockingFirst().getData();
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), EditPersonInfoActivity.class).putExtra("personInfo", detail);
        profile = Robolectric.buildActivity(EditPersonInfoActivity.class, edit).setup().get();
        profile.findViewById(R.id.ll_select_tags).performClick();
        shadowOf(getMainLooper()).idle(); // ButterKnife takes the next click only after the looper ran
        // nextStarted gives the intent the editor launched. Checking its target class first makes
        // a wrong target fail here instead of later.
        Intent tags = nextStarted(profile);
        assertEquals(EditPersonTagsActivity.class.getName(), tags.getComponent().getClassName());
        activity = Robolectric.buildActivity(EditPersonTagsActivity.class, tags).setup().get();
        // Both lists load from the server asynchronously, so both counts are polled together.
        pumpUntil("the tags and hobbies", () -> list(R.id.rl1).getAdapter().getItemCount() == 5
                && list(R.id.rl2).getAdapter().getItemCount() == 5);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(listener);
    }

    private RecyclerView list(int id) {
        return activity.findViewById(id);
    }

    /** The check box of each row, laid out. */
    private List<CheckBox> boxes(int id) {
        RecyclerView list = list(id);
        // An AT_MOST height lets the list measure to its content. Laying it out at that height
        // gives every row a holder for the loop below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<CheckBox> boxes = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            boxes.add(list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tag));
        }
        return boxes;
    }

    private static String texts(List<CheckBox> boxes, boolean checkedOnly) {
        StringBuilder s = new StringBuilder();
        for (CheckBox box : boxes) {
            if (!checkedOnly || box.isChecked()) {
                // Joins the labels with commas in row order, with no leading comma; checkedOnly
                // keeps only the ticked boxes.
                s.append(s.length() == 0 ? "" : ",").append(box.getText());
            }
        }
        return s.toString();
    }

    private CheckBox box(int id, String text) {
        for (CheckBox box : boxes(id)) {
            // contentEquals compares the CharSequence label. If no row matches, an AssertionError
            // names the missing text.
            if (text.contentEquals(box.getText())) {
                return box;
            }
        }
        throw new AssertionError("no " + text);
    }

    private void save() {
        activity.findViewById(R.id.tv_title_right).performClick();
    }

    @Test
    public void serverListsAreShownWithThePersonsCurrentOnesChecked() {
        assertEquals("阳光,靠谱,幽默,运动型,稳重", texts(boxes(R.id.rl1), false));
        assertEquals("篮球,健身,摄影,旅行,钓鱼", texts(boxes(R.id.rl2), false));
        assertEquals("阳光", texts(boxes(R.id.rl1), true));
        assertEquals("旅行", texts(boxes(R.id.rl2), true));
    }

    @Test
    public void savePostsTheChosenIdsAndNamesAndTheProfileSavesThem() {
        box(R.id.rl1, "幽默").performClick();
        box(R.id.rl2, "摄影").performClick();
        save();

        // Checked without pumping, so finishing and delivering the event must happen within the
        // save click itself.
        assertTrue(activity.isFinishing());
        assertEquals(1, events.size());
        PersonInfoSelectTagEvent event = events.get(0);
        // Ids and names follow selection order: the preselected item first, then the one just
        // clicked. So "阳光,幽默" pairs with "t5,t7", and "旅行,摄影" with "h8,h7".
        assertEquals("t5,t7", event.getSelectTagIds());
        assertEquals("阳光,幽默", event.getSelectTagNames());
        assertEquals("h8,h7", event.getHobbiesIds());
        assertEquals("旅行,摄影", event.getSelectHobbiesNames());

        // Idling lets the editor handle the event and refresh its tags text.
        shadowOf(getMainLooper()).idle();
        assertEquals("阳光,幽默", ((TextView) profile.findViewById(R.id.tv_tags)).getText().toString());
        profile.findViewById(R.id.ll_select_tags).performClick(); // the tag page again starts from the new choice
        shadowOf(getMainLooper()).idle();
        Intent again = nextStarted(profile);
        // The editor sends its current choice as the "tags" and "hobbies" lists, so reopening
        // starts from the names just saved.
        assertEquals(Arrays.asList("阳光", "幽默"), again.getStringArrayListExtra("tags"));
        assertEquals(Arrays.asList("旅行", "摄影"), again.getStringArrayListExtra("hobbies"));
        profile.findViewById(R.id.tv_title_right).performClick();
        pumpUntil("the profile save", profile::isFinishing);
        JsonObject user = serverUser(userId);
        // The server keeps the ids as JSON string arrays, in the chosen order.
        assertEquals("[\"t5\",\"t7\"]", user.get("tags").toString());
        assertEquals("[\"h8\",\"h7\"]", user.get("hobbies").toString());
    }

    @Test
    public void saveWithNoTagShowsTheHintAndPostsNothing() {
        // Clicking the only checked tag unticks it, leaving no tag checked.
        box(R.id.rl1, "阳光").performClick();
        assertEquals("", texts(boxes(R.id.rl1), true));
        save();

        // With no tag chosen, the picker shows the hint, posts no event and stays open.
        assertEquals("请先添加形象标签", ShadowToast.getTextOfLatestToast());
        assertTrue(events.isEmpty());
        assertFalse(activity.isFinishing());
    }
}
