/* Stand-in for DanmakuFlameMaster (master.flame.danmaku), not the real library: one bullet comment; the app fills
 * the public fields and the time it is due (ms on the view's clock). */
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {

    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_BOTTOM = 4;
    public static final int TYPE_FIX_TOP = 5;
    public static final int TYPE_SCROLL_LR = 6;

    public CharSequence text;
    public int padding;
    public byte priority;
    public boolean isLive;
    public float textSize;
    public int textColor;
    public int textShadowColor;
    /** Size of the drawn item, set when the cache stuffer measures it. */
    public float paintWidth;
    public float paintHeight;

    private final int type;
    private long time;

    /**
     * Concrete here; abstract in the library, made by DanmakuFactory.
     */
    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
