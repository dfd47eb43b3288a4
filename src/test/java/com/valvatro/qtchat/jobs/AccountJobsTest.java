/*
 * Walks the mine-tab account screens under Robolectric against the test server: the certification
 * center with its real-name and real-person steps, the VIP screens, buying VIP, the invitation
 * page and withdrawal. Each test logs in a fresh or seeded account and builds the screen directly
 * or taps through MainActivity. It then checks toasts, started activities and the user record the
 * server holds afterwards. Helpers cover the longer flows: picking a certification photo, reaching
 * a VIP screen from the mine tab, opening the pay panel, and having an invited friend buy VIP so
 * the inviter has a reward to withdraw.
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
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.valvatro.qtchat.AppTestBase;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.main.MainActivity;
import com.valvatro.qtchat.main.mine.MineFragment;
import com.valvatro.qtchat.main.mine.certification.CertificationCenterActivity;
import com.valvatro.qtchat.main.mine.certification.realname.CertificationRealNameActivity;
import com.valvatro.qtchat.main.mine.certification.realperson.CertificationRealPersonActivity;
import com.valvatro.qtchat.main.mine.certification.realperson.RealPersonAuthActivity;
import com.valvatro.qtchat.main.mine.certification.realperson.UploadImageFragment;
import com.valvatro.qtchat.main.mine.certification.realperson.UploadVideoFragment;
import com.valvatro.qtchat.main.mine.invitation.InvitationDetailActivity;
import com.valvatro.qtchat.main.mine.invitation.withdrawal.WithdrawalActivity;
import com.valvatro.qtchat.vip.TipBottomDialog.VipTipsPayBottomDialog;
import com.valvatro.qtchat.vip.mine.VipTips2Activity;
import com.valvatro.qtchat.video.utils.Config;
import com.valvatro.qtchat.vip.mine.VipTipsActivity;
import com.valvatro.qtchat.wxapi.WXPayEntryActivity;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Mine tab jobs J51-J58: certification, VIP, invitations and withdrawal. */
public class AccountJobsTest extends AppTestBase {
    /**
     * Granted before the certification screens so the camera flow runs without a permission
     * prompt.
     */
    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    // ---- J51 certification center --------------------------------------------------------------------

    @Test
    public void j51CertificationCenterShowsStatusesAndOpensRealPersonCertification() {
        loginAs("13800000002", "晚晴", 0); // real name done, real person not yet
        CertificationCenterActivity center = Robolectric.buildActivity(CertificationCenterActivity.class).setup().get();
        // The real-name status comes from the server, so the test waits for it before reading the
        // other button.
        pumpUntil("the statuses", () -> "已认证".equals(text(center, R.id.btn_real_name)));
        assertEquals("立即认证", text(center, R.id.btn_real_person));

        // Permissions come first, so the tap starts the certification screen instead of asking for
        // them.
        shadowOf(app()).grantPermissions(CAMERA_PERMISSIONS);
        click(center.findViewById(R.id.btn_real_person));
        pumpUntilStarted(CertificationRealPersonActivity.class);
    }

    @Test
    public void j51RealPersonNeedsRealNameFirst() throws InterruptedException {
        loginAs("13900000051", "新人", 1);
        CertificationCenterActivity center = Robolectric.buildActivity(CertificationCenterActivity.class).setup().get();
        // Lets the statuses load before the taps are judged.
        settle();
        click(center.findViewById(R.id.btn_real_person));
        // Without a real name, the real-person tap only toasts and starts nothing.
        assertEquals("请先进行实名认证!", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        click(center.findViewById(R.id.btn_real_name));
        pumpUntilStarted(CertificationRealNameActivity.class);
    }

    // ---- J52 real-name certification -----------------------------------------------------------------

    @Test
    public void j52RealNameCertification() {
        String me = loginAs("13900000052", "新人", 1).getUser().getUserId();
        CertificationRealNameActivity screen = Robolectric.buildActivity(CertificationRealNameActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_real_name)).setText("张三");
        ((EditText) screen.findViewById(R.id.et_id_card)).setText("11010519491231002X");
        click(screen.findViewById(R.id.btn_verify));
        pumpUntil("the check", screen::isFinishing);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        // authStatus 1 marks a passed real-name check on the server.
        assertEquals(1, serverUser(me).get("authStatus").getAsInt());
    }

