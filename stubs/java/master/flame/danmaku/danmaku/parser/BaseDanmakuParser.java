/* Stand-in for DanmakuFlameMaster (master.flame.danmaku), not the real library: gives the items a DanmakuView
 * starts with (parsed once, on prepare). */
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;

public abstract class BaseDanmakuParser {

    private IDanmakus danmakus;

    public IDanmakus getDanmakus() {
        if (danmakus == null) {
            danmakus = parse();
        }
        return danmakus;
    }

    protected abstract IDanmakus parse();
}
