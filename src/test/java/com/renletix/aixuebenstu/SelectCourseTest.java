/*
 * Covers choosing elective subjects from the home tab's tile. The open round's mode decides which
 * set of checkboxes is shown, and saves are only accepted with exactly three subjects. In the
 * first mode, exactly one of a pair of subjects is also required, and a saved choice shows again
 * when the screen is reopened. Ended rounds switch to a read-only list of subjects and their
 * classes. Several tests edit the stub school's data with schoolWith before logging in, so each
 * change must be made before the screen opens.
 */
package com.renletix.aixuebenstu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renletix.aixuebenstu.ui.selectcourse.SelectCourseActivity;

import org.junit.Test;

import schoolserver.ServerRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Choosing the three elective subjects of the open round, and the classes of an ended round. */
public class SelectCourseTest extends CampusTestCase {

    private SelectCourseActivity open() {
        // Logs in and opens the round from the resulting main screen.
        return open(loginAsStudent());
    }

    /** Taps the home tab's select-course tile. */
    private SelectCourseActivity open(MainActivity main) {
        // The tile is only clicked once it is visible, since it starts hidden until the home data
        // arrives.
        await("the select-course tile", () -> main.findViewById(R.id.llSelectCourse).getVisibility() == View.VISIBLE);
        click(main, R.id.llSelectCourse);
        SelectCourseActivity select = follow(SelectCourseActivity.class);
        // The round's name fills after its request returns. Waiting for it keeps later checks from
        // reading an unloaded screen.
        await("the round", () -> !text(select, R.id.tvName).isEmpty());
        return select;
    }

    /**
     * Each click toggles its checkbox, so calling this again on a ticked box unticks it.
     */
    private static void check(SelectCourseActivity select, int... ids) {
        for (int id : ids) {
            click(select, id);
        }
    }

    @Test
    public void studentChoosesThreeSubjects() throws Exception {
        MainActivity main = loginAsStudent();
        SelectCourseActivity select = open(main);
        assertEquals("选课模式：3+1+2", text(select, R.id.tvMode));
        // The 3+1+2 mode shows the second checkbox set and hides the first.
        assertEquals(View.VISIBLE, select.findViewById(R.id.llMode2).getVisibility());
        assertEquals(View.GONE, select.findViewById(R.id.llMode1).getVisibility());

        check(select, R.id.cbHx2, R.id.cbWl2, R.id.cbDl2);
        click(select, R.id.tvSave);
        awaitToast("选课成功");
        ServerRequest saved = server().requests("/selectcourse/SaveSelectCourse").get(0);
        // The mode is sent as 1. The three subjects go as indexed SubjectCode entries in the order
        // they were ticked, with chemistry ticked first.
        assertEquals("1", saved.param("mode"));
        assertEquals("SUB005", saved.param("SubjectCode[0]"));
        assertEquals("SUB004", saved.param("SubjectCode[1]"));
        assertEquals("SUB008", saved.param("SubjectCode[2]"));

        // Reopening shows the saved subjects already ticked. Saving them again unchanged still
        // sends a second save.
        SelectCourseActivity again = open(main);
        assertTrue(((CheckBox) again.findViewById(R.id.cbWl2)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.cbDl2)).isChecked());
        click(again, R.id.tvSave);
        await("the same choice again", () -> server().requests("/selectcourse/SaveSelectCourse").size() == 2);

