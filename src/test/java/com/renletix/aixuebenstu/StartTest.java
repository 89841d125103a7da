/*
 * Covers the app's start, where the splash either shows the first-run guide, logs in with saved or
 * handed-in credentials, or falls back to the login screen. Later tests check the login form's
 * checks, logout through settings, the main tabs and the full function grid. Each test first sets
 * the preferences it relies on, and login results are checked through the requests the test server
 * recorded.
 */
package com.renletix.aixuebenstu;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renletix.aixuebenstu.model.FuncGroup;
import com.renletix.aixuebenstu.model.FuncItem;
import com.renletix.aixuebenstu.ui.main.AllActivity;
import com.renletix.aixuebenstu.ui.main.InfoFragment;
import com.renletix.aixuebenstu.ui.user.SettingActivity;
import com.renletix.aixuebenstu.utils.PreferenceUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, logging in and out, the main screen and its "all functions" grid. */
public class StartTest extends AppTestCase {

    @Test
    public void firstStartShowsTheGuideThenTheLoginScreen() {
        // With nothing saved, the guide is shown; skipping it clears the show-splash flag so later
        // starts go straight on.
        launch(SplashActivity.class);
        SplashFirstActivity guide = follow(SplashFirstActivity.class);
        clickText(guide, "跳过");
        follow(LoginActivity.class);
        assertFalse(PreferenceUtil.isShowSplash());
    }

    @Test
    public void savedCredentialsLogInAtStart() {
        // The guide is turned off first, otherwise the splash would route to it instead of logging
        // in.
        PreferenceUtil.setShowSplash(false);
        PreferenceUtil.setUserCode(STUDENT);
        PreferenceUtil.setPassword(PASSWORD);
        launch(SplashActivity.class);
        follow(MainActivity.class);
        assertEquals(STUDENT, server().requests("/account/login").get(0).param("username"));
    }

    @Test
    public void credentialsHandedToTheSplashLogIn() {
        PreferenceUtil.setShowSplash(false);
        // Credentials in the start intent are used, since none are saved in this test.
        Intent intent = new Intent(app(), SplashActivity.class)
                .putExtra("username", STUDENT).putExtra("password", PASSWORD);
        launch(SplashActivity.class, intent);
        follow(MainActivity.class);
    }

    @Test
    public void savedCredentialsThatFailLeadToTheLoginScreen() {
        PreferenceUtil.setShowSplash(false);
        PreferenceUtil.setUserCode(STUDENT);
        PreferenceUtil.setPassword("wrong");
        launch(SplashActivity.class);
        follow(LoginActivity.class);
        // The server's refusal reaches the user as a toast after the fall back to the login
        // screen.
        awaitToast("密码错误");
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() {
        LoginActivity login = launch(LoginActivity.class);
        // Each empty field is refused locally; only the third click, with both fields set, sends a
        // login request, hence exactly one is recorded.
        click(login, R.id.login);
        awaitToast("请输入帐号");

        ((TextView) login.findViewById(R.id.phone)).setText(STUDENT);
        click(login, R.id.login);
        awaitToast("请输入密码");

        ((TextView) login.findViewById(R.id.password)).setText("654321");
        click(login, R.id.login);
        awaitToast("密码错误");
        assertTrue(server().requests("/account/login").size() == 1);
    }

    @Test
    public void loginSavesTheUserAndLogoutReturnsToLogin() {
        MainActivity main = loginAsStudent();
        assertEquals(STUDENT, PreferenceUtil.getUserCode());
        assertEquals("李明", PreferenceUtil.getUserName());

        TabLayout tabs = main.findViewById(R.id.tabs);
        // Tab 4 is the Me tab; the name comes from the login answer, so the test waits for it
        // rather than reading it at once.
        tabs.getTabAt(4).select();
        idle();
        android.view.View me = fragment(main, InfoFragment.class).getView();
        await("the student's name on the Me tab", () -> "李明".contentEquals(
                ((TextView) me.findViewById(R.id.tvName)).getText()));
        click(main, R.id.llSetting);
        // Settings is started for a result; logging out sets a result code the main screen must
        // receive before it returns to the login screen.
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        SettingActivity setting = launch(SettingActivity.class, settings);
        click(setting, R.id.llLogout);
        shadowOf(main).receiveResult(settings, shadowOf(setting).getResultCode(), null);
        follow(LoginActivity.class);
        assertEquals(1, server().requests("/account/logout").size());
    }

    @Test
    public void mainScreenTabsShowTheSchoolsData() {
        MainActivity main = loginAsStudent();
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(5, tabs.getTabCount());
        tabs.getTabAt(3).select();
        idle();
        // the news tab shows the school's categories
        await("news categories", () -> findText(main.getWindow().getDecorView(), "校园新闻") != null);
        tabs.getTabAt(1).select();
        // Lets tab 1's requests finish before the home tab is selected again.
        settleRequests();
        tabs.getTabAt(0).select();
        await("the home tab", () -> findText(main.getWindow().getDecorView(), "更多") != null);
        clickText(main, "更多");
        follow(AllActivity.class);
    }

    @Test
    public void allFunctionsGridOpensEveryFunction() {
        loginAsStudent();
        AllActivity all = launch(AllActivity.class);
        ListView groups = all.findViewById(R.id.listView);
        // the student publishes news: the news centre joins the grid once the roles are read
        await("the functions of the student's roles", () -> findFunction(groups, 21));
        PackageManager packages = app().getPackageManager();
        int opened = 0;
        // Every item of every group must start an activity the package manager can resolve; a
        // missing start or an unregistered class fails with the item's name.
        for (int g = 0; g < groups.getAdapter().getCount(); g++) {
            FuncGroup group = (FuncGroup) groups.getAdapter().getItem(g);
            for (FuncItem item : group.getFuncItemList()) {
                all.onItemClick(item);
                Intent started = shadowOf(all).getNextStartedActivity();
                assertNotNull("function " + item.getName() + " opens a screen", started);
                assertNotNull("screen of " + item.getName() + " is registered", started.resolveActivity(packages));
                opened++;
            }
        }
        // The lower bound keeps the loop from passing on a grid that lists almost nothing.
        assertTrue("the grid lists the functions", opened >= 30);
    }

    /**
     * Scans every group's items for the code; returns false while the adapter is still empty.
     */
    private static boolean findFunction(ListView groups, int code) {
        for (int g = 0; g < groups.getAdapter().getCount(); g++) {
            for (FuncItem item : ((FuncGroup) groups.getAdapter().getItem(g)).getFuncItemList()) {
                if (item.getCode() == code) {
                    return true;
                }
            }
        }
        return false;
    }
}
