/*
 * Walks a student through the paper flows under Robolectric: answering and handing in, the formula
 * keyboard, photo and pen answers, the answer card, teacher-pushed exams and their unlock dialog,
 * marked results, marking a classmate's or one's own paper, redo practice and offline download.
 * Most tests start from openMathsPapers, which logs in, opens the paper list from the main tile
 * and switches to maths. Screens are reached by following a started activity or, for ones started
 * for a result, by launching the recorded intent. Assertions read the screen through findText on
 * the decor view, plus the requests and tables the server recorded. schoolWith edits the school
 * data before login to build a particular case.
 */
package com.renletix.aixuebenstu;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renletix.aixuebenstu.db.offline.OfflineDao;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.service.DownloadPaperService;
import com.renletix.aixuebenstu.ui.paper.ItemDetaileActivity;
import com.renletix.aixuebenstu.ui.paper.PaperAnswerActivity;
import com.renletix.aixuebenstu.ui.paper.PaperAnswerCardActivity;
import com.renletix.aixuebenstu.ui.paper.PaperAnswerDetailActivity;
import com.renletix.aixuebenstu.ui.paper.PaperAnswerExamActivity;
import com.renletix.aixuebenstu.ui.paper.PaperAnswerExamCardActivity;
import com.renletix.aixuebenstu.ui.paper.PaperDetailActivity;
import com.renletix.aixuebenstu.ui.paper.PaperListActivity;
import com.renletix.aixuebenstu.ui.paper.PaperMarkActivity;
import com.renletix.aixuebenstu.ui.paper.PaperMarkDetailActivity;
import com.renletix.aixuebenstu.ui.paper.PaperMarkStuActivity;
import com.renletix.aixuebenstu.ui.paper.RedoActivity;
import com.renletix.aixuebenstu.ui.paper.RedoListActivity;
import com.renletix.aixuebenstu.ui.paper.ScoreDetaileActivity;
import com.renletix.aixuebenstu.ui.widget.question.AttachFileView;
import com.renletix.aixuebenstu.utils.CommonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;

import schoolserver.ServerRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Papers, from the main screen's paper tile to answering, handing in, results, marking and redoing. */
public class PaperTest extends AppTestCase {

    @Override
    protected String school() {
        return "/paper.json";
    }

    /**
     * Every test starts from the school's data as the file has it (answers change it), and with the
     * providers Android creates at the app's start (Robolectric creates them only on first use).
     */

    @Test
    public void aPaperIsAnsweredAndHandedIn() {
        PaperListActivity list = openMathsPapers();
        PaperAnswerActivity paper = answer(list, "函数单元测试");

        // Choosing B and pressing next saves it: one saveAnswer with question 4011 and result B,
        // before question 2 appears.
        tap(paper, "B");
        click(paper, R.id.btnNext);
        await("the saved answer", () -> server().requests("/paper/saveAnswer").size() == 1);
        ServerRequest saved = server().requests("/paper/saveAnswer").get(0);
        assertEquals("4011", saved.param("QuestionId"));
        assertEquals("B", saved.param("Result"));
        await("the second question", () -> shows(paper, "2 ."));

        click(paper, R.id.btnFinish);
        await("the paper handed in", paper::isFinishing);
        // Handing in sends finishAnswer for paper 401, and the server's papers table then holds
        // Status 1 for it.
        assertEquals("401", server().requests("/paper/finishAnswer").get(0).param("id"));
        assertEquals(1, paperOf(401).getIntValue("Status"));
        // the list row follows: no more answering, the answers can be looked at
        View row = row(list, "函数单元测试");
        assertEquals(View.GONE, row.findViewById(R.id.btnDo).getVisibility());
        assertEquals("答题详细", ((TextView) row.findViewById(R.id.btnDetail)).getText().toString());
    }

