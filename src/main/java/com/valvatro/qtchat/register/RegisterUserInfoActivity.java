/*
 * Hosts the three registration steps as fragments in one container and gathers their input into a
 * single SaveFirstLoginInfoRequest, which the step fragments feed through the public Handler. Each
 * step message copies its bundle into the request and swaps the visible fragment. Step three adds
 * the avatar and submits through the presenter. After a successful save, the pay type decides the
 * exit: true opens JoinVIPActivity; otherwise the location is uploaded and the chat client is
 * connected with the returned token before MainActivity opens.
 */
package com.valvatro.qtchat.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseActivity;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.http.BaseObserver;
import com.valvatro.qtchat.login.LoginActivity;
import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.main.MainActivity;
import com.valvatro.qtchat.model.request.SaveFirstLoginInfoRequest;
import com.valvatro.qtchat.register.one.OneStepFragment;
import com.valvatro.qtchat.register.three.ThreeStepFragment;
import com.valvatro.qtchat.register.two.TwoStepFragment;
import com.valvatro.qtchat.utils.LocationUtils;
import com.valvatro.qtchat.vip.login.JoinVIPActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * @Package: com.valvatro.qtchat.register
 * @ClassName: RegisterUserInfoActivity
 */
public class RegisterUserInfoActivity extends BaseActivity<RegisterInfoPresenter> implements RegisterInfoContacts.View {

    /**
     * These are the message codes the Handler switches on; OneStepFragment sends WHAT_STEP_ONE
     * with its bundle.
     */
    public static final int WHAT_STEP_ONE = 257;
    public static final int WHAT_STEP_TWO = 258;
    public static final int WHAT_STEP_THREE = 259;

    /**
     * Tracks the step on screen so the next transition knows what to hide; replaceFragment keeps
     * it up to date.
     */
    private Fragment currentFragment;
    private Fragment oneStepFragment;
    private Fragment twoStepFragment;
    private Fragment threeStepFragment;
    /**
     * The invitation code from the starting Intent. When present, it overrides any code typed in
     * step one.
     */
    private String inviteCode;
    private LoadingPopupView loadingPopup;
    //注册信息
    private SaveFirstLoginInfoRequest firstLoginInfoRequest;
    /**
     * The token from the save response, held until loginIm connects with it after the location
     * upload.
     */
    private String sealToken;

    /**
     * Runs each step's hand-off. The keys read here must match the ones the step fragments put
     * into their bundles.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            switch (msg.what) {
                case WHAT_STEP_ONE:
                    // Either check failing drops the message silently. A step sent before
                    // initData, or without a bundle, leaves the user on the same step.
                    if (firstLoginInfoRequest != null && bundle != null) {
                        firstLoginInfoRequest.setSex(bundle.getInt("sex"));
                        firstLoginInfoRequest.setNickName(bundle.getString("nickName"));
                        firstLoginInfoRequest.setBirthDay(bundle.getString("birthday"));
                        firstLoginInfoRequest.setProvince(bundle.getString("province"));
                        firstLoginInfoRequest.setCity(bundle.getString("city"));
                        // Worked case: with an empty intent code and "ABC" typed, "ABC" is stored.
                        // With an intent code, that code is stored whatever was typed. With both
                        // empty, the field stays unset.
                        if (TextUtils.isEmpty(inviteCode)) {
                            String code = bundle.getString("invitationCode");
                            if (!TextUtils.isEmpty(code)) {
                                firstLoginInfoRequest.setInvitationCode(code);
                            }
                        } else {
                            firstLoginInfoRequest.setInvitationCode(inviteCode);
                        }
                        // currentFragment is step one here, so it is hidden and step two is added
                        // on first use, or shown again if it was already added.
                        replaceFragment(currentFragment, twoStepFragment);
                    }
                    break;
                case WHAT_STEP_TWO:
                    if (firstLoginInfoRequest != null && bundle != null) {
                        firstLoginInfoRequest.setTags(bundle.getString("tags"));
                        firstLoginInfoRequest.setHobbies(bundle.getString("hobbies"));
                        replaceFragment(currentFragment, threeStepFragment);
                    }
                    break;
                case WHAT_STEP_THREE:
                    if (bundle != null) {
                        // The popup goes up before the request is sent. showErrorMsg dismisses it
                        // on failure; on success it stays until the activity finishes or onDestroy
                        // dismisses it.
                        if (loadingPopup != null && !loadingPopup.isShow()) {
                            loadingPopup.show();
                        }
                        firstLoginInfoRequest.setAvatar(bundle.getString("avatar"));
                        mPresenter.saveFirstRegisterUserInfo(firstLoginInfoRequest);
                    }
                    break;
            }
        }
    };

    /**
     * The step fragments reach this handler by casting their host activity.
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * Returns the same request object the handler fills, so a caller sees the fields from earlier
     * steps.
     */
    public SaveFirstLoginInfoRequest getFirstLoginInfoRequest() {
        return firstLoginInfoRequest;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Read before step one is created, because newInstance passes it on to decide whether the
        // typed-code field is shown.
        inviteCode = getIntent().getStringExtra("intent_invited_code");
        // After a recreation the restored steps are taken up again, hidden, instead of a second set
        // added over them; the flow starts again at step one.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            getSupportFragmentManager().beginTransaction().hide(restored).commit();
            if (restored instanceof OneStepFragment) oneStepFragment = restored;
            if (restored instanceof TwoStepFragment) twoStepFragment = restored;
            if (restored instanceof ThreeStepFragment) threeStepFragment = restored;
        }
        // Only missing steps are created, so the manager holds at most one instance of each step.
        if (oneStepFragment == null) oneStepFragment = OneStepFragment.newInstance(inviteCode);
        if (twoStepFragment == null) twoStepFragment = new TwoStepFragment();
        if (threeStepFragment == null) threeStepFragment = new ThreeStepFragment();
        // There is nothing to hide yet; step one becomes currentFragment.
        replaceFragment(null, oneStepFragment);

