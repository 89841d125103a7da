/*
 * Tests the chat tab: conversations, text, picture and custom messages, contacts, groups, starting
 * a group chat and adding a friend. Before login, each test seeds user profiles, friendships and
 * groups through the TIM managers. Incoming messages are pushed with deliver, which idles
 * afterwards so the app's listeners have updated the views. Robolectric only records the
 * activities an app starts, so each test reads the recorded Intent from the starting activity's or
 * the application's shadow and builds the next screen itself with launch. server() records what
 * the app sent, and assertions read request parameters and server tables from it.
 */
package com.renletix.aixuebenstu;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.renletix.aixuebenstu.timchat.chat.ChatActivity;
import com.renletix.aixuebenstu.timchat.chat.OpenPointPackageActivity;
import com.renletix.aixuebenstu.timchat.contact.ContactActivity;
import com.renletix.aixuebenstu.timchat.contact.FriendProfileActivity;
import com.renletix.aixuebenstu.timchat.contact.GroupListActivity;
import com.renletix.aixuebenstu.timchat.conversation.ConversationFragment;
import com.renletix.aixuebenstu.timchat.group.GroupInfoActivity;
import com.renletix.aixuebenstu.timchat.image.BigImageViewActivity;
import com.renletix.aixuebenstu.timchat.menu.AddNewFriendActivity;
import com.renletix.aixuebenstu.timchat.menu.SearchFriendsActivity;
import com.renletix.aixuebenstu.timchat.menu.StartGroupChatActivity;
import com.renletix.aixuebenstu.ui.task.TaskActivity;
import com.renletix.aixuebenstu.ui.taskclock.TaskClockActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import schoolserver.ServerRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The chat tab's conversations, chats with text and custom messages, contacts, groups,
 * starting a group chat and finding friends. Messages from the teachers come through the chat
 * stand-in's deliver, the host's part.
 */
public class ChatTest extends AppTestCase {
    /** The student's chat account: the school's prefix and the user id. */
    private static final String ME = "demo_1001";

    @Override
    protected String school() {
        return "/chattest.json";
    }

    /**
     * Builds a message with a single element and the given sender and pushes it into the
     * conversation named by type and peer. For C2C the peer is the other user's id; for Group it
     * is the group id. The method is package-private and static so that other test classes can
     * deliver messages too.
     */
    static void deliver(TIMConversationType type, String peer, String sender, TIMElem elem) {
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        msg.setSender(sender);
        TIMManager.getInstance().deliver(type, peer, msg);
        idle();
    }

    static TIMTextElem text(String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        return elem;
    }

    static TIMCustomElem custom(String json) {
        TIMCustomElem elem = new TIMCustomElem();
        // A custom element carries its JSON as UTF-8 bytes in ext. The JSON's action field is what
        // the tests vary to get task, task clock, point package and sync play messages.
        elem.setExt(json.getBytes(StandardCharsets.UTF_8));
        return elem;
    }

