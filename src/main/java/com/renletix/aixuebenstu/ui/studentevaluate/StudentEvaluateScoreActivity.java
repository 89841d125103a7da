/*
 * Lets the user pick one scoring sub-item for a student under an evaluation item and submit it
 * with a remark. actionStart puts the User and the item id into the intent, and initView reads
 * them back. initData loads the sub-items into itemList. The item row opens a single-choice dialog
 * that sets itemIndex. Save posts the chosen sub-item, broadcasts a refresh and closes the screen.
 * itemIndex indexes itemList, the dialog rows and the saved entry alike.
 */
package com.renletix.aixuebenstu.ui.studentevaluate;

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
import com.renletix.aixuebenstu.model.studentevaluate.StudentEvaluateSubItem;
import com.renletix.aixuebenstu.model.user.User;
import com.renletix.aixuebenstu.ui.studentevaluate.broadcast.StudentEvaluateScoreRefreshReceiver;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class StudentEvaluateScoreActivity extends BaseActivity {
    @Bind(R.id.tvItemName)
    TextView tvItemName;
    @Bind(R.id.etDescribe)
    EditText etDescribe;

    /**
     * The student being scored; it must be present, since initView calls getName on it.
     */
    private User user;
    /**
     * Evaluation item id from the intent; it is 0 when the extra is absent.
     */
    private long itemId;
    /**
     * Replaced by getData's response. Until that arrives, the dialog has no rows and nothing can
     * be chosen.
     */
    List<StudentEvaluateSubItem> itemList = new ArrayList<>();
    /**
     * -1 means nothing chosen yet. The dialog receives it as the preselected index, and saveScore
     * refuses to post while it is negative.
     */
    int itemIndex = -1;

    /**
     * The User is read back with getSerializableExtra, so it has to travel as a Serializable
     * extra.
     */
    public static void actionStart(Context context, User user, long evaluteItemId) {
        Intent intent = new Intent(context, StudentEvaluateScoreActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, user);
        intent.putExtra(ConstantsUtil.BUNDLE_EVALUATE_ITEM_ID, evaluteItemId);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_student_evaluate_score;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        user = (User) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        itemId = getIntent().getLongExtra(ConstantsUtil.BUNDLE_EVALUATE_ITEM_ID, 0);
        mTitleBar.setTitle(user.getName() + " - 评分");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    @OnClick({R.id.llItem, R.id.tvSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llItem:
                showItemDialog();
                break;
            case R.id.tvSave:
                saveScore();
                break;
        }
    }

    /**
     * Posts the item id and swaps in the returned sub-items wholesale.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("itemId", itemId);
        httpClient.post("/StudentEvaluate/GetSubItemList", params, new HttpBaseHandler<List<StudentEvaluateSubItem>>(this){
            @Override
            public BaseResult<List<StudentEvaluateSubItem>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<StudentEvaluateSubItem>>>() {});
            }

            @Override
            public void onSuccess(List<StudentEvaluateSubItem> data, Header[] headers) {
                itemList.clear();
                itemList.addAll(data);
            }
        });
    }

    /**
     * Each row reads "itemName>name（score）", with the score negated for type 1. Example: type 1
     * with score 5 shows "（-5）", while any other type shows "（5）".
     */
    private void showItemDialog() {
        List<String> itemNameList = new ArrayList<>();
        for (StudentEvaluateSubItem item : itemList) {
            itemNameList.add(item.getItemName() + ">" + item.getName() + "（" + (item.getType() == 1 ? 0 - item.getScore(): item.getScore()) + "）");
        }
        // The array has the same order as itemList, so the dialog's which is also an index into
        // itemList.
        final String[] items = itemNameList.toArray(new String[itemList.size()]);
        new MaterialDialog.Builder(this)
                .title("选择评分项目")
                .items(items)
                .itemsCallbackSingleChoice(itemIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Choosing the current row again leaves the state unchanged; returning
                        // true accepts the choice in both cases.
                        if (itemIndex == which)
                            return true;
                        itemIndex = which;
                        tvItemName.setText(items[which]);
                        return true;
                    }
                })
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .show();
    }

    /**
     * Example: a type 1 sub-item with score 5 is sent as score -5 and type 1. The remark is sent
     * even when it is an empty string.
     */
    private void saveScore() {
        if (itemIndex < 0) {
            CommonUtils.showToast("请选择评分项目");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("userId", user.getId());
        params.put("evaluateItemId", itemId);
        params.put("evaluateSubItemId", itemList.get(itemIndex).getId());
        params.put("score", itemList.get(itemIndex).getType() == 1 ? 0 - itemList.get(itemIndex).getScore() : itemList.get(itemIndex).getScore());
        params.put("type", itemList.get(itemIndex).getType());
        params.put("scoreRemark", etDescribe.getText().toString());
        httpClient.post("/StudentEvaluate/SaveStudentEvaluateScore", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {});
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                CommonUtils.showToast("保存成功");
                // The broadcast lets other screens refresh their scores before this one finishes.
                StudentEvaluateScoreRefreshReceiver.sendBroadcast(StudentEvaluateScoreActivity.this);
                finish();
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
