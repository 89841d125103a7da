/*
 * Tests the student lesson module against the stub school server, starting from the lesson.json
 * data: the lesson list with its subject, class and folder filters, a lesson's item tree, the
 * screen for each item type, peer marking, collecting items and a group leader's view of the
 * members. openLessonList, openLesson and openItem are chained to reach a screen; lessons are
 * picked by name and items by their node text, such as "1. 课文导读（文本）", which is the number, the
 * name and the type in full-width brackets. Most tests end by checking the parameters of the
 * requests the server recorded, which tie each action to the seed ids, for example item 3011 or
 * exam question 30141. Item screens for exams and tests start their own activity and finish
 * DetailActivity, so those tests follow two activities.
 */
package com.renletix.aixuebenstu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luoxing.sweetalert.SweetAlertDialog;
import com.renletix.aixuebenstu.dialog.WarmDialog;
import com.renletix.aixuebenstu.dialog.lesson.LessonCollectDialog;
import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.user.User;
import com.renletix.aixuebenstu.ui.lesson.DetailActivity;
import com.renletix.aixuebenstu.ui.lesson.ExamActivity;
import com.renletix.aixuebenstu.ui.lesson.ExamDetailActivity;
import com.renletix.aixuebenstu.ui.lesson.ItemListActivity;
import com.renletix.aixuebenstu.ui.lesson.LessonListActivity;
import com.renletix.aixuebenstu.ui.lesson.LessonSubGroupActivity;
import com.renletix.aixuebenstu.ui.lesson.LessonTestActivity;
import com.renletix.aixuebenstu.ui.lesson.collect.LessonItemCollectListActivity;
import com.renletix.aixuebenstu.ui.lesson.detail.LessonQuestionDetailActivity;
import com.renletix.aixuebenstu.ui.lesson.detail.LessonUserFeedbackActivity;
import com.renletix.aixuebenstu.ui.lesson.fragment.AiMarkFragment;
import com.renletix.aixuebenstu.ui.lesson.fragment.QuestionFragment;
import com.renletix.aixuebenstu.ui.lesson.fragment.TextFragment;
import com.renletix.aixuebenstu.ui.lesson.homework.LessonHomeworkGroupMarkActivity;
import com.renletix.aixuebenstu.ui.lesson.homework.LessonHomeworkGroupMarkDetailActivity;
import com.renletix.aixuebenstu.ui.lesson.subgroupcooperate.LessonSubGroupCooperateActivity;
import com.renletix.aixuebenstu.ui.lesson.test.LessonTestGroupMarkActivity;
import com.renletix.aixuebenstu.ui.lesson.test.LessonTestGroupMarkDetailActivity;
import com.renletix.aixuebenstu.ui.main.HomeFragment;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import schoolserver.ServerRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lesson list, a lesson's items and the item screens. */
public class LessonTest extends AppTestCase {

    @Override
    protected String school() {
        // All tests start from this data; schoolWith edits it before any screen opens.
        return "/lesson.json";
    }

    @Test
    public void studentOpensALessonItsItemsAndAnItem() {
        LessonListActivity list = openLessonList();
        ItemListActivity items = openLesson(list, "第一单元 现代文阅读");
        // The catalogue count comes from the lesson's items as the tree shows them, here 12.
        assertEquals("目录(12)", ((TextView) items.findViewById(R.id.tvCount)).getText().toString());
        DetailActivity detail = openItem(items, "1. 课文导读（文本）");
        assertNotNull(fragment(detail, TextFragment.class));
        // Just opening a text item records it as studied, with its item id 3011.
        await("the item counted as studied", () -> !server().requests("/lesson/FinishLessonItem").isEmpty());
        assertEquals("3011", server().requests("/lesson/FinishLessonItem").get(0).param("itemId"));
    }

    @Test
    public void lessonsAreListedForAStudentWithoutSubjects() throws Exception {
        schoolWith(data -> data.getJSONObject("api").getJSONObject("/lesson/getSubject").put("data", new JSONArray()));
        openLessonList();
        // With no subjects, the list request carries no subjectCode at all; param gives null for a
        // parameter that was not sent.
        assertNull(server().requests("/lesson/GetLessonList").get(0).param("subjectCode"));
    }

