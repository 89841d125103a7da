/* Stand-in for the Robotpen smart-pen SDK (cn.robotpen.model.db): the table of trails (strokes
 * and inserted pictures) of note blocks. The points of a record are kept as text,
 * "x,y,pressure;..." for a stroke and "x,y,width,height,rotate" for a picture. */
package cn.robotpen.model.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import cn.robotpen.model.entity.note.PhotoEntity;
import cn.robotpen.model.entity.note.PointEntity;
import cn.robotpen.model.entity.note.TrailsEntity;

public class TrailsEntityDao {
    public static final String TABLENAME = "TRAILS_ENTITY";
    /** 书写轨迹 */
    public static final int TYPE_TRAIL = 0;
    /** 插图 */
    public static final int TYPE_PHOTO = 1;

    private final SQLiteDatabase db;

    TrailsEntityDao(SQLiteDatabase db) {
        this.db = db;
    }

    static void createTable(SQLiteDatabase db, String constraint) {
        db.execSQL("CREATE TABLE " + constraint + TABLENAME + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "NOTE_KEY TEXT NOT NULL,"
                + "BLOCK TEXT,"
                + "TRAIL_TYPE INTEGER NOT NULL,"
                + "COLOR INTEGER NOT NULL,"
                + "WIDTH REAL NOT NULL,"
                + "ROTATE REAL NOT NULL,"
                + "SCALE REAL NOT NULL,"
                + "ALPHA INTEGER NOT NULL,"
                + "EXT_INFO TEXT,"
                + "POINTS TEXT,"
                + "CREATED_TIME INTEGER NOT NULL)");
    }

    /**
     * Inserts the record and gives it its new id.
     */
    public long insert(TrailsEntity entity) {
        long id = db.insert(TABLENAME, null, toValues(entity));
        if (id >= 0) {
            entity.setId(id);
        }
        return id;
    }

    public void update(TrailsEntity entity) {
        if (entity.getId() == null) {
            insert(entity);
            return;
        }
        db.update(TABLENAME, toValues(entity), "_id = ?", new String[]{String.valueOf(entity.getId())});
    }

    public void deleteById(long id) {
        db.delete(TABLENAME, "_id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Deletes the block's records of one type, or of every type when trailType is negative.
     */
    public void deleteByBlock(String noteKey, String block, int trailType) {
        if (trailType < 0) {
            db.delete(TABLENAME, "NOTE_KEY = ? AND BLOCK = ?", new String[]{noteKey, block});
        } else {
            db.delete(TABLENAME, "NOTE_KEY = ? AND BLOCK = ? AND TRAIL_TYPE = ?",
                    new String[]{noteKey, block, String.valueOf(trailType)});
        }
    }

    /**
     * @return the block's records, oldest first
     */
    public List<TrailsEntity> queryByBlock(String noteKey, String block) {
        return query("NOTE_KEY = ? AND BLOCK = ?", new String[]{noteKey, block}, "_id ASC", null);
    }

    /**
     * @return the block's picture record with that file name, or null
     */
    public TrailsEntity loadPhoto(String noteKey, String block, String photoName) {
        List<TrailsEntity> list = query("NOTE_KEY = ? AND BLOCK = ? AND TRAIL_TYPE = ? AND EXT_INFO = ?",
                new String[]{noteKey, block, String.valueOf(TYPE_PHOTO), photoName}, "_id DESC", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * @return the block's newest stroke, or null
     */
    public TrailsEntity loadLastTrail(String noteKey, String block) {
        List<TrailsEntity> list = query("NOTE_KEY = ? AND BLOCK = ? AND TRAIL_TYPE = ?",
                new String[]{noteKey, block, String.valueOf(TYPE_TRAIL)}, "_id DESC", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    private List<TrailsEntity> query(String selection, String[] args, String orderBy, String limit) {
        List<TrailsEntity> result = new ArrayList<>();
        Cursor cursor = db.query(TABLENAME, null, selection, args, null, null, orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                TrailsEntity entity = new TrailsEntity();
                entity.setId(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
                entity.setNoteKey(cursor.getString(cursor.getColumnIndexOrThrow("NOTE_KEY")));
                entity.setBlock(cursor.getString(cursor.getColumnIndexOrThrow("BLOCK")));
                entity.setTrailType(cursor.getInt(cursor.getColumnIndexOrThrow("TRAIL_TYPE")));
                entity.setColor(cursor.getInt(cursor.getColumnIndexOrThrow("COLOR")));
                entity.setWidth(cursor.getFloat(cursor.getColumnIndexOrThrow("WIDTH")));
                entity.setRotate(cursor.getFloat(cursor.getColumnIndexOrThrow("ROTATE")));
                entity.setScale(cursor.getFloat(cursor.getColumnIndexOrThrow("SCALE")));
                entity.setAlpha(cursor.getInt(cursor.getColumnIndexOrThrow("ALPHA")));
                entity.setExtInfo(cursor.getString(cursor.getColumnIndexOrThrow("EXT_INFO")));
                entity.setCreatedTime(cursor.getLong(cursor.getColumnIndexOrThrow("CREATED_TIME")));
                entity.setTrails(decodePoints(entity.getTrailType(),
                        cursor.getString(cursor.getColumnIndexOrThrow("POINTS"))));
                result.add(entity);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    private ContentValues toValues(TrailsEntity entity) {
        ContentValues values = new ContentValues();
        values.put("NOTE_KEY", entity.getNoteKey());
        values.put("BLOCK", entity.getBlock());
        values.put("TRAIL_TYPE", entity.getTrailType());
        values.put("COLOR", entity.getColor());
        values.put("WIDTH", entity.getWidth());
        values.put("ROTATE", entity.getRotate());
        values.put("SCALE", entity.getScale());
        values.put("ALPHA", entity.getAlpha());
        values.put("EXT_INFO", entity.getExtInfo());
        values.put("POINTS", encodePoints(entity.getTrails()));
        values.put("CREATED_TIME", entity.getCreatedTime());
        return values;
    }

    private static String encodePoints(List<PointEntity> points) {
        StringBuilder sb = new StringBuilder();
        if (points != null) {
            for (PointEntity p : points) {
                if (sb.length() > 0) {
                    sb.append(';');
                }
                if (p instanceof PhotoEntity) {
                    PhotoEntity photo = (PhotoEntity) p;
                    sb.append(String.format(Locale.ROOT, "%f,%f,%f,%f,%d", photo.getX(), photo.getY(),
                            photo.getWidth(), photo.getHeight(), photo.getRotate()));
                } else {
                    sb.append(String.format(Locale.ROOT, "%f,%f,%d", p.getX(), p.getY(), p.getPressure()));
                }
            }
        }
        return sb.toString();
    }

    private static List<PointEntity> decodePoints(int trailType, String text) {
        List<PointEntity> points = new ArrayList<>();
        if (text == null || text.length() == 0) {
            return points;
        }
        for (String item : text.split(";")) {
            String[] v = item.split(",");
            try {
                if (trailType == TYPE_PHOTO && v.length >= 5) {
                    points.add(new PhotoEntity(Float.parseFloat(v[0]), Float.parseFloat(v[1]),
                            Float.parseFloat(v[2]), Float.parseFloat(v[3]), Integer.parseInt(v[4])));
                } else if (v.length >= 3) {
                    points.add(new PointEntity(Float.parseFloat(v[0]), Float.parseFloat(v[1]), Integer.parseInt(v[2])));
                }
            } catch (NumberFormatException e) {
                // 跳过损坏的点
            }
        }
        return points;
    }
}
