/*
 * Covers the library screens for a student account on a wide screen, all against the seeded data
 * in booktest.json: applying for a book, filtering the list by type, cancelling a pending
 * application and reviewing applications as a manager. Screens are reached by taps where a test is
 * about navigation, and launched directly otherwise. Assertions check what is shown and also the
 * parameters, order and count of the requests the fake server received, so each test depends on
 * the calls being made in the order traced below.
 */
package com.renletix.aixuebenstu;

import android.view.View;

import com.renletix.aixuebenstu.ui.book.ApplyActivity;
import com.renletix.aixuebenstu.ui.book.ApplyListActivity;
import com.renletix.aixuebenstu.ui.book.CheckListActivity;
import com.renletix.aixuebenstu.ui.book.SchoolBookActivity;
import com.renletix.aixuebenstu.ui.main.AllActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import schoolserver.ServerRequest;

import static com.renletix.aixuebenstu.TaskKindsTest.clickInDialog;
import static com.renletix.aixuebenstu.TaskKindsTest.openFunction;
import static com.renletix.aixuebenstu.TaskKindsTest.row;
import static com.renletix.aixuebenstu.TaskKindsTest.shows;
import static com.renletix.aixuebenstu.TaskKindsTest.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The school library's books, borrowing applications and their review. */
@Config(qualifiers = "w1280dp-h800dp")
public class BookTest extends AppTestCase {

    @Override
    protected String school() {
        return "/booktest.json";
    }

    @Test
    public void bookIsAppliedForFromTheLibrary() {
        MainActivity main = loginAsStudent();
        clickText(main, "更多");
        openFunction(follow(AllActivity.class), 30);
        SchoolBookActivity library = follow(SchoolBookActivity.class);
        showsText(library, "时间简史");
        tap(showsText(library, "三体"));
        ApplyActivity apply = follow(ApplyActivity.class);
        showsText(apply, "可以借阅");
        click(apply, R.id.btnExchange);
        awaitToast("申请成功，可在借阅记录中查看状态");
        // Reading the server's table, and not only the toast, shows that the application was
        // stored.
        assertEquals("3", server().requests("/book/apply").get(0).param("bookid"));
        assertEquals(4, ((List<?>) server().table("bookApplies")).size());
    }

    @Test
    public void typeTabFiltersAndTappedAgainShowsAll() {
        loginAsStudent();
        SchoolBookActivity library = launch(SchoolBookActivity.class);
        showsText(library, "红楼梦");
        View tabs = library.findViewById(R.id.llTab);
        tap(shows(tabs, "科普"));
        // The filter has applied once a book outside that type has gone from the screen; checking
        // for a science book alone would pass before the reload.
        await("the science books", () -> findText(library.getWindow().getDecorView(), "红楼梦") == null);
        showsText(library, "时间简史");
        tap(shows(tabs, "科普"));
        showsText(library, "红楼梦");
        // Request 0 is the first load and 1 the filtered one with typeId 2. Request 2 comes from
        // tapping the same tab again, which sends no typeId and so lists every type.
        List<ServerRequest> asked = server().requests("/book/GetBookList");
        assertEquals("2", asked.get(1).param("typeId"));
        assertFalse(asked.get(2).has("typeId"));
    }

    @Test
    public void borrowingRecordsShowStatesAndAPendingOneIsWithdrawn() {
        loginAsStudent();
        SchoolBookActivity library = launch(SchoolBookActivity.class);
        showsText(library, "红楼梦");
        tap(showsText(library, "借阅记录"));
        ApplyListActivity records = follow(ApplyListActivity.class);
        showsText(records, "红楼梦 -- B0001");
        showsText(records, "借阅中");
        View pending = row(showsText(records, "待审核"));
        View lent = row(showsText(records, "借阅中"));
        // A lent record has no cancel icon, while the pending one is cancelled below after a yes
        // in the confirm dialog.
        assertEquals(View.GONE, lent.findViewById(R.id.ivCancel).getVisibility());
        tap(pending.findViewById(R.id.ivCancel));
        clickInDialog(app().getString(R.string.yes));
        showsText(records, "已取消");
        assertEquals("2", server().requests("/book/CancelApply").get(0).param("Id"));
    }

    @Test
    public void managerReviewsApplications() {
        loginAsStudent();
        SchoolBookActivity library = launch(SchoolBookActivity.class);
        showsText(library, "红楼梦");
        // The button is shown later than the list, so it is awaited rather than checked at once.
        await("the manager's button", () -> library.findViewById(R.id.btnCheck).getVisibility() == View.VISIBLE);
        click(library, R.id.btnCheck);
        CheckListActivity check = follow(CheckListActivity.class);
        View wang = row(showsText(check, "申请人：王芳  申请时间：2025-03-19"));
        tap(wang.findViewById(R.id.tvAgree));
        await("the agreed state", () -> "已同意".contentEquals(
                ((android.widget.TextView) wang.findViewById(R.id.tvState)).getText()));
        settleRequests(); // the library behind reloads on the change
        ServerRequest agreed = server().requests("/book/CheckApply").get(0);
        assertEquals("3", agreed.param("Id"));
        // Agreeing sends state 1 without a confirmation, while refusing below asks first and sends
        // state 2.
        assertEquals("1", agreed.param("state"));

        View li = row(showsText(check, "申请人：李明  申请时间：2025-03-18"));
        tap(li.findViewById(R.id.tvRefuse));
        clickInDialog(app().getString(R.string.yes));
        await("the refused state", () -> "已拒绝".contentEquals(
                ((android.widget.TextView) li.findViewById(R.id.tvState)).getText()));
        assertEquals("2", server().requests("/book/CheckApply").get(1).param("state"));
        // the borrower's records show the review
        tap(showsText(library, "借阅记录"));
        showsText(follow(ApplyListActivity.class), "已拒绝");
    }
}
