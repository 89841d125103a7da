/*
 * Adapts a list of certificate-of-merit users to grid cells that show only each user's name,
 * inflating a cell once and then reusing it through a ViewHolder kept in the view's tag.
 */
package com.renletix.aixuebenstu.timchat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.model.certificate.CertificateOfMeritUser;

import java.util.List;

/**
 * The students of a class who won a certificate of merit, one name per grid cell.
 */
public class CertificateOfMeritStudentListAdapter extends BaseListAdapter<CertificateOfMeritUser> {

    public CertificateOfMeritStudentListAdapter(Context context, List<CertificateOfMeritUser> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view already carries its ViewHolder in its tag, so only a new view inflates
        // the layout and looks up tvName; both branches leave holder set before the text is bound.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.certificate_of_merit_student_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvName.setText(getItem(position).getUserName());
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tvName);
        }
    }
}
