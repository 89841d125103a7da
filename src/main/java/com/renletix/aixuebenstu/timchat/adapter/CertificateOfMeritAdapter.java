/*
 * Shows a list of certificates of merit, choosing one of three row layouts by certificate type.
 * getItemViewType maps the type to a layout index, and getView inflates that layout or reuses a
 * recycled row, then fills the ViewHolder fields. Tapping the certificate image opens the detail
 * screen for that item.
 */
package com.renletix.aixuebenstu.timchat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.model.certificate.CertificateOfMerit;
import com.renletix.aixuebenstu.timchat.chat.CertificateOfMeritDetailActivity;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.List;

public class CertificateOfMeritAdapter extends BaseListAdapter<CertificateOfMerit> {

    private static final int CERTIFICATION_STYLE_1 = 0;
    private static final int CERTIFICATION_STYLE_2 = 1;
    private static final int CERTIFICATION_STYLE_3 = 2;

    public CertificateOfMeritAdapter(Context context, List<CertificateOfMerit> list) {
        super(context, list);
    }

    @Override
    public int getItemViewType(int position) {
        CertificateOfMerit certificateOfMerit = getItem(position);
        switch (certificateOfMerit.getType()) {
            case 1:
                return CERTIFICATION_STYLE_1;
            case 2:
                return CERTIFICATION_STYLE_2;
            case 3:
            case 4:
            case 5:
                return CERTIFICATION_STYLE_3;
            default:
                return CERTIFICATION_STYLE_1;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row already carries the holder from its own layout, so only new rows need
        // inflating; the switch always matches because the type is 0, 1 or 2.
        if (convertView == null) {
            int type = getItemViewType(position);
            switch (type) {
                case CERTIFICATION_STYLE_1:
                    convertView = mInflater.inflate(R.layout.certificate_of_merit_item1, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                    break;
                case CERTIFICATION_STYLE_2:
                    convertView = mInflater.inflate(R.layout.certificate_of_merit_item2, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                    break;
                case CERTIFICATION_STYLE_3:
                    convertView = mInflater.inflate(R.layout.certificate_of_merit_item3, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                    break;
            }
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CertificateOfMerit certificateOfMerit = getItem(position);
        // Picks the badge drawable by name, for example type 4 becomes "cer4". getIdentifier
        // returns 0 when no drawable has that name.
        String cerImg = "cer"+certificateOfMerit.getType();
        int resId = mContext.getResources().getIdentifier(cerImg, "drawable", mContext.getPackageName());
        holder.ivCer.setImageResource(resId);
        // An empty student name, content or organisation is replaced by fixed placeholder text, so
        // no text view is left blank.
        holder.tvUserName.setText(StringUtil.isNotEmpty(certificateOfMerit.getStudentName())?certificateOfMerit.getStudentName():"马小云");
        holder.tvTitle.setText(certificateOfMerit.getTitle());
        holder.tvContent.setText(StringUtil.isNotEmpty(certificateOfMerit.getContent())?certificateOfMerit.getContent():"表现优秀，特此表扬");
        holder.tvOrg.setText(StringUtil.isNotEmpty(certificateOfMerit.getOrg())?certificateOfMerit.getOrg():"xxx班 x老师");
        holder.tvDate.setText(StringUtil.dateToString(certificateOfMerit.getCreateTime(), "yyyy.MM.dd"));
        // The listener is set again on every bind, so a recycled row opens the certificate now
        // shown rather than the one it held before.
        holder.ivCer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CertificateOfMeritDetailActivity.actionStart(mContext,certificateOfMerit.getId(),false);
            }
        });
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.ivCer)
        ImageView ivCer;
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.tvOrg)
        TextView tvOrg;
        @Bind(R.id.tvDate)
        TextView tvDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
