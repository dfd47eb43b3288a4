/*
 * Binds frame_selector_view, a LinearLayout root with a body view and left and right handle
 * images. bind checks the three ID-bearing children in order and throws a NullPointerException
 * naming the first one missing. The group field needs no lookup because it is the root itself.
 * Both inflate overloads delegate to bind.
 */
package com.valvatro.qtchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvatro.qtchat.R;

public final class FrameSelectorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so callers get no subclass-specific methods without a cast.
   */
  @NonNull
  public final View handlerBody;

  /**
   * Same instance as rootView; this field and getRoot() always return one view.
   */
  @NonNull
  public final LinearLayout handlerGroup;

  @NonNull
  public final ImageView handlerLeft;

  @NonNull
  public final ImageView handlerRight;

  private FrameSelectorViewBinding(@NonNull LinearLayout rootView, @NonNull View handlerBody,
      @NonNull LinearLayout handlerGroup, @NonNull ImageView handlerLeft,
      @NonNull ImageView handlerRight) {
    this.rootView = rootView;
    this.handlerBody = handlerBody;
    this.handlerGroup = handlerGroup;
    this.handlerLeft = handlerLeft;
    this.handlerRight = handlerRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameSelectorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameSelectorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frame_selector_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameSelectorViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.handler_body;
      View handlerBody = rootView.findViewById(id);
      if (handlerBody == null) {
        break missingId;
      }

      // The root layout itself is the handler group.
      LinearLayout handlerGroup = (LinearLayout) rootView;

      // The handler_left and handler_right lookups run after the root cast above, so a root that
      // is not a LinearLayout throws ClassCastException before they are reached, while a missing
      // handler_body is still reported first.
      id = R.id.handler_left;
      ImageView handlerLeft = rootView.findViewById(id);
      if (handlerLeft == null) {
        break missingId;
      }

      id = R.id.handler_right;
      ImageView handlerRight = rootView.findViewById(id);
      if (handlerRight == null) {
        break missingId;
      }

      return new FrameSelectorViewBinding((LinearLayout) rootView, handlerBody, handlerGroup,
          handlerLeft, handlerRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
