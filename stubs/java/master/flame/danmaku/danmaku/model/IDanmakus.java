/* Stand-in for DanmakuFlameMaster (master.flame.danmaku): a collection of comments. */
package master.flame.danmaku.danmaku.model;

import java.util.List;

public interface IDanmakus {
    void addItem(BaseDanmaku item);

    void clear();

    int size();

    /** A copy of the comments, in the order of their time. */
    List<BaseDanmaku> getItems();
}
