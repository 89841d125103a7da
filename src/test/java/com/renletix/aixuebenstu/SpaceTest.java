/*
 * Drives the student's own space and the class space end to end against the test school server. A
 * helper logs in and opens a screen, the tests tap through its list, edit, picker and web-page
 * screens, and each check reads back either the requests the server recorded or the page it
 * served. The two posting tests share one flow: setContent hands a paragraph and a video back to
 * the edit screen as the content editor's result, and the save goes out. The manage screen then
 * receives the edit screen's result code, and reopenedShows reopens the new row to compare its
 * category and content. Requests are looked up by path and index, so the assertions rely on the
 * order the server received them.
 */
package com.renletix.aixuebenstu;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebenstu.model.news.NewsContent;
import com.renletix.aixuebenstu.ui.news.NewsContentActivity;
import com.renletix.aixuebenstu.ui.WebViewActivity;
import com.renletix.aixuebenstu.ui.classspace.ClassSpaceActivity;
import com.renletix.aixuebenstu.ui.classspace.ClassSpaceEditActivity;
import com.renletix.aixuebenstu.ui.classspace.ClassSpaceManageActivity;
import com.renletix.aixuebenstu.ui.classspace.fregment.ClassSpaceFragment;
import com.renletix.aixuebenstu.ui.classspace.fregment.ClassStudentFragment;
import com.renletix.aixuebenstu.ui.studentspace.UserSpaceActivity;
import com.renletix.aixuebenstu.ui.studentspace.UserSpaceEditActivity;
import com.renletix.aixuebenstu.ui.studentspace.UserSpaceManageActivity;
import com.renletix.aixuebenstu.ui.studentspace.fregment.UserSpaceFragment;
import com.renletix.aixuebenstu.ui.widget.newv.TabView;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import schoolserver.ServerRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The student's own space (posts with a picture) and the class space. */
public class SpaceTest extends CampusTestCase {

    /**
     * Returns only once exactly one category tab exists, so callers can look up the fragment and
     * the manage action without racing the categories request.
     */
    private UserSpaceActivity openUserSpace() {
        MainActivity main = loginAsStudent();
        click(main, R.id.llUserSpace);
        UserSpaceActivity space = follow(UserSpaceActivity.class);
        await("the categories", () -> ((LinearLayout) space.findViewById(R.id.llTab)).getChildCount() == 1);
        return space;
    }

    @Test
    public void userSpaceListsMyPostsByCategory() throws Exception {
        UserSpaceActivity space = openUserSpace();
        // The post list lives in the fragment's view, not in the activity's own layout, so it is
        // reached through the fragment.
        ListView posts = fragment(space, UserSpaceFragment.class).getView().findViewById(R.id.listview);
        awaitRows(posts, 1);
        // the pager loads the first category's page (and the next one beside it)
        assertTrue(server().requests("/studentSpace/getStudentSpaceList").stream()
                .anyMatch(request -> "1".equals(request.param("categoryId"))));
        assertEquals("我的第一幅画", text(row(posts, 0), R.id.tvTitle));
        tap(row(posts, 0));
        Intent post = awaitStarted(WebViewActivity.class);
        // The detail address carries the first row's post id, 1, and asks for the non-mobile
        // layout.
        assertTrue(post.getStringExtra("bundle").endsWith("/StudentSpace/showDetail/1?showMobile=false"));
        // Launching the web screen with the captured intent lets the test read the page the server
        // returned for that address, so the check covers the content, not only the address.
        String page = servedPage(launch(WebViewActivity.class, post).findViewById(R.id.webView));
        assertTrue(page, page.contains("<h3>我的第一幅画</h3>") && page.contains("<p>美术课上画的风景画。</p>"));

        // llAction opens the student's whole space page, addressed by the student's id 1001 rather
        // than by a post id.
        tap(space.findViewById(R.id.llAction));
        Intent mine = awaitStarted(WebViewActivity.class);
        assertTrue(mine.getStringExtra("bundle").endsWith("/StudentSpace/show/1001"));
        String served = servedPage(launch(WebViewActivity.class, mine).findViewById(R.id.webView));
        assertTrue(served, served.contains("<h3>李明的空间</h3>") && served.contains("<h4>我的第一幅画</h4><p>我的作品 "));
    }

