/*
 * Robolectric tests that drive the app's news screens against a stub school server seeded from
 * "/news.json". They cover the main screen's news tab, a news page in a WebView with its comment
 * bar and read-record and read-time requests, the open and closed states, and the student's own
 * news list with its editor, content editor and preview. Each test logs in through AppTestCase,
 * taps views found by their text and waits with await until the screen, the server's request log
 * or its tables show the effect. It then asserts on the parameters of recorded requests. Screens
 * started for a result are launched by hand from the next started intent, and their results are
 * passed back with receiveResult, so launch, click and receiveResult must run in that order.
 */
package com.renletix.aixuebenstu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renletix.aixuebenstu.db.NewsTimeReadDao;
import com.renletix.aixuebenstu.ui.news.NewsContentActivity;
import com.renletix.aixuebenstu.ui.news.NewsContentPreviewActivity;
import com.renletix.aixuebenstu.ui.news.NewsEditActivity;
import com.renletix.aixuebenstu.ui.news.NewsListActivity;
import com.renletix.aixuebenstu.ui.news.NewsWebViewActivity;
import com.renletix.aixuebenstu.ui.news.SetNewsContentActivity;
import com.renletix.aixuebenstu.ui.news.dialog.CategoryDialog;
import com.renletix.aixuebenstu.ui.widget.RichEditor;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The news tab, a news page with its comments and read time, the open state, the student's own news. */
@Config(qualifiers = "w400dp-h1600dp")
public class NewsTest extends AppTestCase {

    @Override
    protected String school() {
        // Every test here starts from this seed, and schoolWith changes it where a test needs
        // other settings or rows.
        return "/news.json";
    }

    /** Logs in and opens the news tab. */
    private MainActivity newsTab() {
        MainActivity main = loginAsStudent();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(3).select();
        // Lets the selection listeners and any loading they queue run before the caller looks at
        // the screen.
        idle();
        return main;
    }

    /** Presses the view as a finger would, and lets the screen react. */
    private static void press(View view) {
        tap(view);
        // Without idling, click handlers that post work to the main looper would not have run
        // before the next assertion.
        idle();
    }

    private static View screen(Activity activity) {
        // The decor view is the window's root, so text searches under it also reach the title bar
        // and not only the content.
        return activity.getWindow().getDecorView();
    }

    private static void awaitText(View root, String text) {
        // Polls until a view with this exact text exists, and the text is also passed as the
        // wait's description.
        await(text, () -> findText(root, text) != null);
    }

    private static JSONObject item(String table, long id) {
        // Does a linear scan of the stub server's live table and returns the first row whose "Id"
        // matches.
        for (Object o : (JSONArray) server().table(table)) {
            if (((JSONObject) o).getLongValue("Id") == id) {
                return (JSONObject) o;
            }
        }
        // Returns null when no row has the id, and the delete test relies on this to prove that a
        // row is gone.
        return null;
    }

    /** The controller that created the activity (the base class keeps them). */
    @SuppressWarnings("unchecked")
    private <T extends Activity> ActivityController<T> controllerOf(T activity) throws Exception {
        // The base class keeps its controllers in a private field, which can only be read by
        // reflection, and a controller is needed to drive lifecycle steps such as pause and
        // resume.
        java.lang.reflect.Field field = AppTestCase.class.getDeclaredField("controllers");
        field.setAccessible(true);
        for (ActivityController<?> controller : (java.util.List<ActivityController<?>>) field.get(this)) {
            // Compares by identity, so only the controller of this exact activity instance is
            // returned.
            if (controller.get() == activity) {
                return (ActivityController<T>) controller;
            }
        }
        // Fails loudly when the activity was not created through the base class, rather than
        // handing back null.
        throw new AssertionError("no controller for " + activity);
    }

