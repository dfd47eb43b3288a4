/*
 * Binds RealPersonAuthActivity's two annotated view fields by looking up their ids, and clears
 * them again on unbind.
 */
package com.valvatro.qtchat.main.mine.certification.realperson;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatro.base.widget.DrawableTextView;
import com.valvatro.qtchat.R;

public class RealPersonAuthActivity_ViewBinding implements Unbinder {
  private RealPersonAuthActivity target;

  @UiThread
  public RealPersonAuthActivity_ViewBinding(RealPersonAuthActivity target) {
    // Without a source view, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealPersonAuthActivity_ViewBinding(RealPersonAuthActivity target, View source) {
    this.target = target;

    target.dtStatus = Utils.findRequiredViewAsType(source, R.id.dt_status, "field 'dtStatus'", DrawableTextView.class);
    target.btnAuth = Utils.findRequiredViewAsType(source, R.id.btn_auth, "field 'btnAuth'", TextView.class);
  }

  @Override
  public void unbind() {
    RealPersonAuthActivity target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dtStatus = null;
    target.btnAuth = null;
  }
}
