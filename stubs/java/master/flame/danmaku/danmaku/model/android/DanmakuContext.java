/* Stand-in for DanmakuFlameMaster (master.flame.danmaku), not the real library: the display settings DanmakuView
 * reads: stroke width, scroll speed, the cache stuffer that measures and draws each item, lines per type, overlap
 * rule per type and the margin between lines. */
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

import master.flame.danmaku.danmaku.model.IDisplayer;

public class DanmakuContext {

    public DanmakuFactory mDanmakuFactory = new DanmakuFactory();
    /** Stroke width when the style is IDisplayer.DANMAKU_STYLE_STROKEN, else 0. */
    public float strokeWidth;
    /** Larger is slower: an item takes 3.8 s times this factor to cross the view. */
    public float scrollSpeedFactor = 1f;
    public BaseCacheStuffer cacheStuffer = new SpannedCacheStuffer();
    public int margin;
    public final Map<Integer, Integer> maximumLines = new HashMap<>();
    public final Map<Integer, Boolean> preventOverlapping = new HashMap<>();

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public DanmakuContext setDanmakuStyle(int style, float... values) {
        strokeWidth = style == IDisplayer.DANMAKU_STYLE_STROKEN && values.length > 0 ? values[0] : 0;
        return this;
    }

    /** The stand-in never merges items with the same text. */
    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        return this;
    }

    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setCacheStuffer(BaseCacheStuffer stuffer, BaseCacheStuffer.Proxy proxy) {
        cacheStuffer = stuffer;
        stuffer.setProxy(proxy);
        return this;
    }

    /**
     * Null throws here; the library takes null as no line limit.
     */
    public DanmakuContext setMaximumLines(Map<Integer, Integer> lines) {
        maximumLines.clear();
        maximumLines.putAll(lines);
        return this;
    }

    /**
     * Null throws here; the library takes it as none.
     */
    public DanmakuContext preventOverlapping(Map<Integer, Boolean> prevent) {
        preventOverlapping.clear();
        preventOverlapping.putAll(prevent);
        return this;
    }

    public DanmakuContext setDanmakuMargin(int margin) {
        this.margin = margin;
        return this;
    }
}
