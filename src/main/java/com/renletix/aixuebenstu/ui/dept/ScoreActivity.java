/*
 * Records a score deduction for one department. A DeptUser arrives through actionStart. The class
 * list loads first, and the department's sub-items load only after the classes succeed. The user
 * picks one class and one item in single-choice dialogs; picking an item prefills its maximum
 * score. saveScore validates the input and posts it, then on success broadcasts a score refresh
 * and closes. The two lists and their chosen indices are shared state across these steps, and an
 * index of -1 means nothing has been chosen yet.
 */
package com.renletix.aixuebenstu.ui.dept;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.SelectListItem;
import com.renletix.aixuebenstu.model.dept.DeptItem;
import com.renletix.aixuebenstu.model.dept.DeptUser;
import com.renletix.aixuebenstu.ui.dept.receiver.ScoreRefreshReceiver;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ScoreActivity extends BaseActivity {
    /**
     * The DeptUser travels under the key "bundle". initView reads it back with
     * getSerializableExtra under the same key, so the two must stay in step.
     */
    public static void actionStart(Context context, DeptUser deptUser) {
        Intent intent = new Intent(context, ScoreActivity.class);
        intent.putExtra("bundle", deptUser);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_dept_score;
    }

    @Bind(R.id.tvClassName)
    TextView tvClassName;
    @Bind(R.id.tvItemName)
    TextView tvItemName;
    @Bind(R.id.etScore)
    EditText etScore;
    @Bind(R.id.etDescribe)
    EditText etDescribe;
    DeptUser deptUser;
    List<SelectListItem> classList = new ArrayList<>();
    /**
     * Stays -1 until the user picks a row. It is also passed to the dialog as the preselected row,
     * where -1 shows none checked, and saveScore refuses to send while it is below zero.
     */
    int classIndex = -1;
    List<DeptItem> itemList = new ArrayList<>();
    int itemIndex = -1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A launch without this extra leaves deptUser null, and the next line then throws.
        this.deptUser = (DeptUser) getIntent().getSerializableExtra("bundle");
        mTitleBar.setTitle(this.deptUser.getDeptName() + " - 扣分");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Only the class list is requested here. The item list is fetched from the class request's
        // success handler, so items load only after the classes succeed.
        getClassList();
    }

    @OnClick({R.id.llClass, R.id.llItem, R.id.tvSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llClass:
                showClassDialog();
                break;
            case R.id.llItem:
                showItemDialog();
                break;
            case R.id.tvSave:
                saveScore();
                break;
        }
    }

    private void getClassList() {
        RequestParams params = new RequestParams();
        httpClient.post("/dept/GetSchoolClassList", params, new HttpBaseHandler<List<SelectListItem>>(this) {

            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<SelectListItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<SelectListItem> data, Header[] headers) {
                // Clearing before adding keeps a repeated load from duplicating rows, and the next
                // request is chained only on success.
                classList.clear();
                classList.addAll(data);
                getItemList();
            }
        });
    }

    private void getItemList() {
        RequestParams params = new RequestParams();
        // The department id comes from the DeptUser read in initView, so this must run after
        // initView.
        params.put("deptid", deptUser.getDeptId());
        httpClient.post("/dept/GetDeptSubItemList", params, new HttpBaseHandler<List<DeptItem>>(this) {

            @Override
            public BaseResult<List<DeptItem>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<DeptItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<DeptItem> data, Header[] headers) {
                itemList.clear();
                itemList.addAll(data);
            }
        });
    }

    private void showClassDialog() {
        List<String> nameList = new ArrayList<>();

        // Labels are built in classList order, so the dialog's row index `which` is also the
        // classList index that saveScore uses for the class id.
        for (SelectListItem item : classList) {
            nameList.add(item.getText());
        }

        String[] items = nameList.toArray(new String[classList.size()]);
        new MaterialDialog.Builder(this)
                .title("选择扣分班级")
                .items(items)
                .itemsCallbackSingleChoice(classIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Picking the row that is already chosen changes nothing. Returning true
                        // accepts the choice in either case.
                        if (classIndex == which) {
                            return true;
                        }
                        classIndex = which;
                        tvClassName.setText(items[which]);
                        return true;
                    }
                })
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .show();
    }

    private void showItemDialog() {
        List<String> nameList = new ArrayList<>();

        for (DeptItem item : itemList) {
            // For example, itemName "A", name "B" and score 5 give the label "A>B（5）".
            nameList.add(item.getItemName() + ">" + item.getName() + "（" + item.getScore() + "）");
        }

        String[] items = nameList.toArray(new String[itemList.size()]);
        new MaterialDialog.Builder(this)
                .title("选择扣分项目")
                .items(items)
                .itemsCallbackSingleChoice(itemIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Re-picking the same item returns early and keeps any score the user
                        // already edited.
                        if (itemIndex == which) {
                            return true;
                        }
                        itemIndex = which;
                        tvItemName.setText(items[which]);
                        // Prefills the item's maximum, so a score of 5 becomes "5". The user may
                        // lower it before saving.
                        etScore.setText(itemList.get(which).getScore() + "");
                        return true;
                    }
                })
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .show();
    }

    /**
     * The checks run in order: class chosen, item chosen, score not empty, score not above the
     * item's maximum. The first failure shows a toast and sends nothing.
     */
    private void saveScore() {
        String score = etScore.getText().toString();

        if (classIndex < 0) {
            CommonUtils.showToast("请选择班级");
            return;
        }

        if (itemIndex < 0) {
            CommonUtils.showToast("请选择扣分项目");
            return;
        }

        if (score.isEmpty()) {
            CommonUtils.showToast("请输入分数");
            return;
        }

        // For an item whose maximum is 5, "7" is refused and "5" is sent.
        if (Integer.parseInt(score) > itemList.get(itemIndex).getScore()) {
            CommonUtils.showToast("分数不能超过最大评分值");
            return;
        }

        RequestParams params = new RequestParams();
        params.put("deptId", deptUser.getDeptId());
        // Sends the server-side value of the chosen class, not its display text.
        params.put("classId", classList.get(classIndex).getValue());
        params.put("subItemId", itemList.get(itemIndex).getId());
        params.put("score", score);
        params.put("scoreremark", etDescribe.getText().toString());
        httpClient.post("/dept/SaveScore", params, new HttpBaseHandler<String>(this) {

            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            // After a successful save, screens listening for ScoreRefreshReceiver are told to
            // reload, and then this screen closes.
            @Override
            public void onSuccess(String data, Header[] headers) {
                CommonUtils.showToast("保存成功");
                ScoreRefreshReceiver.sendBroadcast(ScoreActivity.this);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so it can happen several times for one instance. It is undone
        // only in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
