/*
 * Binds item_card_like_me, whose root is a SwipeTouchLayout, to ten typed child fields covering
 * image views, a ConstraintLayout and several text views. inflate creates the tree and hands it to
 * bind, which resolves each child by ID in field order and constructs the binding only when all
 * are found. The first missing child stops the lookups and produces a NullPointerException naming
 * its resource, so a layout edit that drops or renames an ID fails here rather than where the
 * field is used.
 */
package com.valvatro.qtchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvatro.qtchat.R;
import com.lin.cardlib.SwipeTouchLayout;

public final class ItemCardLikeMeBinding implements ViewBinding {
  /**
   * Held as SwipeTouchLayout and returned by getRoot with that type, so callers can use that
   * class's methods without casting.
   */
  @NonNull
  private final SwipeTouchLayout rootView;

  @NonNull
  public final TextView btnChat;

  @NonNull
  public final ConstraintLayout clTopRight;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountTips;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSignature;

  private ItemCardLikeMeBinding(@NonNull SwipeTouchLayout rootView, @NonNull TextView btnChat,
      @NonNull ConstraintLayout clTopRight, @NonNull ImageView iv, @NonNull ImageView ivBottom,
      @NonNull ImageView ivTop, @NonNull TextView tvCount, @NonNull TextView tvCountTips,
      @NonNull TextView tvInfo, @NonNull TextView tvName, @NonNull TextView tvSignature) {
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.clTopRight = clTopRight;
    this.iv = iv;
    this.ivBottom = ivBottom;
    this.ivTop = ivTop;
    this.tvCount = tvCount;
    this.tvCountTips = tvCountTips;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvSignature = tvSignature;
  }

  @Override
  @NonNull
  public SwipeTouchLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardLikeMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardLikeMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.item_card_like_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardLikeMeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress: if tv_count_tips is absent, tv_count has already been
    // found, the lookups from tv_info onward are skipped, and the message after the block names
    // tv_count_tips.
    missingId: {
      id = R.id.btn_chat;
      TextView btnChat = rootView.findViewById(id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.cl_top_right;
      ConstraintLayout clTopRight = rootView.findViewById(id);
      if (clTopRight == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      ImageView ivBottom = rootView.findViewById(id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_count_tips;
      TextView tvCountTips = rootView.findViewById(id);
      if (tvCountTips == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = rootView.findViewById(id);
      if (tvSignature == null) {
        break missingId;
      }

      // The root cast happens only after all ten lookups succeed, so a missing child is reported
      // before a wrong root type could raise ClassCastException.
      return new ItemCardLikeMeBinding((SwipeTouchLayout) rootView, btnChat, clTopRight, iv, ivBottom,
          ivTop, tvCount, tvCountTips, tvInfo, tvName, tvSignature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
