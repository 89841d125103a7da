/*
 * Supplies plain string tags to an XUI flow layout. Each tag is inflated from adapter_item_tag,
 * its tv_tag text view serves as the holder, and convert writes the string into it.
 */
package com.renletix.aixuebenstu.adapter.evaluate;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.flowlayout.BaseTagAdapter;

public class FlowTagAdapter extends BaseTagAdapter<String, TextView> {

    public FlowTagAdapter(Context context) {
        super(context);
    }

    @Override
    protected TextView newViewHolder(View convertView) {
        return (TextView) convertView.findViewById(R.id.tv_tag);
    }

    @Override
    protected void convert(TextView holder, String data, int position) {
        holder.setText(data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_item_tag;
    }
}
