/*
 * Carries a lesson analysis summary as one Serializable value object. It holds lesson status
 * counts, knowledge-point and question tallies, course and resource watch figures, after-class
 * item completion and error figures, study times, seven chart-data lists, per-item error lists and
 * three weights. It performs no calculation: each private field is filled by its setter and read
 * back unchanged by the matching getter. Counts and weights default to zero, and every String,
 * list and Lesson field defaults to null, so a partly filled instance is a normal state. Most
 * rates are text, except finishRate and pFinishRate, which are int and so hold no fraction.
 */
package com.renletix.aixuebenstu.model.Analysis;

import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.model.lesson.LessonCourse;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance also serializes the referenced Lesson, LessonCourse, AnalysisChartData,
 * LessonAllResource, LessonErrorAnalysis and LessonItemErrorInfo objects, and fails with
 * NotSerializableException if any of them is not serializable.
 */
public class AnalysisLessonData implements Serializable {
    //课程数量
    private int lessonCount;
    //已完成数量
    private int finishCount;
    //未完成数量
    private int notFinishCount;
    //已结束数量
    private int endCount;
    //学习中数量
    private int studyCount;
    //完成率
    private int finishRate;
    //课程知识点数量
    private int studyItemCount;
    //已完成课程知识点数量
    private int studyItemCount1;
    //已完成课堂知识点数量
    private int studyItemCount2;
    //已完成课后知识点数量
    private int studyItemCount3;
    //答错题数量
    private int examErrorCount;
    //答对题数量
    private int examRightCount;

    //课程学习时长
    private String studyTime;
    //课堂学习时长
    private String studyTime1;
    //课后学习时长
    private String studyTime2;
    //专属学习时长
    private String studyTime3;
    //课程知识点完成率
    private String studyItemRate1;
    //课堂知识点完成率
    private String studyItemRate2;
    //课后知识点完成率
    private String studyItemRate3;
    //课后题错误率
    private String examErrorRate;
    //课后题正确率
    private String examRightRate;

