/*
 * Lists a student's lesson certificates and draws each with one of three layouts chosen from its
 * certificate number. getItemViewType maps the number to a style. getView inflates that style's
 * layout only for a new row, and otherwise reuses the holder stored in the recycled row's tag; all
 * three layouts share one ViewHolder. Each row shows a background looked up by name, the student,
 * lesson and teacher names, and today's date. A tap on the background opens
 * LessonCertificationActivity for that certificate's lesson.
 */
package com.renletix.aixuebenstu.adapter.lesson;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.model.lesson.LessonCertification;
import com.renletix.aixuebenstu.ui.lesson.LessonCertificationActivity;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.Date;
import java.util.List;

public class LessonCertificationAdapter extends BaseListAdapter<LessonCertification> {
    private static final int CERTIFICATION_STYLE_1 = 0;
    private static final int CERTIFICATION_STYLE_2 = 1;
    private static final int CERTIFICATION_STYLE_3 = 2;

    private static final int VIEW_TYPE_COUNT = 3;

    public LessonCertificationAdapter(Context mContext, List<LessonCertification> listData) {
        super(mContext, listData);
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        LessonCertification info = getItem(position);
        // Numbers 1, 4, 5, 6 and 9 use style 1, number 2 uses style 2, and 3, 7 and 8 use style 3.
        // For example, certificate 7 gives CERTIFICATION_STYLE_3, value 2.
        switch (info.getCertificate()) {
            case 1:
            case 4:
            case 5:
            case 6:
            case 9:
                type = CERTIFICATION_STYLE_1;
                break;

            case 2:
                type = CERTIFICATION_STYLE_2;
                break;

            case 3:
            case 7:
            case 8:
                type = CERTIFICATION_STYLE_3;
                break;

            // Any other number falls back to the first style.
            default:
                type = CERTIFICATION_STYLE_1;
                break;
        }

        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The layout is chosen only when inflating. A recycled row already has the right layout,
        // because the list keeps recycled rows per view type.
        if(null == convertView){
            int type = getItemViewType(position);
            switch (type) {
                case CERTIFICATION_STYLE_1:
                    convertView = mInflater.inflate(R.layout.lesson_certification_list_item_1, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                    break;

                case CERTIFICATION_STYLE_2:
                    convertView = mInflater.inflate(R.layout.lesson_certification_list_item_2, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                    break;

                case CERTIFICATION_STYLE_3:
                    convertView = mInflater.inflate(R.layout.lesson_certification_list_item_3, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                    break;
            }
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final LessonCertification info = getItem(position);
        // The background drawable is resolved at run time by name, e.g. certificate 3 looks for
        // certificate_theme_bg_3. getIdentifier returns 0 when no drawable has that name.
        holder.imgBg.setImageResource(mContext.getResources().getIdentifier("certificate_theme_bg_" + info.getCertificate(), "drawable", mContext.getPackageName()));
        holder.tvUserName.setText(info.getStudentName());
        // An empty lesson name shows a fixed placeholder text instead.
        holder.tvLessonName.setText(StringUtil.isNotEmpty(info.getLessonName()) ? info.getLessonName() : "学程名称");
        // The teacher name falls back to the stored user name from PreferenceUtil when the
        // certificate carries none.
        holder.tvTeacherName.setText("老师姓名：" + (StringUtil.isNotEmpty(info.getUserName()) ? info.getUserName() : PreferenceUtil.getUserName()));
        // The shown date is the current date at bind time, formatted as year, month and day, not a
        // date taken from the certificate.
        holder.tvTime.setText("日期：" + StringUtil.dateToString(new Date(), "yyyy年MM月dd日"));

        holder.imgBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the lesson's id and name are filled into the Lesson handed to the activity.
                Lesson lesson = new Lesson();
                lesson.setId(info.getLessonId());
                lesson.setName(info.getLessonName());
                LessonCertificationActivity.actionStart(mContext, lesson);
            }
        });

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Three types, one per style constant, keep the values 0 to 2 from getItemViewType in
        // range.
        return VIEW_TYPE_COUNT;
    }

    static class ViewHolder {
        @Bind(R.id.imgBg)
        protected ImageView imgBg;
        @Bind(R.id.tvUserName)
        protected TextView tvUserName;
        @Bind(R.id.tvLessonName)
        protected TextView tvLessonName;
        @Bind(R.id.tvTeacherName)
        protected TextView tvTeacherName;
        @Bind(R.id.tvTime)
        protected TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
