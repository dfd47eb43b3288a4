/*
 * Collects the first registration step: nickname, sex, birthday, province and city, plus an
 * invitation code when the host was given none. Next checks that the three text fields are filled
 * and asks the presenter to check the nickname. On success it confirms the sex choice in a popup,
 * then sends everything to the host's Handler as a WHAT_STEP_ONE message. The birthday dialog is
 * built in initView, but the address dialog waits for the presenter's parsed province data, so the
 * city picker does nothing until that load finishes.
 */
package com.valvatro.qtchat.register.one;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseFragment;
import com.valvatro.base.widget.DrawableRadioButton;
import com.valvatro.base.widget.DrawableTextView;
import com.valvatro.base.widget.LineEditText;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.model.entity.JsonBean;
import com.valvatro.qtchat.model.response.VerifyCodeResponse;
import com.valvatro.qtchat.register.RegisterUserInfoActivity;
import com.valvatro.qtchat.widget.SelectAddressBottomDialog;
import com.valvatro.qtchat.widget.SelectBirthdayBottomDialog;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: OneStepFragment
 */
public class OneStepFragment extends BaseFragment<OneStepPresenter> implements OneStepContacts.View {

    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.dt_random_name)
    DrawableTextView dtRandomName;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R.id.rb_man)
    DrawableRadioButton rb_man;
    @BindView(R.id.rb_women)
    DrawableRadioButton rb_women;
    @BindView(R.id.tv_age)
    DrawableTextView tvAge;
    @BindView(R.id.tv_city)
    DrawableTextView tvCity;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.et_invited_code)
    LineEditText etInvitedCode;

    /**
     * 1 means man and 0 means woman, matching the radio listener and the value sent as "sex". It
     * stays 1 until a button is checked.
     */
    private int sex = 1;
    /**
     * Set only by the birthday dialog callback. tvAge shows the same string, and that text is what
     * next validates.
     */
    private String birthday;
    private SelectBirthdayBottomDialog selectBirthdayBottomDialog;
    private SelectAddressBottomDialog selectAddressBottomDialog;
    /**
     * Kept apart from the combined text in tvCity, because the host stores province and city as
     * two fields.
     */
    private String selectProvince;
    private String selectCity;

    /**
     * The code goes into the arguments so initView can read it. A null or empty code both leave
     * the input field visible.
     */
    public static OneStepFragment newInstance(String inviteCode) {
        OneStepFragment fragment = new OneStepFragment();
        Bundle args = new Bundle();
        args.putString("inviteCode", inviteCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, mRootView);
        btnNext.setEnabled(true);
        // The dialog receives birthday as it is at creation time, which is still null on a first
        // view.
        selectBirthdayBottomDialog = new SelectBirthdayBottomDialog(getActivity(), birthday, selectDate -> {
            birthday = selectDate;
            tvAge.setText(selectDate);
        });
        String inviteCode = getArguments().getString("inviteCode");
        // The field is hidden when a code came in, because the host then ignores any typed code.
        if (TextUtils.isEmpty(inviteCode)) {
            etInvitedCode.setVisibility(View.VISIBLE);
        }else {
            etInvitedCode.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {
        rgSex.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            if (checkedId == R.id.rb_man) {
                t2.setText("让小姐姐快速认识你～");
                sex = 1;
            } else if (checkedId == R.id.rb_women) {
                t2.setText("让小哥哥快速认识你～");
                sex = 0;
            }
        });
        // Prefills from the stored login user. Any sex other than 1 checks the women button, which
        // fires the listener and sets sex to 0.
        if (LoginUserInfo.getLoginInfo() != null) {
            VerifyCodeResponse.UserDTO user = LoginUserInfo.getLoginInfo().getUser();
            if (user != null) {
                tvName.setText(user.getNickName());
                if (user.getSex() == 1) {
                    rb_man.setChecked(true);
                } else {
                    rb_women.setChecked(true);
                }
            }
        }
    }

    @Override
    protected void initData() {
        // Starts the province load. The address dialog exists only after getAddressDataSuccess.
        mPresenter.getAddressData();
    }

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.fragment_register_one_step;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    protected void fragmentInVisible() {

    }

    @OnClick({R.id.btn_next, R.id.dt_random_name, R.id.tv_age, R.id.tv_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // The checks run in order and stop at the first empty field. Only when all three
                // pass is the nickname sent to the server.
                String nickName = tvName.getText().toString();
                if (TextUtils.isEmpty(nickName)) {
                    showToast("请先设置昵称");
                    return;
                }
                // This checks the shown text rather than the birthday field; the dialog callback
                // sets both together.
                if (TextUtils.isEmpty(tvAge.getText().toString())) {
                    showToast("请先选择生日");
                    return;
                }
                if (TextUtils.isEmpty(tvCity.getText().toString())) {
                    showToast("请先选择常驻城市");
                    return;
                }
                // Moving on waits for nickNameNotExist. The presenter's failure handler is empty,
                // so a failed check leaves the user here with no message.
                mPresenter.existNickName(nickName);
                break;
            case R.id.dt_random_name:
                // Sends the current sex to the server; the reply replaces whatever nickname is
                // typed.
                mPresenter.randomNickName(sex);
                break;
            case R.id.tv_age:
                if (selectBirthdayBottomDialog != null) {
                    selectBirthdayBottomDialog.show();
                }
                break;
            case R.id.tv_city:
                // This is null until the address data has loaded, so an early tap does nothing.
                if (selectAddressBottomDialog != null) {
                    selectAddressBottomDialog.show();
                }
                break;
        }
    }

    @Override
    public void randomNickNameSuccess(String nickName) {
        tvName.setText(nickName);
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

    @Override
    public void getAddressDataSuccess(List<JsonBean> options1Items, ArrayList<ArrayList<String>> options2Items) {
        // Built only once; a later data load keeps the first dialog and its lists.
        if (selectAddressBottomDialog == null) {
            selectAddressBottomDialog = new SelectAddressBottomDialog(getActivity(), options1Items, options2Items,
                    (province, city) -> {
                        selectProvince = province;
                        selectCity = city;
                        // Shows province and city joined with no separator, so province A and city
                        // B display as "AB".
                        tvCity.setText(province + city);
                    });
        }
    }

    @Override
    public void nickNameNotExist() {
        // Confirm runs toTwoStep and cancel does nothing. The popup is destroyed when dismissed.
        new XPopup.Builder(getActivity()).isDestroyOnDismiss(true)
                .asConfirm("温馨提示", "选择性别之后就无法修改，确定是否下一步？", "取消",
                        "确定", () -> {
                            toTwoStep();
                        }, null, false, R.layout.my_confim_popup)
                .show();
    }

    private void toTwoStep() {
        // The cast requires RegisterUserInfoActivity as the host; any other host makes it throw a
        // ClassCastException.
        Handler handler = ((RegisterUserInfoActivity) getActivity()).getHandler();
        if (handler != null) {
            Bundle bundle = new Bundle();
            bundle.putString("nickName", tvName.getText().toString());
            bundle.putInt("sex", sex);
            bundle.putString("birthday", birthday);
            bundle.putString("province", selectProvince);
            bundle.putString("city", selectCity);
            // Sent trimmed even when the field is hidden. The host uses it only when it has no
            // code of its own.
            bundle.putString("invitationCode", etInvitedCode.getText().toString().trim());
            Message message = new Message();
            message.what = RegisterUserInfoActivity.WHAT_STEP_ONE;
            message.setData(bundle);
            // The host's handler fills the request from this bundle and shows step two.
            handler.sendMessage(message);
        }
    }
}