    //课程列表
    private List<Lesson> lessonList;
    //图表数据列表1
    private List<AnalysisChartData> chartDataList1;
    //图表数据列表2
    private List<AnalysisChartData> chartDataList2;
    //课程总数量
    private int courseCount;
    //课程学习数量
    private int watchCourseCount;
    //课程学习完成数量
    private int watchFinishCourseCount;
    //课程完成率
    private String watchCourseRate;
    //课程平均学习时长
    private String watchCourseTime;
    //课程列表
    private List<LessonCourse> lessonCourseList;
    //资源数量
    private int resourceCount;
    //电子书数量
    private int eBookCount;
    //思维导图数量
    private int mindMapCount;
    //资源学习数量
    private int watchResourceCount;
    //电子书学习数量
    private int watchEBookCount;
    //思维导图学习数量
    private int watchMindMapCount;
    //资源学习完成率
    private String watchResourceRate;
    //所有资料列表
    private List<LessonAllResource> allResourceList;
    //课后题数量
    private int itemCount;
    //课后题完成数量
    private int finishItemCount;
    //课后题题目1完成数量
    private int finishItemCount1;
    //课后题题目2完成数量
    private int finishItemCount2;
    //课后题题目3完成数量
    private int finishItemCount3;
    //课后题完成率
    private String finishItemRate;
    //课后题错误数量
    private int testErrorCount;
    //课后题错误率
    private String testErrorRate;
    //课程知识点列表
    private List<LessonErrorAnalysis> examItemList;
    //课后学习知识点列表
    private List<LessonErrorAnalysis> testItemList;
    //课后题完成率图表数据
    private List<AnalysisChartData> chartDataList3;
    //课后错误率图表数据
    private List<AnalysisChartData> chartDataList4;
    //课后错误题目图表数据
    private List<AnalysisChartData> chartDataList5;
    //课程完成率图表数据
    private List<AnalysisChartData> chartDataList6;
    //资源学习完成率图表数据
    private List<AnalysisChartData> chartDataList7;
    //课程题目总数
    private int lessonExamItemCount;
    //课后题题目总数
    private int lessonTestItemCount;
    //课程题目总数
    private int lessonExamItemQuestionCount;
    //课后题题目总数
    private int lessonTestItemQuestionCount;
    //课程答题数
    private int   examAnswerCount;
    //课程答题批阅数
    private int   examAnswerMarkCount;
    //课后答题数
    private int   testAnswerCount;
    //课后答题批阅数
    private int   testAnswerMarkCount;
    //答对数
    private int   testRightCount;
    //答对率
    private String testRightRate;
    /**
     * Holds one Lesson apart from lessonList; its setter does not check that this lesson appears
     * in that list or agrees with any count.
     */
    private Lesson lesson;
    /**
     * Group study time is caller-formatted text, like the other study times; no unit or format is
     * fixed here.
     */
    private String groupStudyTime;
    /**
     * Message text for the study summary, null until setStudyMsg is called; any string is
     * accepted.
     */
    private String studyMsg;
    //课堂学习
    private float weight1;
    //练习
    private float weight2;
    //课后完成
    private float weight3;
    /**
     * An int like finishRate, so unlike the String rates it cannot carry a decimal or a percent
     * sign. Its accessors keep the lowercase p, as in getpFinishRate, which under JavaBeans naming
     * gives the property name pFinishRate rather than PFinishRate.
     */
    private int pFinishRate;
    /**
     * Exam-side per-item error details use the LessonItemErrorInfo element type, which differs
     * from the LessonErrorAnalysis type of examItemList; the two lists are set and read
     * independently.
     */
    private List<LessonItemErrorInfo> lessonExamItemList;
    /**
     * After-class counterpart of lessonExamItemList, with the same element type and the same
     * independence from testItemList.
     */
    private List<LessonItemErrorInfo> lessonTestItemList;
    /**
     * Kept as plain text: no set of allowed values is enforced, so any string, including null, is
     * stored.
     */
    private String examQuestionErrorType;
    /**
     * Test-side counterpart of examQuestionErrorType, stored the same way.
     */
    private String testQuestionErrorType;
    /**
     * No relation among lessonCount, finishCount, notFinishCount, endCount and studyCount is
     * enforced. For example, lessonCount 10 with finishCount 6 and notFinishCount 3 is stored as
     * given, even though the parts sum to 9.
     */
    public int getLessonCount() {
        return lessonCount;
    }

    public void setLessonCount(int lessonCount) {
        this.lessonCount = lessonCount;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }

    public int getNotFinishCount() {
        return notFinishCount;
    }

    public void setNotFinishCount(int notFinishCount) {
        this.notFinishCount = notFinishCount;
    }

    public int getStudyCount() {
        return studyCount;
    }

    public void setStudyCount(int studyCount) {
        this.studyCount = studyCount;
    }

    /**
     * endCount and studyCount are separate tallies from finishCount and notFinishCount; the class
     * never derives one group from the other.
     */
    public int getEndCount() {
        return endCount;
    }

    public void setEndCount(int endCount) {
        this.endCount = endCount;
    }

    /**
     * Returns the int exactly as set. For 2 of 3 lessons, a caller using integer math gets 66 from
     * 2*100/3 but 0 from 2/3*100, and this field keeps whichever value it is given.
     */
    public int getFinishRate() {
        return finishRate;
    }

    public void setFinishRate(int finishRate) {
        this.finishRate = finishRate;
    }

    public int getStudyItemCount() {
        return studyItemCount;
    }

    public void setStudyItemCount(int studyItemCount) {
        this.studyItemCount = studyItemCount;
    }

    /**
     * studyItemCount1 to 3 are separate counters, and the matching studyItemRate1 to 3 are Strings
     * set through their own setters, so a count and its rate can disagree.
     */
    public int getStudyItemCount1() {
        return studyItemCount1;
    }

