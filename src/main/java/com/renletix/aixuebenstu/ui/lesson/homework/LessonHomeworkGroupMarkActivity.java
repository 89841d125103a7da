/*
 * Shows a grid of the students returned for one lesson item's homework marking subgroup, reloads
 * them from the server each time the screen resumes, and opens a detail screen for the tapped
 * student. actionStart puts the lesson item into the intent as a serializable extra, and initView
 * reads it back. initData attaches an adapter over the shared userList. The success callback in
 * getData refills that same list and switches between the grid and the empty-state layout.
 */
package com.renletix.aixuebenstu.ui.lesson.homework;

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

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonHomeworkGroupMarkActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.gridView)
    GridView gridView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    private LessonItem lessonItem;
    private List<User> userList = new ArrayList<>();
    private PaperStuGridAdapter adapter;

    /**
     * initView dereferences the lesson item for the title and for every request, so this screen
     * needs an intent built with a non-null item.
     */
    public static void actionStart(Context context, LessonItem lessonItem) {
        Intent intent = new Intent(context, LessonHomeworkGroupMarkActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_lesson_homework_group_mark;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        lessonItem = (LessonItem) getIntent().getSerializableExtra("bundle");
        mTitleBar.setTitle(lessonItem.getName() + " - 互批");
        gridView.setOnItemClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter is created once over userList; getData later changes that list in place and
        // notifies the adapter instead of building a new one.
        adapter = new PaperStuGridAdapter(this, userList, true);
        gridView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
        // Fetching here rather than in initData reloads the grid every time the screen comes back
        // to the foreground, such as on return from the detail screen.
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
        LessonHomeworkGroupMarkDetailActivity.actionStart(this, lessonItem, user);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/GetHomeworkMarkSubGroupStudent",
                params,
                new BaseHandler<List<User>>() {
                    @Override
                    public BaseResult<List<User>> getBaseResult(String content) {
                        // The anonymous TypeReference subclass keeps the generic type, so fastjson
                        // builds User objects inside the list rather than plain maps.
                        return JSON.parseObject(content, new TypeReference<BaseResult<List<User>>>() {
                        });
                    }

                    @Override
                    public void onSuccess(List<User> list, Header[] headers) {
                        // Clearing first stops repeated resumes from stacking duplicate students,
                        // and the list must change before notifyDataSetChanged so the grid redraws
                        // the new contents.
                        userList.clear();
                        userList.addAll(list);
                        adapter.notifyDataSetChanged();
                        // A response with 0 students hides the grid and shows llEmpty, and any
                        // non-empty response does the reverse, so visibility always follows the
                        // latest response.
                        if (list.size() == 0) {
                            gridView.setVisibility(View.GONE);
                            llEmpty.setVisibility(View.VISIBLE);
                        } else {
                            llEmpty.setVisibility(View.GONE);
                            gridView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
