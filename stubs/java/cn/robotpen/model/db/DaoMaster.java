/* Stand-in for the Robotpen smart-pen SDK (cn.robotpen.model.db): the note database's tables
 * (notes, blocks, trails, videos) over the SQLiteDatabase the app opens, and its open helper. */
package cn.robotpen.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DaoMaster {
    public static final int SCHEMA_VERSION = 1;

    private final SQLiteDatabase db;

    public DaoMaster(SQLiteDatabase db) {
        this.db = db;
        createAllTables(db, true);
    }

    public DaoSession newSession() {
        return new DaoSession(db);
    }

    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        NoteEntityDao.createTable(db, constraint);
        BlockEntityDao.createTable(db, constraint);
        TrailsEntityDao.createTable(db, constraint);
        VideoEntityDao.createTable(db, constraint);
    }

    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        String constraint = ifExists ? "IF EXISTS " : "";
        db.execSQL("DROP TABLE " + constraint + NoteEntityDao.TABLENAME);
        db.execSQL("DROP TABLE " + constraint + BlockEntityDao.TABLENAME);
        db.execSQL("DROP TABLE " + constraint + TrailsEntityDao.TABLENAME);
        db.execSQL("DROP TABLE " + constraint + VideoEntityDao.TABLENAME);
    }

    /**
     * Open helper for development: an upgrade drops all tables and creates them anew.
     */
    public static class DevOpenHelper extends SQLiteOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, null, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
