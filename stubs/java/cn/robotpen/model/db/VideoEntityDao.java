/* Stand-in for the Robotpen smart-pen SDK (cn.robotpen.model.db): the table of recorded videos. */
package cn.robotpen.model.db;

import android.database.sqlite.SQLiteDatabase;

import cn.robotpen.model.entity.VideoEntity;

public class VideoEntityDao {
    public static final String TABLENAME = "VIDEO_ENTITY";

    private final SQLiteDatabase db;

    VideoEntityDao(SQLiteDatabase db) {
        this.db = db;
    }

    static void createTable(SQLiteDatabase db, String constraint) {
        db.execSQL("CREATE TABLE " + constraint + TABLENAME + " ("
                + "VIDEO_ID INTEGER PRIMARY KEY,"
                + "NAME TEXT,"
                + "PATH TEXT,"
                + "IS_COMMENT INTEGER NOT NULL,"
                + "SIZE INTEGER NOT NULL,"
                + "LENGTH INTEGER NOT NULL,"
                + "WIDTH INTEGER NOT NULL,"
                + "HEIGHT INTEGER NOT NULL,"
                + "CREATED_TIME INTEGER NOT NULL)");
    }

    /**
     * Deletes the row of this video (by its id); a video without an id has no row.
     */
    public void delete(VideoEntity entity) {
        if (entity == null || entity.getVideoID() == null) {
            return;
        }
        db.delete(TABLENAME, "VIDEO_ID = ?", new String[]{String.valueOf(entity.getVideoID())});
    }
}
