/*
 * Checks the photo question search reached from the all-functions grid. The grid offers the entry
 * only to students the school allows, and the page loads signed in with the session cookie. A
 * photo the page asks for is uploaded and handed back to the page as script. The tests load their
 * own school data file, and each one finds the grid item by its localized name before opening it.
 */
package com.renletix.aixuebenstu;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.FuncGroup;
import com.renletix.aixuebenstu.model.FuncItem;
import com.renletix.aixuebenstu.ui.main.AllActivity;
import com.renletix.aixuebenstu.ui.searchquestion.SearchQuestionActivity;
import com.renletix.aixuebenstu.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Searching a question by photo on the school's search page. */
public class SearchQuestionTest extends AppTestCase {

    @Override
    protected String school() {
        // Loads these tests' own school data in place of the default.
        return "/searchquestiontest.json";
    }

    /** The "all functions" grid item that searches a question, or null when the grid has none. */
    private static FuncItem searchItem(AllActivity all) {
        // The grid fills from the functions request. Until that request has been made and settled
        // the adapter can still be empty, which would read as no search item.
        await("the student's functions", () -> !server().requests("/User/GetFunc").isEmpty());
        settleRequests();
        ListView groups = all.findViewById(R.id.listView);
        // Walks every group and its items, matching on the app's own string resource so the check
        // follows the current language.
        for (int g = 0; g < groups.getAdapter().getCount(); g++) {
            for (FuncItem item : ((FuncGroup) groups.getAdapter().getItem(g)).getFuncItemList()) {
                if (app().getString(R.string.scan_search_question).equals(item.getName())) {
                    return item;
                }
            }
        }
        return null;
    }

    private SearchQuestionActivity openSearch() {
        loginAsStudent();
        AllActivity all = launch(AllActivity.class);
        // The wait repeats searchItem until the item appears, then fetches it once more so it can
        // be clicked.
        await("the functions of the student's roles", () -> searchItem(all) != null);
        FuncItem item = searchItem(all);
        all.onItemClick(item);
        return follow(SearchQuestionActivity.class);
    }

    @Test
    public void theGridOpensTheSchoolsSearchPageSignedIn() throws Exception {
        SearchQuestionActivity search = openSearch();
        assertEquals("拍照搜题", ((TextView) search.findViewById(R.id.titlebar_title)).getText().toString());
        WebView page = search.findViewById(R.id.webView);
        assertEquals(AppHttpClient.getResourceRootUrl() + "/searchquestion", shadowOf(page).getLastLoadedUrl());
        // The page must load signed in. The cookie for the resource root starts with the session
        // id, and the stored login cookie starts with that same value.
        String cookie = CookieManager.getInstance().getCookie(AppHttpClient.getResourceRootUrl());
        assertTrue(cookie.startsWith("SessionId="));
        assertTrue(PreferenceUtil.getCookie().startsWith(cookie));
        // The served page must call the android bridge to choose a file and must define setFile.
        // These are the two ends of the photo exchange tested below.
        String served = servedPage(page);
        assertTrue(served, served.contains("window.android.chooseImgFile()") && served.contains("setFile: function"));
    }

    @Test
    public void aStudentTheSchoolDoesNotAllowHasNoSearch() {
        // Logs in as stu02 by hand rather than through loginAsStudent, because this student's grid
        // must lack the search item.
        LoginActivity login = launch(LoginActivity.class);
        ((TextView) login.findViewById(R.id.phone)).setText("stu02");
        ((TextView) login.findViewById(R.id.password)).setText(PASSWORD);
        click(login, R.id.login);
        follow(MainActivity.class);
        assertNull(searchItem(launch(AllActivity.class)));
    }

    @Test
    public void thePhotoThePageAsksForIsUploadedAndHandedBack() throws Exception {
        SearchQuestionActivity search = openSearch();
        WebView page = search.findViewById(R.id.webView);
        // The bridge object's type is only known at runtime, so chooseImgFile is called by
        // reflection, as the page script would call it.
        Object bridge = shadowOf(page).getJavascriptInterface("android");
        bridge.getClass().getMethod("chooseImgFile").invoke(bridge);
        ShadowActivity.IntentForResult picker = shadowOf(search).getNextStartedActivityForResult();
        // The picker is started for a result with request code 1001. The result below is delivered
        // against the same intent so it is routed back to this screen.
        assertEquals(1001, picker.requestCode);

        File photo = File.createTempFile("question", ".png");
        // Copies a stub image into a temp file so the picker result points at a real PNG.
        Files.write(photo.toPath(), Files.readAllBytes(new File("stubs/school-server/files/news/1.png").toPath()));
        Intent chosen = PictureSelector.putIntentResult(
                Collections.singletonList(new LocalMedia(photo.getPath(), "image/png", 0)));
        shadowOf(search).receiveResult(picker.intent, Activity.RESULT_OK, chosen);
        await("the uploaded photo handed to the page", () -> shadowOf(page).getLastEvaluatedJavascript() != null);
        // The stored name returned by the upload must reach the page inside a layui.setFile call.
        // The Module parameter of the upload is checked as well.
        String stored = server().requests("/upload/UploadFile").get(0).files().get("Filedata");
        assertEquals("99", server().requests("/upload/UploadFile").get(0).param("Module"));
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("layui.setFile(\"" + stored + "\")"));
    }
}