    private UserSpaceManageActivity openManage(UserSpaceActivity space) {
        // The manage action becomes visible only after the space has loaded, so the helper waits
        // before tapping it and then waits for the one seeded post in the manage list.
        await("the manage action", () -> space.findViewById(R.id.llAction2).isShown());
        tap(space.findViewById(R.id.llAction2));
        UserSpaceManageActivity manage = follow(UserSpaceManageActivity.class);
        awaitRows(manage.findViewById(R.id.listview), 1);
        return manage;
    }

    @Test
    public void studentPostsWithAPicture() throws Exception {
        UserSpaceManageActivity manage = openManage(openUserSpace());
        tap(manage.findViewById(R.id.llAction));
        // The editor is started for a result so the manage list can reload once it finishes; the
        // intent is kept to hand that result back at the end of the test.
        Intent editIntent = startedForResult(manage, UserSpaceEditActivity.class);
        UserSpaceEditActivity edit = launch(UserSpaceEditActivity.class, editIntent);
        // A new post must not trigger a lookup that fails with the not-found toast.
        settleRequests();
        assertFalse("a new post opens empty", ShadowToast.showedToast("数据不存在"));

        // Saving with an empty title is refused by a toast before anything is sent.
        click(edit, R.id.llSave);
        awaitToast("请输入标题");
        ((SuperTextView) edit.findViewById(R.id.stvTitle)).setCenterEditString("周末写生");
        click(edit, R.id.stvCategory);
        // The chosen category is confirmed in its dialog; the saved request later carries it as
        // CategoryId 2.
        choose("生活随笔", "是");

        setContent(edit);

        click(edit, R.id.llPhoto);
        // The picker is never run: its result is stubbed with a small temporary file, which the
        // edit screen then uploads.
        Intent picker = startedForResult(edit, PictureSelectorActivity.class);
        File picture = File.createTempFile("tree", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(
                Collections.singletonList(new LocalMedia(picture.getPath(), "image/png", 0))));
        // The upload has to reach the server before saving, otherwise the save could go out
        // without its Thumbnail.
        await("the picture uploaded", () -> !server().requests("/upload/UploadFile").isEmpty());
        settleRequests();

        click(edit, R.id.llSave);
        // The editor finishes only after the save succeeds, so isFinishing marks the server's
        // answer.
        await("the post saved", edit::isFinishing);
        ServerRequest saved = server().requests("/studentSpace/save").get(0);
        assertEquals("周末写生", saved.param("Title"));
        assertEquals("2", saved.param("CategoryId"));
        // Content is sent as indexed ContentItem fields; index 0 is the paragraph that setContent
        // supplied.
        assertEquals("在公园画了一棵树。", saved.param("ContentItem[0]"));
        assertTrue(saved.param("Thumbnail").endsWith(".png"));

        // Robolectric does not deliver results between activities by itself, so the editor's
        // result code is passed back to the manage screen by hand to make it reload.
        shadowOf(manage).receiveResult(editIntent, shadowOf(edit).getResultCode(), null);
        reopenedShows(manage, UserSpaceEditActivity.class, "生活随笔");
    }

    @Test
    public void aPostWithoutCategoryIsRefused() throws Exception {
        // Title and content are set but the category is left unset; the refusal toast must appear
        // and no save request may reach the server.
        UserSpaceManageActivity manage = openManage(openUserSpace());
        tap(manage.findViewById(R.id.llAction));
        UserSpaceEditActivity edit = launch(UserSpaceEditActivity.class, startedForResult(manage, UserSpaceEditActivity.class));
        settleRequests();
        ((SuperTextView) edit.findViewById(R.id.stvTitle)).setCenterEditString("周末写生");
        setContent(edit);
        click(edit, R.id.llSave);
        awaitToast("请设置分类");
        assertTrue(server().requests("/studentSpace/save").isEmpty());
    }

