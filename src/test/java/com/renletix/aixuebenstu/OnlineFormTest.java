/*
 * Tests the school's online forms and the teachers-on-duty list, each opened from the functions
 * grid by its label through CampusTestCase. A form is opened from the list, its items are built
 * after loading, and saving checks the required items in order before sending the answers as a
 * JSON list. The duty list is filtered by a status spinner and a name search, and each filter is
 * checked both in the request parameters and in the rows shown.
 */
package com.renletix.aixuebenstu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renletix.aixuebenstu.ui.oa.OnlineFormItemActivity;
import com.renletix.aixuebenstu.ui.oa.OnlineFormListActivity;
import com.renletix.aixuebenstu.ui.oa.TeacherOnDutyListActivity;

import org.junit.Test;

import schoolserver.ServerRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Filling in the school's online forms; the teachers on duty. */
public class OnlineFormTest extends CampusTestCase {

    private static ListView list(android.app.Activity activity) {
        // The activity's list is wrapped in a pull-to-refresh view, and the rows live in its inner
        // ListView.
        return ((PullToRefreshListView) activity.findViewById(R.id.listView)).getRefreshableView();
    }

    private static View findInput(View view, Class<? extends View> type) {
        // Searches depth first and counts the view itself; it returns the first view of the type,
        // or null when none exists.
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findInput(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void studentFillsInAFormAndSubmitsIt() {
        OnlineFormListActivity forms = openFunction("在线表单", OnlineFormListActivity.class);
        awaitRows(list(forms), 2);
        assertEquals("春游报名表", text(row(list(forms), 0), R.id.tvTitle));
        clickRow(list(forms), 0);
        OnlineFormItemActivity form = follow(OnlineFormItemActivity.class);
        ViewGroup items = form.findViewById(R.id.llItems);
        // The form's items are added only after the form has loaded, and this form has two.
        await("the form's items", () -> items.getChildCount() == 2);
        assertEquals("请填写春游报名信息。", text(form, R.id.tvDescribe));

        click(form, R.id.tvSave);
        // Each required item that is empty stops the save with its own message, checked in item
        // order.
        awaitToast("是否参加，必须填写");
        tap(findText(items.getChildAt(0), "参加"));
        click(form, R.id.tvSave);
        awaitToast("家长电话，必须填写");
        ((EditText) findInput(items.getChildAt(1), EditText.class)).setText("13800000000");
        click(form, R.id.tvSave);
        awaitToast("提交成功");

        ServerRequest saved = server().requests("/oa/SaveOnlineFormStudent").get(0);
        assertEquals("1", saved.param("formId"));
        // The answers are sent as a JSON array in item order, each with its itemValue.
        JSONArray answers = JSON.parseArray(saved.param("list"));
        assertEquals("参加", answers.getJSONObject(0).getString("itemValue"));
        assertEquals("13800000000", answers.getJSONObject(1).getString("itemValue"));
        assertTrue(form.isFinishing());
        // After a successful submit the form closes and the list reloads, which makes the second
        // list request.
        await("the forms again", () -> server().requests("/oa/GetOnlineFormList").size() == 2);
    }

    @Test
    public void formWithoutItemsIsNotOpened() {
        OnlineFormListActivity forms = openFunction("在线表单", OnlineFormListActivity.class);
        awaitRows(list(forms), 2);
        clickRow(list(forms), 1);
        // A form with no items only shows a toast and is never opened.
        awaitToast("暂未添加填报内容，请稍后填写");
        assertNotStarted(OnlineFormItemActivity.class);
    }

    /** Every row shows that teacher. */
    private static boolean onlyTeacher(ListView list, String name) {
        for (int i = 0; i < rows(list); i++) {
            if (!name.equals(text(row(list, i), R.id.tvName))) {
                return false;
            }
        }
        // An empty list returns false, so a filter whose results have not loaded yet is not taken
        // as a match.
        return rows(list) > 0;
    }

    @Test
    public void teachersOnDutyAreFilteredByStateAndName() {
        TeacherOnDutyListActivity duty = openFunction("值班教师", TeacherOnDutyListActivity.class);
        awaitRows(list(duty), 2);
        assertEquals("在岗", text(row(list(duty), 0), R.id.tvStatus));

        settleRequests();
        // Once all requests have settled, each teacher still appears once, so repeated loads do
        // not add rows twice.
        assertEquals("each teacher once", 2, rows(list(duty)));
        ((Spinner) duty.findViewById(R.id.spinnerStatus)).setSelection(2);
        // The third spinner entry sends status "1".
        await("the teachers at work", () -> "1".equals(lastParam("/oa/GetWorkOnDutyUser", "status")));
        await("the teacher at work", () -> onlyTeacher(list(duty), "陈老师"));

        ((Spinner) duty.findViewById(R.id.spinnerStatus)).setSelection(0);
        // Back on the first entry, waits for that reload before searching, so its answer cannot
        // replace the search result.
        settleRequests();
        ((EditText) duty.findViewById(R.id.etSearch)).setText("刘");
        click(duty, R.id.btnSearch);
        // The search sends the name and, with the first spinner entry selected, no status
        // parameter.
        await("the name searched", () -> "刘".equals(lastParam("/oa/GetWorkOnDutyUser", "Name"))
                && !last("/oa/GetWorkOnDutyUser").has("status"));
        await("the teacher named", () -> onlyTeacher(list(duty), "刘老师"));
    }
}
