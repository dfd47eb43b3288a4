/* Stand-in for DanmakuFlameMaster (master.flame.danmaku), not the real library: the view's clock as handed to
 * DrawHandler.Callback.updateTimer. */
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {

    public long currMillisecond;

    @Override
    public String toString() {
        return "DanmakuTimer[" + currMillisecond + "ms]";
    }
}
