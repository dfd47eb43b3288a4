/*
 * Looks up the three views VerifyCodeActivity uses and assigns them to its fields, then sets those
 * fields back to null on unbind.
 */
package com.valvatro.qtchat.login.phone;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatro.base.widget.TimeButton;
import com.valvatro.base.widget.VerifyCodeView;
import com.valvatro.qtchat.R;

public class VerifyCodeActivity_ViewBinding implements Unbinder {
  private VerifyCodeActivity target;

  public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target) {
    // Uses the window decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view has another
    // type.
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", VerifyCodeView.class);
    target.btnGetVerify = Utils.findRequiredViewAsType(source, R.id.btn_get_verify, "field 'btnGetVerify'", TimeButton.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
  }

  @Override
  public void unbind() {
    VerifyCodeActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editCode = null;
    target.btnGetVerify = null;
    target.t2 = null;
  }
}
