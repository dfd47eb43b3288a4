/*
 * Binds frame_list_view, a FrameLayout root whose tree holds a horizontal scroll view, a
 * RecyclerView and supporting views. bind looks up the four ID-bearing children in order and
 * aborts with a NullPointerException on the first missing one. The scroll view's parent field is
 * not looked up but taken from the root, so it can never be reported missing. Both inflate
 * overloads route through bind.
 */
package com.valvatro.qtchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvatro.qtchat.R;
import com.valvatro.qtchat.video.widget.ObservableHorizontalScrollView;

public final class FrameListViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView middleLineImage;

  @NonNull
  public final RecyclerView recyclerFrameList;

  @NonNull
  public final RelativeLayout recyclerParent;

  @NonNull
  public final ObservableHorizontalScrollView scrollView;

  /**
   * Refers to the same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final FrameLayout scrollViewParent;

  private FrameListViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView middleLineImage,
      @NonNull RecyclerView recyclerFrameList, @NonNull RelativeLayout recyclerParent,
      @NonNull ObservableHorizontalScrollView scrollView,
      @NonNull FrameLayout scrollViewParent) {
    this.rootView = rootView;
    this.middleLineImage = middleLineImage;
    this.recyclerFrameList = recyclerFrameList;
    this.recyclerParent = recyclerParent;
    this.scrollView = scrollView;
    this.scrollViewParent = scrollViewParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the inflater uses it to create the root's layout params; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.frame_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameListViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.middle_line_image;
      ImageView middleLineImage = rootView.findViewById(id);
      if (middleLineImage == null) {
        break missingId;
      }

      id = R.id.recycler_frame_list;
      RecyclerView recyclerFrameList = rootView.findViewById(id);
      if (recyclerFrameList == null) {
        break missingId;
      }

      id = R.id.recycler_parent;
      RelativeLayout recyclerParent = rootView.findViewById(id);
      if (recyclerParent == null) {
        break missingId;
      }

      // scroll_view is the last lookup that can fail; once it succeeds, the binding is built
      // without further checks.
      id = R.id.scroll_view;
      ObservableHorizontalScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // The root layout itself is the scroll view's parent.
      FrameLayout scrollViewParent = (FrameLayout) rootView;

      // rootView is cast to FrameLayout twice, once for scrollViewParent above and once here; if
      // the root is not a FrameLayout, the earlier cast already throws ClassCastException before
      // this line runs.
      return new FrameListViewBinding((FrameLayout) rootView, middleLineImage, recyclerFrameList,
          recyclerParent, scrollView, scrollViewParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
