/*
 * Drives the student's analysis screens and the study lists by state in Robolectric, against a
 * stub school server filled from a JSON data file, and checks shown texts, chart data and the
 * parameters of recorded requests. Most analysis tests log in and use openAnalysis to reach the
 * analysis tab. They then tap a card or a menu entry and pass through the loading screen with
 * report, and they wait for the report's data before asserting. Some tests change the school's
 * data with schoolWith before any screen opens. The study-list tests launch AllActivity, call its
 * onItemClick with a FuncItem they build, and switch state tabs with clickTab.
 */
package com.renletix.aixuebenstu;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.renletix.aixuebenstu.model.FuncItem;
import com.renletix.aixuebenstu.ui.analysis.AnalysisActivity;
import com.renletix.aixuebenstu.ui.analysis.AnalysisHomeworkActivity;
import com.renletix.aixuebenstu.ui.analysis.AnalysisLessonActivity;
import com.renletix.aixuebenstu.ui.analysis.AnalysisLessonDetailActivity;
import com.renletix.aixuebenstu.ui.analysis.AnalysisLoadingActivity;
import com.renletix.aixuebenstu.ui.analysis.AnalysisPaperActivity;
import com.renletix.aixuebenstu.ui.analysis.AnalysisTaskActivity;
import com.renletix.aixuebenstu.ui.analysis.AnalysisTaskDetailActivity;
import com.renletix.aixuebenstu.ui.main.AllActivity;
import com.renletix.aixuebenstu.ui.studyinfo.StudyHomeworkActivity;
import com.renletix.aixuebenstu.ui.studyinfo.StudyPaperActivity;
import com.renletix.aixuebenstu.ui.studyinfo.StudyTaskActivity;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

import org.junit.Test;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Date;

import schoolserver.ServerRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The study analysis with its reports and charts, and the study lists by state. */
public class AnalysisTest extends AppTestCase {

    /**
     * Every test in this class starts from this school data; a test that needs other rows changes
     * it through schoolWith before opening a screen.
     */
    @Override
    protected String school() {
        return "/analysistest.json";
    }

