/*
 * Shows the app's version name and, when the version-check row is tapped, sends the user to an app
 * store page for this package. The click first tries a store details link, then falls back to a
 * store search, and shows a toast if neither link can be opened. The fields are filled by
 * ButterKnife in initView, so tvAppVersion can only be used after that binding has run.
 */
package com.valvatro.qtchat.main.mine.setting.about;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseActivity;
import com.valvatro.base.mvp.DefaultContacts;
import com.valvatro.base.mvp.DefaultPresenter;
import com.valvatro.qtchat.R;

/**
 * 关于qtchat 和 检查新版本
 *
 */

public class AboutActivity extends BaseActivity<DefaultPresenter> implements DefaultContacts.View {
    @BindView(R.id.version_check)
    ConstraintLayout versionCheck;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;

    @Override
    protected void initView() {
        // Binding fills tvAppVersion and versionCheck and wires onClick; without it initData would
        // call setText on a null field.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        String versionName = getAppVersionName(getApplicationContext());
        // For a version name of 1.2.0 the label reads 版本号 v1.2.0; if the name cannot be read, it
        // reads 版本号 v.
        tvAppVersion.setText("版本号 v" + versionName);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.activity_about;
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


    @OnClick(R.id.version_check)
    public void onClick() {
        // The details link opens this package's page directly in any installed app that handles
        // market URIs.
        Uri uri = Uri.parse("market://details?id=com.valvatro.qtchat");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        PackageManager packageManager = getPackageManager();
        // resolveActivity returns null when no installed activity can handle the intent, so
        // startActivity is only called when it cannot fail for lack of a handler.
        if (intent.resolveActivity(packageManager) != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            // Fallback: a search for the package name, which store apps that do not accept the
            // details link may still handle.
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://search?q=com.valvatro.qtchat"));
            if (intent.resolveActivity(packageManager) != null) {
                //列出可以打开的应用商店
                startActivity(intent);
            } else {
                showToast("未检测到应用商店");
            }
        }
    }

    /**
     * Reads versionName from this app's own PackageInfo; returns an empty string when the name is
     * null or empty, or when the package lookup throws NameNotFoundException.
     */
    public String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            // Flag 0 asks for the basic package info only, which is enough to read versionName.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (TextUtils.isEmpty(versionName) || versionName.length() <= 0) {
                return "";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;

    }
}
