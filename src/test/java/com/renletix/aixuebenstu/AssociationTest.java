/*
 * Drives the club screens end to end against the fake school server, asserting both what each
 * screen shows and the parameters of the requests it sent. The first test walks from the club list
 * into a club, one of its activities and the club's details, and comments on the way. The second
 * empties the first club's MemberIds in the seeded data, applies to the second club and then
 * withdraws the application from the same list row. Each step waits for screen text or the
 * server's request log before asserting, because loads finish later than the taps that start them.
 */
package com.renletix.aixuebenstu;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renletix.aixuebenstu.ui.association.AssociationActiviActivity;
import com.renletix.aixuebenstu.ui.association.AssociationActivity;
import com.renletix.aixuebenstu.ui.association.AssociationApplyActivity;
import com.renletix.aixuebenstu.ui.association.AssociationDetailActivity;
import com.renletix.aixuebenstu.ui.association.AssociationListActivity;

import org.junit.Test;

import schoolserver.ServerRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Clubs: a member's club with its activities and comments; applying to a club and taking it back. */
public class AssociationTest extends CampusTestCase {

    /**
     * The list on this screen is a pull-to-refresh wrapper; the rows, adapter and header counts
     * the helpers use belong to the ListView inside it.
     */
    private static ListView clubs(AssociationListActivity list) {
        return ((PullToRefreshListView) list.findViewById(R.id.listView)).getRefreshableView();
    }

    @Test
    public void memberSeesTheClubAndCommentsOnAnActivity() {
        openFunction("我的社团", AssociationListActivity.class);
        AssociationActivity club = follow(AssociationActivity.class);
        await("the club", () -> "文学社".equals(text(club, R.id.tvName)));
        assertEquals("本周三交流读书心得", text(club, R.id.tvNotice));
        ListView activities = club.findViewById(R.id.listView);
        awaitRows(activities, 1);

        // Row 0 is tapped only after awaitRows has seen at least one activity, so the adapter
        // already has the row.
        clickRow(activities, 0);
        AssociationActiviActivity activity = follow(AssociationActiviActivity.class);
        await("the activity", () -> "图书馆二楼".equals(text(activity, R.id.tvPlace)));
        assertEquals("发表评论", text(activity, R.id.tvComment));
        click(activity, R.id.tvComment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llComment).getVisibility());

        // Sending with an empty field only raises a toast, so the single SaveComment request read
        // below is the one that carries the typed text.
        click(activity, R.id.btnComment);
        awaitToast("请输入评论内容");
        ((EditText) activity.findViewById(R.id.etContent)).setText("下次我来分享");
        click(activity, R.id.btnComment);
        awaitToast("发表成功");
        ServerRequest comment = server().requests("/association/SaveComment").get(0);
        assertEquals("1", comment.param("activityid"));
        assertEquals("下次我来分享", comment.param("content"));
        ListView comments = activity.findViewById(R.id.listView);
        assertEquals(1, rows(comments));
        assertEquals("", text(activity, R.id.etContent));

        // The club screen still exists under the activity screen, so its details link can be
        // tapped without going back.
        click(club, R.id.tvDetail);
        AssociationDetailActivity detail = follow(AssociationDetailActivity.class);
        await("the club's details", () -> "图书馆二楼".equals(text(detail, R.id.tvPlace)));
        assertEquals("陈老师", text(detail, R.id.tvTeacher));
    }

    @Test
    public void studentAppliesToAClubAndTakesItBack() throws Exception {
        schoolWith(data -> row(data, "associations", 0).put("MemberIds", new com.alibaba.fastjson.JSONArray()));
        AssociationListActivity list = openFunction("我的社团", AssociationListActivity.class);
        awaitRows(clubs(list), 2);
        View robots = row(clubs(list), 1);
        assertEquals("机器人社", text(robots, R.id.tvTitle));
        assertEquals(View.VISIBLE, robots.findViewById(R.id.tvApply).getVisibility());
        tap(robots.findViewById(R.id.tvApply));
        AssociationApplyActivity apply = follow(AssociationApplyActivity.class);
        // Waits for the screen's lookup of an earlier application and lets the pending requests
        // finish, so its answer arrives before the fields are filled rather than after.
        await("no earlier application", () -> !server().requests("/association/GetAssociationApply").isEmpty());
        settleRequests();
        ((EditText) apply.findViewById(R.id.etProfile)).setText("喜欢动手");
        ((EditText) apply.findViewById(R.id.etDescribe)).setText("想做一个扫地机器人");
        click(apply, R.id.btnSave);
        awaitToast("申请成功");
        ServerRequest sent = server().requests("/association/Apply").get(0);
        assertEquals("2", sent.param("AssociationId"));
        assertEquals("喜欢动手", sent.param("userProfile"));
        assertTrue(apply.isFinishing());
        await("the application shown in the list", () -> rows(clubs(list)) == 2
                && row(clubs(list), 1).findViewById(R.id.tvDeleteApply).getVisibility() == View.VISIBLE);
        tap(row(clubs(list), 1).findViewById(R.id.tvDeleteApply));
        AssociationApplyActivity again = follow(AssociationApplyActivity.class);
        await("the application", () -> "喜欢动手".equals(text(again, R.id.etProfile)));
        // Reopened from the withdraw link, the screen shows the stored application with the save
        // button hidden.
        assertEquals(View.GONE, again.findViewById(R.id.btnSave).getVisibility());
        click(again, R.id.btnDelete);
        awaitToast("取消成功");
        assertEquals("2", server().requests("/association/DeleteApply").get(0).param("AssociationId"));
    }
}
