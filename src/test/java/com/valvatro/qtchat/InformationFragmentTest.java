/*
 * Opens PersonActivity for a given user id and reads the rows of its InformationFragment list into
 * a map of label to value. One test checks a seeded person's profile against the server's data.
 * The other opens the signed-in user's own page, changes the occupation on the server and posts
 * PersonInfoUpdateEvent, expecting the list to reload with the new value.
 */
package com.valvatro.qtchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatro.qtchat.adapter.PersonInfoAdapter;
import com.valvatro.qtchat.model.entity.PersonInfoEntity;
import com.valvatro.qtchat.model.event.PersonInfoUpdateEvent;
import com.valvatro.qtchat.person.PersonActivity;
import com.valvatro.qtchat.person.information.InformationFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The "资料" tab of the person page: the person's facts as the server has them. */
public class InformationFragmentTest extends AppTestBase {
    private ActivityController<PersonActivity> personScreen;
    private PersonActivity person;

    private void openPerson(String userId) {
        // The user id travels in the extra "intent_user_id".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonActivity.class).putExtra("intent_user_id", userId);
        personScreen = Robolectric.buildActivity(PersonActivity.class, intent).setup();
        person = personScreen.get();
    }

    /** The page and its tabs leave the (static) EventBus only when destroyed. */
    @After
    public void closePerson() {
        personScreen.pause().stop().destroy();
    }

    private Map<String, String> facts() {
        // LinkedHashMap keeps the rows in list order; if a label appears twice, its last value
        // wins.
        Map<String, String> facts = new LinkedHashMap<>();
        for (Fragment f : person.getSupportFragmentManager().getFragments()) {
            if (f instanceof InformationFragment) {
                RecyclerView list = f.getView().findViewById(R.id.rl);
                for (PersonInfoEntity row : ((PersonInfoAdapter) list.getAdapter()).getData()) {
                    facts.put(row.getInfo(), row.getValue());
                }
            }
        }
        // The map stays empty until the fragment's list has loaded, and the tests use that as
        // their wait condition.
        return facts;
    }

    @Test
    public void showsThePersonsFactsFromTheServer() {
        loginAs("13900000031", "阿明", 1);
        openPerson(server.userIdOfPhone("13800000001"));
        pumpUntil("the facts", () -> !facts().isEmpty());
        Map<String, String> facts = facts();
        assertEquals("165cm", facts.get("身高"));
        assertEquals("48kg", facts.get("体重"));
        assertEquals("教师", facts.get("职业"));
        assertEquals("广东 深圳", facts.get("所在地"));
        assertEquals("喜欢安静的午后和一本好书", facts.get("个性签名"));
        assertEquals("温柔", facts.get("标签"));
        assertEquals("旅行", facts.get("兴趣爱好"));
    }

    @Test
    public void editedProfileIsShownAfterTheUpdateEvent() {
        String me = loginAs("13900000032", "阿明", 1).getUser().getUserId();
        openPerson(me);
        pumpUntil("the facts", () -> !facts().isEmpty());
        // get() gives null both when no row has the label and when the row's value is null; either
        // way the new value can only come from a reload.
        assertNull(facts().get("职业"));
        // The profile is changed on the server directly, so only the event can make the screen
        // fetch it again.
        server.call(me, "mine/saveDetail", "{\"occupation\":\"设计师\"}");
        EventBus.getDefault().post(new PersonInfoUpdateEvent());
        pumpUntil("the new occupation", () -> "设计师".equals(facts().get("职业")));
    }
}
