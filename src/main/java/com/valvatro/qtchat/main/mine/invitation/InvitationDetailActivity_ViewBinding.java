/*
 * Binds InvitationDetailActivity's annotated fields to views in its layout and wires the copy,
 * share and withdraw views to its onClick handler. The constructor looks up each view by id and
 * fails with the field name in the message if a required view is missing or has the wrong type.
 * unbind reverses this, clearing every field and listener so the activity's views are no longer
 * referenced.
 */
package com.valvatro.qtchat.main.mine.invitation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvatro.qtchat.R;

public class InvitationDetailActivity_ViewBinding implements Unbinder {
  private InvitationDetailActivity target;

  private View view7f090478;

  private View view7f0900b6;

  private View view7f0900bf;

  @UiThread
  public InvitationDetailActivity_ViewBinding(InvitationDetailActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationDetailActivity_ViewBinding(final InvitationDetailActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields are looked up and cast in one step. Views with click handlers are found first
    // and cast separately, so the same View can also get a listener.
    target.rlInvitationCode = Utils.findRequiredViewAsType(source, R.id.rl_invitation_code, "field 'rlInvitationCode'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onClick'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    // Kept so unbind can detach the click listener later.
    view7f090478 = view;
    // The debouncing listener forwards clicks to the shared onClick, which tells the three views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClick'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", TextView.class);
    view7f0900b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvInviteCount = Utils.findRequiredViewAsType(source, R.id.tv_invite_count, "field 'tvInviteCount'", TextView.class);
    target.tvInviteReward = Utils.findRequiredViewAsType(source, R.id.tv_invite_reward, "field 'tvInviteReward'", TextView.class);
    target.tvFreezeBalance = Utils.findRequiredViewAsType(source, R.id.tv_freeze_balance, "field 'tvFreezeBalance'", TextView.class);
    target.tv_balance_audit = Utils.findRequiredViewAsType(source, R.id.tv_balance_audit, "field 'tv_balance_audit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_withdrawal, "field 'btnWithdrawal' and method 'onClick'");
    target.btnWithdrawal = Utils.castView(view, R.id.btn_withdrawal, "field 'btnWithdrawal'", TextView.class);
    view7f0900bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlInvitationRecord = Utils.findRequiredViewAsType(source, R.id.rl_invitation_record, "field 'rlInvitationRecord'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationDetailActivity target = this.target;
    // A second unbind call fails fast instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlInvitationCode = null;
    target.tvCopy = null;
    target.btnShare = null;
    target.tvInviteCount = null;
    target.tvInviteReward = null;
    target.tvFreezeBalance = null;
    target.tv_balance_audit = null;
    target.btnWithdrawal = null;
    target.rlInvitationRecord = null;
    target.refresh = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the released activity.
    view7f090478.setOnClickListener(null);
    view7f090478 = null;
    view7f0900b6.setOnClickListener(null);
    view7f0900b6 = null;
    view7f0900bf.setOnClickListener(null);
    view7f0900bf = null;
  }
}