    public void setStudyItemCount1(int studyItemCount1) {
        this.studyItemCount1 = studyItemCount1;
    }

    public int getStudyItemCount2() {
        return studyItemCount2;
    }

    public void setStudyItemCount2(int studyItemCount2) {
        this.studyItemCount2 = studyItemCount2;
    }

    public int getStudyItemCount3() {
        return studyItemCount3;
    }

    public void setStudyItemCount3(int studyItemCount3) {
        this.studyItemCount3 = studyItemCount3;
    }

    /**
     * examErrorCount and examRightCount are not checked against each other or against any total,
     * and examErrorRate and examRightRate are set independently, so the two rates need not add up
     * to a whole.
     */
    public int getExamErrorCount() {
        return examErrorCount;
    }

    public void setExamErrorCount(int examErrorCount) {
        this.examErrorCount = examErrorCount;
    }

    public int getExamRightCount() {
        return examRightCount;
    }

    public void setExamRightCount(int examRightCount) {
        this.examRightCount = examRightCount;
    }

    /**
     * studyTime and studyTime1 to 3 are text, and nothing here adds the three parts into
     * studyTime, so a caller that changes one part must also set the total itself.
     */
    public String getStudyTime() {
        return studyTime;
    }

    public void setStudyTime(String studyTime) {
        this.studyTime = studyTime;
    }

    public String getStudyTime1() {
        return studyTime1;
    }

    public void setStudyTime1(String studyTime1) {
        this.studyTime1 = studyTime1;
    }

    public String getStudyTime2() {
        return studyTime2;
    }

    public void setStudyTime2(String studyTime2) {
        this.studyTime2 = studyTime2;
    }

    public String getStudyTime3() {
        return studyTime3;
    }

    public void setStudyTime3(String studyTime3) {
        this.studyTime3 = studyTime3;
    }

    public String getStudyItemRate1() {
        return studyItemRate1;
    }

    public void setStudyItemRate1(String studyItemRate1) {
        this.studyItemRate1 = studyItemRate1;
    }

    public String getStudyItemRate2() {
        return studyItemRate2;
    }

    public void setStudyItemRate2(String studyItemRate2) {
        this.studyItemRate2 = studyItemRate2;
    }

    public String getStudyItemRate3() {
        return studyItemRate3;
    }

    public void setStudyItemRate3(String studyItemRate3) {
        this.studyItemRate3 = studyItemRate3;
    }

    public String getExamErrorRate() {
        return examErrorRate;
    }

    public void setExamErrorRate(String examErrorRate) {
        this.examErrorRate = examErrorRate;
    }

    public String getExamRightRate() {
        return examRightRate;
    }

    public void setExamRightRate(String examRightRate) {
        this.examRightRate = examRightRate;
    }

    /**
     * Returns the stored reference itself, so adding to or removing from it alters this object's
     * list; null when never set.
     */
    public List<Lesson> getLessonList() {
        return lessonList;
    }

    public void setLessonList(List<Lesson> lessonList) {
        this.lessonList = lessonList;
    }

    /**
     * chartDataList1 through chartDataList7 all share the AnalysisChartData element type, so
     * passing data to the wrong one of these setters compiles and runs without any error.
     */
    public List<AnalysisChartData> getChartDataList1() {
        return chartDataList1;
    }

    public void setChartDataList1(List<AnalysisChartData> chartDataList1) {
        this.chartDataList1 = chartDataList1;
    }

    public List<AnalysisChartData> getChartDataList2() {
        return chartDataList2;
    }

    public void setChartDataList2(List<AnalysisChartData> chartDataList2) {
        this.chartDataList2 = chartDataList2;
    }

    /**
     * courseCount, watchCourseCount and watchFinishCourseCount are plain ints, and watchCourseRate
     * is text set apart from them. With 8 courses and 6 finished, the caller must work out 6 of 8
     * itself and store the resulting text, since nothing derives it here.
     */
    public int getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public int getWatchCourseCount() {
        return watchCourseCount;
    }

