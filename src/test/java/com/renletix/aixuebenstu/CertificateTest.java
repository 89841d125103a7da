/*
 * Drives the student's two certificate screens, lesson certificates and certificates of merit,
 * against the school data in certificate.json. Most tests log in and open a screen through
 * openFromMe. They then wait for the list's text to appear and check the grid cells, the requests
 * the server received and the toasts shown. press always idles after its tap so the click's work
 * has run before anything is asserted. awaitText polls the whole window because lists fill in only
 * after their request is answered. The last test empties both certificate tables with schoolWith
 * before logging in, to check each screen's empty state.
 */
package com.renletix.aixuebenstu;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renletix.aixuebenstu.dialog.CertificateOfMeritStudentDialog;
import com.renletix.aixuebenstu.timchat.chat.CertificateOfMeritDetailActivity;
import com.renletix.aixuebenstu.timchat.chat.CertificateOfMeritListActivity;
import com.renletix.aixuebenstu.ui.lesson.LessonCertificationActivity;
import com.renletix.aixuebenstu.ui.lesson.LessonCertificationListActivity;
import com.renletix.aixuebenstu.ui.main.InfoFragment;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The student's lesson certificates and certificates of merit, from the Me tab. */
@Config(qualifiers = "w400dp-h1600dp")
public class CertificateTest extends AppTestCase {

    @Override
    protected String school() {
        // Every test here starts from this school data. The last test rewrites two of its tables
        // through schoolWith before it logs in.
        return "/certificate.json";
    }

    /** Logs in and opens the screen that the Me tab's row starts. */
    private <T extends Activity> T openFromMe(int row, Class<T> type) {
        MainActivity main = loginAsStudent();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(4).select();
        idle();
        press(fragment(main, InfoFragment.class).getView().findViewById(row));
        return follow(type);
    }

    private static void press(View view) {
        tap(view);
        idle();
    }

    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static void awaitText(Activity activity, String text) {
        // The predicate searches the whole decor view, so the text may sit in any part of the
        // screen, including rows bound after the data arrives.
        await(text, () -> findText(screen(activity), text) != null);
    }

