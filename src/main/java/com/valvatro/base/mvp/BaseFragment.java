/*
 * Base MVP fragment. The first onCreateView inflates the subclass layout, assigns the presenter
 * from the first generic type argument, creates a progress dialog, and runs initView,
 * initPresenter, initData and initEvent. Later calls return the same cached view. Lifecycle
 * callbacks are passed to the presenter without a null check. Optional features include an
 * ImmersionBar released in onDestroyView, EventBus registration undone in onDestroy, and lazy
 * loading through setUserVisibleHint.
 */
package com.valvatro.base.mvp;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valvatro.base.R;
import com.valvatro.base.statusBar.ImmersionBar;
import com.valvatro.base.utils.Resolution;
import com.valvatro.base.utils.TUtil;
import com.valvatro.base.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

//MVP 基础Fragment
public abstract class BaseFragment<T extends BasePresenter> extends Fragment {

    public T mPresenter;
    protected View mRootView;

    /**
     * Last visible state, used so fragmentInVisible runs only after the fragment had been visible.
     */
    private boolean isFragmentVisible;
    private boolean hasCreateView;
    private boolean openEventBus;

    protected ProgressDialog progressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // mRootView is cached on the instance, so the hooks and presenter setup run once per
        // fragment even if the view is requested again.
        if (mRootView == null) {
            mRootView = inflater.inflate(setLayoutResourcesId(), container, false);
            mPresenter = TUtil.getT(this, 0);
            // Tied to getActivity(), so the fragment must be attached when its view is created.
            progressDialog=new ProgressDialog(getActivity());
            initView();
            initPresenter();
            initData();
            initEvent();
        }
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mImmersionBar is set only by the two init methods, so it is released here only when one
        // of them was called.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    @Override
    public void onDestroy() {
        // No null check: mPresenter must be non-null here and in onStart and onStop.
        mPresenter.onDestroy();
        super.onDestroy();
        if (openEventBus) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onStart() {
        mPresenter.onStart();
        super.onStart();
    }

    @Override
    public void onStop() {
        mPresenter.onStop();
        super.onStop();
    }

    protected abstract void initEvent();

    protected abstract void initData();

    protected abstract void initView();

    protected abstract int setLayoutResourcesId();

    protected abstract void initPresenter();

    //********沉浸状态栏*******************//
    ImmersionBar mImmersionBar = null;

    public void initBlackImmersionBar() {
        //初始化沉浸式
        if (Build.VERSION.SDK_INT > 19) {
            if (mImmersionBar == null) {
                mImmersionBar = ImmersionBar.with(this);
            }
            mImmersionBar.statusBarAlpha(0)  //状态栏透明度
                    .navigationBarAlpha(0)
                    .navigationBarColor(R.color.white)  //导航栏颜色
                    .statusBarDarkFont(true, 0.2f) //状态栏黑色字体和图标
                    .init();
        }
    }

    /**
     * Same setup as initBlackImmersionBar, but without dark status-bar text and icons.
     */
    public void initImmersionBar() {
        //初始化沉浸式
        if (Build.VERSION.SDK_INT > 19) {
            if (mImmersionBar == null) {
                mImmersionBar = ImmersionBar.with(this);
            }
            mImmersionBar.statusBarAlpha(0)  //状态栏透明度
                    .navigationBarAlpha(0)
                    .navigationBarColor(R.color.white)
                    .init();
        }
    }

    //********沉浸状态栏*******************//


    //***********EventBus全局处理**************
    //默认关闭
    protected void setOpenEventBus(boolean openEventBus) {
        // Registration happens at once, so the subclass needs @Subscribe methods, and true should
        // be passed at most once.
        this.openEventBus = openEventBus;
        //注册事件
        if (openEventBus) {
            EventBus.getDefault().register(this);
        }
    }
    //***********EventBus全局处理**************

    //******************Fragment懒加载*********************//
    /**
     * 懒加载
     * 可见时调用lazyLoad()，由可见变为不可见时调用fragmentInVisible()
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Ignored until the view exists. Example: true calls lazyLoad, true again calls lazyLoad
        // again, false calls fragmentInVisible once, and a second false does nothing.
        super.setUserVisibleHint(isVisibleToUser);
        //mRootView为空
        if (mRootView == null) {
            return;
        }
        hasCreateView = true;
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }
        if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    /**
     * 加载Fragment
     * @param isVisible true 可见状态
     */
    private void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {
            lazyLoad();
        } else {
            fragmentInVisible();
        }
    }

    /**
     * 当Fragment对用户可见时调用 需要重写
     */
    protected abstract void lazyLoad();

    /**
     * 当Fragment对用户不可见时调用
     */
    protected abstract void fragmentInVisible();

    /**
     * Resets both visibility flags on each onCreate.
     */
    private void initVariable() {
        hasCreateView = false;
        isFragmentVisible = false;
    }

    /********************Fragment懒加载***********************************/
    public int dp2px(int dpVal) {
        return Resolution.getInstance().dp2px(dpVal);
    }

    /**
     * Null or empty messages are skipped. The toast uses the host activity as its context.
     */
    protected void showToast(String msg){
        if (!TextUtils.isEmpty(msg)){
            ToastUtils.showToast(getActivity(),msg);
        }
    }
}
