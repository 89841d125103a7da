/*
 * Shows the signed-in student's profile, lets the user change it when the server allows editing,
 * and posts the changes back. initData starts getData, which requests the record. On success the
 * result is stored in studentInfo and setData fills the text views and shows or hides the edit
 * icons and the save row. Taps on a row go through onClick, which opens a single-choice, date or
 * text dialog. Each dialog callback writes into studentInfo and its label only. Nothing reaches
 * the server until the save row calls save, which posts all editable fields from studentInfo.
 */
package com.renletix.aixuebenstu.ui.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.renletix.aixuebenstu.dialog.DateTimeDialog;
import com.renletix.aixuebenstu.dialog.InputTextDialog;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.user.StudentInfo;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import cz.msebera.android.httpclient.Header;

import java.util.Date;

/**
 * Layout, lifecycle hooks and httpClient come from BaseActivity. This class supplies the layout
 * id, starts the load and handles the row taps.
 */
public class StudentInfoActivity extends BaseActivity {
    /**
     * Each tv field shows one value, and its img partner is an edit marker. The view binder
     * assigns these fields from the layout before any of the methods below touch them.
     */
    @Bind(R.id.tvUserName)
    TextView tvUserName;
    @Bind(R.id.tvStudentNumber)
    TextView tvStudentNumber;
    @Bind(R.id.tvFormerName)
    TextView tvFormerName;
    @Bind(R.id.imgFormerName)
    ImageView imgFormerName;
    @Bind(R.id.tvSex)
    TextView tvSex;
    @Bind(R.id.imgSex)
    ImageView imgSex;
    @Bind(R.id.tvNation)
    TextView tvNation;
    @Bind(R.id.imgNation)
    ImageView imgNation;
    @Bind(R.id.tvOrigin)
    TextView tvOrigin;
    @Bind(R.id.imgOrigin)
    ImageView imgOrigin;
    @Bind(R.id.tvBirthDay)
    TextView tvBirthDay;
    @Bind(R.id.imgBirthDay)
    ImageView imgBirthDay;
    @Bind(R.id.tvHomeAddress)
    TextView tvHomeAddress;
    @Bind(R.id.imgHomeAddress)
    ImageView imgHomeAddress;
    @Bind(R.id.tvIdentificationNumber)
    TextView tvIdentificationNumber;
    @Bind(R.id.imgIdentificationNumber)
    ImageView imgIdentificationNumber;
    @Bind(R.id.tvPostCode)
    TextView tvPostCode;
    @Bind(R.id.imgPostCode)
    ImageView imgPostCode;
    @Bind(R.id.tvClub)
    TextView tvClub;
    @Bind(R.id.imgClub)
    ImageView imgClub;
    @Bind(R.id.tvDistrict)
    TextView tvDistrict;
    @Bind(R.id.imgDistrict)
    ImageView imgDistrict;
    @Bind(R.id.tvStreet)
    TextView tvStreet;
    @Bind(R.id.imgStreet)
    ImageView imgStreet;
    @Bind(R.id.tvFatherName)
    TextView tvFatherName;
    @Bind(R.id.imgFatherName)
    ImageView imgFatherName;
    @Bind(R.id.tvFatherCompany)
    TextView tvFatherCompany;
    @Bind(R.id.imgFatherCompany)
    ImageView imgFatherCompany;
    @Bind(R.id.tvFatherPhone)
    TextView tvFatherPhone;
    @Bind(R.id.imgFatherPhone)
    ImageView imgFatherPhone;
    @Bind(R.id.tvMotherName)
    TextView tvMotherName;
    @Bind(R.id.imgMotherName)
    ImageView imgMotherName;
    @Bind(R.id.tvMotherCompany)
    TextView tvMotherCompany;
    @Bind(R.id.imgMotherCompany)
    ImageView imgMotherCompany;
    @Bind(R.id.tvMotherPhone)
    TextView tvMotherPhone;
    @Bind(R.id.imgMotherPhone)
    ImageView imgMotherPhone;
    /**
     * Shown only when the loaded record allows editing, and it is the one row that triggers a
     * network call.
     */
    @Bind(R.id.llSave)
    LinearLayout llSave;

