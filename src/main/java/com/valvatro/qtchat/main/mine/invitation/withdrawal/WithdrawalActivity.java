/*
 * Shows the withdrawable amount passed in by the launching intent, asks the presenter whether a
 * WeChat account is bound, and lets the user start a withdrawal only once it is. When unbound, the
 * bind label starts a ShareSDK WeChat authorization whose user data goes to the presenter's
 * bindWX. That call then re-checks the status, so checkBindWxStatus here runs again. isBindWx
 * links that status callback to the withdrawal button. A successful withdrawal returns RESULT_OK
 * and closes the screen, and the loading popup built in initView is shown and hidden by both this
 * activity and the presenter.
 */
package com.valvatro.qtchat.main.mine.invitation.withdrawal;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseActivity;
import com.valvatro.base.widget.DrawableTextView;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.model.request.BindWXRequest;
import com.valvatro.qtchat.utils.ImageLoaderUtil;
import com.valvatro.qtchat.video.utils.ToastUtils;
import com.google.android.material.imageview.ShapeableImageView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.HashMap;

public class WithdrawalActivity extends BaseActivity<WithdrawalPresenter> implements WithdrawalContacts.View {

    private TextView mBtnWithdrawal;

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.activity_withdrawal;
    }

    private ShapeableImageView iv_wx_avatar;

    /**
     * Set only by checkBindWxStatus and false until the first status reply arrives, so a tap
     * before then shows the bind prompt instead of withdrawing.
     */
    private boolean isBindWx;

    /**
     * Shown as-is in the amount label and not parsed.
     */
    private String enableWithdrawal;

    private DrawableTextView mDtWx;
    private DrawableTextView mDtBind;
    private TextView mTvEnableWithdrawal;

    @Override
    protected void initView() {
        UltimateBarX.statusBarOnly(this)
                .color(Color.parseColor("#FBB952"))
                .fitWindow(true)
                .light(true)
                .apply();
        setTitle("提现");
        // Built before initData runs the first status check, so the presenter's showLoading call
        // finds a popup; showLoading and stopLoading do nothing while this is null.
        loadingPopupView = new XPopup.Builder(this).asLoading();
        setBaseParentBackground(R.color.withdrawal_c);
        mTvEnableWithdrawal = findViewById(R.id.tv_enable_withdrawal);
        mDtWx = findViewById(R.id.dt_wx);
        mDtBind = findViewById(R.id.dt_bind);
        mBtnWithdrawal = findViewById(R.id.btn_withdrawal);
        iv_wx_avatar = findViewById(R.id.iv_wx_avatar);
    }

    @Override
    protected void initData() {
        enableWithdrawal = getIntent().getStringExtra("enableWithdrawal");
        mTvEnableWithdrawal.setText(enableWithdrawal);
        mPresenter.checkBindWxStatus();
    }

    @Override
    protected void initEvent() {
        mBtnWithdrawal.setOnClickListener(v -> {
            if (isBindWx) {
                mPresenter.startWithdrawal();
            } else {
                ToastUtils.l(this, "请先绑定微信");
            }
        });
    }

    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void checkBindWxStatus(BindWXRequest isBind) {
        // A reply counts as bound only when it carries a non-empty openid; a null reply or a blank
        // openid falls to the unbound branch.
        if (isBind != null && !TextUtils.isEmpty(isBind.getOpenid())) {
            isBindWx = true;
            mDtBind.setText(isBind.getNickName());
            // Clears a bind listener left by an earlier unbound reply, so tapping the nickname no
            // longer starts authorization.
            mDtBind.setOnClickListener(null);
            iv_wx_avatar.setVisibility(View.VISIBLE);
            ImageLoaderUtil.loadAvatar(this, isBind.getHeadPicture(), iv_wx_avatar);
        } else {
            isBindWx = false;
            mDtBind.setText("去绑定");
            // Each unbound reply replaces the listener rather than adding one, so repeated status
            // checks don't stack handlers.
            mDtBind.setOnClickListener(v -> {
                startBindWx();
            });
            iv_wx_avatar.setVisibility(View.GONE);
        }

    }


    private void startBindWx() {
        // Loading stays up through authorization: onError and onCancel hide it here, while after
        // onComplete the presenter's bindWX callbacks hide it.
        showLoading("");
        Platform mPlatform = ShareSDK.getPlatform(Wechat.NAME);
        ShareSDK.setActivity(this);
        mPlatform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                showToast("onError:" + throwable.getMessage());
                stopLoading();
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // The platform's stored user name, icon and user id become the request's nickname,
                // head picture and openid.
                if (platform != null && platform.getDb() != null) {
                    BindWXRequest params = new BindWXRequest();
                    params.setNickName(platform.getDb().getUserName());
                    params.setHeadPicture(platform.getDb().getUserIcon());
                    params.setOpenid(platform.getDb().getUserId());
                    mPresenter.bindWX(params);
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                showToast("用户取消授权");
                stopLoading();
            }
        });
        mPlatform.authorize();
    }


    @Override
    public void withdrawSuccess() {
        // Lets the launching screen know the withdrawal went through before this one closes.
        setResult(RESULT_OK);
        finish();
    }


    private LoadingPopupView loadingPopupView;

    @Override
    public void showLoading(String content) {
        // The isShow checks let the activity and the presenter both call these freely without
        // showing the popup twice or dismissing one already hidden.
        if (loadingPopupView != null) {
            if (!loadingPopupView.isShow()) {
                loadingPopupView.show();
            }
        }
    }

    @Override
    public void stopLoading() {
        if (loadingPopupView != null) {
            if (loadingPopupView.isShow()) {
                loadingPopupView.dismiss();
            }
        }
    }



    @Override
    public void showErrorMsg(ErrorBean errorBean) {
        // Every message routed here, including the presenter's bind success text, is shown as a
        // toast.
        showToast(errorBean.getMsg());
    }

}
