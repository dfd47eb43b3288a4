/*
 * Account binding screen on the shared MVP base activity, typed to BindPresenter and implementing
 * BindContacts.View. It is therefore the target of the presenter's Wechat bind status result and
 * of its loading and error calls.
 */
package com.valvatro.qtchat.main.mine.setting.bind;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseActivity;

public class AccountBindActivity extends BaseActivity<BindPresenter> implements BindContacts.View {


    @Override
    protected int setLayoutResourcesId() {
        return 0;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initPresenter() {
    }

    @Override
    public void checkBindWxStatus(boolean result) {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {

    }
}
