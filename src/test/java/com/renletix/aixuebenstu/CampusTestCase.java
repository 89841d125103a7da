package com.renletix.aixuebenstu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.renletix.aixuebenstu.model.FuncGroup;
import com.renletix.aixuebenstu.model.FuncItem;
import com.renletix.aixuebenstu.ui.main.AllActivity;

import org.robolectric.shadows.ShadowDialog;

import schoolserver.ServerRequest;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers for the functions a student opens from the main screen: the "更多" grid, the lists the
 * screens show and the dialogs they ask with.
 */
public abstract class CampusTestCase extends AppTestCase {
    /** The class's data file, src/test/resources/<class name in lower case>.json. */
    @Override
    protected String school() {
        return "/" + getClass().getSimpleName().toLowerCase() + ".json";
    }

    protected static JSONObject settings(JSONObject data) {
        return data.getJSONObject("tables").getJSONObject("settings");
    }

    protected static JSONObject row(JSONObject data, String table, int index) {
        return data.getJSONObject("tables").getJSONArray(table).getJSONObject(index);
    }

    /** Logs in, opens "更多" from the home tab and taps the function of that name. */
    protected <T extends Activity> T openFunction(String name, Class<T> type) {
        MainActivity main = loginAsStudent();
        click(main, R.id.llMore);
        AllActivity all = follow(AllActivity.class);
        // the student's roles come with /User/GetFunc, and some screens read them when they open
        await("the student's roles", () -> !server().requests("/User/GetFunc").isEmpty()
                && shownDialog(com.luoxing.sweetalert.SweetAlertDialog.class) == null);
        await("the function " + name, () -> funcItem(all, name) != null);
        all.onItemClick(funcItem(all, name));
        return follow(type);
    }

    /** The function of that name in the "更多" grid, or null when the student's roles do not offer it. */
    protected static FuncItem funcItem(AllActivity all, String name) {
        ListView groups = all.findViewById(R.id.listView);
        for (int g = 0; g < groups.getAdapter().getCount(); g++) {
            for (FuncItem item : ((FuncGroup) groups.getAdapter().getItem(g)).getFuncItemList()) {
                if (name.equals(item.getName())) {
                    return item;
                }
            }
        }
        return null;
    }

    /** The parameter of the latest request of the path, or null. */
    protected static String lastParam(String path, String name) {
        ServerRequest request = last(path);
        return request == null ? null : request.param(name);
    }

    /** Waits until the list shows at least that many rows. */
    protected static void awaitRows(AdapterView<?> list, int count) {
        await(count + " rows", () -> list.getAdapter() != null && rows(list) >= count);
    }

    /** Rows of the list without headers and footers. */
    protected static int rows(AdapterView<?> list) {
        Adapter adapter = list.getAdapter();
        if (list instanceof ListView) {
            ListView lv = (ListView) list;
            return adapter.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
        }
        return adapter.getCount();
    }

    /** The row of the item as the list shows it, scrolled to as a finger would; else the row the adapter makes. */
    protected static View row(AdapterView<?> list, int position) {
        int offset = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
        idle();
        int shown = position + offset - list.getFirstVisiblePosition();
        if ((shown < 0 || shown >= list.getChildCount()) && list instanceof android.widget.AbsListView) {
            ((android.widget.AbsListView) list).setSelection(position + offset);
            idle();
            shown = position + offset - list.getFirstVisiblePosition();
        }
        if (shown >= 0 && shown < list.getChildCount()) {
            return list.getChildAt(shown);
        }
        View view = list.getAdapter().getView(position + offset, null, (ViewGroup) list);
        view.measure(0, 0);
        return view;
    }

    /** Taps the row, as a finger on the list would. */
    protected static void clickRow(AdapterView<?> list, int position) {
        int offset = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
        View row = row(list, position);
        assertUsable(row);
        assertNamed(row);
        list.performItemClick(row, position + offset, position + offset);
        idle();
    }

    /** Taps the view showing the text inside the parent (a tab bar or a dialog), as a finger on it would. */
    protected static void clickText(View parent, String text) {
        View view = findText(parent, text);
        assertNotNull("a view showing " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View && view != parent) {
            view = (View) view.getParent();
        }
        assertUsable(view);
        view.performClick();
        idle();
    }

    /** The intent the activity last started for a result to open the screen of the type. */
    protected static Intent startedForResult(Activity activity, Class<? extends Activity> type) {
        org.robolectric.shadows.ShadowActivity.IntentForResult next;
        while ((next = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (next.intent.getComponent() != null && next.intent.getComponent().getClassName().equals(type.getName())) {
                return next.intent;
            }
        }
        fail(type.getSimpleName() + " was not started for a result");
        return null;
    }

    /** Checks that the app started no activity of the type. */
    protected static void assertNotStarted(Class<? extends Activity> type) {
        idle();
        Intent next;
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                fail(type.getSimpleName() + " was started");
            }
        }
    }

    protected static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog", dialog);
        return dialog;
    }

    /** In the latest dialog: picks the item of a choice list, then presses the button. */
    protected static void choose(String item, String button) {
        View root = latestDialog().getWindow().getDecorView();
        ListView list = findList(root);
        assertNotNull("a list in the dialog", list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                clickRow(list, i);
                if (button != null) {
                    clickText(root, button);
                }
                return;
            }
        }
        fail("no item " + item + " in the dialog");
    }

    /** Presses the button of the latest dialog. */
    protected static void press(String button) {
        clickText(latestDialog().getWindow().getDecorView(), button);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
