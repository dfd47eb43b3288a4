/*
 * Shows a user's profile screen: it reads a user id from the launching intent, asks the presenter
 * for that user's details, and fills a photo pager, a name header and two tabs from the reply. The
 * layout splits on whether the id is the logged-in user's own: your own profile gets an edit
 * button, while another user's profile gets a follow control, a bottom bar with contact buttons
 * and a follow-state request. Presenter callbacks update the views. Follow changes are posted on
 * EventBus, and profile or photo-wall events from the bus trigger a fresh detail request. As the
 * app bar collapses, the title bar's icons and text change colour.
 */
package com.valvatro.qtchat.person;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseActivity;
import com.valvatro.base.widget.DrawableTextView;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.adapter.MyFragmentPagerAdapter;
import com.valvatro.qtchat.adapter.PersonImageAdapter;
import com.valvatro.qtchat.adapter.PersonImageIndicatorAdapter;
import com.valvatro.qtchat.app.MyApplication;
import com.valvatro.qtchat.login.LoginUserInfo;
import com.valvatro.qtchat.model.event.PersonInfoUpdateEvent;
import com.valvatro.qtchat.model.event.PersonPhotoWallEvent;
import com.valvatro.qtchat.model.event.RelationEvent;
import com.valvatro.qtchat.model.response.PersonDetailResponse;
import com.valvatro.qtchat.person.dynamic.DynamicFragment;
import com.valvatro.qtchat.person.edit.EditPersonInfoActivity;
import com.valvatro.qtchat.person.information.InformationFragment;
import com.valvatro.qtchat.utils.SkipUtils;
import com.valvatro.qtchat.vip.TipBottomDialog.VipTipsPayBottomDialog;
import com.valvatro.qtchat.widget.PersonInfoCopyBottomDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonActivity extends BaseActivity<PersonPresenter> implements PersonContacts.View {

    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.rl_title)
    ConstraintLayout rlTitle;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.top_vp)
    ViewPager2 imageViewPager;
    @BindView(R.id.tv_indicator)
    TextView tvIndicator;
    @BindView(R.id.image_indicator)
    RecyclerView imageIndicator;
    @BindView(R.id.tv_name_info)
    TextView tvNameInfo;
    @BindView(R.id.iv_real)
    ImageView ivReal;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_sex_age_profession_height)
    DrawableTextView tvSexAgeProfessionHeight;
    @BindView(R.id.btn_edit_info)
    DrawableTextView btnEditInfo;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.cl_bottom)
    ConstraintLayout clBottom;
    @BindView(R.id.dt_wx)
    DrawableTextView dtWx;
    @BindView(R.id.dt_qq)
    DrawableTextView dtQq;
    @BindView(R.id.dtv_accost)
    DrawableTextView btnAccost;
    @BindView(R.id.dt_focus)
    DrawableTextView dtFocus;
    /**
     * Tab titles, matched by index to tableFragments, so the two arrays must stay in the same
     * order.
     */
    private final String[] tableText = {"资料", "动态"};
    private Fragment[] tableFragments;
    private MyFragmentPagerAdapter fragmentPagerAdapter;

    /**
     * Null until the first detail reply arrives; click cases that need it return early while it is
     * null.
     */
    private PersonDetailResponse currentPersonInfo;
    private String currentUserId;

    private PersonImageAdapter personTopAdapter;
    private PersonImageIndicatorAdapter indicatorAdapter;

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.activity_perspn_layout;
    }

    @Override
    protected void initView() {
        UltimateBarX.statusBarOnly(this)
                .fitWindow(true)
                .light(true)
                .transparent()
                .apply();

        // Must run before any bound view is touched, since the @BindView fields below stay null
        // until then.
        ButterKnife.bind(this);

        setOpenEventBus(true);

        hideTitle();

        // Horizontal thumbnail strip under the photo pager; initEvent makes a tap on a thumbnail
        // move the pager to that position.
        imageIndicator.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        indicatorAdapter = new PersonImageIndicatorAdapter();
        indicatorAdapter.bindToRecyclerView(imageIndicator);

        personTopAdapter = new PersonImageAdapter();
        imageViewPager.setAdapter(personTopAdapter);
    }

    @Override
    protected void initData() {
        // The id comes from the "intent_user_id" extra; an empty or missing value shows a toast
        // and closes the screen instead of requesting details.
        currentUserId = getIntent().getStringExtra("intent_user_id");
        if (TextUtils.isEmpty(currentUserId)) {
            showToast("用户数据异常");
            finish();
        } else {
            mPresenter.getPersonDetail(currentUserId);
        }


        // Own profile: the title becomes a fixed label and the edit button shows, while the follow
        // control and the bottom bar are hidden.
        if (isSelf()) {
            tvName.setText("个人资料");
            tvName.setTextSize(17);
            tvStatus.setVisibility(View.GONE);
            btnEditInfo.setVisibility(View.VISIBLE);

            more.setVisibility(View.GONE);
            dtFocus.setVisibility(View.GONE);

            clBottom.setVisibility(View.GONE);
            // Setting the bottom padding to 0 here and to 50 px below means the content only
            // reserves space while the bottom bar is visible.
            llContent.setPadding(0, 0, 0, 0);
        } else {
            tvName.setTextSize(14);
            tvStatus.setVisibility(View.VISIBLE);
            btnEditInfo.setVisibility(View.GONE);

            more.setVisibility(View.VISIBLE);
            dtFocus.setVisibility(View.VISIBLE);

            clBottom.setVisibility(View.VISIBLE);
            llContent.setPadding(0, 0, 0, 50);
            // Follow state is only requested for other users, so dtFocus keeps its layout text on
            // your own profile.
            mPresenter.isFollow(currentUserId);
        }

        // Both tab fragments are built with the same user id, and their order matches tableText.
        tableFragments = new Fragment[]{InformationFragment.newInstance(currentUserId), DynamicFragment.newInstance(currentUserId)};

        fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), tableFragments, tableText);
        viewpager.setAdapter(fragmentPagerAdapter);
        // A limit of 2 keeps both tab fragments alive when switching tabs.
        viewpager.setOffscreenPageLimit(2);
        tab.setupWithViewPager(viewpager);
        viewpager.setCurrentItem(0);
    }

    @Override
    protected void initEvent() {
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // verticalOffset is 0 when expanded and grows more negative as the bar collapses. For
            // example, with a scroll range of 600, an offset of -600 switches everything to the
            // dark colours, while -599 keeps them white.
            int offsetAbs = Math.abs(verticalOffset);
            if (offsetAbs >= appBarLayout.getTotalScrollRange()) {
                back.setColorFilter(getColor(R.color.color_333333));
                more.setColorFilter(getColor(R.color.color_333333));
                tvName.setTextColor(getColor(R.color.color_333333));
                tvStatus.setTextColor(getColor(R.color.color_999999));
                btnEditInfo.setTextColor(getColor(R.color.color_333333));
                btnEditInfo.setCompoundDrawableTintList(ColorStateList.valueOf(getColor(R.color.color_333333)));
            } else {
                back.setColorFilter(getColor(R.color.white));
                more.setColorFilter(getColor(R.color.white));
                tvName.setTextColor(getColor(R.color.white));
                tvStatus.setTextColor(getColor(R.color.white));
                btnEditInfo.setTextColor(getColor(R.color.white));
                btnEditInfo.setCompoundDrawableTintList(ColorStateList.valueOf(getColor(R.color.white)));
            }
        });

        indicatorAdapter.setOnItemClickListener((adapter, view, position) -> {
            imageViewPager.setCurrentItem(position);
        });

        // 滑动监听
        imageViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Positions are 0-based, so the second of three photos shows "2/3". The total
                // comes from the indicator adapter, which holds the same list as the pager.
                tvIndicator.setText(String.format("%s/%s", position + 1, indicatorAdapter.getData().size()));
            }
        });

    }

    @Override
    protected void initPresenter() {
        mPresenter.init(this);
    }

    @OnClick({R.id.back, R.id.btn_accost, R.id.dt_wx, R.id.dt_qq, R.id.more, R.id.dt_focus, R.id.btn_edit_info})
    public void onClick(View view) {
        // The logged-in user's sex is read once per click; the QQ and WeChat cases use it to
        // decide whether VIP is required.
        int sex = LoginUserInfo.getLoginInfo().getUser().getSex();
        switch (view.getId()) {
            case R.id.btn_edit_info:
                if (currentPersonInfo == null) return;
                Intent intent = new Intent(this, EditPersonInfoActivity.class);
                intent.putExtra("personInfo", currentPersonInfo);
                startActivity(intent);
                break;
            case R.id.dt_focus:
                // The current label picks the request: "关注" sends 1, and any other text, such as
                // "已关注", sends 0. The label is kept current by isFollow and updateFollowSuccess.
                mPresenter.updateFollow(currentUserId, "关注".equals(dtFocus.getText().toString()) ? 1 : 0);
                break;
            case R.id.btn_accost:
                if (currentPersonInfo == null) return;
                // When the greeting flow succeeds, the callback relabels the button "聊天" and sets
                // the cached talkStatus to 1, so later taps pass the updated status to skipAccost.
                SkipUtils.skipAccost(this, currentUserId,currentPersonInfo.getSex(),currentPersonInfo.getTalkStatus(),()->{
                    btnAccost.setText("聊天");
                    currentPersonInfo.setTalkStatus(1);
                });
                break;
            case R.id.back:
                finish();
                break;
            case R.id.more:
                // The dialog gets a callback that closes this screen.
                SkipUtils.showPersonBottomDialog(this, currentUserId, false, () -> {
                    finish();
                });
                break;
            case R.id.dt_qq:
                if (currentPersonInfo == null) return;
                // An empty QQ number gets a toast whose pronoun follows the profile owner's sex.
                // If the logged-in user's sex is 1 and they are not VIP, a pay dialog opens and
                // shows the number only on paySuccess. Every other case shows it directly.
                String qqNo = currentPersonInfo.getQqNo();
                if (TextUtils.isEmpty(qqNo)) {
                    showToast((currentPersonInfo.getSex() == 1 ? "他" : "她") + "还没有设置QQ哦");
                    return;
                }
                if (sex == 1) {
                    if (LoginUserInfo.isVip()) {
                        showQQNumber(qqNo);
                    } else {
                        new VipTipsPayBottomDialog(new VipTipsPayBottomDialog.PayCallback() {
                            @Override
                            public void paySuccess() {
                                showQQNumber(qqNo);
                            }
                        }).show(getSupportFragmentManager(), "show");
                    }
                } else {
                    showQQNumber(qqNo);
                }
                break;
            case R.id.dt_wx:
                if (currentPersonInfo == null) return;
                // Same rules as the QQ case, applied to the WeChat number.
                String wechatNo = currentPersonInfo.getWeChatNo();
                if (TextUtils.isEmpty(wechatNo)) {
                    showToast((currentPersonInfo.getSex() == 1 ? "他" : "她") + "还没有设置微信哦");
                    return;
                }
                if (sex == 1) {
                    if (LoginUserInfo.isVip()) {
                        showWechatNumber(wechatNo);
                    } else {
                        new VipTipsPayBottomDialog(new VipTipsPayBottomDialog.PayCallback() {
                            @Override
                            public void paySuccess() {
                                showWechatNumber(wechatNo);
                            }
                        }).show(getSupportFragmentManager(), "show");
                    }
                } else {
                    showWechatNumber(wechatNo);
                }
                break;
        }
    }

    private void showWechatNumber(String wechatNo) {
        // Shows the number in a bottom dialog along with a fixed prompt text.
        new PersonInfoCopyBottomDialog(this, "若聊的不错，就加个“微信”\n一起约会吧！", wechatNo).show();
    }

    private void showQQNumber(String qqNo) {
        new PersonInfoCopyBottomDialog(this, "若聊的不错，就加个“QQ”\n一起约会吧！", qqNo).show();
    }

    private boolean isSelf() {
        // The login id is the receiver, so a null currentUserId simply yields false.
        return LoginUserInfo.getLoginUserId().equals(currentUserId);
    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {
        showToast(errorBean.getMsg());
    }

    @Override
    public void showLoading(String content) {

    }

    @Override
    public void stopLoading() {

    }


    @Override
    public void getPersonDetailSuccess(PersonDetailResponse personInfo) {
        // The reply is stored even when it is null, which keeps the click handlers' null checks in
        // effect; all view updates below are guarded.
        this.currentPersonInfo = personInfo;

        if (personInfo != null) {
            // On your own profile, the title keeps the fixed label set in initData.
            if (!isSelf()) {
                tvName.setText(personInfo.getNickName());
            }

            tvNameInfo.setText(personInfo.getNickName());
            // Both the name colour and the VIP badge depend on vipStatus being exactly 1.
            tvNameInfo.setTextColor(personInfo.getVipStatus() == 1 ? Color.parseColor("#ffe02020") : Color.parseColor("#ff333333"));

            ivReal.setVisibility(personInfo.getRealStatus() == 1 ? View.VISIBLE : View.GONE);
            ivVip.setVisibility(personInfo.getVipStatus() == 1 ? View.VISIBLE : View.GONE);

            tvSexAgeProfessionHeight.setLeftDrawable(personInfo.getSex() == 1 ? R.mipmap.ic_home_male : R.mipmap.ic_home_female);
            // Fills the line in the order age, occupation, constellation; for example, age 25
            // renders as "25岁｜" followed by the occupation and the constellation.
            tvSexAgeProfessionHeight.setText(String.format("%s岁｜%s｜%s",
                    personInfo.getAge(), personInfo.getOccupation(), personInfo.getConstellation()));

            List<String> list = new ArrayList<>();
            // Photos are copied into a new list. When there are none, the avatar is used instead,
            // so the pager and the indicator get one item.
            list.addAll(personInfo.getPhotos());
            if(list.size() == 0) list.add(personInfo.getAvatar());

            personTopAdapter.setNewData(list);

            indicatorAdapter.setNewData(list);
            // The counter is reset to the first page for the new data, for example "1/4" for four
            // photos.
            tvIndicator.setText(String.format("%s/%s", 1, list.size()));
            tvIndicator.setVisibility(list.size()>0?View.VISIBLE:View.GONE);


            // The click listener is replaced on each reply and captures that reply's list, so the
            // viewer always opens the latest photos.
            personTopAdapter.setOnItemClickListener((adapter, view, position) -> showPhotos(list, MyApplication.getInstance().getResUrlKey()));

            // A talkStatus of 1 labels the button "聊天"; any other value labels it "搭讪".
            btnAccost.setText(personInfo.getTalkStatus() == 1 ? "聊天" : "搭讪");
        }
    }

    @Override
    public void isFollow(int status) {
        // A status of 1 shows the followed icon and "已关注"; any other value shows "关注", which
        // onClick then reads to choose the next request.
        dtFocus.setTopDrawable(status == 1 ? R.mipmap.information_follow : R.mipmap.information_not_concerned);
        dtFocus.setText(status == 1 ? "已关注" : "关注");
    }

    @Override
    public void updateFollowSuccess(int status) {
        dtFocus.setTopDrawable(status == 1 ? R.mipmap.information_follow : R.mipmap.information_not_concerned);
        dtFocus.setText(status == 1 ? "已关注" : "关注");
        // The event code is 3 after following and 2 after unfollowing.
        EventBus.getDefault().post(new RelationEvent(status == 1 ? 3 : 2));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PersonInfoUpdateEvent event) {
        mPresenter.getPersonDetail(currentUserId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PersonPhotoWallEvent event) {
        mPresenter.getPersonDetail(currentUserId);
    }
}