    @Test
    public void anotherSubjectDropsTheFolderFilter() {
        LessonListActivity list = openLessonList();
        // A class tab loads that class's folders, and picking a folder adds folderId 5 to the list
        // request.
        tap(list, "高一(1)班语文");
        await("the class's folders", () -> findText(list.getWindow().getDecorView(), "必修一") != null);
        tap(list, "必修一");
        // last may be null until the first matching request arrives, so the wait checks for that
        // before reading folderId.
        await("the folder's lessons", () -> last("/lesson/GetLessonList") != null
                && "5".equals(last("/lesson/GetLessonList").param("folderId")));
        // Clearing the recorded requests makes the following wait see only requests sent after the
        // subject tap.
        server().clearRequests();
        tap(list, "数学");
        await("the subject's lessons", () -> !server().requests("/lesson/GetLessonList").isEmpty());
        assertEquals("SUB002", last("/lesson/GetLessonList").param("subjectCode"));
        // Changing the subject sends SUB002 and no folder id, so the folder picked under the class
        // does not carry over.
        assertNull(last("/lesson/GetLessonList").param("folderId"));
    }

    @Test
    public void lockedItemsAndEmptyLessonsDoNotOpen() {
        LessonListActivity list = openLessonList();
        ItemListActivity items = openLesson(list, "第一单元 现代文阅读");
        // A locked node carries the "未解锁" suffix in its label, and tapping it only shows a toast.
        tap(items, "13. 拓展阅读（文本）  未解锁");
        awaitToast("必须完成前面小节才能解锁");

        ItemListActivity empty = openLesson(list, "期中复习");
        // A lesson with no items cannot be started from the go button.
        click(empty, R.id.tvGo);
        awaitToast("当前学程暂未添加小节");
    }

    @Test
    public void startLearningOpensTheCurrentItem() {
        ItemListActivity items = openLesson(openLessonList(), "第一单元 现代文阅读");
        // The go button reads 继续学习 for this lesson, and tapping it asks the server for the current
        // item through GetCurrentLessonItem before showing it.
        assertEquals("继续学习", ((TextView) items.findViewById(R.id.tvGo)).getText().toString());
        click(items, R.id.tvGo);
        DetailActivity detail = follow(DetailActivity.class);
        await("the current item", () -> !server().requests("/lesson/GetCurrentLessonItem").isEmpty()
                && detail.getSupportFragmentManager().findFragmentById(R.id.fl_content) != null);
        assertNotNull(fragment(detail, TextFragment.class));
    }

    @Test
    public void itemsToStudyShowTheirContentAndCountAsStudied() {
        ItemListActivity items = openLesson(openLessonList(), "第一单元 现代文阅读");
        DetailActivity map = openItem(items, "10. 知识导图（导图）");
        await("the mind map", () -> "现代文阅读知识导图".contentEquals(((TextView) map.findViewById(R.id.tvName)).getText()));
        DetailActivity book = openItem(items, "11. 电子课本（电子书）");
        await("the e-book", () -> "高中语文必修一".contentEquals(((TextView) book.findViewById(R.id.tvName)).getText()));
        DetailActivity resource = openItem(items, "12. 拓展资源（资源）");
        assertEquals(View.VISIBLE, resource.findViewById(R.id.llFile).getVisibility());
        // Mind map, e-book and resource items are counted as studied just by being opened, as
        // items 3020, 3021 and 3022.
        await("the three counted as studied", () -> finishedItems().contains("3020")
                && finishedItems().contains("3021") && finishedItems().contains("3022"));

        // a video counts once the player reports that it has been watched to the end
        DetailActivity video = openItem(items, "2. 阅读方法微课（视频）");
        await("the course", () -> "阅读方法微课".contentEquals(((TextView) video.findViewById(R.id.tvPlayCourseName)).getText()));
        // A video item is not counted when it opens, only after the player reports the end of
        // playback.
        assertTrue(!finishedItems().contains("3012"));
        // The end of playback is simulated by sending the player's broadcast directly, with the
        // item id as a long extra.
        app().sendBroadcast(new Intent("com.renletix.aixuebenstu.ACTION_FINISH_PLAY_VIDEO")
                .putExtra("bundle_video_lesson_item_id", 3012L));
        await("the video counted as studied", () -> finishedItems().contains("3012"));
    }