        // the round ends: its read-only view names each subject chosen
        Object chosen = ((com.alibaba.fastjson.JSONArray) server().table("selectCourses")).getJSONObject(0).get("SelectCourseUserList");
        schoolWith(data -> {
            data.getJSONObject("api").getJSONObject("/selectcourse/GetSelectCourse").remove("where");
            row(data, "selectCourses", 0).fluentPut("isEnd", true).put("SelectCourseUserList", chosen);
        });
        ViewGroup subjects = open().findViewById(R.id.llSubjectView);
        // Compared as a set because only which subjects appear is checked, not their order.
        java.util.Set<String> names = new java.util.HashSet<>();
        for (int i = 0; i < subjects.getChildCount(); i++) {
            names.add(text(subjects.getChildAt(i), R.id.tvSub));
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("化学", "物理", "地理")), names);
    }

    @Test
    public void exactlyThreeSubjectsAreAccepted() {
        SelectCourseActivity select = open();
        // Two ticks fail, and adding two more makes four, which fails with the same toast. No save
        // is sent for either.
        check(select, R.id.cbWl2, R.id.cbHx2);
        click(select, R.id.tvSave);
        awaitToast("请选择3个选修科目");
        check(select, R.id.cbSw2, R.id.cbLs2);
        click(select, R.id.tvSave);
        awaitToast("请选择3个选修科目");
        assertTrue(server().requests("/selectcourse/SaveSelectCourse").isEmpty());
    }

    @Test
    public void firstModeTakesOneOfPhysicsAndHistory() throws Exception {
        // Mode 0 in the round row switches the screen to the first checkbox set.
        schoolWith(data -> row(data, "selectCourses", 0).put("Mode", 0));
        SelectCourseActivity select = open();
        assertEquals(View.VISIBLE, select.findViewById(R.id.llMode1).getVisibility());
        // Ticking both paired subjects is refused first. The next four clicks untick both of the
        // pair and add two others, leaving Hx1, Sw1 and Zz1, with neither of the pair, which is
        // refused with the other toast.
        check(select, R.id.cbWl1, R.id.cbLs1, R.id.cbHx1);
        click(select, R.id.tvSave);
        awaitToast("2选1科目不能同时选择");
        check(select, R.id.cbWl1, R.id.cbLs1, R.id.cbSw1, R.id.cbZz1);
        click(select, R.id.tvSave);
        awaitToast("2选1科目必须选择一个");
        assertTrue(server().requests("/selectcourse/SaveSelectCourse").isEmpty());

        // Unticking Zz1 and ticking Ls1 leaves Hx1, Sw1 and Ls1: three in all and one of the pair,
        // so the save goes through.
        check(select, R.id.cbZz1, R.id.cbLs1);
        click(select, R.id.tvSave);
        awaitToast("选课成功");
    }

    @Test
    public void endedRoundShowsTheClasses() throws Exception {
        schoolWith(data -> {
            data.getJSONObject("api").getJSONObject("/selectcourse/GetSelectCourse").remove("where");
            JSONObject round = row(data, "selectCourses", 0);
            round.put("isEnd", true);
            // The second subject has a null TeachClass, which exercises the no-class display.
            round.put("SelectCourseUserList", JSON.parseArray("[{\"SubjectCode\":\"SUB004\",\"SubjectName\":\"物理\","
                    + "\"TeachClass\":{\"Name\":\"物理1班\",\"TeacherName\":\"陈老师\",\"PlaceName\":\"实验楼101\"}},"
                    + "{\"SubjectCode\":\"SUB005\",\"SubjectName\":\"化学\",\"TeachClass\":null}]"));
        });
        SelectCourseActivity select = open();
        // An ended round hides the selection area and shows one row per chosen subject, in list
        // order.
        assertEquals(View.GONE, select.findViewById(R.id.llSelect).getVisibility());
        ViewGroup subjects = select.findViewById(R.id.llSubjectView);
        assertEquals(2, subjects.getChildCount());
        assertEquals("物理1班", text(subjects.getChildAt(0), R.id.tvClass));
        assertEquals("任课老师：陈老师", text(subjects.getChildAt(0), R.id.tvTeacher));
        assertEquals("上课地点：实验楼101", text(subjects.getChildAt(0), R.id.tvPlace));
        // A subject without a class shows the not-yet-placed text and hides its teacher line.
        assertEquals("暂未分班", text(subjects.getChildAt(1), R.id.tvClass));
        assertEquals(View.GONE, subjects.getChildAt(1).findViewById(R.id.tvTeacher).getVisibility());
    }

    @Test
    public void tileIsHiddenWithoutARound() throws Exception {
        // With isSelectCourse false on the first user, the tile must stay hidden. Waiting for the
        // details request and settling it makes the check read the state after loading, not
        // before.
        schoolWith(data -> row(data, "users", 0).put("isSelectCourse", false));
        MainActivity main = loginAsStudent();
        await("the counts", () -> !server().requests("/user/getDetail").isEmpty());
        settleRequests();
        assertEquals(View.GONE, main.findViewById(R.id.llSelectCourse).getVisibility());
    }
}
