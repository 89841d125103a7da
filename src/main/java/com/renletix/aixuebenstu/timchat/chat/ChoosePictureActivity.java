/*
 * Picture picker that presets the selector (no camera, no preview, a maximum count taken from the
 * intent) before the parent screen starts, then returns the chosen files as one comma-separated
 * string of paths under the "path" extra with RESULT_OK.
 */
package com.renletix.aixuebenstu.timchat.chat;

import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.EventEntity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.renletix.aixuebenstu.utils.ImageSelectorUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ChoosePictureActivity extends PictureSelectorActivity {
    @Override
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void eventBus(EventEntity eventEntity) {
        super.eventBus(eventEntity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // maxUploadCount defaults to 1 when the extra is absent; the selector is configured before
        // super.onCreate so the settings are in place when the parent screen starts.
        int maxUploadCount = getIntent().getIntExtra("maxUploadCount", 1);
        List<LocalMedia> selectMedias = new ArrayList<>();
        ImageSelectorUtil.getPictureSelector(this).selectionMedia(selectMedias).previewImage(false).isCamera(false).maxSelectNum(maxUploadCount);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResult(List<LocalMedia> imageList) {
        dismissCompressDialog();
        // With the camera on and selection mode 2, earlier selections are inserted before the last
        // item: for 3 images they go in at index 2, for an empty list at index 0.
        if (this.config.camera && 2 == this.config.selectionMode && selectionMedias != null) {
            imageList.addAll(imageList.size() > 0 ? imageList.size() - 1 : 0, selectionMedias);
        }
        Intent intent = new Intent();
        String path = "";
        // Paths are joined with commas, e.g. "a.jpg" and "b.jpg" give "a.jpg,b.jpg"; an empty list
        // leaves path as "".
        for (LocalMedia lm : imageList){
            if (StringUtil.isNotEmpty(path)){
                path += "," + lm.getPath();
            }else{
                path = lm.getPath();
            }
        }
        intent.putExtra("path", path);
        setResult(RESULT_OK, intent);
        closeActivity();
    }
}
