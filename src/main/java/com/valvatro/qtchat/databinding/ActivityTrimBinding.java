/*
 * Binds the activity_trim layout, a LinearLayout root holding eleven required views. These are a
 * VideoView preview, two handle image views, a LinearLayout named videoFrameList, duration and
 * range text views, a RadioGroup with two RadioButtons, a back image and a save button. inflate
 * creates the tree from the layout resource, may add it to a parent, and passes it to bind. bind
 * resolves the eleven IDs in a fixed order and constructs the binding only when all are found. The
 * first missing one ends the process with an exception carrying its resource name.
 */
package com.valvatro.qtchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvatro.qtchat.R;

public final class ActivityTrimBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as a LinearLayout, the type bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView handlerLeft;

  @NonNull
  public final ImageView handlerRight;

  @NonNull
  public final RadioButton modeAccurate;

  @NonNull
  public final RadioButton modeFast;

  @NonNull
  public final RadioGroup modeGroup;

  @NonNull
  public final VideoView preview;

  @NonNull
  public final TextView range;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final LinearLayout videoFrameList;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private ActivityTrimBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView duration, @NonNull ImageView handlerLeft, @NonNull ImageView handlerRight,
      @NonNull RadioButton modeAccurate, @NonNull RadioButton modeFast,
      @NonNull RadioGroup modeGroup, @NonNull VideoView preview, @NonNull TextView range,
      @NonNull Button saveButton, @NonNull LinearLayout videoFrameList) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.duration = duration;
    this.handlerLeft = handlerLeft;
    this.handlerRight = handlerRight;
    this.modeAccurate = modeAccurate;
    this.modeFast = modeFast;
    this.modeGroup = modeGroup;
    this.preview = preview;
    this.range = range;
    this.saveButton = saveButton;
    this.videoFrameList = videoFrameList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root rather than the parent.
    // Without that, bind would search from the parent and cast it.
    View root = inflater.inflate(R.layout.activity_trim, parent, false);
    if (attachToParent) {
      // Adding by hand requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrimBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id set to the lookup that failed, and the code after the
    // block reports it.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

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

      id = R.id.mode_accurate;
      // modeAccurate, modeFast and modeGroup are each searched from the root on their own.
      // findViewById reaches descendants at any depth, so they are found wherever they sit in the
      // tree.
      RadioButton modeAccurate = rootView.findViewById(id);
      if (modeAccurate == null) {
        break missingId;
      }

      id = R.id.mode_fast;
      RadioButton modeFast = rootView.findViewById(id);
      if (modeFast == null) {
        break missingId;
      }

      id = R.id.mode_group;
      RadioGroup modeGroup = rootView.findViewById(id);
      if (modeGroup == null) {
        break missingId;
      }

      id = R.id.preview;
      // R.id.preview is a VideoView here but a SquareGLSurfaceView in the record and dub bindings.
      // Lookups are scoped to this root, and a class mismatch throws ClassCastException at this
      // assignment.
      VideoView preview = rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.range;
      TextView range = rootView.findViewById(id);
      if (range == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.video_frame_list;
      LinearLayout videoFrameList = rootView.findViewById(id);
      if (videoFrameList == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast throws if the root is not a
      // LinearLayout.
      return new ActivityTrimBinding((LinearLayout) rootView, backButton, duration, handlerLeft,
          handlerRight, modeAccurate, modeFast, modeGroup, preview, range, saveButton,
          videoFrameList);
    }
    // getResourceName converts the failing integer ID into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
