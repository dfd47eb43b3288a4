/*
 * Settings screen with no data of its own, using the default presenter. All entry clicks reach one
 * onClick, which switches on the view id to open a sub-screen or to confirm logout. Logout goes
 * through a confirmation popup and, only on confirm, asks the application to exit and relaunch.
 */
package com.valvatro.qtchat.main.mine.setting;

import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseActivity;
import com.valvatro.base.mvp.DefaultContacts;
import com.valvatro.base.mvp.DefaultPresenter;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.app.MyApplication;
import com.valvatro.qtchat.main.mine.setting.about.AboutActivity;
import com.valvatro.qtchat.main.mine.setting.account.AccountSafetyActivity;
import com.valvatro.qtchat.main.mine.setting.agreement.PlatformAgreementActivity;
import com.valvatro.qtchat.main.mine.setting.blacklist.BlackListActivity;
import com.valvatro.qtchat.main.mine.setting.message.NotifySettingActivity;
import com.lxj.xpopup.XPopup;

public class SettingActivity extends BaseActivity<DefaultPresenter> implements DefaultContacts.View {

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        // Binding attaches the @OnClick handler to every listed entry; without it no entry
        // responds.
        ButterKnife.bind(this);

        setTitle("设置");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }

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
     * Each id here must exist in activity_setting, because the binding looks every one up as a
     * required view.
     */
    @OnClick({R.id.account_manger, R.id.account_safety, R.id.privacy_setting, R.id.message_notification,
            R.id.platform_agreement, R.id.black_list, R.id.about_us, R.id.clear_cache, R.id.btn_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.account_manger:   //账号管理

                break;
            case R.id.account_safety:   //账号安全
                startActivity(new Intent(this, AccountSafetyActivity.class));
                break;
            case R.id.privacy_setting:  //隐私设置

                break;
            case R.id.message_notification: //消息通知
                startActivity(new Intent(this, NotifySettingActivity.class));
                break;
            case R.id.platform_agreement:   //平台协议
                startActivity(new Intent(this, PlatformAgreementActivity.class));
                break;
            case R.id.black_list:   //黑名单
                startActivity(new Intent(this, BlackListActivity.class));
                break;
            case R.id.about_us:     //关于我们
                // Uses the base activity's startActivity overload that takes a class, not an
                // Intent.
                startActivity(AboutActivity.class);
                break;
            case R.id.clear_cache:  //清除缓存

                break;
            case R.id.btn_logout:   //退出登录
                logout();
                break;
        }
    }

    /**
     * Builds a fresh confirmation popup on each tap with the custom layout; isDestroyOnDismiss
     * frees it once closed. Only the confirm action runs exitThenLaunchApp, and no action is given
     * for cancel.
     */
    private void logout() {
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asConfirm("温馨提示", "是否退出登录？",
                        "取消", "确定",
                        () -> MyApplication.getInstance().exitThenLaunchApp(), null, false, R.layout.my_confim_popup)
                .show();
    }
}
