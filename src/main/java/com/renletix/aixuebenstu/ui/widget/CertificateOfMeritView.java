/*
 * Builds one certificate view from a CertificateOfMerit in its constructor. getLayoutResId picks
 * the layout by type, and initView inflates it into this view. initView then sets the background
 * image and the text fields from the certificate. Every layout must provide all six ids, since
 * each view found is used without a null check.
 */
package com.renletix.aixuebenstu.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.certificate.CertificateOfMerit;
import com.renletix.aixuebenstu.utils.StringUtil;

/**
 * 奖状：按奖状类型显示背景、标题、获奖人、内容、颁发单位和日期，与奖状列表中的样式一致
 */
public class CertificateOfMeritView extends LinearLayout {
    private ImageView ivCer;
    private TextView tvTitle;
    private TextView tvUserName;
    private TextView tvContent;
    private TextView tvOrg;
    private TextView tvDate;
    private CertificateOfMerit certificateOfMerit;

    public CertificateOfMeritView(Context context, CertificateOfMerit certificateOfMerit) {
        super(context);
        this.certificateOfMerit = certificateOfMerit;
        initView();
    }

    /**
     * 类型 1 用样式 1，2 用样式 2，3 到 5 用样式 3，其他用样式 1
     */
    private int getLayoutResId() {
        // For example, type 4 gets layout 3, and type 0 or 9 falls back to layout 1. The
        // background drawable follows the raw type instead, so type 9 looks up cer9. getIdentifier
        // gives 0 when no drawable has that name.
        switch (certificateOfMerit.getType()) {
            case 2:
                return R.layout.certificate_of_merit_item2;
            case 3:
            case 4:
            case 5:
                return R.layout.certificate_of_merit_item3;
            default:
                return R.layout.certificate_of_merit_item1;
        }
    }

    private void initView() {
        View view = inflate(getContext(), getLayoutResId(), this);
        ivCer = (ImageView) view.findViewById(R.id.ivCer);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvUserName = (TextView) view.findViewById(R.id.tvUserName);
        tvContent = (TextView) view.findViewById(R.id.tvContent);
        tvOrg = (TextView) view.findViewById(R.id.tvOrg);
        tvDate = (TextView) view.findViewById(R.id.tvDate);

        // 背景图按类型取，如类型 3 为 cer3
        ivCer.setImageResource(getResources().getIdentifier("cer" + certificateOfMerit.getType(),
                "drawable", getContext().getPackageName()));
        tvUserName.setText(certificateOfMerit.getStudentName());
        tvTitle.setText(certificateOfMerit.getTitle());
        // An empty content falls back to a fixed line of praise.
        tvContent.setText(StringUtil.isNotEmpty(certificateOfMerit.getContent()) ? certificateOfMerit.getContent() : "表现优秀，特此表扬");
        tvOrg.setText(certificateOfMerit.getOrg());
        // The creation time is shown as year, month and day joined by dots.
        tvDate.setText(StringUtil.dateToString(certificateOfMerit.getCreateTime(), "yyyy.MM.dd"));
    }
}
