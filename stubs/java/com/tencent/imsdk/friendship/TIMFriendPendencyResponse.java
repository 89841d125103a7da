/* Stand-in for the IM SDK (com.tencent.imsdk.friendship): a page of pending friend requests; timestamp is the
   cursor of the next page, 0 when there is none. */
package com.tencent.imsdk.friendship;

import java.util.List;

public class TIMFriendPendencyResponse {
    private final List<TIMFriendPendencyItem> items;
    private final long timestamp;

    public TIMFriendPendencyResponse(List<TIMFriendPendencyItem> items, long timestamp) {
        this.items = items;
        this.timestamp = timestamp;
    }

    public List<TIMFriendPendencyItem> getItems() {
        return items;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return "TIMFriendPendencyResponse{items=" + items.size() + ", timestamp=" + timestamp + "}";
    }
}