    @Test
    public void j52MissingFieldsAndAWrongIdAreRefused() throws InterruptedException {
        String me = loginAs("13900000152", "新人", 1).getUser().getUserId();
        CertificationRealNameActivity screen = Robolectric.buildActivity(CertificationRealNameActivity.class).setup().get();
        View verify = screen.findViewById(R.id.btn_verify);
        click(verify);
        assertEquals("请先输入真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_real_name)).setText("张三");
        click(verify);
        assertEquals("请先输入身份证号", ShadowToast.getTextOfLatestToast());
        // A wrong check digit: the server refuses, the screen stays open (the failure is silent).
        ((EditText) screen.findViewById(R.id.et_id_card)).setText("110105194912310021");
        click(verify);
        settle();
        assertFalse(screen.isFinishing());
        // authStatus stays 0, so the refused check left the account unchanged.
        assertEquals(0, serverUser(me).get("authStatus").getAsInt());
    }

    // ---- J53 real-person certification ---------------------------------------------------------------

    /** The certification screen of the user, with a photo of theirs picked in step one (not uploaded yet). */
    private CertificationRealPersonActivity openCertificationWithAPhoto(String me) throws IOException {
        // Permissions are granted before the screen is built, since both steps use the camera and
        // storage.
        shadowOf(app()).grantPermissions(CAMERA_PERMISSIONS);
        CertificationRealPersonActivity screen = Robolectric.buildActivity(CertificationRealPersonActivity.class).setup().get();
        click(fragment(screen.getSupportFragmentManager(), UploadImageFragment.class).getView().findViewById(R.id.btn_upload));
        // The select button in the photo sheet starts a gallery pick for a result.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_select));
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Answers the pick with a gallery picture made from the user's seeded wall photo.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(pictureInGallery(screen, "seed/" + me + "_wall_1.png")));
        // Lets the screen take in the picked picture before it is returned to the caller.
        shadowOf(getMainLooper()).idle();
        return screen;
    }

    @Test
    public void j53RealPersonCertificationUploadsPhotoAndVideo() throws IOException {
        String me = loginAs("13800000002", "晚晴", 0).getUser().getUserId();
        CertificationRealPersonActivity screen = openCertificationWithAPhoto(me);
        View photoStep = fragment(screen.getSupportFragmentManager(), UploadImageFragment.class).getView();
        click(photoStep.findViewById(R.id.btn_upload));
        // The upload button's text changes once the photo is on the server; the second click then
        // moves on to the video step.
        pumpUntil("the photo upload", () -> "下一步".equals(text(photoStep, R.id.btn_upload)));
        click(photoStep.findViewById(R.id.btn_upload));

        View videoStep = fragment(screen.getSupportFragmentManager(), UploadVideoFragment.class).getView();
        // The button becomes enabled only once the recorder is ready.
        pumpUntil("the recorder", () -> videoStep.findViewById(R.id.btn_upload).isEnabled());
        click(videoStep.findViewById(R.id.btn_upload));
        // The second prompt shows that recording is under way; the screen finishes after the video
        // is uploaded and checked.
        pumpUntil("the second prompt", () -> "左右摇摇头".equals(text(videoStep, R.id.tv_tips)));
        pumpUntil("the video upload and the check", screen::isFinishing);

        JsonObject user = serverUser(me);
        assertEquals(2, user.get("realStatus").getAsInt()); // under review
        // The stored image and face URLs show that both files reached the server.
        assertTrue(user.get("imgUrl").getAsString().contains("_certify_"));
        assertTrue(user.get("faceUrl").getAsString().endsWith(".mp4"));
    }

    @Test
    public void j53RecreatedScreenShowsOneStep() {
        loginAs("13800000002", "晚晴", 0);
        shadowOf(app()).grantPermissions(CAMERA_PERMISSIONS);
        ActivityController<CertificationRealPersonActivity> controller =
                Robolectric.buildActivity(CertificationRealPersonActivity.class).setup();
        // Recreation restores fragments from saved state. The count checks that the new activity
        // does not add a second photo step on top.
        controller.recreate();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UploadImageFragment).count());
        assertTrue(fragment(controller.get().getSupportFragmentManager(), UploadImageFragment.class).isVisible());
    }

    @Test
    public void j53FailedUploadsAreShownAndEndTheWait() throws Exception {
        String me = loginAs("13800000002", "晚晴", 0).getUser().getUserId();
        CertificationRealPersonActivity screen = openCertificationWithAPhoto(me);
        View photoStep = fragment(screen.getSupportFragmentManager(), UploadImageFragment.class).getView();
        // Only the next token request fails, so the retry after the toast succeeds.
        server.failNext("qiniu/getToken");
        click(photoStep.findViewById(R.id.btn_upload));
        pumpUntil("the failed photo upload", () -> "上传失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        click(photoStep.findViewById(R.id.btn_upload));
        pumpUntil("the photo upload", () -> "下一步".equals(text(photoStep, R.id.btn_upload)));
        click(photoStep.findViewById(R.id.btn_upload));

        // The old recording is deleted, so the file appearing marks a new recording.
        File video = new File(Config.RECORD_FILE_PATH);
        video.delete();
        View videoStep = fragment(screen.getSupportFragmentManager(), UploadVideoFragment.class).getView();
        pumpUntil("the recorder", () -> videoStep.findViewById(R.id.btn_upload).isEnabled());
        // This time the token request of the video upload fails.
        server.failNext("qiniu/getToken");
        click(videoStep.findViewById(R.id.btn_upload));
        pumpUntil("the recorded video", video::exists);
        settle();
        // No loading view remains and realStatus stays 0, so the wait ended without certifying the
        // user.
        assertFalse(loadingShown(screen.getWindow().getDecorView()));
        assertEquals(0, serverUser(me).get("realStatus").getAsInt());
    }

    // ---- J54 real-person status ----------------------------------------------------------------------

    @Test
    public void j54FailedRealPersonReviewOffersANewCertification() {
        String me = loginAs("13800000002", "晚晴", 0).getUser().getUserId();
        // A rejected review gives realStatus 3, which the center passes on to the status screen.
        server.reviewRealPerson(me, false);
        CertificationCenterActivity center = Robolectric.buildActivity(CertificationCenterActivity.class).setup().get();
        pumpUntil("the statuses", () -> "已认证".equals(text(center, R.id.btn_real_name)));
        click(center.findViewById(R.id.btn_real_person));
        Intent started = pumpUntilStarted(RealPersonAuthActivity.class);
        assertEquals(3, started.getIntExtra("realStatus", -1));

        RealPersonAuthActivity status = Robolectric.buildActivity(RealPersonAuthActivity.class, started).setup().get();
        assertEquals("认证失败，请重新认证吧！", text(status, R.id.dt_status));
        assertEquals(View.VISIBLE, status.findViewById(R.id.btn_auth).getVisibility());
        shadowOf(app()).grantPermissions(CAMERA_PERMISSIONS);
        click(status.findViewById(R.id.btn_auth));
        pumpUntilStarted(CertificationRealPersonActivity.class);
        // Starting a new certification closes the status screen.
        assertTrue(status.isFinishing());
    }

    @Test
    public void j54MissingStatusClosesTheScreen() {
        loginAs("13800000002", "晚晴", 0);
        // Built without the realStatus extra, so the screen has no status to show.
        RealPersonAuthActivity status = Robolectric.buildActivity(RealPersonAuthActivity.class).setup().get();
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
        assertTrue(status.isFinishing());
    }

    // ---- J55 VIP privileges --------------------------------------------------------------------------

    /** Opens the mine tab in the main screen and taps the VIP banner; answers the screen it starts. */
    private Intent tapJoinVipOnMineTab(Class<? extends Activity> expected) {
        // The controller is torn down in finally, whether or not the expected start happens.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            MainActivity main = controller.get();
            com.google.android.material.tabs.TabLayout tabs = main.findViewById(R.id.tabview);
            // Tab index 4 is the mine tab.
            tabs.getTabAt(4).select();
            shadowOf(getMainLooper()).idle();
            click(fragment(main.getSupportFragmentManager(), MineFragment.class).getView().findViewById(R.id.iv_join_vip));
            // Returns the intent so the caller can build the started screen from it.
            return pumpUntilStarted(expected);
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void j55VipMemberSeesPrivilegesUntilTheEndDate() {
        String me = loginAs("13800000001", "小鹿同学", 0).getUser().getUserId();
        Intent started = tapJoinVipOnMineTab(VipTipsActivity.class);
        VipTipsActivity vip = Robolectric.buildActivity(VipTipsActivity.class, started).setup().get();
        // The end date is read from the server's isVip answer, so the shown text can be compared
        // exactly.
        String vipDate = GSON.fromJson(server.call(me, "mine/isVip", ""), JsonObject.class)
                .getAsJsonObject("data").get("vipDate").getAsString();
        assertEquals(vipDate + "到期", text(vip, R.id.tv_time));
        assertEquals("小鹿同学", text(vip, R.id.tv_name));
        // Nine privilege rows; the non-member screen shows the same count.
        assertEquals(9, ((RecyclerView) vip.findViewById(R.id.tips)).getAdapter().getItemCount());
        click(vip.findViewById(R.id.back));
        assertTrue(vip.isFinishing());
    }

    @Test
    public void j55NonMemberGetsTheJoinScreen() {
        loginAs("13900000055", "阿明", 1);
        Intent started = tapJoinVipOnMineTab(VipTips2Activity.class);
        VipTips2Activity vip = Robolectric.buildActivity(VipTips2Activity.class, started).setup().get();
        assertEquals(9, ((RecyclerView) vip.findViewById(R.id.tips)).getAdapter().getItemCount());
    }

    // ---- J56 buy VIP ---------------------------------------------------------------------------------

    /** From the join screen: the pay sheet with the products loaded, switched to its pay panel. */
    private View openPayPanel(VipTips2Activity vip) {
        click(vip.findViewById(R.id.btn));
        VipTipsPayBottomDialog sheet = (VipTipsPayBottomDialog) vip.getSupportFragmentManager().findFragmentByTag("show");
        View root = sheet.getView();
        RecyclerView products = root.findViewById(R.id.rl_product);
        // Waits until all three products have loaded.
        pumpUntil("the products", () -> products.getAdapter().getItemCount() == 3);
        // The first click switches the sheet to its pay panel and turns the button into the pay
        // button.
        click(root.findViewById(R.id.btn_get_vip));
        assertEquals("立即支付", text(root, R.id.btn_get_vip));
        return root;
    }

    @Test
    public void j56WechatPayOrderBecomesVipOnceThePlatformPaysIt() {
        String me = loginAs("13900000056", "阿明", 1).getUser().getUserId();
        VipTips2Activity vip = Robolectric.buildActivity(VipTips2Activity.class).setup().get();
        View sheet = openPayPanel(vip);
        click(sheet.findViewById(R.id.btn_get_vip)); // WeChat Pay, preselected season product
        pumpUntil("the WeChat order", () -> server.lastOrderNo(me) != null);
        String order = server.lastOrderNo(me);
        assertFalse(server.isOrderPaid(order)); // the WeChat SDK opens no wallet here
        assertFalse(vip.isFinishing());

        server.markOrderPaid(order); // the pay platform's notice
        PayResp paid = new PayResp();
        paid.errCode = 0;
        // With the order already paid on the server, the success answer closes the VIP screen and
        // the user gets vipStatus 1.
        Robolectric.buildActivity(WXPayEntryActivity.class, wechatAnswer(paid)).setup();
        shadowOf(getMainLooper()).idle();
        assertTrue(vip.isFinishing());
        assertEquals(1, serverUser(me).get("vipStatus").getAsInt());
    }

    @Test
    public void j56UnpaidAlipayOrderShowsTheFailure() {
        String me = loginAs("13900000156", "阿明", 1).getUser().getUserId();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10)); // Alipay answers "duplicate" right after start
        VipTips2Activity vip = Robolectric.buildActivity(VipTips2Activity.class).setup().get();
        View sheet = openPayPanel(vip);
        click(sheet.findViewById(R.id.rb_zfb));
        click(sheet.findViewById(R.id.btn_get_vip));
        pumpUntil("Alipay's answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog failure = ShadowAlertDialog.getLatestAlertDialog();
        // Alipay's refusal comes back as an alert whose message starts with the failure prefix.
        assertTrue(String.valueOf(shadowOf(failure).getMessage()).startsWith("支付失败："));
        assertFalse(server.isOrderPaid(server.lastOrderNo(me)));
        assertFalse(vip.isFinishing());
        click(sheet.findViewById(R.id.btn_dismiss)); // leaves EventBus
    }

    // ---- J57 invite friends --------------------------------------------------------------------------

    /** A friend registers with my invitation code and buys VIP (paid on the server): I earn the reward. */
    private String invitedFriendBuysVip(String inviterId, String phone) {
        // Logs the friend in on the server so that it gets a user id.
        server.loginJson(phone);
        String friend = server.userIdOfPhone(phone);
        String code = serverUser(inviterId).get("invitationCode").getAsString();
        // Saving the profile with the inviter's code ties the friend to the inviter.
        server.call(friend, "user/save", "{\"nickName\":\"被邀请的\",\"sex\":0,\"birthDay\":\"1999-01-01\",\"avatar\":\"a.png\","
                + "\"invitationCode\":\"" + code + "\"}");
        server.call(friend, "vipOrder/placeWxOrder", "{\"productId\":\"1\"}");
        // The paid order earns the inviter a reward, 10.00 in the test below.
        server.markOrderPaid(server.lastOrderNo(friend));
        return friend;
    }

    @Test
    public void j57InvitationShowsCodeRewardAndRecordsAndStartsWithdrawal() {
        String me = loginAs("13900000057", "邀请人", 1).getUser().getUserId();
        invitedFriendBuysVip(me, "13900000157");
        InvitationDetailActivity screen = Robolectric.buildActivity(InvitationDetailActivity.class).setup().get();
        RecyclerView records = screen.findViewById(R.id.rl_invitation_record);
        pumpUntil("the records", () -> records.getAdapter().getItemCount() == 1);
        assertEquals("1", text(screen, R.id.tv_invite_count));
        // One invited friend who bought VIP gives a count of 1 and a reward of 10.00.
        assertEquals("10.00", text(screen, R.id.tv_invite_reward));
        View record = row(records, 0);
        assertEquals("被邀请的", text(record, R.id.tv_name));
        assertEquals("邀请成功并开通会员", text(record, R.id.tv_tips));
        assertEquals("奖励10.00元", text(record, R.id.tv_play));

        click(screen.findViewById(R.id.tv_copy));
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the server's invitation code on the clipboard.
        assertEquals(serverUser(me).get("invitationCode").getAsString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        click(screen.findViewById(R.id.btn_share));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        click(screen.findViewById(R.id.btn_withdrawal));
        ShadowActivity.IntentForResult withdraw = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(WithdrawalActivity.class.getName(), withdraw.intent.getComponent().getClassName());
        // The available amount is passed on in the extra "enableWithdrawal".
        assertEquals("10.00", withdraw.intent.getStringExtra("enableWithdrawal"));
        // RESULT_OK from the withdrawal screen makes the invitation screen toast that the request
        // was submitted.
        shadowOf(screen).receiveResult(withdraw.intent, Activity.RESULT_OK, null);
        assertEquals("已提交提现申请，请等待后台审核", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j57NothingToWithdrawIsRefused() throws InterruptedException {
        loginAs("13900000257", "新人", 1);
        InvitationDetailActivity screen = Robolectric.buildActivity(InvitationDetailActivity.class).setup().get();
        // Lets the empty reward load before the tap.
        settle();
        click(screen.findViewById(R.id.btn_withdrawal));
        assertEquals("暂无可提现金额", ShadowToast.getTextOfLatestToast());
        // With nothing to withdraw, no withdrawal screen is started.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }

    // ---- J58 withdraw --------------------------------------------------------------------------------

    private WithdrawalActivity openWithdrawal(String amount) {
        Intent intent = new Intent(app(), WithdrawalActivity.class).putExtra("enableWithdrawal", amount);
        WithdrawalActivity screen = Robolectric.buildActivity(WithdrawalActivity.class, intent).setup().get();
        // The bind label appears once the bind status has loaded, so the helper waits for it.
        pumpUntil("the bind status", () -> "去绑定".equals(text(screen, R.id.dt_bind)));
        return screen;
    }

    @Test
    public void j58BindWechatThenWithdraw() {
        String me = loginAs("13900000058", "邀请人", 1).getUser().getUserId();
        invitedFriendBuysVip(me, "13900000158");
        WithdrawalActivity screen = openWithdrawal("10.00");
        assertEquals("10.00", text(screen, R.id.tv_enable_withdrawal));
        click(screen.findViewById(R.id.dt_bind)); // ShareSDK's WeChat sign-in (stand-in account), then saveWeChatId
        pumpUntil("the bound account", () -> "微信用户".equals(text(screen, R.id.dt_bind)));
        // The bound openid is the one WeChat sign-in yields in these tests.
        assertEquals("standin-wechat-openid", serverUser(me).get("wxBindOpenid").getAsString());

        click(screen.findViewById(R.id.btn_withdrawal));
        pumpUntil("the withdrawal", screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JsonObject user = serverUser(me);
        // The withdrawn amount stays in the balance, and the same amount is frozen.
        assertEquals("10.00", user.get("withdrawalBalance").getAsString());
        assertEquals("10.00", user.get("freezeBalance").getAsString()); // awaiting the audit
    }

    @Test
    public void j58WithdrawBeforeBindingIsRefused() {
        loginAs("13900000258", "新人", 1);
        WithdrawalActivity screen = openWithdrawal("10.00");
        click(screen.findViewById(R.id.btn_withdrawal));
        // Without a bound WeChat account the withdrawal is refused with a toast.
        assertEquals("请先绑定微信", ShadowToast.getTextOfLatestToast());
        // The screen stays open after the refusal.
        assertFalse(screen.isFinishing());
    }
}
