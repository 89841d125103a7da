/*
 * Shows an image item by loading the resource root URL joined with the item's filePath into ivImg,
 * after the base fragment has bound the view.
 */
package com.renletix.aixuebenstu.ui.learnmeterial.fragment;

import android.widget.ImageView;

import butterknife.Bind;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.utils.ImageViewUtil;

public class ImgViewFragment extends BaseItemFragment {
    @Bind(R.id.ivImg)
    ImageView ivImg;

    @Override
    public void initView() {
        super.initView();
        ImageViewUtil.loadImage(getContext(), AppHttpClient.getResourceRootUrl() + learnMeterialItem.getFilePath(), ivImg);
    }
}
