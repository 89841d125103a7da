/*
 * Names the news_time table and the columns DatabaseManager uses to build its SQL, and forwards
 * each save, clear and list call to the shared DatabaseManager without keeping any state of its
 * own.
 */
package com.renletix.aixuebenstu.db;

import android.content.Context;

import com.renletix.aixuebenstu.model.news.NewsReadTime;

import java.util.List;

public class NewsTimeReadDao {
    public static final String TABLE_NAME = "news_time";
    public static final String COLUMN_NEWS_ID = "news_id";
    public static final String COLUMN_RECORD_ID = "record_id";
    public static final String COLUMN_TIME = "time";

    /**
     * The context argument is ignored.
     */
    public NewsTimeReadDao(Context context) {}

    /**
     * Record id comes before news id in this signature; swapping the two arguments would store
     * each value under the other's column.
     */
    public void saveNewsReadTime(long recordId, long newsId, int time) {
        NewsReadTime newsReadTime = new NewsReadTime();
        newsReadTime.setNewsId(newsId);
        newsReadTime.setRecordId(recordId);
        newsReadTime.setTime(time);
        saveNewsReadTime(newsReadTime);
    }

    public void saveNewsReadTime(NewsReadTime newsReadTime) {
        DatabaseManager.getInstance().saveNewsReadTime(newsReadTime);
    }

    public void clearNewsReadTime(long recordId) {
        DatabaseManager.getInstance().clearNewsReadTime(recordId);
    }

    public List<NewsReadTime> getNewsReadTimeList() {
        return DatabaseManager.getInstance().getNewsReadTimeList();
    }

}
