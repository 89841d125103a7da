/*
 * Models one question a user asks about a piece of study material, with five attachment path slots
 * for the question and five for the answer, plus who asked, who answered and where the question
 * came from. getAskFile and getAnswerFile turn the filled slots into FileInfo lists, while addFile
 * and removeAllFile fill and clear the ask slots in order. toDetail opens the screen matching
 * sourceType for sourceId, and toLessonItem first fetches a lesson item over HTTP and opens its
 * detail screen on success. getSourceTypeName maps the same sourceType codes to display labels.
 */
package com.renletix.aixuebenstu.model.dailyquestion;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.homework.Homework;
import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.model.task.Task;
import com.renletix.aixuebenstu.ui.homework.HomeworkActivity;
import com.renletix.aixuebenstu.ui.lesson.DetailActivity;
import com.renletix.aixuebenstu.ui.lesson.ItemListActivity;
import com.renletix.aixuebenstu.ui.paper.PaperAnswerActivity;
import com.renletix.aixuebenstu.ui.task.TaskActivity;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DailyQuestion implements Serializable {
    private long id;
    /**
     * sourceId and sourceType pick the material the question refers to; toDetail treats sourceId 0
     * as no source and handles sourceType codes 1 to 4.
     */
    private long sourceId;
    private int sourceType;
    /**
     * Secondary id used only by toLessonItem, where it is sent as the id of the lesson item to
     * fetch; 0 stops that method.
     */
    private long sourceSubId;
    private String askContent;
    private long askUserId;
    /**
     * Five fixed ask slots; addFile fills them in order 1 to 5 and getAskFile reads them back in
     * the same order.
     */
    private String askFile1;
    private String askFile2;
    private String askFile3;
    private String askFile4;
    private String askFile5;
    private long answerUserId;
    private String answerContent;
    /**
     * Five answer slots read by getAnswerFile; apart from their setters nothing in this class
     * writes them.
     */
    private String answerFile1;
    private String answerFile2;
    private String answerFile3;
    private String answerFile4;
    private String answerFile5;
    /**
     * This flag is not linked to answerContent or the answer files; only setIsAnswered changes it.
     */
    private boolean isAnswered;
    private String userCode;
    private String userName;
    private String userPhoto;
    private Date createTime;

    /**
     * Of these three, only sourceName is used here, as the name handed to the screens that
     * toDetail and toLessonItem open.
     */
    private int subSourceType;
    private String sourceName;
    private String subSourceName;

    private boolean isErrorQuestion;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSourceId() {
        return sourceId;
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public long getSourceSubId() {
        return sourceSubId;
    }

    public void setSourceSubId(long sourceSubId) {
        this.sourceSubId = sourceSubId;
    }

    public String getAskContent() {
        return askContent;
    }

    public void setAskContent(String askContent) {
        this.askContent = askContent;
    }

    public long getAskUserId() {
        return askUserId;
    }

    public void setAskUserId(long askUserId) {
        this.askUserId = askUserId;
    }

    public String getAskFile1() {
        return askFile1;
    }

    public void setAskFile1(String askFile1) {
        this.askFile1 = askFile1;
    }

    public String getAskFile2() {
        return askFile2;
    }

    public void setAskFile2(String askFile2) {
        this.askFile2 = askFile2;
    }

    public String getAskFile3() {
        return askFile3;
    }

    public void setAskFile3(String askFile3) {
        this.askFile3 = askFile3;
    }

    public String getAskFile4() {
        return askFile4;
    }

    public void setAskFile4(String askFile4) {
        this.askFile4 = askFile4;
    }

    public String getAskFile5() {
        return askFile5;
    }

    public void setAskFile5(String askFile5) {
        this.askFile5 = askFile5;
    }

    public long getAnswerUserId() {
        return answerUserId;
    }

    public void setAnswerUserId(long answerUserId) {
        this.answerUserId = answerUserId;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public String getAnswerFile1() {
        return answerFile1;
    }

    public void setAnswerFile1(String answerFile1) {
        this.answerFile1 = answerFile1;
    }

    public String getAnswerFile2() {
        return answerFile2;
    }

    public void setAnswerFile2(String answerFile2) {
        this.answerFile2 = answerFile2;
    }

    public String getAnswerFile3() {
        return answerFile3;
    }

    public void setAnswerFile3(String answerFile3) {
        this.answerFile3 = answerFile3;
    }

    public String getAnswerFile4() {
        return answerFile4;
    }

    public void setAnswerFile4(String answerFile4) {
        this.answerFile4 = answerFile4;
    }

    public String getAnswerFile5() {
        return answerFile5;
    }

    public void setAnswerFile5(String answerFile5) {
        this.answerFile5 = answerFile5;
    }

    public boolean isAnswered() {
        return isAnswered;
    }

    public void setIsAnswered(boolean answered) {
        isAnswered = answered;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public int getSubSourceType() {
        return subSourceType;
    }

    public void setSubSourceType(int subSourceType) {
        this.subSourceType = subSourceType;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSubSourceName() {
        return subSourceName;
    }

    public void setSubSourceName(String subSourceName) {
        this.subSourceName = subSourceName;
    }

    public boolean isErrorQuestion() {
        return isErrorQuestion;
    }

    public void setIsErrorQuestion(boolean errorQuestion) {
        isErrorQuestion = errorQuestion;
    }

    /**
     * Builds a new list on each call with one FileInfo per ask slot that StringUtil.isNotEmpty
     * accepts, in slot order, labelled 附件 plus the slot number, with the file type taken from the
     * path's extension. Skipped slots do not shift the labels: with only askFile1 and askFile3
     * set, the list has two entries, 附件1 and 附件3. With no slot accepted it returns an empty list,
     * not null.
     */
    public List<FileInfo> getAskFile() {
        List<FileInfo> list = new ArrayList<>();
        if (StringUtil.isNotEmpty(askFile1)) {
            FileInfo f = new FileInfo();
            f.setFileName("附件1");
            f.setFilePath(askFile1);
            f.setFileType(StringUtil.getExtensionName(askFile1));
            list.add(f);
        }

        if (StringUtil.isNotEmpty(askFile2)) {
            FileInfo f = new FileInfo();
            f.setFileName("附件2");
            f.setFilePath(askFile2);
            f.setFileType(StringUtil.getExtensionName(askFile2));
            list.add(f);
        }

        if (StringUtil.isNotEmpty(askFile3)) {
            FileInfo f = new FileInfo();
            f.setFileName("附件3");
            f.setFilePath(askFile3);
            f.setFileType(StringUtil.getExtensionName(askFile3));
            list.add(f);
        }

        if (StringUtil.isNotEmpty(askFile4)) {
            FileInfo f = new FileInfo();
            f.setFileName("附件4");
            f.setFilePath(askFile4);
            f.setFileType(StringUtil.getExtensionName(askFile4));
            list.add(f);
        }

        if (StringUtil.isNotEmpty(askFile5)) {
            FileInfo f = new FileInfo();
            f.setFileName("附件5");
            f.setFilePath(askFile5);
            f.setFileType(StringUtil.getExtensionName(askFile5));
            list.add(f);
        }

        return list;
    }

    /**
     * Same construction over the five answer slots, but labelled 答案附件 plus the slot number, so its
     * labels differ from those getAskFile produces.
     */
    public List<FileInfo> getAnswerFile() {
        List<FileInfo> list = new ArrayList<>();
        if (StringUtil.isNotEmpty(answerFile1)) {
            FileInfo f = new FileInfo();
            f.setFileName("答案附件1");
            f.setFilePath(answerFile1);
            f.setFileType(StringUtil.getExtensionName(answerFile1));
            list.add(f);
        }

        if (StringUtil.isNotEmpty(answerFile2)) {
            FileInfo f = new FileInfo();
            f.setFileName("答案附件2");
            f.setFilePath(answerFile2);
            f.setFileType(StringUtil.getExtensionName(answerFile2));
            list.add(f);
        }

        if (StringUtil.isNotEmpty(answerFile3)) {
            FileInfo f = new FileInfo();
            f.setFileName("答案附件3");
            f.setFilePath(answerFile3);
            f.setFileType(StringUtil.getExtensionName(answerFile3));
            list.add(f);
        }

        if (StringUtil.isNotEmpty(answerFile4)) {
            FileInfo f = new FileInfo();
            f.setFileName("答案附件4");
            f.setFilePath(answerFile4);
            f.setFileType(StringUtil.getExtensionName(answerFile4));
            list.add(f);
        }

        if (StringUtil.isNotEmpty(answerFile5)) {
            FileInfo f = new FileInfo();
            f.setFileName("答案附件5");
            f.setFilePath(answerFile5);
            f.setFileType(StringUtil.getExtensionName(answerFile5));
            list.add(f);
        }

        return list;
    }

    /**
     * Stores filePath in the first ask slot that StringUtil.isEmpty reports as empty, checking 1
     * through 5, and returns at once so only one slot is filled. Gaps are reused first: with slots
     * 1, 3 and 4 set and slot 2 empty, the path goes to slot 2. When all five are occupied the
     * path is not stored and nothing signals it, so callers that need to know can check
     * getAskFile().size() first.
     */
    public void addFile(String filePath)
    {
        if (StringUtil.isEmpty(getAskFile1())) {
            setAskFile1(filePath);
            return;
        }

        if (StringUtil.isEmpty(getAskFile2())) {
            setAskFile2(filePath);
            return;
        }

        if (StringUtil.isEmpty(getAskFile3())) {
            setAskFile3(filePath);
            return;
        }

        if (StringUtil.isEmpty(getAskFile4())) {
            setAskFile4(filePath);
            return;
        }

        if (StringUtil.isEmpty(getAskFile5())) {
            setAskFile5(filePath);
            return;
        }
    }

    /**
     * Clears the five ask slots so the next addFile starts again at slot 1; the answer slots are
     * left as they are.
     */
    public void removeAllFile() {
        setAskFile1(null);
        setAskFile2(null);
        setAskFile3(null);
        setAskFile4(null);
        setAskFile5(null);
    }

    /**
     * Opens the screen for the material this question came from, building a minimal model with
     * only id and name set from sourceId and sourceName. A sourceType outside 1 to 4 matches no
     * case, so nothing opens.
     */
    public void toDetail(final Context context) {
        // 0 is the default of an unset long, so a question with no source returns here without
        // opening anything.
        if (sourceId == 0) {
            return;
        }
        switch (sourceType) {
            //任务
            case 1:
                Task task = new Task();
                task.setId(sourceId);
                task.setName(sourceName);
                TaskActivity.actionStart(context, task);
                break;
            //卷子
            case 2:
                // Both the id/name pair and the paperId/paperName pair are filled with the same
                // source values before PaperAnswerActivity starts.
                Paper paper = new Paper();
                paper.setId(sourceId);
                paper.setName(sourceName);
                paper.setPaperId(sourceId);
                paper.setPaperName(sourceName);
                PaperAnswerActivity.actionStart(context, paper);
                break;
            //作业
            case 3:
                Homework homework = new Homework();
                homework.setId(sourceId);
                homework.setName(sourceName);
                HomeworkActivity.actionStart(context, homework);
                break;
            //学程
            case 4:
                // Type 4 opens the lesson's item list; toLessonItem is the path that goes straight
                // to a single item.
                Lesson lesson = new Lesson();
                lesson.setId(sourceId);
                lesson.setName(sourceName);
                ItemListActivity.actionStart(context, lesson);
                break;
        }
    }

    /**
     * Only runs for sourceType 4 with both sourceId and sourceSubId non-zero; otherwise it returns
     * without a request. It sends a GET to /lesson/GetLessonItem with id set to sourceSubId and,
     * in onSuccess, opens DetailActivity with a Lesson built from sourceId and sourceName plus the
     * returned item. The result arrives through the handler callback rather than as a return
     * value, and only onSuccess is overridden here, so other outcomes get HttpBaseHandler's own
     * behaviour.
     */
    public void toLessonItem(final Context context) {
        if (sourceType != 4 || sourceId == 0 || sourceSubId == 0) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("id", sourceSubId);
        AppHttpClient.getHttpClient(context).get("/lesson/GetLessonItem", params, new HttpBaseHandler<LessonItem>(context) {

            @Override
            public BaseResult<LessonItem> getBaseResult(String data) {
                // The anonymous TypeReference subclass keeps the generic argument available at
                // runtime, so fastjson builds a BaseResult holding a LessonItem rather than a
                // plain map.
                return JSON.parseObject(data, new TypeReference<BaseResult<LessonItem>>() {
                });
            }

            @Override
            public void onSuccess(LessonItem item, Header[] headers) {
                // The callback reads sourceId and sourceName when it runs, so if they change
                // between the request and the response the new values are used.
                Lesson lesson = new Lesson();
                lesson.setId(sourceId);
                lesson.setName(sourceName);
                DetailActivity.actionStart(context, lesson, item);
            }

        });
    }

    /**
     * Maps sourceType to its label with the same codes toDetail uses: 1 任务, 2 卷子, 3 作业, 4 学程; any
     * other value, including the default 0, gives an empty string.
     */
    public String getSourceTypeName() {
        String str = "";
        if (sourceType == 1) {
            str = "任务";
        } else if (sourceType == 2) {
            str = "卷子";
        } else if (sourceType == 3) {
            str = "作业";
        } else if (sourceType == 4) {
            str = "学程";
        }
        return str;
    }
}
