/*
 * Lists the students of a lesson item's peer-marking group in a grid, and opens either the marking
 * screen or the marked result for a tapped student. The LessonItem arrives in the starting Intent.
 * initView reads it, and initData builds the adapter from it. Every onResume refetches the group
 * from the server into the shared userList, so the grid is reloaded each time the screen returns
 * to the front.
 */
package com.renletix.aixuebenstu.ui.lesson.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.paper.PaperStuGridAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.user.User;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonExamGroupMarkActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    @Bind(R.id.gridView)
    GridView gridView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    private PaperStuGridAdapter adapter;
    private List<User> userList = new ArrayList<>();
    private LessonItem lessonItem;

    /**
     * Callers pass the lesson item whose group should be shown; initView reads it back and relies
     * on it being present.
     */
    public static void actionStart(Context context, LessonItem lessonItem) {
        Intent intent = new Intent(context, LessonExamGroupMarkActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_lesson_exam_group_mark;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        lessonItem = (LessonItem) getIntent().getSerializableExtra("bundle");
        // The title is the peer-marking label followed by the item's name.
        mTitleBar.setTitle("互批" + lessonItem.getName());
        gridView.setOnItemClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter wraps userList itself, so getData only has to refill that list and notify
        // it; the item's isHideMarkUser flag is passed along.
        adapter = new PaperStuGridAdapter(this, userList, lessonItem.isHideMarkUser());
        gridView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
        // Fetching here rather than once in initData refreshes the grid every time the user comes
        // back to this screen.
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        User user = (User) parent.getAdapter().getItem(position);
        // A student whose mark name is set opens the mark detail; otherwise the marking screen
        // opens for that student.
        if (StringUtil.isNotEmpty(user.getMarkName())) {
            LessonExamMarkDetailActivity.actionStart(this, lessonItem, user);
        }
        else {
            LessonExamMarkActivity.actionStart(this, lessonItem, user);
        }
    }

    private void getData(){
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/GetMarkSubGroupStudent", params, new BaseHandler<List<User>>() {

            @Override
            public BaseResult<List<User>> getBaseResult(String content) {
                return JSON.parseObject(content,
                        new TypeReference<BaseResult<List<User>>>() {});
            }

            @Override
            public void onSuccess(List<User> model, Header[] headers) {
                // The response replaces the whole list, and the placeholder shows instead of the
                // grid when the group is empty.
                userList.clear();
                userList.addAll(model);
                adapter.notifyDataSetChanged();
                if (model.size() == 0) {
                    gridView.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                }
                else {
                    llEmpty.setVisibility(View.GONE);
                    gridView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

}
