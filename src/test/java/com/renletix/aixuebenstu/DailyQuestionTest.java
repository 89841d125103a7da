/*
 * Exercises the daily question screens against the stub school server. The list is reached from
 * the home tile, and the tests cover the details of answered and open questions, new and edited
 * questions linked to a resource, reminders, deletion, the answered filter and search. Rows are
 * read as the list shows them, scrolled into view. The list is a PullToRefreshListView whose inner
 * ListView has a header before the questions, so the list's row helper shifts each position by the
 * header count. An edit screen started for a result is launched by the test from the recorded
 * intent, and its result is fed back with receiveResult to check how the list updates.
 */
package com.renletix.aixuebenstu;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renletix.aixuebenstu.ui.dailyquestion.DailyQuestionDetailActivity;
import com.renletix.aixuebenstu.ui.dailyquestion.DailyQuestionEditActivity;
import com.renletix.aixuebenstu.ui.dailyquestion.DailyQuestionListActivity;
import com.renletix.aixuebenstu.ui.dailyquestion.RelativeResourceListActivity;
import com.renletix.aixuebenstu.ui.dailyquestion.SelectLessonItemDialog;
import com.renletix.aixuebenstu.model.task.Task;
import com.renletix.aixuebenstu.ui.main.HomeFragment;
import com.renletix.aixuebenstu.ui.task.TaskActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import schoolserver.ServerRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The daily question ("每日一题"), reached from its home tile. The answer hall app
 * (答题堂) it sits beside is another app, and its tile stays hidden.
 */
public class DailyQuestionTest extends AppTestCase {

    @Override
    protected String school() {
        // Every test starts from this school data; aQuestionOfALessonNamesItsSource changes one
        // row of it through schoolWith.
        return "/dailyquestiontest.json";
    }

    private static ListView questions(DailyQuestionListActivity list) {
        // The PullToRefreshListView wraps a ListView; getRefreshableView returns it, headers
        // included.
        return ((PullToRefreshListView) list.findViewById(R.id.listView)).getRefreshableView();
    }

    private static View row(DailyQuestionListActivity list, int position) {
        // Shifts a question's index by the header count. With one header, question 0 sits at list
        // position 1.
        return row(questions(list), position + questions(list).getHeaderViewsCount());
    }

    /** The row as the list shows it, scrolled to. */
    private static View row(ListView rows, int position) {
        // setSelection scrolls the row into view, and the 50 ms idle lets layout run. The child
        // index is then relative to the first visible position, and a missing child fails the
        // test.
        rows.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View row = rows.getChildAt(position - rows.getFirstVisiblePosition());
        assertNotNull("row " + position, row);
        return row;
    }

    private static int count(DailyQuestionListActivity list) {
        // Passes the inner ListView to CourseTest.rows and takes getCount of what it returns; the
        // tests compare this with the number of questions.
        return CourseTest.rows(questions(list)).getCount();
    }

    private DailyQuestionListActivity openQuestions() {
        MainActivity main = loginAsStudent();
        View home = fragment(main, HomeFragment.class).getView();
        // The answer hall tile must be GONE before the daily question tile is tapped.
        assertEquals(View.GONE, home.findViewById(R.id.llDaTiTang).getVisibility());
        tap(home.findViewById(R.id.llDaTiQuestion));
        DailyQuestionListActivity list = follow(DailyQuestionListActivity.class);
        await("my questions", () -> count(list) > 0);
        return list;
    }

