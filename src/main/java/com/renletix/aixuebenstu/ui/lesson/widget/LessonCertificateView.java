package com.renletix.aixuebenstu.ui.lesson.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.lesson.LessonCertification;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.Date;

/**
 * 学程证书：按证书样式显示背景、学生、学程、老师和日期，与证书列表中的样式一致
 */
public class LessonCertificateView extends LinearLayout {
    private ImageView imgBg;
    private TextView tvUserName;
    private TextView tvLessonName;
    private TextView tvTeacherName;
    private TextView tvTime;
    private LessonCertification certification;

    public LessonCertificateView(Context context, LessonCertification certification) {
        super(context);
        this.certification = certification;
        initView();
    }

    /**
     * 样式 1：证书 1、4、5、6、9 及其他；样式 2：证书 2；样式 3：证书 3、7、8
     */
    private int getLayoutResId() {
        switch (certification.getCertificate()) {
            case 2:
                return R.layout.lesson_certification_list_item_2;
            case 3:
            case 7:
            case 8:
                return R.layout.lesson_certification_list_item_3;
            default:
                return R.layout.lesson_certification_list_item_1;
        }
    }

    private void initView() {
        View view = inflate(getContext(), getLayoutResId(), this);
        imgBg = (ImageView) view.findViewById(R.id.imgBg);
        tvUserName = (TextView) view.findViewById(R.id.tvUserName);
        tvLessonName = (TextView) view.findViewById(R.id.tvLessonName);
        tvTeacherName = (TextView) view.findViewById(R.id.tvTeacherName);
        tvTime = (TextView) view.findViewById(R.id.tvTime);

        // 背景图按证书编号取，如 certificate_theme_bg_7
        imgBg.setImageResource(getResources().getIdentifier("certificate_theme_bg_" + certification.getCertificate(),
                "drawable", getContext().getPackageName()));
        tvUserName.setText(certification.getStudentName());
        tvLessonName.setText(StringUtil.isNotEmpty(certification.getLessonName()) ? certification.getLessonName() : "学程名称");
        tvTeacherName.setText("老师姓名：" + (StringUtil.isNotEmpty(certification.getUserName())
                ? certification.getUserName() : PreferenceUtil.getUserName()));
        tvTime.setText("日期：" + StringUtil.dateToString(new Date(), "yyyy年MM月dd日"));
    }
}