    @Test
    public void anAiMarkingItemOpensTheSchoolsMarkingPage() throws Exception {
        // The element at index 12 of lessonDetailItems is turned into an AI-marking item (ItemType
        // 15) with a new name, which gives it the node label opened below.
        schoolWith(data -> data.getJSONObject("tables").getJSONArray("lessonDetailItems").getJSONObject(12)
                .getJSONObject("LessonItem").fluentPut("ItemType", 15).fluentPut("Name", "作文批改").fluentPut("ItemTypeName", "AI批改"));
        DetailActivity detail = openItem(openLesson(openLessonList(), "第一单元 现代文阅读"), "12. 作文批改（AI批改）");
        android.webkit.WebView page = fragment(detail, AiMarkFragment.class).getView().findViewById(R.id.webView);
        // The marking page URL carries the item id 3022 and the lesson type 15.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/chatgpt/index?lessonItemId=3022&lessonType=15"));
        String served = servedPage(page);
        // The served page has to contain the calls into the window.android bridge that the marking
        // page uses, ending with dismissDialog just before the closing script tag.
        assertTrue(served, served.contains("window.android.chooseImgFile()") && served.contains("setMarkFile: function")
                && served.contains("window.android.dismissDialog();\n</script>"));
    }

    @Test
    public void aQuestionIsAnsweredAndSubmitted() {
        ItemListActivity items = openLesson(openLessonList(), "第一单元 现代文阅读");
        DetailActivity detail = openItem(items, "3. 课堂提问（提问）");
        View question = fragment(detail, QuestionFragment.class).getView();
        await("the question", () -> findText(question, "你从文中读到了哪些情感？") != null);
        tap(question.findViewById(R.id.btnSave));
        // An answer with neither text nor an attachment is refused on the device.
        awaitToast("请填写内容或者上传附件!");

        ((MultiLineEditText) question.findViewById(R.id.etContent)).setContentText("对父亲的思念。");
        tap(question.findViewById(R.id.btnSave));
        await("the answer saved", () -> !server().requests("/lesson/SaveQuestion").isEmpty());
        ServerRequest save = server().requests("/lesson/SaveQuestion").get(0);
        assertEquals("对父亲的思念。", save.param("content"));
        // The answer is saved under the question item's id, 3013.
        assertEquals("3013", save.param("lessonItemId"));
        // the last question asks to submit the whole item
        await("the question to submit", () -> shownDialog(SweetAlertDialog.class) != null);
        confirmQuestion();
        awaitToast("提问提交成功");
        assertEquals("3013", server().requests("/lesson/FinishQuestion").get(0).param("itemId"));
    }

    @Test
    public void anExamIsAnsweredAndHandedIn() {
        ItemListActivity items = openLesson(openLessonList(), "第一单元 现代文阅读");
        tap(items, "4. 课后小测（测试）");
        // An exam node opens DetailActivity, which hands over to ExamActivity and finishes itself
        // at once.
        assertTrue(follow(DetailActivity.class).isFinishing());
        ExamActivity exam = follow(ExamActivity.class);
        // The option views exist only once the first question has loaded, so the wait checks both
        // that tvA exists and that it is shown.
        await("the first question", () -> exam.findViewById(R.id.tvA) != null && exam.findViewById(R.id.tvA).isShown());
        click(exam, R.id.btnSave);
        // Saving with no option chosen is refused.
        awaitToast("请设置答案!");

        click(exam, R.id.tvA);
        click(exam, R.id.btnSave);
        await("the answer saved", () -> !server().requests("/lesson/saveAnswer").isEmpty());
        ServerRequest save = server().requests("/lesson/saveAnswer").get(0);
        assertEquals("A", save.param("Result"));
        // The answer is stored with the option letter and the exam question id 30141; finishing
        // the exam later sends the item id 3014 and opens the result screen.
        assertEquals("30141", save.param("LessonExamId"));
        click(exam, R.id.btnFinish);
        awaitToast("考试完成");
        follow(ExamDetailActivity.class);
        assertEquals("3014", server().requests("/lesson/finishAnswer").get(0).param("itemId"));
    }