    /** The main screen's chat tab, once the school allows chatting now. */
    private View chatTab(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tabs);
        // Tab index 1 is the chat tab. The await returns only once ConversationFragment is
        // visible, so the view handed back is the live conversation list.
        tabs.getTabAt(1).select();
        ConversationFragment chats = fragment(main, ConversationFragment.class);
        await("the chat tab", chats::isVisible);
        return chats.getView();
    }

    /** Taps the conversation and opens the chat the app starts for it. */
    private ChatActivity openChat(MainActivity main, View tab, String title) {
        await("conversation " + title, () -> findText(tab, title) != null);
        tap(tab, title);
        // The tap only records the chat's Intent on the main activity, so the chat screen is built
        // here from that Intent.
        ChatActivity chat = launch(ChatActivity.class, shadowOf(main).getNextStartedActivity());
        // The chat asks the server for its settings when it opens. settleRequests then lets the
        // answer be applied, since the answer decides whether the input bar shows, before the
        // caller asserts on the screen.
        await("the chat settings", () -> !server().requests("/user/GetChatSetting").isEmpty());
        settleRequests();
        return chat;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo viewer decodes the image file
    public void teachersMessageShowsInTheListAndTheStudentReplies() {
        // Registering the sender's profile gives the conversation a nickname, and that nickname is
        // the title openChat looks for. Without a profile, as in the custom message test, the
        // conversation is listed under the raw id.
        TIMFriendshipManager.getInstance().putUserProfile("demo_2001", "陈老师", "");
        MainActivity main = loginAsStudent();
        View tab = chatTab(main);
        deliver(TIMConversationType.C2C, "demo_2001", "demo_2001", text("明天带好课本"));
        await("the message in the list", () -> findText(tab, "明天带好课本") != null);

        ChatActivity chat = openChat(main, tab, "陈老师");
        View screen = chat.getWindow().getDecorView();
        assertNotNull(findText(screen, "明天带好课本"));
        assertEquals(View.VISIBLE, find(screen, EditText.class).getVisibility());
        find(screen, EditText.class).setText("收到，谢谢老师");
        clickText(chat, "发送");

        // The sent reply must be the newest message in the C2C conversation with the sender, and
        // it must be marked as the student's own.
        List<TIMMessage> messages = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "demo_2001").getMessages();
        TIMMessage reply = messages.get(messages.size() - 1);
        assertEquals("收到，谢谢老师", ((TIMTextElem) reply.getElement(0)).getText());
        assertTrue(reply.isSelf());
        await("the reply in the chat", () -> findText(screen, "收到，谢谢老师") != null);
        await("the reply in the list", () -> findText(tab, "收到，谢谢老师") != null);

        // a photo from the teacher opens big
        TIMImageElem photo = new TIMImageElem();
        // The path is resolved against the working directory, so the test expects to run from the
        // project root where the stub server's files live.
        photo.setPath(new File("stubs/school-server/files/photo/teacher.png").getAbsolutePath());
        deliver(TIMConversationType.C2C, "demo_2001", "demo_2001", photo);
        MessageLayout list = find(screen, MessageLayout.class);
        // A picture message is bound some time after it is delivered, so the test polls until the
        // list's last row holds a FrameLayout.
        await("the photo", () -> lastPicture(list) != null);
        tap(lastPicture(list));
        // The photo viewer is started by the chat activity itself, so its Intent is read from the
        // chat's shadow.
        Intent big = shadowOf(chat).getNextStartedActivity();
        assertEquals(BigImageViewActivity.class.getName(), big.getComponent().getClassName());
        BigImageViewActivity viewer = launch(BigImageViewActivity.class, big);
        assertNotNull(((ImageView) viewer.findViewById(R.id.photo_view)).getDrawable());
    }

    @Test
    public void customMessagesShowAndOpenTheirItems() {
        MainActivity main = loginAsStudent();
        View tab = chatTab(main);
        deliver(TIMConversationType.C2C, "demo_2002", "demo_2002", custom("{\"action\":\"sync_play\",\"type\":1,"
                + "\"filePath\":\"files/song.mp3\"}"));
        ChatActivity chat = openChat(main, tab, "demo_2002");
        View screen = chat.getWindow().getDecorView();
        // A sync play message has no view of its own in the chat and shows only a fixed label.
        assertNotNull(findText(screen, "同步播放消息"));

        // messages arriving in the open chat show at its end
        deliver(TIMConversationType.C2C, "demo_2002", "demo_2002", custom("{\"action\":\"task\",\"id\":201,"
                + "\"name\":\"现代文阅读训练\",\"subjectName\":\"语文\",\"endTime\":\"2030-06-30 22:00\"}"));
        await("the task message", () -> findText(screen, "截止时间：2030-06-30 22:00") != null);
        tap(screen, "现代文阅读训练");
        // The task is started through the application context, so its Intent is read from the
        // application's shadow, not the chat's.
        Intent task = shadowOf(app()).getNextStartedActivity();
        assertEquals(TaskActivity.class.getName(), task.getComponent().getClassName());

        deliver(TIMConversationType.C2C, "demo_2002", "demo_2002", custom("{\"action\":\"task_clock\",\"id\":901,"
                + "\"name\":\"每日英语晨读\",\"endTime\":\"\"}"));
        await("the task clock message", () -> findText(screen, "每日英语晨读") != null);
        tap(screen, "每日英语晨读");
        Intent clock = shadowOf(app()).getNextStartedActivity();
        assertEquals(TaskClockActivity.class.getName(), clock.getComponent().getClassName());
    }

    @Test
    public void pointPackageIsClaimedOnceAndTheChatAnnouncesIt() {
        // The group exists before login with the student as a member, so the delivered group
        // message creates a conversation under the group's name.
        TIMGroupManager.getInstance().createGroup("G101", "高一(1)班", "demo_2001", "", Arrays.asList(ME));
        MainActivity main = loginAsStudent();
        View tab = chatTab(main);
        deliver(TIMConversationType.Group, "G101", "demo_2001", custom("{\"action\":\"point_package\",\"id\":1,"
                + "\"userName\":\"陈老师\",\"pointPackageDescribe\":\"课堂表现奖励\",\"pointPackagePoint\":50,"
                + "\"pointPackageCount\":2,\"pointPackageType\":1,\"pointPackageExpiredTime\":\"2030-06-30 22:00:00\"}"));
        ChatActivity chat = openChat(main, tab, "高一(1)班");
        View screen = chat.getWindow().getDecorView();
        await("the point package", () -> findText(screen, "课堂表现奖励") != null);

        tap(screen, "课堂表现奖励");
        Intent opened = shadowOf(app()).getNextStartedActivity();
        // The tap records the packet screen's Intent on the application. That same Intent is
        // reused below to open the packet a second time.
        OpenPointPackageActivity packet = launch(OpenPointPackageActivity.class, opened);
        assertNotNull(findText(packet.getWindow().getDecorView(), "陈老师的积分红包"));
        click(packet, R.id.btnOpen);
        // The packet offers 50 points in 2 shares, and the claim shows the 25 points the server
        // hands out for one share. The server receives the packet's id, 1.
        await("the claim", () -> findText(packet.getWindow().getDecorView(), "恭喜获得25积分") != null);
        assertEquals("1", server().requests("/shop/SnapPointPackage").get(0).param("pointPackageId"));
        await("the claim in the chat", () -> findText(screen, "你领取了积分红包") != null);

        // a packet claimed before can't be opened again
        OpenPointPackageActivity again = launch(OpenPointPackageActivity.class, opened);
        assertNotNull(findText(again.getWindow().getDecorView(), "已领取该积分红包"));
        assertEquals(View.GONE, again.findViewById(R.id.btnOpen).getVisibility());
    }

    @Test
    public void groupWhereChattingIsOffShowsNoInput() {
        TIMGroupManager.getInstance().createGroup("G102", "数学兴趣组", "demo_2002", "", Arrays.asList(ME));
        MainActivity main = loginAsStudent();
        View tab = chatTab(main);
        deliver(TIMConversationType.Group, "G102", "demo_2002", text("本组暂停交流"));
        ChatActivity chat = openChat(main, tab, "数学兴趣组");
        View screen = chat.getWindow().getDecorView();
        // For a group chat the settings request is keyed by timGroupId. The school data turns
        // chatting off for G102.
        assertEquals("G102", server().requests("/user/GetChatSetting").get(0).param("timGroupId"));
        assertNotNull(findText(screen, "当前不能发送消息"));
        // The EditText's grandparent is the whole input bar. When chatting is off the bar is GONE,
        // not just the text field.
        assertEquals(View.GONE, ((View) find(screen, EditText.class).getParent().getParent()).getVisibility());
    }

    @Test
    public void contactsShowFriendsAndGroupsAndGroupInfo() {
        TIMFriendshipManager.getInstance().putUserProfile("demo_1002", "王芳", "");
        TIMFriendshipManager.getInstance().addFriendship(ME, "demo_1002");
        // The group has the student and the friend as members plus demo_2001 as its owner. That is
        // why the group's info below shows 3 people.
        TIMGroupManager.getInstance().createGroup("G101", "高一(1)班", "demo_2001", "", Arrays.asList(ME, "demo_1002"));
        MainActivity main = loginAsStudent();
        chatTab(main);
        clickText(main, "通讯录");
        ContactActivity contacts = launch(ContactActivity.class, shadowOf(main).getNextStartedActivity());
        View screen = contacts.getWindow().getDecorView();
        await("the friends", () -> findText(screen, "王芳") != null);

        tap(screen, "王芳");
        FriendProfileActivity profile = launch(FriendProfileActivity.class, shadowOf(contacts).getNextStartedActivity());
        await("the friend's profile", () -> findText(profile.getWindow().getDecorView(), "账号：demo_1002") != null);
        // The profile's send-message action starts a ChatActivity. Only its target is checked; the
        // chat is not opened.
        tap(profile.getWindow().getDecorView(), "发送消息");
        Intent chat = shadowOf(profile).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());

        tap(screen, "群聊");
        GroupListActivity groups = launch(GroupListActivity.class, shadowOf(contacts).getNextStartedActivity());
        View groupScreen = groups.getWindow().getDecorView();
        await("the groups", () -> findText(groupScreen, "高一(1)班") != null);
        tap(groupScreen, "高一(1)班");
        ChatActivity groupChat = launch(ChatActivity.class, shadowOf(groups).getNextStartedActivity());
        await("the group chat", () -> !server().requests("/user/GetChatSetting").isEmpty());
        settleRequests();
        // the chat's title action opens the group's info
        tap(find(groupChat.getWindow().getDecorView(), TitleBarLayout.class).getRightGroup());
        GroupInfoActivity info = launch(GroupInfoActivity.class, shadowOf(groupChat).getNextStartedActivity());
        View infoScreen = info.getWindow().getDecorView();
        await("the group's info", () -> findText(infoScreen, "3人 ›") != null);
        assertNotNull(findText(infoScreen, "高一(1)班"));
    }

    @Test
    public void startingAGroupChatNeedsANameAndMembers() {
        TIMFriendshipManager.getInstance().putUserProfile("demo_1003", "张伟", "");
        TIMFriendshipManager.getInstance().addFriendship(ME, "demo_1003");
        loginAsStudent();
        // The group list is launched without an Intent. Its start-group action appears only after
        // its setting has loaded.
        GroupListActivity groups = launch(GroupListActivity.class);
        View groupScreen = groups.getWindow().getDecorView();
        await("the group setting", () -> findText(groupScreen, "发起群聊") != null);
        tap(groupScreen, "发起群聊");
        StartGroupChatActivity start = launch(StartGroupChatActivity.class, shadowOf(groups).getNextStartedActivity());
        View screen = start.getWindow().getDecorView();
        // The create action checks the group name first and the members second. Each empty field
        // shows its own toast and creates nothing.
        tap(screen, "创建");
        awaitToast("请输入群名称");
        ((EditText) start.findViewById(R.id.etGroupName)).setText("读书小组");
        tap(screen, "创建");
        awaitToast("请选择群成员");

        await("the friends", () -> findText(screen, "张伟") != null);
        tap(screen, "张伟");
        tap(screen, "创建");
        ChatActivity chat = follow(ChatActivity.class);
        // The app sends the name as GroupName and each picked friend as an indexed Member entry.
        // The stub server stores the new group in its timGroups table, and the opened chat is
        // titled with the group's name.
        ServerRequest create = server().requests("/tim/CreateTimGroup").get(0);
        assertEquals("读书小组", create.param("GroupName"));
        assertEquals("demo_1003", create.param("Member[0]"));
        assertEquals("读书小组", ((JSONArray) server().table("timGroups")).getJSONObject(0).getString("GroupName"));
        await("the new group's chat", () -> findText(chat.getWindow().getDecorView(), "读书小组") != null);
    }

    @Test
    public void searchingAFriendSendsARequest() {
        TIMFriendshipManager.getInstance().putUserProfile("demo_1004", "赵敏", "");
        MainActivity main = loginAsStudent();
        chatTab(main);
        clickText(main, "通讯录");
        ContactActivity contacts = launch(ContactActivity.class, shadowOf(main).getNextStartedActivity());
        tap(contacts.getWindow().getDecorView(), "添加好友");
        SearchFriendsActivity search = launch(SearchFriendsActivity.class, shadowOf(contacts).getNextStartedActivity());
        EditText key = search.findViewById(R.id.etSearch);
        // An id with no profile shows the empty view instead of a result row.
        key.setText("demo_9999");
        click(search, R.id.tvSearch);
        assertEquals(View.VISIBLE, search.findViewById(R.id.tvEmpty).getVisibility());

        key.setText("demo_1004");
        click(search, R.id.tvSearch);
        assertEquals("赵敏", ((TextView) search.findViewById(R.id.tvName)).getText().toString());
        click(search, R.id.llResult);
        AddNewFriendActivity add = launch(AddNewFriendActivity.class, shadowOf(search).getNextStartedActivity());
        // The request wording is filled in beforehand from the student's own name.
        assertEquals("我是李明", ((EditText) add.findViewById(R.id.add_wording)).getText().toString());
        click(add, R.id.btnAdd);
        // After the request is sent, the add screen shows the waiting toast and finishes.
        awaitToast("等待学友审核同意");
        assertTrue(add.isFinishing());

        // the other side accepts: they are friends, and asking again says so
        TIMFriendshipManager.getInstance().addFriendship("demo_1004", ME);
        // The add screen takes the friend's id from the friend_id extra. With the friendship now
        // in place, the add action only reports that the two are already friends.
        AddNewFriendActivity again = launch(AddNewFriendActivity.class,
                new Intent(app(), AddNewFriendActivity.class).putExtra("friend_id", "demo_1004"));
        click(again, R.id.btnAdd);
        awaitToast("对方已是您的学友");
    }

    private static FrameLayout lastPicture(MessageLayout list) {
        // The newest message is the last child of MessageLayout, and its first FrameLayout is the
        // picture's frame.
        return find(list.getChildAt(list.getChildCount() - 1), FrameLayout.class);
    }

    /** The first view of the type. */
    static <T extends View> T find(View view, Class<T> type) {
        // The search is depth-first in pre-order, and the root itself counts as a match. It
        // returns null when no view of the type exists under the root.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
