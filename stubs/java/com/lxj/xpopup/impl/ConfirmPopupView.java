/*
 * Stand-in for XPopup (com.lxj.xpopup), not the real library: the confirm popup of asConfirm on
 * the app's own layout, which holds TextViews tv_title, tv_content, tv_cancel, tv_confirm (and
 * optionally et_input, xpopup_divider2). The ids are looked up by name in the app's resources.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends BasePopupView {

    private final int bindLayoutId;
    private final CharSequence title;
    private final CharSequence content;
    private final CharSequence cancelText;
    private final CharSequence confirmText;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;
    private final boolean isHideCancel;

    public ConfirmPopupView(@NonNull Context context, int bindLayoutId, CharSequence title, CharSequence content,
                            CharSequence cancelText, CharSequence confirmText, OnConfirmListener confirmListener,
                            OnCancelListener cancelListener, boolean isHideCancel) {
        super(context);
        this.bindLayoutId = bindLayoutId;
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.isHideCancel = isHideCancel;
    }

    /**
     * A layout id of 0 has no fallback here, so inflating it fails, unlike XPopup, which uses its
     * own built-in confirm layout when asConfirm is given 0.
     */
    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvTitle = findByName("tv_title");
        TextView tvContent = findByName("tv_content");
        TextView tvCancel = findByName("tv_cancel");
        TextView tvConfirm = findByName("tv_confirm");
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(GONE);
        } else {
            tvTitle.setText(title);
        }
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(GONE);
        } else {
            tvContent.setText(content);
        }
        // Empty button texts keep the layout's own.
        if (!TextUtils.isEmpty(cancelText)) {
            tvCancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            tvConfirm.setText(confirmText);
        }
        View input = findByName("et_input");
        if (input != null) {
            input.setVisibility(GONE);
        }
        if (isHideCancel) {
            tvCancel.setVisibility(GONE);
            View divider = findByName("xpopup_divider2");
            if (divider != null) {
                divider.setVisibility(GONE);
            }
        }
        tvCancel.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            dismiss();
        });
        tvConfirm.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            dismiss();
        });
    }

    private <T extends View> T findByName(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }
}
