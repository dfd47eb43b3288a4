/*
 * Presents five notification switches for the logged-in user and keeps each one tied to its own
 * key in LoginUserInfo. initData reads each stored status into a switch, and initEvent attaches
 * listeners that write every change straight back, so nothing is saved later as a batch. The
 * switch fields are filled by the ButterKnife bind in initView, so both data and event setup
 * depend on that bind having run first. The presenter is hooked to this view, but no request is
 * made here.
 */
package com.valvatro.qtchat.main.mine.setting.message;

import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseActivity;
import com.valvatro.base.mvp.DefaultContacts;
import com.valvatro.base.mvp.DefaultPresenter;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.login.LoginUserInfo;

public class NotifySettingActivity extends BaseActivity<DefaultPresenter> implements DefaultContacts.View {

    @BindView(R.id.switch_like)
    Switch switchLike;

    @BindView(R.id.switch_chat)
    Switch switchChat;

    @BindView(R.id.switch_system)
    Switch switchSystem;

    @BindView(R.id.switch_praise)
    Switch switchPraise;

    @BindView(R.id.switch_comment)
    Switch switchComment;


    @Override
    protected void initView() {
        // Fills the @BindView switch fields; initData and initEvent dereference them, so they
        // would hit null fields if this bind were skipped or moved after them.
        ButterKnife.bind(this);
        setTitle("通知设置");
    }

    @Override
    protected void initData() {
        // Each switch reads its own key, for example switchPraise reads NOTIFY_PRISE_SWITCH, so
        // adding a switch needs a new field, key, read line and listener line.
        switchLike.setChecked(LoginUserInfo.getNotifySwitchStatus(LoginUserInfo.NOTIFY_LIKE_SWITCH));
        switchSystem.setChecked(LoginUserInfo.getNotifySwitchStatus(LoginUserInfo.NOTIFY_SYSTEM_SWITCH));
        switchPraise.setChecked(LoginUserInfo.getNotifySwitchStatus(LoginUserInfo.NOTIFY_PRISE_SWITCH));
        switchComment.setChecked(LoginUserInfo.getNotifySwitchStatus(LoginUserInfo.NOTIFY_COMMENT_SWITCH));
        switchChat.setChecked(LoginUserInfo.getNotifySwitchStatus(LoginUserInfo.NOTIFY_CHAT_SWITCH));
    }

    @Override
    protected void initEvent() {
        // Every toggle writes its new state to LoginUserInfo at once with the same key it was read
        // from, so the screen and the stored value stay matched without a save step.
        switchLike.setOnCheckedChangeListener((buttonView, isChecked) -> LoginUserInfo.setNotifySwitchStatus(LoginUserInfo.NOTIFY_LIKE_SWITCH, isChecked));
        switchSystem.setOnCheckedChangeListener((buttonView, isChecked) -> LoginUserInfo.setNotifySwitchStatus(LoginUserInfo.NOTIFY_SYSTEM_SWITCH, isChecked));
        switchPraise.setOnCheckedChangeListener((buttonView, isChecked) -> LoginUserInfo.setNotifySwitchStatus(LoginUserInfo.NOTIFY_PRISE_SWITCH, isChecked));
        switchComment.setOnCheckedChangeListener((buttonView, isChecked) -> LoginUserInfo.setNotifySwitchStatus(LoginUserInfo.NOTIFY_COMMENT_SWITCH, isChecked));
        switchChat.setOnCheckedChangeListener((buttonView, isChecked) -> LoginUserInfo.setNotifySwitchStatus(LoginUserInfo.NOTIFY_CHAT_SWITCH, isChecked));
    }

    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.activity_notify_setting;
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {

    }

    @Override
    public void stopLoading() {

    }
}