    @Test
    public void aTestIsAnsweredAndHandedIn() {
        ItemListActivity items = openLesson(openLessonList(), "第一单元 现代文阅读");
        tap(items, "9. 随堂测验（测验）");
        assertTrue(follow(DetailActivity.class).isFinishing());
        LessonTestActivity test = follow(LessonTestActivity.class);
        ViewGroup questions = test.findViewById(R.id.llExam);
        // Each question of the test is a child of llExam, and the seed data has two.
        await("the test's questions", () -> questions.getChildCount() == 2);
        click(test, R.id.save);
        // The toast names the first unanswered question by its position, here the 1st.
        awaitToast("请设置第1答案");

        tap(questions.getChildAt(0).findViewById(R.id.tvB));
        // idle lets each choice be applied before the next tap.
        idle();
        tap(questions.getChildAt(1).findViewById(R.id.tvA));
        idle();
        click(test, R.id.save);
        await("the test handed in", () -> !server().requests("/lesson/SaveTestWithShowResult").isEmpty());
        ServerRequest save = server().requests("/lesson/SaveTestWithShowResult").get(0);
        // Question ids and answers are each joined with commas, in question order: option B of
        // question 1 and option A of question 2, which is sent as T.
        assertEquals("1,2", save.param("lessonTestItemId"));
        assertEquals("B,T", save.param("result"));
    }

    @Test
    public void aClassmatesTestIsMarkedAndItsRateFollowsTheMarks() throws Exception {
        // The first test detail row is switched to allow peer marking and to show details, which
        // puts the 互批 entry on the test screen.
        schoolWith(data -> data.getJSONObject("tables").getJSONArray("lessonTestDetails").getJSONObject(0)
                .fluentPut("CanGroupMark", true).put("ShowDetail", true));
        ItemListActivity items = openLesson(openLessonList(), "第一单元 现代文阅读");
        tap(items, "9. 随堂测验（测验）");
        assertTrue(follow(DetailActivity.class).isFinishing());
        LessonTestActivity test = follow(LessonTestActivity.class);
        await("the peer marking", () -> findText(test.getWindow().getDecorView(), "互批") != null);
        tap(test, "互批");
        LessonTestGroupMarkActivity group = follow(LessonTestGroupMarkActivity.class);
        GridView classmates = group.findViewById(R.id.gridView);
        await("the classmates", () -> classmates.getAdapter().getCount() > 0);
        // The classmate is looked up by name rather than by position; if the name is missing, the
        // loop runs past the end of the adapter and fails there.
        int wang = 0;
        while (!"王芳".equals(((User) classmates.getAdapter().getItem(wang)).getName())) {
            wang++;
        }
        tap(classmates.getChildAt(wang));
        LessonTestGroupMarkDetailActivity mark = follow(LessonTestGroupMarkDetailActivity.class);
        ListView answers = mark.findViewById(R.id.listView);
        TextView rate = mark.findViewById(R.id.tvRightInfo);
        // Before any marking the rate shows 0 right out of 2 answers.
        await("王芳's answers", () -> answers.getAdapter().getCount() == 2 && "正确率：0%(0/2)".contentEquals(rate.getText()));
        tap(answers.getChildAt(0).findViewById(R.id.tvSetError));
        await("a wrong answer marked", () -> server().requests("/lesson/MarkLessonTestItem").size() == 1);
        settleRequests();
        // Marking an answer wrong sends IsRight=false and leaves the rate at 0%(0/2).
        assertEquals("正确率：0%(0/2)", rate.getText().toString());
        tap(answers.getChildAt(1).findViewById(R.id.tvSetRight));
        // Marking the second answer right gives 1 of 2, which shows as 50%(1/2).
        await("a right answer marked", () -> "正确率：50%(1/2)".contentEquals(rate.getText()));
        assertEquals("false", server().requests("/lesson/MarkLessonTestItem").get(0).param("IsRight"));
    }

