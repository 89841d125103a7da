/*
 * Shows and submits a student's self-assessment for one task item: a summary, what was learned,
 * improved skills and details. Loading is chained: initData fetches the skill options, their
 * success fetches the existing self mark, and that success calls setData to build one checkbox per
 * skill. A saved mark (non-zero id) is shown read-only. Otherwise the form is editable, and
 * saveMark checks all four parts, posts them with the skills joined as a comma list, broadcasts an
 * item refresh and closes the screen.
 */
package com.renletix.aixuebenstu.ui.pbltask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.renletix.aixuebenstu.model.pbltask.PblTaskItemSelfMark;
import com.renletix.aixuebenstu.ui.pbltask.receiver.ItemRefreshReceiver;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PblTaskItemSelfMarkActivity extends BaseActivity {
    @Bind(R.id.etDescribe)
    EditText etDescribe;
    @Bind(R.id.etKnowledge)
    EditText etKnowledge;
    @Bind(R.id.etDetail)
    EditText etDetail;
    @Bind(R.id.tvSave)
    TextView tvSave;
    @Bind(R.id.llSkill)
    LinearLayout llSkill;
    /**
     * Read from the "bundle" extra in initView; its id and task id go into every request.
     */
    PblTaskItem taskItem;
    /**
     * Null until GetSelfMark succeeds; both setData and saveMark read it.
     */
    PblTaskItemSelfMark selfMark;
    /**
     * Skill options returned by GetSkill; setData draws one checkbox for each.
     */
    List<SelectListItem> skillList=new ArrayList<>();
    /**
     * Integer values of the checked skills; they are sent on save, and at least one is required.
     */
    List<Integer> selectSkillList=new ArrayList<>();
    /**
     * Puts the task item under "bundle", the key initView reads.
     */
    public static void actionStart(Context context, PblTaskItem taskItem) {
        Intent intent = new Intent(context, PblTaskItemSelfMarkActivity.class);
        intent.putExtra("bundle", taskItem);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_pbl_task_item_self_mark;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarFocuse();
        taskItem = (PblTaskItem) getIntent().getSerializableExtra("bundle");
        // The title uses the task item's name, so the extra must be present when the screen
        // starts.
        mTitleBar.setTitle(taskItem.getName()+" - 自评");

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Only the skill request starts here. GetSelfMark follows from its success, so checkboxes
        // are built only once both have loaded.
        getSkill();
    }

    @OnClick(R.id.tvSave)
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tvSave:
                saveMark();
                break;
        }
    }


    private void getSkill(){
        RequestParams params = new RequestParams();
        httpClient.post("/pbltask/GetSkill", params, new BaseHandler<List<SelectListItem>>() {
            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<SelectListItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<SelectListItem> data, Header[] headers) {
                // Options are appended before getData runs, so setData has the full list to draw.
                skillList.addAll(data);
                getData();
            }
        });
    }
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("taskItemId", taskItem.getId());

        httpClient.post("/pbltask/GetSelfMark", params, new BaseHandler<PblTaskItemSelfMark>() {
            @Override
            public BaseResult<PblTaskItemSelfMark> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<PblTaskItemSelfMark>>() {
                });
            }

            @Override
            public void onSuccess(PblTaskItemSelfMark data, Header[] headers) {
                selfMark = data;
                setData();
            }
        });
    }
    public void setData(){
        // A non-zero id means the assessment was already saved: the inputs and checkboxes are
        // disabled and save is hidden. Zero means a new, editable form.
        if(selfMark.getId()!=0){
            etDescribe.setEnabled(false);
            etDetail.setEnabled(false);
            etKnowledge.setEnabled(false);
            tvSave.setVisibility(View.GONE);
        }else {
            tvSave.setVisibility(View.VISIBLE);
        }
        etDescribe.setText(selfMark.getSelfDescribe());
        etKnowledge.setText(selfMark.getKnowledge());
        etDetail.setText(selfMark.getDetail());
        // Pre-selects the stored skills when there are any; otherwise the selection starts empty.
        if(StringUtil.isNotEmpty(selfMark.getSkill())){
            selectSkillList=selfMark.getSkillList();
        }
        // Clears earlier checkboxes so that a repeat call does not duplicate them.
        llSkill.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = 16;
        for (SelectListItem selectListItem : skillList) {
            final CheckBox checkBox = new CheckBox(this);
            checkBox.setText(selectListItem.getText());
            checkBox.setLayoutParams(layoutParams);
            // The option value is stored as the tag and parsed back to an Integer on toggle. It
            // must be numeric, or parseInt throws NumberFormatException.
            checkBox.setTag(selectListItem.getValue());
            if(selfMark.getId()!=0){
                checkBox.setEnabled(false);
            }
            // The checked state is set before the listener is attached, so pre-checking stored
            // skills does not add them to selectSkillList a second time.
            if(selfMark.getSkill()!=null){
                checkBox.setChecked(selfMark.getSkillList().contains(Integer.parseInt(selectListItem.getValue())));
            }
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    Integer id = Integer.parseInt(checkBox.getTag().toString());
                    if (isChecked) {
                        selectSkillList.add(id);
                    } else {
                        // id is an Integer object, so remove(Object) deletes that value rather
                        // than the element at that index.
                        selectSkillList.remove(id);
                    }
                }
            });
            llSkill.addView(checkBox);
        }
    }

    private void saveMark(){
        // Checks run in form order and stop at the first missing part, each with its own toast.
        if(StringUtil.isEmpty(etDescribe.getText().toString())){
            CommonUtils.showToast("请填写评价综述");
            return;
        }
        if(StringUtil.isEmpty(etKnowledge.getText().toString())){
            CommonUtils.showToast("请填写学到知识");
            return;
        }
        if(selectSkillList.size()==0){
            CommonUtils.showToast("请选择提升的能力");
            return;
        }
        if(StringUtil.isEmpty(etDetail.getText().toString())){
            CommonUtils.showToast("请填写具体描述");
            return;
        }
        RequestParams params = new RequestParams();
        // Sends the loaded id, which is 0 for a new mark.
        params.put("id", selfMark.getId());
        params.put("taskId", taskItem.getTaskId());
        params.put("taskItemId", taskItem.getId());
        params.put("SelfDescribe", etDescribe.getText().toString());
        params.put("Knowledge",etKnowledge.getText().toString());
        // Checked values are joined with commas: skills 2 and 5 give "2,5".
        params.put("Skill",listToString(selectSkillList,','));
        params.put("Detail",etDetail.getText().toString());
        httpClient.post("/pbltask/SaveSelfMark", params, new BaseHandler<String>() {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                CommonUtils.showToast("自评完成");
                // Sends an item-refresh broadcast before closing, so screens listening for it can
                // reload.
                ItemRefreshReceiver.sendBroadcast(mContext,false);
                finish();
            }
        });

    }
    /**
     * Appends each element followed by the separator, then cuts the final character, so [2, 5]
     * becomes "2,5," and then "2,5". The list must not be empty, because an empty list leads to
     * substring(0, -1), which throws; saveMark checks for this first.
     */
    public  String listToString(List list, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i<list.size(); i++) {
            sb.append(list.get(i)+"").append(separator);
        }

        return sb.toString().substring(0,sb.toString().length() - 1);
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
