/*
 * Connects CertificationCenterActivity's two TextView fields to their layout views and sends
 * clicks on both to its single onClick(View). The one-argument constructor binds against the
 * window's decor view, so it must run after the content view is set. unbind nulls the fields and
 * detaches both listeners, and a second call throws IllegalStateException.
 */
package com.valvatro.qtchat.main.mine.certification;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvatro.qtchat.R;

public class CertificationCenterActivity_ViewBinding implements Unbinder {
  private CertificationCenterActivity target;

  private View realNameClickView;
  private View realPersonClickView;

  public CertificationCenterActivity_ViewBinding(CertificationCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CertificationCenterActivity_ViewBinding(final CertificationCenterActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with the given description if the id is missing; castView then checks the view is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.btn_real_name, "field 'btnRealName' and method 'onClick'");
    target.btnRealName = Utils.castView(view, R.id.btn_real_name, "field 'btnRealName'", TextView.class);
    // Kept only so unbind can remove the listener later.
    realNameClickView = view;
    // The debouncing listener drops rapid repeated taps, so a double tap does not open two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_real_person, "field 'btnRealPerson' and method 'onClick'");
    target.btnRealPerson = Utils.castView(view, R.id.btn_real_person, "field 'btnRealPerson'", TextView.class);
    realPersonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CertificationCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRealName = null;
    target.btnRealPerson = null;

    realNameClickView.setOnClickListener(null);
    realNameClickView = null;
    realPersonClickView.setOnClickListener(null);
    realPersonClickView = null;
  }
}
