/*
 * Stand-in for XPopup (com.lxj.xpopup), not the real library: the popup base the app's popups
 * come from. The popup is a FrameLayout holding its content; show() puts it in a Dialog (default),
 * straight into the activity's window (isViewMode) or in a PopupWindow under the atView anchor.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

public abstract class BasePopupView extends FrameLayout {

    private static final int SHADOW_COLOR = 0x7F000000;

    public PopupInfo popupInfo = new PopupInfo();

    private boolean created;
    private boolean showing;
    private Dialog dialog;
    private PopupWindow popupWindow;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    /** Layout of the popup's content; 0 when a subclass builds its content in code. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, after the content is in place, before the popup first shows. */
    protected void onCreate() {
    }

    /** Builds the content view; by default inflates getImplLayoutId(). */
    protected View createPopupContent() {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
    }

    /** Shows the popup in a PopupWindow at the anchor; attach popups place it themselves. */
    protected void showAttached(PopupWindow window, View anchor) {
        window.showAsDropDown(anchor);
    }

    /**
     * Shows and removes the popup at once, with no animation, unlike XPopup, which animates popups
     * in and out.
     */
    public BasePopupView show() {
        if (showing) {
            return this;
        }
        if (!created) {
            View content = createPopupContent();
            LayoutParams lp = content.getLayoutParams() instanceof LayoutParams
                    ? (LayoutParams) content.getLayoutParams()
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            // Taps on the content stay there; taps around it dismiss the popup.
            content.setClickable(true);
            addView(content, lp);
            created = true;
            onCreate();
        }
        showing = true;
        if (popupInfo.atView != null) {
            showInPopupWindow();
        } else if (popupInfo.isViewMode) {
            showInActivityWindow();
        } else {
            showInDialog();
        }
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        Dialog d = dialog;
        PopupWindow w = popupWindow;
        dialog = null;
        popupWindow = null;
        if (d != null) {
            d.dismiss();
        }
        if (w != null) {
            w.dismiss();
        }
        onDismissed();
    }

    public boolean isShow() {
        return showing;
    }

    private void onDismissed() {
        showing = false;
        setOnKeyListener(null);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (popupInfo.isDestroyOnDismiss) {
            // The content goes with the popup; a later show() would build it again.
            removeAllViews();
            created = false;
        }
    }

    private void showInDialog() {
        Dialog d = new Dialog(getContext());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setShadowAndOutsideTap();
        d.setContentView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = d.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (popupInfo.isLightNavigationBar) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
        d.setCancelable(popupInfo.dismissOnBackPressed);
        // Back press (when allowed) closes the dialog without going through dismiss().
        d.setOnDismissListener(di -> {
            if (dialog == d) {
                dialog = null;
                onDismissed();
            }
        });
        dialog = d;
        d.show();
    }

    private void showInActivityWindow() {
        ViewGroup decor = (ViewGroup) findActivity(getContext()).getWindow().getDecorView();
        setShadowAndOutsideTap();
        setFocusableInTouchMode(true);
        setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPressed) {
                dismiss();
            }
            return true;
        });
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        requestFocus();
    }

    private void showInPopupWindow() {
        PopupWindow w = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        w.setOutsideTouchable(true);
        w.setOnDismissListener(() -> {
            if (popupWindow == w) {
                popupWindow = null;
                onDismissed();
            }
        });
        popupWindow = w;
        showAttached(w, popupInfo.atView);
    }

    private void setShadowAndOutsideTap() {
        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT);
        setOnClickListener(v -> dismiss());
    }

    private static Activity findActivity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
