/*
 * Walks the app on a 360 by 740 dp phone with native graphics, from the splash screen through
 * login, the main tabs and every function of the functions grid, tapping controls the way a finger
 * would. touch scrolls a view onto the screen, taps its middle, and fails at once if a different
 * control would take the tap. checkControls makes the same check for every shown clickable view on
 * a screen, but adds each problem to faults, which is asserted empty only at the end so that one
 * run reports them all. collect gathers the controls, reached finds the view a tap at a point
 * would hit, and within tests ancestry.
 */
package com.renletix.aixuebenstu;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renletix.aixuebenstu.model.FuncGroup;
import com.renletix.aixuebenstu.model.FuncItem;
import com.renletix.aixuebenstu.ui.main.AllActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A student's phone (360 x 740 dp, real text measures): from the launcher, by touch, through the sign-in,
 * the main screen's tabs, the functions grid and the screen of each function. On each screen every
 * control has a size, lies on the screen (or scrolls onto it) and takes the touch on its middle.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneScreenTest extends AppTestCase {
    /**
     * Collects the faults of every screen in the one test, in the order they were found.
     */
    private final List<String> faults = new ArrayList<>();

    @Override
    protected String school() {
        return "stubs/school-server/school.json";
    }

    @Test
    public void everyControlFromTheStartFitsAndTakesATouch() throws Exception {
        // the student allows what the app asks for, as the functions ask for storage and the camera
        PackageInfo info = app().getPackageManager().getPackageInfo(app().getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app()).grantPermissions(info.requestedPermissions);
        launch(SplashActivity.class);
        SplashFirstActivity guide = follow(SplashFirstActivity.class);
        touch(findText(guide.getWindow().getDecorView(), "跳过"));
        LoginActivity login = follow(LoginActivity.class);
        ((TextView) login.findViewById(R.id.phone)).setText(STUDENT);
        ((TextView) login.findViewById(R.id.password)).setText(PASSWORD);
        // Checked after the fields are filled, so the login screen is laid out as the student sees
        // it before tapping.
        checkControls(login.getWindow().getDecorView(), "login");
        touch(login.findViewById(R.id.login));
        MainActivity main = follow(MainActivity.class);

        TabLayout tabs = main.findViewById(R.id.tabs);
        // The TabLayout's first child is the strip that holds one view per tab.
        ViewGroup tabViews = (ViewGroup) tabs.getChildAt(0);
        // Tabs are visited from last to first, so the loop ends with the first tab selected again.
        for (int i = tabs.getTabCount() - 1; i >= 0; i--) {
            touch(tabViews.getChildAt(i));
            assertEquals("tab " + i + " takes the touch", i, tabs.getSelectedTabPosition());
            settleRequests();
            checkControls(main.getWindow().getDecorView(), "tab " + tabs.getTabAt(i).getText());
            // Drains the intents started by the tab; those naming a component are launched and
            // their screens checked too.
            for (Intent opened; (opened = shadowOf(app()).getNextStartedActivity()) != null; ) {
                if (opened.getComponent() != null) { // the analysis tab opens its own screen
                    checkControls(launch(activityClass(opened), opened).getWindow().getDecorView(), "tab " + tabs.getTabAt(i).getText());
                }
            }
        }
        touch(findText(main.getWindow().getDecorView(), "更多"));
        AllActivity all = follow(AllActivity.class);
        settleRequests();
        checkControls(all.getWindow().getDecorView(), "functions");
        AbsListView groups = all.findViewById(R.id.listView);
        for (int g = 0; g < groups.getAdapter().getCount(); g++) {
            for (FuncItem item : ((FuncGroup) groups.getAdapter().getItem(g)).getFuncItemList()) {
                // Scrolls the group into view before each item, because findText only searches
                // views that exist.
                groups.setSelection(g);
                idle();
                touch(findText(groups, item.getName()));
                Intent started = shadowOf(app()).getNextStartedActivity();
                // Every function in the grid must start something when touched.
                assertNotNull(item.getName() + " takes the touch", started);
                if (started.getComponent() != null) {
                    Activity screen = launch(activityClass(started), started);
                    settleRequests();
                    checkControls(screen.getWindow().getDecorView(), item.getName());
                }
                // Drains the rest, so that the next item's getNextStartedActivity only sees what
                // that item started.
                while (shadowOf(app()).getNextStartedActivity() != null) {
                    // what the screen opened by itself is not followed
                }
            }
        }
        // All faults are joined into the failure message.
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /**
     * A finger's tap on the middle of the view: the touch must reach it (no other control lies over it),
     * and goes through the window as the screen hands it on; a list hands a tap on a row to its item click.
     */
    private static void touch(View view) {
        assertNotNull("a control to touch", view);
        // Scrolls every scrolling parent so the whole view comes onto the screen.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the next frame lays the screen out
        assertUsable(view);
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int x = at[0] + view.getWidth() / 2;
        int y = at[1] + view.getHeight() / 2;
        assertTrue(describe(view) + " lies on the screen", x < root.getWidth() && y < root.getHeight());
        View reached = reached(root, x, y);
        // The tap passes if it reaches the view itself, a view inside it, or a clickable view that
        // contains it, such as a row around its text.
        assertTrue(describe(view) + " takes the touch", reached != null && (reached == view || within(reached, view) || within(view, reached)));
        // A list's rows are not clickable views, so when the tap lands on the list the test climbs
        // to the list's direct child and gives the list an item click at that row's position.
        if (reached instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) reached;
            View row = view;
            while (row.getParent() != list) {
                row = (View) row.getParent();
            }
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            long down = SystemClock.uptimeMillis();
            // Down and up at the same point 50 ms apart, dispatched from the root so the tap
            // passes through the window's own touch handling.
            root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
        idle();
    }

    /** Each control shown on the screen has a size, lies on it once scrolled to, and is the one a touch on it reaches. */
    private void checkControls(View root, String screen) {
        List<View> controls = new ArrayList<>();
        collect(root, controls);
        for (View control : controls) {
            String name = screen + ": " + describe(control);
            // A zero width or height is a fault; such a control has no middle to check.
            if (control.getWidth() == 0 || control.getHeight() == 0) {
                faults.add(name + " has no size");
                continue;
            }
            control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
            idle();
            int[] at = new int[2];
            control.getLocationInWindow(at);
            int x = at[0] + control.getWidth() / 2;
            int y = at[1] + control.getHeight() / 2;
            // The middle must lie within the root, for example x from 0 to width minus 1.
            if (x < 0 || y < 0 || x >= root.getWidth() || y >= root.getHeight()) {
                faults.add(name + " lies off the screen at " + x + "," + y);
                continue;
            }
            View reached = reached(root, x, y);
            // Covered means the tap reaches another clickable view that neither contains the
            // control nor lies inside it.
            if (reached != null && reached != control && !within(reached, control) && !within(control, reached)) {
                faults.add(name + " is covered by " + describe(reached));
            }
        }
    }

    /** The shown views that take a click, outside the rows of lists (a list shows what its adapter holds). */
    private static void collect(View view, List<View> controls) {
        // Hidden views and adapter views are skipped with everything below them.
        if (!view.isShown() || view instanceof AdapterView) {
            return;
        }
        // A view counts only if it is both clickable and has a click listener.
        if (view.isClickable() && view.hasOnClickListeners()) {
            controls.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // a pager's pages beside the current one wait off the screen for a swipe
                if (!(group instanceof android.support.v4.view.ViewPager) || group.getChildAt(i).getLeft() == group.getScrollX()) {
                    collect(group.getChildAt(i), controls);
                }
            }
        }
    }

    /** The innermost view taking clicks that a touch at x, y reaches: the top child under it first. */
    private static View reached(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Outside the view's bounds in the window, or with the view not VISIBLE, nothing is
        // reached.
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1]
                || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are searched last to first, since later children are drawn on top and take
            // the touch first.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = reached(group.getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        // A hit view with no clickable child under the point returns itself only if it is
        // clickable, otherwise null lets its parent answer.
        return view.isClickable() ? view : null;
    }

    private static boolean within(View inner, View outer) {
        // Walks the parents up until one is not a View, such as the root's view parent.
        for (Object parent = inner.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent == outer) {
                return true;
            }
        }
        return false;
    }

    private static String describe(View view) {
        String words = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        try {
            // Views without a resource id throw NotFoundException, so they are named by their
            // class instead; shown text is appended in quotes.
            return view.getResources().getResourceEntryName(view.getId()) + (words.isEmpty() ? "" : " '" + words + "'");
        } catch (android.content.res.Resources.NotFoundException noName) {
            return view.getClass().getSimpleName() + (words.isEmpty() ? "" : " '" + words + "'");
        }
    }
}
