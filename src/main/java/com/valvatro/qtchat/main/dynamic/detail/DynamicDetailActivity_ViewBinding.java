/*
 * Binds the detail screen's views into DynamicDetailActivity's fields and routes five clickable
 * views to its onClick, then undoes all of it in unbind. The constructor looks up each id under a
 * root view and stores the typed result in the matching target field. For clickable ids it also
 * keeps the raw view in a private field, so unbind can later detach the listener. Binding must
 * happen once, after the layout is in place. unbind may run only once; it clears fields and
 * listeners so that neither keeps the views reachable.
 */
package com.valvatro.qtchat.main.dynamic.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvatro.base.widget.DrawableTextView;
import com.valvatro.qtchat.R;
import com.google.android.material.imageview.ShapeableImageView;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign of a second call.
   */
  private DynamicDetailActivity target;

  /**
   * Clickable views are kept apart from the target's fields because btn_send has no field at all,
   * and unbind still needs every such view to remove its listener.
   */
  private View ivView;

  private View btnFocusView;

  private View tvLikeView;

  private View tvCommentView;

  private View btnSendView;

  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
    // Searches the whole window's decor view, so it finds the ids only once setContentView has put
    // the layout into the window.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description when the id is absent,
    // and castView throws if the view is not an ImageView. A layout that lacks or retypes any of
    // these ids therefore fails at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.iv, "field 'iv' and method 'onClick'");
    target.iv = Utils.castView(view, R.id.iv, "field 'iv'", ImageView.class);
    ivView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one is
    // handled, so a fast double tap calls onClick once. Every clickable here shares the same
    // onClick, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.ivReal = Utils.findRequiredViewAsType(source, R.id.iv_real, "field 'ivReal'", ImageView.class);
    target.tvSexAgeProfessionHeight = Utils.findRequiredViewAsType(source, R.id.tv_sex_age_profession_height, "field 'tvSexAgeProfessionHeight'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_focus, "field 'btnFocus' and method 'onClick'");
    target.btnFocus = Utils.castView(view, R.id.btn_focus, "field 'btnFocus'", TextView.class);
    btnFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.photos = Utils.findRequiredViewAsType(source, R.id.photos, "field 'photos'", RecyclerView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'tvLike' and method 'onClick'");
    target.tvLike = Utils.castView(view, R.id.tv_like, "field 'tvLike'", DrawableTextView.class);
    tvLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", DrawableTextView.class);
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", RecyclerView.class);
    target.etBottom = Utils.findRequiredViewAsType(source, R.id.et_bottom, "field 'etBottom'", EditText.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", DrawableTextView.class);
    target.vpFaces = Utils.findRequiredViewAsType(source, R.id.vp_faces, "field 'vpFaces'", RecyclerView.class);
    target.btnFace = Utils.findRequiredViewAsType(source, R.id.btn_face, "field 'btnFace'", ImageButton.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.ivSingle = Utils.findRequiredViewAsType(source, R.id.iv_single, "field 'ivSingle'", ShapeableImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ShapeableImageView.class);
    target.clVideo = Utils.findRequiredViewAsType(source, R.id.cl_video, "field 'clVideo'", ConstraintLayout.class);
    // btn_send is bound only for its click; the view is kept solely so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicDetailActivity target = this.target;
    // Nulling target before clearing means a second unbind call throws here instead of touching
    // fields that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvName = null;
    target.ivVip = null;
    target.ivReal = null;
    target.tvSexAgeProfessionHeight = null;
    target.btnFocus = null;
    target.tvContent = null;
    target.photos = null;
    target.tvBottom = null;
    target.tvLike = null;
    target.tvComment = null;
    target.rlList = null;
    target.etBottom = null;
    target.tvDistance = null;
    target.vpFaces = null;
    target.btnFace = null;
    target.tvCount = null;
    target.ivSingle = null;
    target.ivVideo = null;
    target.clVideo = null;

    // Each anonymous listener captures the activity, so a view that outlives it would otherwise
    // keep the activity reachable through its listener.
    ivView.setOnClickListener(null);
    ivView = null;
    btnFocusView.setOnClickListener(null);
    btnFocusView = null;
    tvLikeView.setOnClickListener(null);
    tvLikeView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
