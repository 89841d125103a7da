/*
 * Turns each kind of study item (task, homework, paper answer, lesson, lesson note) into an
 * OfflineDto record and hands it to the DatabaseManager singleton. The read and delete methods
 * pass straight through to that singleton. Every save copies the item's id into objId and sets a
 * display name, the finish flag and a numeric type code. It stores the whole object as fastjson
 * text and flattens the item's start and end Date values to epoch milliseconds. Records are read
 * and deleted by the pair of objId and type code, so callers must pass the type code the matching
 * save method uses.
 */
package com.renletix.aixuebenstu.db.offline;

import com.alibaba.fastjson.JSON;
import com.renletix.aixuebenstu.db.DatabaseManager;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.homework.HomeworkDetail;
import com.renletix.aixuebenstu.model.lesson.LessonNote;
import com.renletix.aixuebenstu.model.offline.OfflineLesson;
import com.renletix.aixuebenstu.model.paper.PaperAnswer;
import com.renletix.aixuebenstu.model.task.Task;

import java.util.List;

/**
 * 离线对象访问对象
 */

public class OfflineDao {
    /**
     * Stores a task under type code 0. An id of 0 makes the call return without saving anything,
     * and isUpdata is passed unchanged to DatabaseManager.saveOffline.
     */
    public static void saveTask(Task task, boolean isUpdata, boolean isFinish) {
        if (task == null || task.getId() == 0) {
            return;
        }
        OfflineDto offline = new OfflineDto();
        offline.setObjId(task.getId());
        offline.setName(task.getName());
        offline.setFinish(isFinish);
        offline.setType(0);
        // The false argument turns off fastjson's pretty formatting, so the stored text is
        // compact.
        offline.setData(JSON.toJSONString(task, false));
        // Times are stored as milliseconds since the epoch, the same unit getOfflineList takes for
        // its startDate and endDate range.
        long startTime = task.getStartTime().getTime();
        long endTime = task.getEndTime().getTime();
        offline.setStartTime(startTime);
        offline.setEndTime(endTime);
        DatabaseManager.getInstance().saveOffline(offline, isUpdata);
    }

    /**
     * Stores homework under type code 2. Id, name and times come from the nested homework object,
     * but the whole HomeworkDetail wrapper is serialized into data.
     */
    public static void saveHomework(HomeworkDetail homework, boolean isUpdata, boolean isFinish) {
        if (homework == null || homework.getHomework() == null || homework.getHomework().getId() == 0) {
            return;
        }
        OfflineDto offline = new OfflineDto();
        offline.setObjId(homework.getHomework().getId());
        offline.setName(homework.getHomework().getName());
        offline.setFinish(isFinish);
        offline.setType(2);
        offline.setData(JSON.toJSONString(homework, false));
        long startTime = homework.getHomework().getStartTime().getTime();
        long endTime = homework.getHomework().getEndTime().getTime();
        offline.setStartTime(startTime);
        offline.setEndTime(endTime);
        DatabaseManager.getInstance().saveOffline(offline, isUpdata);
    }

    /**
     * Stores a paper answer under type code 1. Id and name come from the answer itself, while
     * start and end times are read from its nested paper.
     */
    public static void savePaper(PaperAnswer paperAnswer, boolean isUpdata, boolean isFinish) {
        if (paperAnswer == null || paperAnswer.getPaperId() == 0) {
            return;
        }
        OfflineDto offline = new OfflineDto();
        offline.setObjId(paperAnswer.getPaperId());
        offline.setName(paperAnswer.getPaperName());
        offline.setFinish(isFinish);
        offline.setType(1);
        offline.setData(JSON.toJSONString(paperAnswer, false));
        long startTime = paperAnswer.getPaper().getStartTime().getTime();
        long endTime = paperAnswer.getPaper().getEndTime().getTime();
        offline.setStartTime(startTime);
        offline.setEndTime(endTime);
        DatabaseManager.getInstance().saveOffline(offline, isUpdata);
    }

    /**
     * Stores a lesson under type code 3. The whole OfflineLesson is serialized, while id, name and
     * times come from the inner lesson.
     */
    public static void saveLesson(OfflineLesson lesson, boolean isUpdata, boolean isFinish) {
        if (lesson == null || lesson.getLesson() == null || lesson.getLesson().getId() == 0) {
            return;
        }
        OfflineDto offline = new OfflineDto();
        offline.setObjId(lesson.getLesson().getId());
        offline.setName(lesson.getLesson().getName());
        offline.setFinish(isFinish);
        offline.setType(3);
        offline.setData(JSON.toJSONString(lesson, false));
        // A missing start or end time is stored as 0 instead of failing.
        long startTime = 0;
        if (lesson.getLesson().getStartTime() != null) {
            startTime = lesson.getLesson().getStartTime().getTime();
        }
        long endTime = 0;
        if (lesson.getLesson().getEndTime() != null) {
            endTime = lesson.getLesson().getEndTime().getTime();
        }
        offline.setStartTime(startTime);
        offline.setEndTime(endTime);
        DatabaseManager.getInstance().saveOffline(offline, isUpdata);
    }

    /**
     * Stores a lesson note under type code 4, using the note's content as the record name.
     */
    public static void saveLessonNote(LessonNote note, boolean isUpdata, boolean isFinish) {
        if (note == null || note.getId() == 0) {
            return;
        }
        OfflineDto offline = new OfflineDto();
        offline.setObjId(note.getId());
        offline.setName(note.getContent());
        offline.setFinish(isFinish);
        offline.setType(4);
        offline.setData(JSON.toJSONString(note, false));
        // Start and end both come from the creation time, so a note is stored as a zero-length
        // range at that moment, or as 0 and 0 when it has no creation time.
        long startTime = 0;
        if (note.getCreateTime() != null) {
            startTime = note.getCreateTime().getTime();
        }
        long endTime = 0;
        if (note.getCreateTime() != null) {
            endTime = note.getCreateTime().getTime();
        }
        offline.setStartTime(startTime);
        offline.setEndTime(endTime);
        DatabaseManager.getInstance().saveOffline(offline, isUpdata);
    }

    /**
     * Paged and filtered query handed to DatabaseManager as is; it returns a PageList rather than
     * a plain list.
     */
    public static PageList getOfflineList(int pageIndex, int pageSize, int type, String searchType, long startDate, long endDate) {
        return DatabaseManager.getInstance().getOfflineList(pageIndex, pageSize, type, searchType, startDate, endDate);
    }

    /**
     * Returns every stored record of one type code, unpaged.
     */
    public static List<OfflineDto> getOfflineList(int type) {
        return DatabaseManager.getInstance().getOfflineList(type);
    }

    /**
     * Looks up one record by the objId and type code it was saved with.
     */
    public static OfflineDto getOffline(long objId, int type) {
        return DatabaseManager.getInstance().getOffline(objId, type);
    }

    public static void deleteOffline(long objId, int type) {
        DatabaseManager.getInstance().deleteOffline(objId, type);
    }
    /**
     * Removes all offline records, whatever their type code.
     */
    public static void deleteAllOffline(){
        DatabaseManager.getInstance().deleteAllOffline();
    }
}
