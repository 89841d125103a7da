/* Stand-in for TUIKit's video recorder (com.tencent.qcloud.tim.uikit.component.video): no camera is connected
   here, so the screen says so and closes without a result (RESULT_CANCELED); a recording would come back as the
   "camera_video_path" extra. */
package com.tencent.qcloud.tim.uikit.component.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class RecordActivity extends Activity {
    public static void actionStart(Activity activity, long maxDuration, int requestCode) {
        Intent intent = new Intent(activity, RecordActivity.class);
        intent.putExtra("max_duration", maxDuration);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastUtil.toastShortMessage("没有可用的摄像头");
        setResult(RESULT_CANCELED);
        finish();
    }
}
