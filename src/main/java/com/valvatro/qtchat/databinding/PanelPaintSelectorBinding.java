/*
 * Binds the panel_paint_selector layout to typed references for its six controls. Callers get an
 * instance from inflate, which inflates the layout and passes its root to bind, or they call bind
 * directly on a root that is already inflated. bind resolves each child by id under that root in a
 * fixed order and throws NullPointerException naming the first id it cannot find, so a returned
 * binding never holds a null field.
 */
package com.valvatro.qtchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvatro.qtchat.R;

public final class PanelPaintSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final TextView paintClearText;

  @NonNull
  public final ImageView paintSizeImage;

  @NonNull
  public final SeekBar paintSizeSeek;

  @NonNull
  public final TextView paintUndoText;

  @NonNull
  public final RecyclerView recyclerPaintColor;

  private PanelPaintSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeBtn, @NonNull TextView paintClearText,
      @NonNull ImageView paintSizeImage, @NonNull SeekBar paintSizeSeek,
      @NonNull TextView paintUndoText, @NonNull RecyclerView recyclerPaintColor) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.paintClearText = paintClearText;
    this.paintSizeImage = paintSizeImage;
    this.paintSizeSeek = paintSizeSeek;
    this.paintUndoText = paintUndoText;
    this.recyclerPaintColor = recyclerPaintColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelPaintSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelPaintSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, so it can be skipped when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.panel_paint_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelPaintSelectorBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // close_btn is also looked up by the text selector panel, but the search is scoped to this
      // root, so it cannot pick up that panel's button unless that panel sits inside this root.
      id = R.id.close_btn;
      ImageButton closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.paint_clear_text;
      TextView paintClearText = rootView.findViewById(id);
      if (paintClearText == null) {
        break missingId;
      }

      id = R.id.paint_size_image;
      ImageView paintSizeImage = rootView.findViewById(id);
      if (paintSizeImage == null) {
        break missingId;
      }

      // Example: if both paint_size_seek and recycler_paint_color are absent, id still holds
      // R.id.paint_size_seek when the break fires, so the error names that one and the later
      // checks never run.
      id = R.id.paint_size_seek;
      SeekBar paintSizeSeek = rootView.findViewById(id);
      if (paintSizeSeek == null) {
        break missingId;
      }

      id = R.id.paint_undo_text;
      TextView paintUndoText = rootView.findViewById(id);
      if (paintUndoText == null) {
        break missingId;
      }

      id = R.id.recycler_paint_color;
      RecyclerView recyclerPaintColor = rootView.findViewById(id);
      if (recyclerPaintColor == null) {
        break missingId;
      }

      return new PanelPaintSelectorBinding((LinearLayout) rootView, closeBtn, paintClearText,
          paintSizeImage, paintSizeSeek, paintUndoText, recyclerPaintColor);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
