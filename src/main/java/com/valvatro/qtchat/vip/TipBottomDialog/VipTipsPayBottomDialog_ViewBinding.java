/*
 * Wires VipTipsPayBottomDialog to its layout. The constructor finds each required view in source
 * by id, casts it to the field's type and assigns it, then routes clicks on the get-VIP and
 * dismiss buttons to onViewClicked. unbind reverses this by clearing the fields and click
 * listeners, and a second unbind throws IllegalStateException.
 */
package com.valvatro.qtchat.vip.TipBottomDialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvatro.base.widget.DrawableRadioButtonWH;
import com.valvatro.qtchat.R;

public class VipTipsPayBottomDialog_ViewBinding implements Unbinder {
    private VipTipsPayBottomDialog target;
    /**
     * Kept only so unbind can detach the get-VIP button's listener; the next field does the same
     * for the dismiss button.
     */
    private View view7f0900a1;
    private View view7f09009a;

    public VipTipsPayBottomDialog_ViewBinding(final VipTipsPayBottomDialog target, View source) {
        this.target = target;
        // Each lookup throws IllegalStateException naming the field if the layout lacks the id or
        // the view has another type, so layout and field types must match.
        target.vpVipTips = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.vp_vip_tips, "field 'vpVipTips'", RecyclerView.class);
        target.rbWx = (DrawableRadioButtonWH) Utils.findRequiredViewAsType(source, R.id.rb_wx, "field 'rbWx'", DrawableRadioButtonWH.class);
        target.rbZfb = (DrawableRadioButtonWH) Utils.findRequiredViewAsType(source, R.id.rb_zfb, "field 'rbZfb'", DrawableRadioButtonWH.class);
        target.rg = (RadioGroup) Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
        target.llPay = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.btn_get_vip, "field 'btnGetVip' and method 'onViewClicked'");
        target.btnGetVip = (TextView) Utils.castView(view, R.id.btn_get_vip, "field 'btnGetVip'", TextView.class);
        this.view7f0900a1 = view;
        // DebouncingOnClickListener drops a tap that arrives before the previous one has been
        // handled, so a quick double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlProduct = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.rl_product, "field 'rlProduct'", RecyclerView.class);
        // The dismiss button has no field; only its click is bound.
        View view2 = Utils.findRequiredView(source, R.id.btn_dismiss, "method 'onViewClicked'");
        this.view7f09009a = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VipTipsPayBottomDialog target = this.target;
        if (target != null) {
            // Clearing target first makes any later unbind fall through to the exception.
            this.target = null;
            target.vpVipTips = null;
            target.rbWx = null;
            target.rbZfb = null;
            target.rg = null;
            target.llPay = null;
            target.btnGetVip = null;
            target.rlProduct = null;
            this.view7f0900a1.setOnClickListener(null);
            this.view7f0900a1 = null;
            this.view7f09009a.setOnClickListener(null);
            this.view7f09009a = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
