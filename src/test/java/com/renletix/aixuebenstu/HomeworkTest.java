/*
 * Drives the student homework screens under Robolectric and checks both what they show and what
 * the stub school server records, starting from the homework.json school data. Each test either
 * reaches the homework list by logging in as a student and tapping the home tile, or launches the
 * homework screen directly with an intent that carries only a homework id. A few tests first
 * reshape the seed data with schoolWith, removing fields or emptying arrays, to cover missing
 * data. Loading is asynchronous, so every step waits for rows, fragments or toasts before
 * asserting, and the private helpers keep that order: log in, tap, follow the started activity,
 * then wait.
 */
package com.renletix.aixuebenstu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebenstu.model.homework.Homework;
import com.renletix.aixuebenstu.ui.homework.HomeworkActivity;
import com.renletix.aixuebenstu.ui.homework.HomeworkAnswerDetailActivity;
import com.renletix.aixuebenstu.ui.homework.HomeworkListActivity;
import com.renletix.aixuebenstu.ui.main.HomeFragment;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import schoolserver.ServerRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The homework list, answering with attachments, submitting and seeing the marking. */
public class HomeworkTest extends AppTestCase {

    @Override
    protected String school() {
        // Every test starts from this data set; tests that need different server answers edit it
        // through schoolWith before opening any screen.
        return "/homework.json";
    }

