/*
 * Loads the best-student list from the server once the view is built, shows it in a grid, and
 * opens a student's space page in a web view on tap. initView wires the adapter and the click
 * listener before getData fires the request. The async handler then refills studentList and
 * switches between the grid and the empty-state text.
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

public class ClassBestSpaceStudentFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @Bind(R.id.gridView)
    GridView gridView;
    ClassStuGridAdapter mAdapter;
    @Bind(R.id.tvNoClass)
    TextView tvNoClass;
    /**
     * onSuccess refills this list in place rather than replacing it. The instance handed to the
     * adapter in initView is therefore the one that receives each response.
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
        // Called last so the adapter exists before any response arrives and calls
        // notifyDataSetChanged.
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        User student = (User) parent.getAdapter().getItem(position);
        // Builds the page address from the resource root and the student's id, so id 42 gives
        // <root>/StudentSpace/show/42. The title joins the name with the user_space string.
        String url = AppHttpClient.getResourceRootUrl() + "/StudentSpace/show/" + student.getId();
        WebViewActivity.actionStart(getActivity(), url, student.getName() + " - " + getString(R.string.user_space));
    }

    private void getData() {
        String url = "/classSpace/GetBestStudentSpaceList";
            AppHttpClient.getHttpClient(getActivity()).post(url, null, new HttpBaseHandler<List<User>>(getActivity()) {
            @Override
            public BaseResult<List<User>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<User>>>(){});
            }

            @Override
            public void onSuccess(List<User> result, Header[] headers) {
                super.onSuccess(result, headers);
                studentList.clear();
                studentList.addAll(result);
                mAdapter.notifyDataSetChanged();
                // The binder nulls these fields on unbind, so a response that arrives after the
                // view is gone stops here before changing visibility.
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
