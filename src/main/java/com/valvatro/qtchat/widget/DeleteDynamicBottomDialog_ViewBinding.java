/*
 * Binds DeleteDynamicBottomDialog's btn_delete to its onClick through a debouncing listener, and
 * removes that listener on unbind. No fields of the dialog are set, so unbind only clears its own
 * reference and the button's listener.
 */
package com.valvatro.qtchat.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvatro.qtchat.R;

public class DeleteDynamicBottomDialog_ViewBinding implements Unbinder {
  private DeleteDynamicBottomDialog target;

  private View btnDeleteView;

  public DeleteDynamicBottomDialog_ViewBinding(DeleteDynamicBottomDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeleteDynamicBottomDialog_ViewBinding(final DeleteDynamicBottomDialog target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if btn_delete is not in the tree under source.
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onClick'");
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
