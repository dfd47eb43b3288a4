/*
 * Connects NotificationFragment's @BindView fields and @OnClick method to a layout. The
 * constructor finds each view by id under source, casts it and stores it in the fragment. It then
 * hangs debounced click listeners on the four row containers, and all of them call onViewClicked.
 * unbind undoes this by clearing the fragment's fields and the listeners, and it may run only once
 * per binding.
 */
package com.valvatro.qtchat.main.chat.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvatro.qtchat.R;

public class NotificationFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private NotificationFragment target;

    /**
     * Row views kept only so that unbind can remove their click listeners.
     */
    private View viewLikeNotification;
    private View viewSystemNotification;
    private View viewDynamicNotification;
    private View viewCommentNotification;

    public NotificationFragment_ViewBinding(final NotificationFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field if the id is absent from
        // source, so a layout missing any of these views fails at bind time rather than later.
        target.tvSystemContent = Utils.findRequiredViewAsType(source, R.id.tv_system_content, "field 'tvSystemContent'", TextView.class);
        target.tvSystemTime = Utils.findRequiredViewAsType(source, R.id.tv_system_time, "field 'tvSystemTime'", TextView.class);
        target.dctLike = Utils.findRequiredViewAsType(source, R.id.dct_like, "field 'dctLike'", ImageView.class);
        target.tvLikeContent = Utils.findRequiredViewAsType(source, R.id.tv_like_content, "field 'tvLikeContent'", TextView.class);
        target.tvLikeTime = Utils.findRequiredViewAsType(source, R.id.tv_like_time, "field 'tvLikeTime'", TextView.class);
        target.tvDynamicContent = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_content, "field 'tvDynamicContent'", TextView.class);
        target.tvDynamicTime = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_time, "field 'tvDynamicTime'", TextView.class);
        target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
        target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
        // One lookup serves both the clLike field and the click handler, so the description names
        // both.
        view = Utils.findRequiredView(source, R.id.cl_like_notification, "field 'clLike' and method 'onViewClicked'");
        target.clLike = Utils.castView(view, R.id.cl_like_notification, "field 'clLike'", ConstraintLayout.class);
        viewLikeNotification = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession after one is
        // accepted, so a fast double tap opens the screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The other three rows are click targets only, with no fragment field, so their views are
        // kept just in the private fields above.
        view = Utils.findRequiredView(source, R.id.cl_system_notification, "method 'onViewClicked'");
        viewSystemNotification = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_dynamic_notification, "method 'onViewClicked'");
        viewDynamicNotification = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_comment_notification, "method 'onViewClicked'");
        viewCommentNotification = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local first, so the null check and the clearing use the same
        // reference.
        NotificationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's view fields stops it from holding on to the layout after unbind.
        target.tvSystemContent = null;
        target.tvSystemTime = null;
        target.dctLike = null;
        target.tvLikeContent = null;
        target.tvLikeTime = null;
        target.tvDynamicContent = null;
        target.tvDynamicTime = null;
        target.tvCommentContent = null;
        target.tvCommentTime = null;
        target.clLike = null;

        // Listeners are removed before the references are dropped; otherwise a click after unbind
        // would call onViewClicked on a fragment whose fields are cleared.
        viewLikeNotification.setOnClickListener(null);
        viewLikeNotification = null;
        viewSystemNotification.setOnClickListener(null);
        viewSystemNotification = null;
        viewDynamicNotification.setOnClickListener(null);
        viewDynamicNotification = null;
        viewCommentNotification.setOnClickListener(null);
        viewCommentNotification = null;
    }
}