        // Built once and reused. dismissOnBackPressed(false) keeps the back key from closing it
        // while a submission is pending.
        loadingPopup = new XPopup.Builder(this)
                .dismissOnBackPressed(false).isLightNavigationBar(true)
                .isViewMode(true).asLoading("");
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        // This is the only place the request is created. Until it runs, the step one and step two
        // cases of the handler do nothing.
        firstLoginInfoRequest = new SaveFirstLoginInfoRequest();
    }

    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.activity_register_user_info;
    }

    @Override
    protected void onDestroy() {
        if (loadingPopup != null && loadingPopup.isShow()) {
            loadingPopup.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Each hide and show is its own committed transaction. A fragment that is already added is
     * only shown, so reuse never adds it to R.id.fragments twice. A null showFragment leaves
     * currentFragment unchanged.
     */
    private void replaceFragment(Fragment hideFragment, Fragment showFragment) {
        if (hideFragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .hide(hideFragment)
                    .commit();
        }
        if (showFragment != null) {
            if (showFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction()
                        .show(showFragment)
                        .commit();
            } else {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragments, showFragment)
                        .show(showFragment)
                        .commit();
            }
            currentFragment = showFragment;
        }
    }

    @Override
    public void saveFirstRegisterUserInfoSuccess(String token) {
        // The unsubmitted flag is cleared before the pay check, so the profile counts as submitted
        // even if the later steps fail.
        LoginUserInfo.setUnSubmitInfoStatus(false);
        sealToken = token;
        mPresenter.getUserPayType();
    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {
        // errorBean is dereferenced directly; every caller in these files passes a non-null one.
        showToast(errorBean.getMsg());
        // The popup step three showed goes, so the user can submit again.
        if (loadingPopup != null && loadingPopup.isShow()) {
            loadingPopup.dismiss();
        }
    }

    @Override
    public void showLoading(String content) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void getUserPayTypeResult(boolean status) {
        // true leaves for the VIP screen without connecting the chat client; false goes through
        // the location upload and the chat login.
        if (status) {
            startActivity(JoinVIPActivity.class);
            finish();
        } else {
            getLocationLoginIM();
        }
    }

    private void getLocationLoginIM() {
        LocationUtils.getLocationThenUpload(this, new LocationUtils.UploadLocationCallBack() {
            @Override
            public void onUploadSuccess() {
                loginIm();
            }

            @Override
            public void onUploadFailed() {
                // On a failed upload, the user is sent back to the login screen after 800
                // milliseconds. The delay is posted on the root view, so it runs on the main
                // thread.
                findViewById(R.id.ll_root).postDelayed(() -> {
                    startActivity(new Intent(RegisterUserInfoActivity.this, LoginActivity.class));
                    finish();
                }, 800);
            }
        });
    }

    private void loginIm() {
        // Connects with the token saved from the register response. That token is empty when the
        // save response had no body.
        RongIM.connect(sealToken, new RongIMClient.ConnectCallback() {

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                if (RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS.equals(databaseOpenStatus)) {
                }
            }

            @Override
            public void onSuccess(String userid) {
                // Opens the main screen and closes registration. onError also reaches this when a
                // connection already exists.
                startActivity(MainActivity.class);
                finish();
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                // Only an already-open connection is treated as success; all other errors are shown
                // and leave the user on this screen to submit again.
                if (errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONNECTION_EXIST)) {
                    onSuccess("onSuccess");
                } else {
                    showErrorMsg(new ErrorBean(BaseObserver.ERROR_CODE, "连接聊天服务器失败"));
                }
            }
        });
    }
}