    /** Opens the news item of the notices category from the news tab. */
    private NewsWebViewActivity openNotice(MainActivity main) {
        // The categories load asynchronously, so tapping before the text exists would find no
        // view.
        awaitText(screen(main), "通知公告");
        tap(screen(main), "通知公告");
        // The item's title only appears once the category's list has loaded.
        awaitText(screen(main), "期中考试安排");
        tap(screen(main), "期中考试安排");
        // Picks up the activity that the tap on the item started.
        return follow(NewsWebViewActivity.class);
    }

    @Test
    public void newsTabListsTheCategoriesNewsAndOpensOne() {
        MainActivity main = newsTab();
        awaitText(screen(main), "校园开放日");
        // The draft is in the seed data, so this shows that the tab filters it out and is not
        // simply missing the row.
        assertNull("unpublished news stay hidden", findText(screen(main), "春游计划（草稿）"));

        NewsWebViewActivity page = openNotice(main);
        assertEquals("期中考试安排", ((TextView) page.findViewById(R.id.titlebar_title)).getText().toString());
        // Waits for the server's row 4 to reach a WatchCount of 31, which shows that the
        // read-record request was handled.
        await("the read record", () -> item("news", 4).getIntValue("WatchCount") == 31);
        // The first read-record request carries the id of the opened item, 4.
        assertEquals("4", server().requests("/news/SaveNewsReadRecord").get(0).param("newsId"));
    }

    @Test
    public void aChildCategoryNarrowsTheListAndAllWidensItAgain() {
        MainActivity main = newsTab();
        awaitText(screen(main), "校园开放日");
        tap(screen(main), "体育");
        awaitText(screen(main), "春季运动会开幕");
        assertNull(findText(screen(main), "校园开放日"));
        // The child category's id, 4, is sent as the list filter.
        assertEquals("4", last("/news/getNewsList").param("categoryId"));

        tap(screen(main), "全部");
        awaitText(screen(main), "校园开放日");
        // Choosing "全部" reloads with categoryId 1 rather than sending no filter at all.
        assertEquals("1", last("/news/getNewsList").param("categoryId"));
    }

    @Test
    public void commentsWithAndWithoutAPictureReachTheServer() throws Exception {
        NewsWebViewActivity page = openNotice(newsTab());
        // servedPage gives the HTML the WebView was loaded with; the page has the title as an h3,
        // the content as a div and a hook calling window.android.showComment().
        String served = servedPage(page.findViewById(R.id.webView));
        assertTrue(served, served.contains("<h3>期中考试安排</h3><p>") && served.contains("<div>期中考试安排。</div>")
                && served.contains("window.android.showComment()"));
        View bar = page.findViewById(R.id.llComment);
        assertFalse(bar.isShown());
        // The WebView here does not run the page's script, so the bridge method is called
        // directly, just as the hook would call it.
        page.new WebHost().showComment();
        assertTrue("the page shows the comment bar", bar.isShown());

        click(page, R.id.tvSend);
        // An empty comment only raises a prompt and sends no request.
        awaitToast("请输入评论");

        click(page, R.id.imgPhoto);
        // The photo button starts a picker for a result, which the test answers with RESULT_OK and
        // a "path" extra pointing at a real file.
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        String photo = new File("stubs/school-server/files/photo/stu01.png").getAbsolutePath();
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("path", photo));
        // The attachment row appears only after the picked picture has been uploaded.
        await("the uploaded picture", () -> page.findViewById(R.id.llFile).isShown());
        ((EditText) page.findViewById(R.id.etComment)).setText("加油！");
        click(page, R.id.tvSend);
        await("the comment", () -> server().requests("/ForumPost/AddNewsComment").size() == 1);
        schoolserver.ServerRequest sent = last("/ForumPost/AddNewsComment");
        assertEquals("4", sent.param("ForumPostId"));
        assertEquals("加油！", sent.param("content"));
        // The path sent is the server's upload path, not the local file path.
        assertTrue(sent.param("path").startsWith("upload/"));
        // A successful send clears both the attachment and the text box.
        await("the comment bar cleared", () -> !page.findViewById(R.id.llFile).isShown());
        assertEquals("", ((EditText) page.findViewById(R.id.etComment)).getText().toString());

