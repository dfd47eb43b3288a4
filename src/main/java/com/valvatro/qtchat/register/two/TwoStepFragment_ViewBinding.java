package com.valvatro.qtchat.register.two;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvatro.base.widget.MatchHeightListView;
import com.valvatro.qtchat.R;

/**
 * Binds TwoStepFragment's fields to views in the layout and routes btn_next clicks to onClick.
 * unbind clears both.
 */
public class TwoStepFragment_ViewBinding implements Unbinder {
  private TwoStepFragment target;

  private View btnNextView;

  public TwoStepFragment_ViewBinding(final TwoStepFragment target, View source) {
    this.target = target;

    View view;
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", MatchHeightListView.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", MatchHeightListView.class);
    // The button view is kept in btnNextView so that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    btnNextView = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, which keeps
    // onClick from posting the same step message twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    TwoStepFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl1 = null;
    target.rl2 = null;
    target.btnNext = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