    @Test
    public void studentAnswersWithAPictureAndSubmits() throws Exception {
        HomeworkListActivity list = openHomeworkList();
        ListView rows = list.findViewById(R.id.listview);
        // findText gives null when no view shows the text, so this proves the first row has no
        // micro-course label.
        assertNull(findText(shownRow(rows, 0), "微课：")); // it has no micro-courses
        tap(shownRow(rows, 0));
        // The homework screen is started for a result, and this intent is kept so the result can
        // be handed back to the list at the end.
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        HomeworkActivity homework = openHomework(open);

        ((TextView) homework.findViewById(R.id.etContent)).setText("荷塘的夜色很美。");
        click(homework, R.id.btnPicture);
        // The picture button starts the picker for a result; the test answers it with one local
        // PNG instead of showing a real picker.
        Intent picker = shadowOf(homework).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("answer", ".png");
        // Only the four PNG signature bytes are written, which gives the file real content and an
        // image header.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(homework).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(
                Collections.singletonList(new LocalMedia(photo.getPath(), "image/png", 0))));
        ViewGroup files = homework.findViewById(R.id.tagFile);
        // The tag group gets one child per uploaded attachment, so a count of 1 means the single
        // picture finished uploading.
        await("the uploaded picture", () -> files.getChildCount() == 1);

        click(homework, R.id.btnFinish);
        // Finishing asks for confirmation first, and nothing is sent until it is accepted.
        confirmQuestion();
        awaitToast("交作业成功");
        ServerRequest save = server().requests("/Homework/SaveHomework").get(0);
        // 601 is the id of the first homework row in the seed data, the row tapped above.
        assertEquals("601", save.param("homeworkId"));
        assertEquals("true", save.param("isFinish"));
        assertEquals("荷塘的夜色很美。", save.param("Content"));
        // The attachment goes up as indexed File[n] parameters, and the stored name keeps the .png
        // extension.
        assertTrue(save.param("File[0]").endsWith(".png"));
        assertTrue(homework.isFinishing());

        // the list reloads: the homework has moved to the finished tab
        shadowOf(list).receiveResult(open, shadowOf(homework).getResultCode(), null);
        // The finished tab reads 已完成（1） before the submission (see the marking test), so 已完成（2）
        // shows the submitted homework has moved there.
        await("the finished count", () -> findText(list.getWindow().getDecorView(), "已完成（2）") != null);
    }

    @Test
    public void aHomeworkWithoutEndTimeOrListsIsListedAndCanBeDone() throws Exception {
        // The first seed homework loses its end time and both of its lists; the row must still
        // render as doable, with the finish button shown and the not-finished label gone.
        schoolWith(data -> {
            com.alibaba.fastjson.JSONObject homework = data.getJSONObject("tables").getJSONArray("homeworks").getJSONObject(0);
            homework.remove("EndTime");
            homework.remove("CourseList");
            homework.remove("ResourceList");
        });
        HomeworkListActivity list = openHomeworkList();
        View row = shownRow(list.findViewById(R.id.listview), 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.btnFinish).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tvNotFinish).getVisibility());
    }

    @Test
    public void anEmptyAnswerIsNeitherSavedNorSubmitted() {
        // Opening the screen straight from an intent skips the list, because only the id 601 is
        // needed.
        HomeworkActivity homework = openHomework(homeworkIntent(601));
        click(homework, R.id.btnSave);
        awaitToast("请输入作业内容或上传附件");
        click(homework, R.id.btnFinish);
        // The finish path still asks for confirmation before it checks for content.
        confirmQuestion();
        awaitToast("请输入作业内容或上传附件");
        // Both empty attempts are refused on the device, so the server never sees a SaveHomework
        // call.
        assertTrue(server().requests("/Homework/SaveHomework").isEmpty());
    }

    @Test
    public void aSavedDraftComesBackWhenTheHomeworkTabIsShownAgain() {
        HomeworkActivity homework = openHomework(homeworkIntent(601));
        TextView content = homework.findViewById(R.id.etContent);
        content.setText("先写一半");
        click(homework, R.id.btnSave);
        awaitToast("保存成功");
        // A draft save goes through the same SaveHomework call as a submission, only with isFinish
        // set to false.
        assertEquals("false", server().requests("/Homework/SaveHomework").get(0).param("isFinish"));

        // Switching to the note tab empties the shared editor, and switching back to the homework
        // tab fills it again with the saved draft.
        click(homework, R.id.tvNote);
        assertEquals("", content.getText().toString());
        click(homework, R.id.tvHomework);
        assertEquals("先写一半", content.getText().toString());
    }

    @Test
    public void aSchoolWithoutSubjectsStillListsItsHomework() throws Exception {
        // The subject list comes back as an empty array; openHomeworkList still has to see at
        // least one row, which is the whole assertion.
        schoolWith(data -> data.getJSONObject("api").getJSONObject("/homework/getSubject")
                .put("data", new com.alibaba.fastjson.JSONArray()));
        openHomeworkList();
    }

    @Test
    public void aQuestionIsAskedFromTheQuestionTab() {
        HomeworkActivity homework = openHomework(homeworkIntent(601));
        // On the question tab the same editor and save button send a question through
        // saveTaskQuestion instead of a draft.
        click(homework, R.id.tvQuestion);
        TextView content = homework.findViewById(R.id.etContent);
        content.setText("“荷塘”指哪里？");
        click(homework, R.id.btnSave);
        confirmQuestion();
        awaitToast("问题提交成功");
        ServerRequest ask = server().requests("/task/saveTaskQuestion").get(0);
        assertEquals("“荷塘”指哪里？", ask.param("AskContent"));
        assertEquals("601", ask.param("taskId"));
        // The editor is cleared once the question has been accepted.
        assertEquals("", content.getText().toString());
    }

    @Test
    public void aWithdrawnHomeworkClosesItsScreen() {
        // launch is used instead of openHomework because the requirement fragment never appears
        // for 699, which the school data answers as withdrawn.
        HomeworkActivity homework = launch(HomeworkActivity.class, homeworkIntent(699));
        awaitToast("任务已撤销");
        assertTrue(homework.isFinishing());
        // The screen closes with RESULT_OK, so a list that started it is asked to reload.
        assertEquals(Activity.RESULT_OK, shadowOf(homework).getResultCode());
    }

    @Test
    public void aMarkedHomeworkShowsTheTeachersMarking() {
        HomeworkListActivity list = openHomeworkList();
        tap(list, "已完成（1）");
        ListView rows = list.findViewById(R.id.listview);
        // The adapter may still hold the first tab's rows, so the wait also requires the single
        // remaining row to be homework 603.
        await("the finished homework", () -> rows.getAdapter().getCount() == 1
                && ((Homework) rows.getAdapter().getItem(0)).getId() == 603);
        View row = shownRow(rows, 0);
        tap(row.findViewById(R.id.btnDetail));
        HomeworkAnswerDetailActivity detail = follow(HomeworkAnswerDetailActivity.class);
        TextView mark = detail.findViewById(R.id.etMarkContent);
        // contentEquals compares the CharSequence from getText without converting it to a String
        // first.
        await("the marking", () -> "书写工整，表达清楚。".contentEquals(mark.getText()));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvBest).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tvUnMark).getVisibility());
    }

    /**
     * The finished tab is tapped as soon as the tab counts appear, while the first tab's rows may
     * still be loading; after settleRequests only 603 may remain, so a late answer for the first
     * tab must not replace the finished tab's rows.
     */
    @Test
    public void aTabTappedWhileTheListLoadsShowsOnlyItsOwnRows() {
        MainActivity main = loginAsStudent();
        tap(fragment(main, HomeFragment.class).getView().findViewById(R.id.rlHomework));
        HomeworkListActivity list = follow(HomeworkListActivity.class);
        // the tabs come with the counts, the first tab's rows after them
        await("the tabs", () -> findText(list.getWindow().getDecorView(), "已完成（1）") != null);
        tap(list, "已完成（1）");
        settleRequests();
        ListView rows = list.findViewById(R.id.listview);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals(603, ((Homework) rows.getAdapter().getItem(0)).getId());
    }

    private HomeworkListActivity openHomeworkList() {
        MainActivity main = loginAsStudent();
        tap(fragment(main, HomeFragment.class).getView().findViewById(R.id.rlHomework));
        HomeworkListActivity list = follow(HomeworkListActivity.class);
        ListView rows = list.findViewById(R.id.listview);
        // The list counts as open only once its adapter has at least one row.
        await("the homework list", () -> rows.getAdapter().getCount() > 0);
        return list;
    }

    /** The intent the homework list opens a homework with. */
    private Intent homeworkIntent(long id) {
        loginAsStudent();
        Homework homework = new Homework();
        homework.setId(id);
        return new Intent(app(), HomeworkActivity.class).putExtra("bundle", homework);
    }

    private HomeworkActivity openHomework(Intent intent) {
        HomeworkActivity homework = launch(HomeworkActivity.class, intent);
        // The requirement fragment in containerLeft3 appears only after the homework has loaded,
        // so its presence marks the screen as ready.
        await("the homework's requirement", () ->
                homework.getSupportFragmentManager().findFragmentById(R.id.containerLeft3) != null);
        return homework;
    }
}
