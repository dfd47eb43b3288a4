/*
 * Account-and-password login screen that keeps the login button enabled only while both fields
 * hold text. It also links to password recovery and to phone login. Both text watchers call one
 * shared check, so the button state always reflects the two fields together. Switching to phone
 * login starts that screen and finishes this one.
 */
package com.valvatro.qtchat.login.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.valvatro.qtchat.login.phone.PhoneLoginActivity;
import com.valvatro.qtchat.login.psw.FindPasswordActivity;

public class AccountLoginActivity extends BaseActivity<DefaultPresenter> implements DefaultContacts.View {

    @BindView(R.id.et_account)
    LineEditText etAccount;
    @BindView(R.id.et_password)
    LineEditText etPassword;
    @BindView(R.id.checkbox_login)
    CheckBox checkboxLogin;
    @BindView(R.id.btn_login)
    TextView btnLogin;

    @Override
    protected void initView() {
        // Binds the @BindView fields; every other method here reads them, so they are null until
        // this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
        // The right-hand title action opens password recovery without closing this screen.
        setTitleRight("忘记密码", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(FindPasswordActivity.class);
            }
        });

        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rechecks the button state on every change in either field.
                setLoginButtonEnableStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setLoginButtonEnableStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void setLoginButtonEnableStatus(){
        String account = etAccount.getText().toString();
        String psw = etPassword.getText().toString();
        // TextUtils.isEmpty only rejects null or zero-length text, so whitespace counts as input:
        // a single space in each field enables the button.
        boolean enableStatus = !TextUtils.isEmpty(account) && !TextUtils.isEmpty(psw);
        btnLogin.setEnabled(enableStatus);
    }

    @Override
    protected void initPresenter() {
        // Connects the shared DefaultPresenter to this view.
        mPresenter.init(this);
    }

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.activity_acconut_login;
    }

    @Override
    public void showLoading(String msg) {

    }

    @OnClick({R.id.tv_change_phone_login, R.id.btn_login})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_change_phone_login) {
            startActivity(PhoneLoginActivity.class);
            // Finishing here keeps only one login screen on the back stack when switching.
            finish();
        }
    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {

    }
}
