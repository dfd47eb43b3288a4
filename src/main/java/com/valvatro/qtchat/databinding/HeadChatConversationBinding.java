/*
 * Gives typed access to the head_chat_conversation layout: a RelativeLayout root whose tree
 * includes a ConstraintLayout, a ShapeableImageView, two more ImageViews, a MatchHeightListView
 * and several text views. inflate creates the tree, optionally attaches it, and passes it to bind;
 * bind resolves all eight children by ID in a fixed order and builds the binding only if every one
 * is found. Any miss ends the lookups and throws a NullPointerException carrying the resource name
 * of the failed ID, so an incomplete layout fails at binding time instead of at first use.
 */
package com.valvatro.qtchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvatro.base.widget.DrawableTextView;
import com.valvatro.base.widget.MatchHeightListView;
import com.valvatro.qtchat.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class HeadChatConversationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final DrawableTextView dtAuthentication;

  @NonNull
  public final ShapeableImageView iv;

  @NonNull
  public final ImageView ivReal;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final MatchHeightListView rlPhotos;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final DrawableTextView tvSexAgeProfessionHeight;

  /**
   * Private, so instances come only from bind, which passes the constructor non-null views only.
   */
  private HeadChatConversationBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout cl,
      @NonNull DrawableTextView dtAuthentication, @NonNull ShapeableImageView iv,
      @NonNull ImageView ivReal, @NonNull ImageView ivVip, @NonNull MatchHeightListView rlPhotos,
      @NonNull TextView tvName, @NonNull DrawableTextView tvSexAgeProfessionHeight) {
    this.rootView = rootView;
    this.cl = cl;
    this.dtAuthentication = dtAuthentication;
    this.iv = iv;
    this.ivReal = ivReal;
    this.ivVip = ivVip;
    this.rlPhotos = rlPhotos;
    this.tvName = tvName;
    this.tvSexAgeProfessionHeight = tvSexAgeProfessionHeight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadChatConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadChatConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout params come from parent when it is non-null; through the one-argument
    // inflate it is null, and the root is left unattached.
    View root = inflater.inflate(R.layout.head_chat_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadChatConversationBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups, each followed by a break on null; id is set just before each so the code
    // after the block knows which failed: a layout lacking iv_vip reports iv_vip, and rl_photos,
    // tv_name and tv_sex_age_profession_height are never searched.
    missingId: {
      id = R.id.cl;
      ConstraintLayout cl = rootView.findViewById(id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.dt_authentication;
      DrawableTextView dtAuthentication = rootView.findViewById(id);
      if (dtAuthentication == null) {
        break missingId;
      }

      id = R.id.iv;
      ShapeableImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_real;
      ImageView ivReal = rootView.findViewById(id);
      if (ivReal == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.rl_photos;
      MatchHeightListView rlPhotos = rootView.findViewById(id);
      if (rlPhotos == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sex_age_profession_height;
      DrawableTextView tvSexAgeProfessionHeight = rootView.findViewById(id);
      if (tvSexAgeProfessionHeight == null) {
        break missingId;
      }

      return new HeadChatConversationBinding((RelativeLayout) rootView, cl, dtAuthentication, iv,
          ivReal, ivVip, rlPhotos, tvName, tvSexAgeProfessionHeight);
    }
    // Reached only through a break; a successful run returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