    @Test
    public void anItemIsCollectedWithATagAndUncollected() {
        LessonListActivity list = openLessonList();
        DetailActivity detail = openItem(openLesson(list, "第一单元 现代文阅读"), "1. 课文导读（文本）");
        // The collect state is fetched first; settling it keeps that answer from resetting the
        // buttons after the test has clicked.
        await("the collect state", () -> !server().requests("/lesson/IsCollect").isEmpty());
        settleRequests();
        click(detail, R.id.rlCollect);
        Dialog dialog = shownDialog(LessonCollectDialog.class);
        // The collect dialog loads common tags asynchronously, so the test waits for the 难点 tag
        // before choosing it.
        await("the common tags", () -> findText(dialog.getWindow().getDecorView(), "难点") != null);
        tap(dialog.getWindow().getDecorView(), "难点");
        tap(dialog.findViewById(R.id.btnSave));
        // After collecting, the cancel-collect button is shown in place of the collect button.
        await("collected", () -> detail.findViewById(R.id.rlCancelCollect).getVisibility() == View.VISIBLE);
        ServerRequest collect = server().requests("/lesson/CollectLessonItem").get(0);
        assertEquals("难点", collect.param("tag"));
        assertEquals("3011", collect.param("lessonItemId"));

        click(detail, R.id.rlCancelCollect);
        // Uncollecting asks for confirmation in a WarmDialog, accepted through its submit button.
        tap(shownDialog(WarmDialog.class).findViewById(R.id.submit));
        idle();
        await("uncollected", () -> detail.findViewById(R.id.rlCollect).getVisibility() == View.VISIBLE);
        // Exactly one removal request is sent for the single confirmation.
        assertEquals(1, server().requests("/lesson/RemoveLessonItemCollect").size());
    }

    @Test
    public void nextAndPreviousItemsStopAtTheEnds() {
        ItemListActivity items = openLesson(openLessonList(), "第一单元 现代文阅读");
        DetailActivity first = openItem(items, "1. 课文导读（文本）");
        // The first item has no previous item, so the button only shows a toast.
        click(first, R.id.llPre);
        awaitToast("已经是第一个环节");
        click(first, R.id.llNext);
        // Next starts a new DetailActivity for the following item and finishes the current one.
        DetailActivity second = follow(DetailActivity.class);
        assertTrue(first.isFinishing());
        await("the next item", () -> second.getSupportFragmentManager().findFragmentById(R.id.fl_content) != null);
        // Node 12 is the last item that can be reached, so next is refused there.
        DetailActivity last = openItem(items, "12. 拓展资源（资源）");
        click(last, R.id.llNext);
        awaitToast("已经是最后一个环节");
    }

    @Test
    public void collectedItemsAreListed() {
        LessonListActivity list = openLessonList();
        click(list, R.id.llLessonCollect);
        LessonItemCollectListActivity collected = follow(LessonItemCollectListActivity.class);
        // The collected list comes from the seed data, which already holds the video item 阅读方法微课
        // as collected.
        await("the collected item", () -> findText(collected.getWindow().getDecorView(), "阅读方法微课") != null);
    }

    @Test
    public void aQuestionnaireIsFilledInAndHandedIn() {
        ItemListActivity items = openLesson(openLessonList(), "第一单元 现代文阅读");
        View questionnaire = openItem(items, "6. 学习问卷（问卷）").findViewById(R.id.fl_content);
        await("the questionnaire", () -> findText(questionnaire, "喜欢") != null);
        tap(questionnaire.findViewById(R.id.btnSave));
        awaitToast("请设置答案!");

        // The option's check box sits in the same row as its label, so the row is found through
        // the label's parent.
        ViewGroup option = (ViewGroup) findText(questionnaire, "喜欢").getParent();
        ((CheckBox) option.findViewById(R.id.rbItem)).setChecked(true);
        tap(questionnaire.findViewById(R.id.btnSave));
        await("the question to hand in", () -> shownDialog(SweetAlertDialog.class) != null);
        // The checked option is sent as the content "1" by SaveQuestionnaire, and only the
        // confirmation afterwards sends FinishQuestionnaire for item 3016.
        assertEquals("1", server().requests("/lesson/SaveQuestionnaire").get(0).param("content"));
        confirmQuestion();
        awaitToast("问卷提交成功");
        assertEquals("3016", server().requests("/lesson/FinishQuestionnaire").get(0).param("itemId"));
    }

    @Test
    public void picturesAreUploadedAndHandedIn() throws Exception {
        ItemListActivity items = openLesson(openLessonList(), "第一单元 现代文阅读");
        DetailActivity detail = openItem(items, "7. 读书笔记拍照（图库）");
        View pictures = detail.findViewById(R.id.fl_content);
        // The picture item loads through GetPicture; settling afterwards keeps a late answer from
        // resetting the screen after the test has acted on it.
        await("the picture item", () -> !server().requests("/lesson/GetPicture").isEmpty());
        settleRequests();
        tap(pictures.findViewById(R.id.btnSave));
        // Submitting without any picture is refused.
        awaitToast("请添加图片");

        tap(pictures.findViewById(R.id.btnPicture));
        Intent picker = shadowOf(detail).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("note", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(
                Collections.singletonList(new LocalMedia(photo.getPath(), "image/png", 0))));
        ViewGroup files = pictures.findViewById(R.id.tagFlow);
        // Each uploaded picture adds one child to tagFlow, so a count of 1 means the upload has
        // finished.
        await("the uploaded picture", () -> files.getChildCount() == 1);
        tap(pictures.findViewById(R.id.btnFinish));
        awaitToast("提交成功");
        // Finishing sends the uploaded pictures as indexed pictures[n] parameters.
        assertTrue(server().requests("/lesson/FinishPicture").get(0).param("pictures[0]").endsWith(".png"));
    }

