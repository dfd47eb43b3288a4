/*
 * Shows two paged lists, recommend and nearby, under tabs, and relays filters to them. A
 * UserPagerListRequest posted on the default EventBus reaches onEvent. onEvent wraps it in a
 * ScreenEvent tagged with the type of the page now shown and posts that back on the same bus.
 * tableText, tableType and the fragments built in initData share one index order, so page i, its
 * tab title and its type must stay aligned.
 */
package com.valvatro.qtchat.main.home;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseFragment;
import com.valvatro.base.mvp.DefaultContacts;
import com.valvatro.base.mvp.DefaultPresenter;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.adapter.MyFragmentPagerAdapter;
import com.valvatro.qtchat.main.ScreenActivity;
import com.valvatro.qtchat.main.home.near.NearFragment;
import com.valvatro.qtchat.main.home.recommend.RecommendFragment;
import com.valvatro.qtchat.model.entity.ScreenEvent;
import com.valvatro.qtchat.model.request.UserPagerListRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：推荐和附近两个列表；筛选条件作为 ScreenEvent 交给当前显示的列表
 */
public class HomeFragment extends BaseFragment<DefaultPresenter> implements DefaultContacts.View {

    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private final String[] tableText = new String[]{"推荐", "附近"};
    // Same order as tableText: the type each list fragment accepts in its ScreenEvent.
    private final String[] tableType = new String[]{"recommend", "nearby"};

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected void initView() {
        setOpenEventBus(true);
        ButterKnife.bind(this, mRootView);
    }

    @Override
    protected void initData() {
        // Index 0 is RecommendFragment and index 1 is NearFragment, matching tableText and
        // tableType.
        Fragment[] tableFragments = new Fragment[]{RecommendFragment.newInstance(), NearFragment.newInstance()};
        viewpager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), tableFragments, tableText));
        // With only two pages, a limit of 2 keeps both pages alive, so a swipe does not rebuild a
        // list.
        viewpager.setOffscreenPageLimit(2);
        tab.setupWithViewPager(viewpager);
        viewpager.setCurrentItem(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserPagerListRequest request) {
        // Only the page shown is named: on 附近, getCurrentItem() is 1 and the event carries
        // "nearby".
        EventBus.getDefault().post(new ScreenEvent(tableType[viewpager.getCurrentItem()], request));
    }

    @OnClick(R.id.iv_screen)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), ScreenActivity.class));
    }

    @Override
    protected void initEvent() {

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

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {

    }

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.fragment_home;
    }
}
