/*
 * Connects the agreement screen's five tappable rows to its onClick method and later releases
 * them. The one-argument constructor searches from the window's decor view. The two-argument
 * constructor looks up each row by id, keeps it in a field, and installs a debouncing listener
 * that forwards the tapped view to target.onClick, which then picks the agreement by view id.
 * unbind is meant to run once, after construction.
 */
package com.valvatro.qtchat.main.mine.setting.agreement;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvatro.qtchat.R;

public class PlatformAgreementActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks this binding as spent so that a second unbind is rejected.
   */
  private PlatformAgreementActivity target;

  private View personAgreementView;

  private View personPrivacyView;
  private View personPrivacyThreeView;
  private View communityView;
  private View dynamicAgreementView;

  @UiThread
  public PlatformAgreementActivity_ViewBinding(PlatformAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformAgreementActivity_ViewBinding(final PlatformAgreementActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, naming the onClick method in
    // its message, so all five rows must exist in the layout.
    view = Utils.findRequiredView(source, R.id.person_agreement, "method 'onClick'");
    personAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_privacy, "method 'onClick'");
    personPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_privacy_three, "method 'onClick'");
    personPrivacyThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.community, "method 'onClick'");
    communityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dynamic_agreement, "method 'onClick'");
    dynamicAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call fails here, before it can touch views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reach it once unbound.
    personAgreementView.setOnClickListener(null);
    personAgreementView = null;
    personPrivacyView.setOnClickListener(null);
    personPrivacyView = null;

    personPrivacyThreeView.setOnClickListener(null);
    personPrivacyThreeView = null;
    communityView.setOnClickListener(null);
    communityView = null;
    dynamicAgreementView.setOnClickListener(null);
    dynamicAgreementView = null;
  }
}
