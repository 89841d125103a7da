/*
 * Lets a student post a lost-or-found notice. The user picks one of two types in a single-choice
 * dialog, picks a date and time, and types a name, a place and an optional remark. Saving asks for
 * confirmation first. saveScore then validates the form and posts it; on success it broadcasts a
 * refresh, which the list screen listens for, and closes this screen. typeIndex links the dialog's
 * choice to typeList, so the list order and the index must stay in step.
 */
package com.renletix.aixuebenstu.ui.lostitem;

import android.content.Context;
import android.content.DialogInterface;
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
import com.renletix.aixuebenstu.dialog.DateTimeDialog;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.SelectListItem;
import com.renletix.aixuebenstu.ui.lostitem.receiver.LostItemRefreshReceiver;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LostItemAddActivity extends BaseActivity {

    @Bind(R.id.tvTypeName)
    TextView tvTypeName;
    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.etTime)
    EditText etTime;
    @Bind(R.id.etPlace)
    EditText etPlace;
    @Bind(R.id.etRemark)
    EditText etRemark;

    /**
     * Filled in initView. Each item's text is what the type dialog shows, and its value is the
     * type code sent to the server.
     */
    List<SelectListItem> typeList = new ArrayList<SelectListItem>();
    /**
     * The time the picker opens at. It starts as the current time and is replaced by each pick, so
     * reopening the picker shows the last choice.
     */
    private Date initDate;
    /**
     * Index into typeList, or -1 while no type is chosen. At -1 the dialog opens with no row
     * checked and saveScore refuses to post.
     */
    int typeIndex = -1;

    /**
     * The screen needs no extras; it starts with an empty form.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, LostItemAddActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.llType, R.id.llTime, R.id.tvSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llType:
                showTypeDialog();
                break;
            case R.id.llTime:
                DateTimeDialog dialog = new DateTimeDialog();
                // The callback updates both initDate and the visible field. For example, five past
                // two in the afternoon is shown with its time part as 14:05 in the yyyy-MM-dd
                // HH:mm format.
                dialog.showDateTimeDialog(this, initDate, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        initDate = date;
                        etTime.setText(StringUtil.dateToString(initDate, "yyyy-MM-dd HH:mm"));
                    }
                });
                break;
            case R.id.tvSave:
                // The confirm text warns that false or rule-breaking posts cost points. Only the
                // yes button calls saveScore; the no button just closes the dialog.
                DialogLoader.getInstance().showConfirmDialog(
                        LostItemAddActivity.this,
                        "发布虚假、违规信息将会被扣除积分，确定发布？",
                        getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                saveScore();
                            }
                        },
                        getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                break;
        }
    }

    private void showTypeDialog() {
        List<String> items = new ArrayList<String>();
        for (SelectListItem item : typeList) {
            items.add(item.getText());
        }
        // The array is sized from typeList, and items holds one entry per typeList item, so dialog
        // index i matches typeList index i.
        final String[] typeArray = items.toArray(new String[typeList.size()]);
        new MaterialDialog.Builder(this)
                .title("选择信息类型")
                .items(typeArray)
                .itemsCallbackSingleChoice(
                        typeIndex, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View itemView, int index, CharSequence text) {
                                // Picking the row that is already selected changes nothing.
                                // Returning true in both cases keeps the choice selected in the
                                // dialog.
                                if (typeIndex == index) return true;
                                typeIndex = index;
                                tvTypeName.setText(typeArray[index]);
                                return true;
                            }
                        })
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .show();
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_lostitem_add;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleBar.setTitle("信息发布");

        // The codes "1" and "2" are the same ones the list screen's tabs filter by.
        SelectListItem item1 = new SelectListItem();
        item1.setText("失物招领");
        item1.setValue("1");
        typeList.add(item1);
        SelectListItem item2 = new SelectListItem();
        item2.setText("寻物启事");
        item2.setValue("2");
        typeList.add(item2);
        // Only the picker's start time is set here. etTime stays empty until the user picks a
        // time, so saveScore's time check fails until then.
        initDate = new Date();
    }



    /**
     * Nothing is loaded from the server; the two types are fixed in initView.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * Validates in the order type, name, time, place, and stops with a toast at the first gap.
     * Remark may be empty. The time is sent as the formatted text shown in etTime.
     */
    private void saveScore() {
        String name = etName.getText().toString();
        String time = etTime.getText().toString();
        String place = etPlace.getText().toString();
        String remark = etRemark.getText().toString();
        if (typeIndex < 0) {
            CommonUtils.showToast("请选择信息类型");
            return;
        }
        if (name.isEmpty()) {
            CommonUtils.showToast("请填写物品名称");
            return;
        }
        if (time.isEmpty()) {
            CommonUtils.showToast("请选择时间");
            return;
        }
        if (place.isEmpty()) {
            CommonUtils.showToast("请填写地点");
            return;
        }

        RequestParams params = new RequestParams();
        // typeIndex has passed the check above. For example, index 0 sends type "1".
        params.put("type", typeList.get(typeIndex).getValue());
        params.put("name", name);
        params.put("time", time);
        params.put("place", place);
        params.put("remark", remark);
        httpClient.post("/lostitem/SaveLostItem", params, new HttpBaseHandler<String>(LostItemAddActivity.this) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                // The anonymous TypeReference subclass keeps the generic type, so fastjson can
                // build a BaseResult<String>.
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                CommonUtils.showToast("发布成功");
                // The broadcast goes out before finish so the registered list screen reloads from
                // page 1.
                LostItemRefreshReceiver.sendBroadcast(LostItemAddActivity.this);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Added to the app-wide activity list on every resume and removed again in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
