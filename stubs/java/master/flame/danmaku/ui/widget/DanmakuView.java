/* Stand-in for DanmakuFlameMaster (master.flame.danmaku), not the real library: a View that scrolls the items added to
 * it from right to left. Its clock starts at start(), stops while paused; an item due at time t enters at the right
 * edge at t (later when all its lines are taken and overlapping is prevented) and takes 3.8 s times the context's
 * scroll speed factor to leave at the left edge. */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {

    private static final long SCROLL_DURATION = 3800;

    /**
     * Frames and callbacks here run on the main thread, driven by invalidate and onDraw. The
     * library's DanmakuView drives frames from a DrawHandler on a separate handler thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer timer = new DanmakuTimer();
    /** Items not yet on screen, ordered by time. */
    private final List<BaseDanmaku> waiting = new ArrayList<>();
    private final List<Shown> shown = new ArrayList<>();
    private DrawHandler.Callback callback;
    private DanmakuContext context;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private long startedAt;
    private long pausedAt;
    private float lineHeight;

    private static class Shown {
        BaseDanmaku danmaku;
        long enteredAt;
        int line;
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /** Takes the parser's items and reports prepared() on the main thread. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        this.context = context;
        for (BaseDanmaku danmaku : parser.getDanmakus().getCollection()) {
            addDanmaku(danmaku);
        }
        handler.post(() -> {
            prepared = true;
            if (callback != null) {
                callback.prepared();
            }
        });
    }

    /** The stand-in draws no frame counter. */
    public void showFPS(boolean show) {
    }

    /** The stand-in draws every frame directly, with or without the cache. */
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPaused() {
        return paused;
    }

    public void start() {
        started = true;
        paused = false;
        startedAt = SystemClock.uptimeMillis();
        invalidate();
    }

    public void pause() {
        if (started && !paused) {
            paused = true;
            pausedAt = SystemClock.uptimeMillis();
        }
    }

    public void resume() {
        if (started && paused) {
            startedAt += SystemClock.uptimeMillis() - pausedAt;
            paused = false;
            invalidate();
        }
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        BaseCacheStuffer.Proxy proxy = context == null ? null : context.cacheStuffer.getProxy();
        for (Shown item : shown) {
            if (proxy != null) {
                proxy.releaseResource(item.danmaku);
            }
        }
        shown.clear();
        waiting.clear();
        prepared = false;
        started = false;
        paused = false;
    }

    /** Milliseconds on the view's clock (0 until start()). */
    public long getCurrentTime() {
        if (!started) {
            return 0;
        }
        return (paused ? pausedAt : SystemClock.uptimeMillis()) - startedAt;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        int i = waiting.size();
        while (i > 0 && waiting.get(i - 1).getTime() > danmaku.getTime()) {
            i--;
        }
        waiting.add(i, danmaku);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started || context == null || getWidth() == 0) {
            return;
        }
        long now = getCurrentTime();
        timer.currMillisecond = now;
        if (callback != null) {
            callback.updateTimer(timer);
        }
        BaseCacheStuffer stuffer = context.cacheStuffer;
        long duration = (long) (SCROLL_DURATION * context.scrollSpeedFactor);

        Iterator<BaseDanmaku> due = waiting.iterator();
        while (due.hasNext()) {
            BaseDanmaku danmaku = due.next();
            if (danmaku.getTime() > now) {
                break;
            }
            if (danmaku.paintWidth == 0) {
                if (stuffer.getProxy() != null) {
                    stuffer.getProxy().prepareDrawing(danmaku, false);
                }
                stuffer.measure(danmaku, paint, false);
                lineHeight = Math.max(lineHeight, danmaku.paintHeight);
            }
            int line = freeLine(danmaku, now, duration);
            if (line < 0) {
                break;
            }
            Shown item = new Shown();
            item.danmaku = danmaku;
            item.enteredAt = now;
            item.line = line;
            shown.add(item);
            due.remove();
            if (callback != null) {
                callback.danmakuShown(danmaku);
            }
        }

        Iterator<Shown> it = shown.iterator();
        while (it.hasNext()) {
            Shown item = it.next();
            if (now - item.enteredAt >= duration) {
                it.remove();
                if (stuffer.getProxy() != null) {
                    stuffer.getProxy().releaseResource(item.danmaku);
                }
                continue;
            }
            float top = getPaddingTop() + item.line * (lineHeight + context.margin);
            stuffer.drawDanmaku(item.danmaku, canvas, xOf(item, now, duration), top, paint, context.strokeWidth);
        }

        if (shown.isEmpty() && waiting.isEmpty()) {
            if (callback != null) {
                callback.drawingFinished();
            }
        } else if (!paused) {
            postInvalidateOnAnimation();
        }
    }

    private float xOf(Shown item, long now, long duration) {
        float progress = (now - item.enteredAt) / (float) duration;
        return getWidth() - progress * (getWidth() + item.danmaku.paintWidth);
    }

    /** The first line whose last item has fully come in, or -1 when overlapping is prevented and none has. */
    private int freeLine(BaseDanmaku danmaku, long now, long duration) {
        int lines = (int) ((getHeight() - getPaddingTop() - getPaddingBottom() + context.margin) / (lineHeight + context.margin));
        Integer max = context.maximumLines.get(danmaku.getType());
        if (max != null) {
            lines = Math.min(lines, max);
        }
        lines = Math.max(1, lines);
        float[] tails = new float[lines];
        for (Shown item : shown) {
            if (item.line < lines) {
                tails[item.line] = Math.max(tails[item.line], xOf(item, now, duration) + item.danmaku.paintWidth);
            }
        }
        int best = 0;
        for (int line = 0; line < lines; line++) {
            if (tails[line] + context.margin <= getWidth()) {
                return line;
            }
            if (tails[line] < tails[best]) {
                best = line;
            }
        }
        return Boolean.TRUE.equals(context.preventOverlapping.get(danmaku.getType())) ? -1 : best;
    }
}
