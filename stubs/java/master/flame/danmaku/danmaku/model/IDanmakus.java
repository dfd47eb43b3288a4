/* Stand-in for DanmakuFlameMaster (master.flame.danmaku), not the real library: the set of items a parser gives. */
package master.flame.danmaku.danmaku.model;

import java.util.List;

public interface IDanmakus {

    List<BaseDanmaku> getCollection();
}
