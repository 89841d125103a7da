/*
 * Drives a logged-in student through the Me tab and the screens it opens, and checks both what
 * those screens show and what the test server received or stored. Each test starts from meTab(),
 * which logs in, selects the fifth tab and waits for the name to load. openFromMe() then presses a
 * row and follows the activity it started. Fields are filled with type(), and press() idles the
 * main looper so the screen has reacted before the next assertion. Results are read back through
 * server(): its logged requests by path, and its tables, such as the first users row.
 */
package com.renletix.aixuebenstu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.renletix.aixuebenstu.dialog.InputDialog;
import com.renletix.aixuebenstu.dialog.InputTextDialog;
import com.renletix.aixuebenstu.dialog.WarmDialog;
import com.renletix.aixuebenstu.model.ImageFileInfo;
import com.renletix.aixuebenstu.ui.group.FindGroupActivity;
import com.renletix.aixuebenstu.ui.group.GroupActivity;
import com.renletix.aixuebenstu.ui.group.SubGroupActivity;
import com.renletix.aixuebenstu.ui.main.InfoFragment;
import com.renletix.aixuebenstu.ui.shop.UserPointActivity;
import com.renletix.aixuebenstu.ui.user.AccountActivity;
import com.renletix.aixuebenstu.ui.user.AlbumActivity;
import com.renletix.aixuebenstu.ui.user.DeviceListActivity;
import com.renletix.aixuebenstu.ui.user.ResetPasswordActivity;
import com.renletix.aixuebenstu.ui.user.SettingActivity;
import com.renletix.aixuebenstu.ui.user.StudentInfoActivity;
import com.renletix.aixuebenstu.ui.user.SuggestionActivity;
import com.renletix.aixuebenstu.ui.user.UserActivity;
import com.renletix.aixuebenstu.ui.user.UserQRCodeActivity;
import com.renletix.aixuebenstu.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab, profile and photo, QR code, password, settings, student info, groups. */
@Config(qualifiers = "w400dp-h1600dp")
public class MeTest extends AppTestCase {

    /**
     * Gives the base class the resource path it loads as this class's server data, before any test
     * changes it with schoolWith.
     */
    @Override
    protected String school() {
        return "/me.json";
    }

    /**
     * Set only by meTab(); the settings test reads the next activity started from it, so meTab()
     * must run before main is used.
     */
    private MainActivity main;

    /** Logs in and opens the Me tab; returns its view. */
    private View meTab() {
        main = loginAsStudent();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(4).select();
        // Runs the queued main-thread work so the tab switch has taken effect before the
        // fragment's view is looked up.
        idle();
        View me = fragment(main, InfoFragment.class).getView();
        // The name arrives after a load, so waiting on it ensures every later read of the tab sees
        // filled fields; contentEquals is used because getText() returns a CharSequence.
        await("the student on the Me tab", () -> "李明".contentEquals(((TextView) me.findViewById(R.id.tvName)).getText()));
        return me;
    }

    /** Taps the Me tab's row and opens the screen it starts. */
    private <T extends Activity> T openFromMe(View me, int row, Class<T> type) {
        // press() idles after the tap, so the start request is already recorded when follow()
        // creates the activity of the given type.
        press(me.findViewById(row));
        return follow(type);
    }

    /**
     * Sets the text directly, with no key events or focus changes; casting to TextView lets it
     * fill EditText fields as well.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Presses the view as a finger would, and lets the screen react. */
    private static void press(View view) {
        tap(view);
        idle();
    }

    /**
     * The window's root view, which findText and rowOf search for shown text.
     */
    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * First row of the server's users table; the tests treat it as the logged-in student, so
     * password and photo changes appear here.
     */
    private static JSONObject user() {
        return ((JSONArray) server().table("users")).getJSONObject(0);
    }