    @Test
    public void theTileListsMyQuestionsAndAnAnsweredOneShowsItsReply() {
        DailyQuestionListActivity list = openQuestions();
        assertEquals("每日一题", text(list, R.id.titlebar_title));
        // The student has two questions. Row 0 is answered, so it shows tvDetail without tvEdit;
        // row 1 is open and shows tvEdit.
        assertEquals(2, count(list));
        assertEquals("问题：“荷塘月色”中的通感手法怎么理解？", text(row(list, 0), R.id.tvContent));
        assertEquals("[任务]现代文阅读训练", text(row(list, 0), R.id.tvSourceName));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tvDetail).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tvEdit).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tvEdit).getVisibility());

        // list position 0 is the pull-to-refresh header
        tap(row(list, 0));
        DailyQuestionDetailActivity answered = follow(DailyQuestionDetailActivity.class);
        await("the question's detail", () -> !text(answered, R.id.content).isEmpty());
        assertEquals("“荷塘月色”中的通感手法怎么理解？", text(answered, R.id.content));
        assertEquals("把一种感官的感受转移到另一种感官上。", text(answered, R.id.etAnswerContent));
        assertEquals(View.VISIBLE, answered.findViewById(R.id.llReply).getVisibility());
        assertEquals("任务：现代文阅读训练", text(answered, R.id.tvRelative));
        click(answered, R.id.tvRelative);
        // Tapping the linked task starts TaskActivity with the Task serialized under "bundle".
        assertEquals("现代文阅读训练", ((Task) awaitStarted(TaskActivity.class).getSerializableExtra("bundle")).getName());

        tap(row(list, 1));
        DailyQuestionDetailActivity open = follow(DailyQuestionDetailActivity.class);
        await("the question's detail", () -> !text(open, R.id.content).isEmpty());
        // The open question has no reply, so llReply is GONE, and it is linked to a paper.
        assertEquals(View.GONE, open.findViewById(R.id.llReply).getVisibility());
        assertEquals("卷子：集合与逻辑周测", text(open, R.id.tvRelative));
    }

    @Test
    public void aQuestionOfALessonNamesItsSource() throws Exception {
        // Changes the table's second row to SourceType 4. That row is the list's first, as
        // anEditedQuestionReplacesItselfInTheList shows with table row 0 at list row 1. SourceType
        // 4 is shown with the "[学程]" prefix.
        schoolWith(data -> data.getJSONObject("tables").getJSONArray("dailyQuestions").getJSONObject(1)
                .fluentPut("SourceType", 4).fluentPut("SourceName", "第一单元 现代文阅读"));
        assertEquals("[学程]第一单元 现代文阅读", text(row(openQuestions(), 0), R.id.tvSourceName));
    }

    @Test
    public void aNewQuestionLinkedToAResourceIsSavedAndListed() {
        DailyQuestionListActivity list = openQuestions();
        click(list, R.id.llAction);
        DailyQuestionEditActivity edit = follow(DailyQuestionEditActivity.class);
        // Saving checks the content first and the linked resource second, so each toast appears in
        // turn.
        click(edit, R.id.btnSave);
        awaitToast("请输入问题描述或上传问题附件");
        ((EditText) edit.findViewById(R.id.content)).setText("集合的补集怎么表示？");
        click(edit, R.id.btnSave);
        awaitToast("请设置关联资源");

        click(edit, R.id.tvSelectResource);
        RelativeResourceListActivity resources = follow(RelativeResourceListActivity.class);
        ListView rows = resources.findViewById(R.id.listview);
        await("the tasks to link", () -> rows.getAdapter().getCount() == 1);
        // The picker first lists tasks with state "0"; tvPaper switches to papers with state "1".
        assertEquals("0", server().requests("/dailyQuestion/GetSourceList").get(0).param("state"));
        click(resources, R.id.tvPaper);
        await("the papers to link", () -> "1".equals(last("/dailyQuestion/GetSourceList").param("state"))
                && "集合与逻辑周测".equals(text(rows.getAdapter().getView(0, null, rows), R.id.tvName)));
        // btnRelative links the paper, closes the picker and writes "卷子：" with the paper's name
        // into the edit screen.
        tap(row(rows, 0).findViewById(R.id.btnRelative));
        idle();
        assertTrue(resources.isFinishing());
        assertEquals("卷子：集合与逻辑周测", text(edit, R.id.tvRelative));

        click(edit, R.id.btnSave);
        awaitToast("提问成功");
        ServerRequest saved = server().requests("/DailyQuestion/Save").get(0);
        // A new question is saved with Id "0", linked to paper 402 as SourceType "2"; AnswerUserId
        // is "2002".
        assertEquals("0", saved.param("Id"));
        assertEquals("集合的补集怎么表示？", saved.param("AskContent"));
        assertEquals("402", saved.param("SourceId"));
        assertEquals("2", saved.param("SourceType"));
        assertEquals("2002", saved.param("AnswerUserId"));
        assertTrue(edit.isFinishing());
        // After saving, the list reloads to three questions, with the new one at the top.
        await("the list with the new question", () -> count(list) == 3);
        assertEquals("问题：集合的补集怎么表示？", text(row(list, 0), R.id.tvContent));
        // the paper's name, as the school's papers have it, is the row's source
        assertTrue(row(list, 0).findViewById(R.id.tvSourceName).isShown());
        assertEquals("[卷子]集合与逻辑周测", text(row(list, 0), R.id.tvSourceName));
    }

    @Test
    public void theResourceAnEditedQuestionIsLinkedToShowsAsLinked() {
        DailyQuestionListActivity list = openQuestions();
        tap(row(list, 1).findViewById(R.id.tvEdit));
        // The list starts the edit screen for a result, so the test launches it itself from the
        // recorded intent.
        DailyQuestionEditActivity edit = launch(DailyQuestionEditActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent);
        await("the question to edit", () -> "卷子：集合与逻辑周测".equals(text(edit, R.id.tvRelative)));
        click(edit, R.id.tvSelectResource);
        RelativeResourceListActivity resources = follow(RelativeResourceListActivity.class);
        ListView rows = resources.findViewById(R.id.listview);
        click(resources, R.id.tvPaper);
        await("the papers to link", () -> "1".equals(last("/dailyQuestion/GetSourceList").param("state"))
                && "集合与逻辑周测".equals(text(rows.getAdapter().getView(0, null, rows), R.id.tvName)));
        View paper = row(rows, 0);
        // A paper already linked shows the tvRelative label, and its btnRelative is GONE.
        assertEquals(View.VISIBLE, paper.findViewById(R.id.tvRelative).getVisibility());
        assertEquals(View.GONE, paper.findViewById(R.id.btnRelative).getVisibility());
    }

    /** On a tablet's screen, where the lesson item dialog shows its save button. */
    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    public void aNewQuestionOnALessonItemNamesTheLessonAndTheItem() {
        DailyQuestionListActivity list = openQuestions();
        click(list, R.id.llAction);
        DailyQuestionEditActivity edit = follow(DailyQuestionEditActivity.class);
        ((EditText) edit.findViewById(R.id.content)).setText("通感和比喻有什么不同？");
        click(edit, R.id.tvSelectResource);
        RelativeResourceListActivity resources = follow(RelativeResourceListActivity.class);
        ListView rows = resources.findViewById(R.id.listview);
        await("the tasks to link", () -> rows.getAdapter().getCount() == 1);
        click(resources, R.id.tvLesson);
        await("the lessons to link", () -> rows.getAdapter().getCount() == 1
                && "第一单元 现代文阅读".equals(text(rows.getAdapter().getView(0, null, rows), R.id.tvName)));
        tap(row(rows, 0).findViewById(R.id.btnRelative));
        // Linking a lesson opens SelectLessonItemDialog. Its single item is chosen through
        // llSelect and confirmed with tvSave.
        Dialog items = shownDialog(SelectLessonItemDialog.class);
        ListView itemRows = items.findViewById(R.id.listView);
        await("the lesson's items", () -> itemRows.getAdapter().getCount() == 1);
        tap(row(itemRows, 0).findViewById(R.id.llSelect));
        tap(items.findViewById(R.id.tvSave));

        click(edit, R.id.btnSave);
        awaitToast("提问成功");
        await("the list with the new question", () -> count(list) == 3);
        View added = row(list, 0);
        assertTrue(added.findViewById(R.id.tvSubSourceName).isShown());
        assertEquals("[学程]第一单元 现代文阅读", text(added, R.id.tvSourceName));
        // A question on a lesson item shows the lesson as its source and the item on the extra
        // tvSubSourceName line.
        assertEquals("[小节]课堂提问", text(added, R.id.tvSubSourceName));
    }

    @Test
    public void anEditedQuestionReplacesItselfInTheList() {
        DailyQuestionListActivity list = openQuestions();
        tap(row(list, 1).findViewById(R.id.tvEdit));
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        DailyQuestionEditActivity edit = launch(DailyQuestionEditActivity.class, open);
        await("the question to edit", () -> "函数定义域怎么求？".equals(text(edit, R.id.content)));
        assertEquals("卷子：集合与逻辑周测", text(edit, R.id.tvRelative));
        ((EditText) edit.findViewById(R.id.content)).setText("函数的定义域和值域怎么求？");
        click(edit, R.id.btnSave);
        awaitToast("提问成功");
        // Editing saves under the question's own Id "1", and the server's table row 0 takes the
        // new content.
        assertEquals("1", server().requests("/DailyQuestion/Save").get(0).param("Id"));
        assertEquals("函数的定义域和值域怎么求？",
                ((JSONArray) server().table("dailyQuestions")).getJSONObject(0).getString("AskContent"));

        // Feeding the edit screen's result back to the list replaces row 1's text in place, while
        // row 0 is unchanged.
        shadowOf(list).receiveResult(open, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("问题：“荷塘月色”中的通感手法怎么理解？", text(row(list, 0), R.id.tvContent));
        assertEquals("问题：函数的定义域和值域怎么求？", text(row(list, 1), R.id.tvContent));
    }

    @Test
    public void anOpenQuestionCanBeRemindedAndDeleted() {
        DailyQuestionListActivity list = openQuestions();
        // tvSend stores a reminder in dailyQuestionMessages for question 1.
        tap(row(list, 1).findViewById(R.id.tvSend));
        awaitToast("发送成功");
        assertEquals(1, ((JSONArray) server().table("dailyQuestionMessages")).getJSONObject(0).getIntValue("QuestionId"));

        tap(row(list, 1).findViewById(R.id.tvDelete));
        // the confirmation is on screen before it is tapped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.getWindow().getDecorView().isAttachedToWindow());
        // Confirming the delete sends id "1". The list drops to one row, while the server's table
        // keeps two rows.
        tap(confirm.findViewById(R.id.submit));
        await("the question removed", () -> count(list) == 1);
        assertEquals("1", server().requests("/DailyQuestion/delete").get(0).param("id"));
        assertEquals(2, ((JSONArray) server().table("dailyQuestions")).size());
    }

    @Test
    public void theAnsweredFilterAndTheSearchNarrowTheList() {
        DailyQuestionListActivity list = openQuestions();
        // The first tap on tvAnswer asks with IsAnswered "true" and leaves the one answered
        // question; a second tap brings all questions back.
        click(list, R.id.tvAnswer);
        await("the answered questions", () -> count(list) == 1);
        assertEquals("true", last("/dailyQuestion/GetDailyQuestionList").param("IsAnswered"));
        assertEquals("问题：“荷塘月色”中的通感手法怎么理解？", text(row(list, 0), R.id.tvContent));

        click(list, R.id.tvAnswer);
        await("all my questions again", () -> count(list) == 2);
        EditText search = list.findViewById(R.id.etSearch);
        search.setText("定义域");
        // The IME search action sends the field's text as AskContent, which leaves only the
        // matching question.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await("the search", () -> "定义域".equals(last("/dailyQuestion/GetDailyQuestionList").param("AskContent"))
                && count(list) == 1);
        assertEquals("问题：函数定义域怎么求？", text(row(list, 0), R.id.tvContent));
    }
}
