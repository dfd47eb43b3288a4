/*
 * Base MVP bottom-sheet dialog fragment. When the superclass supplies no view, onCreateView
 * inflates the subclass layout, assigns the presenter from the first generic type argument, and
 * runs initView, initPresenter, initData and initEvent in that order. onStart, onStop and
 * onDestroy forward to the presenter without a null check. onStart also posts a task that forces
 * the sheet fully open. setUserVisibleHint turns visibility changes into lazyLoad and
 * fragmentInVisible calls.
 */
package com.valvatro.base.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.valvatro.base.utils.TUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 底部弹出框
 * @param <T>
 */
public abstract class BaseBottomDialogFragment<T extends BasePresenter> extends BottomSheetDialogFragment {

    public T mPresenter;
    protected View mRootView;

    /**
     * Tracks the last visible state, so fragmentInVisible fires only on a change from visible to
     * hidden.
     */
    private boolean isFragmentVisible;
    private boolean hasCreateView;
    private boolean openEventBus;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter and the init hooks are set up only when the superclass returns no view. If
        // it returns one, that view is used as is.
        mRootView = super.onCreateView(inflater, container, savedInstanceState);
        if (mRootView == null) {
            mRootView = inflater.inflate(setContentLayoutId(), container, false);
            // Assigned before the hooks, so initView and initPresenter can both use mPresenter.
            mPresenter = TUtil.getT(this, 0);
            initView();
            initPresenter();
            initData();
            initEvent();
        }
        return mRootView;
    }

    @Override
    public void onDestroy() {
        // No null check here: mPresenter must be non-null by the time the fragment is destroyed,
        // started or stopped.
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
        //使弹出框完全展开
        final View view = getView();
        view.post(() -> {
            View parent = (View) view.getParent();
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
            CoordinatorLayout.Behavior behavior = params.getBehavior();
            BottomSheetBehavior bb = (BottomSheetBehavior) behavior;
            bb.setState(BottomSheetBehavior.STATE_EXPANDED);
        });
    }

    @Override
    public void onStop() {
        mPresenter.onStop();
        super.onStop();
    }

    protected abstract void initEvent();

    protected abstract void initData();

    protected abstract void initView();

    protected abstract int setContentLayoutId();

    protected abstract void initPresenter();



    /**
     * Registers immediately when true. Call it at most once with true, since EventBus refuses a
     * second registration.
     */
    protected void setOpenEventBus(boolean openEventBus) {
        this.openEventBus = openEventBus;
        if (openEventBus) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 懒加载
     * 可见时调用lazyLoad()，由可见变为不可见时调用fragmentInVisible()
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Calls made before the view exists are ignored. Example: true calls lazyLoad. A second
        // true calls it again. false then calls fragmentInVisible once. Another false does
        // nothing.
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
     * Clears both visibility flags each time the fragment is created.
     */
    private void initVariable() {
        hasCreateView = false;
        isFragmentVisible = false;
    }

}
