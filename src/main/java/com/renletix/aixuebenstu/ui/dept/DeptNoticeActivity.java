/*
 * Shows one department notice passed in through the intent, letting the user edit and save it when
 * the notice allows editing and showing it read-only otherwise. actionStart stores the notice
 * under the "bundle" key that initView reads back, so the two must stay in step. A tap on save
 * posts the department id, the current text and, for an existing notice, its id. On success it
 * toasts, calls NoticeRefreshReceiver.sendBroadcast and closes the screen.
 */
package com.renletix.aixuebenstu.ui.dept;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.dept.DeptNotice;
import com.renletix.aixuebenstu.ui.dept.receiver.NoticeRefreshReceiver;
import com.renletix.aixuebenstu.utils.CommonUtils;

import cz.msebera.android.httpclient.Header;

public class DeptNoticeActivity extends BaseActivity {
    @Bind(R.id.etDescribe)
    EditText etDescribe;
    @Bind(R.id.btnSave)
    Button btnSave;

    /**
     * Must arrive under "bundle": initView dereferences it at once, and saveNotice reads its id
     * and department id.
     */
    DeptNotice deptNotice;

    public static void actionStart(Context context, DeptNotice deptNotice) {
        Intent intent = new Intent(context, DeptNoticeActivity.class);
        intent.putExtra("bundle", deptNotice);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_dept_notice;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        this.deptNotice = (DeptNotice) getIntent().getSerializableExtra("bundle");
        this.etDescribe.setText(deptNotice.getContent());

        // An editable notice gets an enabled field, a visible save button and a 500-character cap.
        // A read-only one gets a disabled field, a hidden button and a 1000-character cap. The
        // filters are set after setText, so text already loaded is not cut to the cap; only later
        // input is limited.
        if (this.deptNotice.isEdit()) {
            this.etDescribe.setEnabled(true);
            btnSave.setVisibility(View.VISIBLE);
            this.etDescribe.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        } else {
            this.etDescribe.setEnabled(false);
            this.etDescribe.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
            btnSave.setVisibility(View.GONE);
        }

        // Id 0 marks a notice not yet saved and picks the add title; any other id picks the detail
        // title.
        if (this.deptNotice.getId() == 0) {
            mTitleBar.setTitle("添加通知公告");
        } else {
            mTitleBar.setTitle("通知公告详细");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.btnSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSave:
                saveNotice();
                break;
            default:
                break;
        }
    }

    /**
     * 保存通知公告信息
     */
    private void saveNotice() {
        RequestParams params = new RequestParams();
        // Id 0 is left out of the request, so only an existing notice sends its id along with the
        // department id and text.
        if(deptNotice.getId() != 0) {
            params.put("id", deptNotice.getId());
        }
        params.put("deptId", deptNotice.getDeptId());
        params.put("content", etDescribe.getText().toString());
        httpClient.post("/dept/SaveDeptNotice", params, new HttpBaseHandler<Long>(this) {
            @Override
            public BaseResult<Long> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<Long>>() {});
            }

            @Override
            public void onSuccess(Long result, Header[] headers) {
                //提示保存成功
                CommonUtils.showToast("保存成功");

                NoticeRefreshReceiver.sendBroadcast(DeptNoticeActivity.this);

                DeptNoticeActivity.this.finish();
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
