/*
 * Builds the review dialog's layout entirely in code: a vertical column of text lines followed by
 * a row of three equal buttons. Each button dismisses the dialog first. It then hands the
 * application to AssociationActivity, either to open its detail or to submit a review state for
 * the application's id. Optional lines are added only when their text is non-empty, so the dialog
 * height varies with the data.
 */
package com.renletix.aixuebenstu.dialog.association;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renletix.aixuebenstu.model.association.AssociationApply;
import com.renletix.aixuebenstu.ui.association.AssociationActivity;
import com.renletix.aixuebenstu.utils.StringUtil;

/**
 * 审核入社申请的窗口：显示申请人、班级、申请时间和申请说明，可通过（状态 1）、不通过（状态 2）或查看详情
 */
public class CheckApplyDialog extends Dialog {
    private static final int STATE_PASS = 1;
    private static final int STATE_NOT_PASS = 2;

    private AssociationActivity activity;
    private AssociationApply apply;

    public CheckApplyDialog(AssociationActivity activity, AssociationApply apply) {
        super(activity);
        this.activity = activity;
        this.apply = apply;
        // Title removal must be requested before any content is set, so it is done here rather
        // than in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private int dp(float value) {
        // Converts dp to pixels and rounds to the nearest whole pixel: 12 dp at density 2.625 is
        // 31.5, and adding 0.5 gives 32.
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    private TextView addText(LinearLayout parent, String text, float sizeSp, String color) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        tv.setTextColor(Color.parseColor(color));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Every line, the title included, gets the same 8 dp gap above it.
        params.topMargin = dp(8);
        parent.addView(tv, params);
        return tv;
    }

    private TextView addButton(LinearLayout parent, String text, String color) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(Color.parseColor(color));
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, dp(12), 0, dp(12));
        // Zero width with weight 1 splits the row evenly, so each of the three buttons takes a
        // third whatever its text.
        parent.addView(tv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return tv;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(16), dp(16), dp(16), dp(8));
        root.setBackgroundColor(Color.WHITE);

        TextView tvTitle = addText(root, "入社申请审核", 18, "#222222");
        tvTitle.setGravity(Gravity.CENTER);
        // The applicant line is always shown; a null name leaves only the label.
        addText(root, "申请人：" + nullToEmpty(apply.getUserName()), 15, "#222222");
        if (StringUtil.isNotEmpty(apply.getClassName())) {
            addText(root, "班级：" + apply.getClassName(), 15, "#222222");
        }
        if (StringUtil.isNotEmpty(apply.getCreateTimeStr())) {
            addText(root, "申请时间：" + apply.getCreateTimeStr(), 15, "#222222");
        }
        if (StringUtil.isNotEmpty(apply.getDescribe())) {
            addText(root, "申请说明：" + apply.getDescribe(), 15, "#666666");
        }

        LinearLayout llButtons = new LinearLayout(getContext());
        llButtons.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonsParams.topMargin = dp(16);
        root.addView(llButtons, buttonsParams);

        // Buttons are added left to right in this order: details, reject, approve.
        addButton(llButtons, "查看详情", "#666666").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                activity.toApply(apply);
            }
        });
        addButton(llButtons, "不通过", "#F44336").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the dialog is already gone when the
                // activity reacts.
                dismiss();
                activity.checkApply(apply.getId(), STATE_NOT_PASS);
            }
        });
        addButton(llButtons, "通过", "#4CAF50").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                activity.checkApply(apply.getId(), STATE_PASS);
            }
        });
        setContentView(root);
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
