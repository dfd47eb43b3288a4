/*
 * Drives MainActivity's home screen under Robolectric and checks that confirming a men-only filter
 * in ScreenActivity reloads whichever home tab is shown. Setup builds the activity, finds
 * HomeFragment, denies the location request and waits for the recommend list. people() reads a
 * tab's list straight from its HomePersonAdapter, and allOfSex() judges it. The tests expect a
 * fresh location request after each filter confirmation, so denyLocation() must run again after
 * filterMenOnly() before the reloaded list can arrive.
 */
package com.valvatro.qtchat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valvatro.qtchat.adapter.HomePersonAdapter;
import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.main.MainActivity;
import com.valvatro.qtchat.main.ScreenActivity;
import com.valvatro.qtchat.main.home.HomeFragment;
import com.valvatro.qtchat.main.home.near.NearFragment;
import com.valvatro.qtchat.main.home.recommend.RecommendFragment;
import com.valvatro.qtchat.model.response.HomeUserListResponse;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The home tab: the filter ScreenActivity posts reloads the list of the tab shown. */
public class HomeFragmentTest extends AppTestBase {
    private ActivityController<MainActivity> mainScreen;
    private MainActivity main;
    private HomeFragment home;
    /**
     * The request answered last. denyLocation() waits for a different object, so an old request is
     * never answered a second time.
     */
    private ShadowActivity.PermissionsRequest lastDenied;

    @Before
    public void openHomeAsMan() {
        loginAs("13900000011", "阿明", 1);
        LoginUserInfo.updateAccostShowTime(); // no daily accost dialog over the lists
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainScreen.get();
        home = fragment(main.getSupportFragmentManager(), HomeFragment.class);
        denyLocation();
        // Setup finishes only once the recommend tab shows at least one person, so every test
        // starts from a loaded list.
        pumpUntil("the recommend list", () -> !people(RecommendFragment.class).isEmpty());
    }

    /** Its lists leave the (static) EventBus only when destroyed. */
    @After
    public void closeMain() {
        mainScreen.pause().stop().destroy();
    }

    /**
     * Looks among HomeFragment's child fragments for the tab and returns the live data of its
     * RecyclerView adapter. If no child is of that class it throws AssertionError, so a missing
     * tab fails the test instead of reading as an empty list.
     */
    private List<HomeUserListResponse> people(Class<? extends Fragment> tab) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                RecyclerView list = f.getView().findViewById(R.id.rl);
                return ((HomePersonAdapter) list.getAdapter()).getData();
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    private static boolean allOfSex(List<HomeUserListResponse> people, int sex) {
        for (HomeUserListResponse p : people) {
            if (p.getSex() != sex) return false;
        }
        // An empty list counts as false, so a wait on this predicate keeps going while a list is
        // still reloading. For example, [] gives false, and two people of sex 1 checked against 1
        // give true.
        return !people.isEmpty();
    }

    /**
     * Answers the newest location permission request with a denial (the lists then use default coordinates), through
     * the system's answer path so that the activity takes a later request again.
     */
    private void denyLocation() {
        // Waits for a request other than the one already answered, so the call after a filter does
        // not return at once on the old request.
        pumpUntil("a location permission request", () -> shadowOf(main).getLastRequestedPermission() != null
                && shadowOf(main).getLastRequestedPermission() != lastDenied);
        lastDenied = shadowOf(main).getLastRequestedPermission();
        // One PERMISSION_DENIED per requested name, so the names and results extras have the same
        // length. For example, two requested permissions give {-1, -1}.
        int[] denied = new int[lastDenied.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, lastDenied.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, denied);
        shadowOf(main).receiveResult(main.getPackageManager().buildRequestPermissionsIntent(lastDenied.requestedPermissions),
                Activity.RESULT_OK, answer);
    }

    /** Opens the filter from the home tab, picks men only and confirms. */
    private void filterMenOnly() {
        home.getView().findViewById(R.id.iv_screen).performClick();
        // Runs the click's posted work before looking for the started activity.
        shadowOf(getMainLooper()).idle();
        Intent intent = pumpUntilStarted(ScreenActivity.class);
        // ScreenActivity is built from the very intent HomeFragment started, so it sees the same
        // extras.
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class, intent).setup().get();
        screen.findViewById(R.id.rb_boy).performClick();
        screen.findViewById(R.id.tv_title_right).performClick();
        // Confirming must close the filter screen; the caller checks the reload afterwards.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void filterReloadsTheRecommendList() {
        // Before filtering, this user's recommend list holds only people of sex 0.
        assertTrue(allOfSex(people(RecommendFragment.class), 0));
        filterMenOnly();
        // The filter brings a new location request, which has to be denied before the list
        // reloads.
        denyLocation();
        pumpUntil("the filtered recommend list", () -> allOfSex(people(RecommendFragment.class), 1));
    }

    @Test
    public void filterGoesToTheNearbyTabWhenShown() {
        ((ViewPager) home.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        filterMenOnly();
        denyLocation();
        pumpUntil("the filtered nearby list", () -> allOfSex(people(NearFragment.class), 1));
        // The recommend tab is not shown and keeps its old list, so the filter reaches only the
        // current tab.
        assertFalse(allOfSex(people(RecommendFragment.class), 1));
    }
}
