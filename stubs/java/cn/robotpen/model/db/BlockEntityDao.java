/* Stand-in for the Robotpen smart-pen SDK (cn.robotpen.model.db): the table of note blocks. */
package cn.robotpen.model.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import cn.robotpen.model.entity.note.BlockEntity;

public class BlockEntityDao {
    public static final String TABLENAME = "BLOCK_ENTITY";

    private final SQLiteDatabase db;

    BlockEntityDao(SQLiteDatabase db) {
        this.db = db;
    }

    static void createTable(SQLiteDatabase db, String constraint) {
        db.execSQL("CREATE TABLE " + constraint + TABLENAME + " ("
                + "NOTE_KEY TEXT NOT NULL,"
                + "BLOCK_KEY TEXT NOT NULL,"
                + "SORT INTEGER NOT NULL,"
                + "PAGE INTEGER NOT NULL,"
                + "BG_PHOTO TEXT,"
                + "PRIMARY KEY (NOTE_KEY, BLOCK_KEY))");
    }

    /**
     * @return the blocks of the note in their order
     */
    public List<BlockEntity> queryByNote(String noteKey) {
        List<BlockEntity> result = new ArrayList<>();
        Cursor cursor = db.query(TABLENAME, null, "NOTE_KEY = ?", new String[]{noteKey}, null, null, "SORT ASC");
        try {
            while (cursor.moveToNext()) {
                result.add(read(cursor));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public BlockEntity load(String noteKey, String blockKey) {
        Cursor cursor = db.query(TABLENAME, null, "NOTE_KEY = ? AND BLOCK_KEY = ?",
                new String[]{noteKey, blockKey}, null, null, null);
        try {
            return cursor.moveToFirst() ? read(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    private BlockEntity read(Cursor cursor) {
        BlockEntity entity = new BlockEntity();
        entity.setNoteKey(cursor.getString(cursor.getColumnIndexOrThrow("NOTE_KEY")));
        entity.setBlockKey(cursor.getString(cursor.getColumnIndexOrThrow("BLOCK_KEY")));
        entity.setSort(cursor.getInt(cursor.getColumnIndexOrThrow("SORT")));
        entity.setPage(cursor.getInt(cursor.getColumnIndexOrThrow("PAGE")));
        entity.setBgPhoto(cursor.getString(cursor.getColumnIndexOrThrow("BG_PHOTO")));
        return entity;
    }

    public void insertOrReplace(BlockEntity entity) {
        ContentValues values = new ContentValues();
        values.put("NOTE_KEY", entity.getNoteKey());
        values.put("BLOCK_KEY", entity.getBlockKey());
        values.put("SORT", entity.getSort());
        values.put("PAGE", entity.getPage());
        values.put("BG_PHOTO", entity.getBgPhoto());
        db.insertWithOnConflict(TABLENAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void delete(String noteKey, String blockKey) {
        db.delete(TABLENAME, "NOTE_KEY = ? AND BLOCK_KEY = ?", new String[]{noteKey, blockKey});
    }
}
