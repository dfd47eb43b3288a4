/*
 * Drives phone login by SMS code. On open it reads the phone number from the intent and requests a
 * code. When a code is entered it sends a login request, adding the invite code if one was passed
 * in. A successful login stores the user info and then goes one of three ways: to profile
 * registration if the profile is not yet submitted, to the VIP join screen if payment is needed,
 * or through chat token, chat connection and location upload to the main screen. The loading popup
 * stays up from login success until an error or destroy dismisses it.
 */
package com.valvatro.qtchat.login.phone;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseActivity;
import com.valvatro.base.utils.KeyBoardUtil;
import com.valvatro.base.widget.TimeButton;
import com.valvatro.base.widget.VerifyCodeView;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.http.BaseObserver;
import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.main.MainActivity;
import com.valvatro.qtchat.model.request.VerifyCodeLoginRequest;
import com.valvatro.qtchat.model.response.VerifyCodeResponse;
import com.valvatro.qtchat.register.RegisterUserInfoActivity;
import com.valvatro.qtchat.utils.LocationUtils;
import com.valvatro.qtchat.vip.login.JoinVIPActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class VerifyCodeActivity extends BaseActivity<VerifyCodePresenter> implements VerifyCodeContacts.View {

    @BindView(R.id.edit_code)
    VerifyCodeView editCode;
    @BindView(R.id.btn_get_verify)
    TimeButton btnGetVerify;
    @BindView(R.id.t2)
    TextView t2;
    private String phone;
    private String inviteCode;
    private LoadingPopupView loadingPopup;

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.activity_input_verifity_code;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Sets the countdown length the resend button runs once start() is called from
        // getVerifyCodeSuccess.
        btnGetVerify.setLenght(60 * 1000);

        // Built once and reused; because back press cannot close it, only showErrorMsg and
        // onDestroy dismiss it.
        loadingPopup = new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .isLightNavigationBar(true)
                .isViewMode(true)
                .asLoading("");
    }

    @Override
    protected void initData() {
        phone = getIntent().getStringExtra("Intent_verify_phone");
        // A missing or empty number closes the screen, and the return keeps getVerifyCode from
        // being called with it.
        if (TextUtils.isEmpty(phone)) {
            showToast("用户手机号错误");
            finish();
            return;
        }
        // Requests the code as soon as the screen opens; the button countdown starts only when the
        // request succeeds.
        mPresenter.getVerifyCode(phone);
        t2.setText("验证码码已通过短信发送至：" + phone);
    }

    @Override
    protected void initEvent() {
        // Receives the entered code and turns it into a login request.
        editCode.setComparePassword(inputPsd -> {
            VerifyCodeLoginRequest verifyCodeLoginRequest = new VerifyCodeLoginRequest();
            verifyCodeLoginRequest.setPhone(phone);
            verifyCodeLoginRequest.setVerifyCode(inputPsd);

            // Stored in a field so verifyCodeLoginSuccess can pass the same invite code on to the
            // registration screen.
            inviteCode = getIntent().getStringExtra("intent_invited_code");
            if (!TextUtils.isEmpty(inviteCode)) {
                verifyCodeLoginRequest.setInvitationCode(inviteCode);
            }
            // 请求验证码登录
            mPresenter.verifyCodeLogin(verifyCodeLoginRequest);
            KeyBoardUtil.hideKeyboard(editCode);
        });
        btnGetVerify.setOnClickListener(view -> {
            // Clears the old input before requesting a new code.
            editCode.setText("");
            mPresenter.getVerifyCode(phone);
        });
    }

    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void getVerifyCodeSuccess() {
        btnGetVerify.start();
    }

    @Override
    public void verifyCodeLoginSuccess(VerifyCodeResponse response) {
        // The popup is shown here because showLoading does nothing; it covers the pay status,
        // token and connection steps that follow.
        if (null != loadingPopup && !loadingPopup.isShow())
            loadingPopup.show();

        // Must run before isUnSubmitInfo, which reads the info stored here.
        LoginUserInfo.putLoginUserInfo(response);
        if (LoginUserInfo.isUnSubmitInfo()) {
            Intent intent = new Intent(this, RegisterUserInfoActivity.class);
            intent.putExtra("intent_invited_code", inviteCode);//邀请码发送到真正注册页
            startActivity(intent);
            finish();
        } else {
            // 登录成功 , 查询用户支付状态
            mPresenter.getUserPayType();
        }
    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {
        // Used for presenter errors and for the chat connection and location failures below; it
        // dismisses the popup so the user can try again.
        showToast(errorBean.getMsg());
        if (null != loadingPopup && loadingPopup.isShow())
            loadingPopup.dismiss();
    }

    @Override
    public void showLoading(String content) {

    }

    @Override
    public void getSealTokenSuccess(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus code) {
                // Only a non-success database status shows the toast; the connection result still
                // arrives through onSuccess or onError.
                if (!RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS.equals(code)) {
                    showToast("连接聊天服务器失败");
                }
            }

            @Override
            public void onSuccess(String userId) {
                // 融云连接成功之后 , 上传用户位置

                LocationUtils.getLocationThenUpload(VerifyCodeActivity.this, new LocationUtils.UploadLocationCallBack() {
                    @Override
                    public void onUploadSuccess() {
                        startActivity(MainActivity.class);
                        finish();
                    }

                    @Override
                    public void onUploadFailed() {
                        showErrorMsg(new ErrorBean(BaseObserver.ERROR_CODE, "上传位置失败，请重试"));
                    }
                });
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                // 只有已连接时按连接成功处理
                if (errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONNECTION_EXIST)) {
                    onSuccess("onSuccess");
                } else {
                    showErrorMsg(new ErrorBean(BaseObserver.ERROR_CODE, "连接聊天服务器失败"));
                }
            }
        });
    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void getUserPayTypeResult(boolean needPayVip) {
        // True when the server pay status is 1. In that case the chat token fetch is skipped.
        if (needPayVip) {
            startActivity(JoinVIPActivity.class);
            finish();
        } else {
            mPresenter.getSealToken();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the popup before the activity is torn down.
        if (null != loadingPopup && loadingPopup.isShow())
            loadingPopup.dismiss();
        super.onDestroy();
    }
}
