/*
 * Shows, for one grade, the subjects that have school error questions, and opens a subject's
 * question list when it is tapped. initView starts a grade request. Its response fills the grade
 * list, picks the first grade marked default, and then getData fetches that grade's subjects into
 * the grid. Tapping llCenter opens or closes a grade drop-down. Picking a grade closes the
 * drop-down, retitles the screen and reloads the subjects. Both response handlers write into
 * gradeList and subjectList in place and notify gradeAdapter and adapter, so those adapters must
 * exist by the time a response arrives.
 */
package com.renletix.aixuebenstu.ui.paper.schoolquestionerror;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.GradeListAdapter;
import com.renletix.aixuebenstu.adapter.SubjectGridAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.Grade;
import com.renletix.aixuebenstu.model.Subject;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SchoolErrorSubjectActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.imgArrow)
    ImageView imgArrow;
    @Bind(R.id.llCenter)
    LinearLayout llCenter;
    @Bind(R.id.gridView)
    GridView gridView;
    @Bind(R.id.llGrade)
    LinearLayout llGrade;
    @Bind(R.id.listView)
    ListView listView;

    private SubjectGridAdapter adapter;
    private GradeListAdapter gradeAdapter;
    private List<Subject> subjectList = new ArrayList<>();
    private List<Grade> gradeList = new ArrayList<>();
    /**
     * Null until a default grade arrives or the user picks one; getData reads its code, so it must
     * be set before any subject request.
     */
    private Grade selectGrade;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SchoolErrorSubjectActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_school_error_subject;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getGrade();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Reset before the adapter is built so the adapter and the response handler share this one
        // instance; later updates mutate it, never replace it.
        subjectList = new ArrayList<>();
        adapter = new SubjectGridAdapter(this, subjectList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

        gradeAdapter = new GradeListAdapter(this, gradeList);
        listView.setAdapter(gradeAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectGrade = (Grade) parent.getAdapter().getItem(position);
                // The title becomes the school-error string, " - ", and the grade name, matching
                // the format set after the grade load.
                tvTitle.setText(getText(R.string.school_error_question) + " - " + selectGrade.getName());
                imgArrow.setRotation(0);
                llGrade.setVisibility(View.GONE);
                // Clearing the tag keeps onClick's toggle in step, so the next llCenter tap opens
                // the drop-down again.
                llCenter.setTag(null);
                getData();
            }
        });
    }

    @OnClick({R.id.llLeft, R.id.llRight, R.id.llCenter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llCenter:
                // Toggle the grade drop-down; the tag marks it as open
                if (llCenter.getTag() == null) {
                    imgArrow.setRotation(180);
                    llGrade.setVisibility(View.VISIBLE);
                    llCenter.setTag(0);
                } else {
                    imgArrow.setRotation(0);
                    llGrade.setVisibility(View.GONE);
                    llCenter.setTag(null);
                }
                break;
            case R.id.llLeft:
                onLeftClicked();
                break;
            case R.id.llRight:
                onToHomeClicked();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is registered with ProjectApp on every resume and removed only in
        // onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Subject subject = (Subject) parent.getAdapter().getItem(position);
        // Subjects are requested only once selectGrade is set, so a tapped subject comes with the
        // grade it was loaded for.
        SchoolErrorQuestionListActivity.actionStart(this, selectGrade, subject);
    }

    private void getGrade() {
        RequestParams params = new RequestParams();
        httpClient.post("/paper/getGrade", params, new BaseHandler<List<Grade>>() {
            @Override
            public BaseResult<List<Grade>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<Grade>>>() {
                });
            }

            @Override
            public void onSuccess(List<Grade> gradeList, Header[] headers) {
                // The list is refilled in place because gradeAdapter holds this same instance;
                // replacing the field would leave the adapter showing stale data.
                SchoolErrorSubjectActivity.this.gradeList.clear();
                SchoolErrorSubjectActivity.this.gradeList.addAll(gradeList);
                gradeAdapter.notifyDataSetChanged();
                // The first grade with isDefault true wins; if none is marked, selectGrade stays
                // null, the title is unchanged and no subjects are loaded until the user picks a
                // grade.
                for (Grade grade : SchoolErrorSubjectActivity.this.gradeList) {
                    if (grade.isDefault()) {
                        selectGrade = grade;
                        tvTitle.setText(getText(R.string.school_error_question) + " - " + selectGrade.getName());
                        break;
                    }
                }
                if (selectGrade != null) {
                    getData();
                }
            }
        });
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // The server filters subjects by this grade code; selectGrade must be non-null here.
        params.add("gradeCode", selectGrade.getCode());
        httpClient.post("/paper/GetSchoolErrorSubject", params, new BaseHandler<List<Subject>>() {
            @Override
            public BaseResult<List<Subject>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<Subject>>>() {
                });
            }

            @Override
            public void onSuccess(List<Subject> subjectList, Header[] headers) {
                // Cleared and refilled in place because adapter holds this list. A grade with no
                // subjects leaves the grid empty, not showing the previous grade's items.
                SchoolErrorSubjectActivity.this.subjectList.clear();
                SchoolErrorSubjectActivity.this.subjectList.addAll(subjectList);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