    @Test
    public void aDiscussionIsAnsweredInGroupCooperation() {
        ItemListActivity items = openLesson(openLessonList(), "第一单元 现代文阅读");
        DetailActivity detail = openItem(items, "5. 小组讨论（讨论）");
        // The discussion is answered from the group cooperation screen opened by the 小组协同 text,
        // not on the item screen itself.
        tap(detail, "小组协同");
        LessonSubGroupCooperateActivity cooperate = follow(LessonSubGroupCooperateActivity.class);
        View discussion = cooperate.findViewById(R.id.flContent);
        await("the discussion", () -> findText(discussion, "文章的结构有什么特点？") != null);
        ((MultiLineEditText) discussion.findViewById(R.id.etContent)).setContentText("总分总。");
        tap(discussion.findViewById(R.id.btnSave));
        await("the question to hand in", () -> shownDialog(SweetAlertDialog.class) != null);
        // Saving the discussion sends its content, and only the confirmation afterwards sends
        // FinishCooperateDiscuss.
        assertEquals("总分总。", server().requests("/lesson/SaveCooperateDiscuss").get(0).param("content"));
        confirmQuestion();
        awaitToast("讨论提交成功");
        assertEquals(1, server().requests("/lesson/FinishCooperateDiscuss").size());
    }

    @Test
    public void aGroupLeaderSeesTheMembersFeedback() {
        LessonListActivity list = openLessonList();
        ListView rows = list.findViewById(R.id.listview);
        // The lesson row is found by name; the loop fails past the end of the adapter if the name
        // is missing.
        int row = 0;
        while (!"第一单元 现代文阅读".equals(((Lesson) rows.getAdapter().getItem(row)).getName())) {
            row++;
        }
        // The group-leader entry on the row opens the view of the leader's group.
        tap(shownRow(rows, row).findViewById(R.id.tvSubGroupLeader));
        LessonSubGroupActivity group = follow(LessonSubGroupActivity.class);
        ListView itemRows = group.findViewById(R.id.listView);
        await("the lesson's items", () -> itemRows.getAdapter().getCount() > 0);
        // Every row named 课堂提问 is tapped, and the loop keeps going after a match.
        for (int i = 0; i < itemRows.getAdapter().getCount(); i++) {
            if ("课堂提问".equals(((LessonItem) itemRows.getAdapter().getItem(i)).getName())) {
                tap(shownRow(itemRows, i));
            }
        }
        LessonQuestionDetailActivity question = follow(LessonQuestionDetailActivity.class);
        TextView finished = question.findViewById(R.id.tvFinishCount);
        // The finished count shows 2 members once the group's progress has loaded.
        await("the members' progress", () -> "2".contentEquals(finished.getText()));
        click(question, R.id.llFinish);
        LessonUserFeedbackActivity members = follow(LessonUserFeedbackActivity.class);
        await("the members who finished", () -> findText(members.getWindow().getDecorView(), "王芳（stu02）") != null
                && findText(members.getWindow().getDecorView(), "李明（stu01）") != null);
        // The tab labels join a string resource and a count, here 2 finished and 1 not yet
        // studied.
        assertNotNull(findText(members.getWindow().getDecorView(), app().getString(R.string.lesson_item_finish) + "（2）"));
        assertNotNull(findText(members.getWindow().getDecorView(), app().getString(R.string.lesson_item_not_study) + "（1）"));
        // Opening the finished members sends status 2 to GetSubGroupFeedback.
        assertEquals("2", server().requests("/lesson/GetSubGroupFeedback").get(0).param("status"));
    }

