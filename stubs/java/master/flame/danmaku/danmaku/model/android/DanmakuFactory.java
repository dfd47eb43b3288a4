/* Stand-in for DanmakuFlameMaster (master.flame.danmaku), not the real library: makes the items the app adds. This
 * stand-in only scrolls right to left, so it makes TYPE_SCROLL_RL items and answers null for other types. */
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {

    public BaseDanmaku createDanmaku(int type) {
        return type == BaseDanmaku.TYPE_SCROLL_RL ? new BaseDanmaku(type) : null;
    }
}
