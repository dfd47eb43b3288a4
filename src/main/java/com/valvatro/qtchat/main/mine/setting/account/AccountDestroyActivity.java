/*
 * Account deletion screen: the user retypes the logged-in phone number and picks a reason from a
 * bottom dialog, then confirms in a popup before a DestroyAccountRequest goes to the presenter.
 * The presenter drives the loading popup through showLoading and stopLoading and calls
 * destroyAccountSuccess when the server accepts. On success the saved login phone is cleared and
 * the app is exited and relaunched.
 */
package com.valvatro.qtchat.main.mine.setting.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseActivity;
import com.valvatro.base.widget.LineEditText;
import com.valvatro.base.widget.TimeButton;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.app.MyApplication;
import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.model.request.DestroyAccountRequest;
import com.valvatro.qtchat.widget.DestroyAccountBottomDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

/**
 * 注销账号
 */
public class AccountDestroyActivity extends BaseActivity<DestroyAccountPresenter> implements DestroyAccountContacts.View {

    @BindView(R.id.et_phone)
    LineEditText etPhone;

    @BindView(R.id.btn_destroy)
    TimeButton btnDestroy;

    @BindView(R.id.tv_reason)
    TextView tvReason;

    /**
     * Each showLoading call builds a new popup and overwrites this field, so stopLoading only
     * dismisses the most recent one.
     */
    private LoadingPopupView loadingPopup;
    private DestroyAccountBottomDialog destroyAccountBottomDialog;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTitle("注销账号");
        // The before and after texts are the same label, and the length is set to 10 * 1000 =
        // 10000.
        btnDestroy.setTextAfter("立即注销").setTextBefore("立即注销").setLenght(10 * 1000);
        btnDestroy.endStart();
    }

    @Override
    protected void initData() {

        // The dialog's callback writes the chosen reason into tvReason, which destroyAccount later
        // reads as the reason to send.
        destroyAccountBottomDialog = new DestroyAccountBottomDialog(this,
                selectReason -> tvReason.setText(selectReason));
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.activity_destory_account;
    }

    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }


    @Override
    public void showLoading(String content) {
        loadingPopup = new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .isLightNavigationBar(true)
                .isViewMode(true)
                .asLoading(content);
        loadingPopup.show();
    }

    @Override
    public void stopLoading() {
        // stopLoading may be called before any popup exists, so a null field is skipped.
        if (null != loadingPopup) {
            loadingPopup.dismiss();
        }
    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {

    }


    @OnClick({R.id.btn_destroy, R.id.btn_reason})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_destroy:
                destroyAccount();
                break;
            case R.id.btn_reason:
                // The dialog is only created in initData, so the check avoids calling show on a
                // null field.
                if (destroyAccountBottomDialog != null) {
                    destroyAccountBottomDialog.show();
                }
                break;
        }
    }

    /**
     * 注销
     */
    private void destroyAccount() {
        String phoneSaved = LoginUserInfo.getLoginPhone();
        String phoneInput = etPhone.getText().toString();
        // The comparison is exact and the input is not trimmed: a saved 13800000000 against a
        // typed 13800000000 followed by a space is rejected.
        if (!phoneSaved.equals(phoneInput)) {
            showToast("请输入正确的手机号!");
            return;
        }
        // An empty reason means none was picked yet, because only the dialog callback fills
        // tvReason.
        String reason = tvReason.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            showToast("请先选择注销原因!");
            return;
        }
        // The request is only sent from the confirm callback; the cancel action is null, so
        // cancelling just closes the popup.
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asConfirm("温馨提示", "注销后，你的账号将会：\n·无法登陆app\n·所有信息将被永久删除\n删除动态、相册等内容，你的好友全部会删除无法与你联系\n·一个月内无法用该手机注册新的账号",
                        "取消", "确定",
                        () -> {
                            // phoneInput and reason are the values checked above, captured when
                            // the button was tapped.
                            DestroyAccountRequest request = new DestroyAccountRequest();
                            request.setPhone(phoneInput);
                            request.setReason(reason);
                            mPresenter.destroyAccount(request);
                        }, null, false, R.layout.my_confim_popup).show();


    }

    @Override
    public void destroyAccountSuccess() {
        showToast("注销账号成功");

        // The stored login phone is blanked before the relaunch.
        LoginUserInfo.putLoginPhone("");

        MyApplication.getInstance().exitThenLaunchApp();
    }
}