        ((EditText) page.findViewById(R.id.etComment)).setText("再加油！");
        click(page, R.id.tvSend);
        await("the second comment", () -> server().requests("/ForumPost/AddNewsComment").size() == 2);
        // The picture goes out only with the comment it was attached to, so the second comment has
        // no path parameter.
        assertFalse("the sent picture is not sent again", last("/ForumPost/AddNewsComment").has("path"));
        assertEquals(2, item("news", 4).getJSONArray("Comments").size());
        served = servedPage(page.findViewById(R.id.webView));
        // The reloaded page shows the commenter's name before each comment, with the picture as an
        // img under /upload/.
        assertTrue(served, served.contains("李明：加油！<br><img src='/upload/") && served.contains("李明：再加油！</p>"));
    }

    @Test
    public void theStudentsSpaceTabIsTheSchoolsPage() throws Exception {
        MainActivity main = newsTab();
        awaitText(screen(main), "优秀学生空间");
        tap(screen(main), "优秀学生空间");
        // The student-space tab loads a page URL built from the resource root, the portal path and
        // the school id 1.
        WebView web = (WebView) shown(screen(main), R.id.webView);
        assertEquals(com.renletix.aixuebenstu.http.AppHttpClient.getResourceRootUrl() + "/portal/studentspacemobile?schoolId=1",
                shadowOf(web).getLastLoadedUrl());
        String served = servedPage(web);
        assertTrue(served, served.contains("<h4>我的第一幅画</h4><p>王芳 "));
    }

    @Test
    public void readTimeIsSentWhenTheStudentIsBackOnTheNewsTab() throws Exception {
        MainActivity main = newsTab();
        NewsWebViewActivity page = openNotice(main);
        // The page's private recordId is read by reflection; it becomes non-zero once the
        // read-record answer arrives, and the read time is reported against it.
        java.lang.reflect.Field recordId = NewsWebViewActivity.class.getDeclaredField("recordId");
        recordId.setAccessible(true);
        await("the page's read record", () -> {
            try {
                return recordId.getLong(page) != 0;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // Advances the main looper's clock 15 seconds while the page is in front; this is the time
        // that should be reported.
        ShadowLooper.idleMainLooper(15, java.util.concurrent.TimeUnit.SECONDS);
        controllerOf(page).pause();
        // These 10 seconds come after the pause and must not count, which is why watchTime is 15
        // and not 25.
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);

        // Pausing and resuming the main screen stands for the student coming back to it, which is
        // when the kept read time is sent.
        controllerOf(main).pause().resume();
        await("the read time", () -> !server().requests("/news/UpdateNewsReadTime").isEmpty());
        schoolserver.ServerRequest sent = server().requests("/news/UpdateNewsReadTime").get(0);
        JSONObject record = ((JSONArray) server().table("newsReadRecords")).getJSONObject(0);
        // The request refers to the record that the earlier read-record request created on the
        // server.
        assertEquals(record.getString("Id"), sent.param("recordId"));
        assertEquals("15", sent.param("watchTime"));
        // The time is kept in the local NewsTimeReadDao store until it is sent, and that store is
        // emptied afterwards.
        await("the read time kept till sent", () -> new NewsTimeReadDao(app()).getNewsReadTimeList().isEmpty());

        // Counts the current-exam checks so the next resume can be seen to have finished its work.
        int checks = server().requests("/paper/getCurrentExam").size();
        controllerOf(main).pause().resume();
        await("the main screen back", () -> server().requests("/paper/getCurrentExam").size() > checks);
        // A second resume sends nothing, because the local store was already emptied.
        assertEquals("sent once", 1, server().requests("/news/UpdateNewsReadTime").size());
        await("the time on the record", () -> ((JSONArray) server().table("newsReadRecords")).getJSONObject(0)
                .getIntValue("Time") == 15);
    }

    @Test
    public void closedNewsShowTheTipAndNoCategoriesTheEmptyView() throws Exception {
        // With news closed in the settings, the tab shows the tip and hides the list.
        schoolWith(data -> data.getJSONObject("tables").getJSONObject("settings").put("isNewsOpen", false));
        MainActivity closed = newsTab();
        await("the tip", () -> closed.findViewById(R.id.tvTip).isShown());
        assertFalse(closed.findViewById(R.id.llNews).isShown());

        schoolWith(data -> data.getJSONObject("tables").put("newsCategories", new JSONArray()));
        MainActivity empty = newsTab();
        // With no categories, only the empty view shows: neither the list nor the tip.
        await("the empty view", () -> empty.findViewById(R.id.llEmpty).isShown());
        assertFalse(empty.findViewById(R.id.llNews).isShown());
        assertFalse(empty.findViewById(R.id.tvTip).isShown());
    }

    @Test
    public void newsClosedWhileTheTabIsOpenGiveWayToTheTipOnTap() throws Exception {
        // The settings still say open, but the IsOpen check made on tapping an item answers false.
        schoolWith(data -> data.getJSONObject("api").put("/news/IsOpen", JSON.parseObject("{\"data\": false}")));
        MainActivity main = newsTab();
        awaitText(screen(main), "校园开放日");
        tap(screen(main), "校园开放日");
        await("the tip", () -> main.findViewById(R.id.tvTip).isShown());
        assertFalse(main.findViewById(R.id.llNews).isShown());
        Intent started;
        // Drains every started intent to prove that the news page was never opened.
        while ((started = shadowOf(app()).getNextStartedActivity()) != null) {
            assertFalse(started.getComponent() != null
                    && started.getComponent().getClassName().equals(NewsWebViewActivity.class.getName()));
        }
    }

    // ---- the student's own news (新闻中心 in the functions grid) ----

    @Test
    public void aNewsItemIsWrittenAndSavedAsADraft() {
        loginAsStudent();
        NewsListActivity list = launch(NewsListActivity.class);
        awaitText(screen(list), "春游计划（草稿）");
        // The list shows only the student's own news, so another author's notice is absent.
        assertNull("only the student's own news", findText(screen(list), "期中考试安排"));

        click(list, R.id.llAction);
        // The add button starts the editor for a result; launching it from that same intent lets
        // the result reach the list later.
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        NewsEditActivity edit = launch(NewsEditActivity.class, add);
        await("the categories", () -> !server().requests("/news/getNewsDetail").isEmpty());
        // Lets the editor's loading finish, so later clicks act on a settled form.
        settleRequests();
        click(edit, R.id.llSave);
        // Saving checks the title, then the category, then the content, and stops at the first one
        // missing, as the next toasts show.
        awaitToast("请输入新闻标题");
        centerBox(edit.findViewById(R.id.stvTitle)).setText("运动会志愿者招募");
        click(edit, R.id.llSave);
        awaitToast("请设置新闻分类");

        click(edit, R.id.stvCategory);
        View categories = shownDialog(CategoryDialog.class).getWindow().getDecorView();
        awaitText(categories, "通知公告");
        tap(categories, "通知公告");
        // Tapping the dialog's save label confirms the chosen category.
        tap(categories, edit.getString(R.string.label_tvSave));
        click(edit, R.id.llSave);
        awaitToast("请设置新闻内容");

        click(edit, R.id.stvContent);
        Intent contentIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
        NewsContentActivity content = launch(NewsContentActivity.class, contentIntent);
        click(content, R.id.llAction);
        // The preview is refused until the content has at least one paragraph.
        awaitToast("至少添加一个段落才能预览");
        click(content, R.id.imgAdd);
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        ListView choices = (ListView) popup.getContentView();
        // The first choice in the add popup opens the text editor for a paragraph.
        press(choices.getChildAt(0));
        Intent textIntent = shadowOf(content).getNextStartedActivityForResult().intent;
        SetNewsContentActivity text = launch(SetNewsContentActivity.class, textIntent);
        ((RichEditor) text.findViewById(R.id.et_edit_diary_content)).setHtml("欢迎报名");
        click(text, R.id.tvSave);
        // Passes the text editor's result back to the content screen, which then holds one
        // paragraph.
        shadowOf(content).receiveResult(textIntent, shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());
        click(content, R.id.llAction);
        NewsContentPreviewActivity preview = follow(NewsContentPreviewActivity.class);
        assertTrue(shadowOf((WebView) preview.findViewById(R.id.content)).getLastLoadDataWithBaseURL().data
                .contains("欢迎报名"));
        click(content, R.id.llSave);
        // Passes the content screen's result back to the editor, so the next save has content.
        shadowOf(edit).receiveResult(contentIntent, shadowOf(content).getResultCode(), shadowOf(content).getResultIntent());

        click(edit, R.id.llSave);
        await("the save", () -> !server().requests("/news/save").isEmpty());
        schoolserver.ServerRequest saved = server().requests("/news/save").get(0);
        assertEquals("运动会志愿者招募", saved.param("Title"));
        // 2 is the id of the "通知公告" category chosen above, and it is the same id the category
        // filter sends later.
        assertEquals("2", saved.param("CategoryId"));
        // Each paragraph is sent as an indexed NewsContentItem parameter, and the joined Content
        // also holds its text.
        assertEquals("欢迎报名", saved.param("NewsContentItem[0]"));
        assertTrue(saved.param("Content").contains("欢迎报名"));
        // Saving from this editor keeps the item unpublished, that is, a draft.
        assertEquals("false", saved.param("IsPublish"));
        await("the editor closes", edit::isFinishing);

        // The list reloads on the editor's result, and no data intent is needed.
        shadowOf(list).receiveResult(add, shadowOf(edit).getResultCode(), null);
        awaitText(screen(list), "运动会志愿者招募");
    }

    @Test
    public void aStudentWithoutGradesCanOpenTheGradeChoice() throws Exception {
        // Removes GradeList from the first seeded user, so the student has no grades.
        schoolWith(data -> data.getJSONObject("tables").getJSONArray("users").getJSONObject(0).remove("GradeList"));
        loginAsStudent();
        NewsListActivity list = launch(NewsListActivity.class);
        click(list, R.id.llAction);
        NewsEditActivity edit = launch(NewsEditActivity.class, shadowOf(list).getNextStartedActivityForResult().intent);
        settleRequests();
        click(edit, R.id.stvViewState);
        AlertDialog states = shownDialog(AlertDialog.class);
        press(findText(states.getListView(), "仅学生"));
        // Choosing "仅学生" and confirming enables the grade choice.
        press(states.getButton(DialogInterface.BUTTON_POSITIVE));
        click(edit, R.id.stvGrade);
        ListView grades = shownDialog(AlertDialog.class).getListView();
        // Without grades, the grade list holds only the single "全部" entry.
        assertEquals(1, grades.getAdapter().getCount());
        assertEquals("全部", grades.getAdapter().getItem(0).toString());
    }

    @Test
    public void aDraftIsEditedAndAnotherDeleted() {
        loginAsStudent();
        NewsListActivity list = launch(NewsListActivity.class);
        awaitText(screen(list), "春游计划（草稿）");
        View draft = rowOf(list, "春游计划（草稿）");
        assertTrue("a draft can be edited", draft.findViewById(R.id.llEdit).isShown());
        // Only drafts show the edit button; published items do not.
        assertFalse("a published item cannot", rowOf(list, "班级卫生评比第一名").findViewById(R.id.llEdit).isShown());

        press(draft.findViewById(R.id.llEdit));
        Intent editIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        NewsEditActivity edit = launch(NewsEditActivity.class, editIntent);
        SuperTextView title = edit.findViewById(R.id.stvTitle);
        // Waits until the item's detail has filled the title, so the edit is not overwritten by
        // late loading.
        await("the item's detail", () -> "春游计划（草稿）".equals(title.getCenterEditValue()));
        centerBox(title).setText("春游计划");
        click(edit, R.id.llSave);
        await("the save", edit::isFinishing);
        assertEquals("春游计划", item("news", 6).getString("Title"));
        // Saving an edited draft keeps its category, 1.
        assertEquals(1, item("news", 6).getIntValue("CategoryId"));
        shadowOf(list).receiveResult(editIntent, shadowOf(edit).getResultCode(), null);
        awaitText(screen(list), "春游计划");

        press(rowOf(list, "春游计划").findViewById(R.id.llDelete));
        // Deleting goes through a confirmation dialog before any request is sent.
        press(shownDialog(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE));
        await("the delete", () -> item("news", 6) == null);
        await("the row gone", () -> findText(screen(list), "春游计划") == null);
    }

    @Test
    public void aDraftWithoutContentPartsOpensItsContent() throws Exception {
        // Removes NewsContentList from the sixth seeded news row, so the draft has no content
        // parts.
        schoolWith(data -> data.getJSONObject("tables").getJSONArray("news").getJSONObject(5).remove("NewsContentList"));
        loginAsStudent();
        NewsListActivity list = launch(NewsListActivity.class);
        awaitText(screen(list), "春游计划（草稿）");
        press(rowOf(list, "春游计划（草稿）").findViewById(R.id.llEdit));
        NewsEditActivity edit = launch(NewsEditActivity.class, shadowOf(list).getNextStartedActivityForResult().intent);
        await("the item's detail", () -> "春游计划（草稿）".equals(((SuperTextView) edit.findViewById(R.id.stvTitle)).getCenterEditValue()));
        click(edit, R.id.stvContent);
        // With no parts, the content row opens the text editor directly instead of the paragraph
        // list.
        assertEquals(SetNewsContentActivity.class.getName(),
                shadowOf(edit).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void theStudentsNewsAreFoundByTitleAndByCategory() {
        loginAsStudent();
        NewsListActivity list = launch(NewsListActivity.class);
        awaitText(screen(list), "春游计划（草稿）");
        EditText search = list.findViewById(R.id.etSearch);
        search.setText("卫生");
        // The search runs on the keyboard's search action, not as the text changes.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await("the news found", () -> findText(screen(list), "春游计划（草稿）") == null);
        assertNotNull(findText(screen(list), "班级卫生评比第一名"));
        search.setText("");
        // An empty search brings back the full list.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitText(screen(list), "春游计划（草稿）");

        press(list.findViewById(R.id.stvCategory));
        View categories = shownDialog(CategoryDialog.class).getWindow().getDecorView();
        awaitText(categories, "通知公告");
        tap(categories, "通知公告");
        tap(categories, list.getString(R.string.label_tvSave));
        // The student has no news in that category, so the list shows its empty text.
        await("no news of the student there", () -> findText(screen(list), "暂无数据") != null);
        assertEquals("2", last("/news/GetUserNewsList").param("CategoryId"));
        // The category row's end icon clears the filter, and the next request carries no
        // CategoryId.
        press(rightIcon(list.findViewById(R.id.stvCategory)));
        awaitText(screen(list), "春游计划（草稿）");
        assertFalse(last("/news/GetUserNewsList").has("CategoryId"));
    }

    /** The icon at the end of a form row. */
    private static View rightIcon(View row) {
        // Scans from the last child backwards, so the last shown ImageView in the row is returned.
        for (int i = ((ViewGroup) row).getChildCount() - 1; i >= 0; i--) {
            View child = ((ViewGroup) row).getChildAt(i);
            if (child instanceof android.widget.ImageView && child.isShown()) {
                return child;
            }
        }
        throw new AssertionError("no icon shown in the row");
    }

    /** The text box of a form row. */
    private static EditText centerBox(View row) {
        // Returns the first shown EditText among the row's direct children only.
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            View child = ((ViewGroup) row).getChildAt(i);
            if (child instanceof EditText && child.isShown()) {
                return (EditText) child;
            }
        }
        throw new AssertionError("no text box shown in the row");
    }

    private static View rowOf(Activity activity, String title) {
        View view = findText(screen(activity), title);
        assertNotNull(title, view);
        // Climbs the parents until the parent is the list itself; the text must therefore sit
        // inside a list row.
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
