/*
 * Checks the school's web pages, the common resource browser, and the run clock with its sport
 * check-in against the mock school server. Tests open a function from the student's function list
 * or from home. They then assert on what the WebView was given, the session cookie, the server's
 * recorded requests and the rows the lists show. Fixture flags and dates are edited with
 * schoolWith before login. The run clock test is one long sequence: its later steps rely on the
 * month shown and the records left by earlier steps.
 */
package com.renletix.aixuebenstu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebenstu.ui.WebViewActivity;
import com.renletix.aixuebenstu.ui.chatgpt.ChatGPTActivity;
import com.renletix.aixuebenstu.ui.course.BrowsePdfActivity;
import com.renletix.aixuebenstu.ui.course.CommonResourceActivity;
import com.renletix.aixuebenstu.ui.user.RunClockActivity;
import com.renletix.aixuebenstu.ui.user.SportClockActivity;
import com.renletix.aixuebenstu.ui.widget.SignDate;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Collections;

import schoolserver.ServerRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web pages (question answering, answer battle), common resources and the run clock with its sport check-in. */
public class WebFunctionTest extends CampusTestCase {

    private static String loadedUrl(Activity activity) {
        // Reads the URL last handed to the activity's WebView through its Robolectric shadow.
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void questionAnsweringPageIsTheSchoolsWithTheSession() throws Exception {
        ChatGPTActivity page = openFunction("智能问答", ChatGPTActivity.class);
        // The expected URL keeps a double slash between root and path, so it must match exactly as
        // the app builds it.
        assertEquals("http://school.example:8008//chatgpt", loadedUrl(page));
        assertEquals("智能问答", text(page, R.id.titlebar_title));
        // The session cookie must be set for the school root so that the page is served as the
        // logged-in student.
        String cookie = CookieManager.getInstance().getCookie("http://school.example:8008/");
        assertNotNull(cookie);
        assertTrue(cookie, cookie.contains("SessionId="));
        String served = servedPage(page.findViewById(R.id.webView));
        // The served page must call the app's chooseImgFile bridge and define setFile; these are
        // the page's and the app's halves of the image upload.
        assertTrue(served, served.contains("window.android.chooseImgFile()") && served.contains("setFile: function"));
    }

    @Test
    public void answerBattlePageIsTheSchoolsWithTheSession() throws Exception {
        WebViewActivity page = openFunction("答题对战", WebViewActivity.class);
        assertEquals("http://school.example:8008//battle", loadedUrl(page));
        assertEquals("答题竞赛", text(page, R.id.titlebar_title));
        assertTrue(CookieManager.getInstance().getCookie("http://school.example:8008/").contains("SessionId="));
        assertTrue(servedPage(page.findViewById(R.id.webView)).contains("<title>答题竞赛</title>"));
    }

    @Test
    public void questionAnsweringIsOfferedOnlyWhenTheSchoolAllowsIt() throws Exception {
        // With ShowChatGPT false on the first user, the question answering item must be absent
        // while the battle item stays.
        schoolWith(data -> row(data, "users", 0).put("ShowChatGPT", false));
        MainActivity main = loginAsStudent();
        click(main, R.id.llMore);
        com.renletix.aixuebenstu.ui.main.AllActivity all = follow(com.renletix.aixuebenstu.ui.main.AllActivity.class);
        // Waits for a role-based item so the list is filled before absence is asserted; an
        // unfilled list would pass the null check.
        await("the functions of the student's roles", () -> funcItem(all, "学生部门") != null);
        assertEquals(null, funcItem(all, "智能问答"));
        assertNotNull(funcItem(all, "答题对战"));
    }

    private CommonResourceActivity openCommonResources() throws Exception {
        // With isCloudWatch true, the home course tile becomes the common resources entry, which
        // is checked by its label before clicking.
        schoolWith(data -> row(data, "users", 0).put("isCloudWatch", true));
        MainActivity main = loginAsStudent();
        assertEquals("公共资源", text(main, R.id.tvCourse));
        click(main, R.id.llCourse);
        return follow(CommonResourceActivity.class);
    }

    @Test
    public void commonResourcesBrowseFoldersAndOpenADocument() throws Exception {
        CommonResourceActivity resources = openCommonResources();
        ListView list = resources.findViewById(R.id.listview);
        // The root shows two entries, and the back link is hidden at the root.
        awaitRows(list, 2);
        assertEquals(View.GONE, resources.findViewById(R.id.tvBack).getVisibility());

        tap(row(list, 0));
        // Opening the first entry must request folder id 1 and show two entries, with a second
        // crumb in the path bar.
        await("the folder's files", () -> "1".equals(lastParam("/task/GetYfyFolderAndFiles", "id")) && rows(list) == 2);
        LinearLayout path = resources.findViewById(R.id.llFolderPath);
        assertEquals(2, path.getChildCount());
        assertEquals(View.VISIBLE, resources.findViewById(R.id.tvBack).getVisibility());

        // Lets the folder's requests finish before its second entry, a document, is opened in the
        // PDF viewer.
        settleRequests();
        tap(row(list, 1));
        awaitStarted(BrowsePdfActivity.class);

        // Back drops the last crumb and reloads the root's two entries.
        click(resources, R.id.tvBack);
        assertEquals(1, path.getChildCount());
        awaitRows(list, 2);
    }

    @Test
    public void commonResourcesAreClosedDuringLessons() throws Exception {
        schoolWith(data -> {
            row(data, "users", 0).put("isCloudWatch", true);
            // StudentCloudTime set to the string false marks lesson time. The tile must then show
            // a toast and start nothing.
            settings(data).put("StudentCloudTime", "false");
        });
        MainActivity main = loginAsStudent();
        click(main, R.id.llCourse);
        awaitToast("上课时间，已禁用网课");
        assertNotStarted(CommonResourceActivity.class);
    }

    @Test
    public void runClockShowsTheDaysClocksOfItsMonthAndSportCheckInSavesAPhotoOnceADay() throws Exception {
        // the school's clocks are of a day of this month, not today (today is the check-in's)
        LocalDate today = LocalDate.now();
        // The clocks go on day 1, or on day 2 when today is the 1st, so they never fall on today,
        // which the check-in later fills.
        LocalDate day = today.withDayOfMonth(today.getDayOfMonth() == 1 ? 2 : 1);
        schoolWith(data -> {
            data.getJSONObject("tables").getJSONArray("runClocks").forEach(c -> ((JSONObject) c).put("ClockDate", day.toString()));
            row(data, "sportClockFiles", 0).put("CreateTimeStr", day.toString());
        });
        MainActivity main = loginAsStudent();
        click(main, R.id.tvRunClock);
        RunClockActivity clock = follow(RunClockActivity.class);
        SignDate month = clock.findViewById(R.id.signDate);
        GridView days = month.findViewById(R.id.gvDate);
        // At least 28 cells means the month is laid out. day finds cells by value, since a cell's
        // position need not equal its day number.
        await("the month", () -> days.getAdapter().getCount() >= 28);
        tapDay(days, day.getDayOfMonth());
        assertEquals("a week is a row of the calendar", 7, days.getNumColumns());
        // The chosen day must list two run clocks and one sport file.
        assertEquals(2, rows(clock.findViewById(R.id.gridView)));
        assertEquals(1, rows(clock.findViewById(R.id.gridView2)));
        // the calendar marks the day of the clocks apart from a day without
        TextView marked = day(days, day.getDayOfMonth()).findViewById(R.id.tvState);
        // day + 1 is at most 3 here, so it always exists in the month.
        TextView unmarked = day(days, day.getDayOfMonth() + 1).findViewById(R.id.tvState);
        assertUsable(marked);
        assertUsable(unmarked);
        // The marked day's state text must differ in colour from the next day's.
        assertNotEquals(marked.getCurrentTextColor(), unmarked.getCurrentTextColor());

        // the month before has none of them
        tap(month.findViewById(R.id.llPre));
        // The date's first seven characters are its year and month, so yyyy-MM-dd becomes yyyy-MM.
        // The request must begin with the previous month's.
        await("the month before", () -> last("/oa/GetRunClockList").param("date").startsWith(today.minusMonths(1).toString().substring(0, 7)));
        settleRequests();
        tapDay(days, day.getDayOfMonth());
        assertEquals(0, rows(clock.findViewById(R.id.gridView)));
        assertEquals(0, rows(clock.findViewById(R.id.gridView2)));

        // The check-in action must become visible before it is tapped, so the test waits for it.
        await("the sport check-in", () -> clock.findViewById(R.id.llAction).isShown());
        tap(clock.findViewById(R.id.llAction));
        SportClockActivity sport = follow(SportClockActivity.class);
        GridView files = ((PullToRefreshGridView) sport.findViewById(R.id.gridView)).getRefreshableView();
        awaitRows(files, 2);
        // the first cell adds a record and shows none of a record's picture
        assertFalse(shownRow(files, 0).findViewById(R.id.ivPicture).isShown());
        clickText(sport.findViewById(R.id.llTab), "游泳");
        await("the sport's records", () -> rows(files) == 1);
        clickRow(files, 0);
        // Tapping the add cell must first check with the server, then offer a choice of record
        // kind.
        await("the kind of record", () -> !server().requests("/oa/CheckSportClock").isEmpty());
        settleRequests();
        // Picks the photo option. The picker's result is a small temporary .png file.
        choose("照片", null);
        Intent picker = startedForResult(sport, PictureSelectorActivity.class);
        File photo = File.createTempFile("run", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(sport).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(
                Collections.singletonList(new LocalMedia(photo.getPath(), "image/png", 0))));
        await("the record saved", () -> !server().requests("/oa/SaveSportClock").isEmpty());
        ServerRequest saved = server().requests("/oa/SaveSportClock").get(0);
        // The record is saved with type id 2, and its uploaded file path keeps the .png extension.
        assertEquals("2", saved.param("typeid"));
        assertTrue(saved.param("filepath").endsWith(".png"));
        awaitRows(files, 2);
        // one record a day
        clickRow(files, 0);
        awaitToast("今天已经打过卡了");

        // the run clock's today names the sport sent
        tap(month.findViewById(R.id.llNext));
        await("this month", () -> last("/oa/GetRunClockList").param("date").startsWith(today.toString().substring(0, 7)));
        settleRequests();
        tapDay(days, today.getDayOfMonth());
        assertEquals("游泳", text(row((GridView) clock.findViewById(R.id.gridView2), 0), R.id.tvPlace));
    }

    private static View day(GridView days, int number) {
        // The result is the first cell whose adapter item equals the boxed day number.
        int cell = 0;
        while (!Integer.valueOf(number).equals(days.getAdapter().getItem(cell))) {
            cell++;
        }
        return row(days, cell);
    }

    private static void tapDay(GridView days, int number) {
        // idle lets the tap's handler and any reload run before the caller reads the grids.
        tap(day(days, number));
        idle();
    }
}
