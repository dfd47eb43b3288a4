/*
 * Shows the login landing: a looping video or an image background taken from MyApplication, a
 * checkbox whose text carries two tappable agreement links, and buttons for phone, account, WeChat
 * and QQ login. Third-party login runs as a chain between mPresenter's calls and the
 * LoginContacts.View callbacks: ShareSDK authorize, then loginWithWechat or loginWithQQ,
 * verifyLoginSuccess, getUserPayType, getUserPayTypeResult, getSealToken and getSealTokenSuccess.
 * Each step starts the next only on its own success path. The chain ends with the chat connect, a
 * location upload and MainActivity.
 */
package com.valvatro.qtchat.login;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseActivity;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.app.MyApplication;
import com.valvatro.qtchat.login.account.AccountLoginActivity;
import com.valvatro.qtchat.login.phone.PhoneLoginActivity;
import com.valvatro.qtchat.main.MainActivity;
import com.valvatro.qtchat.model.request.ThirdAuthRequest;
import com.valvatro.qtchat.model.response.VerifyCodeResponse;
import com.valvatro.qtchat.register.RegisterUserInfoActivity;
import com.valvatro.qtchat.utils.ImageLoaderUtil;
import com.valvatro.qtchat.utils.LocationUtils;
import com.valvatro.qtchat.vip.login.JoinVIPActivity;
import com.valvatro.qtchat.web.WebActivity;
import com.valvatro.qtchat.widget.CustomVideoView;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * 登录入口：手机号登录、账号登录、微信和QQ登录。
 * After a login it routes like the SMS login: registration, the VIP wall, or chat connect, location and main.
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContacts.View {

    @BindView(R.id.parent_bg)
    ImageView parentBg;
    @BindView(R.id.video_view)
    CustomVideoView videoView;
    @BindView(R.id.checkbox_login)
    CheckBox checkboxLogin;

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // The @BindView fields stay null until this bind runs, so nothing may touch them before
        // it.
        ButterKnife.bind(this);
        hideTitle();
    }

    @Override
    protected void initData() {
        // The login background is a picture, or a looping video when the server gives an mp4.
        String bgUrl = MyApplication.getInstance().getLoginBgUrl();
        // A null URL, or any URL not ending in .mp4, takes the image branch.
        if (bgUrl != null && bgUrl.endsWith(".mp4")) {
            videoView.setVisibility(View.VISIBLE);
            // Both branches append getResUrlKey() to the URL before loading.
            videoView.setVideoPath(bgUrl + MyApplication.getInstance().getResUrlKey());
            // Looping is set once the player is prepared, so the video restarts when it reaches
            // the end.
            videoView.setOnPreparedListener(mp -> mp.setLooping(true));
            videoView.start();
        } else {
            videoView.setVisibility(View.GONE);
            ImageLoaderUtil.loadImage(this, bgUrl + MyApplication.getInstance().getResUrlKey(), parentBg);
        }

        // Same agreement text and links as the phone login screen.
        SpannableString spannableString = new SpannableString("   我已阅读并同意《用户协议》《隐私政策》且我已年满18周岁 ");
        // Offsets count UTF-16 units. Three spaces and the seven characters of 我已阅读并同意 put 《用户协议》
        // at 10 to 15 and 《隐私政策》 at 16 to 21, with the end exclusive, so any edit to the text
        // needs new numbers.
        spannableString.setSpan(new AgreementSpan(1), 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0091FF")), 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AgreementSpan(2), 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0091FF")), 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans receive no taps, and a tap only toggles
        // the box.
        checkboxLogin.setMovementMethod(LinkMovementMethod.getInstance());
        checkboxLogin.setText(spannableString);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }

    @OnClick({R.id.btn_phone_login, R.id.btn_account_login, R.id.iv_wechat_login, R.id.iv_qq_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_phone_login:
                startActivity(PhoneLoginActivity.class);
                break;
            case R.id.btn_account_login:
                startActivity(AccountLoginActivity.class);
                break;
            case R.id.iv_wechat_login:
                // The platform name is reused inside the listener to choose between the WeChat and
                // QQ login calls.
                thirdLogin(Wechat.NAME);
                break;
            case R.id.iv_qq_login:
                thirdLogin(QQ.NAME);
                break;
        }
    }

    /**
     * Authorizes with WeChat or QQ through ShareSDK, then logs in with that account's identity.
     */
    private void thirdLogin(String platformName) {
        // Nothing goes on until the user has ticked the agreement.
        if (!checkboxLogin.isChecked()) {
            showToast("请先阅读并同意《用户协议》《隐私政策》");
            return;
        }
        Platform platform = ShareSDK.getPlatform(platformName);
        ShareSDK.setActivity(this);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Without a platform or its db, completion does nothing: no request is sent and no
                // toast is shown.
                if (platform != null && platform.getDb() != null) {
                    ThirdAuthRequest request = new ThirdAuthRequest();
                    // The platform's user id, name and icon become the request's openid, nickName
                    // and headPicture.
                    request.setOpenid(platform.getDb().getUserId());
                    request.setNickName(platform.getDb().getUserName());
                    request.setHeadPicture(platform.getDb().getUserIcon());
                    // Any platform other than WeChat, which here can only be QQ, goes to
                    // loginWithQQ.
                    if (Wechat.NAME.equals(platformName)) {
                        mPresenter.loginWithWechat(request);
                    } else {
                        mPresenter.loginWithQQ(request);
                    }
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                showToast("授权失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                showToast("用户取消授权");
            }
        });
        // The listener is set first because authorize starts the flow that reports to it.
        platform.authorize();
    }

    @Override
    public void verifyLoginSuccess(VerifyCodeResponse response) {
        // The response is stored first; isUnSubmitInfo takes no argument, so it can only go by
        // what LoginUserInfo holds after this call.
        LoginUserInfo.putLoginUserInfo(response);
        // An unfinished profile sends the user to registration and skips both the pay check and
        // the chat connect.
        if (LoginUserInfo.isUnSubmitInfo()) {
            startActivity(RegisterUserInfoActivity.class);
            finish();
        } else {
            mPresenter.getUserPayType();
        }
    }

    @Override
    public void getUserPayTypeResult(boolean needPayVip) {
        // needPayVip ends the chain at JoinVIPActivity; otherwise the chat token is requested and
        // arrives in getSealTokenSuccess.
        if (needPayVip) {
            startActivity(JoinVIPActivity.class);
            finish();
        } else {
            mPresenter.getSealToken();
        }
    }

    @Override
    public void getSealTokenSuccess(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus code) {
                // A failed local database open only shows a toast; it does not stop this flow.
                if (!RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS.equals(code)) {
                    showToast("连接聊天服务器失败");
                }
            }

            @Override
            public void onSuccess(String userId) {
                // Main opens only after the location is read and uploaded; onUploadFailed does
                // nothing, which leaves the user on this screen.
                LocationUtils.getLocationThenUpload(LoginActivity.this, new LocationUtils.UploadLocationCallBack() {
                    @Override
                    public void onUploadSuccess() {
                        startActivity(MainActivity.class);
                        finish();
                    }

                    @Override
                    public void onUploadFailed() {

                    }
                });
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                // An existing connection counts as success: onSuccess runs with a placeholder id
                // that it never reads. Every other error code is dropped without a message.
                if (errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONNECTION_EXIST)) {
                    onSuccess("onSuccess");
                }
            }
        });
    }

    /**
     * Loading and error display do nothing on this screen, so BaseObserver's failure path, which
     * calls stopLoading, has no visible effect here.
     */
    @Override
    public void showLoading(String content) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {

    }

    /** Opens agreement 1 or 2 of the login background info. */
    private class AgreementSpan extends ClickableSpan {
        private final int agreement;

        AgreementSpan(int agreement) {
            this.agreement = agreement;
        }

        /**
         * With no super call, the default link color and underline are not applied; the blue comes
         * from the ForegroundColorSpan over the same range.
         */
        @Override
        public void updateDrawState(TextPaint ds) {

        }

        @Override
        public void onClick(View view) {
            // A value of 1 loads getAgreement1(); any other value loads getAgreement2().
            WebActivity.loadUrl(LoginActivity.this, agreement == 1 ? MyApplication.getInstance().getLoginBgInfo().getAgreement1()
                    : MyApplication.getInstance().getLoginBgInfo().getAgreement2());
        }
    }
}