    @Test
    public void aMathsBlankIsFilledOnTheFormulaKeyboard() {
        PaperAnswerActivity paper = answer(openMathsPapers(), "函数单元测试");
        click(paper, R.id.btnNext);
        assertTrue(shows(paper, "2 ."));
        // Question 2 is a maths blank: its answer view is the formula view jlmvResult, and it must
        // be the one shown.
        View blank = shown(paper.getWindow().getDecorView(), R.id.jlmvResult);
        assertTrue("the formula blank, not the text box", blank.isShown());
        tap(blank);
        idle();
        // Tapping the formula view opens the formula keyboard as a dialog. Keying 3 and confirming
        // makes the saved result $$3$$, the formula wrapped in double dollars.
        View keyboard = shownDialog(Dialog.class).getWindow().getDecorView();
        tap(keyboard, "3");
        tap(keyboard, "确定");
        click(paper, R.id.btnSave);
        await("the saved answer", () -> !server().requests("/paper/saveAnswer").isEmpty());
        assertEquals("$$3$$", server().requests("/paper/saveAnswer").get(0).param("Result"));
    }

    @Test
    public void aSavedFormulaWithAnAbsoluteValueIsSavedAgainWhole() throws Exception {
        // A saved answer $$|x|$$ for question 4012 is added to the first answer record. Saving
        // question 2 untouched must send that exact string back, bars included.
        schoolWith(data -> data.getJSONObject("tables").getJSONArray("paperAnswers").getJSONObject(0)
                .getJSONArray("AnswerList").add(JSONObject.parseObject("{\"QuestionId\": 4012, \"Type\": 2, \"Result\": \"$$|x|$$\"}")));
        PaperAnswerActivity paper = answer(openMathsPapers(), "函数单元测试");
        click(paper, R.id.btnNext);
        click(paper, R.id.btnSave);
        await("the saved answer", () -> !server().requests("/paper/saveAnswer").isEmpty());
        assertEquals("$$|x|$$", server().requests("/paper/saveAnswer").get(0).param("Result"));
    }

    @Test
    public void theListIsSearchedByName() {
        PaperListActivity list = openMathsPapers();
        // The key field is reached after llShowOption is clicked. Searching 周测 must narrow the
        // four maths papers to 集合与逻辑周测.
        click(list, R.id.llShowOption);
        ((TextView) list.findViewById(R.id.etKey)).setText("周测");
        click(list, R.id.search);
        ListView papers = list.findViewById(R.id.listview);
        await("the paper found", () -> papers.getAdapter().getCount() == 1);
        assertEquals("集合与逻辑周测", ((Paper) papers.getAdapter().getItem(0)).getPaperName());
    }

    @Test
    public void anEmptyAnswerIsRefusedOnSaveAndSkippedOnNext() {
        PaperAnswerActivity paper = answer(openMathsPapers(), "函数单元测试");
        // Save with nothing chosen is refused with a toast. Next with nothing chosen still moves
        // to question 2, and no saveAnswer is sent either way.
        click(paper, R.id.btnSave);
        awaitToast("请设置答案!");
        click(paper, R.id.btnNext);
        assertTrue(shows(paper, "2 ."));
        assertFalse(shows(paper, "1 ."));
        assertTrue(server().requests("/paper/saveAnswer").isEmpty());
    }

    @Test
    public void aPaperWhoseTimeIsUpClosesWithTheServersMessage() {
        PaperListActivity list = openMathsPapers();
        PaperAnswerActivity paper = answer(list, "期中模拟");
        // Saving on 期中模拟 brings back the server's time-up message. The screen shows it as a toast
        // and closes, and the paper's list row no longer offers btnDo.
        tap(paper, "A");
        click(paper, R.id.btnSave);
        awaitToast("考试时间已到");
        assertTrue(paper.isFinishing());
        assertEquals(View.GONE, row(list, "期中模拟").findViewById(R.id.btnDo).getVisibility());
    }

    @Test
    public void thePapersNameOpensItsDescription() {
        PaperListActivity list = openMathsPapers();
        tap(row(list, "函数单元测试").findViewById(R.id.tvPapername));
        PaperDetailActivity detail = follow(PaperDetailActivity.class);
        await("the paper's subject", () -> shows(detail, "数学"));
        // The description text appears only after llShowDescription is clicked.
        click(detail, R.id.llShowDescription);
        assertTrue(shows(detail, "认真作答，注意书写。"));
    }