    public void setWatchCourseCount(int watchCourseCount) {
        this.watchCourseCount = watchCourseCount;
    }

    public int getWatchFinishCourseCount() {
        return watchFinishCourseCount;
    }

    public void setWatchFinishCourseCount(int watchFinishCourseCount) {
        this.watchFinishCourseCount = watchFinishCourseCount;
    }

    public String getWatchCourseRate() {
        return watchCourseRate;
    }

    public void setWatchCourseRate(String watchCourseRate) {
        this.watchCourseRate = watchCourseRate;
    }

    /**
     * The average watch time arrives as finished text; no averaging over lessonCourseList or any
     * count happens in this class.
     */
    public String getWatchCourseTime() {
        return watchCourseTime;
    }

    public void setWatchCourseTime(String watchCourseTime) {
        this.watchCourseTime = watchCourseTime;
    }

    /**
     * Shares its field label with lessonList but holds LessonCourse elements, not Lesson, and is
     * set independently; the getter returns the stored reference.
     */
    public List<LessonCourse> getLessonCourseList() {
        return lessonCourseList;
    }

    public void setLessonCourseList(List<LessonCourse> lessonCourseList) {
        this.lessonCourseList = lessonCourseList;
    }

    public int getResourceCount() {
        return resourceCount;
    }

    public void setResourceCount(int resourceCount) {
        this.resourceCount = resourceCount;
    }

    /**
     * The accessor names keep the lowercase e, so JavaBeans-style introspection reports the
     * property as eBookCount. Renaming them to getEBookCount would change the derived property
     * name to EBookCount.
     */
    public int geteBookCount() {
        return eBookCount;
    }

    public void seteBookCount(int eBookCount) {
        this.eBookCount = eBookCount;
    }

    public int getMindMapCount() {
        return mindMapCount;
    }

    public void setMindMapCount(int mindMapCount) {
        this.mindMapCount = mindMapCount;
    }

    public int getWatchResourceCount() {
        return watchResourceCount;
    }

    public void setWatchResourceCount(int watchResourceCount) {
        this.watchResourceCount = watchResourceCount;
    }

    /**
     * Unlike eBookCount, these accessors use the capitalised form, matching the field
     * watchEBookCount; nothing keeps the watched counts at or below resourceCount, eBookCount or
     * mindMapCount.
     */
    public int getWatchEBookCount() {
        return watchEBookCount;
    }

    public void setWatchEBookCount(int watchEBookCount) {
        this.watchEBookCount = watchEBookCount;
    }

    public int getWatchMindMapCount() {
        return watchMindMapCount;
    }

    public void setWatchMindMapCount(int watchMindMapCount) {
        this.watchMindMapCount = watchMindMapCount;
    }

    /**
     * Resource watch rate is text set apart from the resource counts, so it is not recomputed when
     * those counts change.
     */
    public String getWatchResourceRate() {
        return watchResourceRate;
    }

    public void setWatchResourceRate(String watchResourceRate) {
        this.watchResourceRate = watchResourceRate;
    }

    /**
     * Returns the stored LessonAllResource list reference without copying; null until set.
     */
    public List<LessonAllResource> getAllResourceList() {
        return allResourceList;
    }

    public void setAllResourceList(List<LessonAllResource> allResourceList) {
        this.allResourceList = allResourceList;
    }

    /**
     * itemCount and finishItemCount are independent ints; finishItemCount1 to 3 are stored
     * separately, and nothing makes them sum to finishItemCount.
     */
    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public int getFinishItemCount() {
        return finishItemCount;
    }

    public void setFinishItemCount(int finishItemCount) {
        this.finishItemCount = finishItemCount;
    }

    public int getFinishItemCount1() {
        return finishItemCount1;
    }

    public void setFinishItemCount1(int finishItemCount1) {
        this.finishItemCount1 = finishItemCount1;
    }

