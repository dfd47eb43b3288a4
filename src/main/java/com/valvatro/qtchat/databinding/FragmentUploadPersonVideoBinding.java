/*
 * Resolves the four ID-bearing child views of fragment_upload_person_video, including a GL preview
 * surface and an overlay view, under a ConstraintLayout root. inflate creates the tree and
 * delegates to bind, which requires every child to be present and fails fast with a
 * NullPointerException naming the first absent one. The fields are final and set once in the
 * private constructor, so a binding always reflects the tree it was built from.
 */
package com.valvatro.qtchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvatro.base.widget.FrameLayoutWithHole;
import com.valvatro.base.widget.SquareGLSurfaceView;
import com.valvatro.qtchat.R;

public final class FragmentUploadPersonVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnUpload;

  @NonNull
  public final FrameLayoutWithHole hole;

  @NonNull
  public final SquareGLSurfaceView preview;

  @NonNull
  public final TextView tvTips;

  private FragmentUploadPersonVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnUpload, @NonNull FrameLayoutWithHole hole,
      @NonNull SquareGLSurfaceView preview, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnUpload = btnUpload;
    this.hole = hole;
    this.preview = preview;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadPersonVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadPersonVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_upload_person_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadPersonVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the remaining lookups and the constructor call, leaving id on the failed
    // lookup; if preview is missing, tv_tips is never searched and the message names preview.
    missingId: {
      id = R.id.btn_upload;
      TextView btnUpload = rootView.findViewById(id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.hole;
      FrameLayoutWithHole hole = rootView.findViewById(id);
      if (hole == null) {
        break missingId;
      }

      id = R.id.preview;
      SquareGLSurfaceView preview = rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      return new FragmentUploadPersonVideoBinding((ConstraintLayout) rootView, btnUpload, hole,
          preview, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
