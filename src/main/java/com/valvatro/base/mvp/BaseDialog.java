/*
 * Wrapper around a Dialog that shows centered and spans the full screen width. The constructor
 * builds and shows it at once: it inflates the subclass layout, runs initView, initData and
 * initEvent, then sets gravity, animation and size. showDialog and dismissDialog change the
 * visibility only when it actually needs to change.
 */
package com.valvatro.base.mvp;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.valvatro.base.R;

/**
 * 中间弹出框
 */
public abstract class  BaseDialog{
    protected Activity mContext;
    protected Dialog dialog;

    protected View rootView;
    protected String showMsg;

    public BaseDialog(Activity context, String msg){
        this.mContext=context;
        this.showMsg =msg;
        // createDialog runs inside this constructor, so subclass hooks run before the subclass's
        // own field initializers. Those fields are still at their default values inside initView,
        // initData and initEvent.
        createDialog();
    }

    protected void createDialog(){
        dialog=new Dialog(mContext, R.style.dialogTheme);
        // Inflated with no parent, so the layout's root layout_* attributes are not applied.
        rootView = LayoutInflater.from(mContext).inflate(setLayoutResourcesId(), null);
        dialog.setContentView(rootView);
        initView();
        initData();
        initEvent();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.dialogAnimation);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics();
        // The width is the full display width in pixels, and the height wraps the content.
        lp.width = d.widthPixels;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        rootView.measure(0, 0);

        lp.alpha = 9f; // 透明度
        dialogWindow.setAttributes(lp);
        // The dialog is visible as soon as construction finishes. showDialog is only needed after
        // a dismissDialog.
        dialog.show();
    }

    public void showDialog(){
        if(!dialog.isShowing()){
            dialog.show();
        }
    }

    /**
     * Dismisses only when the dialog is currently showing, so repeated calls are harmless.
     */
    public void  dismissDialog(){
        if (dialog.isShowing()){
            dialog.dismiss();
        }
    }

    //获取布局的资源Id
    protected abstract int setLayoutResourcesId();
    protected abstract void initView();
    //填充数据
    protected abstract void initData();
    //处理逻辑
    protected abstract void initEvent();
}
