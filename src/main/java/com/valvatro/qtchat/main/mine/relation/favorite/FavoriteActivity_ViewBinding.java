/*
 * Binds three views by id into FavoriteActivity's fields and clears them again on unbind. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set. unbind nulls the same three fields and throws if it is called a second time.
 */
package com.valvatro.qtchat.main.mine.relation.favorite;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvatro.qtchat.R;

public class FavoriteActivity_ViewBinding implements Unbinder {
  private FavoriteActivity target;

  public FavoriteActivity_ViewBinding(FavoriteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FavoriteActivity_ViewBinding(FavoriteActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with this id is missing or has another type, so the
    // layout must hold all three views.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.btnReleaseLock = Utils.findRequiredViewAsType(source, R.id.btn_release_lock, "field 'btnReleaseLock'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FavoriteActivity target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws instead of
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl = null;
    target.refreshLayout = null;
    target.btnReleaseLock = null;
  }
}
