/*
 * Holds typed references to the 32 child views of the activity_editor layout, under a FrameLayout
 * root: a preview surface and its wrapper, a frame list, a recycler list, editing and speed
 * panels, a title bar, and assorted buttons and text labels. inflate creates the view tree from
 * the layout and passes it to bind. bind finds each id in a fixed order and either builds the
 * binding from all of them or throws for the first id that is missing. No field is reassigned
 * after construction.
 */
package com.valvatro.qtchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvatro.base.widget.SquareGLSurfaceView;
import com.valvatro.base.widget.SquareRelativeLayout;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.video.widget.FrameListView;

/**
 * Callers get an instance only from inflate or bind, and every public field is non-null once that
 * call returns.
 */
public final class ActivityEditorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton audioDubButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout editingPanel;

  @NonNull
  public final TextView fastSpeedText;

  @NonNull
  public final TextView filtersText;

  @NonNull
  public final FrameListView frameListView;

  @NonNull
  public final TextView gifWatermark;

  @NonNull
  public final TextView imageText;

  @NonNull
  public final ImageButton mixAudioButton;

  @NonNull
  public final ImageButton mixAudioSettingButton;

  @NonNull
  public final TextView multipleAudioMixingText;

  @NonNull
  public final ImageButton muteButton;

  @NonNull
  public final TextView mvsText;

  @NonNull
  public final TextView normalSpeedText;

  @NonNull
  public final TextView paintText;

  @NonNull
  public final ImageButton pausePlayback;

  @NonNull
  public final SquareGLSurfaceView preview;

  @NonNull
  public final SquareRelativeLayout previewWrapper;

  @NonNull
  public final TextView rangeSpeedText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageButton resetButton;

  @NonNull
  public final TextView rotateText;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView shuiying;

  @NonNull
  public final TextView slowSpeedText;

  @NonNull
  public final LinearLayout speedPanel;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView superFastSpeedText;

  @NonNull
  public final TextView superSlowSpeedText;

  @NonNull
  public final ImageButton textSelectButton;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final ImageButton toggleWatermarkButton;

  /**
   * The constructor only copies its arguments; the order must match the call at the end of bind,
   * and a swap between two arguments of the same type would compile yet wire the wrong view to a
   * field.
   */
  private ActivityEditorBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton audioDubButton, @NonNull ImageView backButton,
      @NonNull LinearLayout editingPanel, @NonNull TextView fastSpeedText,
      @NonNull TextView filtersText, @NonNull FrameListView frameListView,
      @NonNull TextView gifWatermark, @NonNull TextView imageText,
      @NonNull ImageButton mixAudioButton, @NonNull ImageButton mixAudioSettingButton,
      @NonNull TextView multipleAudioMixingText, @NonNull ImageButton muteButton,
      @NonNull TextView mvsText, @NonNull TextView normalSpeedText, @NonNull TextView paintText,
      @NonNull ImageButton pausePlayback, @NonNull SquareGLSurfaceView preview,
      @NonNull SquareRelativeLayout previewWrapper, @NonNull TextView rangeSpeedText,
      @NonNull RecyclerView recyclerView, @NonNull ImageButton resetButton,
      @NonNull TextView rotateText, @NonNull Button saveButton, @NonNull TextView shuiying,
      @NonNull TextView slowSpeedText, @NonNull LinearLayout speedPanel,
      @NonNull TextView speedText, @NonNull TextView superFastSpeedText,
      @NonNull TextView superSlowSpeedText, @NonNull ImageButton textSelectButton,
      @NonNull LinearLayout titleLayout, @NonNull ImageButton toggleWatermarkButton) {
    this.rootView = rootView;
    this.audioDubButton = audioDubButton;
    this.backButton = backButton;
    this.editingPanel = editingPanel;
    this.fastSpeedText = fastSpeedText;
    this.filtersText = filtersText;
    this.frameListView = frameListView;
    this.gifWatermark = gifWatermark;
    this.imageText = imageText;
    this.mixAudioButton = mixAudioButton;
    this.mixAudioSettingButton = mixAudioSettingButton;
    this.multipleAudioMixingText = multipleAudioMixingText;
    this.muteButton = muteButton;
    this.mvsText = mvsText;
    this.normalSpeedText = normalSpeedText;
    this.paintText = paintText;
    this.pausePlayback = pausePlayback;
    this.preview = preview;
    this.previewWrapper = previewWrapper;
    this.rangeSpeedText = rangeSpeedText;
    this.recyclerView = recyclerView;
    this.resetButton = resetButton;
    this.rotateText = rotateText;
    this.saveButton = saveButton;
    this.shuiying = shuiying;
    this.slowSpeedText = slowSpeedText;
    this.speedPanel = speedPanel;
    this.speedText = speedText;
    this.superFastSpeedText = superFastSpeedText;
    this.superSlowSpeedText = superSlowSpeedText;
    this.textSelectButton = textSelectButton;
    this.titleLayout = titleLayout;
    this.toggleWatermarkButton = toggleWatermarkButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the root's XML layout parameters
    // are not applied and the caller places the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so that attaching is controlled only by attachToParent
    // below, never by the inflater as well.
    View root = inflater.inflate(R.layout.activity_editor, parent, false);
    if (attachToParent) {
      // With attachToParent true, the root is added as the last child of parent before bind runs,
      // so the binding refers to views that are already on screen.
      parent.addView(root);
    }
    // bind does the lookups, so inflate fails with the same missing-id exception bind would throw.
    return bind(root);
  }

  @NonNull
  public static ActivityEditorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in the order written and the first null breaks out of this block; for
    // example, if both mute_button and save_button were absent, only mute_button would be
    // reported, because it is checked first.
    missingId: {
      // id is assigned before every lookup so that it holds the failing id whenever the block is
      // left early.
      id = R.id.audio_dub_button;
      ImageButton audioDubButton = rootView.findViewById(id);
      if (audioDubButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.editing_panel;
      LinearLayout editingPanel = rootView.findViewById(id);
      if (editingPanel == null) {
        break missingId;
      }

      id = R.id.fast_speed_text;
      TextView fastSpeedText = rootView.findViewById(id);
      if (fastSpeedText == null) {
        break missingId;
      }

      id = R.id.filters_text;
      TextView filtersText = rootView.findViewById(id);
      if (filtersText == null) {
        break missingId;
      }

      // FrameListView is a project view type; the lookup returns whatever view has this id, and a
      // different class there fails on the assignment rather than with the missing-id message.
      id = R.id.frame_list_view;
      FrameListView frameListView = rootView.findViewById(id);
      if (frameListView == null) {
        break missingId;
      }

      id = R.id.gif_watermark;
      TextView gifWatermark = rootView.findViewById(id);
      if (gifWatermark == null) {
        break missingId;
      }

      id = R.id.image_text;
      TextView imageText = rootView.findViewById(id);
      if (imageText == null) {
        break missingId;
      }

      id = R.id.mix_audio_button;
      ImageButton mixAudioButton = rootView.findViewById(id);
      if (mixAudioButton == null) {
        break missingId;
      }

      id = R.id.mix_audio_setting_button;
      ImageButton mixAudioSettingButton = rootView.findViewById(id);
      if (mixAudioSettingButton == null) {
        break missingId;
      }

      id = R.id.multiple_audio_mixing_text;
      TextView multipleAudioMixingText = rootView.findViewById(id);
      if (multipleAudioMixingText == null) {
        break missingId;
      }

      id = R.id.mute_button;
      ImageButton muteButton = rootView.findViewById(id);
      if (muteButton == null) {
        break missingId;
      }

      id = R.id.mvs_text;
      TextView mvsText = rootView.findViewById(id);
      if (mvsText == null) {
        break missingId;
      }

      id = R.id.normal_speed_text;
      TextView normalSpeedText = rootView.findViewById(id);
      if (normalSpeedText == null) {
        break missingId;
      }

      id = R.id.paint_text;
      TextView paintText = rootView.findViewById(id);
      if (paintText == null) {
        break missingId;
      }

      id = R.id.pause_playback;
      ImageButton pausePlayback = rootView.findViewById(id);
      if (pausePlayback == null) {
        break missingId;
      }

      // The preview surface is a SquareGLSurfaceView; like every lookup here, a view of another
      // class under this id fails on the assignment rather than being reported as missing.
      id = R.id.preview;
      SquareGLSurfaceView preview = rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      // The wrapper and the preview inside it are separate required ids, so each must be present
      // for bind to succeed.
      id = R.id.preview_wrapper;
      SquareRelativeLayout previewWrapper = rootView.findViewById(id);
      if (previewWrapper == null) {
        break missingId;
      }

      id = R.id.range_speed_text;
      TextView rangeSpeedText = rootView.findViewById(id);
      if (rangeSpeedText == null) {
        break missingId;
      }

      // The recycler list is only located here; its adapter and layout manager are not set by this
      // class.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reset_button;
      ImageButton resetButton = rootView.findViewById(id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.rotate_text;
      TextView rotateText = rootView.findViewById(id);
      if (rotateText == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      // The field keeps the id's name as written, so shuiying here matches R.id.shuiying.
      id = R.id.shuiying;
      TextView shuiying = rootView.findViewById(id);
      if (shuiying == null) {
        break missingId;
      }

      id = R.id.slow_speed_text;
      TextView slowSpeedText = rootView.findViewById(id);
      if (slowSpeedText == null) {
        break missingId;
      }

      id = R.id.speed_panel;
      LinearLayout speedPanel = rootView.findViewById(id);
      if (speedPanel == null) {
        break missingId;
      }

      id = R.id.speed_text;
      TextView speedText = rootView.findViewById(id);
      if (speedText == null) {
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

      id = R.id.text_select_button;
      ImageButton textSelectButton = rootView.findViewById(id);
      if (textSelectButton == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.toggle_watermark_button;
      ImageButton toggleWatermarkButton = rootView.findViewById(id);
      if (toggleWatermarkButton == null) {
        break missingId;
      }

      // Reached only when all 32 lookups succeeded; the root must be a FrameLayout or this cast
      // throws ClassCastException.
      return new ActivityEditorBinding((FrameLayout) rootView, audioDubButton, backButton,
          editingPanel, fastSpeedText, filtersText, frameListView, gifWatermark, imageText,
          mixAudioButton, mixAudioSettingButton, multipleAudioMixingText, muteButton, mvsText,
          normalSpeedText, paintText, pausePlayback, preview, previewWrapper, rangeSpeedText,
          recyclerView, resetButton, rotateText, saveButton, shuiying, slowSpeedText, speedPanel,
          speedText, superFastSpeedText, superSlowSpeedText, textSelectButton, titleLayout,
          toggleWatermarkButton);
    }
    // Only the last id tried is known here, which is always the first one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the type thrown for a missing view, with the resource name appended
    // to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
