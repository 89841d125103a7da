/*
 * Carries one paper or assignment record for a user: identity and naming, timing, permission
 * flags, scores and per-category tallies. Every accessor reads or writes one field directly, with
 * no validation and no derived values. Rates, totals and counts are whatever the caller stored. No
 * field is tied to another, so itemTotalCount is not computed from itemCount1 through itemCount4,
 * and rightRate is not recomputed from rightCount.
 */
package com.renletix.aixuebenstu.model.paper;

import java.io.Serializable;
import java.util.Date;

/**
 * All fields are private and reachable only through the accessors below, and there is only the
 * default constructor. A new instance starts with zero counts, false flags and null strings and
 * dates.
 */
public class Paper implements Serializable {
    /**
     * id and paperId are separate long fields with their own accessors; nothing here copies one
     * into the other, so callers must read whichever one their source filled.
     */
    private long id;
    private String name;
    private String description;
    /**
     * status is a raw int, and no constants are referenced here, so its values come entirely from
     * whoever sets it.
     */
    private int status;
    /**
     * The four itemCount fields and itemTotalCount start at 0, the same as the Java default; any
     * sum relation between them must be kept by whoever sets them.
     */
    private int itemCount1 = 0;
    private int itemCount2 = 0;
    private int itemCount3 = 0;
    private int itemCount4 = 0;
    private int itemTotalCount = 0;
    private int itemFinishCount = 0;
    /**
     * errorCount and rightCount are plain totals, separate from the per-category errorCount1 to
     * errorCount4 below; setting one side leaves the other untouched.
     */
    private int errorCount = 0;
    private int rightCount = 0;
    /**
     * scoreMsg, groupAvgScore, subGroupAvgScore and score are Strings, while totalScore and
     * totalSumScore are doubles, so comparing a score with its maximum needs parsing by the
     * caller.
     */
    private String scoreMsg;
    private int groupRank;
    private int number;
    private long paperId;
    private long markUserId;
    private long taskId;
    private long groupId;
    /**
     * paperName sits beside name with its own accessors; the class never falls back from one to
     * the other when either is null.
     */
    private String paperName;
    private String subjectCode;
    private String subjectName;
    private String groupAvgScore;
    private String subGroupAvgScore;
    private String score;
    private Date startTime;
    private Date endTime;//结束时间
    private String timeLimit;//时间限制 为空则不限制时间
    private String markUserName;
    private String taskName;
    private double totalScore;//成绩满分
    /**
     * totalSumScore carries the same inline label as totalScore but is a separate field, and
     * neither is derived from score1 to score4.
     */
    private double totalSumScore;//成绩满分
    /**
     * Each boolean flag defaults to false, so a paper built without setting them reports no
     * permissions and no display options.
     */
    private boolean canMark;//能否收集批改
    private boolean canDo;//能否作答
    private boolean showGroup;//显示小组排名
    private boolean canSelfMark;
    private boolean canMarkGroup;
    private boolean showRedo;
    private boolean selfMark;
    /**
     * IsHideMarkUser, isExam and isFinish are read through is-style getters, while the other flags
     * use get-style getters such as getCanMark; the setters for these three are setIsHideMarkUser,
     * setIsExam and setIsFinish.
     */
    private boolean IsHideMarkUser;
    private boolean isExam;
    private boolean isFinish;
    private String typeName;
    private String questionMsg;//试卷信息
    private Date finishTime;//完成作业的时间
    private String groupName;
    private String userName;
    private String userPhoto;

    /**
     * The answerCount1 to answerCount4 suffixes stand for right, wrong, missed and sub-question
     * counts, unlike errorCount, redoCount and score, where 1 to 4 mark question categories; don't
     * assume the suffixes line up across groups.
     */
    private int answerCount;//完成题数
    private int answerCount1;//对题数
    private int answerCount2;//错题数
    private int answerCount3;//漏题数
    private int answerCount4;//小题数
    /**
     * Nothing checks that errorCount1 through errorCount4 add up to errorCount.
     */
    private int errorCount1;//选择题错题数
    private int errorCount2;//填空题错题数
    private int errorCount3;//主观题错题数
    private int errorCount4;//问答、解答题错题数
    private int redoCount1;//选择题重做数
    private int redoCount2;//填空题重做数
    private int redoCount3;//主观题重做数
    private int redoCount4;//问答、解答题重做数
    /**
     * rightRate and answerRate are stored as ready-made Strings; the class holds no formula for
     * them.
     */
    private String rightRate;//正确率
    private String answerRate;//解题率
    /**
     * score1 to score4 are doubles that default to 0.0, and no code sums them into score or
     * totalScore.
     */
    private double score1;//选择题得分
    private double score2;//填空题得分
    private double score3;//主观题得分
    private double score4;//问答题得分
    /**
     * answerTimeStr is a free String, not derived from startTime, endTime or finishTime.
     */
    private String answerTimeStr;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getItemCount1() {
        return itemCount1;
    }

