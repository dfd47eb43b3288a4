/*
 * Wraps the item_conversation_head_photo layout, whose root is itself a ShapeableImageView, so the
 * root and the iv field point at one view. Both inflate overloads end in bind, which only checks
 * for null and casts, with no child lookups.
 */
package com.valvatro.qtchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvatro.qtchat.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemConversationHeadPhotoBinding implements ViewBinding {
  @NonNull
  private final ShapeableImageView rootView;

  @NonNull
  public final ShapeableImageView iv;

  private ItemConversationHeadPhotoBinding(@NonNull ShapeableImageView rootView,
      @NonNull ShapeableImageView iv) {
    this.rootView = rootView;
    this.iv = iv;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationHeadPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationHeadPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater read its layout params, while false defers attaching to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.item_conversation_head_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationHeadPhotoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ShapeableImageView iv = (ShapeableImageView) rootView;

    return new ItemConversationHeadPhotoBinding((ShapeableImageView) rootView, iv);
  }
}
