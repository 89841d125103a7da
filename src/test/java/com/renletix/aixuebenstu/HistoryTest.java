/*
 * Drives the student's study-history screen and the favourite-question screens under Robolectric,
 * and checks both what the rows show and the parameters the school server recorded. Each test
 * begins through openHistory, openFavorites or favouriteQuestion. The first two log in, reach the
 * screen from a home tile or the all-functions screen, and wait until the list has rows, so no
 * assertion races the first load. favouriteQuestion stops at the intent the favourite row starts.
 * Each question test then creates that screen itself under its own conditions: a server that never
 * answers, or a controller it can destroy.
 */
package com.renletix.aixuebenstu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renletix.aixuebenstu.model.FuncItem;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.ui.main.AllActivity;
import com.renletix.aixuebenstu.ui.main.HomeFragment;
import com.renletix.aixuebenstu.ui.paper.FavoriteActivity;
import com.renletix.aixuebenstu.ui.paper.FavoriteQuestionActivity;
import com.renletix.aixuebenstu.ui.paper.PaperAnswerActivity;
import com.renletix.aixuebenstu.ui.paper.PaperListActivity;
import com.renletix.aixuebenstu.ui.paper.PaperMarkActivity;
import com.renletix.aixuebenstu.ui.studyinfo.StudyHistoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;

import schoolserver.SchoolServer;
import schoolserver.ServerRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The study history of every kind and the favourite questions. */
public class HistoryTest extends AppTestCase {

    /**
     * The study-history rows, favourites and ids asserted below (paper 402, item 4023, favourite
     * id 1) are expected to come from the school data named here.
     */
    @Override
    protected String school() {
        return "/historytest.json";
    }

    /**
     * Logs in, taps the study-history tile on the home fragment and returns the screen only once
     * its adapter holds at least one row.
     */
    private StudyHistoryActivity openHistory() {
        MainActivity main = loginAsStudent();
        tap(fragment(main, HomeFragment.class).getView().findViewById(R.id.llStudyHistory));
        StudyHistoryActivity history = follow(StudyHistoryActivity.class);
        ListView rows = history.findViewById(R.id.listview);
        await("my study history", () -> rows.getAdapter().getCount() > 0);
        return history;
    }

    @Test
    public void theTileListsWhatIStudiedOfEveryKind() {
        StudyHistoryActivity history = openHistory();
        ListView rows = history.findViewById(R.id.listview);
        ListAdapter adapter = rows.getAdapter();
        // Four rows of two layouts. The paper row keeps its title in tvPapername and the other
        // three in lessonName. Row 0 has to stay the paper, because the marking and CanDo tests
        // below work on row 0.
        assertEquals(4, adapter.getCount());
        assertEquals("集合与逻辑周测", text(adapter.getView(0, null, rows), R.id.tvPapername));
        assertEquals("Unit 1 单词听写", text(adapter.getView(1, null, rows), R.id.lessonName));
        assertEquals("英语作文：My School", text(adapter.getView(2, null, rows), R.id.lessonName));
        assertEquals("函数的概念", text(adapter.getView(3, null, rows), R.id.lessonName));
        // the task and the homework without micro-courses show no bare label for them
        assertNull(findText(shownRow(rows, 1), "微课："));
        assertNull(findText(shownRow(rows, 2), "微课："));
        // The first recorded list request is the initial load: page 1, page size 6, and no type
        // parameter while no status box is ticked. Parameter names are matched exactly, including
        // the different casing of pageIndex and PageSize.
        ServerRequest load = server().requests("/user/GetStudyHistoryListWithLesson").get(0);
        assertEquals("1", load.param("pageIndex"));
        assertEquals("6", load.param("PageSize"));
        assertTrue(!load.has("type"));
    }

    @Test
    public void theFiltersAreSentWithTheSearch() {
        StudyHistoryActivity history = openHistory();
        ListView rows = history.findViewById(R.id.listview);
        ((TextView) history.findViewById(R.id.etKey)).setText("集合");
        ((CheckBox) history.findViewById(R.id.cbStatus1)).setChecked(true);
        ((CheckBox) history.findViewById(R.id.cbStatus3)).setChecked(true);
        // onDateSet is called directly instead of driving a picker. The icon clicked just before
        // decides which field the date fills. The month argument is zero-based, so (2025, 2, 5) is
        // shown and sent as 2025-3-5.
        click(history, R.id.imgStartDate);
        history.onDateSet(null, 2025, 2, 5);
        click(history, R.id.imgEndDate);
        history.onDateSet(null, 2025, 2, 20);
        assertEquals("2025-3-5", text(history.getWindow().getDecorView(), R.id.etStartDate));
        click(history, R.id.search);
        // The list endpoint must have been called twice, the initial load and then the search, and
        // the list must be down to one row, so the last request checked next is the search.
        await("the search", () -> server().requests("/user/GetStudyHistoryListWithLesson").size() == 2
                && rows.getAdapter().getCount() == 1);
        ServerRequest search = last("/user/GetStudyHistoryListWithLesson");
        assertEquals("集合", search.param("name"));
        // Ticking cbStatus1 and cbStatus3 sends type "1,2": the checkbox ids are not the type
        // codes they send. Date and key names are sent as StartDate, endDate and name, with that
        // casing.
        assertEquals("1,2", search.param("type"));
        assertEquals("2025-3-5", search.param("StartDate"));
        assertEquals("2025-3-20", search.param("endDate"));

        ((TextView) history.findViewById(R.id.etKey)).setText("物理");
        // A key that matches nothing brings the no-data toast and shows the llEmpty panel instead
        // of rows.
        click(history, R.id.search);
        awaitToast("暂无数据");
        assertEquals(View.VISIBLE, history.findViewById(R.id.llEmpty).getVisibility());
    }

