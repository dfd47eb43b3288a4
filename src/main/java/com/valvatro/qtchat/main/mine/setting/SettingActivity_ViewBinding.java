/*
 * Connects the nine settings entries in SettingActivity's view tree to its onClick(View), and
 * undoes that on unbind. The constructor finds each id as a required view, stores it in a field
 * and attaches a debouncing listener that forwards the clicked view to the activity. unbind clears
 * the target, then each listener and field, and may run only once per instance.
 */
package com.valvatro.qtchat.main.mine.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvatro.qtchat.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can tell whether bindings were already cleared; null means they were.
   */
  private SettingActivity target;

  private View accountManger;

  private View accountSafety;

  private View privacySetting;

  private View messageNotification;

  private View platformAgreement;

  private View blackList;

  private View aboutUs;

  private View clearCache;

  private View btnLogout;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // The window's decor view is the search root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the text names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.account_manger, "method 'onClick'");
    accountManger = view;
    // The debouncing listener drops a second click that lands before the first has been handled,
    // so a double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the activity's switch on its id picks the action.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_safety, "method 'onClick'");
    accountSafety = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_setting, "method 'onClick'");
    privacySetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_notification, "method 'onClick'");
    messageNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.platform_agreement, "method 'onClick'");
    platformAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.black_list, "method 'onClick'");
    blackList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us, "method 'onClick'");
    aboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache, "method 'onClick'");
    clearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
    btnLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here instead of dereferencing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous classes that hold the activity, so views that
    // outlive it no longer keep it reachable.
    accountManger.setOnClickListener(null);
    accountManger = null;
    accountSafety.setOnClickListener(null);
    accountSafety = null;
    privacySetting.setOnClickListener(null);
    privacySetting = null;
    messageNotification.setOnClickListener(null);
    messageNotification = null;
    platformAgreement.setOnClickListener(null);
    platformAgreement = null;
    blackList.setOnClickListener(null);
    blackList = null;
    aboutUs.setOnClickListener(null);
    aboutUs = null;
    clearCache.setOnClickListener(null);
    clearCache = null;
    btnLogout.setOnClickListener(null);
    btnLogout = null;
  }
}
