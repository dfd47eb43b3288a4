/*
 * Image span that paints a drawable as a background behind the characters it covers, then redraws
 * those characters on top at a scaled size and in its own color. getSize measures the text with
 * the line's paint and stores that box in rect. draw reuses rect for the drawable, so it relies on
 * getSize having run first.
 */
package com.valvatro.qtchat.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.util.Log;

public class CustomSpan extends ImageSpan {

    Rect rect;

    Drawable drawable;

    int marginH;

    /**
     * 文字缩放比例
     */
    float textRadio;

    /**
     * 字体颜色
     */
    int textColor;

    public CustomSpan(Drawable b) {
        super(b);
        drawable = b;
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
            int start, int end,
            Paint.FontMetricsInt fm) {
        CharSequence c = text.subSequence(start, end);
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();

        int tw = (int) Math.ceil(paint.measureText(c.toString()));
        int th = fontMetricsInt.descent - fontMetricsInt.ascent;

        rect = new Rect(0, 0, tw, th);

        // The width is the text width plus marginH on each side; for example, 40px of text with
        // marginH 6 gives 52. fm is left untouched, so the line height does not change.
        return rect.right + marginH * 2;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
            int start, int end, float x, int top, int y,
            int bottom, Paint paint) {
        CharSequence c = text.subSequence(start, end);

        int oldColor = paint.getColor();
        float oldTextSize = paint.getTextSize();

        // Ascent is read before the size is scaled, so the background's top lines up with the top
        // of the unscaled text.
        int baseLineAscent = paint.getFontMetricsInt().ascent;
        paint.setColor(textColor);
        paint.setTextSize(oldTextSize * textRadio);

        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        int tw = (int) Math.ceil(paint.measureText(c.toString()));
        int th = fontMetricsInt.descent - fontMetricsInt.ascent;

        canvas.save();

        //坐标平移，绘制背景图
        canvas.translate(x + marginH, y + baseLineAscent);

        drawable.setBounds(rect);
        drawable.draw(canvas);

        Log.e("尺寸", (rect.bottom - (rect.bottom - th)) + ","
                + (0 - (baseLineAscent * textRadio)));
        // Centers the scaled text in rect: horizontally by half the width gap, and vertically by
        // putting the baseline at the middle of rect plus half the scaled height minus descent.
        // For example, with rect 40x38, scaled tw 20, th 19 and descent 4, the offset is (10,
        // 19+9-4=24).
        canvas.translate((rect.right - tw) / 2.0F,
                rect.bottom / 2.0F + (th / 2) - fontMetricsInt.descent);
        canvas.drawText(c.toString(), 0, 0, paint);

        // The paint is shared with the rest of the line, so its color and size are put back before
        // restoring the canvas.
        paint.setColor(oldColor);
        paint.setTextSize(oldTextSize);
        canvas.restore();
    }
}
