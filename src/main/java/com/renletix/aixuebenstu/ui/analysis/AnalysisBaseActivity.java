/*
 * Base for analysis screens: initView fills two subject spinners from the saved subject list,
 * picks the first subject's code, shows the current week range and today's date, and wires the
 * back button. Choosing an entry in the MaterialSpinner calls the abstract selectSubject, which
 * subclasses implement. The other helpers each inflate one cell layout and append it to a
 * TableRow, so a subclass builds a table by calling them cell by cell in order. subjectCode,
 * subjectList and the two week dates are shared state that subclasses read and change.
 */
package com.renletix.aixuebenstu.ui.analysis;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;

import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.SubjectSpinnerAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class AnalysisBaseActivity extends BaseActivity {
    @Bind(R.id.llBack)
    LinearLayout llBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvStartDate)
    TextView tvStartDate;
    @Bind(R.id.tvEndDate)
    TextView tvEndDate;
    @Bind(R.id.tvWeekAndTime)
    TextView tvWeekAndTime;
    @Bind(R.id.tvDate)
    TextView tvDate;
    @Bind(R.id.spinnerSubject)
    Spinner spinnerSubject;
    @Bind(R.id.spinnerSubject2)
    MaterialSpinner spinnerSubject2;
    @Bind(R.id.llChangeWeek)
    LinearLayout llChangeWeek;
    @Bind(R.id.tvChangeWeek)
    TextView tvChangeWeek;
    @Bind(R.id.llChangeDate)
    LinearLayout llChangeDate;
    @Bind(R.id.tvChangeDate)
    TextView tvChangeDate;

    protected int type = 1;
    /**
     * Null until initView runs, and it stays null when the saved subject list is empty.
     */
    protected String subjectCode;
    protected List<Subject> subjectList = new ArrayList<>();
    protected SubjectSpinnerAdapter subjectAdapter;
    /**
     * Set in initView from CommonUtils; changeDate shows both dates in the header.
     */
    protected Date startWeekDate;
    protected Date endWeekDate;
    /**
     * Built in the same order as subjectList, so a spinner position is also an index into
     * subjectList.
     */
    List<String> subjectNameList = new ArrayList<>();

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int provideLayoutResId() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        subjectList.addAll(PreferenceUtil.getSubject());
        // The plain spinner gets an adapter over the Subject objects, while the MaterialSpinner
        // gets only their names.
        subjectAdapter = new SubjectSpinnerAdapter(this, subjectList, false);
        spinnerSubject.setAdapter(subjectAdapter);
        for (Subject subject : subjectList) {
            subjectNameList.add(subject.getSubjectName());
        }
        spinnerSubject2.setItems(subjectNameList);
        spinnerSubject2.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // Position maps straight into subjectList because the names were added in the same
                // order; position 2 selects the third subject.
                selectSubject(subjectList.get(position));

            }
        });
        // Guards the empty list, so get(0) is only called when a subject exists.
        if (subjectList.size() > 0) {
            subjectCode = subjectList.get(0).getSubjectCode();
        }
        startWeekDate = CommonUtils.getWeekStart();
        endWeekDate = CommonUtils.getWeekEnd();
        // Must run after both dates are set, since it formats them into the labels.
        changeDate();
        // Shows the weekday text from StringUtil, a space, and the time as HH:mm.
        tvWeekAndTime.setText(StringUtil.getWeekOfDate(new Date()) + " " + StringUtil.dateToString(new Date(), "HH:mm"));
        tvDate.setText(StringUtil.dateToString(new Date(), "yyyy年MM月dd日"));
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Refreshes both range labels as month and day from the current dates; call it again after
     * changing startWeekDate or endWeekDate.
     */
    protected void changeDate() {
        tvStartDate.setText(StringUtil.dateToString(startWeekDate, "MM月dd日"));
        tvEndDate.setText(StringUtil.dateToString(endWeekDate, "MM月dd日"));
    }

    /**
     * position must be "f", "c" or "l" to choose one of three header layouts; any other value
     * leaves itemView null, and the findViewById call then throws.
     */
    protected void setTableHeadRow(TableRow row, String title, String position) {
        View itemView = null;
        if ("f".equals(position)) {
            itemView = LayoutInflater.from(this).inflate(R.layout.table_head_item_f, null, false);
        } else if ("c".equals(position)) {
            itemView = LayoutInflater.from(this).inflate(R.layout.table_head_item, null, false);
        } else if ("l".equals(position)) {
            itemView = LayoutInflater.from(this).inflate(R.layout.table_head_item_l, null, false);
        }
        TextView tvTitle = itemView.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        row.addView(itemView);
    }

    /**
     * Same three layouts and position rule as the single-title version, with the second text view
     * made visible to show title_sub.
     */
    protected void setTableHeadRow(TableRow row, String title, String title_sub, String position) {
        View itemView = null;
        if ("f".equals(position)) {
            itemView = LayoutInflater.from(this).inflate(R.layout.table_head_item_f, null, false);
        } else if ("c".equals(position)) {
            itemView = LayoutInflater.from(this).inflate(R.layout.table_head_item, null, false);
        } else if ("l".equals(position)) {
            itemView = LayoutInflater.from(this).inflate(R.layout.table_head_item_l, null, false);
        }
        TextView tvTitle = itemView.findViewById(R.id.tvTitle);
        TextView tvTitle_sub = itemView.findViewById(R.id.tvTitle2);
        tvTitle.setText(title);
        tvTitle_sub.setVisibility(View.VISIBLE);
        tvTitle_sub.setText(title_sub);
        row.addView(itemView);
    }

    /**
     * When isHightLight is false the text keeps the color set in the item layout.
     */
    protected void setTableDataRow(TableRow row, String title, boolean isHightLight) {
        View itemView = LayoutInflater.from(this).inflate(R.layout.table_data_item, null, false);
        TextView tvTitle = itemView.findViewById(R.id.tvTitle);
        if (isHightLight) {
            tvTitle.setTextColor(getResources().getColor(R.color.analysis_item_title));
        }
        tvTitle.setText(title);
        row.addView(itemView);
    }

    /**
     * The path is appended to the resource root URL as is, and a tap on the text hands that full
     * URL to DownloadUtil.
     */
    protected void setTableDataRow(TableRow row, String title, boolean isHightLight, final String path) {
        View itemView = LayoutInflater.from(this).inflate(R.layout.table_data_item, null, false);
        TextView tvTitle = itemView.findViewById(R.id.tvTitle);
        if (isHightLight) {
            tvTitle.setTextColor(getResources().getColor(R.color.analysis_item_title));
        }
        tvTitle.setText(title);
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DownloadUtil.downloadOrOpen(mContext, AppHttpClient.getResourceRootUrl() + path);
            }
        });
        row.addView(itemView);
    }

    /**
     * level picks the first text's color: 2 green, 1 yellow, 0 orange, -1 black; any other value
     * keeps the layout color.
     */
    protected void setTableDataRow(TableRow row, String title, String score, int level) {
        View itemView = LayoutInflater.from(this).inflate(R.layout.table_data_item_m, null, false);
        TextView tvTitle1 = itemView.findViewById(R.id.tvTitle1);
        TextView tvTitle2 = itemView.findViewById(R.id.tvTitle2);
        if (level == 2) {
            tvTitle1.setTextColor(getResources().getColor(R.color.green));
        } else if (level == 1) {
            tvTitle1.setTextColor(getResources().getColor(R.color.yellow));
        } else if (level == 0) {
            tvTitle1.setTextColor(getResources().getColor(R.color.orange));
        } else if (level == -1) {
            tvTitle1.setTextColor(getResources().getColor(R.color.black));
        }
        tvTitle1.setText(title);
        tvTitle2.setText(score);
        row.addView(itemView);
    }

    /**
     * Appends one cell that shows the given drawable.
     */
    protected void setTableImgRow(TableRow row, Drawable img) {
        View itemView = LayoutInflater.from(this).inflate(R.layout.table_img_item, null, false);
        ImageView ivImg = itemView.findViewById(R.id.ivImg);
        ivImg.setImageDrawable(img);
        row.addView(itemView);
    }

    /**
     * tv must sit in a LinearLayout, since its layout params are cast to LinearLayout.LayoutParams
     * and any other type throws ClassCastException.
     */
    protected void setTextViewWeight(TextView tv, float weight) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
        params.weight = weight;
        tv.setLayoutParams(params);
    }

    /**
     * Called with the subject chosen in the MaterialSpinner.
     */
    protected abstract void selectSubject(Subject subject);
}