    public int getFinishItemCount2() {
        return finishItemCount2;
    }

    public void setFinishItemCount2(int finishItemCount2) {
        this.finishItemCount2 = finishItemCount2;
    }

    public int getFinishItemCount3() {
        return finishItemCount3;
    }

    public void setFinishItemCount3(int finishItemCount3) {
        this.finishItemCount3 = finishItemCount3;
    }

    /**
     * finishItemRate is text and is not derived from itemCount and finishItemCount, so updating
     * either count leaves it unchanged.
     */
    public String getFinishItemRate() {
        return finishItemRate;
    }

    public void setFinishItemRate(String finishItemRate) {
        this.finishItemRate = finishItemRate;
    }

    /**
     * testErrorCount is an int and testErrorRate is separate text, so a caller must keep the two
     * consistent itself.
     */
    public int getTestErrorCount() {
        return testErrorCount;
    }

    public void setTestErrorCount(int testErrorCount) {
        this.testErrorCount = testErrorCount;
    }

    /**
     * lessonExamItemCount and lessonExamItemQuestionCount share the same field label but are
     * distinct values with their own accessors; the same holds for lessonTestItemCount and
     * lessonTestItemQuestionCount.
     */
    public int getLessonExamItemCount() {
        return lessonExamItemCount;
    }

    public void setLessonExamItemCount(int lessonExamItemCount) {
        this.lessonExamItemCount = lessonExamItemCount;
    }

    public int getLessonTestItemCount() {
        return lessonTestItemCount;
    }

    public void setLessonTestItemCount(int lessonTestItemCount) {
        this.lessonTestItemCount = lessonTestItemCount;
    }

    public String getTestErrorRate() {
        return testErrorRate;
    }

    public void setTestErrorRate(String testErrorRate) {
        this.testErrorRate = testErrorRate;
    }

    public List<AnalysisChartData> getChartDataList3() {
        return chartDataList3;
    }

    public void setChartDataList3(List<AnalysisChartData> chartDataList3) {
        this.chartDataList3 = chartDataList3;
    }

    public List<AnalysisChartData> getChartDataList4() {
        return chartDataList4;
    }

    public void setChartDataList4(List<AnalysisChartData> chartDataList4) {
        this.chartDataList4 = chartDataList4;
    }

    public List<AnalysisChartData> getChartDataList5() {
        return chartDataList5;
    }

    public void setChartDataList5(List<AnalysisChartData> chartDataList5) {
        this.chartDataList5 = chartDataList5;
    }

    public List<AnalysisChartData> getChartDataList6() {
        return chartDataList6;
    }

    public void setChartDataList6(List<AnalysisChartData> chartDataList6) {
        this.chartDataList6 = chartDataList6;
    }

    public List<AnalysisChartData> getChartDataList7() {
        return chartDataList7;
    }

    public void setChartDataList7(List<AnalysisChartData> chartDataList7) {
        this.chartDataList7 = chartDataList7;
    }

    /**
     * Holds LessonErrorAnalysis elements; the getter returns the stored reference, so callers
     * share one list with this object.
     */
    public List<LessonErrorAnalysis> getExamItemList() {
        return examItemList;
    }

    public void setExamItemList(List<LessonErrorAnalysis> examItemList) {
        this.examItemList = examItemList;
    }

    public List<LessonErrorAnalysis> getTestItemList() {
        return testItemList;
    }

    public void setTestItemList(List<LessonErrorAnalysis> testItemList) {
        this.testItemList = testItemList;
    }

    public int getLessonExamItemQuestionCount() {
        return lessonExamItemQuestionCount;
    }

    public void setLessonExamItemQuestionCount(int lessonExamItemQuestionCount) {
        this.lessonExamItemQuestionCount = lessonExamItemQuestionCount;
    }

    public int getLessonTestItemQuestionCount() {
        return lessonTestItemQuestionCount;
    }

    public void setLessonTestItemQuestionCount(int lessonTestItemQuestionCount) {
        this.lessonTestItemQuestionCount = lessonTestItemQuestionCount;
    }

