/*
 * Binds the activity_record layout to a RelativeLayout root and twenty-five public final view
 * fields. The layout holds a square GL preview, a sectioned progress bar, a focus indicator, a
 * vertical brightness seek bar, five speed text views, and image and button controls. inflate
 * builds the tree from the layout resource, can add it to a parent, and then hands it to bind.
 * bind can also be called on a tree inflated elsewhere. bind looks up every view in a fixed order
 * and builds the binding only after all lookups succeed, so a returned instance never holds a null
 * field.
 */
package com.valvatro.qtchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvatro.base.widget.FocusIndicator;
import com.valvatro.base.widget.SectionProgressBar;
import com.valvatro.base.widget.SquareGLSurfaceView;
import com.valvatro.base.widget.VerticalSeekBar;
import com.valvatro.qtchat.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VerticalSeekBar adjustBrightness;

  @NonNull
  public final ImageView adjustBrightnessButton;

  @NonNull
  public final ImageView audioMixButton;

  @NonNull
  public final LinearLayout bottomControlPanel;

  @NonNull
  public final LinearLayout brightnessPanel;

  @NonNull
  public final LinearLayout btns;

  @NonNull
  public final ImageView captureFrameButton;

  @NonNull
  public final ImageView concat;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView fastSpeedText;

  @NonNull
  public final FocusIndicator focusIndicator;

  @NonNull
  public final Button importLocalVideo;

  @NonNull
  public final LinearLayout llSpeed;

  @NonNull
  public final TextView normalSpeedText;

  @NonNull
  public final SquareGLSurfaceView preview;

  @NonNull
  public final ShapeableImageView record;

  @NonNull
  public final SectionProgressBar recordProgressbar;

  @NonNull
  public final TextView recordingPercentage;

  @NonNull
  public final ImageView saveToDraftButton;

  @NonNull
  public final ImageView screenRotateButton;

  @NonNull
  public final TextView slowSpeedText;

  @NonNull
  public final TextView superFastSpeedText;

  @NonNull
  public final TextView superSlowSpeedText;

  @NonNull
  public final ImageView switchCamera;

  @NonNull
  public final ImageView switchFlash;

  private ActivityRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull VerticalSeekBar adjustBrightness, @NonNull ImageView adjustBrightnessButton,
      @NonNull ImageView audioMixButton, @NonNull LinearLayout bottomControlPanel,
      @NonNull LinearLayout brightnessPanel, @NonNull LinearLayout btns,
      @NonNull ImageView captureFrameButton, @NonNull ImageView concat, @NonNull ImageView delete,
      @NonNull TextView fastSpeedText, @NonNull FocusIndicator focusIndicator,
      @NonNull Button importLocalVideo, @NonNull LinearLayout llSpeed,
      @NonNull TextView normalSpeedText, @NonNull SquareGLSurfaceView preview,
      @NonNull ShapeableImageView record, @NonNull SectionProgressBar recordProgressbar,
      @NonNull TextView recordingPercentage, @NonNull ImageView saveToDraftButton,
      @NonNull ImageView screenRotateButton, @NonNull TextView slowSpeedText,
      @NonNull TextView superFastSpeedText, @NonNull TextView superSlowSpeedText,
      @NonNull ImageView switchCamera, @NonNull ImageView switchFlash) {
    this.rootView = rootView;
    this.adjustBrightness = adjustBrightness;
    this.adjustBrightnessButton = adjustBrightnessButton;
    this.audioMixButton = audioMixButton;
    this.bottomControlPanel = bottomControlPanel;
    this.brightnessPanel = brightnessPanel;
    this.btns = btns;
    this.captureFrameButton = captureFrameButton;
    this.concat = concat;
    this.delete = delete;
    this.fastSpeedText = fastSpeedText;
    this.focusIndicator = focusIndicator;
    this.importLocalVideo = importLocalVideo;
    this.llSpeed = llSpeed;
    this.normalSpeedText = normalSpeedText;
    this.preview = preview;
    this.record = record;
    this.recordProgressbar = recordProgressbar;
    this.recordingPercentage = recordingPercentage;
    this.saveToDraftButton = saveToDraftButton;
    this.screenRotateButton = screenRotateButton;
    this.slowSpeedText = slowSpeedText;
    this.superFastSpeedText = superFastSpeedText;
    this.superSlowSpeedText = superSlowSpeedText;
    this.switchCamera = switchCamera;
    this.switchFlash = switchFlash;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from any parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout's own root, which bind needs,
    // even when a parent supplies layout params. If true were passed, the parent itself would be
    // returned and bound instead.
    View root = inflater.inflate(R.layout.activity_record, parent, false);
    if (attachToParent) {
      // The view is added only here, so attachToParent set to true relies on a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id set to the
    // view that was missing. Lookups run in the order written. For example, if both delete and
    // switch_flash are absent, the message names delete, because that lookup comes first.
    missingId: {
      id = R.id.adjust_brightness;
      // findViewById searches rootView and all its descendants. Its generic result is cast at this
      // assignment, so a view carrying this ID but of another class throws ClassCastException
      // instead of being reported as missing.
      VerticalSeekBar adjustBrightness = rootView.findViewById(id);
      if (adjustBrightness == null) {
        break missingId;
      }

      id = R.id.adjust_brightness_button;
      ImageView adjustBrightnessButton = rootView.findViewById(id);
      if (adjustBrightnessButton == null) {
        break missingId;
      }

      id = R.id.audio_mix_button;
      ImageView audioMixButton = rootView.findViewById(id);
      if (audioMixButton == null) {
        break missingId;
      }

      id = R.id.bottom_control_panel;
      LinearLayout bottomControlPanel = rootView.findViewById(id);
      if (bottomControlPanel == null) {
        break missingId;
      }

      id = R.id.brightness_panel;
      LinearLayout brightnessPanel = rootView.findViewById(id);
      if (brightnessPanel == null) {
        break missingId;
      }

      id = R.id.btns;
      LinearLayout btns = rootView.findViewById(id);
      if (btns == null) {
        break missingId;
      }

      id = R.id.capture_frame_button;
      ImageView captureFrameButton = rootView.findViewById(id);
      if (captureFrameButton == null) {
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

      id = R.id.fast_speed_text;
      TextView fastSpeedText = rootView.findViewById(id);
      if (fastSpeedText == null) {
        break missingId;
      }

      id = R.id.focus_indicator;
      // FocusIndicator and the other widget types here come from the base widget package. Any
      // class mismatch with the layout fails at this assignment, as described above.
      FocusIndicator focusIndicator = rootView.findViewById(id);
      if (focusIndicator == null) {
        break missingId;
      }

      id = R.id.importLocalVideo;
      Button importLocalVideo = rootView.findViewById(id);
      if (importLocalVideo == null) {
        break missingId;
      }

      id = R.id.ll_speed;
      LinearLayout llSpeed = rootView.findViewById(id);
      if (llSpeed == null) {
        break missingId;
      }

      id = R.id.normal_speed_text;
      TextView normalSpeedText = rootView.findViewById(id);
      if (normalSpeedText == null) {
        break missingId;
      }

      id = R.id.preview;
      // The trim layout binding also uses R.id.preview, but there it is a VideoView. Each binding
      // searches only its own root, so the shared ID name does not clash.
      SquareGLSurfaceView preview = rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.record;
      // Typed ShapeableImageView here, while the dub layout binds its R.id.record as a plain
      // ImageView.
      ShapeableImageView record = rootView.findViewById(id);
      if (record == null) {
        break missingId;
      }

      id = R.id.record_progressbar;
      SectionProgressBar recordProgressbar = rootView.findViewById(id);
      if (recordProgressbar == null) {
        break missingId;
      }

      id = R.id.recording_percentage;
      TextView recordingPercentage = rootView.findViewById(id);
      if (recordingPercentage == null) {
        break missingId;
      }

      id = R.id.save_to_draft_button;
      ImageView saveToDraftButton = rootView.findViewById(id);
      if (saveToDraftButton == null) {
        break missingId;
      }

      id = R.id.screen_rotate_button;
      ImageView screenRotateButton = rootView.findViewById(id);
      if (screenRotateButton == null) {
        break missingId;
      }

      id = R.id.slow_speed_text;
      TextView slowSpeedText = rootView.findViewById(id);
      if (slowSpeedText == null) {
        break missingId;
      }

      id = R.id.super_fast_speed_text;
      TextView superFastSpeedText = rootView.findViewById(id);
      if (superFastSpeedText == null) {
        break missingId;
      }

      id = R.id.super_slow_speed_text;
      TextView superSlowSpeedText = rootView.findViewById(id);
      if (superSlowSpeedText == null) {
        break missingId;
      }

      id = R.id.switch_camera;
      ImageView switchCamera = rootView.findViewById(id);
      if (switchCamera == null) {
        break missingId;
      }

      id = R.id.switch_flash;
      ImageView switchFlash = rootView.findViewById(id);
      if (switchFlash == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeeded. The cast throws ClassCastException if
      // the layout root is not a RelativeLayout.
      return new ActivityRecordBinding((RelativeLayout) rootView, adjustBrightness,
          adjustBrightnessButton, audioMixButton, bottomControlPanel, brightnessPanel, btns,
          captureFrameButton, concat, delete, fastSpeedText, focusIndicator, importLocalVideo,
          llSpeed, normalSpeedText, preview, record, recordProgressbar, recordingPercentage,
          saveToDraftButton, screenRotateButton, slowSpeedText, superFastSpeedText,
          superSlowSpeedText, switchCamera, switchFlash);
    }
    // id still holds the failed lookup. getResourceName turns it into the package:type/entry form,
    // so the message shows a readable ID instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException. It propagates out of
    // inflate as well and needs no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
