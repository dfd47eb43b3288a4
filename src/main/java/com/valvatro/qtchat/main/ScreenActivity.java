package com.valvatro.qtchat.main;

import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseActivity;
import com.valvatro.base.mvp.DefaultContacts;
import com.valvatro.base.mvp.DefaultPresenter;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.app.Constants;
import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.model.request.UserPagerListRequest;
import com.valvatro.qtchat.vip.TipBottomDialog.VipTipsPayBottomDialog;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

import org.greenrobot.eventbus.EventBus;

public class ScreenActivity extends BaseActivity<DefaultPresenter> implements DefaultContacts.View {
    @BindView(R.id.radio_sex)
    RadioGroup radioSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.sb_age)
    RangeSeekBar sbAge;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.sb_distance)
    RangeSeekBar sbDistance;

    private UserPagerListRequest screenRequest = new UserPagerListRequest();

    private VipTipsPayBottomDialog vipTipsPayBottomDialog;

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.activity_screen;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTitle("筛选条件");
        setTitleRight("确定",v -> {
            screenRequest.setType("choose");
            screenRequest.setPageSize(Constants.PAGE_SIZE);
            EventBus.getDefault().post(screenRequest);
            finish();
        });

        //初始化VIP提示充值dialog
        vipTipsPayBottomDialog = new VipTipsPayBottomDialog(new VipTipsPayBottomDialog.PayCallback() {
            @Override
            public void paySuccess() {
                showToast("恭喜您成为尊贵的VIP用户");
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        sbAge.setOnTouchListener((v, event) -> {
           return  checkVipStatus();
        });
        sbDistance.setOnTouchListener((v, event) -> {
            return checkVipStatus();
        });
        radioSex.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            switch (checkedId){
                case R.id.rb_all:
                    screenRequest.setSex("");
                    break;
                case R.id.rb_boy:
                    screenRequest.setSex("1");
                    break;
                case R.id.rb_girl:
                    screenRequest.setSex("0");
                    break;
                default:
                    break;
            }
        });
        sbAge.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
             String min=  String.valueOf((int) leftValue);
             String max=  String.valueOf((int) rightValue);
             screenRequest.setMinAge(min);
             screenRequest.setMaxAge(max);

             tvAge.setText(String.format("%s岁-%s岁",min,max));
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
        sbDistance.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                String min=  String.valueOf((int) leftValue);
                String max=  String.valueOf((int) rightValue);
                screenRequest.setMinDistance(min);
                screenRequest.setMaxDistance(max);
                tvDistance.setText(String.format("%skm-%skm",min,max));
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
    }

    private boolean checkVipStatus() {
        boolean isVip = LoginUserInfo.isVip();

        if (!isVip) {
            //只有非VIP的才需要显示提示
            if (vipTipsPayBottomDialog != null && !vipTipsPayBottomDialog.isVisible() && !vipTipsPayBottomDialog.isShowing()) {
                vipTipsPayBottomDialog.show(getSupportFragmentManager(), "show");
            }
        }

        return !isVip;
    }


    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }



    @Override
    public void showErrorMsg(ErrorBean errorBean) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }
}
