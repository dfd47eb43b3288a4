/*
 * Connects AboutActivity's version label and version-check row to its fields, sends clicks on the
 * row to onClick, and undoes all of this in unbind.
 */
package com.valvatro.qtchat.main.mine.setting.about;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvatro.qtchat.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View versionCheckView;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    // findRequiredView throws if the layout has no view with this id, so a missing row fails at
    // bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.version_check, "field 'versionCheck' and method 'onClick'");
    target.versionCheck = Utils.castView(view, R.id.version_check, "field 'versionCheck'", ConstraintLayout.class);
    // The view is kept so unbind can remove its click listener.
    versionCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAppVersion = null;
    target.versionCheck = null;

    versionCheckView.setOnClickListener(null);
    versionCheckView = null;
  }
}