    public void setItemCount1(int itemCount1) {
        this.itemCount1 = itemCount1;
    }

    public int getItemCount2() {
        return itemCount2;
    }

    public void setItemCount2(int itemCount2) {
        this.itemCount2 = itemCount2;
    }

    public int getItemCount3() {
        return itemCount3;
    }

    public void setItemCount3(int itemCount3) {
        this.itemCount3 = itemCount3;
    }

    public int getItemCount4() {
        return itemCount4;
    }

    public void setItemCount4(int itemCount4) {
        this.itemCount4 = itemCount4;
    }

    public int getItemTotalCount() {
        return itemTotalCount;
    }

    public void setItemTotalCount(int itemTotalCount) {
        this.itemTotalCount = itemTotalCount;
    }

    public int getItemFinishCount() {
        return itemFinishCount;
    }

    public void setItemFinishCount(int itemFinishCount) {
        this.itemFinishCount = itemFinishCount;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public int getRightCount() {
        return rightCount;
    }

    public void setRightCount(int rightCount) {
        this.rightCount = rightCount;
    }

    public int getGroupRank() {
        return groupRank;
    }

    public void setGroupRank(int groupRank) {
        this.groupRank = groupRank;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public long getPaperId() {
        return paperId;
    }

    public void setPaperId(long paperId) {
        this.paperId = paperId;
    }

    public long getMarkUserId() {
        return markUserId;
    }

    public void setMarkUserId(long markUserId) {
        this.markUserId = markUserId;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getScoreMsg() {
        return scoreMsg;
    }

    public void setScoreMsg(String scoreMsg) {
        this.scoreMsg = scoreMsg;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getGroupAvgScore() {
        return groupAvgScore;
    }

    public void setGroupAvgScore(String groupAvgScore) {
        this.groupAvgScore = groupAvgScore;
    }

    public String getSubGroupAvgScore() {
        return subGroupAvgScore;
    }

    public void setSubGroupAvgScore(String subGroupAvgScore) {
        this.subGroupAvgScore = subGroupAvgScore;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public String getMarkUserName() {
        return markUserName;
    }

    public void setMarkUserName(String markUserName) {
        this.markUserName = markUserName;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public Date getStartTime() {
        return startTime;
    }

    /**
     * The Date is stored without a copy, and getStartTime returns that same object, so changes
     * made to it later by a caller show up in this record; the other Date fields behave the same
     * way.
     */
    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns 0.0 when never set, which callers cannot tell apart from a real zero maximum.
     */
    public double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    public double getTotalSumScore() {
        return totalSumScore;
    }

    public void setTotalSumScore(double totalSumScore) {
        this.totalSumScore = totalSumScore;
    }

    /**
     * The get-style boolean getters return the raw field and never combine flags; for example,
     * canMark true with canDo false is stored and returned as is.
     */
    public boolean getCanMark() {
        return canMark;
    }

    public void setCanMark(boolean canMark) {
        this.canMark = canMark;
    }

    public boolean getCanDo() {
        return canDo;
    }

    public void setCanDo(boolean canDo) {
        this.canDo = canDo;
    }

    public boolean getShowGroup() {
        return showGroup;
    }

    public void setShowGroup(boolean showGroup) {
        this.showGroup = showGroup;
    }

    public boolean getCanSelfMark() {
        return canSelfMark;
    }

    public void setCanSelfMark(boolean canSelfMark) {
        this.canSelfMark = canSelfMark;
    }

    public boolean getShowRedo() {
        return showRedo;
    }

    public void setShowRedo(boolean showRedo) {
        this.showRedo = showRedo;
    }

    public boolean getCanMarkGroup() {
        return canMarkGroup;
    }

    public void setCanMarkGroup(boolean canMarkGroup) {
        this.canMarkGroup = canMarkGroup;
    }

    public boolean getSelfMark() {
        return selfMark;
    }

    public void setSelfMark(boolean selfMark) {
        this.selfMark = selfMark;
    }

    /**
     * Reflects only what setIsExam stored; the AnswerMode constants are not consulted.
     */
    public boolean isExam() {
        return isExam;
    }

    public void setIsExam(boolean exam) {
        isExam = exam;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getQuestionMsg() {
        return questionMsg;
    }

    public void setQuestionMsg(String questionMsg) {
        this.questionMsg = questionMsg;
    }

    public Date getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(Date finishTime) {
        this.finishTime = finishTime;
    }

    /**
     * isFinish is independent of finishTime and of itemFinishCount against itemTotalCount, so a
     * record can report finished with a null finishTime.
     */
    public boolean isFinish() {
        return isFinish;
    }

    public void setIsFinish(boolean finish) {
        isFinish = finish;
    }

    public boolean isHideMarkUser() {
        return IsHideMarkUser;
    }

    public void setIsHideMarkUser(boolean hideMarkUser) {
        IsHideMarkUser = hideMarkUser;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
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

    /**
     * Returns the stored completed count, which is not the sum of answerCount1 to answerCount4.
     */
    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public int getAnswerCount1() {
        return answerCount1;
    }

    public void setAnswerCount1(int answerCount1) {
        this.answerCount1 = answerCount1;
    }

    public int getAnswerCount2() {
        return answerCount2;
    }

    public void setAnswerCount2(int answerCount2) {
        this.answerCount2 = answerCount2;
    }

    public int getAnswerCount3() {
        return answerCount3;
    }

    public void setAnswerCount3(int answerCount3) {
        this.answerCount3 = answerCount3;
    }

    public int getAnswerCount4() {
        return answerCount4;
    }

    public void setAnswerCount4(int answerCount4) {
        this.answerCount4 = answerCount4;
    }

    public int getErrorCount1() {
        return errorCount1;
    }

    public void setErrorCount1(int errorCount1) {
        this.errorCount1 = errorCount1;
    }

    public int getErrorCount2() {
        return errorCount2;
    }

    public void setErrorCount2(int errorCount2) {
        this.errorCount2 = errorCount2;
    }

    public int getErrorCount3() {
        return errorCount3;
    }

    public void setErrorCount3(int errorCount3) {
        this.errorCount3 = errorCount3;
    }

    public int getErrorCount4() {
        return errorCount4;
    }

    public void setErrorCount4(int errorCount4) {
        this.errorCount4 = errorCount4;
    }

    public int getRedoCount1() {
        return redoCount1;
    }

    public void setRedoCount1(int redoCount1) {
        this.redoCount1 = redoCount1;
    }

    public int getRedoCount2() {
        return redoCount2;
    }

    public void setRedoCount2(int redoCount2) {
        this.redoCount2 = redoCount2;
    }

    public int getRedoCount3() {
        return redoCount3;
    }

    public void setRedoCount3(int redoCount3) {
        this.redoCount3 = redoCount3;
    }

    public int getRedoCount4() {
        return redoCount4;
    }

    public void setRedoCount4(int redoCount4) {
        this.redoCount4 = redoCount4;
    }

    /**
     * Returns the string as stored, which may be null because the field has no initial value.
     */
    public String getRightRate() {
        return rightRate;
    }

    public void setRightRate(String rightRate) {
        this.rightRate = rightRate;
    }

    public String getAnswerRate() {
        return answerRate;
    }

    public void setAnswerRate(String answerRate) {
        this.answerRate = answerRate;
    }

    public double getScore1() {
        return score1;
    }

    public void setScore1(double score1) {
        this.score1 = score1;
    }

    public double getScore2() {
        return score2;
    }

    public void setScore2(double score2) {
        this.score2 = score2;
    }

    public double getScore3() {
        return score3;
    }

    public void setScore3(double score3) {
        this.score3 = score3;
    }

    public double getScore4() {
        return score4;
    }

    public void setScore4(double score4) {
        this.score4 = score4;
    }

    public String getAnswerTimeStr() {
        return answerTimeStr;
    }

    /**
     * Like every setter here, it overwrites without checks, including with null.
     */
    public void setAnswerTimeStr(String answerTimeStr) {
        this.answerTimeStr = answerTimeStr;
    }
}
