/*
 * Supplies a tag flow layout with one text label per attached file, showing the name of the file
 * at that position in the list given at construction.
 */
package com.renletix.aixuebenstu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.FileInfo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class AttachAdapter extends TagAdapter {
    private Context context;
    private List<FileInfo> datas = new ArrayList<>();
    private LayoutInflater inflater;

    public AttachAdapter(Context context, List<FileInfo> datas) {
        super(datas);
        this.datas = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        // Inflated with no parent, so the layout's root must itself be a TextView for this cast to
        // hold. The Object argument is ignored and the name is read by position instead.
        TextView tv = (TextView) inflater.inflate(R.layout.choose_resource_item,
                null);
        tv.setText(datas.get(position).getFileName());
        return tv;
    }
}
