/*
 * Drives the login and registration screens under Robolectric against the base class's test
 * server, checking both what the app shows (toasts, started intents, finishing screens) and what
 * the server recorded. Each test starts logged out with privacy consent pending, because
 * LoginUserInfo keeps its preferences in static state across tests. The registration tests share
 * the `register` field. openRegistration fills it, and step, shown, stepOne and stepTwo read it,
 * so openRegistration must come first in every such test. Network answers arrive asynchronously,
 * so each check on a reply waits with pumpUntil or pumpUntilStarted rather than asserting at once.
 */
package com.valvatro.qtchat.jobs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.valvatro.qtchat.AppTestBase;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.login.LoginActivity;
import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.login.account.AccountLoginActivity;
import com.valvatro.qtchat.login.phone.PhoneLoginActivity;
import com.valvatro.qtchat.login.phone.VerifyCodeActivity;
import com.valvatro.qtchat.login.psw.FindPasswordActivity;
import com.valvatro.qtchat.main.MainActivity;
import com.valvatro.qtchat.model.request.SaveFirstLoginInfoRequest;
import com.valvatro.qtchat.model.response.VerifyCodeResponse;
import com.valvatro.qtchat.register.RegisterUserInfoActivity;
import com.valvatro.qtchat.register.one.OneStepFragment;
import com.valvatro.qtchat.register.three.ThreeStepFragment;
import com.valvatro.qtchat.register.two.TwoStepFragment;
import com.valvatro.qtchat.splash.SplashActivity;
import com.valvatro.qtchat.vip.TipBottomDialog.VipTipsPayBottomDialog;
import com.valvatro.qtchat.vip.login.JoinVIPActivity;
import com.valvatro.qtchat.widget.PrivacyDialog;
import com.valvatro.qtchat.wxapi.WXPayEntryActivity;

import java.io.IOException;

import io.rong.imlib.RongIMClient;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs J02, J04-J06, J08-J12: privacy consent, login, the VIP wall and the three registration steps. */
public class LoginRegisterJobsTest extends AppTestBase {
    /**
     * The registration screen of the latest openRegistration call; null until then, and replaced
     * when a test calls openRegistration a second time.
     */
    private RegisterUserInfoActivity register;

    /** LoginUserInfo keeps the first test's preferences in a static field: start each test logged out, before consent. */
    @Before
    public void startLoggedOut() {
        // Removing the stored login makes every test begin as a fresh user, so leftovers from
        // loginAs or a finished registration cannot leak in.
        LoginUserInfo.clearLoginInfo();
        // Resetting the flag to true makes SplashActivity show the privacy dialog again; the j02
        // tests depend on it and check that agreeing sets it to false.
        LoginUserInfo.changeShowPrivacy(true);
    }

    /** A click, then the posted task that lets ButterKnife take the next click. */

    private static void typeInto(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    // ---- J02 privacy consent -------------------------------------------------------------------------

    private PrivacyDialog privacyDialogOf(SplashActivity splash) {
        // The splash adds the dialog under the tag "show" only after setup returns, so the lookup
        // is polled; the cast assumes nothing else holds that tag.
        pumpUntil("the privacy dialog", () -> splash.getSupportFragmentManager().findFragmentByTag("show") != null);
        return (PrivacyDialog) splash.getSupportFragmentManager().findFragmentByTag("show");
    }

    @Test
    public void j02AgreeingToPrivacyGoesOnToLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Agreeing must start LoginActivity, record the consent so isShowPrivacy turns false, and
        // remove the dialog fragment from the splash.
        click(privacyDialogOf(splash).getView().findViewById(R.id.btn_agree));
        pumpUntilStarted(LoginActivity.class);
        assertFalse(LoginUserInfo.isShowPrivacy());
        assertNull(splash.getSupportFragmentManager().findFragmentByTag("show"));
    }

