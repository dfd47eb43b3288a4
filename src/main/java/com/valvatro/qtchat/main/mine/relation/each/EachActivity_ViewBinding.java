/*
 * Binds the three views EachActivity marks with @BindView by finding them under the given view,
 * failing if any required view is missing or of the wrong type. unbind nulls those fields and the
 * stored target, and a second unbind throws IllegalStateException.
 */
package com.valvatro.qtchat.main.mine.relation.each;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatro.qtchat.R;

public class EachActivity_ViewBinding implements Unbinder {

    private EachActivity target;

    public EachActivity_ViewBinding(EachActivity target) {
        // The one-argument form searches the activity's whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public EachActivity_ViewBinding(EachActivity target, View source) {
        this.target = target;

        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.btnReleaseLock = Utils.findRequiredViewAsType(source, R.id.btn_release_lock, "field 'btnReleaseLock'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        EachActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any later unbind call throw.
        this.target = null;

        target.rl = null;
        target.refreshLayout = null;
        target.btnReleaseLock = null;
    }
}
