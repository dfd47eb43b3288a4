/*
 * Runs a two-step real-person check on one screen, starting with the first step's fragment. Each
 * step reports its result to this activity through handler messages that carry a URL in their
 * Bundle. A WHAT_STEP_ONE message stores the image URL in the shared request and switches to the
 * second step. A WHAT_STEP_TWO message stores the face URL and passes the filled request to the
 * presenter, whose answer either closes the screen or shows a retry prompt.
 */
package com.valvatro.qtchat.main.mine.certification.realperson;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseActivity;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.model.request.CheckUserAuthFaceRequest;
import com.lxj.xpopup.XPopup;

/**
 * 功能：认证真人
 */
public class CertificationRealPersonActivity extends BaseActivity<RealCertifyPresenter> implements RealCertifyContacts.View {


    /**
     * The steps are kept as fields so that hiding and showing reuse the same instances instead of
     * creating new ones on each switch.
     */
    private Fragment oneStepFragment;
    private Fragment twoStepFragment;

    /**
     * Tracks the fragment last shown by replaceFragment; the step-one message hides it before
     * showing step two.
     */
    private Fragment currentFragment;

    /**
     * Built once and filled across both steps, so the image URL from step one is still set when
     * step two adds the face URL and submits the request.
     */
    private CheckUserAuthFaceRequest checkUserAuthFaceRequest = new CheckUserAuthFaceRequest();

    public Handler getHandler() {
        return handler;
    }

    public static final int WHAT_STEP_ONE = 0x101;
    public static final int WHAT_STEP_TWO = 0x102;

    /**
     * Messages must arrive in order: if step two comes before step one, the request is sent
     * without an image URL. A Bundle without the expected key stores null for that URL.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            switch (msg.what) {
                case WHAT_STEP_ONE: {
                    if(checkUserAuthFaceRequest != null && data != null){
                        checkUserAuthFaceRequest.setImgUrl(data.getString("imgUrl"));
                        replaceFragment(currentFragment, twoStepFragment);
                    }
                    break;
                }
                case WHAT_STEP_TWO: {
                    if(checkUserAuthFaceRequest != null && data != null){
                        checkUserAuthFaceRequest.setFaceUrl(data.getString("faceUrl"));
                        mPresenter.checkUserAuthFace(checkUserAuthFaceRequest);
                    }
                    break;
                }
            }
        }
    };


    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // After a recreation the restored steps are taken up again, hidden, instead of a second set
        // added over them; the flow starts again at step one.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            getSupportFragmentManager().beginTransaction().hide(restored).commit();
            if (restored instanceof UploadImageFragment) this.oneStepFragment = restored;
            if (restored instanceof UploadVideoFragment) this.twoStepFragment = restored;
        }
        // A step is created only when none was restored, so each step exists once in the fragment
        // manager.
        if (this.oneStepFragment == null) this.oneStepFragment = UploadImageFragment.newInstance();
        if (this.twoStepFragment == null) this.twoStepFragment = UploadVideoFragment.newInstance();
        replaceFragment(null, oneStepFragment);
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
    protected int setLayoutResourcesId() {
        return R.layout.activity_certification_upload_photo;
    }


    /**
     * Hiding and showing use separate transactions, and a fragment that is not yet added is first
     * put into the R.id.fragments container. A null showFragment leaves currentFragment unchanged.
     */
    private void replaceFragment(Fragment hideFragment, Fragment showFragment) {
        if (hideFragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .hide(hideFragment)
                    .commit();
        }

        if (showFragment != null) {
            if (showFragment.isAdded()) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .show(showFragment)
                        .commit();
            } else {
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.fragments, showFragment)
                        .show(showFragment)
                        .commit();
            }
            currentFragment = showFragment;
        }

    }


    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorMsg(ErrorBean msg) {

    }

    @Override
    public void checkUserAuthFaceSuccess() {
        finish();
    }

    @Override
    public void checkUserAuthFaceFailed(String msg) {
        // The first callback starts a fresh copy of this activity, which restarts the flow at step
        // one, and closes this one. The second callback only closes it.
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .asConfirm("温馨提示", "" + msg,
                        "取消", "重试",
                        () -> {
                            startActivity(CertificationRealPersonActivity.class);
                            finish();
                        }, () -> {
                            finish();
                        }, false,R.layout.my_confim_popup)
                .show();
    }


}
