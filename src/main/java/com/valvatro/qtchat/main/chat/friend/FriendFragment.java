/*
 * Nests a second tab strip inside the friends page and pages among three follow lists: mutual
 * follows, people the user follows and people who follow the user. The setup matches the chat
 * screen: titles and fragments are paired by index, the adapter uses the child fragment manager,
 * and all three pages are kept alive.
 */
package com.valvatro.qtchat.main.chat.friend;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.valvatro.base.http.ErrorBean;
import com.valvatro.base.mvp.BaseFragment;
import com.valvatro.base.mvp.DefaultContacts;
import com.valvatro.base.mvp.DefaultPresenter;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.adapter.MyFragmentPagerAdapter;
import com.valvatro.qtchat.main.chat.friend.eachother.EachOtherFocusFragment;
import com.valvatro.qtchat.main.chat.friend.focusme.FocusMeFragment;
import com.valvatro.qtchat.main.chat.friend.myfocus.MyFocusFragment;

public class FriendFragment extends BaseFragment<DefaultPresenter> implements DefaultContacts.View {
    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Titles by index for tableFragments; keep both arrays in the same order.
     */
    private final String[] tableText = {"互相关注", "我关注的", "关注我的"};
    private Fragment[] tableFragments;
    private MyFragmentPagerAdapter fragmentPagerAdapter;

    public static FriendFragment newInstance() {
        return new FriendFragment();
    }

    @Override
    protected int setLayoutResourcesId() {
        return R.layout.fragment_friends;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, mRootView);
    }

    @Override
    protected void initData() {
        tableFragments = new Fragment[]{
                EachOtherFocusFragment.newInstance(),
                MyFocusFragment.newInstance(),
                FocusMeFragment.newInstance()
        };

        // Uses the child fragment manager because these pages live inside this fragment, which is
        // itself a page of the chat screen's pager.
        fragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), tableFragments, tableText);
        viewpager.setAdapter(fragmentPagerAdapter);
        // A limit of 3 covers every page, so none is destroyed when switching tabs.
        viewpager.setOffscreenPageLimit(tableFragments.length);
        tab.setupWithViewPager(viewpager);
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
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {

    }

    @Override
    protected void fragmentInVisible() {

    }
}
