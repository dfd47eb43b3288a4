/*
 * Connects the five clickable views of DestroyAccountBottomDialog (t1 to t4 and btn_cancel) to its
 * onClick, and disconnects them on unbind. Each view is found under the given root and kept in its
 * own field so unbind can reach it. Each also gets a debouncing listener that forwards the clicked
 * view to the dialog.
 */
package com.valvatro.qtchat.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvatro.qtchat.R;

public class DestroyAccountBottomDialog_ViewBinding implements Unbinder {
  private DestroyAccountBottomDialog target;

  private View t1View;

  private View t2View;

  private View t3View;

  private View t4View;

  private View btnCancelView;

  public DestroyAccountBottomDialog_ViewBinding(DestroyAccountBottomDialog target) {
    // The decor view holds these ids only once the dialog's content has been set.
    this(target, target.getWindow().getDecorView());
  }

  public DestroyAccountBottomDialog_ViewBinding(final DestroyAccountBottomDialog target,
      View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the id is not in the tree under source.
    view = Utils.findRequiredView(source, R.id.t1, "method 'onClick'");
    t1View = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a double tap
    // delivers only one reason.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.t2, "method 'onClick'");
    t2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.t3, "method 'onClick'");
    t3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.t4, "method 'onClick'");
    t4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against a second unbind. After this, clicks on the five views no longer reach the
    // dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    t1View.setOnClickListener(null);
    t1View = null;
    t2View.setOnClickListener(null);
    t2View = null;
    t3View.setOnClickListener(null);
    t3View = null;
    t4View.setOnClickListener(null);
    t4View = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
