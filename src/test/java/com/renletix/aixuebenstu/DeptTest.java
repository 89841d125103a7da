/*
 * Exercises the student department screen for a member whose job is shown as head, with the right
 * to add notices and deduct points. openDept opens the department from the campus functions and
 * waits for its name and file list, then settles requests so each test starts quiet. The tests
 * then upload a file, edit or add a notice, or record a deduction. Each one checks the parameters
 * sent to the department endpoints and the rows that reappear after the save.
 */
package com.renletix.aixuebenstu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.renletix.aixuebenstu.ui.DocumentFileActivity;
import com.renletix.aixuebenstu.ui.dept.DeptActivity;
import com.renletix.aixuebenstu.ui.dept.DeptNoticeActivity;
import com.renletix.aixuebenstu.ui.dept.ScoreActivity;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import schoolserver.ServerRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The student's department: its notices, files and today's deductions; a duty member deducts points. */
public class DeptTest extends CampusTestCase {

    private DeptActivity openDept() {
        DeptActivity dept = openFunction("学生部门", DeptActivity.class);
        await("the department", () -> "学生会纪检部".equals(text(dept, R.id.tvName)));
        // Waiting for the file list and then settling requests means later request counts, such as
        // the second notice list fetch, are counted from a quiet start.
        awaitRows(dept.findViewById(R.id.lvFile), 1);
        settleRequests();
        // today's deductions only: the school's one is of another day
        assertEquals(0, rows(dept.findViewById(R.id.lvScore)));
        return dept;
    }

    @Test
    public void departmentShowsNoticesFilesAndTodaysScoresTakesAFileAndTheLeaderEditsANotice() throws Exception {
        DeptActivity dept = openDept();
        assertEquals("部长", text(dept, R.id.tvJobName));
        ListView notices = dept.findViewById(R.id.listView);
        assertEquals(1, rows(notices));
        assertEquals(1, rows(dept.findViewById(R.id.lvFile)));
        // Notices are asked for department 1, the same deptId a new notice is saved with.
        assertEquals("1", server().requests("/dept/GetDeptNoticeList").get(0).param("deptId"));

        // a file uploaded is kept under its name
        click(dept, R.id.ivAddFile);
        File file = File.createTempFile("rota", ".txt");
        Files.write(file.toPath(), "周一：李明".getBytes("UTF-8"));
        // Answering the document picker with RESULT_OK and the temp file's path uploads it. The
        // file list then grows to two, with the new file first and titled by its file name.
        shadowOf(dept).receiveResult(startedForResult(dept, DocumentFileActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("path", file.getPath()));
        awaitRows(dept.findViewById(R.id.lvFile), 2);
        assertEquals(file.getName(), text(row(dept.findViewById(R.id.lvFile), 0), R.id.tvTitle));

        clickRow(notices, 0);
        DeptNoticeActivity notice = follow(DeptNoticeActivity.class);
        assertEquals("本周值日安排已发布。", text(notice, R.id.etDescribe));
        ((EditText) notice.findViewById(R.id.etDescribe)).setText("下周值日安排已发布。");
        click(notice, R.id.btnSave);
        awaitToast("保存成功");
        ServerRequest saved = server().requests("/dept/SaveDeptNotice").get(0);
        // Editing an existing notice sends its id, 1, and the notice list is fetched a second time
        // after the save.
        assertEquals("1", saved.param("id"));
        assertEquals("下周值日安排已发布。", saved.param("content"));
        await("the notices again", () -> server().requests("/dept/GetDeptNoticeList").size() == 2);
    }

    @Test
    public void leaderAddsANotice() {
        DeptActivity dept = openDept();
        assertEquals(View.VISIBLE, dept.findViewById(R.id.ivAddNotice).getVisibility());
        click(dept, R.id.ivAddNotice);
        DeptNoticeActivity notice = follow(DeptNoticeActivity.class);
        ((EditText) notice.findViewById(R.id.etDescribe)).setText("周五大扫除");
        click(notice, R.id.btnSave);
        awaitToast("保存成功");
        ServerRequest saved = server().requests("/dept/SaveDeptNotice").get(0);
        // A new notice sends no id parameter at all, only the deptId.
        assertFalse(saved.has("id"));
        assertEquals("1", saved.param("deptId"));
        awaitRows(dept.findViewById(R.id.listView), 2);
    }

    @Test
    public void dutyMemberDeductsPointsWithinTheItemsMaximum() {
        DeptActivity dept = openDept();
        assertEquals(View.VISIBLE, dept.findViewById(R.id.tvScore).getVisibility());
        click(dept, R.id.tvScore);
        ScoreActivity score = follow(ScoreActivity.class);
        await("the items", () -> !server().requests("/dept/GetDeptSubItemList").isEmpty());
        settleRequests();

        // The save checks run in order: first a class must be chosen, then a deduction item.
        click(score, R.id.tvSave);
        awaitToast("请选择班级");
        click(score, R.id.llClass);
        choose("高一(2)班", "是");
        click(score, R.id.tvSave);
        awaitToast("请选择扣分项目");
        click(score, R.id.llItem);
        choose("卫生>教室整洁（2）", "是");
        // The chosen item's label carries 2, and the score field is prefilled with 2. Entering 3
        // exceeds that maximum, so a toast shows and no SaveScore request is sent.
        assertEquals("2", text(score, R.id.etScore));
        ((EditText) score.findViewById(R.id.etScore)).setText("3");
        click(score, R.id.tvSave);
        awaitToast("分数不能超过最大评分值");
        assertTrue(server().requests("/dept/SaveScore").isEmpty());

        ((EditText) score.findViewById(R.id.etScore)).setText("1");
        ((EditText) score.findViewById(R.id.etDescribe)).setText("黑板未擦");
        click(score, R.id.tvSave);
        awaitToast("保存成功");
        ServerRequest saved = server().requests("/dept/SaveScore").get(0);
        // The saved deduction carries class 12, sub-item 1, score 1 and the remark, and then shows
        // as today's first row with the class name.
        assertEquals("12", saved.param("classId"));
        assertEquals("1", saved.param("subItemId"));
        assertEquals("1", saved.param("score"));
        assertEquals("黑板未擦", saved.param("scoreremark"));
        awaitRows(dept.findViewById(R.id.lvScore), 1);
        assertEquals("高一(2)班", text(row(dept.findViewById(R.id.lvScore), 0), R.id.tvClassName));
    }
}