    /** A picture the album hands back, as a file address. */
    private static Intent albumPick(String name) {
        // Builds the result the album screen hands back: an ImageFileInfo under the extra key
        // "bundle", whose normal URI points at an image file.
        ImageFileInfo picture = new ImageFileInfo();
        // toURI() makes an absolute file: URI from the path, which is resolved against the working
        // directory the tests run in.
        picture.setNormalUri(new File("stubs/school-server/files/photo/" + name).toURI().toString());
        return new Intent().putExtra("bundle", picture);
    }

    @Test
    public void meTabShowsTheStudentAndTheProfile() {
        View me = meTab();
        // Both texts are compared exactly as formatted, including the parentheses around the code
        // and the label before the points.
        assertEquals("(stu01)", ((TextView) me.findViewById(R.id.tvCode)).getText().toString());
        assertEquals("总积分：320", ((TextView) me.findViewById(R.id.tvPoint)).getText().toString());
        // Only checks that the points screen was started; the test goes on from the same Me tab
        // view.
        press(me.findViewById(R.id.llPoint));
        awaitStarted(UserPointActivity.class);

        UserActivity profile = openFromMe(me, R.id.llInfo, UserActivity.class);
        // Profile fields fill after a server load, so the name is awaited before account, class
        // and grade are read.
        await("the profile", () -> "李明".equals(text(profile, R.id.name)));
        assertEquals("stu01", text(profile, R.id.account));
        assertEquals("高一(1)班", text(profile, R.id.className));
        assertEquals("高一", text(profile, R.id.gradeName));
    }

    @Test
    public void aPictureFromTheAlbumBecomesTheProfilePhoto() {
        UserActivity profile = openFromMe(meTab(), R.id.llPhoto, UserActivity.class);
        click(profile, R.id.llHead);
        // The profile starts the album for a result; keeping this exact intent lets the result be
        // delivered back as the answer to that request.
        Intent album = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        // RESULT_OK with a picked file makes the profile upload the picture and then report it
        // through /user/SetPhoto.
        shadowOf(profile).receiveResult(album, Activity.RESULT_OK, albumPick("stu02.png"));
        // The upload and report complete asynchronously, so the test waits for the request rather
        // than idling once.
        await("the new photo", () -> !server().requests("/user/SetPhoto").isEmpty());
        String uploaded = server().requests("/user/SetPhoto").get(0).param("photo");
        // The photo parameter is the path the server gave the upload, beginning with upload/, not
        // the local file path.
        assertTrue(uploaded, uploaded.startsWith("upload/"));
        // After the server answers, the same path is kept in preferences and in the server's user
        // row.
        await("the photo kept", () -> uploaded.equals(PreferenceUtil.getUserPhoto()));
        assertEquals(uploaded, user().getString("Photo"));
    }

