/*
 * Real-name form that reads the name and ID number, trims them, rejects empty input and sends them
 * to the presenter. On success it shows a toast and finishes. The center screen then refetches
 * statuses in its onResume.
 */
package com.valvatro.qtchat.main.mine.certification.realname;

import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseActivity;
import com.valvatro.base.widget.LineEditText;
import com.valvatro.qtchat.R;

public class CertificationRealNameActivity extends BaseActivity<RealNamePresenter> implements RealNameContacts.View {

    @BindView(R.id.et_real_name)
    LineEditText etRealName;
    @BindView(R.id.et_id_card)
    LineEditText etIdCard;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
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
        return R.layout.activity_ceritification_name;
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

    @OnClick(R.id.btn_verify)
    public void onClick() {
        // Trimming makes whitespace-only input count as empty.
        String userName = etRealName.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            showToast("请先输入真实姓名");
            return;
        }

        String idCardNo = etIdCard.getText().toString().trim();
        if (TextUtils.isEmpty(idCardNo)) {
            showToast("请先输入身份证号");
            return;
        }

        // Only emptiness is checked here; any non-empty text is sent as typed, and the server
        // decides validity.
        mPresenter.checkUserAuth(userName, idCardNo);
    }

    @Override
    public void checkUserAuthSuccess() {
        showToast("认证成功");
        // Finishing returns to the center screen, whose onResume picks up the new status.
        finish();
    }
}
