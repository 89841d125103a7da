/*
 * Runs the app as a first start would: it launches the launcher activity, then creates every
 * explicit activity the app starts, one after another. It skips the first-start splash, fills in
 * the login and submits it, and stops following when the main screen appears. On the main screen
 * it selects each tab and then opens the full function list. A numbered PNG of every screen
 * reached is written to the screens folder, so the file names follow the order of the walk.
 */
package com.renletix.aixuebenstu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.renletix.aixuebenstu.ui.main.AllActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the school server stand-in answers from the sample school; the
 * application and the launcher activity are created as Android creates them; each activity the app
 * starts is followed; the login screen gets the sample student (or -Dstart.user / -Dstart.password);
 * a PNG of each screen reached is saved under target/screens.
 * Run: mvn -q test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestCase {
    /**
     * The output folder comes from the start.screens property, or target/screens by default.
     */
    private static final File SCREENS = new File(System.getProperty("start.screens", "target/screens"));
    /**
     * Counts the saved screens, to number the files in the order they were saved.
     */
    private int shot;

    @Override
    protected String school() {
        // This name has no leading slash, so the data is read as a project file relative to the
        // working directory.
        return "stubs/school-server/school.json";
    }

    @Test
    public void start() throws IOException {
        SCREENS.mkdirs();
        Activity current = launch(SplashActivity.class, launcherIntent());
        save(current);
        MainActivity main = null;
        // Each pass takes the next start the app asked for. Only reaching MainActivity ends the
        // loop, so a login that fails ends in await's timeout.
        while (main == null) {
            Intent next = awaitNextStart();
            // An implicit intent names no class to create, so it is only logged.
            if (next.getComponent() == null) {
                System.out.println("start: the app asks the system for " + next.getAction());
                continue;
            }
            Activity activity = launch(activityClass(next), next);
            save(activity);
            if (activity instanceof SplashFirstActivity) {
                clickText(activity, "跳过");
            } else if (activity instanceof LoginActivity) {
                ((TextView) activity.findViewById(R.id.phone)).setText(System.getProperty("start.user", "stu01"));
                ((TextView) activity.findViewById(R.id.password)).setText(System.getProperty("start.password", "123456"));
                // Saves the filled-in login before submitting, since after the click the screen
                // changes.
                save(activity);
                click(activity, R.id.login);
            } else if (activity instanceof MainActivity) {
                main = (MainActivity) activity;
            }
        }
        TabLayout tabs = main.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            settle();
            save(main);
            // A tab may start an activity of its own; that screen is created and saved too.
            Intent opened = shadowOf(app()).getNextStartedActivity();
            if (opened != null && opened.getComponent() != null) {
                save(launch(activityClass(opened), opened));
            }
        }
        // Goes back to the first tab, which holds the entry whose text is clicked next.
        tabs.getTabAt(0).select();
        settle();
        clickText(main, "更多");
        Intent all = awaitNextStart();
        Activity functions = launch(AllActivity.class, all);
        settle();
        save(functions);
        System.out.println("start: reached " + main.getClass().getSimpleName() + "; screens in " + SCREENS.getAbsolutePath());
    }

    private Intent launcherIntent() {
        // Robolectric's package manager may not resolve a launcher entry, so this falls back to an
        // explicit SplashActivity intent.
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return intent != null ? intent : new Intent(app(), SplashActivity.class);
    }

    /** The next activity the app starts, from any activity or the application. */
    private Intent awaitNextStart() {
        // A one-element array carries the intent out of the lambda, which can only assign to
        // effectively final locals.
        final Intent[] next = new Intent[1];
        await("the next screen", () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Lets the server's answers and the images arrive. */
    private static void settle() {
        // Unlike await there is no condition: the main looper is pumped every 50 ms for 1.5 s of
        // wall time, and an interruption ends the wait early.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void save(Activity activity) throws IOException {
        settle();
        View root = activity.getWindow().getDecorView();
        // A decor view that was never laid out has zero size; 480 by 800 keeps the bitmap valid in
        // that case.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling with white first keeps transparent parts of the window from showing as
        // transparent in the PNG.
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        // The counter is raised before formatting, so the third save is written as
        // 03-LoginActivity.png if that screen is a LoginActivity.
        File file = new File(SCREENS, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start: screen " + file.getName());
    }
}
