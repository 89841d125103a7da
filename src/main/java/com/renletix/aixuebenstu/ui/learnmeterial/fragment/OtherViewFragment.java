/*
 * Shows a file item by its name only; tapping the llFile row passes the resource root URL joined
 * with filePath to DownloadUtil.downloadOrOpen.
 */
package com.renletix.aixuebenstu.ui.learnmeterial.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.utils.DownloadUtil;

public class OtherViewFragment extends BaseItemFragment {
    @Bind(R.id.tvName)
    TextView tvName;

    @Override
    public void initView() {
        super.initView();
        tvName.setText(learnMeterialItem.getName());

    }

    @OnClick({R.id.llFile})
    public void onClick(View view) {
        int id = view.getId();
        // Only llFile is wired to this handler by the binder.
        if (id == R.id.llFile) {
            DownloadUtil.downloadOrOpen(OtherViewFragment.this.getContext(), AppHttpClient.getResourceRootUrl() + learnMeterialItem.getFilePath());
        }
    }
}