    @Test
    public void aPhotoAnswerIsUploadedAndSaved() throws Exception {
        PaperAnswerActivity paper = answer(openMathsPapers(), "函数单元测试");
        tap(paper, "图片");
        // The picture button starts the camera for a result. The test writes bytes to the
        // EXTRA_OUTPUT file the app chose and answers OK, as a camera would.
        ShadowActivity.IntentForResult camera = shadowOf(paper).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(photo.getPath()).toPath(), new byte[]{1, 2, 3});
        shadowOf(paper).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());

        // The app then starts a crop for a result with its own "output" uri; that file is written
        // too before answering OK.
        ShadowActivity.IntentForResult crop = shadowOf(paper).getNextStartedActivityForResult();
        Uri cropped = crop.intent.getParcelableExtra("output");
        Files.write(new File(cropped.getPath()).toPath(), new byte[]{1, 2, 3, 4});
        shadowOf(paper).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        await("the question whether to process the picture", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Declining to process the picture attaches it once it is uploaded. The value the upload
        // request recorded for Filedata must come back as ResultFile1 in the saved answer.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        await("the photo attached to the answer", () -> attached(paper.getWindow().getDecorView()) == 1);
        String stored = server().requests("/upload/UploadFile").get(0).files().get("Filedata");

        tap(paper, "B");
        click(paper, R.id.btnSave);
        await("the saved answer", () -> !server().requests("/paper/saveAnswer").isEmpty());
        assertEquals(stored, server().requests("/paper/saveAnswer").get(0).param("ResultFile1"));
    }

    @Test
    public void aPenAnswerIsSavedAsAPictureAndUploaded() {
        PaperAnswerActivity paper = answer(openMathsPapers(), "函数单元测试");
        click(paper, R.id.showPenArea);
        View panel = paper.findViewById(R.id.llPenArea);
        assertEquals(View.VISIBLE, panel.getVisibility());
        View canvas = panel.findViewById(R.id.lcqDesignView);
        // One stroke from (10,10) to (60,40): down, move and up share down time t, with event
        // times 10 ms apart.
        long t = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 60, 40, 0));
        // saveB turns the drawing into an uploaded, attached picture and hides the pen panel; the
        // saved answer then carries the upload's Filedata value.
        click(paper, R.id.saveB);
        await("the drawing attached to the answer", () -> attached(paper.getWindow().getDecorView()) == 1);
        String stored = server().requests("/upload/UploadFile").get(0).files().get("Filedata");
        assertEquals(View.GONE, panel.getVisibility());

        tap(paper, "B");
        click(paper, R.id.btnSave);
        await("the saved answer", () -> !server().requests("/paper/saveAnswer").isEmpty());
        assertEquals(stored, server().requests("/paper/saveAnswer").get(0).param("ResultFile1"));
    }

    @Test
    public void theAnswerCardSavesEachChoiceAsItIsMade() {
        PaperAnswerActivity paper = answer(openMathsPapers(), "函数单元测试");
        // llAction2 swaps the answer screen for the answer card: the card is followed and the
        // answer screen is already finishing.
        click(paper, R.id.llAction2);
        PaperAnswerCardActivity card = follow(PaperAnswerCardActivity.class);
        assertTrue(paper.isFinishing());
        await("the cards", () -> shows(card, "✔"));
        // Tapping A saves it. Tapping A again sends clearAnswer for question 4011 instead of a
        // second save. The ✔ of the true-false question then saves T as the second saveAnswer.
        tap(card, "A");
        await("the saved choice", () -> !server().requests("/paper/saveAnswer").isEmpty());
        assertEquals("A", server().requests("/paper/saveAnswer").get(0).param("Result"));
        tap(card, "A");
        await("the cleared choice", () -> !server().requests("/paper/clearAnswer").isEmpty());
        assertEquals("4011", server().requests("/paper/clearAnswer").get(0).param("QuestionId"));
        tap(card, "✔");
        await("the judgement", () -> server().requests("/paper/saveAnswer").size() == 2);
        assertEquals("T", server().requests("/paper/saveAnswer").get(1).param("Result"));
        click(card, R.id.btnFinish);
        await("the paper handed in", card::isFinishing);
        assertEquals(1, server().requests("/paper/finishAnswer").size());
    }

    @Test
    public void anExamPushedByTheTeacherOpensAtStartAndOnlyAnUnlockEndsIt() {
        // stu02 has a pushed exam, so logging in opens the exam screen on its own.
        PaperAnswerExamActivity exam = openTheExamPushedToStu02();

        // Back does not close the exam.
        exam.onBackPressed();
        assertFalse(exam.isFinishing());
        click(exam, R.id.showUnlockDialog);
        Dialog unlock = ShadowDialog.getLatestDialog();
        // Four cases in turn. An empty user id gets the please_userid toast. A wrong password gets
        // the server's error. The student's own correct password gets the message that the
        // invigilating teacher must unlock. Only t2002 with 654321 closes the exam.
        tap(unlock.findViewById(R.id.login));
        awaitToast(app().getString(R.string.please_userid));
        ((TextView) unlock.findViewById(R.id.username)).setText("stu02");
        ((TextView) unlock.findViewById(R.id.password)).setText("000000");
        tap(unlock.findViewById(R.id.login));
        awaitToast("帐号或密码错误");
        assertFalse(exam.isFinishing());
        // the student's own password does not end it, the teacher's does
        ((TextView) unlock.findViewById(R.id.password)).setText(PASSWORD);
        tap(unlock.findViewById(R.id.login));
        awaitToast("请由监考老师解锁");
        assertFalse(exam.isFinishing());
        ((TextView) unlock.findViewById(R.id.username)).setText("t2002");
        ((TextView) unlock.findViewById(R.id.password)).setText("654321");
        tap(unlock.findViewById(R.id.login));
        await("the exam unlocked", exam::isFinishing);
        // the password goes in the request's body, never in its address
        for (ServerRequest request : server().requests("/paper/unlock")) {
            assertEquals("POST", request.method());
        }
    }

    @Test
    public void theExamsAnswerCardIsUnlockedWithThePasswordInTheBody() {
        PaperAnswerExamActivity exam = openTheExamPushedToStu02();
        click(exam, R.id.llAction2);
        PaperAnswerExamCardActivity card = follow(PaperAnswerExamCardActivity.class);
        click(card, R.id.showUnlockDialog);
        Dialog unlock = ShadowDialog.getLatestDialog();
        ((TextView) unlock.findViewById(R.id.username)).setText("t2002");
        ((TextView) unlock.findViewById(R.id.password)).setText("654321");
        // Unlocking from the exam card: the unlock request must be a POST carrying password
        // 654321.
        tap(unlock.findViewById(R.id.login));
        await("the exam unlocked", card::isFinishing);
        ServerRequest request = server().requests("/paper/unlock").get(0);
        assertEquals("POST", request.method());
        assertEquals("654321", request.param("password"));
    }

    /** Signs in as stu02, whom the teacher pushed an exam, and waits for its first question. */
    private PaperAnswerExamActivity openTheExamPushedToStu02() {
        // Logs in through the login screen as stu02 with the shared PASSWORD, follows the main
        // screen, then the exam screen that the main screen starts.
        LoginActivity login = launch(LoginActivity.class);
        ((TextView) login.findViewById(R.id.phone)).setText("stu02");
        ((TextView) login.findViewById(R.id.password)).setText(PASSWORD);
        click(login, R.id.login);
        follow(MainActivity.class);
        PaperAnswerExamActivity exam = follow(PaperAnswerExamActivity.class);
        await("the exam's first question", () -> shows(exam, "1 ."));
        return exam;
    }

    @Test
    public void noExamOpensWhenTheTeacherPushedNone() {
        loginAsStudent();
        // The default student has no pushed exam. After getCurrentExam has been asked and pending
        // requests settle, the loop drains every started activity and fails if any was the exam
        // screen.
        await("the exam asked for", () -> !server().requests("/paper/getCurrentExam").isEmpty());
        settleRequests();
        Intent next;
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            assertFalse(next.getComponent() != null
                    && PaperAnswerExamActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    @Test
    public void theMarkedResultShowsScoresAnswersAndAnalysis() {
        PaperListActivity list = openMathsPapers();
        tap(row(list, "集合与逻辑周测").findViewById(R.id.btnScoreDetail));
        ScoreDetaileActivity score = follow(ScoreDetaileActivity.class);
        // The score screen shows 20 of 25 and the marker. Clicking the first cell of gridView3
        // opens that item with the teacher's comment.
        await("the score", () -> shows(score, "20（总分：25）"));
        assertTrue(shows(score, "批阅人：刘老师"));
        GridView judge = score.findViewById(R.id.gridView3);
        judge.performItemClick(judge.getAdapter().getView(0, null, judge), 0, 0);
        ItemDetaileActivity item = follow(ItemDetaileActivity.class);
        await("the teacher's comment", () -> shows(item, "注意概念"));

        // btnDetail of the same row opens the marked answers. The analysis popup gives right
        // result B, and btnAdd favourites question 4021.
        tap(row(list, "集合与逻辑周测").findViewById(R.id.btnDetail));
        PaperAnswerDetailActivity detail = follow(PaperAnswerDetailActivity.class);
        await("my marked answer", () -> shows(detail, "得分:5.0分 (✔)"));
        click(detail, R.id.btnShowAnalysis);
        View analysis = shadowOf(app()).getLatestPopupWindow().getContentView();
        assertEquals("B", ((TextView) analysis.findViewById(R.id.tvRightResult)).getText().toString());
        click(detail, R.id.btnAdd);
        awaitToast("收藏成功");
        assertEquals("4021", server().requests("/paper/AddQuestionFavorite").get(0).param("QuestionId"));
    }

    @Test
    public void theAnalysisOfATrueFalseQuestionWithoutARightResultOpens() throws Exception {
        // Removes Result from the first item of the third question in the second answer record.
        // Two next clicks reach that third question, and its analysis must still open, with an
        // empty right result.
        schoolWith(data -> data.getJSONObject("tables").getJSONArray("paperAnswers").getJSONObject(1)
                .getJSONArray("QuestionList").getJSONObject(2).getJSONArray("ItemList").getJSONObject(0).remove("Result"));
        PaperListActivity list = openMathsPapers();
        tap(row(list, "集合与逻辑周测").findViewById(R.id.btnDetail));
        PaperAnswerDetailActivity detail = follow(PaperAnswerDetailActivity.class);
        await("my marked answer", () -> shows(detail, "得分:5.0分 (✔)"));
        click(detail, R.id.btnNext);
        click(detail, R.id.btnNext);
        click(detail, R.id.btnShowAnalysis);
        View analysis = shadowOf(app()).getLatestPopupWindow().getContentView();
        assertEquals("", ((TextView) analysis.findViewById(R.id.tvRightResult)).getText().toString());
    }

    @Test
    public void aPaperWhoseFileFailsToDownloadIsNotKeptAsDownloaded() throws Exception {
        // the first question's picture is not on the server
        schoolWith(data -> data.getJSONObject("tables").getJSONArray("paperAnswers").getJSONObject(1)
                .getJSONArray("QuestionList").getJSONObject(0).getJSONArray("ItemList").getJSONObject(0)
                .put("QuestionContent", "news/missing.png"));
        // 262144 free 4 KB blocks is 1 GB, equal to the registered total, so free space cannot be
        // what fails; the missing picture makes the download fail with the cache-failed toast.
        downloadTheMarkedPaper(262144);
        awaitToast("卷子缓存失败");
        // The offline record looked up by 402 and 1 must not be marked finished after the failed
        // download.
        assertFalse(OfflineDao.getOffline(402, 1).isFinish());
    }

    @Test
    public void theMarkedResultOfAPaperWithoutOtherQuestionsShowsItsScore() throws Exception {
        // the server leaves out the list of a question type the paper does not have
        schoolWith(data -> ((JSONObject) data.getJSONObject("tables").getJSONArray("paperScores").get(0)).remove("Items3"));
        // Only the score line is checked: the screen must load although Items3 is absent.
        PaperListActivity list = openMathsPapers();
        tap(row(list, "集合与逻辑周测").findViewById(R.id.btnScoreDetail));
        ScoreDetaileActivity score = follow(ScoreDetaileActivity.class);
        await("the score", () -> shows(score, "20（总分：25）"));
    }

    @Test
    public void aClassmatesPaperIsMarked() {
        PaperListActivity list = openMathsPapers();
        tap(row(list, "集合与逻辑周测").findViewById(R.id.btnMark));
        PaperMarkStuActivity students = follow(PaperMarkStuActivity.class);
        GridView grid = students.findViewById(R.id.gridView);
        await("the classmates", () -> grid.getAdapter().getCount() == 2);
        // The first classmate in the grid is unmarked, so the tap opens the marking screen.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        PaperMarkActivity mark = follow(PaperMarkActivity.class);
        await("the classmate's first answer", () -> shows(mark, "B"));

        // Four saves, one per question. Each pass waits until saveMark has been requested i times;
        // saved is the effectively final copy of i the lambda needs.
        for (int i = 1; i <= 4; i++) {
            int saved = i;
            click(mark, R.id.btnMarkSave);
            await("mark " + i, () -> server().requests("/paper/saveMark").size() == saved);
        }
        // The first mark is for classmate 1002 with the full 5.0.
        assertEquals("1002", server().requests("/paper/saveMark").get(0).param("StuId"));
        assertEquals("5.0", server().requests("/paper/saveMark").get(0).param("Score"));
        // after the last question the marking is finished on confirmation
        await("the confirmation", () -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        tap(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        await("the marking finished", mark::isFinishing);
        assertEquals("1002", server().requests("/paper/finishMark").get(0).param("stuId"));
    }

    @Test
    public void aClassmateAlreadyMarkedOpensTheMarksToRead() {
        PaperListActivity list = openMathsPapers();
        tap(row(list, "集合与逻辑周测").findViewById(R.id.btnMark));
        PaperMarkStuActivity students = follow(PaperMarkStuActivity.class);
        GridView grid = students.findViewById(R.id.gridView);
        await("the classmates", () -> grid.getAdapter().getCount() == 2);
        // The second classmate is shown as already marked, and opens read-only marks requested for
        // stuId 1003.
        assertTrue(shows(students, "张伟 已批(李明)"));
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        PaperMarkDetailActivity marks = follow(PaperMarkDetailActivity.class);
        await("the marks", () -> shows(marks, "得分:5.0分 (✔)"));
        assertEquals("1003", server().requests("/paper/mark").get(0).param("stuId"));
    }

    @Test
    public void aStudentMarksTheirOwnPaper() {
        PaperListActivity list = openMathsPapers();
        tap(row(list, "自批练习").findViewById(R.id.btnSelfMark));
        // Self-marking is started for a result and launched here. finishMark goes out for the
        // student's own id 1001. The marking screen's result code and intent are then handed back
        // to the list, which swaps btnSelfMark for btnScoreDetail.
        ShadowActivity.IntentForResult self = shadowOf(list).getNextStartedActivityForResult();
        PaperMarkActivity mark = launch(PaperMarkActivity.class, self.intent);
        await("my first answer", () -> shows(mark, "B"));
        click(mark, R.id.btnMarkFinish);
        await("the marking finished", mark::isFinishing);
        assertEquals("1001", server().requests("/paper/finishMark").get(0).param("stuId"));
        shadowOf(list).receiveResult(self.intent, shadowOf(mark).getResultCode(), shadowOf(mark).getResultIntent());
        View row = row(list, "自批练习");
        assertEquals(View.GONE, row.findViewById(R.id.btnSelfMark).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.btnScoreDetail).getVisibility());
    }

    @Test
    public void theErrorsArePractisedAgain() {
        PaperListActivity list = openMathsPapers();
        tap(row(list, "集合与逻辑周测").findViewById(R.id.btnRedo));
        RedoListActivity redos = follow(RedoListActivity.class);
        await("the practice message", () -> shows(redos, "还没有全部答对，赶紧练习吧"));
        ListView attempts = redos.findViewById(R.id.listView);
        // The first attempt row's btnRedo starts the redo screen for a result; that intent is
        // launched here.
        tap(attempts.getChildAt(0).findViewById(R.id.btnRedo));
        RedoActivity redo = launch(RedoActivity.class, shadowOf(redos).getNextStartedActivityForResult().intent);
        await("the first question", () -> shows(redo, "1 ."));

        tap(redo, "B");
        click(redo, R.id.btnNext);
        await("the saved answer", () -> !server().requests("/paper/SaveRedoAnswer").isEmpty());
        ServerRequest saved = server().requests("/paper/SaveRedoAnswer").get(0);
        assertEquals("B", saved.param("Result"));
        // Both SaveRedoAnswer and RedoAnswerFinish carry number 1.
        assertEquals("1", saved.param("number"));
        click(redo, R.id.btnFinish);
        await("the practice handed in", redo::isFinishing);
        assertEquals("1", server().requests("/paper/RedoAnswerFinish").get(0).param("number"));
    }

    @Test
    public void aStudentWithoutSubjectsStillGetsThePaperList() throws Exception {
        // getSubject answers with an empty array; the paper list must still load papers.
        schoolWith(data -> data.getJSONObject("api").getJSONObject("/paper/getSubject").put("data", new JSONArray()));
        click(loginAsStudent(), R.id.rlPaper);
        PaperListActivity list = follow(PaperListActivity.class);
        ListView papers = list.findViewById(R.id.listview);
        await("the papers", () -> papers.getAdapter().getCount() > 0);
    }

    // ---- helpers ----

    /** Logs in, opens the papers from the main screen's tile and picks the maths subject. */
    private PaperListActivity openMathsPapers() {
        MainActivity main = loginAsStudent();
        click(main, R.id.rlPaper);
        PaperListActivity list = follow(PaperListActivity.class);
        // The list first loads the first subject's papers, recognised by one of them. Only then is
        // 数学 tapped and exactly four maths papers awaited; row lookups below rely on that list.
        await("the first subject's papers", () -> shows(list, "文言文阅读练习"));
        tap(list, "数学");
        ListView papers = list.findViewById(R.id.listview);
        await("the maths papers", () -> papers.getAdapter().getCount() == 4);
        return list;
    }

    /**
     * Downloads 集合与逻辑周测 for offline use from its detail screen, the tablet having the given
     * number of free 4 KB blocks; the tablet's offline store outlives a test here, so it starts empty.
     */
    private void downloadTheMarkedPaper(int freeBlocks) {
        OfflineDao.deleteAllOffline();
        // StatFs for the store path reports 262144 blocks in all, with freeBlocks free and
        // available. Robolectric's blocks are 4096 bytes, so 262144 blocks are 1 GB.
        ShadowStatFs.registerStats(CommonUtils.getStorePath(), 262144, freeBlocks, freeBlocks);
        PaperListActivity list = openMathsPapers();
        tap(row(list, "集合与逻辑周测").findViewById(R.id.btnDetail));
        PaperAnswerDetailActivity detail = follow(PaperAnswerDetailActivity.class);
        await("my marked answer", () -> shows(detail, "得分:5.0分 (✔)"));
        click(detail, R.id.btnDownload);
        // Every started service is drained and the last one kept; the one-element array lets the
        // lambda store it.
        Intent[] service = new Intent[1];
        await("the download service", () -> {
            Intent next;
            while ((next = shadowOf(app()).getNextStartedService()) != null) {
                service[0] = next;
            }
            return service[0] != null;
        });
        // Robolectric only records started services, so the service is created and given the
        // intent by hand, with start id 1.
        Robolectric.buildService(DownloadPaperService.class, service[0]).create().startCommand(0, 1);
    }

    /** Opens the answer screen of the paper the way its row's button does. */
    private PaperAnswerActivity answer(PaperListActivity list, String name) {
        // btnDo starts the answer screen for a result. That intent is launched here so the
        // returned screen is live while the list stays underneath.
        tap(row(list, name).findViewById(R.id.btnDo));
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        PaperAnswerActivity paper = launch(PaperAnswerActivity.class, intent);
        await("the first question", () -> shows(paper, "1 ."));
        return paper;
    }

    /** The list row of the paper, scrolled into view. */
    private static View row(PaperListActivity list, String name) {
        ListView papers = list.findViewById(R.id.listview);
        for (int i = 0; i < papers.getAdapter().getCount(); i++) {
            if (name.equals(((Paper) papers.getAdapter().getItem(i)).getPaperName())) {
                // setSelection scrolls the row in, and idle lays it out. The child index is the
                // adapter position minus the first visible position: position 3 with first visible
                // 2 is child 1.
                papers.setSelection(i);
                idle();
                return papers.getChildAt(i - papers.getFirstVisiblePosition());
            }
        }
        throw new AssertionError("no row of " + name);
    }

    /**
     * Only the activity's own decor view is searched; dialogs and popups have windows of their own
     * and need their own lookups.
     */
    private static boolean shows(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text) != null;
    }

    /** The answer files shown on the screen. */
    private static int attached(View view) {
        // A shown AttachFileView counts 1 and is not searched inside. Other groups are walked
        // child by child and their counts summed; a plain view counts 0.
        if (view instanceof AttachFileView) {
            return view.isShown() ? 1 : 0;
        }
        int count = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += attached(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }

    /**
     * Scans the server's papers table for the record whose Id equals id, and returns null when
     * none does.
     */
    private static JSONObject paperOf(long id) {
        for (Object o : (JSONArray) server().table("papers")) {
            if (((JSONObject) o).getLongValue("Id") == id) {
                return (JSONObject) o;
            }
        }
        return null;
    }
}
