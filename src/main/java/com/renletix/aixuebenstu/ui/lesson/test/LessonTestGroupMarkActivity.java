/*
 * Lists in a grid the users that the server returns for a lesson item's test marking, and opens
 * the marking screen for the user tapped. actionStart packs the lesson into the intent, initView
 * reads it back and sets the title, and initData attaches the adapter over userList. Every resume
 * posts the lesson id again, so the grid reloads when the user comes back from marking. The reply
 * refills userList in place and switches between the grid and the empty view.
 */
package com.renletix.aixuebenstu.ui.lesson.test;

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

/**
 *
 * 检测(互批)
 */
public class LessonTestGroupMarkActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.gridView)
    GridView gridView;
    @Bind(R.id.llEmpty)
    LinearLayout llEmpty;
    private LessonItem lessonItem;
    /**
     * This is the same list instance handed to the adapter in initData, and getData refills it
     * rather than replacing it.
     */
    private List<User> userList = new ArrayList<>();
    private PaperStuGridAdapter adapter;
    
    public static void actionStart(Context context,LessonItem lessonItem){
        Intent intent = new Intent(context,LessonTestGroupMarkActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE,lessonItem);
        context.startActivity(intent);
    }
    
    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_lesson_test_group_mark;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        lessonItem = (LessonItem) getIntent().getSerializableExtra("bundle");
        mTitleBar.setTitle(lessonItem.getName()  + " - 互批");
        gridView.setOnItemClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new PaperStuGridAdapter(this,userList,true);
        gridView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
        // Fetching here rather than once at creation refreshes the grid each time the screen
        // returns to view, for example after marking in the detail screen.
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's item at the tapped position is taken as a User and passed with the lesson
        // to the marking screen.
        User user = (User) parent.getAdapter().getItem(position);
        LessonTestGroupMarkDetailActivity.actionStart(this,lessonItem,user);
    }

    private void getData(){
        RequestParams params = new RequestParams();
        params.put("lessonItemId",lessonItem.getId());
        httpClient.post("/lesson/GetTestMarkSubGroupStudent",params,new BaseHandler<List<User>>(){
            @Override
            public BaseResult<List<User>> getBaseResult(String responseString) {
                // The reply is parsed into a BaseResult wrapping a list of users. The callback
                // uses adapter, so initData must have run before a reply arrives.
                return JSON.parseObject(responseString,new TypeReference<BaseResult<List<User>>>(){});
            }

            @Override
            public void onSuccess(List<User> object, Header[] headers) {
                userList.clear();
                userList.addAll(object);
                adapter.notifyDataSetChanged();
                // An empty reply hides the grid and shows llEmpty, and any other size does the
                // reverse, so a later non-empty reload brings the grid back.
                if(object.size() == 0){
                    gridView.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                }else{
                    llEmpty.setVisibility(View.GONE);
                    gridView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

}
