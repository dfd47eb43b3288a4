/*
 * Tests the photo-wall editor. It receives the server's current photo URLs in the "photoUrls"
 * extra and shows them in a grid whose adapter list ends with the TAKE_PHOTO marker tile. The
 * tests delete a cell, pick a picture from the gallery through the album sheet and save. They then
 * compare the wall stored on the server with the one announced on EventBus. A WallListener is
 * registered on the default bus before the activity starts and collects every
 * PersonPhotoWallEvent. It is unregistered after each test, so a later test's listener does not
 * receive these events.
 */
package com.valvatro.qtchat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.valvatro.qtchat.model.event.PersonPhotoWallEvent;
import com.valvatro.qtchat.person.edit.photos.EditPersonPhotosActivity;
import com.valvatro.qtchat.phpoto.TakePhotoAdapter;

import java.io.File;
import java.io.IOException;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The photo wall: the stored photos shown, one removed, one picked and uploaded, the wall saved. */
public class EditPersonPhotosTest extends AppTestBase {
    private static final String PHONE = "13800000004";
    private String userId;
    private List<String> storedPhotos;
    private EditPersonPhotosActivity activity;
    private RecyclerView grid;
    /**
     * Filled by the bus listener. JUnit makes a new test instance per test, so each test starts
     * with an empty list.
     */
    private final List<PersonPhotoWallEvent> events = new ArrayList<>();

    public class WallListener {
        @Subscribe
        public void onEvent(PersonPhotoWallEvent event) {
            events.add(event);
        }
    }

    private final WallListener listener = new WallListener();

    @Before
    public void openWall() {
        userId = server.userIdOfPhone(PHONE);
        loginAs(PHONE, "北辰", 1);
        storedPhotos = photosOnServer();
        Application app = RuntimeEnvironment.getApplication();
        // Storage permission is granted before the screen starts, so picking needs no prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EventBus.getDefault().register(listener);
        // As the profile editor opens it: the current wall's URLs.
        Intent intent = new Intent(app, EditPersonPhotosActivity.class)
                .putStringArrayListExtra("photoUrls", new ArrayList<>(storedPhotos));
        activity = Robolectric.buildActivity(EditPersonPhotosActivity.class, intent).setup().get();
        grid = activity.findViewById(R.id.photos);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(listener);
    }

    private List<String> photosOnServer() {
        // Reads the photos array of the server's stored user. If the array is absent,
        // getAsJsonArray gives null and forEach throws.
        JsonArray photos = serverUser(userId).getAsJsonArray("photos");
        List<String> urls = new ArrayList<>();
        photos.forEach(e -> urls.add(e.getAsString()));
        return urls;
    }

    private List<String> shown() {
        return ((TakePhotoAdapter) grid.getAdapter()).getData();
    }

    private View cell(int position) {
        // This is the same fixed layout as the conversation list: holders exist only after measure
        // and layout.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the "+" tile and "相册" in the sheet: the picker (CoCo) asks the system for a picture. */
    private Intent openAlbum() {
        // The add tile is the last entry, so size minus one reaches it.
        cell(shown().size() - 1).findViewById(R.id.img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_select).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        return pick;
    }

    @Test
    public void storedPhotosAreShownWithTheAddTile() {
        // Two seeded photos plus the marker make three entries. The photo cells show a delete
        // button and the last cell shows the add label.
        assertEquals(Arrays.asList(storedPhotos.get(0), storedPhotos.get(1), TakePhotoAdapter.TAKE_PHOTO), shown());
        assertEquals(View.VISIBLE, cell(0).findViewById(R.id.btn_delete).getVisibility());
        assertEquals(View.VISIBLE, cell(2).findViewById(R.id.tv_add).getVisibility());
    }

    @Test
    public void removeOneAddOneAndSaveUploadsAndStoresTheWall() throws IOException {
        cell(0).findViewById(R.id.btn_delete).performClick();
        // Deleting cell 0 moves the second stored photo to the front, ahead of the marker.
        assertEquals(Arrays.asList(storedPhotos.get(1), TakePhotoAdapter.TAKE_PHOTO), shown());

        Intent pick = openAlbum();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(pictureInGallery(activity, "seed/" + userId + "_wall_1.png")));
        // The picked picture arrives asynchronously, so the wait ends at a third entry; its local
        // file path sits at index 1, before the marker.
        pumpUntil("the picked photo", () -> shown().size() == 3);
        String local = shown().get(1);
        assertTrue(new File(local).isFile());

        activity.findViewById(R.id.tv_title_right).performClick();
        // The screen finishing is the signal that the upload and the wall save have both
        // completed.
        pumpUntil("the upload and savePhoto", activity::isFinishing);

        List<String> wall = photosOnServer();
        assertEquals(2, wall.size());
        // Order is kept: the remaining stored photo comes first, then the new upload.
        assertEquals(storedPhotos.get(1), wall.get(0));
        String uploaded = wall.get(1);
        // The new URL must point at the test server and its file must exist there, which proves
        // the picture was really uploaded.
        assertTrue(uploaded, uploaded.startsWith(server.baseUrl()) && uploaded.contains("_wall_"));
        assertNotNull(server.file(uploaded.substring(server.baseUrl().length())));
        assertEquals(1, events.size());
        // Exactly one event is posted, and it carries the same list the server stored.
        assertEquals(wall, events.get(0).getPhotos());
    }

    @Test
    public void cancelledPickerAddsNothing() {
        Intent pick = openAlbum();
        // The pick is cancelled with no data. The grid keeps its three entries, the marker stays
        // last and the screen stays open.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        shadowOf(getMainLooper()).idle();
        assertEquals(3, shown().size());
        assertEquals(TakePhotoAdapter.TAKE_PHOTO, shown().get(2));
        assertEquals("cancelled ", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
