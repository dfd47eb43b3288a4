/*
 * Stand-in for XPopup (com.lxj.xpopup), not the real library: a popup shown under its atView
 * anchor in a white bubble whose arrow points up at the anchor's centre (moved by the arrow offset).
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.lxj.xpopup.util.XPopupUtils;

public abstract class BubbleAttachPopupView extends BasePopupView {

    private int arrowOffset;
    private int arrowWidth;
    private int arrowRadius;
    private final int bubbleRadius;
    /** Arrow tip's x inside the bubble. */
    private int arrowX;

    public BubbleAttachPopupView(@NonNull Context context) {
        super(context);
        arrowWidth = XPopupUtils.dp2px(context, 12);
        arrowRadius = XPopupUtils.dp2px(context, 2);
        bubbleRadius = XPopupUtils.dp2px(context, 6);
    }

    public BubbleAttachPopupView setArrowOffset(int px) {
        arrowOffset = px;
        return this;
    }

    public BubbleAttachPopupView setArrowWidth(int px) {
        arrowWidth = px;
        return this;
    }

    public BubbleAttachPopupView setArrowRadius(int px) {
        arrowRadius = px;
        return this;
    }

    @Override
    protected View createPopupContent() {
        FrameLayout bubble = new FrameLayout(getContext());
        bubble.setBackground(new BubbleDrawable());
        bubble.setPadding(0, arrowWidth / 2, 0, 0);
        LayoutInflater.from(getContext()).inflate(getImplLayoutId(), bubble, true);
        return bubble;
    }

    @Override
    protected void showAttached(PopupWindow window, View anchor) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = getMeasuredWidth();
        int[] loc = new int[2];
        anchor.getLocationInWindow(loc);
        int anchorCenter = loc[0] + anchor.getWidth() / 2;
        int windowWidth = anchor.getRootView().getWidth();
        // Centred under the anchor, kept inside the window; the arrow follows the anchor's centre.
        int left = Math.max(0, Math.min(anchorCenter - width / 2, windowWidth - width));
        arrowX = anchorCenter - left + arrowOffset;
        window.showAsDropDown(anchor, left - loc[0], 0);
    }

    private class BubbleDrawable extends Drawable {
        private final Paint bodyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        BubbleDrawable() {
            bodyPaint.setColor(Color.WHITE);
            arrowPaint.setColor(Color.WHITE);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect b = getBounds();
            float arrowHeight = arrowWidth / 2f;
            canvas.drawRoundRect(new RectF(b.left, b.top + arrowHeight, b.right, b.bottom),
                    bubbleRadius, bubbleRadius, bodyPaint);
            float tip = b.left + (arrowX > 0 ? arrowX : b.width() / 2f);
            Path arrow = new Path();
            arrow.moveTo(tip - arrowWidth / 2f, b.top + arrowHeight + 1);
            arrow.lineTo(tip, b.top);
            arrow.lineTo(tip + arrowWidth / 2f, b.top + arrowHeight + 1);
            arrow.close();
            arrowPaint.setPathEffect(arrowRadius > 0 ? new CornerPathEffect(arrowRadius) : null);
            canvas.drawPath(arrow, arrowPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            bodyPaint.setAlpha(alpha);
            arrowPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            bodyPaint.setColorFilter(colorFilter);
            arrowPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