    /** The grid cell that shows the text. */
    private static View cellOf(Activity activity, String text) {
        View view = findText(screen(activity), text);
        // A missing text fails here with the text as the message, instead of a null pointer in the
        // climb below.
        assertNotNull(text, view);
        // The climb stops at the view whose parent is the AdapterView, which is the cell itself.
        // findViewById on the result then searches only that cell. The text must lie inside some
        // AdapterView for this loop to end on a cell.
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void lessonCertificatesAreListedAndOneIsShownAndSaved() {
        LessonCertificationListActivity list = openFromMe(R.id.llCertificate, LessonCertificationListActivity.class);
        // Waiting for one certificate's title shows that the list request has been answered before
        // the first cell is read.
        awaitText(list, "函数的概念");
        View first = cellOf(list, "第一单元 现代文阅读");
        assertEquals("李明", ((TextView) first.findViewById(R.id.tvUserName)).getText().toString());
        assertEquals("老师姓名：陈老师", ((TextView) first.findViewById(R.id.tvTeacherName)).getText().toString());
        // The grid holds exactly the two lesson certificates that the school data gives this
        // student.
        assertEquals(2, ((AdapterView<?>) list.findViewById(R.id.gridView)).getCount());

        press(first.findViewById(R.id.imgBg));
        LessonCertificationActivity certificate = follow(LessonCertificationActivity.class);
        assertEquals("第一单元 现代文阅读 - 查看证书",
                ((TextView) certificate.findViewById(R.id.titlebar_title)).getText().toString());
        awaitText(certificate, "老师姓名：陈老师");
        // The detail screen asks for the tapped certificate by its lesson id, 301, taken from the
        // cell that was pressed.
        assertEquals("301", server().requests("/lesson/GetLessonCertification").get(0).param("lessonId"));
        press(certificate.findViewById(R.id.tvDownload));
        awaitToast("下载图片成功");
    }

    @Test
    public void certificatesOfMeritAreListedAndTheStudentsOwnIsSaved() {
        CertificateOfMeritListActivity list = openFromMe(R.id.llCertificateOfMerit, CertificateOfMeritListActivity.class);
        awaitText(list, "三好学生");
        // The list shows only the student's own certificates. A title held only by another student
        // must be absent from the screen.
        assertNull("another student's certificate", findText(screen(list), "阅读之星"));

        press(cellOf(list, "运动会优胜奖").findViewById(R.id.ivCer));
        CertificateOfMeritDetailActivity detail = follow(CertificateOfMeritDetailActivity.class);
        awaitText(detail, "在春季运动会接力比赛中获得第一名。");
        assertNotNull("the student's own name, not the first winner's", findText(screen(detail), "李明"));
        // Opened from the student's own list, the detail hides the winner picker (tvUser) and
        // shows the save row.
        assertFalse("no picking of winners from the list", detail.findViewById(R.id.tvUser).isShown());
        assertTrue(detail.findViewById(R.id.llSave).isShown());
        press(detail.findViewById(R.id.tvSave));
        awaitToast("下载图片成功");
    }

    @Test
    public void anotherWinnersCertificateCanBeViewedButNotSaved() {
        loginAsStudent();
        // as a certificate message in the chat opens it
        Intent intent = new Intent(app(), CertificateOfMeritDetailActivity.class).putExtra(ConstantsUtil.BUNDLE, 2L);
        // Launching with the certificate id 2 in ConstantsUtil.BUNDLE skips the list entirely.
        // This is the path in which the winner picker is shown.
        CertificateOfMeritDetailActivity detail = launch(CertificateOfMeritDetailActivity.class, intent);
        awaitText(detail, "运动会优胜奖");
        assertTrue(detail.findViewById(R.id.llSave).isShown());

        press(detail.findViewById(R.id.tvUser));
        CertificateOfMeritStudentDialog winners = shownDialog(CertificateOfMeritStudentDialog.class);
        // The dialog's title carries the class's winner count, which is 2 in the school data.
        assertEquals("本班共2人获奖", ((TextView) winners.findViewById(R.id.tvTitle)).getText().toString());
        AdapterView<?> names = winners.findViewById(R.id.lvStudent);
        // Picking the first winner closes the dialog and shows that winner's certificate. Because
        // it is someone else's certificate, the save row is hidden.
        press(names.getChildAt(0));
        assertFalse(winners.isShowing());
        assertNotNull(findText(screen(detail), "王芳"));
        assertFalse(detail.findViewById(R.id.llSave).isShown());
    }

    @Test
    public void withoutCertificatesBothListsSayThereAreNone() throws Exception {
        schoolWith(data -> {
            // Both tables are replaced by empty arrays, so each list request comes back with no
            // rows.
            data.getJSONObject("tables").put("lessonCertifications", new com.alibaba.fastjson.JSONArray());
            data.getJSONObject("tables").put("certificatesOfMerit", new com.alibaba.fastjson.JSONArray());
        });

        LessonCertificationListActivity lessons = openFromMe(R.id.llCertificate, LessonCertificationListActivity.class);
        awaitToast("暂无数据");
        assertTrue(lessons.findViewById(R.id.llEmpty).isShown());
        // The merit list is launched directly rather than from the Me tab. The await needs both
        // the list request to have been made and the empty view to be shown, so that the toast
        // check that follows belongs to this screen's load.
        CertificateOfMeritListActivity merits = launch(CertificateOfMeritListActivity.class);
        await("the empty list", () -> !server().requests("/CertificateOfMerit/GetCertificateOfMeritList").isEmpty()
                && merits.findViewById(R.id.llEmpty).isShown());
        awaitToast("暂无数据");
    }

}
