/*
 * Phone-number login screen that collects a phone number and an optional invite code and requires
 * the agreement checkbox. It then asks for location, network and phone-state permissions and opens
 * VerifyCodeActivity with both values. The checkbox label carries two clickable spans that open
 * the agreement pages in WebActivity. The get-code button is enabled only for 11-character input,
 * and the last phone used is saved through LoginUserInfo and pre-filled next time.
 */
package com.valvatro.qtchat.login.phone;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseActivity;
import com.valvatro.base.mvp.DefaultContacts;
import com.valvatro.base.mvp.DefaultPresenter;
import com.valvatro.base.widget.LineEditText;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.app.MyApplication;
import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.login.account.AccountLoginActivity;
import com.valvatro.qtchat.web.WebActivity;
import com.permissionx.guolindev.PermissionX;

public class PhoneLoginActivity extends BaseActivity<DefaultPresenter> implements DefaultContacts.View {
    @BindView(R.id.et_phone)
    LineEditText etPhone;
    @BindView(R.id.et_invited_code)
    LineEditText etInvitedCode;
    @BindView(R.id.btn_get_verify_code)
    TextView btnGetVerifyCode;
    @BindView(R.id.checkbox_login)
    CheckBox checkboxLogin;

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.activity_phone_login;
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The three leading spaces shift the text so the first bracketed title sits at offsets 10
        // to 15 and the second at 16 to 21. The span ranges below end exclusively at 16 and 22, so
        // any edit to this text means recomputing them.
        SpannableString spannableString = new SpannableString("   我已阅读并同意《用户协议》《隐私政策》且我已年满18周岁 ");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {

            }

            @Override
            public void onClick(View view) {
                // The URL is read from MyApplication when the link is tapped, not when the text is
                // built.
                WebActivity.loadUrl(PhoneLoginActivity.this, MyApplication.getInstance().getLoginBgInfo().getAgreement1());
            }
        }, 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0091FF")), 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {

            }

            @Override
            public void onClick(View view) {
                WebActivity.loadUrl(PhoneLoginActivity.this, MyApplication.getInstance().getLoginBgInfo().getAgreement2());
            }
        }, 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0091FF")), 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        checkboxLogin.setMovementMethod(LinkMovementMethod.getInstance());
        checkboxLogin.setText(spannableString);

    }

    @Override
    protected void initEvent() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts characters, not digits: any 11 characters enable the button, including
                // spaces, while 10 or 12 disable it.
                btnGetVerifyCode.setEnabled(etPhone.getText().toString().length() == 11);
            }
        });
        // The saved phone is set after the watcher is attached, so afterTextChanged runs and
        // enables the button at once when that number has 11 characters.
        String loginPhone = LoginUserInfo.getLoginPhone();
        if (!TextUtils.isEmpty(loginPhone)){
            etPhone.setText(loginPhone);
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }


    @OnClick({R.id.btn_get_verify_code, R.id.tv_change_account_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_verify_code:
                loginVerify();
                break;
            case R.id.tv_change_account_login:
                startActivity(AccountLoginActivity.class);
                finish();
                break;
        }
    }

    private void loginVerify(){
        // Nothing goes on until the user has ticked the agreement.
        if (!checkboxLogin.isChecked()) {
            showToast("请先阅读并同意《用户协议》《隐私政策》");
            return;
        }
        // When some permissions are denied, a reason dialog lists them before the request is
        // repeated. The result callback does not check allGranted, so the flow goes on to
        // verification either way.
        PermissionX.init(this)
                .permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_PHONE_STATE)
                .onExplainRequestReason((scope, deniedList, beforeRequest) -> scope.showRequestReasonDialog(deniedList, "需要申请权限", "确定"))
                .request(((allGranted, grantedList, deniedList) -> {
                    // Only the phone is trimmed. It is saved before leaving so the next visit
                    // pre-fills it.
                    String phone = etPhone.getText().toString().trim();
                    String inviteCode = etInvitedCode.getText().toString();
                    LoginUserInfo.putLoginPhone(phone);
                    Intent intent = new Intent(this, VerifyCodeActivity.class);
                    // VerifyCodeActivity receives the two values under these keys, whose
                    // capitalisation differs.
                    intent.putExtra("Intent_verify_phone", phone);
                    intent.putExtra("intent_invited_code", inviteCode);
                    startActivity(intent);
                }));
    }
}
