/*
 * Drives the evaluation screens through Robolectric with the school data named by school(): each
 * test logs in as a student, taps through lists and dialogs, then checks both the scores shown and
 * the requests the server recorded. Praise given on a group or class is held back for two seconds
 * so it can be undone, so tests advance the main looper's clock before they expect a request.
 * Reopened screens are read again to show that their scores are summed from the stored records.
 * firstGroup and inDialog are shared helpers: one builds the group to open the evaluate screen
 * with, the other finds text inside a showing dialog.
 */
package com.renletix.aixuebenstu;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.renletix.aixuebenstu.ui.evaluate.EvaluateActivity;
import com.renletix.aixuebenstu.ui.evaluate.EvaluateGroupActivity;
import com.renletix.aixuebenstu.ui.evaluate.EvaluateTextActivity;
import com.renletix.aixuebenstu.ui.evaluate.GroupEvaluateCountActivity;
import com.renletix.aixuebenstu.ui.evaluate.MyEvaluateActivity;
import com.renletix.aixuebenstu.ui.evaluate.SchoolClassEvaluateActivity;
import com.renletix.aixuebenstu.ui.evaluate.SchoolClassEvaluateCountActivity;
import com.renletix.aixuebenstu.ui.evaluate.StudentEvaluateActivity;
import com.renletix.aixuebenstu.ui.main.AllActivity;
import com.renletix.aixuebenstu.ui.studentevaluate.StudentEvaluateScoreActivity;
import com.renletix.aixuebenstu.ui.studentevaluate.StudentEvaluateStudentActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import schoolserver.ServerRequest;

import static com.renletix.aixuebenstu.TaskKindsTest.clickInDialog;
import static com.renletix.aixuebenstu.TaskKindsTest.openFunction;
import static com.renletix.aixuebenstu.TaskKindsTest.row;
import static com.renletix.aixuebenstu.TaskKindsTest.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Group, my and class evaluations with their counts; students evaluating students. */
@Config(qualifiers = "w1280dp-h800dp")
public class EvaluateTest extends AppTestCase {

    @Override
    protected String school() {
        // These tests run on this data; those needing other records edit it through schoolWith
        // before logging in.
        return "/evaluatetest.json";
    }

    @Test
    public void leaderPraisesAStudentOfTheGroup() {
        MainActivity main = loginAsStudent();
        clickText(main, "更多");
        openFunction(follow(AllActivity.class), 16);
        EvaluateGroupActivity groups = follow(EvaluateGroupActivity.class);
        tap(showsText(groups, "班级：高一(1)班语文"));
        EvaluateActivity evaluate = follow(EvaluateActivity.class);
        // row climbs from the name text to the student's row; this same View is polled for its
        // tvScore once the dialog has closed.
        View wang = row(showsText(evaluate, "王芳"));
        tap(wang);
        tap(inDialog("积极发言"));
        // the praise counts at once and is sent when the two seconds to take it back are over
        await("the new score", () -> "5".contentEquals(((TextView) wang.findViewById(R.id.tvScore)).getText()));
        // Until the looper is advanced, the new score exists only on screen and nothing has been
        // sent.
        assertTrue(server().requests("/evaluate/AddEvaluateRecord").isEmpty());
        // Advancing the main looper by the two seconds lets the delayed send run; without it the
        // await below would not see a request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await("the praise", () -> !server().requests("/evaluate/AddEvaluateRecord").isEmpty());
        ServerRequest sent = server().requests("/evaluate/AddEvaluateRecord").get(0);
        // The tapped student's id goes in StudentIds[0], and the item and the group from the
        // fixture go in EvaluateId and GroupId.
        assertEquals("1002", sent.param("StudentIds[0]"));
        assertEquals("1", sent.param("EvaluateId"));
        assertEquals("101", sent.param("GroupId"));

        // opened again, the group's scores are summed from the records, the new one counted for her
        EvaluateActivity again = launch(EvaluateActivity.class, new android.content.Intent(app(), EvaluateActivity.class)
                .putExtra("bundle", firstGroup()));
        View wangAgain = row(showsText(again, "王芳"));
        // A fresh activity has no local state, so the 5 must come from the server's records, the
        // new praise included.
        await("her score", () -> "5".contentEquals(((TextView) wangAgain.findViewById(R.id.tvScore)).getText()));
    }

