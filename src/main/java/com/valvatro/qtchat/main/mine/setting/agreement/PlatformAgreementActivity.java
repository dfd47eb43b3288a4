/*
 * Shows a screen of five agreement entries; tapping one opens its address in the in-app web
 * screen, with the address taken from the login background info held by the application singleton.
 * The layout id is handed to the base activity, the views are bound in initView, and the presenter
 * gets this view in initPresenter. Clicks arrive through the matching binding class, which
 * forwards each tapped row here.
 */
package com.valvatro.qtchat.main.mine.setting.agreement;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseActivity;
import com.valvatro.base.mvp.DefaultContacts;
import com.valvatro.base.mvp.DefaultPresenter;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.app.MyApplication;
import com.valvatro.qtchat.web.WebActivity;

public class PlatformAgreementActivity extends BaseActivity<DefaultPresenter> implements DefaultContacts.View {

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.activity_platfrom_agreement;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTitle("平台协议");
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


    /**
     * The ids map to numbered agreements out of order: person_agreement is 1, person_privacy 2,
     * person_privacy_three 3, community 4 and dynamic_agreement 5. The switch has no default, so
     * any other id does nothing.
     */
    @OnClick({R.id.person_privacy_three,R.id.person_privacy, R.id.person_agreement, R.id.dynamic_agreement, R.id.community})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.person_privacy_three: {
                showAgreement(MyApplication.getInstance().getLoginBgInfo().getAgreement3());
            }
            break;
            case R.id.person_privacy: {
                showAgreement(MyApplication.getInstance().getLoginBgInfo().getAgreement2());
            }
            break;
            case R.id.person_agreement: {
                showAgreement(MyApplication.getInstance().getLoginBgInfo().getAgreement1());
            }
            break;
            case R.id.dynamic_agreement: {
                showAgreement(MyApplication.getInstance().getLoginBgInfo().getAgreement5());
            }
            break;
            case R.id.community: {
                showAgreement(MyApplication.getInstance().getLoginBgInfo().getAgreement4());
            }
            break;
        }
    }

    /**
     * The agreement string goes unchanged to WebActivity.loadUrl, with this activity as the
     * launching context.
     */
    private void showAgreement(String msg) {
        WebActivity.loadUrl(this, msg);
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
