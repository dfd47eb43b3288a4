/*
 * Drives LoginActivity under Robolectric and follows each login path by the activity it starts.
 * WeChat login leads to registration for an unknown account. For a registered one it leads to
 * MainActivity after a denied location request, and to the VIP screen when the server requires
 * payment. registeredWechatUser() prepares that account on the server before the screen opens. The
 * last test checks that an unticked agreement or a refused authorization creates no user and
 * starts nothing.
 */
package com.valvatro.qtchat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.mob.MobSDK;
import com.valvatro.qtchat.login.LoginActivity;
import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.login.phone.PhoneLoginActivity;
import com.valvatro.qtchat.main.MainActivity;
import com.valvatro.qtchat.register.RegisterUserInfoActivity;
import com.valvatro.qtchat.vip.login.JoinVIPActivity;

import io.rong.imlib.RongIMClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The login screen: WeChat login (ShareSDK stand-in, then wxLogin) and where it routes; phone login. */
public class LoginActivityTest extends AppTestBase {
    /**
     * The openid that WeChat sign-in yields in these tests; registeredWechatUser ties an account
     * to it so a later wxLogin finds that account.
     */
    private static final String WECHAT_OPENID = "standin-wechat-openid";

    /** The login screen with the agreement ticked. */
    private LoginActivity openLogin() {
        // Each call builds a new login screen through its full setup.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.checkbox_login)).setChecked(true);
        return login;
    }

    /** Clicks one of the login buttons (ButterKnife clicks are enabled again by a posted task: idle runs it). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** A registered account that signs in with the stand-in WeChat account. */
    private String registeredWechatUser() {
        // Calls wxLogin for this openid and reads the id of the returned user from
        // data.user.userId.
        JsonObject login = GSON.fromJson(server.call(server.userIds().get(0), "wxLogin",
                "{\"openid\":\"" + WECHAT_OPENID + "\"}"), JsonObject.class);
        String userId = login.getAsJsonObject("data").getAsJsonObject("user").get("userId").getAsString();
        // Filling in nickname, sex, birthday and avatar is what these tests treat as a registered
        // account.
        server.call(userId, "user/save", "{\"nickName\":\"微信老用户\",\"sex\":1,\"birthDay\":\"1995-01-01\",\"avatar\":\"a.png\"}");
        return userId;
    }

    @Test
    public void phoneButtonOpensPhoneLogin() {
        click(openLogin(), R.id.btn_phone_login);
        pumpUntilStarted(PhoneLoginActivity.class);
    }

    @Test
    public void wechatLoginOfNewAccountGoesToRegistration() {
        LoginActivity login = openLogin();
        click(login, R.id.iv_wechat_login);
        pumpUntilStarted(RegisterUserInfoActivity.class);
        // A new account is left with its info unsubmitted and carries the nickname the server gave
        // it.
        assertTrue(LoginUserInfo.isUnSubmitInfo());
        assertEquals("微信用户", LoginUserInfo.getLoginInfo().getUser().getNickName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wechatLoginOfRegisteredAccountConnectsChatUploadsLocationAndOpensMain() {
        String userId = registeredWechatUser();
        LoginActivity login = openLogin();
        click(login, R.id.iv_wechat_login);
        pumpUntil("the location permission request", () -> shadowOf(login).getLastRequestedPermission() != null);
        // Denying the request lets login go on without a location fix.
        denyPermissions(login);
        pumpUntilStarted(MainActivity.class);
        assertEquals(userId, LoginUserInfo.getLoginUserId());
        assertEquals(userId, RongIMClient.getInstance().getCurrentUserId());
        JsonObject user = GSON.fromJson(server.userJson(userId), JsonObject.class);
        // The coordinates stored after the denial are the defaults the app uploads when it has no
        // location.
        assertEquals(22.547388, user.get("lat").getAsDouble(), 1e-6);
        assertEquals(114.066277, user.get("lng").getAsDouble(), 1e-6);
    }

    @Test
    public void wechatLoginWhenVipMustBePaidFirstGoesToVipWall() {
        registeredWechatUser();
        // Only this switch differs from the previous test, so reaching the VIP screen is due to
        // the server's pay requirement.
        server.setPayRequired(true);
        click(openLogin(), R.id.iv_wechat_login);
        pumpUntilStarted(JoinVIPActivity.class);
    }

    @Test
    public void untickedAgreementOrFailedWechatAuthorizeLogsNobodyIn() throws InterruptedException {
        int users = server.userIds().size();
        LoginActivity login = openLogin();
        ((CheckBox) login.findViewById(R.id.checkbox_login)).setChecked(false);
        click(login, R.id.iv_wechat_login);
        // With the box unticked, the click only shows this toast.
        assertEquals("请先阅读并同意《用户协议》《隐私政策》", ShadowToast.getTextOfLatestToast());

        ((CheckBox) login.findViewById(R.id.checkbox_login)).setChecked(true);
        MobSDK.submitPolicyGrantResult(false); // ShareSDK then answers authorize() with onError
        click(login, R.id.iv_wechat_login);
        // Gives any answer from another thread time to arrive. The always-true condition then only
        // drains what is pending on the main looper.
        Thread.sleep(500);
        pumpUntil("pending calls", () -> true);
        // The user count is unchanged, so neither click created an account.
        assertEquals(users, server.userIds().size());
        assertNull(nextStarted());
        assertFalse(login.isFinishing());
    }
}
