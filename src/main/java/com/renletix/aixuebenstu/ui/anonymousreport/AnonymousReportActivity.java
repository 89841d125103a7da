/*
 * Lets a user pick a report type and a school class from lists supplied by the server, then submit
 * a free-text anonymous report. initData fetches both lists into the two list fields. The
 * selection dialogs read those lists and store the chosen position in typeIndex or classIndex,
 * where -1 means nothing is chosen. save checks those indices and the description, then posts the
 * entries at those positions; on success it puts indices and views back to their starting state.
 * The activity adds itself to ProjectApp on each resume and removes itself on destroy.
 */
package com.renletix.aixuebenstu.ui.anonymousreport;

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
import com.renletix.aixuebenstu.model.anonymousreport.AnonymousReportType;
import com.renletix.aixuebenstu.model.anonymousreport.SchoolClassAndAnonymousReportType;
import com.renletix.aixuebenstu.model.classspace.SchoolClass;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class AnonymousReportActivity extends BaseActivity{
    @Bind(R.id.tvTypeName)
    TextView tvTypeName;
    @Bind(R.id.tvClassName)
    TextView tvClassName;
    @Bind(R.id.etDescribe)
    EditText etDescribe;

    /**
     * Filled by getData. The dialogs and save index into it by position, so classIndex is only
     * meaningful against this list's current order.
     */
    List<SchoolClass> schoolClassList = new ArrayList<>();
    /**
     * -1 means no class chosen. save refuses to submit while it is negative, and it is handed to
     * the class dialog as the initially selected index.
     */
    int classIndex = -1;
    List<AnonymousReportType> anonymousReportTypeList = new ArrayList<>();
    int typeIndex = -1;

    /**
     * Passes no extras, because everything this screen shows is fetched in initData.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AnonymousReportActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_anonymous_report;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    /**
     * Single handler for the three clickable views wired by the generated ViewBinder. Any other id
     * falls through the switch and does nothing.
     */
    @OnClick({R.id.llType, R.id.llClass, R.id.tvSave})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.llType:
                showTypeDialog();
                break;
            case R.id.llClass:
                showClassDialog();
                break;
            case R.id.tvSave:
                save();
                break;
        }
    }

    /**
     * Posts with no parameters. Until this succeeds both lists are empty, so the dialogs list no
     * items, the indices stay -1 and save stops at its first check.
     */
    private void getData(){
        RequestParams params = new RequestParams();
        httpClient.post("/user/GetSchoolClassAndAnonymousReportType",params,new HttpBaseHandler<SchoolClassAndAnonymousReportType>(this){

            @Override
            public BaseResult<SchoolClassAndAnonymousReportType> getBaseResult(String responseString) {
                // fastjson parses the raw response. The anonymous TypeReference subclass keeps the
                // nested generic type, so data arrives as SchoolClassAndAnonymousReportType.
                return JSON.parseObject(responseString,new TypeReference<BaseResult<SchoolClassAndAnonymousReportType>>(){});
            }

            @Override
            public void onSuccess(SchoolClassAndAnonymousReportType data, Header[] headers) {
                // clear then addAll replaces the contents in place, so the list instances read by
                // the dialogs and save stay the same objects.
                schoolClassList.clear();
                schoolClassList.addAll(data.getSchoolClassList());
                anonymousReportTypeList.clear();
                anonymousReportTypeList.addAll(data.getAnonymousReportTypeList());
            }
        });
    }

    /**
     * Names are built in list order, so the dialog's which is also an index into
     * anonymousReportTypeList. For example, choosing the third name sets typeIndex to 2, and save
     * then sends entry 2's Type and TypeName.
     */
    private void showTypeDialog(){
        List<String> names = new ArrayList<>();
        for(AnonymousReportType anonymousReportType : anonymousReportTypeList){
            names.add(anonymousReportType.getTypeName());
        }
        final String[] items = names.toArray(new String[anonymousReportTypeList.size()]);
        new MaterialDialog.Builder(this)
                .title("选择类型")
                .items(items)
                .itemsCallbackSingleChoice(typeIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Picking the entry already selected returns early and leaves the label as
                        // it is; returning true accepts the choice in both branches.
                        if(typeIndex == which){
                            return true;
                        }
                        typeIndex = which;
                        tvTypeName.setText(items[which]);
                        return true;
                    }
                })
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .show();
    }

    /**
     * Follows the same pattern as showTypeDialog, but positions map into schoolClassList and are
     * stored in classIndex.
     */
    private void showClassDialog(){
        List<String> names = new ArrayList<>();
        for(SchoolClass schoolClass : schoolClassList){
            names.add(schoolClass.getName());
        }
        final String[] items = names.toArray(new String[schoolClassList.size()]);
        new MaterialDialog.Builder(this)
                .title("选择班级")
                .items(items)
                .itemsCallbackSingleChoice(classIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        if(classIndex == which){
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

    /**
     * Checks run in a fixed order (type, class, description), and each shows a toast and returns
     * on failure, so one tap shows at most one message.
     */
    private void save(){
        if(typeIndex < 0){
            CommonUtils.showToast("请选择类型");
            return;
        }
        if(classIndex < 0){
            CommonUtils.showToast("请选择班级");
            return;
        }
        if(StringUtil.isEmpty(etDescribe.getText().toString())){
            CommonUtils.showToast("请输入详情");
            return;
        }
        RequestParams params = new RequestParams();
        // Values are looked up at submit time from the current lists by the stored positions; type
        // and class are sent both as code and as name or id.
        params.put("Type", anonymousReportTypeList.get(typeIndex).getType());
        params.put("TypeName", anonymousReportTypeList.get(typeIndex).getTypeName());
        params.put("SchoolClassId", schoolClassList.get(classIndex).getId());
        params.put("Content", etDescribe.getText().toString());
        httpClient.post("/user/SaveAnonymousReport",params,new HttpBaseHandler<String>(this){

            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString,new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String content, Header[] headers) {
                CommonUtils.showToast("提交成功");
                typeIndex = -1;
                tvTypeName.setText("选择类型");
                classIndex = -1;
                tvClassName.setText("选择班级");
                etDescribe.setText("");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, so ProjectApp.addActivity runs again each time this instance
        // comes to the foreground; onDestroy removes it.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
