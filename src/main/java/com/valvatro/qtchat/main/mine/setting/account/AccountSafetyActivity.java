/*
 * Account security screen whose one action, a tap on the destroy_account view, opens
 * AccountDestroyActivity.
 */
package com.valvatro.qtchat.main.mine.setting.account;

import android.content.Intent;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseActivity;
import com.valvatro.base.mvp.DefaultContacts;
import com.valvatro.base.mvp.DefaultPresenter;
import com.valvatro.qtchat.R;

/**
 * 账号安全
 */
public class AccountSafetyActivity extends BaseActivity<DefaultPresenter> implements DefaultContacts.View {
    @Override
    protected void initView() {
        // Binding wires the destroy_account click to onClick; this screen has no bound fields.
        ButterKnife.bind(this);
        setTitle("账号安全");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.activity_account_safety;
    }

    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void showLoading(String content) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {

    }


    @OnClick(R.id.destroy_account)
    public void onClick() {
        // Each tap starts a new AccountDestroyActivity.
        startActivity(new Intent(this, AccountDestroyActivity.class));
    }
}
