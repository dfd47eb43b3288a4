/*
 * Binds PersonMoreBottomDialog's btnShowIndex field and its four buttons to views under a root,
 * routing each click to the dialog's onClick through a debouncing listener, and undoes all of it
 * in unbind. btn_show_index is both a field and a click source, so it is found once and then cast
 * to TextView.
 */
package com.valvatro.qtchat.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvatro.qtchat.R;

public class PersonMoreBottomDialog_ViewBinding implements Unbinder {
  private PersonMoreBottomDialog target;

  private View btnShowIndexView;

  private View btnBlockView;

  private View btnReportView;

  private View btnCancelView;

  public PersonMoreBottomDialog_ViewBinding(PersonMoreBottomDialog target) {
    // Uses the window's decor view as the root, which holds these ids only after the dialog's
    // content is set.
    this(target, target.getWindow().getDecorView());
  }

  public PersonMoreBottomDialog_ViewBinding(final PersonMoreBottomDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_show_index, "field 'btnShowIndex' and method 'onClick'");
    // castView throws with the field description if the view found is not a TextView.
    target.btnShowIndex = Utils.castView(view, R.id.btn_show_index, "field 'btnShowIndex'", TextView.class);
    btnShowIndexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Throws with the quoted description if btn_block is not in the tree under source; the report
    // and cancel lookups below behave the same way.
    view = Utils.findRequiredView(source, R.id.btn_block, "method 'onClick'");
    btnBlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_report, "method 'onClick'");
    btnReportView = view;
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
    PersonMoreBottomDialog target = this.target;
    // A second unbind throws. The local copy lets this.target be cleared first while the dialog's
    // field is still nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnShowIndex = null;

    // Removing the listeners drops the views' references to the dialog, so the views do not keep
    // it alive.
    btnShowIndexView.setOnClickListener(null);
    btnShowIndexView = null;
    btnBlockView.setOnClickListener(null);
    btnBlockView = null;
    btnReportView.setOnClickListener(null);
    btnReportView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
