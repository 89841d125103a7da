/*
 * Tests the student's error book and the grade's school-wide error questions on a tablet-sized
 * screen with the errorquestion data. Error book tests open it from the home screen and wait for
 * the first subject's empty list. They then reach the answer screen through answerFirstQuestion,
 * which switches to the by-question view and picks 数学. School tests open the functions through
 * openSchoolErrorQuestions. Helpers read a subject's badge by climbing from its text to the bar
 * item, and find a function by code across the groups. They also look for text in popup windows by
 * reading the window manager's root views through reflection.
 */
package com.renletix.aixuebenstu;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renletix.aixuebenstu.model.FuncGroup;
import com.renletix.aixuebenstu.model.FuncItem;
import com.renletix.aixuebenstu.ui.main.AllActivity;
import com.renletix.aixuebenstu.ui.paper.error.PaperErrorListActivity;
import com.renletix.aixuebenstu.ui.paper.error.PaperErrorQuestionAnswerActivity;
import com.renletix.aixuebenstu.ui.paper.error.PaperErrorQuestionListActivity;
import com.renletix.aixuebenstu.ui.paper.schoolquestionerror.SchoolErrorQuestionDetailActivity;
import com.renletix.aixuebenstu.ui.paper.schoolquestionerror.SchoolErrorQuestionListActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;


import static com.renletix.aixuebenstu.TaskTest.frames;
import static com.renletix.aixuebenstu.TaskTest.awaitText;
import static com.renletix.aixuebenstu.TaskTest.tap;
import static com.renletix.aixuebenstu.TaskTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** My error book (by paper, by question, answering again) and the school's error questions. */
// the students' tablet screen
@Config(qualifiers = "w1280dp-h800dp")
public class ErrorQuestionTest extends AppTestCase {

    /**
     * Picks the error-question data: error questions for 数学 and 英语, none for 语文.
     */
    @Override
    protected String school() {
        return "/errorquestion.json";
    }

    @Test
    public void errorBookListsTheErrorPapersAndQuestionsOfASubject() {
        MainActivity main = loginAsStudent();
        // Pending main-thread work on the home screen is run before its error-book entry is
        // clicked.
        idle();
        click(main, R.id.llErrorQuestion);
        PaperErrorListActivity papers = follow(PaperErrorListActivity.class);
        // The screen opens on 语文, which has no error questions, so its empty list shows the
        // subject bar has loaded.
        awaitEmpty(papers);
        // each subject shows how many of my questions went wrong
        assertEquals("2", badge(papers, "数学"));
        assertEquals("1", badge(papers, "英语"));
        tap(papers, "数学");
        awaitText(papers, "集合与逻辑周测");
        // Selecting 数学 reloads the papers with its subject code SUB002.
        assertEquals("SUB002", last("/paper/GetErrorPaperList").param("subjectCode"));

        PaperErrorQuestionAnswerActivity answer = answerFirstQuestion(papers);
        assertEquals("集合与逻辑周测", text(answer.getWindow().getDecorView(), R.id.titlebar_title));
        // Opening the first question asks for its error count with question id 4023, and the title
        // names its paper.
        assertEquals("4023", last("/paper/GetStudentErrorQuestionCount").param("questionId"));
    }

    @Test
    public void answeringAgainNeedsAnAnswerShowsTheRightOneAndKeepsItAcrossQuestions() {
        MainActivity main = loginAsStudent();
        idle();
        click(main, R.id.llErrorQuestion);
        PaperErrorListActivity papers = follow(PaperErrorListActivity.class);
        awaitEmpty(papers);
        PaperErrorQuestionAnswerActivity answer = answerFirstQuestion(papers);

        // Saving with no answer chosen is refused. After the tick is chosen, saving shows the
        // right answer in a popup window, which is not under the activity's decor view, hence
        // popupText.
        click(answer, R.id.btnSave);
        awaitToast("请设置答案!");
        tap(answer, "✔");
        click(answer, R.id.btnSave);
        assertNotNull("the right answer shows", popupText("✔"));

        click(answer, R.id.btnNext);
        await("the next question", () -> "2/2".equals(text(answer.getWindow().getDecorView(), R.id.tvCurrent)));
        // Moving forward asks with showNext true. Back on the first question, option A still
        // carries tag 1 from the answer given before.
        assertEquals("true", last("/paper/GetNextStudentErrorQuestionList").param("showNext"));
        click(answer, R.id.btnPre);
        await("the first question again", () -> "1/2".equals(text(answer.getWindow().getDecorView(), R.id.tvCurrent)));
        assertEquals("1", answer.findViewById(R.id.tvA).getTag());
    }

    @Test
    public void schoolErrorQuestionsFollowSubjectAndKnowledgeAndShowTheirAnswers() {
        SchoolErrorQuestionListActivity list = openSchoolErrorQuestions();
        // The subjects are asked for grade G10, each with the count of the grade's error
        // questions.
        assertEquals("G10", last("/paper/GetSchoolErrorSubject").param("gradeCode"));
        // the grade's error questions of each subject
        assertEquals("2", badge(list, "数学"));
        assertEquals("1", badge(list, "英语"));

        tap(list, "数学");
        // 数学 first lists a question missed 12 times. Choosing the knowledge node 函数 reloads with
        // nodeId K2, and the wait runs frames until the old 12 row is gone, so the new list is not
        // mistaken for the old one.
        awaitText(list, "(12次)");
        tap(list, "函数");
        await("the questions of 函数", () -> {
            frames();
            return findText(list.getWindow().getDecorView(), "(12次)") == null;
        });
        assertEquals("K2", last("/paper/GetSchoolErrorQuestion").param("nodeId"));
        awaitText(list, "(8次)");

        tap(list, "(8次)");
        SchoolErrorQuestionDetailActivity detail = follow(SchoolErrorQuestionDetailActivity.class);
        ListView answers = detail.findViewById(R.id.listView);
        // The detail lists the students' answers for test question 2. Frames are run so the row is
        // drawn before the answer C is searched.
        await("the students' answers", () -> answers.getAdapter().getCount() == 1);
        assertEquals("2", last("/paper/GetErrorAnswerDetail").param("testQuestionId"));
        frames();
        assertNotNull(findText(answers, "C"));
    }