    @Test
    public void classmatePostsToTheClassSpace() throws Exception {
        // The class space follows the same manage, edit and reopen flow as the student's space,
        // but it is reached through the home function and has its own categories.
        ClassSpaceActivity space = openFunction("班级空间", ClassSpaceActivity.class);
        await("the manage action", () -> space.findViewById(R.id.llAction2).isShown());
        tap(space.findViewById(R.id.llAction2));
        ClassSpaceManageActivity manage = follow(ClassSpaceManageActivity.class);
        awaitRows(manage.findViewById(R.id.listview), 1);
        tap(manage.findViewById(R.id.llAction));
        Intent editIntent = startedForResult(manage, ClassSpaceEditActivity.class);
        ClassSpaceEditActivity edit = launch(ClassSpaceEditActivity.class, editIntent);
        settleRequests();
        assertFalse("a new post opens empty", ShadowToast.showedToast("数据不存在"));
        ((SuperTextView) edit.findViewById(R.id.stvTitle)).setCenterEditString("拔河比赛");
        click(edit, R.id.stvCategory);
        // Picks the class space's category and confirms it, as the student's space test does with
        // its own.
        choose("荣誉墙", "是");
        setContent(edit);
        click(edit, R.id.llSave);
        await("the post saved", edit::isFinishing);
        shadowOf(manage).receiveResult(editIntent, shadowOf(edit).getResultCode(), null);
        reopenedShows(manage, ClassSpaceEditActivity.class, "荣誉墙");
    }

    /** Edits the post's content into a paragraph and a video. */
    private static void setContent(Activity edit) {
        // The content editor is not run: its result is stubbed with a text item left at its
        // default type and a video item of type 1 with a server-relative path.
        click(edit, R.id.stvContent);
        Intent content = startedForResult(edit, NewsContentActivity.class);
        NewsContent paragraph = new NewsContent();
        paragraph.setContent("在公园画了一棵树。");
        NewsContent video = new NewsContent();
        video.setContentType(1);
        video.setFilePath("upload/tree.mp4");
        // The items travel under ConstantsUtil.BUNDLE, the same key the reopened editor later
        // hands to the content screen.
        shadowOf(edit).receiveResult(content, Activity.RESULT_OK, new Intent().putExtra(ConstantsUtil.BUNDLE,
                new ArrayList<>(Arrays.asList(paragraph, video))));
    }

    /**
     * The new post, opened again from the manage list, has the category and both items of its content;
     * its page, previewed from the list, shows the video as a video. Answers the page.
     */
    @SuppressWarnings("unchecked")
    private <A extends Activity> void reopenedShows(Activity manage, Class<A> editType, String category) throws Exception {
        // Two rows are expected now, the seeded post and the new one, with the new one first; row
        // 0 is both edited and previewed.
        ListView posts = manage.findViewById(R.id.listview);
        awaitRows(posts, 2);
        tap(row(posts, 0).findViewById(R.id.llEdit));
        A again = launch(editType, startedForResult(manage, editType));
        // The reopened post loads its category, so the check waits for the category's name
        // anywhere in the window rather than in one view.
        await("the post's category", () -> findText(again.getWindow().getDecorView(), category) != null);
        click(again, R.id.stvContent);
        // Opening the content editor again passes the stored items in its start intent, so reading
        // that extra shows what was saved without launching the editor; the unchecked cast is why
        // the method suppresses warnings.
        List<NewsContent> items = (List<NewsContent>) startedForResult(again, NewsContentActivity.class)
                .getSerializableExtra(ConstantsUtil.BUNDLE);
        assertEquals(0, items.get(0).getContentType());
        assertEquals(1, items.get(1).getContentType());
        assertEquals("upload/tree.mp4", items.get(1).getFilePath());
        tap(row(posts, 0).findViewById(R.id.llPreview));
        String page = servedPage(launch(WebViewActivity.class, awaitStarted(WebViewActivity.class)).findViewById(R.id.webView));
        // The type 1 item must render as a video tag and never as an image, which is how a video
        // is told apart from a picture.
        assertTrue(page, page.contains("<video src='/upload/tree.mp4'") && !page.contains("<img src='/upload/tree.mp4'"));
        // a new post has its time
        assertTrue(page, page.contains("<p>李明 " + java.time.LocalDate.now()));
    }