    /**
     * No check keeps the marked count at or below the answer count; both are stored as given, and
     * the test pair of counts below behaves the same way.
     */
    public int getExamAnswerCount() {
        return examAnswerCount;
    }

    public void setExamAnswerCount(int examAnswerCount) {
        this.examAnswerCount = examAnswerCount;
    }

    public int getExamAnswerMarkCount() {
        return examAnswerMarkCount;
    }

    public void setExamAnswerMarkCount(int examAnswerMarkCount) {
        this.examAnswerMarkCount = examAnswerMarkCount;
    }

    public int getTestAnswerCount() {
        return testAnswerCount;
    }

    public void setTestAnswerCount(int testAnswerCount) {
        this.testAnswerCount = testAnswerCount;
    }

    public int getTestAnswerMarkCount() {
        return testAnswerMarkCount;
    }

    public void setTestAnswerMarkCount(int testAnswerMarkCount) {
        this.testAnswerMarkCount = testAnswerMarkCount;
    }

    /**
     * testRightCount and testRightRate are independent, so with 4 right out of 5 answers the
     * caller must store the rate text itself; the class does not divide.
     */
    public int getTestRightCount() {
        return testRightCount;
    }

    public void setTestRightCount(int testRightCount) {
        this.testRightCount = testRightCount;
    }

    public String getTestRightRate() {
        return testRightRate;
    }

    public void setTestRightRate(String testRightRate) {
        this.testRightRate = testRightRate;
    }

    /**
     * Returns the Lesson set through setLesson, or null if it was never set, so callers reading
     * its members must handle the null case.
     */
    public Lesson getLesson() {
        return lesson;
    }

    public void setLesson(Lesson lesson) {
        this.lesson = lesson;
    }

    public String getGroupStudyTime() {
        return groupStudyTime;
    }

    public void setGroupStudyTime(String groupStudyTime) {
        this.groupStudyTime = groupStudyTime;
    }

    public String getStudyMsg() {
        return studyMsg;
    }

    public void setStudyMsg(String studyMsg) {
        this.studyMsg = studyMsg;
    }

    /**
     * The same three weight labels as in the homework detail object, but held separately here;
     * nothing normalises them, so any float, including negatives, is kept as given.
     */
    public float getWeight1() {
        return weight1;
    }

    public void setWeight1(float weight1) {
        this.weight1 = weight1;
    }

    public float getWeight2() {
        return weight2;
    }

    public void setWeight2(float weight2) {
        this.weight2 = weight2;
    }

    public float getWeight3() {
        return weight3;
    }

    public void setWeight3(float weight3) {
        this.weight3 = weight3;
    }

    public int getpFinishRate() {
        return pFinishRate;
    }

    /**
     * Accepts any int, including negatives or values over 100; no range is enforced.
     */
    public void setpFinishRate(int pFinishRate) {
        this.pFinishRate = pFinishRate;
    }

    public List<LessonItemErrorInfo> getLessonExamItemList() {
        return lessonExamItemList;
    }

    public void setLessonExamItemList(List<LessonItemErrorInfo> lessonExamItemList) {
        this.lessonExamItemList = lessonExamItemList;
    }

    public List<LessonItemErrorInfo> getLessonTestItemList() {
        return lessonTestItemList;
    }

    public void setLessonTestItemList(List<LessonItemErrorInfo> lessonTestItemList) {
        this.lessonTestItemList = lessonTestItemList;
    }

    public String getExamQuestionErrorType() {
        return examQuestionErrorType;
    }

    public void setExamQuestionErrorType(String examQuestionErrorType) {
        this.examQuestionErrorType = examQuestionErrorType;
    }

    public String getTestQuestionErrorType() {
        return testQuestionErrorType;
    }

    public void setTestQuestionErrorType(String testQuestionErrorType) {
        this.testQuestionErrorType = testQuestionErrorType;
    }
}
