/*
 * Presents a tabbed feed: a ViewPager holds three child fragments built in initData, and the tab
 * strip is linked to it so each tab shows the matching title. A screen icon opens ScreenActivity.
 * Views are bound by ButterKnife in initView, and initData relies on those bindings when it
 * touches tab and viewpager.
 */
package com.valvatro.qtchat.main.dynamic;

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
import com.valvatro.qtchat.main.dynamic.focus.FocusFragment;
import com.valvatro.qtchat.main.dynamic.near.NearFragment;
import com.valvatro.qtchat.main.dynamic.recommend.RecommendFragment;

/**
 * 动态
 */
public class DynamicFragment extends BaseFragment<DefaultPresenter> implements DefaultContacts.View  {

    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private MyFragmentPagerAdapter fragmentPagerAdapter;
    private Fragment[] tableFragments;
    /**
     * Titles are matched to tableFragments by index, so both arrays must keep the same order and
     * length.
     */
    private final String[] tableText = new String[]{"推荐","关注", "附近"};

    public static DynamicFragment newInstance() {
        return new DynamicFragment();
    }


    @Override
    protected void initView() {
        ButterKnife.bind(this, mRootView);
    }

    @Override
    protected void initData() {

        tableFragments = new Fragment[]{RecommendFragment.newInstance(), FocusFragment.newInstance(), NearFragment.newInstance()};
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the host activity's.
        fragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), tableFragments, tableText);
        viewpager.setAdapter(fragmentPagerAdapter);
        // With three pages, a limit of 3 keeps every page alive off screen, so switching tabs does
        // not rebuild them.
        viewpager.setOffscreenPageLimit(3);
        tab.setupWithViewPager(viewpager);
        // Starts on the first tab, the one titled tableText[0].
        viewpager.setCurrentItem(0);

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
        return R.layout.fragment_dynamic;
    }


    @OnClick(R.id.iv_screen)
    public void onViewClicked() {
        // Opens the screening page on top of the host activity.
        startActivity(new Intent(getActivity(), ScreenActivity.class));
    }
}
