/*
 * Keeps the app's local SQLite cache behind one shared instance, and every public instance method
 * is synchronized on it, so calls from different threads run one at a time. Study-time records for
 * cloud courses, assigned tasks, lesson items and news are appended as a new row on every save.
 * The list readers group those rows by their identifying columns and sum the times, and the clear
 * methods delete all rows for a key. Offline download records live in the offline table, keyed by
 * obj_id and type, with a single-row offline_tim_group table beside them. Methods that check
 * isOpen and find it false write nothing, and readers then return an empty list, an empty page or
 * null.
 */
package com.renletix.aixuebenstu.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.db.offline.OfflineDto;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.course.CloudWatchTime;
import com.renletix.aixuebenstu.model.lesson.LessonItemTime;
import com.renletix.aixuebenstu.model.news.NewsReadTime;
import com.renletix.aixuebenstu.model.task.TaskWatchTime;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class DatabaseManager {
    /**
     * Obtained once in the constructor; each method asks it for a readable or writable database on
     * every call instead of keeping one open.
     */
    private DatabaseHelper dbHelper;
    /**
     * Created as soon as the class loads, so ProjectApp.getInstance() must already return the
     * running application before any code touches DatabaseManager, or the constructor fails.
     */
    private static DatabaseManager dbMgr = new DatabaseManager();

    private DatabaseManager() {
        dbHelper = DatabaseHelper.getInstance(ProjectApp.getInstance().getApplicationContext());
    }

    /**
     * Returns the instance created at class load; all callers share it and therefore share its
     * lock.
     */
    public static synchronized DatabaseManager getInstance() {
        if (dbMgr == null) {
            dbMgr = new DatabaseManager();
        }
        return dbMgr;
    }

    /************************
     * 云课堂学习时长缓存
     ******************************/
    public synchronized void saveCloudWatchTime(CloudWatchTime watchTime) {
        // Inserts a new row on each call rather than updating an existing one, so repeated saves
        // for the same course accumulate and are combined only when getCloudWatchTimeList sums
        // them.
        SQLiteDatabase dbWrite = dbHelper.getWritableDatabase();
        if (dbWrite.isOpen()) {
            ContentValues cv = new ContentValues();
            cv.put("namepath", watchTime.getNamePath());
            cv.put("coursename", watchTime.getCourseName());
            cv.put("courseid", watchTime.getCourseId());
            cv.put("coursetype", watchTime.getCourseType());
            cv.put("watchtime", watchTime.getWatchTime());
            cv.put("activewatchtime", watchTime.getActiveWatchTime());
            dbWrite.insert("cloud_watch_time", null, cv);
        }
    }

    /**
     * Matches only course id and course type, so rows under every namepath and coursename for that
     * pair are removed together, even though the reader lists those combinations separately.
     */
    public synchronized void clearCloudWatchTime(long courseId, int courseType) {
        SQLiteDatabase dbWrite = dbHelper.getWritableDatabase();
        if (dbWrite.isOpen()) {
            dbWrite.delete("cloud_watch_time", "courseid=" + courseId + " and coursetype=" + courseType, null);
        }
    }

    /**
     * Folds the appended rows into one object per distinct namepath, coursename, courseid and
     * coursetype. Example: two rows with watchtime 30 and 45 and the same four values come back as
     * one entry with watchTime 75, while the same course under another namepath gives a second
     * entry.
     */
    public synchronized List<CloudWatchTime> getCloudWatchTimeList() {
        SQLiteDatabase dbRead = dbHelper.getReadableDatabase();
        List<CloudWatchTime> list = new ArrayList<>();
        if (dbRead.isOpen()) {
            String sql = "select ";
            sql += "namepath,";
            sql += "coursename,";
            sql += "courseid,";
            sql += "coursetype,";
            // Each sum is aliased back to its column name so the getColumnIndex lookups below can
            // find it; the sums are then read with getInt.
            sql += "sum(watchtime) watchtime,";
            sql += "sum(activewatchtime) activewatchtime";
            sql += " from cloud_watch_time";
            sql += " group by namepath,";
            sql += "coursename,";
            sql += "courseid,";
            sql += "coursetype";
            Cursor cursorWrite = dbRead.rawQuery(sql, null);
            while (cursorWrite.moveToNext()) {
                String namePath = cursorWrite.getString(cursorWrite.getColumnIndex("namepath"));
                String courseName = cursorWrite.getString(cursorWrite.getColumnIndex("coursename"));
                long courseId = cursorWrite.getLong(cursorWrite.getColumnIndex("courseid"));
                int courseType = cursorWrite.getInt(cursorWrite.getColumnIndex("coursetype"));
                int watchTime = cursorWrite.getInt(cursorWrite.getColumnIndex("watchtime"));
                int activeWatchTime = cursorWrite.getInt(cursorWrite.getColumnIndex("activewatchtime"));
                CloudWatchTime cloudWatchTime = new CloudWatchTime();
                cloudWatchTime.setNamePath(namePath);
                cloudWatchTime.setCourseName(courseName);
                cloudWatchTime.setCourseId(courseId);
                cloudWatchTime.setCourseType(courseType);
                cloudWatchTime.setWatchTime(watchTime);
                cloudWatchTime.setActiveWatchTime(activeWatchTime);
                list.add(cloudWatchTime);
            }
            cursorWrite.close();
        }
        return list;
    }

    /************************
     * 布置任务时长学习时长缓存
     ******************************/
    public synchronized void saveTaskWatchTime(TaskWatchTime watchTime) {
        // Appends one row per call, like the cloud course save; totals per key exist only in what
        // getTaskWatchTimeList returns.
        SQLiteDatabase dbWrite = dbHelper.getWritableDatabase();
        if (dbWrite.isOpen()) {
            ContentValues cv = new ContentValues();
            cv.put(TaskWatchTimeDao.COLUMN_NAME_TASK_ID, watchTime.getTaskId());
            cv.put(TaskWatchTimeDao.COLUMN_NAME_GROUP_ID, watchTime.getGroupId());
            cv.put(TaskWatchTimeDao.COLUMN_NAME_COURSE_ID, watchTime.getCourseId());
            cv.put(TaskWatchTimeDao.COLUMN_NAME_COURSE_TYPE, watchTime.getCourseType());
            cv.put(TaskWatchTimeDao.COLUMN_NAME_WATCH_TIME, watchTime.getWatchTime());
            cv.put(TaskWatchTimeDao.COLUMN_NAME_ACTIVE_WATCH_TIME, watchTime.getActiveWatchTime());
            dbWrite.insert(TaskWatchTimeDao.TABLE_NAME, null, cv);
        }
    }

    /**
     * The group id is not part of the match, so rows for every group id under this task, course id
     * and course type are deleted at once.
     */
    public synchronized void clearTaskWatchTime(long taskId, long courseId, int courseType) {
        SQLiteDatabase dbWrite = dbHelper.getWritableDatabase();
        if (dbWrite.isOpen()) {
            dbWrite.delete(TaskWatchTimeDao.TABLE_NAME, TaskWatchTimeDao.COLUMN_NAME_TASK_ID + "=" + taskId
                    + " and " + TaskWatchTimeDao.COLUMN_NAME_COURSE_ID + "=" + courseId
                    + " and " + TaskWatchTimeDao.COLUMN_NAME_COURSE_TYPE + "=" + courseType, null);
        }
    }

    /**
     * Groups by task, group, course id and course type and sums both times. Example: rows with
     * watch time 20 and 40 and identical keys yield one TaskWatchTime with watchTime 60.
     */
    public synchronized List<TaskWatchTime> getTaskWatchTimeList() {
        SQLiteDatabase dbRead = dbHelper.getReadableDatabase();
        List<TaskWatchTime> list = new ArrayList<>();
        if (dbRead.isOpen()) {
            String sql = "select ";
            sql += TaskWatchTimeDao.COLUMN_NAME_TASK_ID + ",";
            sql += TaskWatchTimeDao.COLUMN_NAME_GROUP_ID + ",";
            sql += TaskWatchTimeDao.COLUMN_NAME_COURSE_ID + ",";
            sql += TaskWatchTimeDao.COLUMN_NAME_COURSE_TYPE + ",";
            // Aliasing each sum to the same column constant lets the cursor lookups below reuse
            // that constant unchanged.
            sql += "sum(" + TaskWatchTimeDao.COLUMN_NAME_WATCH_TIME + ") " + TaskWatchTimeDao.COLUMN_NAME_WATCH_TIME + ",";
            sql += "sum(" + TaskWatchTimeDao.COLUMN_NAME_ACTIVE_WATCH_TIME + ") " + TaskWatchTimeDao.COLUMN_NAME_ACTIVE_WATCH_TIME;
            sql += " from " + TaskWatchTimeDao.TABLE_NAME;
            sql += " group by " + TaskWatchTimeDao.COLUMN_NAME_TASK_ID + ",";
            sql += TaskWatchTimeDao.COLUMN_NAME_GROUP_ID + ",";
            sql += TaskWatchTimeDao.COLUMN_NAME_COURSE_ID + ",";
            sql += TaskWatchTimeDao.COLUMN_NAME_COURSE_TYPE;
            Cursor cursorWrite = dbRead.rawQuery(sql, null);
            while (cursorWrite.moveToNext()) {
                long taskId = cursorWrite.getLong(cursorWrite.getColumnIndex(TaskWatchTimeDao.COLUMN_NAME_TASK_ID));
                long groupId = cursorWrite.getLong(cursorWrite.getColumnIndex(TaskWatchTimeDao.COLUMN_NAME_GROUP_ID));
                long courseId = cursorWrite.getLong(cursorWrite.getColumnIndex(TaskWatchTimeDao.COLUMN_NAME_COURSE_ID));
                int courseType = cursorWrite.getInt(cursorWrite.getColumnIndex(TaskWatchTimeDao.COLUMN_NAME_COURSE_TYPE));
                int watchTime = cursorWrite.getInt(cursorWrite.getColumnIndex(TaskWatchTimeDao.COLUMN_NAME_WATCH_TIME));
                int activeWatchTime = cursorWrite.getInt(cursorWrite.getColumnIndex(TaskWatchTimeDao.COLUMN_NAME_ACTIVE_WATCH_TIME));
                TaskWatchTime taskWatchTime = new TaskWatchTime();
                taskWatchTime.setTaskId(taskId);
                taskWatchTime.setGroupId(groupId);
                taskWatchTime.setCourseId(courseId);
                taskWatchTime.setCourseType(courseType);
                taskWatchTime.setWatchTime(watchTime);
                taskWatchTime.setActiveWatchTime(activeWatchTime);
                list.add(taskWatchTime);
            }
            cursorWrite.close();
        }
        return list;
    }

    /************************
     * 学习路径学习时长缓存
     ******************************/
    public synchronized void saveLessonItemTime(LessonItemTime watchTime) {
        // Appends a row; several saves for one lesson item are added together only when
        // getLessonItemTimeList reads them.
        SQLiteDatabase dbWrite = dbHelper.getWritableDatabase();
        if (dbWrite.isOpen()) {
            ContentValues cv = new ContentValues();
            cv.put(LessonItemTimeDao.COLUMN_NAME_LESSON_ID, watchTime.getLessonId());
            cv.put(LessonItemTimeDao.COLUMN_NAME_LESSON_ITEM_ID, watchTime.getLessonItemId());
            cv.put(LessonItemTimeDao.COLUMN_NAME_TIME, watchTime.getTime());
            dbWrite.insert(LessonItemTimeDao.TABLE_NAME, null, cv);
        }
    }

    /**
     * Deletes every stored row for the lesson and item pair.
     */
    public synchronized void clearLessonItemTime(long lessonId, long lessonItemId) {
        SQLiteDatabase dbWrite = dbHelper.getWritableDatabase();
        if (dbWrite.isOpen()) {
            dbWrite.delete(LessonItemTimeDao.TABLE_NAME, LessonItemTimeDao.COLUMN_NAME_LESSON_ID + "=" + lessonId
                    + " and " + LessonItemTimeDao.COLUMN_NAME_LESSON_ITEM_ID + "=" + lessonItemId, null);
        }
    }

    /**
     * Returns one entry per lesson and item pair with the summed time. For example, saves of 10,
     * 15 and 5 for one pair give time 30.
     */
    public synchronized List<LessonItemTime> getLessonItemTimeList() {
        SQLiteDatabase dbRead = dbHelper.getReadableDatabase();
        List<LessonItemTime> list = new ArrayList<>();
        if (dbRead.isOpen()) {
            String sql = "select ";
            sql += LessonItemTimeDao.COLUMN_NAME_LESSON_ID + ",";
            sql += LessonItemTimeDao.COLUMN_NAME_LESSON_ITEM_ID + ",";
            sql += "sum(" + LessonItemTimeDao.COLUMN_NAME_TIME + ") " + LessonItemTimeDao.COLUMN_NAME_TIME;
            sql += " from " + LessonItemTimeDao.TABLE_NAME;
            sql += " group by " + LessonItemTimeDao.COLUMN_NAME_LESSON_ID + ",";
            sql += LessonItemTimeDao.COLUMN_NAME_LESSON_ITEM_ID;
            Cursor cursorWrite = dbRead.rawQuery(sql, null);
            while (cursorWrite.moveToNext()) {
                long lessonId = cursorWrite.getLong(cursorWrite.getColumnIndex(LessonItemTimeDao.COLUMN_NAME_LESSON_ID));
                long lessonItemId = cursorWrite.getLong(cursorWrite.getColumnIndex(LessonItemTimeDao.COLUMN_NAME_LESSON_ITEM_ID));
                int time = cursorWrite.getInt(cursorWrite.getColumnIndex(LessonItemTimeDao.COLUMN_NAME_TIME));
                LessonItemTime taskWatchTime = new LessonItemTime();
                taskWatchTime.setLessonId(lessonId);
                taskWatchTime.setLessonItemId(lessonItemId);
                taskWatchTime.setTime(time);
                list.add(taskWatchTime);
            }
            cursorWrite.close();
        }
        return list;
    }

    /************************
     * 离线缓存
     ******************************/
    public synchronized PageList<OfflineDto> getOfflineList(int pageIndex, int pageSize, int type, String name, long startTime, long endTime) {
        // One WHERE clause and one argument list serve both the count query and the page query, so
        // totalCount and the returned rows always apply the same filters. Only finished rows of
        // the given type match.
        PageList<OfflineDto> page = new PageList<>();
        SQLiteDatabase dbRead = dbHelper.getReadableDatabase();
        if (dbRead.isOpen()) {
            List<String> args = new ArrayList<>();
            String where = " where type = " + type;
            where += " and is_finish = 1";
            // The name filter is a substring match passed as a bound argument. When
            // StringUtil.isNotEmpty rejects name, no name filter is added and args stays empty.
            if (StringUtil.isNotEmpty(name)) {
                where += " and name like ? ";
                args.add("%" + name + "%");
            }
            // A bound of zero or less leaves that side of the range open. Both comparisons are
            // strict, so a row whose start_time equals a bound is excluded.
            if (startTime > 0) {
                where += " and start_time > " + startTime;
            }
            if (endTime > 0) {
                where += " and start_time < " + endTime;
            }
            Cursor cursorWrite = dbRead.rawQuery("select count(*) as totalCount from offline" + where, args.toArray(new String[0]));
            // count(*) always yields exactly one row, so a single move puts the cursor on the
            // value read from column 0.
            cursorWrite.moveToNext();
            int totalCount = cursorWrite.getInt(0);
            cursorWrite.close();
            page.setTotalCount(totalCount);
            // Ceiling division, with zero rows giving zero pages. For example, 25 rows with
            // pageSize 10: 25 % 10 = 5, so 25 / 10 + 1 = 3 pages. pageSize must be nonzero, or the
            // modulo throws ArithmeticException once any rows exist.
            int pageCount = totalCount == 0 ? 0 : (totalCount % pageSize == 0 ? totalCount / pageSize : totalCount / pageSize + 1);
            page.setPageCount(pageCount);

            String sql = "select ";
            sql += "id,";
            sql += "type,";
            sql += "obj_id,";
            sql += "name,";
            sql += "is_finish,";
            sql += "obj_data";
            sql += " from offline";
            sql += where;
            // Rows come highest id first, and paging continues downward from there.
            sql += " order by id desc ";
            sql += " LIMIT " + pageSize;
            // pageIndex is one-based. Page 1 uses offset 0, and page 3 with pageSize 10 skips (3 -
            // 1) * 10 = 20 rows.
            sql += " OFFSET " + (pageIndex - 1) * pageSize;
            Cursor cursor = dbRead.rawQuery(sql, args.toArray(new String[0]));
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex("id"));
                int typeObj = cursor.getInt(cursor.getColumnIndex("type"));
                long objId = cursor.getLong(cursor.getColumnIndex("obj_id"));
                String data = cursor.getString(cursor.getColumnIndex("obj_data"));
                // Reusing the name parameter here does not affect the query, because the filter
                // was already built into where and args above.
                name = cursor.getString(cursor.getColumnIndex("name"));
                boolean isFinish = cursor.getInt(cursor.getColumnIndex("is_finish")) == 1;

                OfflineDto offlineDto = new OfflineDto();
                offlineDto.setId(id);
                offlineDto.setName(name);
                offlineDto.setType(typeObj);
                offlineDto.setData(data);
                offlineDto.setObjId(objId);
                offlineDto.setFinish(isFinish);
                page.getList().add(offlineDto);
            }
            cursor.close();
        }
        return page;
    }

    /**
     * Unlike the paged overload, returns every row of the type, unfinished ones included, with no
     * name or time filter, highest id first.
     */
    public synchronized List<OfflineDto> getOfflineList(int type) {
        List<OfflineDto> offlineDtoList = new ArrayList<>();
        SQLiteDatabase dbRead = dbHelper.getReadableDatabase();
        if (dbRead.isOpen()) {
            String sql = "select ";
            sql += "id,";
            sql += "type,";
            sql += "obj_id,";
            sql += "name,";
            sql += "is_finish,";
            sql += "obj_data";
            sql += " from offline";
            sql += " where type = " + type;
            sql += " order by id desc ";
            Cursor cursor = dbRead.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex("id"));
                int typeObj = cursor.getInt(cursor.getColumnIndex("type"));
                long objId = cursor.getLong(cursor.getColumnIndex("obj_id"));
                String data = cursor.getString(cursor.getColumnIndex("obj_data"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                boolean isFinish = cursor.getInt(cursor.getColumnIndex("is_finish")) == 1;

                OfflineDto offlineDto = new OfflineDto();
                offlineDto.setId(id);
                offlineDto.setName(name);
                offlineDto.setType(typeObj);
                offlineDto.setData(data);
                offlineDto.setObjId(objId);
                offlineDto.setFinish(isFinish);
                offlineDtoList.add(offlineDto);
            }
            cursor.close();
        }
        return offlineDtoList;
    }

    /**
     * Looks up a record by obj_id and type. It returns null when nothing matches; if several rows
     * match, the loop leaves the last one read.
     */
    public synchronized OfflineDto getOffline(long objId, int type) {
        OfflineDto offlineDto = null;
        SQLiteDatabase dbRead = dbHelper.getReadableDatabase();
        if (dbRead.isOpen()) {
            String sql = "select ";
            sql += "id,";
            sql += "type,";
            sql += "obj_id,";
            sql += "name,";
            sql += "is_finish,";
            sql += "obj_data";
            sql += " from offline";
            sql += " where obj_id = ? and type = ?";
            Cursor cursor = dbRead.rawQuery(sql, new String[]{objId + "", type + ""});
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex("id"));
                int typeObj = cursor.getInt(cursor.getColumnIndex("type"));
                objId = cursor.getLong(cursor.getColumnIndex("obj_id"));
                String data = cursor.getString(cursor.getColumnIndex("obj_data"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                boolean isFinish = cursor.getInt(cursor.getColumnIndex("is_finish")) == 1;

                offlineDto = new OfflineDto();
                offlineDto.setId(id);
                offlineDto.setName(name);
                offlineDto.setType(typeObj);
                offlineDto.setData(data);
                offlineDto.setObjId(objId);
                offlineDto.setFinish(isFinish);
            }
            cursor.close();
        }
        return offlineDto;
    }

    /**
     * Upserts by obj_id and type. With no matching row it inserts all fields, including the finish
     * flag and the start and end times. With a matching row and isUpdate false it overwrites data,
     * name, times and the finish flag but keeps the key columns. With a matching row and isUpdate
     * true it writes nothing.
     */
    public synchronized void saveOffline(OfflineDto offlineDto, boolean isUpdate) {
        // getOffline takes the same monitor again, which Java's reentrant locks allow, so the
        // lookup and the following write happen under one hold of the lock.
        OfflineDto existOffline = getOffline(offlineDto.getObjId(), offlineDto.getType());
        SQLiteDatabase dbWrite = dbHelper.getWritableDatabase();
        if (existOffline == null) {
            ContentValues cv = new ContentValues();
            cv.put("obj_id", offlineDto.getObjId());
            cv.put("type", offlineDto.getType());
            cv.put("obj_data", offlineDto.getData());
            cv.put("name", offlineDto.getName());
            cv.put("is_finish", offlineDto.isFinish() ? 1 : 0);
            cv.put("start_time", offlineDto.getStartTime());
            cv.put("end_time", offlineDto.getEndTime());
            dbWrite.insert("offline", null, cv);
        } else if(!isUpdate) {
            // Every caller passes false: a download saves its row unfinished, then again finished.
            ContentValues cv = new ContentValues();
            cv.put("obj_data", offlineDto.getData());
            cv.put("name", offlineDto.getName());
            cv.put("start_time", offlineDto.getStartTime());
            cv.put("end_time", offlineDto.getEndTime());
            cv.put("is_finish", offlineDto.isFinish() ? 1 : 0);
            dbWrite.update("offline", cv, "obj_id = ? and type = ?", new String[]{offlineDto.getObjId() + "", offlineDto.getType() + ""});
        }
    }

    /**
     * Removes the record for the obj_id and type pair; an unknown pair deletes nothing.
     */
    public synchronized void deleteOffline(long objId, int type) {
        SQLiteDatabase dbWrite = dbHelper.getWritableDatabase();
        if (dbWrite.isOpen()) {
            dbWrite.delete("offline", "obj_id = ? and type = ?", new String[]{objId + "", type + ""});
        }
    }

    public synchronized void deleteAllOffline() {
        SQLiteDatabase dbWrite = dbHelper.getWritableDatabase();
        if (dbWrite.isOpen()) {
            // The always-true clause deletes every row in the offline table.
            dbWrite.delete("offline", "1 =1", null);
        }
    }

    /**
     * Clears the table first, so after this call the table holds just the row inserted here.
     */
    public synchronized void saveOfflineTimGroup(String data) {
        deleteTimGroup();
        SQLiteDatabase dbWrite = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("obj_data", data);
        dbWrite.insert("offline_tim_group", null, cv);
    }

    /**
     * Returns the obj_data of the last row read, or an empty string when the table has no rows.
     */
    public synchronized String getOfflineTimGroup() {
        String data = "";
        SQLiteDatabase dbRead = dbHelper.getReadableDatabase();
        if (dbRead.isOpen()) {
            String sql = "select ";
            sql += "id,";
            sql += "obj_data";
            sql += " from offline_tim_group";
            Cursor cursor = dbRead.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndex("id"));
                data = cursor.getString(cursor.getColumnIndex("obj_data"));
            }
            cursor.close();
        }
        return data;
    }

    public synchronized void deleteTimGroup() {
        SQLiteDatabase dbWrite = dbHelper.getWritableDatabase();
        if (dbWrite.isOpen()) {
            dbWrite.delete("offline_tim_group", "1 =1", null);
        }
    }

    /************************
     * 新闻学习时长缓存
     ******************************/
    public synchronized void saveNewsReadTime(NewsReadTime newsReadTime) {
        // Appends one row per call; getNewsReadTimeList sums these rows per record id and news id.
        SQLiteDatabase dbWrite = dbHelper.getWritableDatabase();
        if (dbWrite.isOpen()) {
            ContentValues cv = new ContentValues();
            cv.put(NewsTimeReadDao.COLUMN_NEWS_ID, newsReadTime.getNewsId());
            cv.put(NewsTimeReadDao.COLUMN_RECORD_ID, newsReadTime.getRecordId());
            cv.put(NewsTimeReadDao.COLUMN_TIME, newsReadTime.getTime());
            dbWrite.insert(NewsTimeReadDao.TABLE_NAME, null, cv);
        }
    }

    /**
     * Matches record id alone, so rows for every news id stored under that record are deleted
     * together.
     */
    public synchronized void clearNewsReadTime(long recordId) {
        SQLiteDatabase dbWrite = dbHelper.getWritableDatabase();
        if (dbWrite.isOpen()) {
            dbWrite.delete(NewsTimeReadDao.TABLE_NAME, NewsTimeReadDao.COLUMN_RECORD_ID + "=" + recordId, null);
        }
    }

    /**
     * Groups by record id and news id and sums time. For example, times 12 and 8 under the same
     * pair come back as one NewsReadTime with time 20.
     */
    public synchronized List<NewsReadTime> getNewsReadTimeList() {
        SQLiteDatabase dbRead = dbHelper.getReadableDatabase();
        List<NewsReadTime> list = new ArrayList<>();
        if (dbRead.isOpen()) {
            String sql = "select ";
            sql += NewsTimeReadDao.COLUMN_NEWS_ID + ",";
            sql += NewsTimeReadDao.COLUMN_RECORD_ID + ",";
            sql += "sum(" + NewsTimeReadDao.COLUMN_TIME + ") " + NewsTimeReadDao.COLUMN_TIME;
            sql += " from " + NewsTimeReadDao.TABLE_NAME;
            sql += " group by " + NewsTimeReadDao.COLUMN_RECORD_ID + ",";
            sql += NewsTimeReadDao.COLUMN_NEWS_ID;
            Cursor cursorWrite = dbRead.rawQuery(sql, null);
            while (cursorWrite.moveToNext()) {
                long newsId = cursorWrite.getLong(cursorWrite.getColumnIndex(NewsTimeReadDao.COLUMN_NEWS_ID));
                long recordId = cursorWrite.getLong(cursorWrite.getColumnIndex(NewsTimeReadDao.COLUMN_RECORD_ID));
                int time = cursorWrite.getInt(cursorWrite.getColumnIndex(NewsTimeReadDao.COLUMN_TIME));
                NewsReadTime newsReadTime = new NewsReadTime();
                newsReadTime.setRecordId(recordId);
                newsReadTime.setNewsId(newsId);
                newsReadTime.setTime(time);
                list.add(newsReadTime);
            }
            cursorWrite.close();
        }
        return list;
    }
}
