/*
 * Base of the app's Robolectric tests. Before each test a new school server starts from the data
 * of school(), the manifest's formula provider is set up, and the cached cookie header is cleared.
 * Tests drive screens through launch, follow, click and tap, and wait with await or
 * settleRequests, which pump the main looper while the HTTP threads answer. After each test,
 * closeActivities lets pending requests finish and destroys every activity that launch created. It
 * then clears the static state of the app and the chat SDK, so the next test meets the school and
 * the app as new.
 */
package com.renletix.aixuebenstu;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.renletix.aixuebenstu.utils.PreferenceUtil;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ru.noties.jlatexmath.JLatexMathInitProvider;
import schoolserver.SchoolServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app as a student starts it: the school server stand-in answers from the school of
 * {@link #school()}, activities are created the way Android creates them, and the HTTP answers
 * reach the main thread while the test waits.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /** The test school's student. */
    protected static final String STUDENT = "stu01";
    /**
     * The password the test school's data holds for STUDENT.
     */
    protected static final String PASSWORD = "123456";

    /**
     * Static so that static helpers such as last and settleRequests can reach it. startSchool
     * replaces it before every test, and stopSchool stops it when the class ends.
     */
    private static SchoolServer server;
    /**
     * Every activity that launch creates is kept here, so teardown can destroy it even if the test
     * has moved on.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /** The data the school server answers from: a test resource ("/name.json") or a file of the project. */
    protected String school() {
        return "/school-test.json";
    }

    protected static SchoolServer server() {
        return server;
    }

    /** Each test meets the school as its data file has it: what an earlier test saved is gone. */
    @Before
    public void startSchool() throws Exception {
        // Stops the server left by the previous test, so each test starts on unchanged data.
        stopSchool();
        server = school().startsWith("/") ? SchoolServer.start(resource(school()))
                : SchoolServer.start(java.nio.file.Paths.get(school()));
        // Android creates the providers of the manifest before the application; Robolectric leaves them to the test
        Robolectric.setupContentProvider(JLatexMathInitProvider.class, app().getPackageName() + ".jlatexmathinitprovider");
        // The cookie header is cached in a static field across app instances: a new install has none.
        set(PreferenceUtil.class, null, "headers", null);
        // Clears the request log, so that counts such as "two requests" refer only to this test's
        // requests.
        server.clearRequests();
    }

    @After
    public void closeActivities() {
        // what the app still asked for reaches it while its screens are up, as it would on a device
        settleRequests();
        for (ActivityController<?> controller : controllers) {
            try {
                // The controllers go through the lifecycle in Android's order. An exception from
                // an activity that is already gone is ignored.
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // an activity that finished itself is gone already
            }
        }
        // Runs what the destroyed screens posted on the main thread before the statics are
        // cleared.
        idle();
        forgetStatics();
    }

    /**
     * A test ends the app's process here, but static fields live on in the test's JVM: the next app
     * must not meet the old one's broadcast receivers, activities, chat listeners and chats (the chat
     * views' own singletons keep theirs).
     */
    private static void forgetStatics() {
        try {
            set(android.support.v4.content.LocalBroadcastManager.class, null, "mInstance", null);
            ((List<?>) get(com.renletix.aixuebenstu.application.ProjectApp.class, null, "mActivities")).clear();
            ((List<?>) get(com.tencent.qcloud.tim.uikit.TUIKit.class, null, "sIMEventListeners")).clear();
            // The chat manager's fields are each either a Map or a Collection and are emptied in
            // place. The logged-in user fields are nulled, so the next test logs in from scratch.
            Object im = com.tencent.imsdk.TIMManager.getInstance();
            for (String name : new String[]{"conversations", "messageListeners", "userStatusListeners"}) {
                Object value = get(im.getClass(), im, name);
                if (value instanceof java.util.Map) {
                    ((java.util.Map<?, ?>) value).clear();
                } else {
                    ((java.util.Collection<?>) value).clear();
                }
            }
            set(im.getClass(), im, "loginUser", null);
            set(im.getClass(), im, "storageUser", null);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test instead of silently leaving state behind.
            throw new AssertionError(e);
        }
    }

    private static Object get(Class<?> type, Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField finds only fields declared on that exact class, not inherited ones. A
        // null owner reads a static field.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static void set(Class<?> type, Object owner, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    @AfterClass
    public static void stopSchool() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Restarts the school on this test's data changed as given, for a case the data does not hold. */
    protected void schoolWith(java.util.function.Consumer<com.alibaba.fastjson.JSONObject> change) throws IOException {
        // Reads the same data that school() names, applies the change to the parsed JSON, and
        // restarts the server from the changed text. The school data on disk stays as it is.
        com.alibaba.fastjson.JSONObject data = com.alibaba.fastjson.JSON.parseObject(resource(school()));
        change.accept(data);
        stopSchool();
        server = SchoolServer.start(data.toJSONString());
    }

    protected static String resource(String name) throws IOException {
        if (!name.startsWith("/")) {
            // A name without a leading slash is read as a file path relative to the working
            // directory.
            return new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(name)), StandardCharsets.UTF_8);
        }
        try (InputStream in = AppTestCase.class.getResourceAsStream(name)) {
            // A missing resource fails here with its name, instead of failing later with a
            // NullPointerException.
            assertNotNull("test resource " + name, in);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs what is due on the main thread, as the next frame of a device would. ButterKnife turns all
     * its clicks off after one and back on through the clicked view's queue, which a view that left
     * its window never runs: on a device the next frame comes anyway.
     */
    protected static void idle() {
        // Runs everything due on the main looper. ButterKnife's static enabled flag is then forced
        // back to true, so a click on a screen that left its window does not block the next click.
        shadowOf(Looper.getMainLooper()).idle();
        try {
            set(butterknife.internal.DebouncingOnClickListener.class, null, "enabled", true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main thread run, with the HTTP threads answering, until the condition holds. */
    protected static void await(String what, BooleanSupplier condition) {
        // Polls every 20 ms, checking the condition after each idle. After 20 s the test fails
        // with the given description.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the app finish what it asked the server: until no new request comes for a while. */
    protected static void settleRequests() {
        // Stops once five checks in a row see the same request count, about 200 ms without a new
        // request. The start value -1 keeps the first check from counting as quiet: with the count
        // staying at 3, it takes six rounds to leave.
        int seen = -1;
        int quiet = 0;
        while (quiet < 5 && server != null) {
            idle();
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
            int now = server.requests().size();
            quiet = now == seen ? quiet + 1 : 0;
            seen = now;
        }
    }

    /** Creates, starts and resumes an activity as Android does for the intent. */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup creates, starts, resumes and shows the activity. The controller is kept so
        // teardown can destroy it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        controllers.add(controller);
        return controller.setup().get();
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app(), type));
    }

    /** The next activity the app started from any context, after waiting for it. */
    protected Intent awaitStarted(Class<? extends Activity> type) {
        final Intent[] found = new Intent[1];
        // Drains the started-intent queue until an intent for the class appears. Intents for other
        // activities are taken off the queue and lost, and implicit ones are skipped.
        await("start of " + type.getSimpleName(), () -> {
            Intent next;
            while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The activity class an intent names. */
    @SuppressWarnings("unchecked")
    protected static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Follows the app's start of the activity: waits for it, then creates it with its intent. */
    protected <T extends Activity> T follow(Class<T> type) {
        // follow only works for a start that is still queued, since awaitStarted consumes what it
        // passes over.
        return launch(type, awaitStarted(type));
    }

    /** Logs the test school's student in through the login screen; returns the main screen. */
    protected MainActivity loginAsStudent() {
        LoginActivity login = launch(LoginActivity.class);
        ((TextView) login.findViewById(R.id.phone)).setText(STUDENT);
        ((TextView) login.findViewById(R.id.password)).setText(PASSWORD);
        click(login, R.id.login);
        return follow(MainActivity.class);
    }

    /** The text the TextView of the id shows. */
    protected static String text(View parent, int id) {
        View view = parent.findViewById(id);
        // The failure message names the missing view's id.
        assertNotNull("view " + parent.getResources().getResourceEntryName(id), view);
        return ((TextView) view).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The latest request of the API path (without /SApi), or null. */
    protected static schoolserver.ServerRequest last(String path) {
        List<schoolserver.ServerRequest> requests = server.requests(path);
        // Paths are given without the /SApi prefix, and the newest request is the last in the
        // server's list.
        return requests.isEmpty() ? null : requests.get(requests.size() - 1);
    }

    /** The page the school's server answers for the address the web view loaded, with the cookie the app gave it. */
    protected static String servedPage(android.webkit.WebView view) throws IOException {
        String url = shadowOf(view).getLastLoadedUrl();
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        // Sends the cookie the app gave the web view, so the page answers as it would for the
        // logged-in student.
        String cookie = android.webkit.CookieManager.getInstance().getCookie(url);
        if (cookie != null) {
            connection.setRequestProperty("Cookie", cookie);
        }
        // The page must be served as HTML; the URL is the message when it is not.
        assertTrue(url, connection.getContentType().startsWith("text/html"));
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The fragment of the type that the activity shows. */
    protected static <F extends android.support.v4.app.Fragment> F fragment(
            android.support.v4.app.FragmentActivity activity, Class<F> type) {
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + activity);
    }

    protected static void click(Activity activity, int id) {
        // Prefers the copy of the id that is on screen, then requires it to be usable and named
        // before the click.
        View view = shown(activity.getWindow().getDecorView(), id);
        assertNotNull("view " + activity.getResources().getResourceEntryName(id), view);
        assertUsable(view);
        assertNamed(view);
        view.performClick();
        idle();
    }

    /** A student can find and use the view: it is on screen, has a size, and shows a word or a picture. */
    protected static void assertUsable(View view) {
        String name = name(view);
        // Idling first lets pending layout settle before the size and visibility are read.
        idle();
        assertTrue(name + " is on screen", view.isShown());
        assertTrue(name + " has a size", view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name + " shows a word or a picture", showsSomething(view));
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException noName) {
            return view.toString(); // a view without an id of the app's: its description names it
        }
    }

    private static boolean showsSomething(View view) {
        // A hidden or zero-sized view shows nothing, and neither does anything inside it.
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        // Text that is only spaces does not count. A background counts only on a view that is not
        // a group, so a container with a background must still hold something shown.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0
                || view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() != null
                || view.getBackground() != null && !(view instanceof android.view.ViewGroup)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsSomething(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A control whose only picture is a placeholder of missing art also shows a word on it, within its tap target. */
    protected static void assertNamed(View control) {
        idle();
        // Passes at once if the control shows a word of its own, or if any picture in it is not
        // placeholder art.
        if (showsWord(control) || !placeholderOnly(control)) {
            return;
        }
        android.graphics.Rect target = new android.graphics.Rect();
        control.getGlobalVisibleRect(target);
        // Otherwise a non-clickable word must lie within the control's visible area on screen,
        // where a tap on the word reaches the control.
        assertTrue(name(control) + " shows a word with its placeholder", wordOver(control.getRootView(), target));
    }

    private static boolean showsWord(View view) {
        return anyShown(view, shown -> {
            if (!(shown instanceof TextView)) {
                return false;
            }
            TextView words = (TextView) shown;
            // An empty field with a hint is judged by its hint.
            CharSequence text = words.getText().length() > 0 || words.getHint() == null ? words.getText() : words.getHint();
            return text.toString().trim().length() > 0;
        });
    }

    /** The app's missing art that stands for content (a photo, a cover, a certificate, a file's thumbnail). */
    private static final java.util.regex.Pattern CONTENT = java.util.regex.Pattern.compile(
            "admin_photo|default_.*|cer\\d+|certificate_theme_bg_\\d+|file_.*|tim_default_image|em_empty_photo");

    /** Whether every picture the view shows is a placeholder of the app's missing art that stands for no content. */
    private static boolean placeholderOnly(View view) {
        return !anyShown(view, shown -> {
            if (shown instanceof android.widget.ImageView && ((android.widget.ImageView) shown).getDrawable() != null) {
                int art = shadowOf(((android.widget.ImageView) shown).getDrawable()).getCreatedFromResId();
                // An app resource id has 0x7f as its top byte, so a picture from anywhere else
                // counts as real content. An app picture counts as content only when its entry
                // name matches CONTENT.
                return art >>> 24 != 0x7f || CONTENT.matcher(shown.getResources().getResourceEntryName(art)).matches();
            }
            // Any other shown view that is not a group, an image or a plain label counts as
            // content. A CompoundButton counts, since it draws its own state.
            return !(shown instanceof android.view.ViewGroup || shown instanceof android.widget.ImageView
                    || shown instanceof TextView && !(shown instanceof android.widget.CompoundButton));
        });
    }

    /** A shown word lying over the area that a tap on it passes through to (a view that takes no clicks). */
    private static boolean wordOver(View root, android.graphics.Rect target) {
        android.graphics.Rect area = new android.graphics.Rect();
        // The rectangle is reused for every view checked. A word counts when its centre lies
        // inside the tap target.
        return anyShown(root, shown -> shown instanceof TextView && !shown.isClickable()
                && ((TextView) shown).getText().toString().trim().length() > 0
                && shown.getGlobalVisibleRect(area) && target.contains(area.centerX(), area.centerY()));
    }

    /** Whether the view, or a view inside it, is shown and passes the test. */
    private static boolean anyShown(View view, java.util.function.Predicate<View> test) {
        // Prunes hidden subtrees, so no test ever sees a view that is not shown.
        if (!view.isShown()) {
            return false;
        }
        if (test.test(view)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (anyShown(group.getChildAt(i), test)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The view of the id that is on screen (a hidden panel may hold another of that id), else the first. */
    protected static View shown(View root, int id) {
        View found = shownWithId(root, id);
        return found != null ? found : root.findViewById(id);
    }

    private static View shownWithId(View view, int id) {
        // Depth-first: the first shown view with the id in layout order wins.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shownWithId(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view that shows the text, as a finger on it would. */
    protected static void clickText(Activity activity, String text) {
        // Clicks the view that shows the text itself, without climbing to a clickable parent as
        // tap does.
        View view = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("a view showing " + text, view);
        assertUsable(view);
        view.performClick();
        idle();
    }

    /** Taps the text where a finger would: the nearest view around it that takes clicks, or its list row. */
    protected static void tap(View root, String text) {
        View view = findText(root, text);
        assertNotNull("a view showing " + text, view);
        tap(view);
    }

    /** Taps the view where a finger would: it or the nearest view around it that takes clicks, or its list row. */
    protected static void tap(View view) {
        assertUsable(view);
        // Climbs until a view takes clicks. A list row is clicked through its AdapterView at the
        // row's position, as a finger on the row would be.
        while (!view.isClickable()) {
            android.view.ViewParent parent = view.getParent();
            if (parent instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) parent;
                int position = list.getPositionForView(view);
                assertNamed(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
            // Reaching the root without anything clickable fails.
            assertTrue("something to tap on", parent instanceof View);
            view = (View) parent;
        }
        assertNamed(view);
        view.performClick();
        idle();
    }

    protected static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** The row as the list shows it, scrolled to. */
    protected static View shownRow(android.widget.AbsListView list, int position) {
        // Selecting the position scrolls it into view, and 50 ms of looper time lets the list lay
        // it out. The child index is the position minus the first visible position.
        list.setSelection(position);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull("row " + position, row);
        return row;
    }

    /** Confirms the question the screen asks. */
    protected static void confirmQuestion() {
        // Only a SweetAlertDialog that is showing counts. Its confirm button is found by its text
        // and tapped.
        android.app.Dialog dialog = shownDialog(com.luoxing.sweetalert.SweetAlertDialog.class);
        assertNotNull("a question to confirm", dialog);
        View ok = findText(dialog.getWindow().getDecorView(), "确定");
        assertNotNull("the dialog's 确定", ok);
        tap(ok);
        idle();
    }

    /** The last showing dialog of the type, or null. */
    protected static <D extends android.app.Dialog> D shownDialog(Class<D> type) {
        List<android.app.Dialog> dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        // Goes from newest to oldest, so the most recently shown dialog wins.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) {
                return type.cast(dialogs.get(i));
            }
        }
        return null;
    }

    protected static View findText(View view, String text) {
        // Needs the exact text on a shown TextView, searched depth-first. Text that is only part
        // of a view's text does not match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for a toast with the text among those shown since the last one awaited. */
    protected static void awaitToast(String text) {
        await("toast " + text, () -> ShadowToast.showedToast(text));
        // Clearing the toast log keeps a later awaitToast from matching this toast or older ones.
        ShadowToast.reset();
    }
}