    @Test
    public void evaluationTakenBackWithinTwoSecondsIsNotSent() {
        loginAsStudent();
        EvaluateActivity evaluate = launch(EvaluateActivity.class, new android.content.Intent(app(), EvaluateActivity.class)
                .putExtra("bundle", firstGroup()));
        View wang = row(showsText(evaluate, "王芳"));
        tap(wang);
        tap(inDialog("积极发言"));
        // The undo is tapped within the two-second window, so the praise is removed before it is
        // sent and the score falls back from 5 to 4.
        click(evaluate, R.id.llCancel);
        awaitToast("撤销操作成功");
        await("the score back", () -> "4".contentEquals(((TextView) wang.findViewById(R.id.tvScore)).getText()));
        // Idling past the send delay, then idling the rest, shows the undone praise stays unsent
        // rather than only delayed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        idle();
        assertTrue(server().requests("/evaluate/AddEvaluateRecord").isEmpty());
    }

    @Test
    public void severalStudentsAreChosenBeforeTheyAreEvaluated() {
        loginAsStudent();
        EvaluateActivity evaluate = launch(EvaluateActivity.class, new android.content.Intent(app(), EvaluateActivity.class)
                .putExtra("bundle", firstGroup()));
        showsText(evaluate, "王芳");
        click(evaluate, R.id.llMultipleEvaluate);
        // With no student chosen, the evaluate button only shows a toast.
        click(evaluate, R.id.tvMultipleEvaluate);
        awaitToast("请选择学生");
        tap(row(showsText(evaluate, "王芳")));
        tap(row(showsText(evaluate, "张伟")));
        // The button's label counts the chosen students, here 2.
        showsText(evaluate, "点评学生(2)");
        click(evaluate, R.id.tvMultipleEvaluate);
        tap(inDialog("乐于助人"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await("the praise", () -> !server().requests("/evaluate/AddEvaluateRecord").isEmpty());
        ServerRequest sent = server().requests("/evaluate/AddEvaluateRecord").get(0);
        // Both chosen ids go in one request, indexed from 0.
        assertEquals("1002", sent.param("StudentIds[0]"));
        assertEquals("1003", sent.param("StudentIds[1]"));
        assertEquals("2", sent.param("EvaluateId"));
    }

    @Test
    public void writtenEvaluationIsSent() {
        loginAsStudent();
        EvaluateActivity evaluate = launch(EvaluateActivity.class, new android.content.Intent(app(), EvaluateActivity.class)
                .putExtra("bundle", firstGroup()));
        tap(row(showsText(evaluate, "李明")));
        // The written evaluation has its own screen and endpoint and no undo delay, so the toast
        // is enough before the request is read.
        tap(inDialog("文字评价"));
        EvaluateTextActivity text = follow(EvaluateTextActivity.class);
        ((TextView) text.findViewById(R.id.etComment)).setText("作文进步很大");
        click(text, R.id.tvSend);
        awaitToast("评价成功");
        ServerRequest sent = server().requests("/evaluate/SaveTextEvaluate").get(0);
        assertEquals("作文进步很大", sent.param("Content"));
        assertEquals("1001", sent.param("StudentIds[0]"));

        // it is his: his own evaluations count it and list it
        MyEvaluateActivity mine = myEvaluations();
        await("the written one counted", () -> "1".equals(text(mine, R.id.tvTextCount)));
        showsText(mine, "作文进步很大");
    }

    @Test
    public void myEvaluationsSumTheScoresOfTheWeek() throws Exception {
        String today = com.renletix.aixuebenstu.utils.CommonUtils.getToday();
        // Records at indexes 4 to 7 get today's value in place of their first ten characters and
        // keep the rest, so they fall inside the week the screen sums.
        schoolWith(data -> {
            for (int i = 4; i < 8; i++) {
                com.alibaba.fastjson.JSONObject record = data.getJSONObject("tables").getJSONArray("evaluates").getJSONObject(i);
                record.put("TimeStr", today + record.getString("TimeStr").substring(10));
            }
        });
        loginAsStudent();
        MyEvaluateActivity mine = myEvaluations();
        // The week's praise adds to +4 and its criticism to -1, giving the total +3.
        await("the week's scores", () -> "+4分".equals(text(mine, R.id.tvPositiveScore)));
        assertEquals("-1分", text(mine, R.id.tvNegativeScore));
        assertEquals("+3", text(mine, R.id.tvTotalScore));
        assertEquals("1", text(mine, R.id.tvTextCount));
        await("the list", () -> last("/Evaluate/GetStudentEvaluateList") != null);
        // The list is requested for the logged-in student, id 1001.
        assertEquals("1001", last("/Evaluate/GetStudentEvaluateList").param("StudentId"));
        android.widget.ListView records = mine.findViewById(R.id.listview);
        // A visible first child with a height shows the records were laid out, not merely handed
        // to the adapter.
        await("the records on screen", () -> records.getChildCount() > 0 && records.getChildAt(0).isShown()
                && records.getChildAt(0).getHeight() > 0);
    }

    private MyEvaluateActivity myEvaluations() {
        // The groups screen is launched directly and its "我的评价" entry is tapped, so this needs a
        // logged-in student.
        tap(showsText(launch(EvaluateGroupActivity.class), "我的评价"));
        return follow(MyEvaluateActivity.class);
    }

    @Test
    public void subGroupsSumTheirStudentsScores() {
        loginAsStudent();
        EvaluateActivity evaluate = launch(EvaluateActivity.class, new android.content.Intent(app(), EvaluateActivity.class)
                .putExtra("bundle", firstGroup()));
        tap(evaluate, "小组");
        View eagles = row(showsText(evaluate, "雄鹰组"));
        // A sub-group's row shows its member count and its members' summed scores: here 2 members,
        // +5 and -1.
        assertEquals("2人", text(eagles, R.id.tvCount));
        assertEquals("+5分", text(eagles, R.id.tvPositiveScore));
        assertEquals("-1分", text(eagles, R.id.tvNegativeScore));
        assertEquals("+4分", text(row(showsText(evaluate, "猛虎组")), R.id.tvPositiveScore));
    }

    @Test
    public void classEvaluationAndTheCountsCountTheRecords() {
        MainActivity main = loginAsStudent();
        clickText(main, "更多");
        AllActivity all = follow(AllActivity.class);
        openFunction(all, 17);
        GroupEvaluateCountActivity counts = follow(GroupEvaluateCountActivity.class);
        showsText(counts, "高一(1)班语文");
        // the students and their sub-groups count the group's records
        assertEquals("4", text(row(showsText(counts, "王芳")), R.id.tvScore));
        assertEquals("0", text(row(showsText(counts, "张伟")), R.id.tvScore));
        tap(counts, "小组");
        assertEquals("-1分", text(row(showsText(counts, "雄鹰组")), R.id.tvNegativeScore));
        // a start date from today leaves the earlier records out
        click(counts, R.id.etStartDate);
        // The positive button accepts the picker's date unchanged, which drops the earlier records
        // and brings the score to 0.
        tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        await("the records from today", () -> "0".equals(text(row(showsText(counts, "王芳")), R.id.tvScore)));
        tap(row(showsText(counts, "王芳")));
        follow(StudentEvaluateActivity.class);
        // The all-functions activity opened earlier is still alive, so it is reused to open the
        // next function.
        openFunction(all, 18);
        SchoolClassEvaluateActivity classes = follow(SchoolClassEvaluateActivity.class);
        tap(row(showsText(classes, "高一(1)班")));
        tap(inDialog("卫生整洁"));
        // Class praise waits out the same two-second delay before its own endpoint sees a request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await("the class's praise", () -> !server().requests("/evaluate/AddEvaluateSchoolClassRecord").isEmpty());
        // opened again, the class's scores are summed from its records, the new one counted
        View again = row(showsText(launch(SchoolClassEvaluateActivity.class), "高一(1)班"));
        // The class's positive sum of +2 includes the praise just sent.
        assertEquals("+2分", text(again, R.id.tvPositiveScore));
        assertEquals("-1分", text(again, R.id.tvNegativeScore));
        // and so are its counts
        openFunction(all, 19);
        assertEquals("+2分", text(row(showsText(follow(SchoolClassEvaluateCountActivity.class), "高一(1)班")), R.id.tvPositiveScore));
    }

    @Test
    public void groupCountsFollowTheChosenSort() throws Exception {
        // The added record with Id 10 gives student 1003 a score of 5 in group 101, the highest
        // total.
        schoolWith(data -> data.getJSONObject("tables").getJSONArray("evaluates").add(com.alibaba.fastjson.JSON.parseObject(
                "{\"Id\": 10, \"Type\": 0, \"Score\": 5, \"TimeStr\": \"2025-03-26 09:00\", \"StudentId\": 1003, \"GroupId\": 101}")));
        MainActivity main = loginAsStudent();
        clickText(main, "更多");
        openFunction(follow(AllActivity.class), 17);
        GroupEvaluateCountActivity counts = follow(GroupEvaluateCountActivity.class);
        // The rows' parent is kept so that its first child can be read again after the list is
        // sorted.
        android.view.ViewGroup students = (android.view.ViewGroup) row(showsText(counts, "李明")).getParent();
        tap(counts, "排序");
        tap(inDialog("按总分从高到低"));
        // The chosen sort takes effect only once the confirming dialog's yes button is pressed.
        clickInDialog(app().getString(R.string.yes));
        // 张伟's 5 is the highest total
        await("the highest total first", () -> "张伟".equals(text(students.getChildAt(0), R.id.tvName)));
    }

    @Test
    public void studentScoresAClassmateOnAnItem() {
        MainActivity main = loginAsStudent();
        clickText(main, "更多");
        openFunction(follow(AllActivity.class), 28);
        StudentEvaluateStudentActivity table = follow(StudentEvaluateStudentActivity.class);
        // The name text sits two levels below the row that holds tvMark.
        View wang = (View) showsText(table, "第一小组 - 王芳").getParent().getParent();
        tap(wang.findViewById(R.id.tvMark));
        StudentEvaluateScoreActivity score = follow(StudentEvaluateScoreActivity.class);
        // the items are loaded when the loading dialog is gone
        await("the items", () -> !server().requests("/StudentEvaluate/GetSubItemList").isEmpty()
                && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        settleRequests();
        click(score, R.id.tvSave);
        // Saving without an item is refused with a toast.
        awaitToast("请选择评分项目");
        click(score, R.id.llItem);
        tap(inDialog("纪律>按时到校（1）"));
        clickInDialog(app().getString(R.string.yes));
        ((TextView) score.findViewById(R.id.etDescribe)).setText("每天第一个到");
        click(score, R.id.tvSave);
        awaitToast("保存成功");
        ServerRequest saved = server().requests("/StudentEvaluate/SaveStudentEvaluateScore").get(0);
        // The item labelled "（1）" is sent as item 1 with score 1, for user 1002, along with the
        // typed remark.
        assertEquals("1002", saved.param("userId"));
        assertEquals("1", saved.param("evaluateSubItemId"));
        assertEquals("1", saved.param("score"));
        assertEquals("每天第一个到", saved.param("scoreRemark"));
        // the table reloads
        await("the table again", () -> server().requests("/StudentEvaluate/GetStudentScoreCountData").size() == 2);
    }

    private static com.renletix.aixuebenstu.model.group.Group firstGroup() {
        // The studentGroups table is serialised and parsed back with fastjson, so its first entry
        // becomes a Group that is passed as the "bundle" extra.
        return com.alibaba.fastjson.JSON.parseArray(com.alibaba.fastjson.JSON.toJSONString(server().table("studentGroups")),
                com.renletix.aixuebenstu.model.group.Group.class).get(0);
    }

    /** The view showing the text in a shown dialog, once it shows. */
    private static View inDialog(String text) {
        // A one-element array lets the lambda hand the match out, since a local it captures must
        // be effectively final.
        View[] found = new View[1];
        await(text + " in a dialog", () -> {
            // Each poll advances the looper 20 ms, so a dialog that has been posted gets the
            // chance to show.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // getShownDialogs also holds dialogs that were dismissed earlier, so isShowing
                // keeps the search to open ones; the assignment inside the condition keeps the
                // match.
                if (dialog.isShowing() && (found[0] = findText(dialog.getWindow().getDecorView(), text)) != null) {
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
