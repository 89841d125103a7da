/*
 * Shows one course-selection round and lets the user either pick three subjects or, once the round
 * has ended, see the classes they were placed in. getData fetches a SelectCourse, stores it in
 * selectCourse and calls setView. setView fills the header text, then shows either a per-subject
 * result list or one of two checkbox groups chosen by the mode. Every checkbox reports to
 * onCheckedChanged, which through setSubject keeps selectSubject in step with the checked boxes.
 * Boxes checked in setView therefore also fill that list. save validates selectSubject and sends
 * it with the round's id and mode.
 */
package com.renletix.aixuebenstu.ui.selectcourse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.selectcourse.SelectCourse;
import com.renletix.aixuebenstu.model.selectcourse.SelectCourseUser;
import com.renletix.aixuebenstu.model.selectcourse.TeachClass;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SelectCourseActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvDate)
    TextView tvDate;
    @Bind(R.id.tvMode)
    TextView tvMode;
    @Bind(R.id.tvDescribe)
    TextView tvDescribe;
    @Bind(R.id.llMode1)
    LinearLayout llMode1;
    @Bind(R.id.llMode2)
    LinearLayout llMode2;
    @Bind(R.id.cbWl1)
    CheckBox cbWl1;
    @Bind(R.id.cbHx1)
    CheckBox cbHx1;
    @Bind(R.id.cbSw1)
    CheckBox cbSw1;
    @Bind(R.id.cbLs1)
    CheckBox cbLs1;
    @Bind(R.id.cbDl1)
    CheckBox cbDl1;
    @Bind(R.id.cbZz1)
    CheckBox cbZz1;
    @Bind(R.id.cbWl2)
    CheckBox cbWl2;
    @Bind(R.id.cbHx2)
    CheckBox cbHx2;
    @Bind(R.id.cbSw2)
    CheckBox cbSw2;
    @Bind(R.id.cbLs2)
    CheckBox cbLs2;
    @Bind(R.id.cbDl2)
    CheckBox cbDl2;
    @Bind(R.id.cbZz2)
    CheckBox cbZz2;
    @Bind(R.id.llDescribe)
    LinearLayout llDescribe;
    @Bind(R.id.llSelect)
    LinearLayout llSelect;
    @Bind(R.id.llDetail)
    LinearLayout llDetail;
    @Bind(R.id.llSubjectView)
    LinearLayout llSubjectView;

    /**
     * A code's position here is the index shared by onCheckedChanged, setView and save. Both boxes
     * with the same prefix map to one index; for example cbHx1 and cbHx2 both map to index 1,
     * "SUB005".
     */
    String[] subjectCode = {"SUB004", "SUB005", "SUB006", "SUB007", "SUB008", "SUB009",};
    /**
     * Holds the codes of the checked boxes in the order they were checked. save requires exactly
     * three entries and sends them in this order.
     */
    List<String> selectSubject = new ArrayList<>();
    /**
     * Null until getData's success callback assigns it; setView and save both read it.
     */
    SelectCourse selectCourse;


    /**
     * Starts the screen with no extras, because the activity loads everything it shows by itself.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SelectCourseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // All twelve boxes share this one listener. setView makes visible only the group that
        // matches the mode.
        cbWl1.setOnCheckedChangeListener(this);
        cbHx1.setOnCheckedChangeListener(this);
        cbSw1.setOnCheckedChangeListener(this);
        cbLs1.setOnCheckedChangeListener(this);
        cbDl1.setOnCheckedChangeListener(this);
        cbZz1.setOnCheckedChangeListener(this);

        cbWl2.setOnCheckedChangeListener(this);
        cbHx2.setOnCheckedChangeListener(this);
        cbSw2.setOnCheckedChangeListener(this);
        cbLs2.setOnCheckedChangeListener(this);
        cbDl2.setOnCheckedChangeListener(this);
        cbZz2.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The data is loaded once, here; setView runs only from the request's success callback.
        getData();
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_select_course;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with removeActivity in onDestroy. addActivity runs on every resume, not only on
        // the first one.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each case pair sends the group-1 and group-2 box of one subject to the same index, so
        // selectSubject holds codes regardless of which group was used. Ids not listed are
        // ignored.
        switch (buttonView.getId()) {
            case R.id.cbWl1:
            case R.id.cbWl2:
                setSubject(0, isChecked);
                break;
            case R.id.cbHx1:
            case R.id.cbHx2:
                setSubject(1, isChecked);
                break;
            case R.id.cbSw1:
            case R.id.cbSw2:
                setSubject(2, isChecked);
                break;
            case R.id.cbLs1:
            case R.id.cbLs2:
                setSubject(3, isChecked);
                break;
            case R.id.cbDl1:
            case R.id.cbDl2:
                setSubject(4, isChecked);
                break;
            case R.id.cbZz1:
            case R.id.cbZz2:
                setSubject(5, isChecked);
                break;
        }
    }

    /**
     * subjectCode[index] is a String, so remove resolves to List.remove(Object) and drops the
     * first equal entry rather than the entry at a position. For example, checking cbSw1 and then
     * cbWl1 gives ["SUB006","SUB004"]; unchecking cbSw1 then leaves ["SUB004"].
     */
    private void setSubject(int index, boolean isChecked) {
        Log.e(index + "", isChecked + "");
        if (isChecked) {
            selectSubject.add(subjectCode[index]);
        } else {
            selectSubject.remove(subjectCode[index]);
        }
    }

    @OnClick({
            R.id.tvSave,
    })
    public void OnClick(View view) {
        // Only tvSave is routed to this method; the default branch covers any other id.
        switch (view.getId()) {
            case R.id.tvSave:
                save();
                break;
            default:
                break;
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // The request carries no parameters. getBaseResult parses the body into
        // BaseResult<SelectCourse>, and the anonymous TypeReference keeps the generic type for
        // fastjson.
        httpClient.get("/selectcourse/GetSelectCourse", params, new BaseHandler<SelectCourse>() {
            @Override
            public BaseResult<SelectCourse> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<SelectCourse>>() {
                });
            }

            @Override
            public void onSuccess(SelectCourse result, Header[] headers) {
                // The field is stored before setView is called, because setView reads it.
                selectCourse = result;
                setView();
            }

        });
    }

    private void setView() {

        tvName.setText(selectCourse.getName());

        // The start and end strings are shown exactly as returned, joined with " - ".
        tvDate.setText("选课时间：" + selectCourse.getStartDateStr() + " - " + selectCourse.getEndDateStr());

        tvMode.setText("选课模式：" + selectCourse.getModeStr());

        // The description block is made visible only when there is text; otherwise it keeps
        // whatever visibility the layout gives it.
        if (StringUtil.isNotEmpty(selectCourse.getDescribe())) {
            llDescribe.setVisibility(View.VISIBLE);
            tvDescribe.setText(selectCourse.getDescribe());
        }

        // For an ended round, one inflated row is added per SelectCourseUser, and the selection
        // controls are not shown.
        if (selectCourse.isEnd()) {
            llDetail.setVisibility(View.VISIBLE);
            for (SelectCourseUser selectCourseUser : selectCourse.getSelectCourseUserList()) {
                // Each row is inflated without a parent and then appended to llSubjectView, so
                // every call of setView adds rows to those already there.
                View subjectView = View.inflate(SelectCourseActivity.this, R.layout.select_subject_item, null);
                TextView tvSub = (TextView) subjectView.findViewById(R.id.tvSub);
                TextView tvClass = (TextView) subjectView.findViewById(R.id.tvClass);
                TextView tvTeacher = (TextView) subjectView.findViewById(R.id.tvTeacher);
                TextView tvPlace = (TextView) subjectView.findViewById(R.id.tvPlace);
                tvSub.setText(selectCourseUser.getSubjectName());
                TeachClass teachClass = selectCourseUser.getTeachClass();
                // A null teachClass gives a fixed label and hides the teacher and place lines.
                // With a class present, an empty teacher or place name falls back to a fixed
                // placeholder text.
                if (teachClass != null) {
                    tvClass.setText(teachClass.getName());
                    if (StringUtil.isNotEmpty(teachClass.getTeacherName())) {
                        tvTeacher.setText("任课老师：" + teachClass.getTeacherName());
                    } else {
                        tvTeacher.setText("任课老师：未设置");
                    }
                    if (StringUtil.isNotEmpty(teachClass.getPlaceName())) {
                        tvPlace.setText("上课地点：" + teachClass.getPlaceName());
                    } else {
                        tvPlace.setText("上课地点：未设置");
                    }
                } else {
                    tvClass.setText("暂未分班");
                    tvTeacher.setVisibility(View.GONE);
                    tvPlace.setVisibility(View.GONE);
                }

                llSubjectView.addView(subjectView);
            }
        } else {
            // For an open round, mode 0 shows llMode1 with the boxes suffixed 1, and mode 1 shows
            // llMode2 with the boxes suffixed 2. Any other mode shows neither group.
            llSelect.setVisibility(View.VISIBLE);

            if (selectCourse.getMode() == 0) {
                llMode1.setVisibility(View.VISIBLE);
                // Each saved code checks its box. With initView's listeners in place,
                // setChecked(true) on an unchecked box fires onCheckedChanged, so selectSubject is
                // pre-filled and save works without ticking the boxes again. A code that matches
                // no entry in subjectCode is skipped.
                if (selectCourse.getSelectCourseUserList().size() > 0) {
                    for (SelectCourseUser selectCourseUser : selectCourse.getSelectCourseUserList()) {
                        if (selectCourseUser.getSubjectCode().equals(subjectCode[0])) {
                            cbWl1.setChecked(true);
                        } else if (selectCourseUser.getSubjectCode().equals(subjectCode[1])) {
                            cbHx1.setChecked(true);
                        } else if (selectCourseUser.getSubjectCode().equals(subjectCode[2])) {
                            cbSw1.setChecked(true);
                        } else if (selectCourseUser.getSubjectCode().equals(subjectCode[3])) {
                            cbLs1.setChecked(true);
                        } else if (selectCourseUser.getSubjectCode().equals(subjectCode[4])) {
                            cbDl1.setChecked(true);
                        } else if (selectCourseUser.getSubjectCode().equals(subjectCode[5])) {
                            cbZz1.setChecked(true);
                        }
                    }
                }
            }
            // This is a separate if rather than an else, so both checks always run, but a given
            // mode value matches at most one of them.
            if (selectCourse.getMode() == 1) {
                llMode2.setVisibility(View.VISIBLE);

                if (selectCourse.getSelectCourseUserList().size() > 0) {
                    for (SelectCourseUser selectCourseUser : selectCourse.getSelectCourseUserList()) {
                        if (selectCourseUser.getSubjectCode().equals(subjectCode[0])) {
                            cbWl2.setChecked(true);
                        } else if (selectCourseUser.getSubjectCode().equals(subjectCode[1])) {
                            cbHx2.setChecked(true);
                        } else if (selectCourseUser.getSubjectCode().equals(subjectCode[2])) {
                            cbSw2.setChecked(true);
                        } else if (selectCourseUser.getSubjectCode().equals(subjectCode[3])) {
                            cbLs2.setChecked(true);
                        } else if (selectCourseUser.getSubjectCode().equals(subjectCode[4])) {
                            cbDl2.setChecked(true);
                        } else if (selectCourseUser.getSubjectCode().equals(subjectCode[5])) {
                            cbZz2.setChecked(true);
                        }
                    }
                }
            }

        }
    }

    private void save() {
        Log.e("selectSubject", JSON.toJSONString(selectSubject));
        // Exactly three codes are required in every mode. For example, two checked boxes or four
        // checked boxes both stop here with a toast.
        if (selectSubject.size() != 3) {
            CommonUtils.showToast("请选择3个选修科目");
            return;
        }
        // In mode 0, the codes at subjectCode[0] and subjectCode[3] form a pair of which exactly
        // one must be chosen. ["SUB004","SUB005","SUB006"] passes, ["SUB004","SUB007","SUB005"]
        // fails the first check, and ["SUB005","SUB006","SUB008"] fails the second. Mode 1 skips
        // this rule.
        if (selectCourse.getMode() == 0) {
            if (selectSubject.contains(subjectCode[0]) && selectSubject.contains(subjectCode[3])) {
                CommonUtils.showToast("2选1科目不能同时选择");
                return;
            }
            if (!selectSubject.contains(subjectCode[0]) && !selectSubject.contains(subjectCode[3])) {
                CommonUtils.showToast("2选1科目必须选择一个");
                return;
            }
        }
        RequestParams params = new RequestParams();
        params.put("selectCourseId", selectCourse.getId());
        params.put("mode", selectCourse.getMode());
        // The codes go out as indexed keys SubjectCode[0] to SubjectCode[2], in selectSubject
        // order.
        for (int i = 0; i < selectSubject.size(); i++) {
            params.put("SubjectCode[" + i + "]", selectSubject.get(i));
        }
        // Saving also uses GET, so the id, mode and codes all travel as query parameters.
        httpClient.get("/selectcourse/SaveSelectCourse", params, new BaseHandler<String>() {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                // Only a confirmation is shown; the screen stays open and selectCourse is not
                // reloaded.
                CommonUtils.showToast("选课成功");
            }

        });
    }
}
