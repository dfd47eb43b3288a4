/*
 * Connects MineFragment's annotated fields and click handler to the views of its root layout. The
 * constructor looks up each id in source, writes the result straight into the fragment's
 * package-visible fields, and gives each of the eleven clickable views a debouncing listener that
 * forwards to onViewClicked. The binding keeps its own reference to the fragment and to every
 * clickable view, because unbind needs them to detach the listeners and clear the fields. unbind
 * may run only once.
 */
package com.valvatro.qtchat.main.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvatro.qtchat.R;

/**
 * <p>Description  : MineFragment_ViewBinding.</p>
 */
public class MineFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a null value is how a second unbind is detected.
     */
    private MineFragment target;
    /**
     * Each clickable view is held here only so unbind can remove its listener, since the fragment
     * has no field for these views.
     */
    private View clUserInfoView;
    private View ivJoinVipView;
    private View llFansView;
    private View llSettingView;
    private View llInviteFriendView;
    private View llCustomerServiceView;
    private View llComplaintsSuggestionView;
    private View llVisitorView;
    private View llFavoriteView;
    private View llEachView;
    private View llCertificationEnterView;

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if the layout lacks the id or the view has
        // another type; the quoted text names the field in that error.
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivReal = Utils.findRequiredViewAsType(source, R.id.iv_real, "field 'ivReal'", ImageView.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
        target.tvVisitorsCount = Utils.findRequiredViewAsType(source, R.id.tv_visitors_count, "field 'tvVisitorsCount'", TextView.class);
        target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
        target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
        target.tvLikeTogetherCount = Utils.findRequiredViewAsType(source, R.id.tv_like_together_count, "field 'tvLikeTogetherCount'", TextView.class);
        target.btnVip = Utils.findRequiredViewAsType(source, R.id.btn_vip, "field 'btnVip'", TextView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
        // One local is reused for each clickable view in turn, while the per-view fields keep each
        // reference after it moves on.
        View view;
        // This view is required: a layout without cl_user_info makes binding fail, and the error
        // names onViewClicked.
        view = Utils.findRequiredView(source, R.id.cl_user_info, "method 'onViewClicked'");
        clUserInfoView = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // pending, then calls doClick. Every listener here passes the clicked view on, so
        // onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_join_vip, "method 'onViewClicked'");
        ivJoinVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The listeners are attached in a different order from the annotation's id list, and this
        // has no effect because each id gets its own listener.
        view = Utils.findRequiredView(source, R.id.ll_certification_enter, "method 'onViewClicked'");
        llCertificationEnterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_complaints_suggestion, "method 'onViewClicked'");
        llComplaintsSuggestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_customer_service, "method 'onViewClicked'");
        llCustomerServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
        llSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_visitor, "method 'onViewClicked'");
        llVisitorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onViewClicked'");
        llFansView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_favorite, "method 'onViewClicked'");
        llFavoriteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_each, "method 'onViewClicked'");
        llEachView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_invite_friend, "method 'onViewClicked'");
        llInviteFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // A second unbind throws here instead of running on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding lets go of the fragment before resetting its fields.
        this.target = null;

        // From here on the fragment's view fields are null, so its methods that use them must not
        // run after unbind.
        target.iv = null;
        target.ivSex = null;
        target.tvName = null;
        target.ivReal = null;
        target.ivVip = null;
        target.tvSignature = null;
        target.tvVisitorsCount = null;
        target.tvFansCount = null;
        target.tvLikeCount = null;
        target.tvLikeTogetherCount = null;
        target.btnVip = null;
        target.refresh = null;

        // Each listener is removed before the reference is dropped, so the views no longer hold a
        // listener that calls into the fragment.
        clUserInfoView.setOnClickListener(null);
        clUserInfoView = null;
        ivJoinVipView.setOnClickListener(null);
        ivJoinVipView = null;
        llCertificationEnterView.setOnClickListener(null);
        llCertificationEnterView = null;
        llComplaintsSuggestionView.setOnClickListener(null);
        llComplaintsSuggestionView = null;
        llCustomerServiceView.setOnClickListener(null);
        llCustomerServiceView = null;
        llSettingView.setOnClickListener(null);
        llSettingView = null;
        llVisitorView.setOnClickListener(null);
        llVisitorView = null;
        llFansView.setOnClickListener(null);
        llFansView = null;
        llFavoriteView.setOnClickListener(null);
        llFavoriteView = null;
        llEachView.setOnClickListener(null);
        llEachView = null;
        llInviteFriendView.setOnClickListener(null);
        llInviteFriendView = null;
    }
}
