/*
 * Base MVP activity that wraps each screen's layout in a shared frame with a title bar, and gets
 * its presenter from the first generic type argument. onCreate registers the activity with
 * ActivityManager and builds the frame. It then calls the subclass hooks in a fixed order:
 * initPresenter, initView, initData, initEvent. The onStart, onStop and onDestroy callbacks are
 * passed to the presenter when one exists. EventBus registration is optional and remembered, so
 * onDestroy undoes only what setOpenEventBus did. Helpers cover title bar setup, starting
 * activities by class, toasts, photo viewing and dp conversion.
 */
package com.valvatro.base.mvp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;

import com.valvatro.base.R;
import com.valvatro.base.manager.ActivityManager;
import com.valvatro.base.utils.KeyBoardUtil;
import com.valvatro.base.utils.Resolution;
import com.valvatro.base.utils.TUtil;
import com.valvatro.base.utils.ToastUtils;
import com.valvatro.base.widget.photoview.PhotoActivity;
import com.youngfeng.snake.annotations.EnableDragToClose;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@EnableDragToClose
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {
    /**
     * Set to this in onCreate, so subclasses and inner callbacks can use the activity without
     * writing ClassName.this.
     */
    public BaseActivity mActivity;

    /**
     * Container from the base layout that receives the subclass's inflated layout in
     * initTitleLayout.
     */
    private ViewFlipper mContentView;
    public T mPresenter;

    //顶部布局
    protected View mTitleLayout;
    protected View mBtnLeft;
    protected TextView tvTitle;
    protected TextView tvRight;

    /**
     * Set by setOpenEventBus. onDestroy only unregisters from EventBus when this is true.
     */
    private boolean openEventBus;
    private View baseParent;
    protected ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // The activity is tracked here from creation. onBackPressed hands back handling to this
        // same manager.
        ActivityManager.getInstance().pushActivity(this);
        // A failure to set orientation or soft-input mode is swallowed, so layout setup still
        // runs.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        } catch (Exception e) {

        }
        // The base layout must supply the ids looked up below, so this has to come before
        // initTitleLayout and the findViewById calls.
        setContentView(R.layout.activity_base);
        baseParent = findViewById(R.id.base_parent);
        initTitleLayout();
        //获取当前对象的泛型参数的第position个泛型类型
        mPresenter = TUtil.getT(this, 0);
        // Created before the init hooks, so subclasses can use progressDialog in initView,
        // initData or initEvent.
        progressDialog = new ProgressDialog(this);
        initStatusBar();
        // Hook order matters: mPresenter is already assigned, so initPresenter can configure it
        // before views, data and listeners are set up.
        initPresenter();
        initView();
        initData();
        initEvent();
    }

    /**
     * 设置BaseParent背景
     * @param colorId
     */
    protected  void setBaseParentBackground(int colorId){
        if (null!=baseParent){
            // colorId is a color resource id resolved through getColor, not a raw ARGB value. If
            // the layout has no base_parent view, nothing happens.
            baseParent.setBackgroundColor(this.getColor(colorId));
        }
    }

    private void initTitleLayout(){
        mTitleLayout = findViewById(R.id.title_layout);
        mBtnLeft = findViewById(R.id.btn_left);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_title_right);
        mContentView = findViewById(R.id.layout_container);
        // The layout is inflated with no parent, so layout_* attributes on its root are dropped,
        // and addView gives it the container's default parameters.
        View childView = LayoutInflater.from(this).inflate(setLayoutResourcesId(), null);
        mContentView.addView(childView);
    }

    protected abstract int setLayoutResourcesId();

    /**
     * Uses the public (View) signature that an android:onClick attribute requires, and closes the
     * activity with finish().
     */
    public void onHeadLeftButtonClick(View view) {
        finish();
    }

    /**
     * With a String argument, this overload is picked over Activity.setTitle(CharSequence). It
     * also makes a hidden title bar visible again.
     */
    protected void setTitle(String title) {
        if (null!=tvTitle) {
            tvTitle.setText(title);
        }
        if (null!=mTitleLayout&&mTitleLayout.getVisibility()==View.GONE){
            mTitleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the right-hand text as a clickable button and makes a hidden title bar visible.
     */
    protected void setTitleRight(String title, View.OnClickListener listener) {
        if (null!=tvRight) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(title);
            tvRight.setOnClickListener(listener);
        }
        if (null!=mTitleLayout&&mTitleLayout.getVisibility()==View.GONE){
            mTitleLayout.setVisibility(View.VISIBLE);
        }
    }

    // right 按钮样式 背景 + 文字
    protected void setTitleRightStyle(String title, int drawableId, View.OnClickListener listener) {
        if (null!=tvRight) {
            tvRight.setBackground(getResources().getDrawable(drawableId));
            tvRight.setTextSize(12);
            tvRight.setPadding(dp2px(15),dp2px(3),dp2px(15),dp2px(3));
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(title);
            tvRight.setOnClickListener(listener);
        }
        if (null!=mTitleLayout&&mTitleLayout.getVisibility()==View.GONE){
            mTitleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the background and click listener change, so any text already set on tvRight stays on
     * top of the icon.
     */
    protected void setTitleRightIcon(int iconID, View.OnClickListener listener) {
        if (null!=tvRight) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setBackground(getResources().getDrawable(iconID));
            tvRight.setOnClickListener(listener);
        }
        if (null!=mTitleLayout&&mTitleLayout.getVisibility()==View.GONE){
            mTitleLayout.setVisibility(View.VISIBLE);
        }
    }

    protected void hideTitle(){
        if (null!=mTitleLayout&&mTitleLayout.getVisibility()==View.VISIBLE){
            mTitleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Passing a null bundle in these overloads means the Intent carries no extras.
     */
    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected abstract void initView();

    protected abstract void initData();

    //处理逻辑
    protected abstract void initEvent();

    protected abstract void initPresenter();

    private void initStatusBar() {
        //状态栏
        UltimateBarX.statusBarOnly(this)
                .fitWindow(true)
                .light(true)
                .apply();
    }

    //***********EventBus全局处理**************
    //默认关闭
    protected void setOpenEventBus(boolean openEventBus) {
        this.openEventBus = openEventBus;
        if (openEventBus) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStart() {
        // mPresenter may be null, so every lifecycle forward checks it first. The presenter is
        // notified before the framework's onStart.
        if (null != mPresenter) {
            mPresenter.onStart();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        if (null != mPresenter) {
            mPresenter.onStop();
        }
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The soft keyboard is hidden each time the activity pauses.
        KeyBoardUtil.hintKeyBoard(this);
    }

    @Override
    protected void onDestroy() {
        // The presenter is torn down first, then the framework's onDestroy runs, then EventBus is
        // unregistered if it was opened.
        if (null != mPresenter) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
        if (openEventBus) {
            EventBus.getDefault().unregister(this);
        }
    }
    //***********EventBus全局处理**************

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the default back behavior is replaced entirely by
        // ActivityManager.popActivity().
        ActivityManager.getInstance().popActivity();
    }

    protected void showToast(String msg){
        // A null or empty message is ignored, so no empty toast appears.
        if (!TextUtils.isEmpty(msg)){
            ToastUtils.showToast(this,msg);
        }
    }

    protected void showPhotos(List<String> photos,String resKey) {
        // The list is copied into an ArrayList because putStringArrayListExtra accepts only
        // ArrayList. A null photos list throws in addAll.
        ArrayList<String> imgList = new ArrayList<>();
        imgList.addAll(photos);
        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putStringArrayListExtra(PhotoActivity.PHOTO_SHOW, imgList);
        intent.putExtra("resKey", resKey);
        startActivity(intent);
    }

    /**
     * The argument is passed to Resolution.dp2px as is, so callers pass dp values, as
     * setTitleRightStyle does with 15 and 3.
     */
    protected int dp2px(float pxValue){
        return Resolution.getInstance().dp2px(pxValue);
    }
}