    @Test
    public void aPaperMarkedByMyselfShowsAsMarked() {
        StudyHistoryActivity history = openHistory();
        ListView rows = history.findViewById(R.id.listview);
        View paper = CourseTest.row(rows, 0);
        // Before self-marking, the paper row offers btnSelfMark and hides btnScoreDetail; after
        // the result comes back, the two swap.
        assertEquals(View.VISIBLE, paper.findViewById(R.id.btnSelfMark).getVisibility());
        assertEquals(View.GONE, paper.findViewById(R.id.btnScoreDetail).getVisibility());
        tap(paper.findViewById(R.id.btnSelfMark));
        // The tap starts PaperMarkActivity for a result without running it. The row's position 0
        // travels as MARK_POSITION so the answer can name the row to redraw.
        ShadowActivity.IntentForResult mark = shadowOf(history).getNextStartedActivityForResult();
        assertEquals(PaperMarkActivity.class.getName(), mark.intent.getComponent().getClassName());
        assertEquals(0, mark.intent.getIntExtra(PaperListActivity.MARK_POSITION, -1));

        // The marking screen's answer is delivered directly: RESULT_OK with MARK_POSITION 0 is
        // what makes the history screen update row 0.
        shadowOf(history).receiveResult(mark.intent, Activity.RESULT_OK,
                new Intent().putExtra(PaperListActivity.MARK_POSITION, 0));
        View marked = CourseTest.row(rows, 0);
        assertEquals(View.GONE, marked.findViewById(R.id.btnSelfMark).getVisibility());
        assertEquals(View.VISIBLE, marked.findViewById(R.id.btnScoreDetail).getVisibility());
    }

    @Test
    public void aPaperThatCanBeDoneStartsFromItsRow() throws Exception {
        // Before login, the first study-history record's Paper is given CanDo true. Its btnDo then
        // starts the answer screen carrying that paper, id 402, as the serializable "bundle"
        // extra.
        schoolWith(data -> data.getJSONObject("tables").getJSONArray("studyHistories").getJSONObject(0)
                .getJSONObject("Paper").put("CanDo", true));
        StudyHistoryActivity history = openHistory();
        tap(CourseTest.row(history.findViewById(R.id.listview), 0).findViewById(R.id.btnDo));
        Intent answer = awaitStarted(PaperAnswerActivity.class);
        assertEquals(402, ((Paper) answer.getSerializableExtra("bundle")).getPaperId());
    }

    // ---- favourites ----

    private FavoriteActivity openFavorites() {
        // Favourites are opened by calling the all-functions screen's onItemClick with a FuncItem
        // of kind FAVORITE_TITLE, titled from the app's favorite_title string, rather than by
        // tapping a cell.
        loginAsStudent();
        AllActivity all = launch(AllActivity.class);
        all.onItemClick(new FuncItem(app().getString(R.string.favorite_title), 0, 0, FuncItem.FAVORITE_TITLE));
        FavoriteActivity favorites = follow(FavoriteActivity.class);
        await("my favourites", () -> CourseTest.rows(favoriteList(favorites)).getCount() > 0);
        return favorites;
    }

    /**
     * The pull-to-refresh widget wraps the real ListView; rows and the adapter have to be read
     * from getRefreshableView.
     */
    private static ListView favoriteList(FavoriteActivity favorites) {
        return ((PullToRefreshListView) favorites.findViewById(R.id.listView)).getRefreshableView();
    }

    @Test
    public void aFavouriteOpensItsQuestion() {
        FavoriteActivity favorites = openFavorites();
        ListView list = favoriteList(favorites);
        // Two favourites: a paper-level row first, then a question row showing question number 3
        // and its subject.
        assertEquals(2, CourseTest.rows(list).getCount());
        View first = CourseTest.row(list, 0);
        assertEquals("现代文阅读小测", text(first, R.id.tvPapername));
        View second = CourseTest.row(list, 1);
        assertEquals("题号：3", text(second, R.id.tvNumber));
        assertEquals("数", text(second, R.id.tvSubject));

        // Tapping the question number opens the question screen. The detail request asks by item
        // id 4023, not by the shown number 3.
        tap(second.findViewById(R.id.tvNumber));
        FavoriteQuestionActivity question = follow(FavoriteQuestionActivity.class);
        await("the question", () -> "第 3 题".equals(text(question.getWindow().getDecorView(), R.id.itemInfo)));
        assertEquals("4023", server().requests("/paper/GetFavoriteQuestionDetail").get(0).param("itemId"));
        assertEquals("得分：0/5", text(question.getWindow().getDecorView(), R.id.tvScore));
    }

