/*
 * Binds the panel_text_selector layout, a FrameLayout root with a close button and a RecyclerView.
 * bind looks both up under the root, close button first, and either returns a binding with both
 * set or throws naming the missing id.
 */
package com.valvatro.qtchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvatro.qtchat.R;

public final class PanelTextSelectorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final RecyclerView recyclerText;

  private PanelTextSelectorBinding(@NonNull FrameLayout rootView, @NonNull ImageButton closeBtn,
      @NonNull RecyclerView recyclerText) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.recyclerText = recyclerText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelTextSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelTextSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.panel_text_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Callers that already hold an inflated panel can call bind directly instead.
    return bind(root);
  }

  @NonNull
  public static PanelTextSelectorBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.close_btn;
      ImageButton closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      // Reached only once close_btn was found; id is reassigned here, so a failure from now on
      // reports recycler_text instead.
      id = R.id.recycler_text;
      RecyclerView recyclerText = rootView.findViewById(id);
      if (recyclerText == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a FrameLayout; any other root type
      // throws ClassCastException here.
      return new PanelTextSelectorBinding((FrameLayout) rootView, closeBtn, recyclerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
