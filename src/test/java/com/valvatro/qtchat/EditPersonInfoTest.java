/*
 * Exercises the profile editor against the test server. Setup signs in, loads the user's detail
 * through the app's own API service and hands it to the editor in the "personInfo" extra. Each
 * test changes fields, presses the title bar's right button and waits for the activity to finish.
 * It then reads the stored user back from the server. A refused save leaves the screen open and
 * the server record unchanged, and a failed upload-token call leaves the screen open until a
 * second save.
 */
package com.valvatro.qtchat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.model.response.PersonDetailResponse;
import com.valvatro.qtchat.person.edit.EditPersonInfoActivity;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile editor: the occupation picker fed by the server's industries, and saving through saveDetail. */
public class EditPersonInfoTest extends AppTestBase {
    private static final String PHONE = "13800000004";
    private String userId;
    private EditPersonInfoActivity activity;

    @Before
    public void openEditor() {
        userId = server.userIdOfPhone(PHONE);
        loginAs(PHONE, "北辰", 1);
        // The person page hands its loaded detail over, as PersonActivity's edit button does.
        PersonDetailResponse detail = ApiManager.getApiService().getPersonDetail(userId).blockingFirst().getData();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPersonInfoActivity.class).putExtra("personInfo", detail);
        activity = Robolectric.buildActivity(EditPersonInfoActivity.class, intent).setup().get();
    }

    private void save() {
        activity.findViewById(R.id.tv_title_right).performClick();
    }

    @Test
    public void occupationPickerListsTheServersIndustriesAndTheChoiceIsSaved() {
        // The click sits inside the poll, so it is retried until a dialog exists rather than
        // relying on one click being taken.
        pumpUntil("the occupation picker", () -> {
            // A ButterKnife click: it takes more clicks only after the looper ran (its debouncing).
            activity.findViewById(R.id.ll_select_occupation).performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelView industries = picker.findViewById(R.id.options1);
        WheelView jobs = picker.findViewById(R.id.options2);
        // Both wheels must show the seeded lists in their exact order.
        assertArrayEquals(new String[]{"IT互联网", "教育", "金融"}, industries.getDisplayedValues());
        assertArrayEquals(new String[]{"程序员", "产品经理", "设计师"}, jobs.getDisplayedValues());

        // Index 1 on the second wheel is "产品经理". tv_sure copies the choice into the occupation
        // text before any save.
        jobs.setCurrentItem(1);
        picker.findViewById(R.id.tv_sure).performClick();
        assertEquals("产品经理", ((TextView) activity.findViewById(R.id.tv_occupation)).getText().toString());

        save();
        pumpUntil("the save", activity::isFinishing);
        // The stored occupation proves that the picked value itself, not only its label on screen,
        // went into the save.
        assertEquals("产品经理", serverUser(userId).get("occupation").getAsString());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editedTextsAreKeptByTheServer() {
        ((EditText) activity.findViewById(R.id.et_nickname)).setText("北辰星");
        ((EditText) activity.findViewById(R.id.et_signature)).setText("周末去爬山");
        ((EditText) activity.findViewById(R.id.et_wechat)).setText("beichen_wx");

        save();
        pumpUntil("the save", activity::isFinishing);
        JsonObject user = serverUser(userId);
        assertEquals("北辰星", user.get("nickName").getAsString());
        assertEquals("周末去爬山", user.get("signature").getAsString());
        assertEquals("beichen_wx", user.get("weChatNo").getAsString());
        // Occupation was not touched here, so the seeded "程序员" must survive a save of the text
        // fields.
        assertEquals("程序员", user.get("occupation").getAsString());
    }

    @Test
    public void failedAvatarUploadIsSaidAndASecondSaveUploadsIt() throws IOException {
        // Both permissions are granted up front, so the avatar sheet leads straight to the
        // gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        activity.findViewById(R.id.ll_avatar).performClick();
        shadowOf(getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_select_photo).performClick();
        // The gallery intent the screen started is answered with a seed picture file, the way a
        // picker returns one.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(pictureInGallery(activity, "seed/" + userId + "_avatar.png")));
        shadowOf(getMainLooper()).idle();

        // Only the next upload-token request fails. The first save stops with the retry toast, and
        // the second gets a token and uploads.
        server.failNext("qiniu/getToken");
        save();
        pumpUntil("the failure", () -> "头像上传失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // Idling lets the title button take another click after the first save.
        shadowOf(getMainLooper()).idle();
        save();
        pumpUntil("the save", activity::isFinishing);
        // The stored avatar URL containing "_avatar_" shows that the second save uploaded the
        // picked picture.
        assertTrue(serverUser(userId).get("avatar").getAsString().contains("_avatar_"));
    }

    @Test
    public void nicknameTakenByAnotherUserIsNotSaved() {
        ((EditText) activity.findViewById(R.id.et_nickname)).setText("晚晴");
        ((EditText) activity.findViewById(R.id.et_signature)).setText("不该保存");

        save();
        // The server answers "昵称已存在"; this screen shows nothing for it, so give the call time to come back.
        long start = System.currentTimeMillis();
        // The wait is time-based: the poll passes only after two seconds of pumping, giving the
        // refused reply time to arrive.
        pumpUntil("the rejected save", () -> System.currentTimeMillis() - start > 2000);
        assertFalse(activity.isFinishing());
        // Neither the nickname nor the signature changed on the server, so the whole save was
        // refused, not just the taken nickname.
        JsonObject user = serverUser(userId);
        assertEquals("北辰", user.get("nickName").getAsString());
        assertEquals("认真生活，认真喜欢你", user.get("signature").getAsString());
    }
}
