/* Stand-in for DanmakuFlameMaster (master.flame.danmaku), not the real library: lays an item's text out with its
 * spans (images included) and draws background, stroke and text; subclasses change the background or stroke. */
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.Map;
import java.util.WeakHashMap;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class SpannedCacheStuffer extends BaseCacheStuffer {

    private final Map<BaseDanmaku, StaticLayout> layouts = new WeakHashMap<>();

    /**
     * This stub gives every text a StaticLayout, plain strings included. The library's
     * SpannedCacheStuffer lays out only Spanned text this way and hands other text to its
     * simple-text superclass.
     */
    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        TextPaint itemPaint = new TextPaint(paint);
        itemPaint.setTextSize(danmaku.textSize);
        itemPaint.setColor(danmaku.textColor);
        CharSequence text = danmaku.text == null ? "" : danmaku.text;
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, itemPaint));
        StaticLayout layout = new StaticLayout(text, itemPaint, Math.max(1, width), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        layouts.put(danmaku, layout);
        danmaku.paintWidth = width + 2 * danmaku.padding;
        danmaku.paintHeight = layout.getHeight() + 2 * danmaku.padding;
    }

    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, TextPaint paint, float strokeWidth) {
        StaticLayout layout = layouts.get(danmaku);
        if (layout == null) {
            measure(danmaku, paint, false);
            layout = layouts.get(danmaku);
        }
        drawBackground(danmaku, canvas, left, top);
        if (strokeWidth > 0 && danmaku.textShadowColor != 0) {
            Paint strokePaint = new Paint(layout.getPaint());
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setColor(danmaku.textShadowColor);
            for (int i = 0; i < layout.getLineCount(); i++) {
                String line = layout.getText().subSequence(layout.getLineStart(i), layout.getLineEnd(i)).toString();
                drawStroke(danmaku, line, canvas, left + danmaku.padding + layout.getLineLeft(i),
                        top + danmaku.padding + layout.getLineBaseline(i), strokePaint);
            }
        }
        canvas.save();
        canvas.translate(left + danmaku.padding, top + danmaku.padding);
        layout.draw(canvas);
        canvas.restore();
    }

    /** Outlines one line of text; top is the line's baseline. */
    protected void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {
        canvas.drawText(lineText, left, top, paint);
    }

    /** No background by default. */
    protected void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
    }
}
