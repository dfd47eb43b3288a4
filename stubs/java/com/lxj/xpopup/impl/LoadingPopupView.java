/*
 * Stand-in for XPopup (com.lxj.xpopup), not the real library: the loading popup of asLoading, a
 * dark rounded box with a spinner and an optional title, built in code.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class LoadingPopupView extends BasePopupView {

    private final CharSequence title;

    public LoadingPopupView(@NonNull Context context, CharSequence title) {
        super(context);
        this.title = title;
    }

    @Override
    protected View createPopupContent() {
        Context context = getContext();
        int pad = XPopupUtils.dp2px(context, 16);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(XPopupUtils.dp2px(context, 10));
        box.setBackground(bg);
        box.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(title)) {
            TextView tv = new TextView(context);
            tv.setTextColor(Color.WHITE);
            tv.setText(title);
            tv.setPadding(0, pad / 2, 0, 0);
            box.addView(tv);
        }
        return box;
    }
}
