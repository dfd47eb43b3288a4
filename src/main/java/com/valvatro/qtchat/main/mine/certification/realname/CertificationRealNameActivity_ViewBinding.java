/*
 * Binds the name and ID fields and sends btn_verify clicks to the no-argument onClick. The button
 * has no field, so only its view is kept for unbind. The one-argument constructor uses the decor
 * view. unbind clears everything, and a second call throws IllegalStateException.
 */
package com.valvatro.qtchat.main.mine.certification.realname;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvatro.base.widget.LineEditText;
import com.valvatro.qtchat.R;

public class CertificationRealNameActivity_ViewBinding implements Unbinder {
  private CertificationRealNameActivity target;

  private View verifyClickView;

  public CertificationRealNameActivity_ViewBinding(CertificationRealNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CertificationRealNameActivity_ViewBinding(final CertificationRealNameActivity target,
      View source) {
    this.target = target;

    View view;
    // Looks up the view and checks its type in one step, failing with the field description if
    // either check fails.
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", LineEditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", LineEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_verify, "method 'onClick'");
    verifyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target's onClick takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CertificationRealNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRealName = null;
    target.etIdCard = null;

    verifyClickView.setOnClickListener(null);
    verifyClickView = null;
  }
}
