/*
 * Runs the English word-book flows on a tablet-sized screen against the englishwordtest data. The
 * tests open a book and star a word, study a course by cards and then a three-question meaning
 * test, and toggle the book list's filters. Screens are located by their visible text through
 * TaskKindsTest helpers. The server's recorded requests are checked for the word ids, statuses and
 * filter values sent. wrongChoice picks a shown test choice that differs from the right meaning.
 */
package com.renletix.aixuebenstu;

import android.view.View;
import android.widget.TextView;

import com.renletix.aixuebenstu.ui.englishword.BookActivity;
import com.renletix.aixuebenstu.ui.englishword.BookListActivity;
import com.renletix.aixuebenstu.ui.englishword.WordActivity;
import com.renletix.aixuebenstu.ui.main.AllActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import schoolserver.ServerRequest;

import static com.renletix.aixuebenstu.TaskKindsTest.openFunction;
import static com.renletix.aixuebenstu.TaskKindsTest.row;
import static com.renletix.aixuebenstu.TaskKindsTest.showsText;
import static org.junit.Assert.assertEquals;

/** English word books, studying a course and starring words. */
@Config(qualifiers = "w1280dp-h800dp")
public class EnglishWordTest extends AppTestCase {

    /**
     * Picks the word book data: one book whose first course holds three words, and whose counts
     * the book screen shows.
     */
    @Override
    protected String school() {
        return "/englishwordtest.json";
    }

    @Test
    public void wordBookOpensWithItsCountsAndAWordIsStarred() {
        MainActivity main = loginAsStudent();
        clickText(main, "更多");
        // Opening function 25 from the full function list must lead to the book list.
        openFunction(follow(AllActivity.class), 25);
        BookListActivity books = follow(BookListActivity.class);
        tap(showsText(books, "高中英语必修一(人教版)"));
        BookActivity book = follow(BookActivity.class);
        // The book's tabs count its words by state: none not started, one mastered, two not
        // mastered, one starred.
        showsText(book, "未开始(0)");
        showsText(book, "已掌握(1)");
        tap(showsText(book, "未掌握(2)"));
        showsText(book, "已标记(1)");

        // Starring a word in the not-mastered tab raises the starred count from 1 to 2 and sends
        // that word's id, 1; the starred tab then lists library.
        tap(row(showsText(book, "school")).findViewById(R.id.imgStar));
        showsText(book, "已标记(2)");
        assertEquals("1", server().requests("/EnglishWord/StarWord").get(0).param("wordId"));
        tap(showsText(book, "已标记(2)"));
        showsText(book, "library");
    }

    @Test
    public void courseIsStudiedByCardsThenTestedAndSaved() {
        loginAsStudent();
        // Launching the list directly skips the home screen, and the show button on the book's row
        // starts its first course.
        BookListActivity books = launch(BookListActivity.class);
        tap(row(showsText(books, "高中英语必修一(人教版)")).findViewById(R.id.tvShow));
        WordActivity study = follow(WordActivity.class);
        showsText(study, "单词卡片 1/3");
        TextView word = study.findViewById(R.id.tvWord);
        assertEquals("school", word.getText().toString());
        // "don't know" shows the meaning before moving on
        click(study, R.id.llUnKnow);
        assertEquals(View.VISIBLE, study.findViewById(R.id.tvWordDesc).getVisibility());
        // Next moves to the second card. Once that card is marked known and easy, the screen is on
        // the test.
        click(study, R.id.llNext);
        assertEquals("teacher", word.getText().toString());
        click(study, R.id.llKnow);
        click(study, R.id.llEasy);

        // the test: right, wrong, right
        showsText(study, "单词测练 1/3");
        tap(showsText(study, "n. 学校"));
        click(study, R.id.llNextQuestion);
        showsText(study, "单词测练 2/3");
        // The second question is answered with any choice that is not the right meaning, found
        // through wrongChoice.
        tap(wrongChoice(study, "n. 老师"));
        click(study, R.id.llNextQuestion);
        tap(showsText(study, "n. 图书馆"));
        showsText(study, "课程共3个单词，已掌握：2个，未掌握：1个");

        // One save carries each word as indexed WordId and Status pairs: statuses 1, 0, 1 match
        // the right, wrong, right answers, with word ids 1 and 2 first.
        ServerRequest saved = server().requests("/EnglishWord/SaveStudyInfo").get(0);
        assertEquals("1", saved.param("courseId"));
        assertEquals("1", saved.param("WordId[0]"));
        assertEquals("1", saved.param("Status[0]"));
        assertEquals("2", saved.param("WordId[1]"));
        assertEquals("0", saved.param("Status[1]"));
        assertEquals("1", saved.param("Status[2]"));
        // the book list shows the new progress; the school keeps each word's state and works the rate out from them
        showsText(books, "100.0%");
        BookListActivity again = launch(BookListActivity.class);
        // Reloaded, the list shows 66%: two of three words mastered, 66.7, cut to a whole number.
        showsText(again, "66%");
        tap(showsText(again, "高中英语必修一(人教版)"));
        BookActivity book = follow(BookActivity.class);
        showsText(book, "已掌握(2)");
        showsText(book, "未掌握(1)");
    }

