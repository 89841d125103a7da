/* Stand-in for DanmakuFlameMaster (master.flame.danmaku): comments kept sorted by time. */
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

public class Danmakus implements IDanmakus {
    private final List<BaseDanmaku> items = new ArrayList<>();

    public Danmakus() {
    }

    @Override
    public synchronized void addItem(BaseDanmaku item) {
        int i = items.size();
        while (i > 0 && items.get(i - 1).getTime() > item.getTime()) {
            i--;
        }
        items.add(i, item);
    }

    @Override
    public synchronized void clear() {
        items.clear();
    }

    @Override
    public synchronized int size() {
        return items.size();
    }

    @Override
    public synchronized List<BaseDanmaku> getItems() {
        return new ArrayList<>(items);
    }
}