    /**
     * The position in this array is the sex value kept in studentInfo. The dialog preselects
     * studentInfo.getSex(), and a pick stores its index, so picking the second entry stores 1.
     */
    private String[] sexNames = {"男", "女"};
    /**
     * The position in this array is the nation value kept in studentInfo. For example, choosing
     * the third entry calls setNation(2). Reordering the array would change what every stored
     * value means.
     */
    private String[] nationNames = {"汉族", "壮族", "满族", "回族", "苗族", "维吾尔族", "土家族", "彝族", "蒙古族", "藏族", "布依族", "侗族", "瑶族", "朝鲜族", "白族", "哈尼族",
            "哈萨克族", "黎族", "傣族", "畲族", "傈僳族", "仡佬族", "东乡族", "高山族", "拉祜族", "水族", "佤族", "纳西族", "羌族", "土族", "仫佬族", "锡伯族", "柯尔克孜族", "达斡尔族",
            "景颇族", "毛南族", "撒拉族", "布朗族", "塔吉克族", "阿昌族", "普米族", "鄂温克族", "怒族", "京族", "基诺族", "德昂族", "保安族", "俄罗斯族", "裕固族", "乌孜别克族", "门巴族",
            "鄂伦春族", "独龙族", "塔塔尔族", "赫哲族", "珞巴族"};
    /**
     * Null until the first successful load. Afterwards it is the one model that every dialog edits
     * and that save reads from.
     */
    private StudentInfo studentInfo;
    /**
     * Holds only the most recently opened text dialog. Each text row replaces it with a new
     * instance.
     */
    InputTextDialog dialog;

