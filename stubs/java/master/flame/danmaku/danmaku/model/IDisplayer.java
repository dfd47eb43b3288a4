/* Stand-in for DanmakuFlameMaster (master.flame.danmaku), not the real library: the style constant the app passes
 * to DanmakuContext.setDanmakuStyle. */
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {

    int DANMAKU_STYLE_STROKEN = 2;
}