    @Test
    public void aTwoWordCourseTakesItsOnlyChoiceAsRight() throws Exception {
        // Removing the third word from the first course's word list leaves a two-word course, so
        // the cards and the test count to 2.
        schoolWith(data -> data.getJSONObject("api").getJSONObject("/EnglishWord/GetWordBookDetail").getJSONObject("fields")
                .getJSONObject("WordBookCourseList").getJSONArray("data").getJSONObject(0).getJSONArray("WordList").remove(2));
        loginAsStudent();
        BookListActivity books = launch(BookListActivity.class);
        tap(row(showsText(books, "高中英语必修一(人教版)")).findViewById(R.id.tvShow));
        WordActivity study = follow(WordActivity.class);
        showsText(study, "单词卡片 1/2");
        click(study, R.id.llKnow);
        click(study, R.id.llEasy);
        showsText(study, "单词测练 1/2");
        tap(showsText(study, "n. 学校"));
        click(study, R.id.llNextQuestion);
        tap(showsText(study, "n. 老师"));
        // Both meanings tapped are right, so the summary reports two mastered and none missed.
        showsText(study, "课程共2个单词，已掌握：2个，未掌握：0个");
    }

    @Test
    public void levelAndStatusFiltersToggle() {
        loginAsStudent();
        BookListActivity books = launch(BookListActivity.class);
        showsText(books, "高中英语必修一(人教版)");
        // The request count is taken before each click, so the wait sees that click's own reload
        // and not an earlier one.
        for (int tap : new int[]{R.id.tvMiddle, R.id.tvFinish, R.id.tvMiddle}) {
            int asked = server().requests("/EnglishWord/GetWordBookList").size();
            click(books, tap);
            await("the reload", () -> server().requests("/EnglishWord/GetWordBookList").size() > asked);
        }
        List<ServerRequest> asked = server().requests("/EnglishWord/GetWordBookList");
        // Request 0 is the first load. Request 1 carries level SB, request 2 carries finished
        // Status 2, and the second level tap clears StudyType to empty while Status stays 2.
        assertEquals("SB", asked.get(1).param("StudyType"));
        assertEquals("2", asked.get(2).param("Status"));
        assertEquals("", asked.get(3).param("StudyType"));
        assertEquals("2", asked.get(3).param("Status"));
    }

    /** The shown choice of the test that is not the right meaning. */
    private static View wrongChoice(WordActivity study, String right) {
        // Waits until the right meaning is on screen, so the choice rows exist before they are
        // scanned.
        showsText(study, right);
        android.widget.ListView choices = study.findViewById(R.id.lvQuestion);
        // Only laid-out children are scanned, and the first choice whose text differs from the
        // right meaning is returned.
        for (int i = 0; i < choices.getChildCount(); i++) {
            TextView text = choices.getChildAt(i).findViewById(R.id.tvQuestion);
            if (!right.contentEquals(text.getText())) {
                return text;
            }
        }
        // Reached only when every shown choice equals the right meaning.
        throw new AssertionError("no wrong choice");
    }
}
