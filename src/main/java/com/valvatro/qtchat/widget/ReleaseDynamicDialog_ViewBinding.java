/*
 * Wires the three buttons of ReleaseDynamicDialog's layout to its onClick method, and removes that
 * wiring on unbind. Each lookup requires the view to exist. Each listener is a
 * DebouncingOnClickListener, so a quick repeated tap is filtered out before it reaches onClick.
 */
package com.valvatro.qtchat.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvatro.qtchat.R;

public class ReleaseDynamicDialog_ViewBinding implements Unbinder {
  private ReleaseDynamicDialog target;

  private View btnReleaseImgTxt;

  private View btnReleaseVideo;

  private View btnDismiss;

  public ReleaseDynamicDialog_ViewBinding(ReleaseDynamicDialog target) {
    // Without an explicit source view, the buttons are looked up from the dialog window's decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseDynamicDialog_ViewBinding(final ReleaseDynamicDialog target, View source) {
    this.target = target;

    View view;
    // The description names the bound method and appears in the error raised when the id is not
    // found.
    view = Utils.findRequiredView(source, R.id.btn_release_img_txt, "method 'onClick'");
    btnReleaseImgTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_release_video, "method 'onClick'");
    btnReleaseVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dismiss, "method 'onClick'");
    btnDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed and references dropped, so the buttons no longer call into the dialog.
    btnReleaseImgTxt.setOnClickListener(null);
    btnReleaseImgTxt = null;
    btnReleaseVideo.setOnClickListener(null);
    btnReleaseVideo = null;
    btnDismiss.setOnClickListener(null);
    btnDismiss = null;
  }
}
