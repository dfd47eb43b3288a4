/*
 * Shows the user's current real-person status, passed in the "realStatus" intent extra, and offers
 * a new check only after a failure. Starting a check needs camera, microphone and storage
 * permissions. Once all three are granted, the certification flow opens and this screen closes.
 */
package com.valvatro.qtchat.main.mine.certification.realperson;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseActivity;
import com.valvatro.base.mvp.DefaultContacts;
import com.valvatro.base.mvp.DefaultPresenter;
import com.valvatro.base.widget.DrawableTextView;
import com.valvatro.qtchat.R;
import com.permissionx.guolindev.PermissionX;

public class RealPersonAuthActivity extends BaseActivity<DefaultPresenter> implements DefaultContacts.View {

    @BindView(R.id.dt_status)
    DrawableTextView dtStatus;
    @BindView(R.id.btn_auth)
    TextView btnAuth;

    private int realStatus;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTitle("真人认证");
    }

    @Override
    protected void initData() {
        // Needs the views bound in initView. A missing extra gives -1, which shows a toast and
        // closes the screen. A value outside 1 to 3, such as 0, matches no case and leaves the
        // layout's defaults in place, including the button's visibility.
        realStatus = getIntent().getIntExtra("realStatus", -1);
        if (realStatus != -1) {
            switch (realStatus) {
                case 1:
                    dtStatus.setText("恭喜你认证成功～");
                    dtStatus.setTopDrawable(R.mipmap.empty_real_dui);
                    btnAuth.setVisibility(View.GONE);
                    break;
                case 2:
                    dtStatus.setText("系统审核中请耐心等待吧～");
                    dtStatus.setTopDrawable(R.mipmap.empty_real);
                    btnAuth.setVisibility(View.GONE);
                    break;
                case 3:
                    dtStatus.setText("认证失败，请重新认证吧！");
                    dtStatus.setTopDrawable(R.mipmap.empty_real_cuo);
                    btnAuth.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            showToast("数据异常");
            finish();
        }
    }

    @Override
    protected void initEvent() {
        // The button is hidden for statuses 1 and 2, so a click can only come from status 3 or
        // from an unmatched value.
        btnAuth.setOnClickListener(v -> {
            toCertify();
        });
    }


    private void toCertify(){
        PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onExplainRequestReason((scope, deniedList, beforeRequest) -> {
                    scope.showRequestReasonDialog(deniedList, "需要申请权限", "确定");
                }).onForwardToSettings((scope, deniedList) -> {
                scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启权限", "确定", "取消");
            }).request((allGranted, grantedList, deniedList) -> {
            if (allGranted) {
                // Finishing here keeps the status screen off the back stack, so leaving the flow
                // does not return to a status that may be out of date.
                RealPersonAuthActivity.this.startActivity(new Intent(this, CertificationRealPersonActivity.class));
                this.finish();
            }
        });

    }


    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.activity_real_person_auth;
    }

    @Override
    public void showErrorMsg(ErrorBean msg) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }
}
