/*
 * Lists devices, splitting each stored device name into a display name and an optional OS line and
 * showing the last login time. Rows reuse a holder bound through the matching ViewBinder and kept
 * in the view's tag. Items come from the inherited list via getItem.
 */
package com.renletix.aixuebenstu.adapter.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.model.user.Device;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.List;

public class DeviceListAdapter extends BaseListAdapter<Device> {

	public DeviceListAdapter(Context context, List<Device> listData) {
		super(context, listData);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        DeviceListAdapter.ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.device_list_item, null);
            holder = new DeviceListAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
		} else {
            holder = (DeviceListAdapter.ViewHolder) convertView.getTag();
		}
		Device device = getItem(position);
        String deviceName = "";
        String deviceOs = "";
        // Splits on a literal |, escaped because split takes a regex. One part gives a name only,
        // two give a name and an OS, and three or more leave both empty. Trailing empty parts are
        // dropped, so "Phone|" yields one part.
        String[] deviceNameArr = device.getDeviceName().split("\\|");
        if (deviceNameArr.length == 1) {
            deviceName = deviceNameArr[0];
        } else if (deviceNameArr.length == 2) {
            deviceName = deviceNameArr[0];
            deviceOs = deviceNameArr[1];
        }
        holder.tvName.setText(deviceName);
        // The OS line is hidden when empty, so recycled rows do not keep an earlier device's OS.
        if (StringUtil.isNotEmpty(deviceOs)) {
            holder.tvOs.setText(deviceOs);
            holder.tvOs.setVisibility(View.VISIBLE);
        } else {
            holder.tvOs.setVisibility(View.GONE);
        }
        // The last login time is formatted as yyyy-MM-dd HH:mm after a fixed prefix.
        holder.tvTime.setText("最后登录时间：" + StringUtil.dateToString(device.getLastLoginTime(), "yyyy-MM-dd HH:mm"));

		return convertView;
	}

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvOs)
        TextView tvOs;
        @Bind(R.id.tvTime)
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
