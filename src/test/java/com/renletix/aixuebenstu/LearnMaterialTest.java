/*
 * Tests the learning-material screens, starting from the learnmaterialtest.json school data: the
 * per-subject material list, a material's item list and the detail screen, which shows each item
 * in a viewer fragment chosen by the kind of file. openMaterials, openItems and openItem are
 * chained in that order, and each one waits for its list or pending work before returning. In the
 * first subject's first material the items are, by position, a PDF, an office document, an item
 * without a file, a school video library item and some other file, and the tests rely on that
 * order.
 */
package com.renletix.aixuebenstu;

import android.view.View;
import android.widget.ListView;

import com.renletix.aixuebenstu.ui.learnmeterial.LearnMeterialItemDetailActivity;
import com.renletix.aixuebenstu.ui.learnmeterial.LearnMeterialItemListActivity;
import com.renletix.aixuebenstu.ui.learnmeterial.LearnMeterialListActivity;
import com.renletix.aixuebenstu.ui.learnmeterial.fragment.ImgViewFragment;
import com.renletix.aixuebenstu.ui.learnmeterial.fragment.OtherViewFragment;
import com.renletix.aixuebenstu.ui.learnmeterial.fragment.PdfViewFragment;
import com.renletix.aixuebenstu.ui.learnmeterial.fragment.VideoViewFragment;
import com.renletix.aixuebenstu.ui.main.HomeFragment;
import com.renletix.aixuebenstu.ui.widget.video.XtPlayer;
import com.renletix.aixuebenstu.utils.CommonUtils;

import org.junit.Test;

import java.io.File;

import schoolserver.ServerRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Learning materials by subject, their items, each item in the viewer of its kind. */
public class LearnMaterialTest extends AppTestCase {

    @Override
    protected String school() {
        return "/learnmaterialtest.json";
    }

    private LearnMeterialListActivity openMaterials() {
        MainActivity main = loginAsStudent();
        tap(fragment(main, HomeFragment.class).getView().findViewById(R.id.llLearnMeterial));
        LearnMeterialListActivity list = follow(LearnMeterialListActivity.class);
        ListView rows = list.findViewById(R.id.listview);
        // The first subject's list loads without a tap, so a non-empty adapter means it has
        // arrived.
        await("the first subject's materials", () -> rows.getAdapter().getCount() > 0);
        return list;
    }

    private LearnMeterialItemListActivity openItems(LearnMeterialListActivity list) {
        ListView rows = list.findViewById(R.id.listview);
        tap(CourseTest.row(rows, 0));
        LearnMeterialItemListActivity items = follow(LearnMeterialItemListActivity.class);
        ListView itemRows = items.findViewById(R.id.listview);
        await("the material's items", () -> itemRows.getAdapter().getCount() > 0);
        return items;
    }

    private LearnMeterialItemDetailActivity openItem(LearnMeterialItemListActivity items, int position) {
        ListView rows = items.findViewById(R.id.listview);
        tap(CourseTest.row(rows, position));
        LearnMeterialItemDetailActivity detail = follow(LearnMeterialItemDetailActivity.class);
        // idle runs pending main-thread work so the viewer fragment is attached before the caller
        // looks for it.
        idle();
        return detail;
    }

    @Test
    public void theTileListsEachSubjectsMaterialsAndTheirItems() {
        LearnMeterialListActivity list = openMaterials();
        ListView rows = list.findViewById(R.id.listview);
        // The first load requests materials for SUB001, the first subject.
        assertEquals("SUB001", server().requests("/learnmeterial/GetLearnMeterialList").get(0).param("subjectCode"));
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("高一语文复习资料", text(rows.getAdapter().getView(0, null, rows), R.id.tvName));

        // The tap goes to the parent of the 数学 label, the view that holds that subject tab.
        tap(((View) findText(list.getWindow().getDecorView(), "数学").getParent()));
        // The adapter still shows the old row until the reload, so the test waits until row 0
        // names the maths material.
        await("the other subject's materials", () -> "函数专题讲义".equals(text(rows.getAdapter().getView(0, null, rows), R.id.tvName)));
        java.util.List<ServerRequest> loads = server().requests("/learnmeterial/GetLearnMeterialList");
        // Every load stays recorded, so the last request is the one for the tapped subject,
        // SUB002.
        assertEquals("SUB002", loads.get(loads.size() - 1).param("subjectCode"));
        assertEquals(1, rows.getAdapter().getCount());

        LearnMeterialItemListActivity items = openItems(list);
        // The item list is requested with the material's id, 2 for the maths material.
        assertEquals("2", server().requests("/learnmeterial/GetItemList").get(0).param("id"));
        // The title joins the material name and " - 学材内容", and the detail title below joins the
        // material name and the item name.
        assertEquals("函数专题讲义 - 学材内容", text(items, R.id.titlebar_title));
        assertEquals("函数概念与性质", text(items, R.id.tvDescribe));
        ListView itemRows = items.findViewById(R.id.listview);
        assertEquals(1, itemRows.getAdapter().getCount());
        assertEquals("函数图像", text(itemRows.getAdapter().getView(0, null, itemRows), R.id.tvName));

        LearnMeterialItemDetailActivity image = openItem(items, 0);
        // The item in this material is an image, so the detail screen shows ImgViewFragment.
        fragment(image, ImgViewFragment.class);
        assertEquals("函数专题讲义 - 函数图像", text(image, R.id.titlebar_title));
    }

