/*
 * Checks that with BuildConfig.SHOWFLOATTOOL false, the main screen, once its data has loaded,
 * starts neither FloatToolService nor UgeeNoteTransparentActivity, and does not open the system's
 * screen-capture consent.
 */
package com.renletix.aixuebenstu;

import android.content.Intent;

import com.renletix.aixuebenstu.ui.floattool.FloatToolService;
import com.renletix.aixuebenstu.ui.floattool.UgeeNoteTransparentActivity;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The float tool (screen capture and a note over other apps) is built without it
 * (BuildConfig.SHOWFLOATTOOL is false): the main screen neither asks for the screen nor starts
 * the tool.
 */
public class FloatToolTest extends AppTestCase {

    @Override
    protected String school() {
        return "/floattooltest.json";
    }

    @Test
    public void mainScreenStartsNoFloatToolWhenTheBuildLeavesItOut() {
        // The flag is asserted first, so the checks below run only where the build leaves the tool
        // out.
        assertFalse(BuildConfig.SHOWFLOATTOOL);
        MainActivity main = loginAsStudent();
        // Waiting for the count request and settling the rest makes sure starts made after loading
        // are queued before the queues are drained.
        await("the home page's data", () -> !server().requests("/user/getCount").isEmpty());
        settleRequests();
        Intent service;
        // Each call removes the intent it returns, so the loop checks every queued service once.
        while ((service = shadowOf(app()).getNextStartedService()) != null) {
            assertNotEquals(FloatToolService.class.getName(), service.getComponent().getClassName());
        }
        Intent started;
        while ((started = shadowOf(app()).getNextStartedActivity()) != null) {
            // An intent with no component is compared as an empty name.
            String screen = started.getComponent() == null ? "" : started.getComponent().getClassName();
            assertNotEquals(UgeeNoteTransparentActivity.class.getName(), screen);
            // the system's screen capture consent
            assertFalse(screen, screen.contains("MediaProjection"));
        }
        assertFalse(main.isFinishing());
    }
}
