/*
 * Shows the launch screen and decides where the user goes next. It first fetches the launch
 * picture info and stores it on MyApplication. It then shows the privacy dialog if it is still
 * pending, and then checks the saved login. A missing token leads to the login screen and
 * unsubmitted profile info leads to registration. Otherwise the location is uploaded, a chat token
 * is fetched and RongIM connects before MainActivity opens. Every failed network step in this
 * chain sends the user to LoginActivity after an 800 ms delay posted on the root view.
 */
package com.valvatro.qtchat.splash;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.AppStatus;
import com.valvatro.base.mvp.AppStatusManager;
import com.valvatro.base.mvp.BaseActivity;
import com.valvatro.base.mvp.DefaultContacts;
import com.valvatro.base.mvp.DefaultPresenter;
import com.valvatro.base.utils.ToastUtils;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.app.MyApplication;
import com.valvatro.qtchat.http.ApiManager;
import com.valvatro.qtchat.http.HttpUtils;
import com.valvatro.qtchat.login.LoginActivity;
import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.main.MainActivity;
import com.valvatro.qtchat.model.response.GetPicUrlResponse;
import com.valvatro.qtchat.model.response.SaveFirstUserInfoResponse;
import com.valvatro.qtchat.model.response.VerifyCodeResponse;
import com.valvatro.qtchat.register.RegisterUserInfoActivity;
import com.valvatro.qtchat.utils.LocationUtils;
import com.valvatro.qtchat.widget.PrivacyDialog;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 *  启动页
 *
 */

public class SplashActivity extends BaseActivity<DefaultPresenter> implements DefaultContacts.View {

    /**
     * Assigned in initView and filled by Glide once getPicUrl succeeds.
     */
    private ImageView iv_splash;

    @Override
    protected void initView() {
        hideTitle();
        AppStatusManager.getInstance().setAppStatus(AppStatus.STATUS_NORMAL);
        UltimateBarX.statusBarOnly(this)
                .fitWindow(true)                   // 布局是否侵入状态栏，true 不侵入
                .light(false)                      // 状态栏字体及图标颜色模式
                .transparent()
                .apply();

        iv_splash = findViewById(R.id.iv_splash);
    }

