/*
 * Fetches the class's student list when the view is created, fills a grid with it, and on tap
 * opens that student's space page in a web view. initView sets up the adapter and the click
 * listener, then calls getData. The response handler refills studentList in place and shows either
 * the grid or the no-class text, depending on whether any students came back.
 */
package com.renletix.aixuebenstu.ui.classspace.fregment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.classspace.ClassStuGridAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.user.User;
import com.renletix.aixuebenstu.ui.WebViewActivity;
import com.renletix.aixuebenstu.ui.base.BaseFragment;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ClassStudentFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @Bind(R.id.gridView)
    GridView gridView;
    ClassStuGridAdapter mAdapter;
    @Bind(R.id.tvNoClass)
    TextView tvNoClass;
    /**
     * Given to the adapter in initView, then only cleared and refilled and never reassigned, so
     * the adapter keeps reading this instance.
     */
    private List<User> studentList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_class_student;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mAdapter = new ClassStuGridAdapter(getActivity(), studentList);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(this);
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's getItem must return a User for this cast to hold.
        User student = (User) parent.getAdapter().getItem(position);
        // For id 7 the web view opens <resource root>/StudentSpace/show/7, titled with the
        // student's name, a dash and the user_space string.
        String url = AppHttpClient.getResourceRootUrl() + "/StudentSpace/show/" + student.getId();
        WebViewActivity.actionStart(getActivity(), url, student.getName() + " - " + getString(R.string.user_space));
    }

    private void getData() {
        String url = "/classSpace/getClassStudentList";
        AppHttpClient.getHttpClient(getActivity()).post(url, null, new HttpBaseHandler<List<User>>(getActivity()) {
            @Override
            public BaseResult<List<User>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<User>>>(){});
            }

            @Override
            public void onSuccess(List<User> result, Header[] headers) {
                super.onSuccess(result, headers);
                // Each response replaces the whole list rather than appending, since this screen
                // has no paging.
                studentList.clear();
                studentList.addAll(result);
                mAdapter.notifyDataSetChanged();
                if (gridView == null || tvNoClass == null) {
                    return;
                }
                if (studentList.size() == 0) {
                    gridView.setVisibility(View.GONE);
                    tvNoClass.setVisibility(View.VISIBLE);

                } else {
                    gridView.setVisibility(View.VISIBLE);
                    tvNoClass.setVisibility(View.GONE);
                }


            }
        });
    }

}
