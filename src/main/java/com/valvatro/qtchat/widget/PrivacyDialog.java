/*
 * Shows a consent dialog that the user cannot cancel. Its text holds two tappable links, and each
 * opens a web page whose address comes from the application's login background info. The host
 * builds the dialog with a callback: Agree runs that callback and then dismisses, while Cancel
 * asks ActivityManager to exit the app. onCreate dismisses any instance restored without a
 * callback, onStart sizes and styles the window, and onCreateView builds the content and wires
 * both buttons.
 */
package com.valvatro.qtchat.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valvatro.base.manager.ActivityManager;
import com.valvatro.qtchat.R;
import com.valvatro.qtchat.app.MyApplication;
import com.valvatro.qtchat.web.WebActivity;

public class PrivacyDialog extends DialogFragment {
    /**
     * Null when the no-argument constructor was used; onCreate relies on that to recognise a
     * restored instance.
     */
    private AgreePrivacyCallback agreePrivacyCallback;

    public PrivacyDialog(AgreePrivacyCallback agreePrivacyCallback) {
        this.agreePrivacyCallback = agreePrivacyCallback;
    }

    /** Used by the system to restore the dialog after its screen is recreated. */
    public PrivacyDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored dialog has lost its callback; the recreated screen shows a new one.
        if (agreePrivacyCallback == null) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // The width is 90% of the screen width, truncated to an int: a display 1080 pixels
                // wide gives 972.
                int widthPixels = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
                params.width = widthPixels;
                window.setAttributes(params);
            }
            //设置背景颜色透明
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back presses and outside taps do not close the dialog, so only the two buttons can
            // end it.
            setCancelable(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.dialog_privacy_layout, container, false);
        TextView contentTv = dialogView.findViewById(R.id.tv_content);
        contentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        String value = contentTv.getText().toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(value);
        // The first link starts at the first 《 in the layout's text and covers six characters, so
        // the text needs a 《 with at least six characters from it onward.
        int firstStart = value.indexOf("《");
        ssb.setSpan(new ClickableSpan() {
                         @Override
                         public void onClick(@NonNull View view) {
                             WebActivity.loadUrl(getActivity(), MyApplication.getInstance().getLoginBgInfo().getAgreement1());
                         }

                         @Override
                         public void updateDrawState(@NonNull TextPaint ds) {

                             super.updateDrawState(ds);
                             // Both links use the button colour and drop the default underline.
                             ds.setColor(getResources().getColor(R.color.button_bg));
                             ds.setUnderlineText(false);
                         }
                     }
                , firstStart, firstStart + 6, 0);
        // The second link starts at the last 《; if the text holds only one, both spans cover the
        // same range.
        int lastStart = value.lastIndexOf("《");
        ssb.setSpan(new ClickableSpan() {
                         @Override
                         public void onClick(@NonNull View view) {

                             WebActivity.loadUrl(getActivity(), MyApplication.getInstance().getLoginBgInfo().getAgreement2());
                         }

                         @Override
                         public void updateDrawState(@NonNull TextPaint ds) {

                             super.updateDrawState(ds);
                             ds.setColor(getResources().getColor(R.color.button_bg));
                             ds.setUnderlineText(false);
                         }
                     }
                , lastStart, lastStart + 6, 0);
        // This replaces the scrolling method set earlier; LinkMovementMethod still scrolls the
        // text and also passes taps on to the ClickableSpans.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        // SPANNABLE keeps the spans attached to the displayed text, so the link taps reach
        // onClick.
        contentTv.setText(ssb, TextView.BufferType.SPANNABLE);
        View btnCancel = dialogView.findViewById(R.id.btn_cancel);
        // Cancel exits the whole app rather than only closing the dialog.
        btnCancel.setOnClickListener((view) -> ActivityManager.getInstance().AppExit(getActivity()));
        View btnAgree = dialogView.findViewById(R.id.btn_agree);
        btnAgree.setOnClickListener((view) -> {
            if (agreePrivacyCallback != null) {
                agreePrivacyCallback.onAgree();
            }
            // Dismiss runs after the callback, and also when no callback is set.
            dismiss();
        });
        return dialogView;
    }

    /**
     * The host implements this to carry on once the user agrees.
     */
    public interface AgreePrivacyCallback {
        void onAgree();
    }
}