    @Test
    public void anotherSubjectIsNotFilteredByTheLastSubjectsKnowledge() {
        SchoolErrorQuestionListActivity list = openSchoolErrorQuestions();
        tap(list, "数学");
        awaitText(list, "(12次)");
        tap(list, "函数");
        // The subject is switched only after the 函数 request has been sent and requests are
        // settled. A later request without nodeId then proves the filter was dropped.
        await("the questions of 函数", () -> "K2".equals(last("/paper/GetSchoolErrorQuestion").param("nodeId")));
        settleRequests();

        tap(list, "英语");
        awaitText(list, "(5次)");
        assertFalse(last("/paper/GetSchoolErrorQuestion").has("nodeId"));
    }

    /** The grade's error questions, opened from the function list, once their subjects show. */
    private SchoolErrorQuestionListActivity openSchoolErrorQuestions() {
        loginAsStudent();
        AllActivity all = launch(AllActivity.class);
        // The function groups are searched only after their request arrives and pending requests
        // settle.
        await("the functions", () -> !server().requests("/User/GetFunc").isEmpty());
        settleRequests();
        // The item click is invoked on the activity with function 8 instead of tapping a cell in
        // the grid.
        all.onItemClick(function(all, 8));
        SchoolErrorQuestionListActivity list = follow(SchoolErrorQuestionListActivity.class);
        await("the subjects of the grade", () -> findText(list.getWindow().getDecorView(), "数学") != null);
        return list;
    }

    /** From the error papers to the questions of 数学, then the first one answered again. */
    private PaperErrorQuestionAnswerActivity answerFirstQuestion(PaperErrorListActivity papers) {
        tap(papers, "按错题查看");
        PaperErrorQuestionListActivity questions = follow(PaperErrorQuestionListActivity.class);
        // Switching to the by-question view finishes the paper list.
        assertTrue(papers.isFinishing());
        awaitEmpty(questions);
        tap(questions, "数学");
        ListView list = ((PullToRefreshListView) questions.findViewById(R.id.listView)).getRefreshableView();
        // Header and footer rows are left out of the count, and two 数学 questions are expected.
        await("the questions of 数学", () -> list.getAdapter().getCount() - list.getHeaderViewsCount()
                - list.getFooterViewsCount() == 2);
        frames();
        // The first question sits right after the headers. Subtracting the first visible position
        // turns that adapter position into a child index: one header with position 0 first visible
        // gives child 1.
        View first = list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
        assertNotNull("the first question's row", first);
        assertEquals("集合与逻辑周测", text(first, R.id.tvPaperName));
        tap(first.findViewById(R.id.tvDo));
        PaperErrorQuestionAnswerActivity answer = follow(PaperErrorQuestionAnswerActivity.class);
        // The answer screen loads its place asynchronously, and 1/2 marks the first of the
        // subject's two questions.
        await("the question's place", () -> "1/2".equals(text(answer.getWindow().getDecorView(), R.id.tvCurrent)));
        return answer;
    }

    /** The count the subject bar shows beside the subject ("" when none). */
    private static String badge(android.app.Activity activity, String subject) {
        // Climbs parents from the subject's text up to its llSubject item, so the count is read
        // from that subject's own item and not from a neighbour's.
        View view = findText(activity.getWindow().getDecorView(), subject);
        while (view.getId() != R.id.llSubject) {
            view = (View) view.getParent();
        }
        View count = view.findViewById(R.id.tvCount);
        // A hidden count reads as "", so a subject without errors gives an empty string instead of
        // a leftover number.
        return count.isShown() ? ((android.widget.TextView) count).getText().toString() : "";
    }

    /** Waits for the first subject's empty list (语文 has no error questions). */
    private static void awaitEmpty(android.app.Activity activity) {
        View list = activity.findViewById(R.id.listView);
        // The wait treats the list going GONE as the empty first subject having loaded.
        await("the empty list of 语文", () -> list.getVisibility() == View.GONE);
    }

    private static FuncItem function(AllActivity all, int code) {
        ListView groups = all.findViewById(R.id.listView);
        // Searches every group's items for the code and fails the test when no item matches.
        for (int g = 0; g < groups.getAdapter().getCount(); g++) {
            for (FuncItem item : ((FuncGroup) groups.getAdapter().getItem(g)).getFuncItemList()) {
                if (item.getCode() == code) {
                    return item;
                }
            }
        }
        throw new AssertionError("no function " + code);
    }

    /** A view showing the text in a popup window. */
    @SuppressWarnings("unchecked")
    private static View popupText(String text) {
        try {
            // Popup windows are roots of their own, so the root list is read from the internal
            // WindowManagerGlobal instance's mViews field by reflection.
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            for (View root : (List<View>) views.get(global)) {
                // Only roots whose class is named PopupDecorView are searched. The first match is
                // returned, and null when no popup shows the text.
                if (root.getClass().getSimpleName().equals("PopupDecorView")) {
                    View found = findText(root, text);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            // Reflection failures fail the test instead of passing as a missing popup.
            throw new AssertionError(e);
        }
    }

}