    @Test
    public void theQrCodeNamesTheStudent() throws Exception {
        UserQRCodeActivity qr = openFromMe(meTab(), R.id.imgQRCode, UserQRCodeActivity.class);
        assertEquals("学友号：stu01", text(qr, R.id.tvCode));
        // The code image is a BitmapDrawable; its pixels are copied row by row, with the stride
        // equal to the width.
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.imgQRCode)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // RGBLuminanceSource turns the ARGB pixels into luminance, HybridBinarizer thresholds
        // them, and QRCodeReader reads the encoded text.
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // The encoded text is not the code shown on screen: it has a user| prefix followed by a
        // different identifier.
        assertEquals("user|demo_1001", read);
    }

    @Test
    public void aNewPasswordIsCheckedThenSaved() {
        AccountActivity account = openFromMe(meTab(), R.id.llSecurity, AccountActivity.class);
        click(account, R.id.llModifyPwd);
        ResetPasswordActivity reset = follow(ResetPasswordActivity.class);
        // Submit checks the fields in a fixed order and stops at the first problem: old password
        // given, new length 6-18, confirmation given, confirmation equal.
        click(reset, R.id.submit);
        awaitToast("请输入原密码");
        type(reset, R.id.etOldPwd, "111111");
        // Five characters is one below the minimum of six, so the length message comes next.
        type(reset, R.id.etNewPwd, "12345");
        click(reset, R.id.submit);
        awaitToast("密码长度应为6-18位");
        type(reset, R.id.etNewPwd, "654321");
        click(reset, R.id.submit);
        awaitToast("请再次输入密码");
        type(reset, R.id.etConfirmPwd, "654320");
        click(reset, R.id.submit);
        awaitToast("两次输入密码不一致");
        // All four failures are caught on the device, so no SetPassword request has reached the
        // server.
        assertTrue(server().requests("/user/SetPassword").isEmpty());

        type(reset, R.id.etConfirmPwd, "654321");
        click(reset, R.id.submit);
        // Now the request is sent and the server rejects the wrong old password, leaving the
        // stored password unchanged.
        awaitToast("原密码错误");
        assertEquals(PASSWORD, user().getString("Password"));

        type(reset, R.id.etOldPwd, PASSWORD);
        click(reset, R.id.submit);
        // On success the new password is stored both on the server and in preferences, and the
        // screen finishes itself.
        awaitToast("修改成功");
        assertEquals("654321", user().getString("Password"));
        assertEquals("654321", PreferenceUtil.getPassword());
        assertTrue(reset.isFinishing());
    }

    @Test
    public void settingsListTheDevicesAndTakeASuggestion() {
        View me = meTab();
        press(me.findViewById(R.id.llSetting));
        // Settings is started for a result from MainActivity, so its intent is taken from main's
        // shadow and launched explicitly.
        SettingActivity setting = launch(SettingActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);

        click(setting, R.id.llDevice);
        DeviceListActivity devices = follow(DeviceListActivity.class);
        // The list loads from the server and must also include this device, which reports
        // Robolectric's default model name after the login.
        await("the devices", () -> findText(screen(devices), "Pad A1") != null);
        assertNotNull("this device, logged in just now", findText(screen(devices), "robolectric"));

        // Settings is still open underneath the device list, so its next row can be clicked.
        click(setting, R.id.llSuggestion);
        SuggestionActivity suggestion = follow(SuggestionActivity.class);
        click(suggestion, R.id.llSave);
        // With no text and no picture, saving is refused on the device.
        awaitToast("请输入意见内容或上传截图");
        click(suggestion, R.id.tvImage);
        Intent album = shadowOf(suggestion).getNextStartedActivityForResult().intent;
        shadowOf(suggestion).receiveResult(album, Activity.RESULT_OK, albumPick("stu01.png"));
        // The grid gains exactly one item once the picked screenshot has been added.
        await("the screenshot", () -> ((AdapterView<?>) suggestion.findViewById(R.id.gridView)).getCount() == 1);
        type(suggestion, R.id.mleReplyContent, "希望增加夜间模式");
        click(suggestion, R.id.llSave);
        awaitToast("感谢您提出的宝贵意见，我们会努力做到更好");
        JSONObject saved = ((JSONArray) server().table("suggestions")).getJSONObject(0);
        assertEquals("希望增加夜间模式", saved.getString("Content"));
        // The screenshot is uploaded first, and its server path is sent as File1 along with the
        // text.
        assertTrue(server().requests("/user/SaveSuggestion").get(0).param("File1").startsWith("upload/"));
        assertTrue(suggestion.isFinishing());
    }

    @Test
    public void theNetworkSwitchIsKeptWhenTheServerAnswers() {
        UserActivity profile = openFromMe(meTab(), R.id.llInfo, UserActivity.class);
        Switch outer = profile.findViewById(R.id.switchNetwork);
        assertTrue("the outer network by default", outer.isChecked());
        // Clears the requests logged during login, so only the check triggered by the switch is
        // counted.
        server().clearRequests();
        press(outer);
        // Waits for both the check request and the latest dialog to close, so the preference and
        // switch are read after the answer is handled.
        await("the network check", () -> !server().requests("/account/checkNetwork").isEmpty()
                && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(PreferenceUtil.isUseOuterNetwork());
        assertFalse(outer.isChecked());
    }

    @Test
    public void aFailedNetworkCheckSwitchesBackOnce() throws Exception {
        // Removing the check endpoint from the server data leaves that request without an answer,
        // so it fails.
        schoolWith(data -> data.getJSONObject("api").remove("/account/checkNetwork"));
        UserActivity profile = openFromMe(meTab(), R.id.llInfo, UserActivity.class);
        Switch outer = profile.findViewById(R.id.switchNetwork);
        boolean before = outer.isChecked();
        server().clearRequests();
        press(outer);
        await("the switch back", () -> !server().requests("/account/checkNetwork").isEmpty()
                && outer.isChecked() == before);
        // The pause and extra idle give any repeated check time to appear, so a count of one shows
        // that switching back does not trigger another check.
        Thread.sleep(300);
        idle();
        assertEquals(1, server().requests("/account/checkNetwork").size());
        assertEquals(before, PreferenceUtil.isUseOuterNetwork());
    }

    @Test
    public void studentInfoIsEditedAndSaved() {
        StudentInfoActivity info = openFromMe(meTab(), R.id.llStudentInfo, StudentInfoActivity.class);
        await("the record", () -> "2024001".equals(text(info, R.id.tvStudentNumber)));
        assertEquals("男", text(info, R.id.tvSex));

        click(info, R.id.llFatherPhone);
        // shownDialog returns the dialog of that type that is showing; the phone number is entered
        // there and saved.
        InputTextDialog phone = shownDialog(InputTextDialog.class);
        ((EditText) phone.findViewById(R.id.clearEditText)).setText("13900000009");
        press(phone.findViewById(R.id.tvSave));
        click(info, R.id.llSex);
        AlertDialog sex = shownDialog(AlertDialog.class);
        // Picks the second entry and confirms with the positive button; the row then shows 女,
        // which is sent as Sex 1.
        press(sex.getListView().getChildAt(1));
        press(sex.getButton(DialogInterface.BUTTON_POSITIVE));
        // One more idle lets the dialog's callback update the row before it is read.
        idle();
        assertEquals("女", text(info, R.id.tvSex));

        click(info, R.id.llSave);
        awaitToast("保存成功");
        JSONObject saved = ((JSONArray) server().table("studentInfos")).getJSONObject(0);
        assertEquals("13900000009", saved.getString("FatherPhone"));
        assertEquals(1, saved.getIntValue("Sex"));
        // A field that was not edited is sent with its loaded value, so the save keeps the
        // father's name.
        assertEquals("李强", saved.getString("FatherName"));
    }

    @Test
    public void aRecordTheSchoolLocksCannotBeEdited() throws Exception {
        // Setting isStudentEdit to false on the record makes the screen read-only.
        schoolWith(data -> data.getJSONObject("tables").getJSONArray("studentInfos").getJSONObject(0)
                .put("isStudentEdit", false));
        StudentInfoActivity info = openFromMe(meTab(), R.id.llStudentInfo, StudentInfoActivity.class);
        await("the record", () -> "2024001".equals(text(info, R.id.tvStudentNumber)));
        assertFalse(info.findViewById(R.id.llSave).isShown());
        // Counts the shown dialogs before the click; the same count afterwards shows that tapping
        // a row opened no editor.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(info, R.id.llFatherPhone);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void groupsAreListedJoinedByCodeAndLeft() {
        GroupActivity groups = openFromMe(meTab(), R.id.llGroup, GroupActivity.class);
        await("the groups", () -> findText(screen(groups), "班级：高一(1)班语文") != null);

        click(groups, R.id.llAction2);
        InputDialog code = shownDialog(InputDialog.class);
        ((EditText) code.findViewById(R.id.content)).setText("2024001");
        press(code.findViewById(R.id.submit));
        awaitToast("请输入12位数字班级码");
        click(groups, R.id.llAction2);
        // The action row is clicked again and the dialog it now shows is taken, instead of reusing
        // the earlier one.
        code = shownDialog(InputDialog.class);
        ((EditText) code.findViewById(R.id.content)).setText("202400000104");
        press(code.findViewById(R.id.submit));
        awaitToast("添加成功");
        await("the joined group", () -> findText(screen(groups), "班级：数学兴趣小组") != null);

        // rowOf climbs from the label to its list row, so the delete button of that row is the one
        // pressed.
        View row = rowOf(groups, "班级：数学兴趣小组");
        press(row.findViewById(R.id.delete));
        // Only confirming the WarmDialog sends /group/quit.
        press(shownDialog(WarmDialog.class).findViewById(R.id.submit));
        awaitToast("删除成功");
        await("the group gone", () -> findText(screen(groups), "班级：数学兴趣小组") == null);
        // The quit request names the group by its id, and the membership table on the server drops
        // to two rows.
        assertEquals("104", server().requests("/group/quit").get(0).param("groupId"));
        assertEquals(2, ((JSONArray) server().table("studentGroups")).size());
    }

    @Test
    public void aGroupShowsItsSubGroupOrNone() {
        GroupActivity groups = openFromMe(meTab(), R.id.llGroup, GroupActivity.class);
        await("the groups", () -> findText(screen(groups), "班级：高一(1)班语文") != null);
        tapRow(groups, "班级：高一(1)班语文");
        SubGroupActivity subGroup = follow(SubGroupActivity.class);
        await("the sub-group", () -> "第一小组".equals(text(subGroup, R.id.subGroupName)));
        assertEquals("李明、王芳、张伟", text(subGroup, R.id.subGroupUsers));
        assertEquals("李明", text(subGroup, R.id.tvLeader));

        // GroupActivity stays under the sub-group screen, so its next row can be tapped without
        // going back first.
        tapRow(groups, "班级：高一(1)班数学");
        SubGroupActivity none = follow(SubGroupActivity.class);
        // A group without a sub-group shows the placeholder text in the name field.
        await("no sub-group", () -> "暂无分组".equals(text(none, R.id.subGroupName)));
    }

    @Test
    public void groupsAreSearchedAndJoined() {
        GroupActivity groups = openFromMe(meTab(), R.id.llGroup, GroupActivity.class);
        click(groups, R.id.llAction);
        FindGroupActivity find = follow(FindGroupActivity.class);
        await("all groups", () -> findText(screen(find), "数学兴趣小组") != null);
        type(find, R.id.etTeacher, "赵老师");
        click(find, R.id.btnSearch);
        // Searching by teacher narrows the list, so a group that teacher does not have disappears.
        await("the teacher's groups", () -> findText(screen(find), "数学兴趣小组") == null);
        View row = rowOf(find, "英语角");
        press(row.findViewById(R.id.btnJoin));
        awaitToast("添加成功");
        // The row is looked up again on every poll, so a row rebuilt after the join is still
        // found.
        await("joined", () -> "已加入".contentEquals(((TextView) rowOf(find, "英语角").findViewById(R.id.tvStaus)).getText()));
        // Joining from the search sends the group's 12-digit code, not its id.
        assertEquals("202400000105", server().requests("/group/join").get(0).param("groupCode"));
    }

    /**
     * Finds the view showing the text, failing with the text as the message if none exists, then
     * climbs parents until reaching the direct child of an AdapterView, which is the row; if no
     * AdapterView is above it, the climb ends in an exception.
     */
    private static View rowOf(Activity activity, String text) {
        View view = findText(screen(activity), text);
        assertNotNull(text, view);
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Presses the whole row, so the list's item click runs rather than a listener on the label.
     */
    private static void tapRow(Activity activity, String text) {
        press(rowOf(activity, text));
    }
}
