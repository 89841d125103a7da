/*
 * Reads every stored LessonItemTime and posts its lesson id, item id and time to the server,
 * clearing that stored record only in the success callback. The posts are asynchronous and
 * independent, so saveStudyTime returns at once and some records can be cleared while others stay.
 * The one Context serves the DAO, the HTTP client and each response handler.
 */
package com.renletix.aixuebenstu.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.db.LessonItemTimeDao;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.lesson.LessonItemTime;

import java.util.List;

import cz.msebera.android.httpclient.Header;

/**
 * Sends the study time kept locally for lesson items (LessonItemTimeDao) to the server, one
 * request per lesson item. A record is cleared only after the server accepted it; one that
 * failed stays and is sent again the next time a lesson screen resumes.
 */
public class UploadStudyTimeUtil {
    /**
     * No caller names the address, so it follows the other time uploads (/task/UpdateWatchTime,
     * /news/UpdateNewsReadTime).
     */
    private static final String URL_UPDATE_STUDY_TIME = "/lesson/UpdateStudyTime";

    private Context context;
    private LessonItemTimeDao lessonItemTimeDao;

    public UploadStudyTimeUtil(Context context) {
        this.context = context;
        this.lessonItemTimeDao = new LessonItemTimeDao(context);
    }

    public void saveStudyTime() {
        // One request goes out per stored record; an empty list sends nothing.
        List<LessonItemTime> lessonItemTimeList = lessonItemTimeDao.getLessonItemTimeList();
        for (LessonItemTime lessonItemTime : lessonItemTimeList) {
            updateStudyTime(lessonItemTime.getLessonId(), lessonItemTime.getLessonItemId(), lessonItemTime.getTime());
        }
    }

    private void updateStudyTime(final long lessonId, final long lessonItemId, long time) {
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonId);
        params.put("lessonItemId", lessonItemId);
        params.put("time", time);
        // post returns at once; each handler keeps its own final lessonId and lessonItemId, so a
        // callback clears only the record it sent.
        AppHttpClient.getHttpClient(context).post(URL_UPDATE_STUDY_TIME, params, new HttpBaseHandler<String>(context, false) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                // fastjson parses the raw reply into a BaseResult whose data is a String.
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                // Clearing by both ids removes only this item's record, so records whose upload
                // failed are kept.
                lessonItemTimeDao.clearLessonItemTime(lessonId, lessonItemId);
            }

            @Override
            public void onFailure(String tips) {
                // Kept for the next try; the student is not interrupted with a message.
            }
        });
    }
}
