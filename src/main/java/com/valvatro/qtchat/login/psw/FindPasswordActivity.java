/*
 * Password recovery screen with phone, code and new-password inputs, a countdown button for
 * requesting a code and a complete button. A text change in any of the three inputs calls one
 * shared method that sets whether the complete button is enabled. Clicks on both buttons go to a
 * single handler that branches on the view id. The presenter is the shared DefaultPresenter, bound
 * to this screen as its DefaultContacts.View.
 */
package com.valvatro.qtchat.login.psw;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseActivity;
import com.valvatro.base.mvp.DefaultContacts;
import com.valvatro.base.mvp.DefaultPresenter;
import com.valvatro.base.widget.LineEditText;
import com.valvatro.base.widget.TimeButton;
import com.valvatro.qtchat.R;

public class FindPasswordActivity extends BaseActivity<DefaultPresenter> implements DefaultContacts.View {

    @BindView(R.id.et_phone)
    LineEditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_get_verify)
    TimeButton btnGetVerify;
    @BindView(R.id.et_password)
    LineEditText etPassword;
    @BindView(R.id.btn_complete)
    TextView btnComplete;

    @Override
    protected void initView() {
        // Fills the @BindView fields; initEvent dereferences them, so it needs this binding to
        // have run first.
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        // Each of the three watchers reacts only in onTextChanged, so the button state is checked
        // again after every edit in any field.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setCompleteButtonEnableStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setCompleteButtonEnableStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setCompleteButtonEnableStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void initPresenter() {
        // Binds the presenter to this screen so it can call back the View methods below.
        mPresenter.init(this);
    }

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.activity_find_password;
    }

    /**
     * Error and loading callbacks required by DefaultContacts.View; the presenter calls them
     * through mView.
     */
    @Override
    public void showErrorMsg(ErrorBean errorBean) {

    }

    @Override
    public void showLoading(String content) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * The one hook all three text watchers call on each change.
     */
    private void setCompleteButtonEnableStatus(){

    }

    /**
     * The annotation routes clicks on both ids to this method, and the switch picks the branch by
     * the clicked view's id.
     */
    @OnClick({R.id.btn_complete, R.id.btn_get_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_complete:
                break;
            case R.id.btn_get_verify:
                break;
        }
    }
}
