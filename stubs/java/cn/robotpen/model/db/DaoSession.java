/* Stand-in for the Robotpen smart-pen SDK (cn.robotpen.model.db): hands out the DAOs of one
 * open note database. */
package cn.robotpen.model.db;

import android.database.sqlite.SQLiteDatabase;

public class DaoSession {
    private final NoteEntityDao noteEntityDao;
    private final BlockEntityDao blockEntityDao;
    private final TrailsEntityDao trailsEntityDao;
    private final VideoEntityDao videoEntityDao;

    public DaoSession(SQLiteDatabase db) {
        noteEntityDao = new NoteEntityDao(db);
        blockEntityDao = new BlockEntityDao(db);
        trailsEntityDao = new TrailsEntityDao(db);
        videoEntityDao = new VideoEntityDao(db);
    }

    public NoteEntityDao getNoteEntityDao() {
        return noteEntityDao;
    }

    public BlockEntityDao getBlockEntityDao() {
        return blockEntityDao;
    }

    public TrailsEntityDao getTrailsEntityDao() {
        return trailsEntityDao;
    }

    public VideoEntityDao getVideoEntityDao() {
        return videoEntityDao;
    }
}