    @Test
    public void eachItemOpensInItsViewerAndStepsThroughTheList() {
        LearnMeterialItemListActivity items = openItems(openMaterials());
        LearnMeterialItemDetailActivity detail = openItem(items, 0);
        // a PDF is fetched from the server and shown page by page
        fragment(detail, PdfViewFragment.class);
        // The PDF counts as fetched once reading.pdf exists as a file in the download path.
        await("the PDF", () -> new File(CommonUtils.getDownloadPath(), "reading.pdf").isFile());
        click(detail, R.id.llPre);
        // Item 0 is the first item, so the previous button only shows a toast.
        awaitToast("没有上一项了");

        // an office document is turned into a PDF by the server first
        click(detail, R.id.llNext);
        assertEquals("高一语文复习资料 - 课堂讲义", text(detail, R.id.titlebar_title));
        fragment(detail, PdfViewFragment.class);
        // An office document is first sent to OfficeToPdf with its stored path, and the converted
        // copy is then shown in the same PDF viewer.
        await("the conversion", () -> !server().requests("/learnmeterial/OfficeToPdf").isEmpty());
        assertEquals("doc/lecture.docx", server().requests("/learnmeterial/OfficeToPdf").get(0).param("filepath"));
        // Letting the conversion requests finish keeps them from overlapping with the next step.
        settleRequests();

        // an item without a file closes the viewer
        click(detail, R.id.llNext);
        awaitToast("该项暂无内容，请重新选择");
        assertTrue(detail.isFinishing());

        // a school video library item asks the server for its address
        LearnMeterialItemDetailActivity videoItem = openItem(items, 3);
        VideoViewFragment video = fragment(videoItem, VideoViewFragment.class);
        await("the video's address", () -> !server().requests("/task/GetYfyFilePath").isEmpty());
        ServerRequest address = server().requests("/task/GetYfyFilePath").get(0);
        assertEquals("9001", address.param("id"));
        assertEquals("1", address.param("type"));
        XtPlayer player = video.getView().findViewById(R.id.xtplay);
        await("the video loaded", () -> player.getVideoFile() != null
                && "http://school.example:8008/video/yfy9001.mp4".equals(player.getVideoFile().getFilePath()));
    }

    @Test
    public void anOfficeDocumentWithoutAConvertedCopyIsRefused() throws Exception {
        // Emptying the pdfFiles table leaves the server with no converted copy, so opening item 1,
        // the office document, ends in the conversion-failure toast.
        schoolWith(data -> data.getJSONObject("tables").getJSONArray("pdfFiles").clear());
        LearnMeterialItemDetailActivity detail = openItem(openItems(openMaterials()), 1);
        fragment(detail, PdfViewFragment.class);
        awaitToast("文件转换失败");
    }

    @Test
    public void anEmptyItemDoesNotOpenAndTheLastHasNoNext() {
        LearnMeterialItemListActivity items = openItems(openMaterials());
        ListView rows = items.findViewById(R.id.listview);
        assertEquals(5, rows.getAdapter().getCount());
        // The item at position 2 has no file, so the tap only shows a toast and no detail screen
        // opens.
        tap(CourseTest.row(rows, 2));
        awaitToast("该项暂无内容");

        // any other file is offered by name
        LearnMeterialItemDetailActivity last = openItem(items, 4);
        OtherViewFragment other = fragment(last, OtherViewFragment.class);
        assertEquals("阅读材料", text(other.getView(), R.id.tvName));
        click(last, R.id.llNext);
        awaitToast("没有下一项了");
    }
}
