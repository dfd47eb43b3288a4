/*
 * Shows the certification center with one button for real-name and one for real-person
 * verification, and routes taps using the two statuses the presenter last fetched. Each onResume
 * asks the presenter for fresh statuses. getAuthStatusSuccess stores them and relabels the
 * buttons, and onClick then reads the stored values. Until the first response arrives both fields
 * are 0, so real-name opens and real-person is refused. Real-person with status 0 asks for camera,
 * audio and storage permissions before opening capture; any other status opens a status screen and
 * passes the value along.
 */
package com.valvatro.qtchat.main.mine.certification;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseActivity;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.main.mine.certification.realname.CertificationRealNameActivity;
import com.valvatro.qtchat.main.mine.certification.realperson.CertificationRealPersonActivity;
import com.valvatro.qtchat.main.mine.certification.realperson.RealPersonAuthActivity;
import com.permissionx.guolindev.PermissionX;

public class CertificationCenterActivity extends BaseActivity<CertificationPresenter> implements CertificationContacts.View {

    @BindView(R.id.btn_real_name)
    TextView btnRealName;
    @BindView(R.id.btn_real_person)
    TextView btnRealPerson;
    /**
     * Value 1 is treated as real-name verified. It stays 0 until the first successful fetch.
     */
    private int authStatus;
    private int realStatus;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTitle("认证中心");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume means that coming back from a verification screen updates
        // both the labels and the stored statuses.
        mPresenter.getAuthStatus();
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
        return R.layout.activity_certification_center;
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

    @OnClick({R.id.btn_real_person, R.id.btn_real_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_real_name:
                // The form opens only while authStatus is not 1, so a tap from an already verified
                // user does nothing.
                if (authStatus != 1) {
                    startActivity(new Intent(this, CertificationRealNameActivity.class));
                }
                break;
            case R.id.btn_real_person:
                // Real-person verification depends on real-name. Any authStatus other than 1 shows
                // a toast and stops here.
                if (authStatus != 1) {
                    showToast("请先进行实名认证!");
                    return;
                }

                // Only 0 starts a fresh certification through the permission request. Any other
                // value, such as 1 or 2, opens RealPersonAuthActivity with the number under the
                // "realStatus" extra.
                if (realStatus == 0) {
                    toCertify();
                } else {
                    Intent intent = new Intent(this, RealPersonAuthActivity.class);
                    intent.putExtra("realStatus", realStatus);
                    startActivity(intent);
                }

                break;
            default:
                break;


        }
    }


    /**
     * 申请相机、录音、存储权限，全部授予后进入真人认证
     */
    private void toCertify() {
        // Denied permissions get an explanation dialog, and permanently denied ones get a dialog
        // pointing to app settings. Only a full grant opens the capture screen; a partial grant
        // ends silently.
        PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onExplainRequestReason((scope, deniedList, beforeRequest) -> {
                    scope.showRequestReasonDialog(deniedList, "需要申请权限", "确定");
                })
                .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启权限", "确定", "取消"))
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        startActivity(new Intent(CertificationCenterActivity.this, CertificationRealPersonActivity.class));
                    }
                });
    }

    @Override
    public void getAuthStatusSuccess(int authStatus, int realStatus) {
        this.authStatus = authStatus;
        this.realStatus = realStatus;
        // Only 1 shows the verified label, so a realStatus of 2 reads as not verified while
        // onClick still routes it to the status screen.
        btnRealName.setText(authStatus == 1 ? "已认证" : "立即认证");
        btnRealPerson.setText(realStatus == 1 ? "已认证" : "立即认证");
    }


}
