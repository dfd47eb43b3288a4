/*
 * Wires PhoneLoginActivity's layout views into its fields and routes both clickable views to its
 * onViewClicked. The constructor looks up each view by id and casts it where a field needs a
 * specific type. It also keeps the two clickable views so that unbind can detach their listeners.
 * unbind clears everything and may run only once per binding.
 */
package com.valvatro.qtchat.login.phone;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvatro.base.widget.LineEditText;
import com.valvatro.qtchat.R;

public class PhoneLoginActivity_ViewBinding implements Unbinder {
  private PhoneLoginActivity target;

  private View btnGetVerifyCodeView;

  private View tvChangeAccountLoginView;

  public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type; the description string names the field in that error.
    target.etInvitedCode = Utils.findRequiredViewAsType(source, R.id.et_invited_code, "field 'etInvitedCode'", LineEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", LineEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_verify_code, "field 'btnGetVerifyCode' and method 'onViewClicked'");
    target.btnGetVerifyCode = Utils.castView(view, R.id.btn_get_verify_code, "field 'btnGetVerifyCode'", TextView.class);
    btnGetVerifyCodeView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before forwarding a click to the
    // activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkboxLogin = Utils.findRequiredViewAsType(source, R.id.checkbox_login, "field 'checkboxLogin'", CheckBox.class);
    // This view has a click handler but no field, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.tv_change_account_login, "method 'onViewClicked'");
    tvChangeAccountLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneLoginActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInvitedCode = null;
    target.etPhone = null;
    target.btnGetVerifyCode = null;
    target.checkboxLogin = null;

    // Removing the listeners stops the views from holding a reference back to the activity.
    btnGetVerifyCodeView.setOnClickListener(null);
    btnGetVerifyCodeView = null;
    tvChangeAccountLoginView.setOnClickListener(null);
    tvChangeAccountLoginView = null;
  }
}