    /**
     * One handler for every row. Both the annotation ids and the view binder's listeners must list
     * a row for its tap to arrive here.
     */
    @OnClick({R.id.llSave, R.id.llFormerName, R.id.llSex, R.id.llNation, R.id.llOrigin, R.id.llBirthDay, R.id.llHomeAddress,
            R.id.llIdentificationNumber, R.id.llPostCode, R.id.llClub, R.id.llDistrict, R.id.llStreet,
            R.id.llFatherName, R.id.llFatherCompany, R.id.llFatherPhone, R.id.llMotherName, R.id.llMotherCompany, R.id.llMotherPhone
    })
    public void onClick(View view) {
        // Ignore clicks until the info is loaded, and when editing is not allowed
        if (studentInfo == null || !studentInfo.isStudentEdit()) {
            return;
        }
        // Rows are told apart only by view id. An id listed for clicks but missing from this
        // switch falls through and does nothing.
        switch (view.getId()) {
            case R.id.llSex:
                // The dialog preselects the current sex index and offers confirm and cancel
                // labels. The label is updated from the array, not from getSexStr.
                DialogLoader.getInstance()
                        .showSingleChoiceDialog(
                                this,
                                getString(R.string.select_student_info_sex),
                                sexNames,
                                studentInfo.getSex(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Indices past the end of the array are dropped so
                                        // sexNames[which] stays in range. With two names, which =
                                        // 2 returns early.
                                        if (which >= sexNames.length) {
                                            return;
                                        }
                                        // The model is written before the label so that a later
                                        // save sends the new index even if the label were never
                                        // redrawn.
                                        studentInfo.setSex(which);
                                        tvSex.setText(sexNames[which]);
                                    }
                                },
                                getString(R.string.yes), getString(R.string.no)
                        );
                break;
            // Same flow as the sex row, but over nationNames, with studentInfo.getNation() as the
            // preselected index.
            case R.id.llNation:
                DialogLoader.getInstance()
                        .showSingleChoiceDialog(
                                this,
                                getString(R.string.select_student_info_nation),
                                nationNames,
                                studentInfo.getNation(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Drops indices past the end of the list, so
                                        // nationNames[which] is only read for a position that
                                        // exists.
                                        if (which >= nationNames.length) {
                                            return;
                                        }
                                        studentInfo.setNation(which);
                                        tvNation.setText(nationNames[which]);
                                    }
                                },
                                getString(R.string.yes), getString(R.string.no)
                        );
                break;
            case R.id.llBirthDay:
                // A missing birthday opens the picker at the current date rather than passing null
                // into the dialog.
                Date date = studentInfo.getBirthday() != null ? studentInfo.getBirthday() : new Date();
                DateTimeDialog.showDateDialog(mContext, date, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date value) {
                        // Both the Date and its string form are set because save sends
                        // getBirthDayStr(). Updating only the Date would post the old birthday.
                        studentInfo.setBirthday(value);
                        // The pattern gives a four-digit year with two-digit month and day, which
                        // is also the text the label shows.
                        studentInfo.setBirthDayStr(StringUtil.dateToString(value, "yyyy-MM-dd"));
                        tvBirthDay.setText(studentInfo.getBirthDayStr());
                    }
                });
                break;
            case R.id.llFormerName:
                // Opens prefilled with the current value. The fourth argument differs per field
                // (20, 100 or 10) and is passed straight through to InputTextDialog.
                dialog = new InputTextDialog(mContext, getString(R.string.student_info_former_name), studentInfo.getFormerName(), 20, new InputTextDialog.IOnSaveListener() {
                    @Override
                    public void save(String text) {
                        // Empty input is ignored, so a field cannot be cleared from here. The
                        // previous value stays in both the model and the label.
                        if (StringUtil.isEmpty(text)) {
                            return;
                        }
                        studentInfo.setFormerName(text);
                        tvFormerName.setText(text);
                    }
                });
                // The callback runs later, when the user saves the dialog. Until then studentInfo
                // is unchanged.
                dialog.show();
                break;
            // Same text-edit pattern as the former-name row: write the model, then the label,
            // skipping empty input.
            case R.id.llOrigin:
                dialog = new InputTextDialog(mContext, getString(R.string.student_info_origin), studentInfo.getOrigin(), 100, new InputTextDialog.IOnSaveListener() {
                    @Override
                    public void save(String text) {
                        if (StringUtil.isEmpty(text)) {
                            return;
                        }
                        studentInfo.setOrigin(text);
                        tvOrigin.setText(text);
                    }
                });
                dialog.show();
                break;
            case R.id.llIdentificationNumber:
                dialog = new InputTextDialog(mContext, getString(R.string.student_info_identification_number), studentInfo.getIdentificationNumber(), 20, new InputTextDialog.IOnSaveListener() {
                    @Override
                    public void save(String text) {
                        if (StringUtil.isEmpty(text)) {
                            return;
                        }
                        studentInfo.setIdentificationNumber(text);
                        tvIdentificationNumber.setText(text);
                    }
                });
                dialog.show();
                break;
            case R.id.llHomeAddress:
                dialog = new InputTextDialog(mContext, getString(R.string.student_info_home_address), studentInfo.getHomeAddress(), 100, new InputTextDialog.IOnSaveListener() {
                    @Override
                    public void save(String text) {
                        if (StringUtil.isEmpty(text)) {
                            return;
                        }
                        studentInfo.setHomeAddress(text);
                        tvHomeAddress.setText(text);
                    }
                });
                dialog.show();
                break;
            // The post code field uses 10 as its fourth argument. No edit icon for it is toggled
            // in setData, but the row is still editable through this case.
            case R.id.llPostCode:
                dialog = new InputTextDialog(mContext, getString(R.string.student_info_post_code), studentInfo.getPostCode(), 10, new InputTextDialog.IOnSaveListener() {
                    @Override
                    public void save(String text) {
                        if (StringUtil.isEmpty(text)) {
                            return;
                        }
                        studentInfo.setPostCode(text);
                        tvPostCode.setText(text);
                    }
                });
                dialog.show();
                break;
            case R.id.llClub:
                dialog = new InputTextDialog(mContext, getString(R.string.student_info_club), studentInfo.getClub(), 100, new InputTextDialog.IOnSaveListener() {
                    @Override
                    public void save(String text) {
                        if (StringUtil.isEmpty(text)) {
                            return;
                        }
                        studentInfo.setClub(text);
                        tvClub.setText(text);
                    }
                });
                dialog.show();
                break;
            case R.id.llDistrict:
                dialog = new InputTextDialog(mContext, getString(R.string.student_info_district), studentInfo.getDistrict(), 100, new InputTextDialog.IOnSaveListener() {
                    @Override
                    public void save(String text) {
                        if (StringUtil.isEmpty(text)) {
                            return;
                        }
                        studentInfo.setDistrict(text);
                        tvDistrict.setText(text);
                    }
                });
                dialog.show();
                break;
            case R.id.llStreet:
                dialog = new InputTextDialog(mContext, getString(R.string.student_info_street), studentInfo.getStreet(), 100, new InputTextDialog.IOnSaveListener() {
                    @Override
                    public void save(String text) {
                        if (StringUtil.isEmpty(text)) {
                            return;
                        }
                        studentInfo.setStreet(text);
                        tvStreet.setText(text);
                    }
                });
                dialog.show();
                break;
            // The parent fields reuse the same pattern. Names and phones pass 20, and companies
            // pass 100.
            case R.id.llFatherName:
                dialog = new InputTextDialog(mContext, getString(R.string.student_info_father_name), studentInfo.getFatherName(), 20, new InputTextDialog.IOnSaveListener() {
                    @Override
                    public void save(String text) {
                        if (StringUtil.isEmpty(text)) {
                            return;
                        }
                        studentInfo.setFatherName(text);
                        tvFatherName.setText(text);
                    }
                });
                dialog.show();
                break;
            case R.id.llFatherCompany:
                dialog = new InputTextDialog(mContext, getString(R.string.student_info_father_company), studentInfo.getFatherCompany(), 100, new InputTextDialog.IOnSaveListener() {
                    @Override
                    public void save(String text) {
                        if (StringUtil.isEmpty(text)) {
                            return;
                        }
                        studentInfo.setFatherCompany(text);
                        tvFatherCompany.setText(text);
                    }
                });
                dialog.show();
                break;
            case R.id.llFatherPhone:
                dialog = new InputTextDialog(mContext, getString(R.string.student_info_father_phone), studentInfo.getFatherPhone(), 20, new InputTextDialog.IOnSaveListener() {
                    @Override
                    public void save(String text) {
                        if (StringUtil.isEmpty(text)) {
                            return;
                        }
                        studentInfo.setFatherPhone(text);
                        tvFatherPhone.setText(text);
                    }
                });
                dialog.show();
                break;
            case R.id.llMotherName:
                dialog = new InputTextDialog(mContext, getString(R.string.student_info_mother_name), studentInfo.getMotherName(), 20, new InputTextDialog.IOnSaveListener() {
                    @Override
                    public void save(String text) {
                        if (StringUtil.isEmpty(text)) {
                            return;
                        }
                        studentInfo.setMotherName(text);
                        tvMotherName.setText(text);
                    }
                });
                dialog.show();
                break;
            case R.id.llMotherCompany:
                dialog = new InputTextDialog(mContext, getString(R.string.student_info_mother_company), studentInfo.getMotherCompany(), 100, new InputTextDialog.IOnSaveListener() {
                    @Override
                    public void save(String text) {
                        if (StringUtil.isEmpty(text)) {
                            return;
                        }
                        studentInfo.setMotherCompany(text);
                        tvMotherCompany.setText(text);
                    }
                });
                dialog.show();
                break;
            // Last text row. Like the others, it changes local state only until save runs.
            case R.id.llMotherPhone:
                dialog = new InputTextDialog(mContext, getString(R.string.student_info_mother_phone), studentInfo.getMotherPhone(), 20, new InputTextDialog.IOnSaveListener() {
                    @Override
                    public void save(String text) {
                        if (StringUtil.isEmpty(text)) {
                            return;
                        }
                        studentInfo.setMotherPhone(text);
                        tvMotherPhone.setText(text);
                    }
                });
                dialog.show();
                break;
            // Only this case sends data, and it sends whatever studentInfo holds at that moment,
            // including fields never touched.
            case R.id.llSave:
                save();
                break;
        }

    }

    /**
     * The load begins as soon as the activity initialises. Until it succeeds, onClick ignores
     * every tap because studentInfo is null.
     */
    @Override
    protected void initData(Bundle bundle) {
        getData();
    }

    /**
     * Left empty. Every visible value is filled by setData once the request succeeds.
     */
    @Override
    protected void initView(Bundle bundle) {

    }

    /**
     * This layout must contain every id that the view binder looks up, or binding fails with an
     * exception.
     */
    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_student_info;
    }

    /**
     * Registers this activity with ProjectApp on every resume, after the base class has run its
     * own resume work.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    /**
     * Unregisters from ProjectApp once the activity is destroyed, after the base class has run its
     * own teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    /**
     * The intent carries no extras, because the screen loads its own record from the server.
     */
    public static void actionStart(Context mContext) {
        Intent intent = new Intent(mContext, StudentInfoActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Sends an empty parameter set. The response alone decides which record is shown and whether
     * it can be edited.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        httpClient.post("/user/GetStudentInfo", params, new BaseHandler<StudentInfo>() {

            @Override
            public BaseResult<StudentInfo> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<StudentInfo>>() {
                });
            }

            @Override
            public void onSuccess(StudentInfo result, Header[] headers) {
                super.onSuccess(result, headers);
                studentInfo = result;
                setData();
            }

        });
    }

    /**
     * Assumes studentInfo is set. Sex and nation use the model's own string getters here, while
     * the dialogs label from the local arrays.
     */
    private void setData() {
        tvUserName.setText(studentInfo.getUserName());
        tvStudentNumber.setText(studentInfo.getStudentNumber());
        tvFormerName.setText(studentInfo.getFormerName());
        tvSex.setText(studentInfo.getSexStr());
        tvNation.setText(studentInfo.getNationStr());
        tvOrigin.setText(studentInfo.getOrigin());
        tvBirthDay.setText(studentInfo.getBirthDayStr());
        tvHomeAddress.setText(studentInfo.getHomeAddress());
        tvIdentificationNumber.setText(studentInfo.getIdentificationNumber());
        tvPostCode.setText(studentInfo.getPostCode());
        tvClub.setText(studentInfo.getClub());
        tvDistrict.setText(studentInfo.getDistrict());
        tvStreet.setText(studentInfo.getStreet());
        tvFatherName.setText(studentInfo.getFatherName());
        tvFatherCompany.setText(studentInfo.getFatherCompany());
        tvFatherPhone.setText(studentInfo.getFatherPhone());
        tvMotherName.setText(studentInfo.getMotherName());
        tvMotherCompany.setText(studentInfo.getMotherCompany());
        tvMotherPhone.setText(studentInfo.getMotherPhone());
        // The same isStudentEdit flag that gates onClick decides whether the edit icons and the
        // save row appear. The visible state and the tap handling therefore agree after each load.
        if (studentInfo.isStudentEdit()) {
            imgFormerName.setVisibility(View.VISIBLE);
            imgSex.setVisibility(View.VISIBLE);
            imgNation.setVisibility(View.VISIBLE);
            imgOrigin.setVisibility(View.VISIBLE);
            imgBirthDay.setVisibility(View.VISIBLE);
            imgHomeAddress.setVisibility(View.VISIBLE);
            imgIdentificationNumber.setVisibility(View.VISIBLE);
            imgClub.setVisibility(View.VISIBLE);
            imgDistrict.setVisibility(View.VISIBLE);
            imgStreet.setVisibility(View.VISIBLE);
            imgFatherName.setVisibility(View.VISIBLE);
            imgFatherCompany.setVisibility(View.VISIBLE);
            imgFatherPhone.setVisibility(View.VISIBLE);
            imgMotherName.setVisibility(View.VISIBLE);
            imgMotherCompany.setVisibility(View.VISIBLE);
            imgMotherPhone.setVisibility(View.VISIBLE);
            llSave.setVisibility(View.VISIBLE);
        } else {
            imgFormerName.setVisibility(View.GONE);
            imgSex.setVisibility(View.GONE);
            imgNation.setVisibility(View.GONE);
            imgOrigin.setVisibility(View.GONE);
            imgBirthDay.setVisibility(View.GONE);
            imgHomeAddress.setVisibility(View.GONE);
            imgIdentificationNumber.setVisibility(View.GONE);
            imgClub.setVisibility(View.GONE);
            imgDistrict.setVisibility(View.GONE);
            imgStreet.setVisibility(View.GONE);
            imgFatherName.setVisibility(View.GONE);
            imgFatherCompany.setVisibility(View.GONE);
            imgFatherPhone.setVisibility(View.GONE);
            imgMotherName.setVisibility(View.GONE);
            imgMotherCompany.setVisibility(View.GONE);
            imgMotherPhone.setVisibility(View.GONE);
            llSave.setVisibility(View.GONE);
        }
    }

    /**
     * Sends every editable field in one request, keyed by the server's parameter names. User name
     * and student number are not sent, matching their lack of an edit row.
     */
    private void save() {
        RequestParams params = new RequestParams();
        params.put("UserId", studentInfo.getUserId());
        params.put("FormerName", studentInfo.getFormerName());
        params.put("Sex", studentInfo.getSex());
        params.put("Nation", studentInfo.getNation());
        params.put("Origin", studentInfo.getOrigin());
        // The birthday goes as its formatted string, which is why the date callback keeps that
        // string in step with the Date.
        params.put("Birthday", studentInfo.getBirthDayStr());
        params.put("HomeAddress", studentInfo.getHomeAddress());
        params.put("IdentificationNumber", studentInfo.getIdentificationNumber());
        params.put("PostCode", studentInfo.getPostCode());
        params.put("Club", studentInfo.getClub());
        params.put("District", studentInfo.getDistrict());
        params.put("Street", studentInfo.getStreet());
        params.put("FatherName", studentInfo.getFatherName());
        params.put("FatherCompany", studentInfo.getFatherCompany());
        params.put("FatherPhone", studentInfo.getFatherPhone());
        params.put("MotherName", studentInfo.getMotherName());
        params.put("MotherCompany", studentInfo.getMotherCompany());
        params.put("MotherPhone", studentInfo.getMotherPhone());

        // The response is parsed the same way as the load, but its data is not used. The screen
        // keeps showing the locally edited values.
        httpClient.post("/user/UpdateStudentInfo", params, new BaseHandler<StudentInfo>() {

            @Override
            public BaseResult<StudentInfo> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<StudentInfo>>() {
                });
            }

            @Override
            public void onSuccess(StudentInfo result, Header[] headers) {
                super.onSuccess(result, headers);
                // Only a toast confirms the save. No reload runs, so the screen is not refreshed
                // with any server-side change.
                CommonUtils.showToast("保存成功");
            }

        });
    }
}
