/*
 * Shows and saves one group member's evaluation of a PBL task item. The task item and the member
 * arrive as serializable Intent extras. Loading is chained: the skill list is fetched first, and
 * only on success is the existing mark fetched; setData then fills the text fields and builds one
 * checkbox per skill. If the fetched mark has a non-zero id, the form is made read-only and the
 * save button is hidden. Otherwise saveMark checks every field, posts the form, broadcasts refresh
 * events and closes the screen.
 */
package com.renletix.aixuebenstu.ui.pbltask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import com.renletix.aixuebenstu.model.SelectListItem;
import com.renletix.aixuebenstu.model.pbltask.PblTaskItem;
import com.renletix.aixuebenstu.model.pbltask.PblTaskItemGroupMark;
import com.renletix.aixuebenstu.model.pbltask.PblTaskItemMarkUser;
import com.renletix.aixuebenstu.ui.pbltask.receiver.GroupMarkRefreshReceiver;
import com.renletix.aixuebenstu.ui.pbltask.receiver.ItemRefreshReceiver;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PblTaskItemGroupMarkActivity extends BaseActivity {
    @Bind(R.id.etDescribe)
    EditText etDescribe;
    @Bind(R.id.etKnowledge)
    EditText etKnowledge;
    @Bind(R.id.etGood)
    EditText etGood;
    @Bind(R.id.etImprove)
    EditText etImprove;
    @Bind(R.id.etStudyMethod)
    EditText etStudyMethod;
    @Bind(R.id.etDetail)
    EditText etDetail;
    @Bind(R.id.llSkill)
    LinearLayout llSkill;
    @Bind(R.id.tvSave)
    TextView tvSave;
    /**
     * Read from the "bundle" extra in initView; it supplies the title name and the task and
     * task-item ids sent to the server.
     */
    PblTaskItem taskItem;
    /**
     * Read from the "user" extra; its id selects the mark to load and is the UserId of the saved
     * mark.
     */
    PblTaskItemMarkUser markUser;
    /**
     * Set by the GetGroupMark response; an id of 0 means a new mark, and that id is posted back
     * when saving.
     */
    PblTaskItemGroupMark selfMark;
    /**
     * Skill options from GetSkill; each value is a string that is parsed as an Integer.
     */
    List<SelectListItem> skillList = new ArrayList<>();
    /**
     * Ids of the ticked skills; setData may replace it with the saved mark's list, and the
     * checkbox listeners then change that list.
     */
    List<Integer> selectSkillList = new ArrayList<>();

    /**
     * Callers must pass serializable objects, because initView reads them back with
     * getSerializableExtra under the same keys.
     */
    public static void actionStart(Context context, PblTaskItem taskItem, PblTaskItemMarkUser markUser) {
        Intent intent = new Intent(context, PblTaskItemGroupMarkActivity.class);
        intent.putExtra("bundle", taskItem);
        intent.putExtra("user", markUser);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_pbl_task_item_group_mark;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarFocuse();
        taskItem = (PblTaskItem) getIntent().getSerializableExtra("bundle");
        markUser = (PblTaskItemMarkUser) getIntent().getSerializableExtra("user");
        // The title is made of the task item name, the member name and a fixed label, joined by "
        // - ".
        mTitleBar.setTitle(taskItem.getName() + " - " + markUser.getName() + " - " + "评价");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Only the skill request starts here; the mark request is chained from its success
        // callback.
        getSkill();
    }

    @OnClick({R.id.tvSave})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSave: {
                saveMark();
                break;
            }
        }
    }

    /**
     * 获取技能列表
     */
    private void getSkill() {
        RequestParams params = new RequestParams();
        httpClient.post("/pbltask/GetSkill", params, new BaseHandler<List<SelectListItem>>() {
            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<SelectListItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<SelectListItem> items, Header[] headers) {
                // The mark is fetched only after the skills arrive, so setData always has the full
                // list to build checkboxes from.
                skillList.addAll(items);
                getData();
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("taskItemId", taskItem.getId());
        params.put("userId", markUser.getId());
        httpClient.post("/pbltask/GetGroupMark", params, new BaseHandler<PblTaskItemGroupMark>() {
            @Override
            public BaseResult<PblTaskItemGroupMark> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PblTaskItemGroupMark>>() {
                });
            }

            @Override
            public void onSuccess(PblTaskItemGroupMark selfMark, Header[] headers) {
                // The callback parameter hides the field of the same name, so the outer-class
                // qualifier is needed to store it.
                PblTaskItemGroupMarkActivity.this.selfMark = selfMark;
                setData();
            }
        });
    }

    /**
     * 设置数据
     */
    public void setData() {
        // A non-zero id means a mark has already been saved, so the text fields are locked and
        // saving is hidden.
        if (selfMark.getId() != 0) {
            etDescribe.setEnabled(false);
            etDetail.setEnabled(false);
            etGood.setEnabled(false);
            etImprove.setEnabled(false);
            etStudyMethod.setEnabled(false);
            etKnowledge.setEnabled(false);
            tvSave.setVisibility(View.GONE);
        } else {
            tvSave.setVisibility(View.VISIBLE);
        }
        etDescribe.setText(selfMark.getDescribe());
        etKnowledge.setText(selfMark.getKnowledge());
        etGood.setText(selfMark.getGood());
        etImprove.setText(selfMark.getImprove());
        etStudyMethod.setText(selfMark.getStudyMethod());
        etDetail.setText(selfMark.getDetail());
        // The saved skills become the working selection; otherwise the list stays as it was, which
        // is empty on first load.
        if (StringUtil.isNotEmpty(selfMark.getSkill()))
            selectSkillList = selfMark.getSkillList();

        // Clears any old checkboxes before rebuilding.
        llSkill.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = 16;
        for (final SelectListItem item : skillList) {
            final CheckBox checkBox = new CheckBox(this);
            checkBox.setText(item.getText());
            checkBox.setLayoutParams(layoutParams);
            // The skill value is stored in the tag so the listener can recover the id without
            // capturing the item.
            checkBox.setTag(item.getValue());

            if (selfMark.getId() != 0) {
                checkBox.setEnabled(false);
            }

            // The check state is set before the listener is attached, so the initial ticks do not
            // add ids again to selectSkillList.
            if (selfMark.getSkill() != null)
                checkBox.setChecked(selfMark.getSkillList().contains(Integer.parseInt(item.getValue())));
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The id is an Integer object, so remove(id) below removes by value and not by
                    // list index.
                    Integer id = Integer.parseInt(checkBox.getTag().toString());
                    if (isChecked) {
                        selectSkillList.add(id);
                    } else {
                        selectSkillList.remove(id);
                    }
                }
            });
            llSkill.addView(checkBox);
        }
    }

    /**
     * 保存评价
     */
    private void saveMark() {
        // Fields are checked in on-screen order, and the first empty one stops the save and shows
        // its own prompt.
        if (StringUtil.isEmpty(etDescribe.getText().toString())) {
            CommonUtils.showToast("请填写评价综述");
            return;
        }

        if (StringUtil.isEmpty(etKnowledge.getText().toString())) {
            CommonUtils.showToast("请填写学到知识");
            return;
        }

        // This check also ensures listToString below never gets an empty list.
        if (selectSkillList.size() == 0) {
            CommonUtils.showToast("请选择提升的能力");
            return;
        }

        if (StringUtil.isEmpty(etStudyMethod.getText().toString())) {
            CommonUtils.showToast("请填写学习方法");
            return;
        }

        if (StringUtil.isEmpty(etGood.getText().toString())) {
            CommonUtils.showToast("请填写做的最好的地方");
            return;
        }

        if (StringUtil.isEmpty(etImprove.getText().toString())) {
            CommonUtils.showToast("请填写需要改进的地方");
            return;
        }

        if (StringUtil.isEmpty(etDetail.getText().toString())) {
            CommonUtils.showToast("请填具体描述");
            return;
        }

        RequestParams params = new RequestParams();
        // For a new mark this sends 0.
        params.put("id", selfMark.getId());
        params.put("taskId", taskItem.getTaskId());
        params.put("taskItemId", taskItem.getId());
        params.put("UserId", markUser.getId());
        params.put("Describe", etDescribe.getText().toString());
        params.put("Knowledge", etKnowledge.getText().toString());
        // Skill ids are sent as one comma-separated string, for example [3, 7] becomes "3,7".
        params.put("Skill", listToString(selectSkillList, ','));
        params.put("StudyMethod", etStudyMethod.getText().toString());
        params.put("Good", etGood.getText().toString());
        params.put("Improve", etImprove.getText().toString());
        params.put("Detail", etDetail.getText().toString());
        httpClient.post("/pbltask/SaveGroupMark", params, new BaseHandler<String>() {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                CommonUtils.showToast("评价完成");
                // Listeners for the group-mark and task-item refresh events are notified before
                // the screen closes.
                GroupMarkRefreshReceiver.sendBroadcast(mContext);
                ItemRefreshReceiver.sendBroadcast(mContext, false);
                finish();
            }
        });

    }

    /**
     * Appends each element and a separator, then cuts off the last character to drop the trailing
     * separator: [3, 7] builds "3,7," and returns "3,7".
     */
    public String listToString(List list, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append("" + list.get(i)).append(separator);
        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered with the app while visible and removed only in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