    @Test
    public void studentDeletesAPost() {
        UserSpaceManageActivity manage = openManage(openUserSpace());
        ListView posts = manage.findViewById(R.id.listview);
        tap(row(posts, 0).findViewById(R.id.llDelete));
        // Lets the confirmation dialog show before its button is pressed.
        idle();
        press("是");
        await("the post gone", () -> rows(posts) == 0);
        // The delete request names the removed post by its id, 1, in the ids parameter.
        assertEquals("1", server().requests("/StudentSpace/Delete").get(0).param("ids"));
    }

    /**
     * True once a fragment of the type is attached and has built its view; switching tabs adds the
     * fragment later, so the caller polls this before reading the view.
     */
    private static boolean shows(android.support.v4.app.FragmentActivity activity, Class<?> type) {
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void classSpaceShowsPostsAndClassmatesSpaces() throws Exception {
        ClassSpaceActivity space = openFunction("班级空间", ClassSpaceActivity.class);
        await("the tabs", () -> ((LinearLayout) space.findViewById(R.id.llTab)).getChildCount() == 1);
        // Class posts sit in the ClassSpaceFragment's own view, just as the student's posts do in
        // theirs.
        ListView posts = fragment(space, ClassSpaceFragment.class).getView().findViewById(R.id.listview);
        awaitRows(posts, 1);
        assertEquals("春季运动会", text(row(posts, 0), R.id.tvTitle));
        tap(row(posts, 0));
        Intent post = awaitStarted(WebViewActivity.class);
        assertTrue(post.getStringExtra("bundle").endsWith("/ClassSpace/showDetail/1?showMobile=false"));
        String page = servedPage(launch(WebViewActivity.class, post).findViewById(R.id.webView));
        assertTrue(page, page.contains("<h3>春季运动会</h3>"));

        // The tab strip is the single child that was awaited under llTab above.
        TabView tabs = (TabView) ((LinearLayout) space.findViewById(R.id.llTab)).getChildAt(0);
        clickText(tabs, "班级学生");
        await("the class's students", () -> shows(space, ClassStudentFragment.class));
        GridView students = fragment(space, ClassStudentFragment.class).getView().findViewById(R.id.gridView);
        // Three classmates are expected; row 1 is someone other than the logged-in student, so
        // that space page must show that classmate's name and none of the student's own posts.
        awaitRows(students, 3);
        clickRow(students, 1);
        Intent classmate = awaitStarted(WebViewActivity.class);
        assertTrue(classmate.getStringExtra("bundle").endsWith("/StudentSpace/show/1002"));
        String served = servedPage(launch(WebViewActivity.class, classmate).findViewById(R.id.webView));
        assertTrue(served, served.contains("<h3>王芳的空间</h3>") && !served.contains("我的第一幅画"));

        // llAction opens the class page, addressed by the class id 11.
        tap(space.findViewById(R.id.llAction));
        Intent classPage = awaitStarted(WebViewActivity.class);
        assertTrue(classPage.getStringExtra("bundle").endsWith("/ClassSpace/show/11"));
        served = servedPage(launch(WebViewActivity.class, classPage).findViewById(R.id.webView));
        assertTrue(served, served.contains("<h4>春季运动会</h4><p>李明 "));
    }
}
