/* Stand-in for DanmakuFlameMaster (master.flame.danmaku), not the real library: a plain list of items. */
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

public class Danmakus implements IDanmakus {

    private final List<BaseDanmaku> items = new ArrayList<>();

    @Override
    public List<BaseDanmaku> getCollection() {
        return items;
    }
}
