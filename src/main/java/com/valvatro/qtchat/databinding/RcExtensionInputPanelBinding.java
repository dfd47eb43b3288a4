/*
 * Binds the rc_extension_input_panel layout, a ConstraintLayout input bar, to typed fields for its
 * seven child views. Both inflate overloads end in bind, which resolves the children by id in
 * declaration order, keeps the id of the current lookup in a local, and throws
 * NullPointerException naming it on the first null. Each field's declared type must match the view
 * class in the layout, because findViewById's result is cast to that type on assignment.
 */
package com.valvatro.qtchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvatro.qtchat.R;

public final class RcExtensionInputPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editBtn;

  @NonNull
  public final ImageView inputPanelAddBtn;

  /**
   * A ConstraintLayout under the root, looked up by id like the leaf controls.
   */
  @NonNull
  public final ConstraintLayout inputPanelAddOrSend;

  @NonNull
  public final ImageView inputPanelEmojiBtn;

  /**
   * Typed as Button while the other controls are ImageView or TextView; if the layout uses another
   * view class for this id, bind throws ClassCastException.
   */
  @NonNull
  public final Button inputPanelSendBtn;

  @NonNull
  public final ImageView inputPanelVoiceToggle;

  @NonNull
  public final TextView pressToSpeechBtn;

  private RcExtensionInputPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editBtn, @NonNull ImageView inputPanelAddBtn,
      @NonNull ConstraintLayout inputPanelAddOrSend, @NonNull ImageView inputPanelEmojiBtn,
      @NonNull Button inputPanelSendBtn, @NonNull ImageView inputPanelVoiceToggle,
      @NonNull TextView pressToSpeechBtn) {
    this.rootView = rootView;
    this.editBtn = editBtn;
    this.inputPanelAddBtn = inputPanelAddBtn;
    this.inputPanelAddOrSend = inputPanelAddOrSend;
    this.inputPanelEmojiBtn = inputPanelEmojiBtn;
    this.inputPanelSendBtn = inputPanelSendBtn;
    this.inputPanelVoiceToggle = inputPanelVoiceToggle;
    this.pressToSpeechBtn = pressToSpeechBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcExtensionInputPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcExtensionInputPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout params; attaching is done explicitly below when
    // asked.
    View root = inflater.inflate(R.layout.rc_extension_input_panel, parent, false);
    if (attachToParent) {
      // Reaching here with a null parent throws, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcExtensionInputPanelBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.edit_btn;
      EditText editBtn = rootView.findViewById(id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.input_panel_add_btn;
      ImageView inputPanelAddBtn = rootView.findViewById(id);
      if (inputPanelAddBtn == null) {
        break missingId;
      }

      // Example: if input_panel_add_or_send is missing, edit_btn and input_panel_add_btn were
      // already found, but nothing is kept and the error names input_panel_add_or_send.
      id = R.id.input_panel_add_or_send;
      ConstraintLayout inputPanelAddOrSend = rootView.findViewById(id);
      if (inputPanelAddOrSend == null) {
        break missingId;
      }

      id = R.id.input_panel_emoji_btn;
      ImageView inputPanelEmojiBtn = rootView.findViewById(id);
      if (inputPanelEmojiBtn == null) {
        break missingId;
      }

      id = R.id.input_panel_send_btn;
      Button inputPanelSendBtn = rootView.findViewById(id);
      if (inputPanelSendBtn == null) {
        break missingId;
      }

      id = R.id.input_panel_voice_toggle;
      ImageView inputPanelVoiceToggle = rootView.findViewById(id);
      if (inputPanelVoiceToggle == null) {
        break missingId;
      }

      // Last check; passing it means all seven children were found and the constructor below gets
      // no nulls.
      id = R.id.press_to_speech_btn;
      TextView pressToSpeechBtn = rootView.findViewById(id);
      if (pressToSpeechBtn == null) {
        break missingId;
      }

      return new RcExtensionInputPanelBinding((ConstraintLayout) rootView, editBtn,
          inputPanelAddBtn, inputPanelAddOrSend, inputPanelEmojiBtn, inputPanelSendBtn,
          inputPanelVoiceToggle, pressToSpeechBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
