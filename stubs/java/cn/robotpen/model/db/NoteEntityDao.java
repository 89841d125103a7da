/* Stand-in for the Robotpen smart-pen SDK (cn.robotpen.model.db): the table of notes. */
package cn.robotpen.model.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.robotpen.model.entity.note.NoteEntity;

public class NoteEntityDao {
    public static final String TABLENAME = "NOTE_ENTITY";

    private final SQLiteDatabase db;

    NoteEntityDao(SQLiteDatabase db) {
        this.db = db;
    }

    static void createTable(SQLiteDatabase db, String constraint) {
        db.execSQL("CREATE TABLE " + constraint + TABLENAME + " ("
                + "NOTE_KEY TEXT PRIMARY KEY NOT NULL,"
                + "TITLE TEXT,"
                + "DEVICE_TYPE INTEGER NOT NULL,"
                + "IS_HORIZONTAL INTEGER NOT NULL,"
                + "USER_ID INTEGER NOT NULL,"
                + "BG_COLOR INTEGER NOT NULL,"
                + "LAST_BLOCK TEXT,"
                + "CREATED_TIME INTEGER NOT NULL,"
                + "UPDATE_TIME INTEGER NOT NULL)");
    }

    public NoteEntity load(String noteKey) {
        Cursor cursor = db.query(TABLENAME, null, "NOTE_KEY = ?", new String[]{noteKey}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            NoteEntity entity = new NoteEntity();
            entity.setNoteKey(cursor.getString(cursor.getColumnIndexOrThrow("NOTE_KEY")));
            entity.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("TITLE")));
            entity.setDeviceType(cursor.getInt(cursor.getColumnIndexOrThrow("DEVICE_TYPE")));
            entity.setIsHorizontal(cursor.getInt(cursor.getColumnIndexOrThrow("IS_HORIZONTAL")) != 0);
            entity.setUserId(cursor.getLong(cursor.getColumnIndexOrThrow("USER_ID")));
            entity.setBgColor(cursor.getInt(cursor.getColumnIndexOrThrow("BG_COLOR")));
            entity.setLastBlock(cursor.getString(cursor.getColumnIndexOrThrow("LAST_BLOCK")));
            entity.setCreatedTime(cursor.getLong(cursor.getColumnIndexOrThrow("CREATED_TIME")));
            entity.setUpdateTime(cursor.getLong(cursor.getColumnIndexOrThrow("UPDATE_TIME")));
            return entity;
        } finally {
            cursor.close();
        }
    }

    public void insertOrReplace(NoteEntity entity) {
        ContentValues values = new ContentValues();
        values.put("NOTE_KEY", entity.getNoteKey());
        values.put("TITLE", entity.getTitle());
        values.put("DEVICE_TYPE", entity.getDeviceType());
        values.put("IS_HORIZONTAL", entity.getIsHorizontal() ? 1 : 0);
        values.put("USER_ID", entity.getUserId());
        values.put("BG_COLOR", entity.getBgColor());
        values.put("LAST_BLOCK", entity.getLastBlock());
        values.put("CREATED_TIME", entity.getCreatedTime());
        values.put("UPDATE_TIME", entity.getUpdateTime());
        db.insertWithOnConflict(TABLENAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