    /** The start of the favourite question 3 of 集合与逻辑周测, as its row asks for it. */
    private Intent favouriteQuestion() {
        // awaitStarted hands back the started intent; each caller launches the question screen
        // from it.
        FavoriteActivity favorites = openFavorites();
        tap(CourseTest.row(favoriteList(favorites), 1).findViewById(R.id.tvNumber));
        return awaitStarted(FavoriteQuestionActivity.class);
    }

    /**
     * Matches the label exactly, with one space on each side of the number; any other spacing
     * never matches.
     */
    private static void awaitQuestion(FavoriteQuestionActivity question, String number) {
        await("question " + number, () -> ("第 " + number + " 题").equals(text(question, R.id.itemInfo)));
    }

    @Test
    public void nextAndPreviousWaitForTheQuestion() throws Exception {
        Intent open = favouriteQuestion();
        // a school slow to answer: the question is still on its way when the student taps
        stopSchool();
        // With the school server stopped, a bare ServerSocket takes its host and port. Connections
        // sit in its backlog of 50 and are never read or answered, so the question request hangs.
        // Next and previous tapped meanwhile must leave itemInfo empty. The socket closes when the
        // try block ends.
        try (ServerSocket slow = new ServerSocket(SchoolServer.PORT, 50, InetAddress.getByName(SchoolServer.HOST))) {
            FavoriteQuestionActivity question = launch(FavoriteQuestionActivity.class, open);
            click(question, R.id.btnN);
            click(question, R.id.btnP);
            assertEquals("", text(question, R.id.itemInfo));
        }
    }

    @Test
    public void theNextQuestionShowsNoAnswerOfThePrevious() {
        FavoriteQuestionActivity question = launch(FavoriteQuestionActivity.class, favouriteQuestion());
        awaitQuestion(question, "3");
        View screen = question.getWindow().getDecorView();
        // Question 3 shows its saved answer B. Question 4 has none, so no view may still show B
        // after moving on; a reused view keeping B fails the test.
        assertNotNull(findText(screen, "B"));
        click(question, R.id.btnN);
        awaitQuestion(question, "4");
        assertNull("question 4 is unanswered", findText(screen, "B"));
    }

    @Test
    public void theNextQuestionShowsNoAnswerFileOfThePrevious() {
        FavoriteQuestionActivity question = launch(FavoriteQuestionActivity.class, favouriteQuestion());
        awaitQuestion(question, "3");
        // isShown is used instead of getVisibility because it also counts the label as hidden when
        // any parent is hidden.
        assertTrue(question.findViewById(R.id.tvRightFile).isShown());
        click(question, R.id.btnN);
        awaitQuestion(question, "4");
        assertFalse("question 4 has no answer file", question.findViewById(R.id.tvRightFile).isShown());
    }

    @Test
    public void aClosedQuestionListensNoMore() {
        // Built through an ActivityController so the screen can be paused, stopped and destroyed.
        // Afterwards, no registered receiver may be an inner or anonymous class of
        // FavoriteQuestionActivity; getEnclosingClass is how one left registered would show.
        ActivityController<FavoriteQuestionActivity> controller =
                Robolectric.buildActivity(FavoriteQuestionActivity.class, favouriteQuestion()).setup();
        awaitQuestion(controller.get(), "3");
        controller.pause().stop().destroy();
        for (ShadowApplication.Wrapper receiver : shadowOf(app()).getRegisteredReceivers()) {
            assertNotEquals(FavoriteQuestionActivity.class, receiver.broadcastReceiver.getClass().getEnclosingClass());
        }
    }

    @Test
    public void favouritesAreSearchedAndRemoved() {
        FavoriteActivity favorites = openFavorites();
        ListView list = favoriteList(favorites);
        ((TextView) favorites.findViewById(R.id.etKey)).setText("集合");
        click(favorites, R.id.search);
        // The search counts as done when the last GetQuestionFavorite request carries paperName 集合
        // and the list is down to one row.
        await("the search", () -> "集合".equals(last("/paper/GetQuestionFavorite").param("paperName"))
                && CourseTest.rows(list).getCount() == 1);

        // Removing that row sends DeleteQuestionFavorite with id 1, shows the success toast and
        // leaves one entry in the server's favorites table.
        tap(CourseTest.row(list, 0).findViewById(R.id.llCancel));
        await("the removal", () -> ShadowToast.showedToast("删除成功"));
        assertEquals("1", server().requests("/paper/DeleteQuestionFavorite").get(0).param("id"));
        assertEquals(1, ((JSONArray) server().table("favorites")).size());
        // the last one gone, the list is asked for again and found empty
        await("the reload", () -> View.VISIBLE == favorites.findViewById(R.id.llEmpty).getVisibility());
        assertNotNull(last("/paper/GetQuestionFavorite"));
    }
}