    @Test
    public void j02PrivacyDialogOfARecreatedScreenStillLeadsOn() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        privacyDialogOf(controller.get());
        // Recreating while the dialog is up restores its fragment; the check below fails if a
        // second dialog is added beside the restored one.
        controller.recreate();
        SplashActivity splash = controller.get();
        pumpUntil("one privacy dialog", () -> splash.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PrivacyDialog).count() == 1);
        // The dialog found on the recreated activity must still be wired to go on to login, not
        // only be displayed.
        click(privacyDialogOf(splash).getView().findViewById(R.id.btn_agree));
        pumpUntilStarted(LoginActivity.class);
    }

    @Test
    public void j02DecliningPrivacyClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Declining only finishes the splash; consent stays pending, so the next launch asks
        // again.
        click(privacyDialogOf(splash).getView().findViewById(R.id.btn_cancel));
        assertTrue(splash.isFinishing());
        assertTrue(LoginUserInfo.isShowPrivacy());
    }

    // ---- J04 phone + SMS code login -----------------------------------------------------------------

    /** Types the phone on the phone-login screen and asks for a code (permissions refused: it goes on anyway). */
    private VerifyCodeActivity openVerifyCode(String phone) {
        // Helper used by every J04 test: it walks the phone screen to the code screen and returns
        // once the server has issued a code for the phone.
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        // The checkbox below is the agreement consent; without it the code button only shows a
        // toast and asks for no permission (see j04ShortPhone...).
        typeInto(login, R.id.et_phone, phone);
        ((CheckBox) login.findViewById(R.id.checkbox_login)).setChecked(true);
        click(login.findViewById(R.id.btn_get_verify_code));
        pumpUntil("the permission request", () -> shadowOf(login).getLastRequestedPermission() != null);
        // The denied permission request is answered here; the flow still goes on to
        // VerifyCodeActivity.
        denyPermissions(login);
        // Robolectric records started intents but does not launch them, so the code screen is
        // built by hand from the recorded intent, which must carry the phone under
        // "Intent_verify_phone".
        Intent intent = pumpUntilStarted(VerifyCodeActivity.class);
        assertEquals(phone, intent.getStringExtra("Intent_verify_phone"));
        VerifyCodeActivity verify = Robolectric.buildActivity(VerifyCodeActivity.class, intent).setup().get();
        // Waits until the test server has stored a code for this phone; callers then type
        // server.lastVerifyCode(phone) as the user would.
        pumpUntil("the SMS code", () -> server.lastVerifyCode(phone) != null);
        return verify;
    }

    @Test
    public void j04PhoneNumberAndSmsCodeLogin() {
        String phone = "13800000002";
        VerifyCodeActivity verify = openVerifyCode(phone);
        // Typing the code is enough to log in; no button is pressed before the location request
        // appears.
        typeInto(verify, R.id.edit_code, server.lastVerifyCode(phone));
        pumpUntil("the location permission request", () -> shadowOf(verify).getLastRequestedPermission() != null);
        // Even with location refused, the login ends in MainActivity and the server holds the
        // latitude 22.547388 checked below.
        denyPermissions(verify);
        pumpUntilStarted(MainActivity.class);
        String userId = server.userIdOfPhone(phone);
        // Success is checked in three places: the stored login, the chat client's current user and
        // the server's record of the uploaded position.
        assertEquals(userId, LoginUserInfo.getLoginUserId());
        assertEquals(phone, LoginUserInfo.getLoginPhone());
        assertEquals(userId, RongIMClient.getInstance().getCurrentUserId());
        assertEquals(22.547388, serverUser(userId).get("lat").getAsDouble(), 1e-6);
    }

    @Test
    public void j04FailedLocationUploadOrChatTokenAfterTheCodeIsShown() throws Exception {
        String phone = "13800000003";
        // Makes the phone an already registered account, so the login goes past registration to
        // the position upload and the chat token fetch.
        server.registeredLoginJson(phone, "小周", 1);
        VerifyCodeActivity verify = openVerifyCode(phone);
        // Armed after the code screen opens and before the code is typed, so the failure hits the
        // upload that this login triggers.
        server.failNext("personal/savePosition");
        typeInto(verify, R.id.edit_code, server.lastVerifyCode(phone));
        pumpUntil("the location permission request", () -> shadowOf(verify).getLastRequestedPermission() != null);
        denyPermissions(verify);
        // A failed upload must leave the code screen open with its loading indicator hidden, so
        // the user can try again.
        pumpUntil("the failure", () -> "上传位置失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(verify.isFinishing());
        assertFalse(loadingShown(verify.getWindow().getDecorView()));

        // A second, fresh code screen for the same phone; the earlier one stays open but is no
        // longer used.
        VerifyCodeActivity again = openVerifyCode(phone);
        server.failNext("rongCloud/findRcToken");
        typeInto(again, R.id.edit_code, server.lastVerifyCode(phone));
        // The token failure toast arrives without the location request being answered. Its text
        // starts with the server's status, "HTTP 503".
        pumpUntil("the failure", () -> ShadowToast.getTextOfLatestToast().startsWith("HTTP 503"));
        assertFalse(again.isFinishing());
        assertFalse(loadingShown(again.getWindow().getDecorView()));
    }

    @Test
    public void j04ShortPhoneWrongCodeAndMissingPhoneAreRefused() throws Exception {
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        // Ten digits keep the code button disabled; the eleven-digit number typed next enables it.
        typeInto(login, R.id.et_phone, "1380000000");
        assertFalse(login.findViewById(R.id.btn_get_verify_code).isEnabled());
        typeInto(login, R.id.et_phone, "13800000002");
        // The agreement box is left unchecked, so the click only toasts and requests no
        // permission.
        click(login.findViewById(R.id.btn_get_verify_code));
        assertEquals("请先阅读并同意《用户协议》《隐私政策》", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getLastRequestedPermission());

        String phone = "13800000002";
        VerifyCodeActivity verify = openVerifyCode(phone);
        // Whichever of "0000" and "1111" differs from the issued code is typed: if the code is
        // "0000", "1111" goes in, so the typed code never matches.
        typeInto(verify, R.id.edit_code, "0000".equals(server.lastVerifyCode(phone)) ? "1111" : "0000");
        // After settling, a wrong code leaves no stored login and no started screen, only the
        // error toast.
        settle();
        assertNull(LoginUserInfo.getLoginInfo());
        assertNull(nextStarted());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // Built without the phone extra, the code screen toasts and finishes at once.
        VerifyCodeActivity noPhone = Robolectric.buildActivity(VerifyCodeActivity.class).setup().get();
        assertEquals("用户手机号错误", ShadowToast.getTextOfLatestToast());
        assertTrue(noPhone.isFinishing());
    }

    // ---- J05 account login, J06 find password (no logic or endpoint in the given code) ----------------

    @Test
    public void j05AccountLoginButtonFollowsTheFieldsAndSwitchesToPhoneLogin() {
        // The login button follows the two fields: with only the account filled it stays disabled,
        // and once the password is filled too it is enabled.
        AccountLoginActivity account = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        View login = account.findViewById(R.id.btn_login);
        typeInto(account, R.id.et_account, "qtchat");
        assertFalse(login.isEnabled());
        typeInto(account, R.id.et_password, "secret");
        assertTrue(login.isEnabled());
        // A click on the enabled button starts no screen and stores no login.
        click(login);
        assertNull(nextStarted());
        assertNull(LoginUserInfo.getLoginInfo());

        // The phone-login link starts PhoneLoginActivity and finishes the account screen.
        click(account.findViewById(R.id.tv_change_phone_login));
        pumpUntilStarted(PhoneLoginActivity.class);
        assertTrue(account.isFinishing());
    }

    @Test
    public void j06ForgotPasswordOpensRecoveryWhoseButtonsDoNothing() {
        AccountLoginActivity account = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        // The title's right-hand action opens FindPasswordActivity, which is built by hand from
        // the recorded intent.
        click(account.findViewById(R.id.tv_title_right));
        Intent intent = pumpUntilStarted(FindPasswordActivity.class);
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class, intent).setup().get();
        typeInto(find, R.id.et_phone, "13800000002");
        click(find.findViewById(R.id.btn_get_verify));
        typeInto(find, R.id.et_code, "1234");
        typeInto(find, R.id.et_password, "secret");
        click(find.findViewById(R.id.btn_complete));
        // After the whole recovery form is filled in and sent, the server has issued no code for
        // the phone, no screen starts and the recovery screen stays open.
        assertNull(server.lastVerifyCode("13800000002"));
        assertNull(nextStarted());
        assertFalse(find.isFinishing());
    }

    // ---- J08 forced VIP join ------------------------------------------------------------------------

    @Test
    public void j08PayingForVipOnTheWallEntersTheApp() {
        // With payment required, a logged-in user is held on JoinVIPActivity until VIP is paid.
        String me = loginAs("13900000801", "阿明", 1).getUser().getUserId();
        server.setPayRequired(true);
        JoinVIPActivity wall = Robolectric.buildActivity(JoinVIPActivity.class).setup().get();
        TextView price = wall.findViewById(R.id.tv_vip_price_info);
        // The offer text loads asynchronously; the per-day price is only checked once the offer
        // text has filled in.
        pumpUntil("the VIP offer", () -> price.getText().length() > 0);
        assertEquals("约¥1/天", text(wall, R.id.tv_day_price));
        click(wall.findViewById(R.id.ll_join_vip));
        // The join button opens VipTipsPayBottomDialog under the tag "show"; its product list must
        // fill to 3 entries before a purchase is tried.
        Dialog pay = ((VipTipsPayBottomDialog) wall.getSupportFragmentManager().findFragmentByTag("show")).getDialog();
        RecyclerView products = pay.findViewById(R.id.rl_product);
        pumpUntil("the VIP products", () -> products.getAdapter().getItemCount() == 3);
        click(pay.findViewById(R.id.btn_get_vip));
        click(pay.findViewById(R.id.btn_get_vip));
        // The order number only exists on the server once the app has asked for a WeChat order.
        pumpUntil("the WeChat order", () -> server.lastOrderNo(me) != null);

        // The order is marked paid before the SDK answer is delivered, so any check the app makes
        // after the answer finds it paid.
        server.markOrderPaid(server.lastOrderNo(me));
        PayResp paid = new PayResp();
        // In the WeChat SDK, errCode 0 means success. WXPayEntryActivity is launched with an
        // intent carrying this answer, the way the SDK returns control.
        paid.errCode = 0;
        Robolectric.buildActivity(WXPayEntryActivity.class, wechatAnswer(paid)).setup();
        // After payment the wall asks for location; when that is denied it enters MainActivity,
        // and the server's vipStatus becomes 1.
        pumpUntil("the location permission request", () -> shadowOf(wall).getLastRequestedPermission() != null);
        denyPermissions(wall);
        pumpUntilStarted(MainActivity.class);
        assertEquals(1, serverUser(me).get("vipStatus").getAsInt());
        assertEquals(me, RongIMClient.getInstance().getCurrentUserId());
        assertEquals(me, LoginUserInfo.getLoginUserId());
    }

    @Test
    public void j08LeavingTheWallUnpaidLogsOut() {
        loginAs("13900000802", "阿明", 1);
        server.setPayRequired(true);
        ActivityController<JoinVIPActivity> wall = Robolectric.buildActivity(JoinVIPActivity.class).setup();
        // Stopping the wall without paying must clear the stored login.
        wall.pause().stop();
        assertNull(LoginUserInfo.getLoginInfo());
    }

    // ---- J09-J12 registration -----------------------------------------------------------------------

    /** A new phone's login (registration not done yet) and the registration screen it leads to. */
    private String openRegistration(String phone) {
        // Registration without an invitation code: the extra is put as null.
        return openRegistration(phone, null);
    }

    /** The same, with the invitation code the code screen hands on. */
    private String openRegistration(String phone, String inviteCode) {
        // A login for a new phone leaves registration unfinished; it is stored as the current
        // login, as the code screen would store it, before the registration screen is built.
        VerifyCodeResponse login = GSON.fromJson(server.loginJson(phone), VerifyCodeResponse.class);
        LoginUserInfo.putLoginUserInfo(login);
        // Sets the shared field that the step helpers read; the invitation code goes under
        // "intent_invited_code".
        register = Robolectric.buildActivity(RegisterUserInfoActivity.class,
                intent(RegisterUserInfoActivity.class).putExtra("intent_invited_code", inviteCode)).setup().get();
        return login.getUser().getUserId();
    }

    private <T extends Fragment> T step(Class<T> type) {
        // Returns the first fragment of the given type in the registration screen's manager, or
        // null if that step has not been added.
        for (Fragment f : register.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private boolean shown(Class<? extends Fragment> type) {
        Fragment f = step(type);
        // A step counts as shown only when it is added and not hidden, so a step that is still in
        // the manager but hidden does not count.
        return f != null && f.isAdded() && !f.isHidden();
    }

    private static boolean pickerShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A picker is recognised by its "tv_sure" button on the latest showing dialog, which tells
        // it apart from the confirm popup's "tv_confirm".
        return d != null && d.isShowing() && d.findViewById(R.id.tv_sure) != null;
    }

    /** The latest popup's "确定" (XPopup confirm on the app's layout). */
    private static void confirmPopup() {
        // Waits for a showing dialog with a "tv_confirm" button, then presses it. Step one's next
        // button and the final submit both need this.
        pumpUntil("the confirm popup", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
    }

    /** Step 1 as a man: the nickname (null keeps what is there), the first city and the latest birthday offered. */
    private void stepOne(String nickName) {
        View one = step(OneStepFragment.class).getView();
        // Choosing the man option is what sets sex 1 in the request (asserted in
        // j09RegisterStepOneBasicInfo).
        click(one.findViewById(R.id.rb_man));
        if (nickName != null) ((EditText) one.findViewById(R.id.tv_name)).setText(nickName);
        // The city field is clicked again on every poll until a picker shows, which covers a click
        // made before the city list has arrived.
        pumpUntil("the city list", () -> {
            click(one.findViewById(R.id.tv_city));
            return pickerShown();
        });
        // Confirming the pickers without scrolling takes their preset choices: the first city, and
        // a birthday that j09 checks ends in "-12-31".
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        click(one.findViewById(R.id.tv_age));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        click(one.findViewById(R.id.btn_next));
        // Step one needs the confirm popup before step two appears; step two's next button has
        // none.
        confirmPopup();
        assertTrue(shown(TwoStepFragment.class));
    }

    private RecyclerView tagList(int id) {
        RecyclerView list = step(TwoStepFragment.class).getView().findViewById(id);
        // Both the image-tag list and the hobby list are expected to hold exactly 5 choices once
        // loaded.
        pumpUntil("the choices", () -> list.getAdapter().getItemCount() == 5);
        return list;
    }

    /** Step 2: the first image tag and the first hobby. */
    private void stepTwo() {
        View two = step(TwoStepFragment.class).getView();
        // Row 0 of each list gives the ids "t5" and "h5" that j12 later finds on the server.
        row(tagList(R.id.rl1), 0).findViewById(R.id.tag).performClick();
        row(tagList(R.id.rl2), 0).findViewById(R.id.tag).performClick();
        click(two.findViewById(R.id.btn_next));
        assertTrue(shown(ThreeStepFragment.class));
    }

    @Test
    public void j09RegisterStepOneBasicInfo() {
        openRegistration("13900000901");
        View one = step(OneStepFragment.class).getView();
        // The random-name button fills the nickname asynchronously; stepOne(null) then keeps that
        // name.
        click(one.findViewById(R.id.dt_random_name));
        TextView name = one.findViewById(R.id.tv_name);
        pumpUntil("a random nickname", () -> name.length() > 0);
        stepOne(null);

        SaveFirstLoginInfoRequest request = register.getFirstLoginInfoRequest();
        assertEquals(name.getText().toString(), request.getNickName());
        assertEquals(1, request.getSex());
        // The latest birthday offered ends in December 31, so only the year varies; a failure
        // message shows the actual value.
        assertTrue(request.getBirthDay(), request.getBirthDay().matches("\\d{4}-12-31"));
        // The city field shows province and city joined, for example "广东" + "深圳" gives "广东深圳", so
        // the two request fields concatenated must equal it.
        assertEquals(((TextView) one.findViewById(R.id.tv_city)).getText().toString(), request.getProvince() + request.getCity());
        assertFalse(shown(OneStepFragment.class));
    }

    @Test
    public void j09MissingFieldsAndTakenNicknameStopStepOne() throws InterruptedException {
        openRegistration("13900000902");
        View one = step(OneStepFragment.class).getView();
        // Missing fields are refused in a fixed order: nickname, then birthday, then city. Each is
        // filled in directly before the next click.
        click(one.findViewById(R.id.btn_next));
        assertEquals("请先设置昵称", ShadowToast.getTextOfLatestToast());
        ((TextView) one.findViewById(R.id.tv_name)).setText("小鹿同学");
        click(one.findViewById(R.id.btn_next));
        assertEquals("请先选择生日", ShadowToast.getTextOfLatestToast());
        ((TextView) one.findViewById(R.id.tv_age)).setText("1995-06-01");
        click(one.findViewById(R.id.btn_next));
        assertEquals("请先选择常驻城市", ShadowToast.getTextOfLatestToast());
        ((TextView) one.findViewById(R.id.tv_city)).setText("广东深圳");
        // With every field set, the nickname "小鹿同学" is one a seed user already has; after
        // settling, no confirm popup opens and step two stays hidden.
        click(one.findViewById(R.id.btn_next));
        settle();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(shown(TwoStepFragment.class));
    }

    @Test
    public void j10RegisterStepTwoTagsAndHobbies() {
        openRegistration("13900001001");
        stepOne("阿明同学");
        RecyclerView tags = tagList(R.id.rl1);
        // Row i of the tag list carries id "t" plus 5+i, so rows 0 and 2 give "t5,t7" in click
        // order, and hobby row 1 gives "h6".
        row(tags, 0).findViewById(R.id.tag).performClick();
        row(tags, 2).findViewById(R.id.tag).performClick();
        row(tagList(R.id.rl2), 1).findViewById(R.id.tag).performClick();
        click(step(TwoStepFragment.class).getView().findViewById(R.id.btn_next));

        assertTrue(shown(ThreeStepFragment.class));
        assertEquals("t5,t7", register.getFirstLoginInfoRequest().getTags());
        assertEquals("h6", register.getFirstLoginInfoRequest().getHobbies());
    }

    @Test
    public void j10TagsAndHobbiesAreRequired() {
        openRegistration("13900001002");
        stepOne("阿明同学");
        View two = step(TwoStepFragment.class).getView();
        // Only the hobby list is waited for, so the first click on next is refused for having no
        // image tag.
        tagList(R.id.rl2);
        click(two.findViewById(R.id.btn_next));
        assertEquals("请先添加形象标签", ShadowToast.getTextOfLatestToast());
        row(tagList(R.id.rl1), 0).findViewById(R.id.tag).performClick();
        click(two.findViewById(R.id.btn_next));
        assertEquals("请先添加兴趣爱好", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(ThreeStepFragment.class));
        // Row 0 is already checked, so rows 1 to 3 bring the count to 4; row 4 would be the fifth,
        // which is refused with the limit toast and left unchecked.
        for (int i = 1; i < 5; i++) row(tagList(R.id.rl1), i).findViewById(R.id.tag).performClick();
        assertEquals("最多只能选4个标签", ShadowToast.getTextOfLatestToast());
        assertFalse(((CheckBox) row(tagList(R.id.rl1), 4).findViewById(R.id.tag)).isChecked());
    }

    @Test
    public void j11RegisterStepThreeUploadsThePickedAvatar() throws IOException {
        // Storage and camera are granted up front, so the avatar dialog can lead straight to the
        // gallery pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        String me = openRegistration("13900001101");
        stepOne("阿明同学");
        stepTwo();
        View three = step(ThreeStepFragment.class).getView();
        click(three.findViewById(R.id.iv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_select_photo));
        // Choosing "select photo" must start an ACTION_PICK for a result. The result is fed back
        // by hand with a picture made from the first seed user's avatar file.
        Intent pick = shadowOf(register).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(register).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(pictureInGallery(register, "seed/" + server.userIds().get(0) + "_avatar.png")));
        // Idling lets the picked image be handled before step three's next button is pressed.
        shadowOf(getMainLooper()).idle();

        click(three.findViewById(R.id.btn_next));
        // Waits for the server to mark the user registered, which needs both the avatar upload and
        // the saved profile.
        pumpUntil("the upload and the save", () -> serverUser(me).get("registered").getAsBoolean());
        String avatar = serverUser(me).get("avatar").getAsString();
        assertTrue(avatar, avatar.startsWith(server.baseUrl()));
        // The avatar URL must point at the test server, and the file must exist at the path after
        // its base URL.
        assertNotNull(server.file(avatar.substring(server.baseUrl().length())));
    }

    @Test
    public void j12SubmitRegistrationEntersTheApp() {
        String me = openRegistration("13900001201");
        stepOne("阿明同学");
        stepTwo();
        // Submitting without picking an avatar saves ThreeStepFragment.DEFAULT_AVATAR as the
        // server's avatar value.
        click(step(ThreeStepFragment.class).getView().findViewById(R.id.btn_next));
        confirmPopup();
        // Denying location still leads to MainActivity; LoginUserInfo then reports the profile as
        // submitted.
        pumpUntil("the location permission request", () -> shadowOf(register).getLastRequestedPermission() != null);
        denyPermissions(register);
        pumpUntilStarted(MainActivity.class);

        JsonObject user = serverUser(me);
        assertTrue(user.get("registered").getAsBoolean());
        assertEquals("阿明同学", user.get("nickName").getAsString());
        assertEquals(1, user.get("sex").getAsInt());
        assertEquals("[\"t5\"]", user.get("tags").toString());
        assertEquals("[\"h5\"]", user.get("hobbies").toString());
        assertEquals(ThreeStepFragment.DEFAULT_AVATAR, user.get("avatar").getAsString());
        assertFalse(LoginUserInfo.isUnSubmitInfo());
        assertEquals(me, RongIMClient.getInstance().getCurrentUserId());
    }

    @Test
    public void j12InviteCodeFromTheCodeScreenIsSentAndARefusalIsShown() {
        // An unknown code: the server refuses the save, the refusal is shown as a toast, and the
        // screen stays open.
        openRegistration("13900001203", "NOSUCH");
        stepOne("阿明同学");
        stepTwo();
        click(step(ThreeStepFragment.class).getView().findViewById(R.id.btn_next));
        confirmPopup();
        pumpUntil("the refusal", () -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());

        // The first seed user's own invitation code, passed in a second registration that replaces
        // `register`, must be recorded as the new user's invitedBy.
        String inviter = server.userIds().get(0);
        String me = openRegistration("13900001204", serverUser(inviter).get("invitationCode").getAsString());
        stepOne("阿强同学");
        stepTwo();
        click(step(ThreeStepFragment.class).getView().findViewById(R.id.btn_next));
        confirmPopup();
        pumpUntil("the save", () -> serverUser(me).get("registered").getAsBoolean());
        assertEquals(inviter, serverUser(me).get("invitedBy").getAsString());
    }

    @Test
    public void j12SubmitWhenVipMustBePaidGoesToTheVipWall() {
        // With payment required, finishing registration leads to the VIP wall instead of the main
        // screen and finishes the registration screen.
        server.setPayRequired(true);
        openRegistration("13900001202");
        stepOne("阿明同学");
        stepTwo();
        click(step(ThreeStepFragment.class).getView().findViewById(R.id.btn_next));
        confirmPopup();
        pumpUntilStarted(JoinVIPActivity.class);
        assertTrue(register.isFinishing());
    }
}
