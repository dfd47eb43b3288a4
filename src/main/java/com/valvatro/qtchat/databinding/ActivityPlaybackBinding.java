/*
 * Wraps the activity_playback layout so callers reach its back and upload buttons, progress bar
 * and video SurfaceView as typed fields. The inflate overloads build the view tree and pass it to
 * bind, and bind can also be called alone on a tree that already exists. bind either fills every
 * field or throws, naming the first view it could not find.
 */
package com.valvatro.qtchat.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvatro.qtchat.R;

public final class ActivityPlaybackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button back;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button uploadBtn;

  @NonNull
  public final SurfaceView video;

  private ActivityPlaybackBinding(@NonNull RelativeLayout rootView, @NonNull Button back,
      @NonNull ProgressBar progressBar, @NonNull Button uploadBtn, @NonNull SurfaceView video) {
    this.rootView = rootView;
    this.back = back;
    this.progressBar = progressBar;
    this.uploadBtn = uploadBtn;
    this.video = video;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The parent still supplies layout
    // params, but the inflater then returns the layout's own root instead of the parent, and bind
    // needs that root. Attaching is done by hand below, which relies on parent being non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaybackBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the ID just searched, so the
    // message after the block names that view.
    missingId: {
      id = R.id.back;
      Button back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.upload_btn;
      Button uploadBtn = rootView.findViewById(id);
      if (uploadBtn == null) {
        break missingId;
      }

      id = R.id.video;
      SurfaceView video = rootView.findViewById(id);
      if (video == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast means a root that is not a
      // RelativeLayout throws ClassCastException.
      return new ActivityPlaybackBinding((RelativeLayout) rootView, back, progressBar, uploadBtn,
          video);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