    @Override
    protected void initData() {
        //获取启动页图片背景接口
        getPicUrl();
    }

    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.activity_splash;
    }

    /**
     * Chooses the next screen from the saved login. An empty token clears the stored login info
     * and opens login after a delay. A pending profile opens registration at once. Anything else
     * continues with location and chat login.
     */
    private void checkLogin(){
        if (checkLoginTokenIsEmpty()) {
            LoginUserInfo.clearLoginInfo();
            // Posting on the root view runs the navigation on the main thread 800 ms later, so the
            // splash image stays visible briefly.
            findViewById(R.id.ll_root).postDelayed(() -> {
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                finish();
            }, 800);
        } else if(LoginUserInfo.isUnSubmitInfo()){
            startActivity(new Intent(SplashActivity.this, RegisterUserInfoActivity.class));
            finish();
        } else {
            getLocationLoginIM();
        }
    }

    private void getPicUrl() {
        HttpUtils.onlyRequest(ApiManager.getApiService().getPicUrl(),
                new HttpUtils.RequestListener<GetPicUrlResponse>() {
            @Override
            public void onSuccess(GetPicUrlResponse response) {
                // The picture info is saved before the finishing check, so later screens get it
                // even if this activity is already closing.
                MyApplication.getInstance().setLoginBgUrl(response);
                // A finishing activity gets no image load, dialog or navigation.
                if(isFinishing()){
                    return;
                }
                if(response != null) {
                    DrawableCrossFadeFactory factory =
                            new DrawableCrossFadeFactory.Builder()
                                    .setCrossFadeEnabled(true).build();
                    // The URL is the open-picture URL with the resource key appended. The same
                    // drawable is shown while loading and on error, and the real image cross-fades
                    // in.
                    Glide.with(SplashActivity.this)
                            .load(response.getOpenPicUrl() + MyApplication.getInstance().getResUrlKey())
                            .placeholder(R.drawable.qt_002)
                            .error(R.drawable.qt_002)
                            .transition(DrawableTransitionOptions.withCrossFade(factory))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(iv_splash);
                    // While the privacy flag is set, checkLogin runs only from the dialog's
                    // callback, which first clears the flag so later launches skip the dialog.
                    if(LoginUserInfo.isShowPrivacy()){
                        PrivacyDialog privacyDialog = new PrivacyDialog(() -> {
                            LoginUserInfo.changeShowPrivacy(false);
                            checkLogin();
                        });
                        privacyDialog.show(getSupportFragmentManager(),"show");
                    } else {
                        checkLogin();
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                // When the picture request fails, the saved login is not checked and the user
                // always goes to the login screen.
                findViewById(R.id.ll_root).postDelayed(() -> {
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    finish();
                }, 800);
            }
        });
    }

    /**
     * Returns true when no login info is stored, or when its token value is null or "". A stored
     * login with a non-empty token returns false.
     */
    private boolean checkLoginTokenIsEmpty() {
        VerifyCodeResponse loginInfo = LoginUserInfo.getLoginInfo();
        if (loginInfo != null) {
            return TextUtils.isEmpty(loginInfo.getSaTokenInfo().getTokenValue());
        }
        return true;
    }

    /**
     * Denied permissions and failed fixes still reach this callback as a success with fallback
     * coordinates, so only a failed upload diverts to login here.
     */
    private void getLocationLoginIM() {
        LocationUtils.getLocationThenUpload(SplashActivity.this, new LocationUtils.UploadLocationCallBack() {
            @Override
            public void onUploadSuccess() {

                loginRongIM();
            }

            @Override
            public void onUploadFailed() {
                findViewById(R.id.ll_root).postDelayed(() -> {
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    finish();
                }, 800);
            }
        });
    }

    /**
     * Fetches the chat token and passes only its string to getSealTokenSuccess. A failed request
     * goes to login after the usual delay.
     */
    private void loginRongIM() {
        HttpUtils.onlyRequest(ApiManager.getApiService().findRcToken(),  new HttpUtils.RequestListener<SaveFirstUserInfoResponse>() {
            @Override
            public void onSuccess(SaveFirstUserInfoResponse response) {

                SplashActivity.this.getSealTokenSuccess(response.getRcToken());
            }

            @Override
            public void onFailed(String msg) {
                findViewById(R.id.ll_root).postDelayed(() -> {
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    finish();
                }, 800);
            }
        });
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

    //获取融云token成功
    public void getSealTokenSuccess(String sealToken) {
        // onDatabaseOpened shows only a toast. Navigation is decided by onSuccess or onError.
        RongIM.connect(sealToken, new RongIMClient.ConnectCallback() {
            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                if(!RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS.equals(databaseOpenStatus)){
                    //提示用户连接失败
                    ToastUtils.showToast(SplashActivity.this, "连接聊天服务器失败");
                }
            }

            @Override
            public void onSuccess(String userId) {
                //Connect 成功
                toHomePager();
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode e) {
                //Connect 失败，只有连接已存在时进入首页，其余回到登录页
                if (e.equals(RongIMClient.ConnectionErrorCode.RC_CONNECTION_EXIST)) {

                    toHomePager();
                } else {
                    // Any other connection error returns the user to login after 800 ms.
                    findViewById(R.id.ll_root).postDelayed(() -> {
                        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                        finish();
                    }, 800);
                }
            }
        });
    }

    /**
     * Opens the main screen and passes on the launch intent's notifyType extra, which defaults to
     * 0 when it is absent.
     */
    private void toHomePager() {
        Intent intent = new Intent(this, MainActivity.class);
        Intent launchIntent = getIntent();
        if (launchIntent != null) {
            intent.putExtra("notifyType", launchIntent.getIntExtra("notifyType", 0));
        }
        startActivity(intent);
        finish();
    }
}
