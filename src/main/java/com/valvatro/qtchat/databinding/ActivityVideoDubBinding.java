/*
 * Binds the activity_video_dub layout, a LinearLayout root with ten required views. These are back
 * and save buttons, a title bar layout, a LinearLayout named btns, image views named concat,
 * delete and record, a SquareGLSurfaceView preview inside a SquareRelativeLayout slot, and a
 * SectionProgressBar. inflate builds the tree and passes it to bind, which can also be used on an
 * existing tree. bind resolves the IDs one by one in a fixed order. It builds the binding only if
 * none is missing, and otherwise throws with the name of the first absent ID.
 */
package com.valvatro.qtchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvatro.base.widget.SectionProgressBar;
import com.valvatro.base.widget.SquareGLSurfaceView;
import com.valvatro.base.widget.SquareRelativeLayout;
import com.valvatro.qtchat.R;

public final class ActivityVideoDubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final LinearLayout btns;

  @NonNull
  public final ImageView concat;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final SquareGLSurfaceView preview;

  @NonNull
  public final SquareRelativeLayout previewWrapper;

  @NonNull
  public final ImageView record;

  @NonNull
  public final SectionProgressBar recordProgressbar;

  @NonNull
  public final Button saveDubButton;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Only bind calls this, and only once every field value is known to be non-null.
   */
  private ActivityVideoDubBinding(@NonNull LinearLayout rootView, @NonNull Button backButton,
      @NonNull LinearLayout btns, @NonNull ImageView concat, @NonNull ImageView delete,
      @NonNull SquareGLSurfaceView preview, @NonNull SquareRelativeLayout previewWrapper,
      @NonNull ImageView record, @NonNull SectionProgressBar recordProgressbar,
      @NonNull Button saveDubButton, @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.btns = btns;
    this.concat = concat;
    this.delete = delete;
    this.preview = preview;
    this.previewWrapper = previewWrapper;
    this.record = record;
    this.recordProgressbar = recordProgressbar;
    this.saveDubButton = saveDubButton;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoDubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's own root even when parent provides layout
    // params. The tree is attached separately below.
    View root = inflater.inflate(R.layout.activity_video_dub, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent set to true, which then requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDubBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks here with id naming it. Earlier successful lookups are
    // simply discarded.
    missingId: {
      id = R.id.back_button;
      Button backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btns;
      LinearLayout btns = rootView.findViewById(id);
      if (btns == null) {
        break missingId;
      }

      id = R.id.concat;
      ImageView concat = rootView.findViewById(id);
      if (concat == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.preview;
      // This lookup starts from the root, not from previewWrapper. findViewById searches every
      // descendant, so nesting does not matter.
      SquareGLSurfaceView preview = rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.preview_wrapper;
      SquareRelativeLayout previewWrapper = rootView.findViewById(id);
      if (previewWrapper == null) {
        break missingId;
      }

      id = R.id.record;
      // Declared as a plain ImageView, while the record binding expects its R.id.record to be a
      // ShapeableImageView. A class mismatch throws ClassCastException at this assignment.
      ImageView record = rootView.findViewById(id);
      if (record == null) {
        break missingId;
      }

      id = R.id.record_progressbar;
      SectionProgressBar recordProgressbar = rootView.findViewById(id);
      if (recordProgressbar == null) {
        break missingId;
      }

      id = R.id.save_dub_button;
      Button saveDubButton = rootView.findViewById(id);
      if (saveDubButton == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. A root that is not a LinearLayout fails the
      // cast.
      return new ActivityVideoDubBinding((LinearLayout) rootView, backButton, btns, concat, delete,
          preview, previewWrapper, record, recordProgressbar, saveDubButton, titleLayout);
    }
    // id is the last ID searched, and getResourceName turns it into a readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
