/*
 * Connects AccountSafetyActivity's destroy_account view to its onClick method and removes that
 * listener in unbind.
 */
package com.valvatro.qtchat.main.mine.setting.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvatro.qtchat.R;

public class AccountSafetyActivity_ViewBinding implements Unbinder {
  private AccountSafetyActivity target;

  private View destroyAccountView;

  public AccountSafetyActivity_ViewBinding(AccountSafetyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountSafetyActivity_ViewBinding(final AccountSafetyActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no destroy_account view, so the failure shows at bind time.
    view = Utils.findRequiredView(source, R.id.destroy_account, "method 'onClick'");
    // The view is kept only so unbind can clear its click listener.
    destroyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    AccountSafetyActivity target = this.target;
    // Calling unbind twice throws rather than silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    destroyAccountView.setOnClickListener(null);
    destroyAccountView = null;
  }
}
