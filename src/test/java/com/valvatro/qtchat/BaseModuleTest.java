/*
 * Checks the groundwork the screens depend on, and each test stands alone. A screen's presenter is
 * wired from its type argument and attached to the screen. The activity stack finishes the top
 * screen on back and every screen on exit. The user-status store keeps one record per user id, and
 * notification times turn into relative date texts. loginAs, from AppTestBase, signs a user in
 * before the tests that open a screen or use the store.
 */
package com.valvatro.qtchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.valvatro.base.manager.ActivityManager;
import com.valvatro.base.utils.DateUtil;
import com.valvatro.qtchat.main.mine.setting.about.AboutActivity;
import com.valvatro.qtchat.main.mine.setting.blacklist.BlackListActivity;
import com.valvatro.qtchat.main.mine.setting.blacklist.BlackListPresenter;
import com.valvatro.qtchat.model.entity.UserStatusEntity;
import com.valvatro.qtchat.utils.UserStatusManager;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;

/** What every screen rests on: its presenter, the screen stack, the user-status store, date texts. */
public class BaseModuleTest extends AppTestBase {

    @Test
    public void screenGetsThePresenterOfItsTypeArgument() {
        loginAs("13800000001", "小明", 1);
        // setup() takes the activity through create, start and resume, so the presenter exists and
        // is attached before the assertions read it.
        BlackListActivity activity = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        assertTrue(activity.mPresenter instanceof BlackListPresenter);
        assertSame(activity, activity.mPresenter.getView());
    }

    @Test
    public void backClosesTheTopScreenAndExitClosesAll() {
        AboutActivity first = Robolectric.buildActivity(AboutActivity.class).setup().get();
        AboutActivity second = Robolectric.buildActivity(AboutActivity.class).setup().get();
        AboutActivity top = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Three screens are stacked in creation order. Back must finish only the last one, and the
        // earlier two stay open until AppExit finishes every screen still held.
        top.onBackPressed();
        assertTrue(top.isFinishing());
        assertFalse(second.isFinishing());
        ActivityManager.getInstance().AppExit(top);
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }

    @Test
    public void userStatusIsStoredOncePerUser() {
        loginAs("13800000002", "小红", 0);
        UserStatusManager.getInstance().insertOrReplaceUserStatus(new UserStatusEntity("u1", 0, 0));
        // The same id "u1" is written twice and the second write replaces the first, so the read
        // returns 1 and 1, not 0 and 0.
        UserStatusManager.getInstance().insertOrReplaceUserStatus(new UserStatusEntity("u1", 1, 1));
        UserStatusEntity status = UserStatusManager.getInstance().getUserStatus("u1");
        assertEquals(1, status.getRealStatus());
        assertEquals(1, status.getVipStatus());
        // An id that was never stored reads back as null, not as an empty record.
        assertEquals(null, UserStatusManager.getInstance().getUserStatus("nobody"));
    }

    @Test
    public void notificationTimesReadRelativeToNow() {
        Calendar now = Calendar.getInstance();
        now.set(2026, Calendar.JUNE, 15, 12, 0, 0);
        long t = now.getTimeInMillis();
        long minute = 60 * 1000L;
        // The reference time is fixed. 59 seconds back reads as just now, 5 minutes in minutes,
        // 180 minutes as 3 hours and 6 days in days; 14 days back drops to the month-day form.
        assertEquals("刚刚", DateUtil.translateDate(t - 59 * 1000L, t));
        assertEquals("5分钟前", DateUtil.translateDate(t - 5 * minute, t));
        assertEquals("3小时前", DateUtil.translateDate(t - 180 * minute, t));
        assertEquals("6天前", DateUtil.translateDate(t - 6 * 24 * 60 * minute, t));
        assertEquals("06-01", DateUtil.translateDate(t - 14 * 24 * 60 * minute, t));
        Calendar lastYear = Calendar.getInstance();
        // A moment in the previous calendar year gets the full year-month-day form instead.
        lastYear.set(2025, Calendar.DECEMBER, 30, 12, 0, 0);
        assertEquals("2025-12-30", DateUtil.translateDate(lastYear.getTimeInMillis(), t));
    }
}