    /** The analysis screen, opened by the main screen's "AI分析" tab. */
    private AnalysisActivity openAnalysis() {
        MainActivity main = loginAsStudent();
        ((android.support.design.widget.TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        AnalysisActivity analysis = follow(AnalysisActivity.class);
        // Waiting for at least one card in llData keeps callers from asserting on an empty screen
        // before the counts have been filled in.
        await("my counts", () -> ((ViewGroup) analysis.findViewById(R.id.llData)).getChildCount() > 0);
        return analysis;
    }

    /** Waits out the loading screen and opens the report it hands on to. */
    private <T extends Activity> T report(Class<T> type) {
        AnalysisLoadingActivity loading = follow(AnalysisLoadingActivity.class);
        // Moves the main looper's clock on by 1.6 seconds so that the loading screen's delayed
        // step runs; the next line checks that it finished before the report it started is
        // followed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(loading.isFinishing());
        return follow(type);
    }

    @Test
    public void myAnalysisShowsMyCountsCardsAndCharts() {
        AnalysisActivity analysis = openAnalysis();
        // counted from the student's records: the devices logged in from (this one too) and the tasks
        assertEquals("登录平台2天", text(analysis, R.id.tvCount1));
        assertEquals("学习3个任务", text(analysis, R.id.tvCount3));
        // only what the student finished or handed in: two of three papers, one of two lessons, one of three homeworks
        View counts = analysis.getWindow().getDecorView();
        assertNotNull(findText(counts, "完成试卷2张"));
        assertNotNull(findText(counts, "完成1个学程"));
        assertNotNull(findText(counts, "交1份作业"));
        // openAnalysis waits only for the cards, so the student's name is awaited on its own
        // before the name and code are checked.
        await("my name", () -> findText(analysis.getWindow().getDecorView(), "李明") != null);
        assertEquals("(stu01)", text(analysis, R.id.tvCode));

        ViewGroup cards = analysis.findViewById(R.id.llData);
        // Two cards are expected: the task card first, then the study time card.
        assertEquals(2, cards.getChildCount());
        View tasks = cards.getChildAt(0);
        assertEquals("任务", text(tasks, R.id.tvName));
        assertEquals("3", text(tasks, R.id.tvCount));
        // The task card's first pie has three slices and its second has two.
        assertEquals(3, ((PieChart) tasks.findViewById(R.id.pieChart1)).getData().getEntryCount());
        assertEquals(2, ((PieChart) tasks.findViewById(R.id.pieChart2)).getData().getEntryCount());
        View time = cards.getChildAt(1);
        // The study time card has no second pie, so that chart stays INVISIBLE.
        assertEquals(View.INVISIBLE, time.findViewById(R.id.pieChart2).getVisibility());

        // Tapping the study time card only toasts, while tapping the task card opens the loading
        // screen with the task report's title.
        tap(time.findViewById(R.id.llBg));
        awaitToast("暂无分析详细");
        tap(tasks.findViewById(R.id.llBg));
        AnalysisLoadingActivity loading = follow(AnalysisLoadingActivity.class);
        assertEquals("我的任务学情报告", text(loading, R.id.tvLoadingTitle));
    }

    @Test
    public void theStudyTimeCardSumsMyRecordedMinutesOfTheMonthByWeek() throws Exception {
        // The current month in yyyy-MM form, so the rows below fall in the month the card sums.
        String month = StringUtil.dateToString(new Date(), "yyyy-MM");
        // Of the three watch rows, only the first counts: the second belongs to user 1002 and the
        // third lies in 2020. The lesson study time row of 900 falls on the 8th of the month.
        schoolWith(data -> data.getJSONObject("tables").fluentPut("watchTimes", com.alibaba.fastjson.JSON.parseArray(
                "[{'UserId': 1001, 'WatchTime': '600', 'Time': '" + month + "-01 10:00:00'},"
                        + " {'UserId': 1002, 'WatchTime': '6000', 'Time': '" + month + "-01 10:00:00'},"
                        + " {'UserId': 1001, 'WatchTime': '6000', 'Time': '2020-01-01 10:00:00'}]"))
                .fluentPut("lessonStudyTimes", com.alibaba.fastjson.JSON.parseArray(
                        "[{'UserId': 1001, 'Time': '900', 'ReportTime': '" + month + "-08 10:00:00'}]")));
        View time = ((ViewGroup) openAnalysis().findViewById(R.id.llData)).getChildAt(1);
        assertEquals("学习时长", text(time, R.id.tvName));
        // The total is 25, the sum of 10 from watch time 600 on the 1st and 15 from lesson time
        // 900 on the 8th, so each recorded value is divided by 60.
        assertEquals("25", text(time, R.id.tvCount));
        com.github.mikephil.charting.interfaces.datasets.IPieDataSet weeks =
                ((PieChart) time.findViewById(R.id.pieChart1)).getData().getDataSet();
        // Day 1 lands in week 1 with 10; day 8 lands in week 2 with 15.
        assertEquals("第1周", weeks.getEntryForIndex(0).getLabel());
        assertEquals(10f, weeks.getEntryForIndex(0).getY(), 0f);
        assertEquals("第2周", weeks.getEntryForIndex(1).getLabel());
        assertEquals(15f, weeks.getEntryForIndex(1).getY(), 0f);
        // The third week has no rows, so its slice is 0.
        assertEquals(0f, weeks.getEntryForIndex(2).getY(), 0f);
    }

    @Test
    public void theTaskReportCoversTheWeekAndChartsTheQuestions() {
        AnalysisActivity analysis = openAnalysis();
        tap(((ViewGroup) analysis.findViewById(R.id.llData)).getChildAt(0).findViewById(R.id.llBg));
        AnalysisTaskActivity report = report(AnalysisTaskActivity.class);
        assertNotNull(findText(report.getWindow().getDecorView(), "任务学情报告"));
        // A task count of 3 marks the first report as loaded, so the request checked next has
        // already been sent.
        await("the report", () -> "3".equals(text(report, R.id.tvTaskCount)));
        // The first report request is for subject SUB001 and runs from this week's start to this
        // week's end.
        ServerRequest week = server().requests("/analysis/GetAnalysisTask").get(0);
        assertEquals("SUB001", week.param("subjectCode"));
        assertEquals(StringUtil.dateToString(CommonUtils.getWeekStart()), week.param("StartDate"));
        assertEquals(StringUtil.dateToString(CommonUtils.getWeekEnd()), week.param("EndDate"));
        assertEquals("完成率下降7%", text(report, R.id.tvCompare));
        assertEquals("33%", text(report, R.id.tvFinishRate));
        assertEquals("正确率 50%", text(report, R.id.tvExamRightRate));
        assertEquals("错误率 50%", text(report, R.id.tvExamErrorRate));
        BarChart chart = report.findViewById(R.id.barChart);
        // The bar chart holds five data sets with ten entries in all, and its highest bar is 10.
        assertEquals(5, chart.getData().getDataSetCount());
        assertEquals(10, chart.getData().getEntryCount());
        assertEquals(10f, chart.getData().getYMax(), 0f);

        // ivPre moves back one week. The expected start is the week start of the day 7 days before
        // this week's start.
        click(report, R.id.ivPre);
        await("last week", () -> server().requests("/analysis/GetAnalysisTask").size() == 2);
        assertEquals(StringUtil.dateToString(CommonUtils.getWeekStart(CommonUtils.addDay(CommonUtils.getWeekStart(), -7))),
                last("/analysis/GetAnalysisTask").param("StartDate"));
        // llChangeDate switches to a single day, so start and end are both today, and the
        // comparison label becomes "昨天".
        click(report, R.id.llChangeDate);
        await("today", () -> server().requests("/analysis/GetAnalysisTask").size() == 3
                && "昨天".equals(text(report, R.id.tvCompareDate)));
        String today = StringUtil.dateToString(new Date());
        assertEquals(today, last("/analysis/GetAnalysisTask").param("StartDate"));
        assertEquals(today, last("/analysis/GetAnalysisTask").param("EndDate"));

        // The detail opened from the one-day report keeps that range: its task list request starts
        // today, and task 201's analysis is requested.
        click(report, R.id.tvDetail1);
        AnalysisTaskDetailActivity detail = follow(AnalysisTaskDetailActivity.class);
        assertNotNull(findText(detail.getWindow().getDecorView(), "任务学情详细"));
        // "还未完成" in the second count marks the detail as loaded.
        await("the task's detail", () -> "还未完成".equals(text(detail, R.id.tvTaskCount2)));
        // the task's card shows no tick: nothing on this screen sets one
        View card = (View) findText(detail.getWindow().getDecorView(), "现代文阅读训练").getParent();
        assertFalse(card.findViewById(R.id.ivSelected).isShown());
        ServerRequest tasks = server().requests("/analysis/GetTaskList").get(0);
        assertEquals(today, tasks.param("StartDate"));
        assertEquals("201", server().requests("/analysis/GetAnalysisTaskById").get(0).param("taskId"));
    }

    @Test
    public void aSubjectWithoutTasksHasNoDetail() throws Exception {
        AnalysisActivity analysis = openAnalysis();
        tap(((ViewGroup) analysis.findViewById(R.id.llData)).getChildAt(0).findViewById(R.id.llBg));
        AnalysisTaskActivity report = report(AnalysisTaskActivity.class);
        await("the report", () -> "3".equals(text(report, R.id.tvTaskCount)));

        // The subject spinner keeps its choices in a ListPopupWindow held in the private mPopup
        // field, so reflection is used to reach the list and tap its second entry.
        MaterialSpinner subjects = report.findViewById(R.id.spinnerSubject2);
        tap(subjects);
        Field popupField = MaterialSpinner.class.getDeclaredField("mPopup");
        popupField.setAccessible(true);
        ListView choices = ((ListPopupWindow) popupField.get(subjects)).getListView();
        tap(choices.getChildAt(1));
        // The second subject has no tasks, so the count drops to 0 and the request switches to
        // SUB002.
        await("the other subject's report", () -> "0".equals(text(report, R.id.tvTaskCount)));
        assertEquals("SUB002", last("/analysis/GetAnalysisTask").param("subjectCode"));
        // With no tasks in the range, the detail button only toasts and opens nothing.
        click(report, R.id.tvDetail1);
        awaitToast("当前时间段无任务");
    }

    @Test
    public void theMenuOpensThePaperHomeworkAndLessonReports() {
        AnalysisActivity analysis = openAnalysis();
        // llShow makes the llMore menu visible; the menu is opened again before each of the later
        // entries.
        click(analysis, R.id.llShow);
        assertEquals(View.VISIBLE, analysis.findViewById(R.id.llMore).getVisibility());

        click(analysis, R.id.tvAnalysisPaper);
        AnalysisPaperActivity paper = report(AnalysisPaperActivity.class);
        // Two papers are counted. The overall right rate of 67% matches the rows below: 1+3 right
        // of 2+4 answered is 4 of 6.
        await("the paper report", () -> "2".equals(text(paper, R.id.tvTaskCount)));
        assertEquals("正确率 67%", text(paper, R.id.tvRightRate));
        // each paper's row: right of answered and the rate worked out from them
        assertEquals("1/2 50%", cells(findText(paper.getWindow().getDecorView(), "函数单元测试")));
        assertEquals("3/4 75%", cells(findText(paper.getWindow().getDecorView(), "文言文阅读练习")));
        assertNotNull(findText(paper.getWindow().getDecorView(), "卷子学情报告"));
        // The paper report's bar chart has five data sets, the same as the task report's.
        assertEquals(5, ((BarChart) paper.findViewById(R.id.barChart)).getData().getDataSetCount());

        click(analysis, R.id.llShow);
        click(analysis, R.id.tvAnalysisHomework);
        AnalysisHomeworkActivity homework = report(AnalysisHomeworkActivity.class);
        assertNotNull(findText(homework.getWindow().getDecorView(), "作业学情报告"));
        // The homework report is awaited on both its request and its pass rate, which is 0% for
        // this student.
        await("the homework report", () -> !server().requests("/analysis/GetAnalysisHomework").isEmpty()
                && "合格率 0%".equals(text(homework, R.id.tvPassRate)));

        click(analysis, R.id.llShow);
        click(analysis, R.id.tvAnalysisLesson);
        AnalysisLessonActivity lesson = report(AnalysisLessonActivity.class);
        await("the lesson report", () -> "1".equals(text(lesson, R.id.tvLessonCount)));
        // One lesson is counted, with an item finish rate of 25%.
        assertEquals("完成率 25%", text(lesson, R.id.tvFinishItemRate));
        assertNotNull(findText(lesson.getWindow().getDecorView(), "学程学情报告"));
    }

    @Test
    public void theLessonReportKeepsTheChosenKindHighlightedInAnotherWeek() {
        AnalysisActivity analysis = openAnalysis();
        click(analysis, R.id.llShow);
        click(analysis, R.id.tvAnalysisLesson);
        AnalysisLessonActivity lesson = report(AnalysisLessonActivity.class);
        await("the lesson report", () -> "1".equals(text(lesson, R.id.tvLessonCount)));
        // Chooses the "互动 - 测练" kind before moving to the previous week, so the new week's texts
        // are shown for that kind.
        tap(lesson, "互动 - 测练");
        click(lesson, R.id.ivPre);
        await("last week's report", () -> server().requests("/analysis/GetAnalysisLesson").size() == 2);
        // settleRequests is called after the second lesson request so that the tab's colour is
        // read after the new week's report has been applied.
        settleRequests();
        // the tab of the kind the texts show is the highlighted one
        assertEquals(app().getResources().getColor(R.color.white),
                ((TextView) findText(lesson.getWindow().getDecorView(), "互动 - 测练")).getCurrentTextColor());
    }

    @Test
    public void theLessonDetailShowsTheExamsCorrectRate() throws Exception {
        // the sample school's lesson list and lesson analysis; one exam item of four questions, one answered wrong
        com.alibaba.fastjson.JSONObject sample = com.alibaba.fastjson.JSON.parseObject(
                resource("stubs/school-server/school.json")).getJSONObject("api");
        schoolWith(data -> {
            data.getJSONObject("api").fluentPut("/analysis/GetLessonList", sample.get("/analysis/GetLessonList"))
                    .fluentPut("/analysis/GetAnalysisLessonById", sample.get("/analysis/GetAnalysisLessonById"));
            data.getJSONObject("tables").put("lessonItems", com.alibaba.fastjson.JSON.parseArray(
                    "[{'Id': 3011, 'LessonId': 301, 'ExamErrorCount': 1, 'ExamQuestionCount': 4}]"));
        });
        AnalysisActivity analysis = openAnalysis();
        click(analysis, R.id.llShow);
        click(analysis, R.id.tvAnalysisLesson);
        AnalysisLessonActivity lesson = report(AnalysisLessonActivity.class);
        await("the lesson report", () -> "1".equals(text(lesson, R.id.tvLessonCount)));
        click(lesson, R.id.tvDetail1);
        AnalysisLessonDetailActivity detail = follow(AnalysisLessonDetailActivity.class);
        // 4 questions less 1 error gives 3 right, so the rates are 3/4 = 75% right and 1/4 = 25%
        // wrong.
        await("the lesson's analysis", () -> "正确数 3".equals(text(detail, R.id.tvExamRightCount)));
        assertEquals("正确率 75%", text(detail, R.id.tvExamRightRate));
        assertEquals("错误率 25%", text(detail, R.id.tvExamErrorRate));
    }

    /** The answered and rate cells of the report table's row that shows the view. */
    private static String cells(View name) {
        // Climbs from the name's view to its TableRow, then reads the tvTitle texts of cells 1 and
        // 2, giving for example "1/2 50%".
        View row = name;
        while (!(row instanceof android.widget.TableRow)) {
            row = (View) row.getParent();
        }
        ViewGroup cells = (ViewGroup) row;
        return text(cells.getChildAt(1), R.id.tvTitle) + " " + text(cells.getChildAt(2), R.id.tvTitle);
    }

    // ---- the study lists by state ----

    private static void clickTab(Activity activity, String label) {
        // The label is looked up by its text and then climbed to its llTab ancestor, so the tap
        // lands on the tab container; idle then runs what the tap posted.
        View view = findText(activity.getWindow().getDecorView(), label);
        assertNotNull("tab " + label, view);
        while (view.getId() != R.id.llTab) {
            view = (View) view.getParent();
        }
        tap(view);
        idle();
    }

    private AllActivity openAll() {
        // Logs in, then launches AllActivity directly instead of going through the main screen.
        loginAsStudent();
        return launch(AllActivity.class);
    }

    @Test
    public void studyTasksAreListedByStateWithTheirCounts() {
        AllActivity all = openAll();
        // Opens the task list through AllActivity's onItemClick, with a FuncItem named from the
        // string resource and of kind HOME_STUDY_TASK.
        all.onItemClick(new FuncItem(app().getString(R.string.home_study_task), 0, 0, FuncItem.HOME_STUDY_TASK));
        StudyTaskActivity tasks = follow(StudyTaskActivity.class);
        ListView rows = tasks.findViewById(R.id.listview);
        await("the tasks not started", () -> rows.getAdapter().getCount() > 0);
        // The first wait only sees some rows, and settleRequests lets any remaining response land
        // before the count is pinned to exactly one.
        settleRequests();
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("现代文阅读训练", text(rows.getAdapter().getView(0, null, rows), R.id.lessonName));
        // The finished tab's label carries its count, here one finished task.
        assertNotNull(findText(tasks.getWindow().getDecorView(), "已完成（1）"));
        // a task without micro-courses shows no bare label for them
        assertNull(findText(tasks.getWindow().getDecorView(), "微课："));

        clickTab(tasks, "已完成（1）");
        // The finished tab asks with status "2" and lists its one task.
        await("the finished tasks", () -> "2".equals(last("/task/GetTaskList").param("status"))
                && rows.getAdapter().getCount() == 1
                && "Unit 1 单词听写".equals(text(rows.getAdapter().getView(0, null, rows), R.id.lessonName)));

        ((TextView) tasks.findViewById(R.id.etKey)).setText("阅读");
        click(tasks, R.id.search);
        awaitToast("暂无数据");
        assertEquals("阅读", last("/task/GetTaskList").param("NameOrContent"));
        assertEquals(View.VISIBLE, tasks.findViewById(R.id.llEmpty).getVisibility());

        // tvPaper switches to the paper list and finishes the task list.
        click(tasks, R.id.tvPaper);
        follow(StudyPaperActivity.class);
        assertTrue(tasks.isFinishing());
    }

    @Test
    public void studyPapersAndHomeworkAreListedByState() {
        AllActivity all = openAll();
        all.onItemClick(new FuncItem(app().getString(R.string.home_study_paper), 0, 0, FuncItem.HOME_STUDY_PAPER));
        StudyPaperActivity papers = follow(StudyPaperActivity.class);
        ListView paperRows = papers.findViewById(R.id.listview);
        // As with tasks, the wait and settleRequests come before the exact count of one paper not
        // started.
        await("the papers not started", () -> paperRows.getAdapter().getCount() > 0);
        settleRequests();
        assertEquals(1, paperRows.getAdapter().getCount());
        assertEquals("函数单元测试", text(paperRows.getAdapter().getView(0, null, paperRows), R.id.tvPapername));
        clickTab(papers, "已完成（1）");
        // The finished papers tab asks /paper/index with FinishStatus "2".
        await("the finished papers", () -> "2".equals(last("/paper/index").param("FinishStatus"))
                && paperRows.getAdapter().getCount() > 0
                && "集合与逻辑周测".equals(text(paperRows.getAdapter().getView(0, null, paperRows), R.id.tvPapername)));

        // The homework list's first tab asks with Status "0" and shows one homework.
        all.onItemClick(new FuncItem(app().getString(R.string.home_study_homework), 0, 0, FuncItem.HOME_STUDY_HOMEWORK));
        StudyHomeworkActivity homework = follow(StudyHomeworkActivity.class);
        ListView homeworkRows = homework.findViewById(R.id.listview);
        await("the homework not started", () -> homeworkRows.getAdapter().getCount() > 0);
        settleRequests();
        assertEquals(1, homeworkRows.getAdapter().getCount());
        assertEquals("《荷塘月色》读后感", text(homeworkRows.getAdapter().getView(0, null, homeworkRows), R.id.lessonName));
        assertEquals("0", last("/homework/GetHomeworkList").param("Status"));
        // homework without other resources shows no bare label for them
        assertNull(findText(homework.getWindow().getDecorView(), "其他资源："));
    }
}