    @Test
    public void aLessonHomeworkIsSavedAndHandedIn() {
        ItemListActivity items = openLesson(openLessonList(), "第一单元 现代文阅读");
        View homework = openItem(items, "8. 课后作业（作业）").findViewById(R.id.fl_content);
        await("the homework", () -> !server().requests("/lesson/GetHomework").isEmpty()
                && homework.findViewById(R.id.tvTip).getVisibility() == View.VISIBLE);
        settleRequests();
        tap(shown(homework, R.id.btnSave));
        // Saving with an empty editor is refused.
        awaitToast("请输入反馈内容");

        ((TextView) homework.findViewById(R.id.etContent)).setText("我的读后感");
        tap(homework.findViewById(R.id.btnSave));
        awaitToast("保存成功");
        tap(homework.findViewById(R.id.btnFinish));
        awaitToast("提交成功");
        ServerRequest finish = server().requests("/lesson/FinishHomework").get(0);
        assertEquals("我的读后感", finish.param("content"));
        // Finishing sends the content again together with the homework id 1.
        assertEquals("1", finish.param("id"));

        // the item is marked by classmates: the student marks one of them
        tap(homework.findViewById(R.id.tvGroupMark));
        LessonHomeworkGroupMarkActivity group = follow(LessonHomeworkGroupMarkActivity.class);
        GridView classmates = group.findViewById(R.id.gridView);
        await("the classmates", () -> classmates.getAdapter().getCount() > 0);
        int wang = 0;
        // The classmate is looked up by name; a missing name makes the loop fail past the end of
        // the adapter.
        while (!"王芳".equals(((User) classmates.getAdapter().getItem(wang)).getName())) {
            wang++;
        }
        tap(shownRow(classmates, wang));
        LessonHomeworkGroupMarkDetailActivity mark = follow(LessonHomeworkGroupMarkDetailActivity.class);
        await("王芳's homework", () -> "我的作业".contentEquals(((TextView) mark.findViewById(R.id.tvContent)).getText()));
        ((SeekBar) mark.findViewById(R.id.seek_bar)).setProgress(8);
        click(mark, R.id.btnFinish);
        awaitToast("操作成功");
        ServerRequest score = server().requests("/lesson/SetHomeworkScore").get(0);
        assertEquals("8", score.param("score"));
        assertEquals("1002", score.param("userId"));
    }

    private LessonListActivity openLessonList() {
        MainActivity main = loginAsStudent();
        tap(fragment(main, HomeFragment.class).getView().findViewById(R.id.rlLesson));
        LessonListActivity list = follow(LessonListActivity.class);
        ListView rows = list.findViewById(R.id.listview);
        // The list counts as open once its adapter has at least one lesson.
        await("the lesson list", () -> rows.getAdapter().getCount() > 0);
        return list;
    }

    private ItemListActivity openLesson(LessonListActivity list, String name) {
        ListView rows = list.findViewById(R.id.listview);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Lessons are matched by their exact name; the first match is opened and the method
            // returns at once.
            if (name.equals(((Lesson) rows.getAdapter().getItem(i)).getName())) {
                tap(shownRow(rows, i));
                ItemListActivity items = follow(ItemListActivity.class);
                ViewGroup tree = items.findViewById(R.id.flItem);
                // The item tree in flItem is built after the lesson's items load, so a first child
                // means it is ready.
                await("the lesson's items", () -> tree.getChildCount() > 0);
                return items;
            }
        }
        // Reached only when no row has that name, which fails the test with the name in the
        // message.
        throw new AssertionError("no lesson " + name);
    }

    private DetailActivity openItem(ItemListActivity items, String node) {
        // The node is tapped by its full label, so a locked node's label has to include its
        // suffix.
        tap(items, node);
        DetailActivity detail = follow(DetailActivity.class);
        // An item screen counts as ready once a fragment is attached in fl_content, whatever the
        // item type.
        await("the item " + node, () -> detail.getSupportFragmentManager().findFragmentById(R.id.fl_content) != null);
        return detail;
    }

    /**
     * Collects the itemId of every recorded FinishLessonItem request in the order they were sent,
     * including repeats, so tests can check membership.
     */
    private List<String> finishedItems() {
        List<String> ids = new ArrayList<>();
        for (ServerRequest r : server().requests("/lesson/FinishLessonItem")) {
            ids.add(r.param("itemId"));
        }
        return ids;
    }
}
