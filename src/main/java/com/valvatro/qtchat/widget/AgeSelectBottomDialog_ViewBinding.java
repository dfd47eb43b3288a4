/*
 * Wires AgeSelectBottomDialog's numberPicker field and its two buttons to the views under a given
 * root, and undoes that in unbind. Each button gets a debouncing listener that forwards the
 * clicked view to the dialog's onClick, so quick repeat taps do not reach it twice.
 */
package com.valvatro.qtchat.widget;

import android.view.View;
import android.widget.NumberPicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvatro.qtchat.R;

public class AgeSelectBottomDialog_ViewBinding implements Unbinder {
  private AgeSelectBottomDialog target;

  private View btnSureView;

  private View btnCancelView;

  public AgeSelectBottomDialog_ViewBinding(AgeSelectBottomDialog target) {
    // Uses the window's decor view as the root; the dialog itself binds with its freshly inflated
    // layout instead.
    this(target, target.getWindow().getDecorView());
  }

  public AgeSelectBottomDialog_ViewBinding(final AgeSelectBottomDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is absent under source or
    // the view is not a NumberPicker.
    target.numberPicker = Utils.findRequiredViewAsType(source, R.id.number_picker, "field 'numberPicker'", NumberPicker.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    btnSureView = view;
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
    AgeSelectBottomDialog target = this.target;
    // A second unbind throws. The target is copied to a local so that this.target can be cleared
    // first while the dialog's field is still nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberPicker = null;

    // Removing the listeners drops the buttons' references back to the dialog.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
