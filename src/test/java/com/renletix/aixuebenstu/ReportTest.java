/*
 * Drives the anonymous report and the lost-and-found screens through their UI and checks each
 * validation toast in the order the forms raise them. It then reads back the requests the stub
 * school server recorded to check the parameters the app sent. Each test opens its screen from the
 * function list and waits for the first server data before acting, because pickers and lists are
 * empty until that data arrives.
 */
package com.renletix.aixuebenstu;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renletix.aixuebenstu.ui.anonymousreport.AnonymousReportActivity;
import com.renletix.aixuebenstu.ui.lostitem.LostItemAddActivity;
import com.renletix.aixuebenstu.ui.lostitem.LostItemListActivity;

import org.junit.Test;

import schoolserver.ServerRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The anonymous report; lost and found. */
public class ReportTest extends CampusTestCase {

    @Test
    public void anonymousReportNeedsTypeClassAndDetails() {
        AnonymousReportActivity report = openFunction("匿名举报", AnonymousReportActivity.class);
        // The type and class pickers are filled from this response, so the test waits for the
        // request and lets it settle before tapping Save.
        await("the report types", () -> !server().requests("/user/GetSchoolClassAndAnonymousReportType").isEmpty());
        settleRequests();
        // Validation runs in a fixed order: type, then class, then details. Each missing field
        // stops the save with its own toast, so the fields are filled one at a time between saves.
        click(report, R.id.tvSave);
        awaitToast("请选择类型");
        click(report, R.id.llType);
        choose("安全隐患", "是");
        click(report, R.id.tvSave);
        awaitToast("请选择班级");
        click(report, R.id.llClass);
        choose("高一(1)班", "是");
        click(report, R.id.tvSave);
        awaitToast("请输入详情");
        // None of the refused saves may have reached the server.
        assertTrue(server().requests("/user/SaveAnonymousReport").isEmpty());

        ((EditText) report.findViewById(R.id.etDescribe)).setText("楼梯扶手松动");
        click(report, R.id.tvSave);
        awaitToast("提交成功");
        // The save carries the picked type's code and name and the picked class's id, all taken
        // from the stub data. After a success the details box is cleared, which the last assertion
        // checks.
        ServerRequest sent = server().requests("/user/SaveAnonymousReport").get(0);
        assertEquals("2", sent.param("Type"));
        assertEquals("安全隐患", sent.param("TypeName"));
        assertEquals("11", sent.param("SchoolClassId"));
        assertEquals("楼梯扶手松动", sent.param("Content"));
        assertEquals("", text(report, R.id.etDescribe));
    }

    /**
     * The pull-to-refresh widget wraps the real ListView, so rows are read from the refreshable
     * view inside it.
     */
    private static ListView items(LostItemListActivity list) {
        return ((PullToRefreshListView) list.findViewById(R.id.listView)).getRefreshableView();
    }

    @Test
    public void lostItemsAreFilteredByKindAndOwner() {
        LostItemListActivity list = openFunction("失物招领", LostItemListActivity.class);
        awaitRows(items(list), 3);
        // The first child of the tab strip holds the tabs. Choosing the lost-notice tab makes the
        // list request type 2, which leaves a single row.
        clickText(((LinearLayout) list.findViewById(R.id.llTab)).getChildAt(0), "寻物启事");
        await("lost notices", () -> "2".equals(lastParam("/LostItem/GetLostItemList", "type")));
        await("one notice", () -> rows(items(list)) == 1);
        assertEquals("校园卡", text(row(items(list), 0), R.id.tvName));

        // The "mine" box adds isme=true and keeps the tab's type, so both filters are sent
        // together.
        tap(list.findViewById(R.id.cbIsMe));
        await("mine", () -> "true".equals(lastParam("/LostItem/GetLostItemList", "isme")));
        assertEquals("2", lastParam("/LostItem/GetLostItemList", "type"));
    }

    @Test
    public void studentPublishesALostNotice() {
        LostItemListActivity list = openFunction("失物招领", LostItemListActivity.class);
        awaitRows(items(list), 3);
        click(list, R.id.tvPub);
        LostItemAddActivity add = follow(LostItemAddActivity.class);
        // Every save asks for confirmation first, so each attempt presses the confirm button
        // before its toast appears. Validation order here is type, time, then place.
        click(add, R.id.tvSave);
        press("是");
        awaitToast("请选择信息类型");

        click(add, R.id.llType);
        choose("寻物启事", "是");
        ((EditText) add.findViewById(R.id.etName)).setText("英语词典");
        click(add, R.id.tvSave);
        press("是");
        awaitToast("请选择时间");

        click(add, R.id.llTime);
        // Choosing a time opens a date picker and, once it is accepted, a time picker. idle lets
        // the second dialog open and the chosen value be written back. The field then reads as
        // yyyy-MM-dd HH:mm.
        tap(((DatePickerDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        idle();
        tap(((TimePickerDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        idle();
        assertTrue(text(add, R.id.etTime).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        click(add, R.id.tvSave);
        press("是");
        awaitToast("请填写地点");

        ((EditText) add.findViewById(R.id.etPlace)).setText("三楼阅览室");
        click(add, R.id.tvSave);
        press("是");
        awaitToast("发布成功");
        ServerRequest sent = server().requests("/lostitem/SaveLostItem").get(0);
        assertEquals("2", sent.param("type"));
        assertEquals("英语词典", sent.param("name"));
        assertEquals("三楼阅览室", sent.param("place"));
        // The time sent is exactly the text the field shows.
        assertEquals(text(add, R.id.etTime), sent.param("time"));
        // Back on the list, the new notice makes a fourth row.
        awaitRows(items(list), 4);
    }

    @Test
    public void ownerMarksANoticeFoundAndDeletesAnother() {
        LostItemListActivity list = openFunction("失物招领", LostItemListActivity.class);
        awaitRows(items(list), 3);
        // Row 2 belongs to someone else, so neither owner action is shown on it.
        View others = row(items(list), 2);
        assertEquals(View.GONE, others.findViewById(R.id.tvDelete).getVisibility());
        assertEquals(View.GONE, others.findViewById(R.id.tvFinish).getVisibility());

        View card = row(items(list), 1);
        assertEquals("校园卡", text(card, R.id.tvName));
        // Marking the card found sends its id. Afterwards the row shows the finished state and no
        // longer offers delete.
        tap(card.findViewById(R.id.tvFinish));
        press("是");
        awaitToast("操作成功");
        assertEquals("2", server().requests("/lostitem/Finish").get(0).param("Id"));
        await("found", () -> "当前状态：已完成".equals(text(row(items(list), 1), R.id.tvState)));
        assertEquals(View.GONE, row(items(list), 1).findViewById(R.id.tvDelete).getVisibility());

        // Row 0 offers delete but not finish. Deleting it drops the list to two rows and sends its
        // id as Ids.
        View umbrella = row(items(list), 0);
        assertEquals(View.GONE, umbrella.findViewById(R.id.tvFinish).getVisibility());
        tap(umbrella.findViewById(R.id.tvDelete));
        press("是");
        await("the notice gone", () -> rows(items(list)) == 2);
        assertEquals("3", server().requests("/lostitem/DeleteLostItem").get(0).param("Ids"));
    }
}
