/*
 * Shows an image chat message full screen, opened through actionStart with the message and a flag
 * that allows editing. initView reads both extras, then shows either the cached original file or
 * the thumbnail, plus a button that downloads the original into the IMAGE_DOWNLOAD_DIR cache on
 * demand. A long press opens a context menu whose selections go to editing, saving, or QR decoding
 * of the bitmap currently shown, and the imgLeft and imgRight buttons rotate that bitmap. Editing
 * starts a two-step result chain: the edited file's path is kept in shareImagePath, a chat picker
 * opens, and the file is then sent as an image message to each chosen conversation.
 */
package com.renletix.aixuebenstu.timchat.image;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.component.photoview.PhotoView;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.timchat.chat.ChatShareActivity;
import com.renletix.aixuebenstu.timchat.model.ImageMessage;
import com.renletix.aixuebenstu.ui.images.IMGEditActivity;
import com.renletix.aixuebenstu.ui.widget.scan.QRCodeDecoder;
import com.renletix.aixuebenstu.ui.widget.scan.QRCodeHandler;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.FileUtils;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BigImageViewActivity extends BaseActivity {

    /**
     * Request codes that let onActivityResult tell the editor's result apart from the chat
     * picker's.
     */
    private final static int REQ_EDIT_IMAGE = 1;
    private final static int REQ_SHARE = 2;

    /**
     * These fields are package-visible so the generated binder can assign them directly. They stay
     * null until binding has run.
     */
    @Bind(R.id.photo_view)
    PhotoView photoView;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.imgLeft)
    ImageView imgLeft;
    @Bind(R.id.imgRight)
    ImageView imgRight;
    @Bind(R.id.view_original_btn)
    TextView mViewOriginalBtn;

    private ImageMessage imageMessage;
    /**
     * When false, the context menu has no edit item, so the edit-and-share chain cannot start.
     */
    private boolean canChat = false;
    /**
     * Created in RecognizeQRCodeTask.onPreExecute and dismissed in its onPostExecute, so both
     * callbacks reach the same dialog.
     */
    ProgressDialog pd;
    /**
     * Set from the editor's result and read again when the chat picker returns, carrying the
     * edited file across the two activity results.
     */
    private String shareImagePath;

    /**
     * The extra keys here must match the ones read back in initView. The message is read with
     * getSerializableExtra, so it travels as a Serializable.
     */
    public static void actionStart(Context context, ImageMessage imageMessage, boolean canChat) {
        Intent intent = new Intent(context, BigImageViewActivity.class);
        intent.putExtra("image_data", imageMessage);
        intent.putExtra("can_chat", canChat);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 无状态栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window features must be requested before any content is set, which is why this comes
        // before super.onCreate.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        // photoView is used right after super.onCreate, so it must already be bound by then.
        // Registering it lets the long-press showContextMenu build its menu through
        // onCreateContextMenu.
        registerForContextMenu(photoView);
        // Lets pinch zoom reach ten times the base scale.
        photoView.getAttacher().setMaximumScale(10);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        imageMessage = (ImageMessage) getIntent().getSerializableExtra("image_data");
        canChat = getIntent().getBooleanExtra("can_chat", false);

        initPhotoView();
    }

    private void initPhotoView() {
        mViewOriginalBtn.setVisibility(View.GONE);
        // The original is offered only when both its URL and the uuid that names its cache file
        // are present. Otherwise only the thumbnail is shown.
        if(StringUtil.isNotEmpty(imageMessage.getOriginalUrl()) && StringUtil.isNotEmpty(imageMessage.getUuid())){
            // The cache path is the download directory plus the uuid; for example, uuid "abc"
            // gives IMAGE_DOWNLOAD_DIR + "abc". The button listener rebuilds the same path.
            String originalPath = TUIKitConstants.IMAGE_DOWNLOAD_DIR + imageMessage.getUuid();
            File originFile = new File(originalPath);
            if(originFile.exists()){
                photoView.setImageURI(FileUtil.getUriFromPath(originFile.getPath()));
            }else{
                // No cached original yet, so the thumbnail is shown and the button that fetches
                // the original is revealed.
                photoView.setImageURI(FileUtil.getUriFromPath(imageMessage.getThumbUrl()));
                mViewOriginalBtn.setVisibility(View.VISIBLE);
            }
        }else{
            photoView.setImageURI(FileUtil.getUriFromPath(imageMessage.getThumbUrl()));
        }

        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                photoView.showContextMenu();
                return false;
            }
        });

        mViewOriginalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks for the file again on each tap, because an earlier download may have
                // finished since setup.
                String originalPath = TUIKitConstants.IMAGE_DOWNLOAD_DIR + imageMessage.getUuid();
                final File originFile = new File(originalPath);
                if(!originFile.exists()){
                    // Downloads the original to the cache path. On success it is shown and the
                    // button hidden, and later visits find the file and skip the thumbnail.
                    DownloadUtil.downloadTimImage(BigImageViewActivity.this, imageMessage.getOriginalUrl(), originalPath, new DownloadUtil.OnDownloadSuccess() {
                        @Override
                        public void onSuccess() {
                            photoView.setImageURI(FileUtil.getUriFromPath(originFile.getPath()));
                            mViewOriginalBtn.setVisibility(View.GONE);
                        }
                    });
                }else{
                    photoView.setImageURI(FileUtil.getUriFromPath(originFile.getPath()));
                    mViewOriginalBtn.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_big_image_view;
    }

    @OnClick({R.id.iv_back, R.id.imgLeft, R.id.imgRight})
    public void onClick(View view) {
        // The ids match those wired to onClick by the binder. Left turns the image 90 degrees
        // counterclockwise and right turns it 90 degrees clockwise.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.imgLeft:
                rotateImage(-90);
                break;
            case R.id.imgRight:
                rotateImage(90);
                break;
        }
    }

    public void rotateImage(int rotate) {
        // Does nothing when no image is loaded. Only a BitmapDrawable is rotated; any other
        // drawable is left as it is.
        if (photoView == null || photoView.getDrawable() == null) return;
        // 获得Drawable对象
        Drawable drawable = photoView.getDrawable();
        // 若Drawable存在则执行后续
        if (drawable != null && drawable instanceof BitmapDrawable) {
            // 设置旋转参数
            Matrix matrix = new Matrix();
            // Each call rotates the bitmap currently shown, so turns add up: two right taps give
            // 180 degrees, and one turns a 400x300 bitmap into 300x400. Save and QR decode then
            // read the rotated bitmap.
            matrix.postRotate(rotate);
            // 获得Bitmap对象
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // 创建新的Bitmap对象
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                    true);
            // 绑定到ImageView上
            photoView.setImageBitmap(bitmap);
        }
    }

    private void editImage() {
        try {
            List<String> imageList = new ArrayList<>();
            // Editing needs the original URL; without it the editor is not opened.
            if (StringUtil.isEmpty(imageMessage.getOriginalUrl())) return;
            imageList.add(imageMessage.getOriginalUrl());
            // Opens the editor on a one-item list at index 0, and its result returns under
            // REQ_EDIT_IMAGE.
            IMGEditActivity.actionStart(this, imageList, 0, REQ_EDIT_IMAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for both request codes.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case REQ_EDIT_IMAGE:
                    // The editor reports the saved file under "imagePath". The chain stops if that
                    // extra is missing or the file does not exist.
                    shareImagePath = data.getStringExtra("imagePath");
                    if(shareImagePath == null) return;
                    File file = new File(shareImagePath);
                    if(!file.exists()) return;
                    Intent intent = new Intent(BigImageViewActivity.this, ChatShareActivity.class);
                    startActivityForResult(intent, REQ_SHARE);
                    break;
                case REQ_SHARE:
                    // With no chosen conversations, or no edited path kept, nothing is sent.
                    List<ChatInfo> toList = (List<ChatInfo>)data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    if(toList == null || shareImagePath == null) return;
                    File file2 = new File(shareImagePath);
                    if(!file2.exists()) return;
                    for (ChatInfo chatInfo : toList) {
                        // A new image message is built for every recipient and sent to the
                        // conversation found by that recipient's type and id.
                        MessageInfo messageInfo = MessageInfoUtil.buildImageMessage(Uri.fromFile(file2), false);
                        TIMConversation conversation = TIMManager.getInstance().getConversation(chatInfo.getType(), chatInfo.getId());
                        // Each successful send shows its own toast, so three recipients give three
                        // toasts. Failures show nothing.
                        conversation.sendMessage(messageInfo.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
                            @Override
                            public void onSuccess(TIMMessage timMessage) {
                                ToastUtil.toastShortMessage("发送成功");
                            }

                            @Override
                            public void onError(int i, String s) {}
                        });
                    }
                    break;
            }
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Item ids 1 and 3 must match the cases in onContextItemSelected.
        if(canChat) menu.add(Menu.NONE, 1, 1, "编辑");
        menu.add(Menu.NONE, 3, 3, "保存");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1: // 编辑
                editImage();
                break;
            case 2: // 识别二维码
                recognizeQRCode();
                break;
            case 3: // 保存
                saveImage();
                break;
        }
        // Returning true marks every selection as handled.
        return true;
    }

    private void recognizeQRCode() {
        Drawable drawable = photoView.getDrawable();
        // Only a BitmapDrawable can be decoded; an empty view or any other drawable returns before
        // the dialog appears.
        if (drawable == null || !(drawable instanceof BitmapDrawable)) return;
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        new RecognizeQRCodeTask().execute(bitmap);
    }

    private void saveImage() {
        Drawable drawable = photoView.getDrawable();
        if (drawable == null || !(drawable instanceof BitmapDrawable)) return;
        final Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // The file name is the current time in milliseconds plus ".jpg", so saves made in
        // different milliseconds do not overwrite each other.
        final String imagePath = CommonUtils.getImagePath() + "/" + new Date().getTime() + ".jpg";

        // The write runs on its own thread to keep file I/O off the main thread. Its boolean
        // result is posted back to the UI thread for the toast.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean result = FileUtils.saveImage(BigImageViewActivity.this, bitmap, imagePath);
                BigImageViewActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(result){
                            CommonUtils.showToast("保存图片成功");
                        }else{
                            CommonUtils.showToast("保存图片失败");
                        }
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Decodes in doInBackground off the main thread, and reports back on the main thread with the
     * spinner shown around the work.
     */
    private class RecognizeQRCodeTask extends AsyncTask<Bitmap, Void, String> {
        @Override
        protected String doInBackground(Bitmap... strings) {
            return QRCodeDecoder.syncDecodeQRCode(strings[0]);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //显示加载框
            pd = new ProgressDialog(BigImageViewActivity.this);
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setCanceledOnTouchOutside(false);
            pd.setMessage("二维码识别中...");
            pd.show();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            //隐藏加载框
            if (pd != null) {
                pd.dismiss();
            }

            // A null result shows a failure toast; any decoded text goes to QRCodeHandler with
            // this activity as context.
            if (result == null) {
                CommonUtils.showToast("未能识别二维码");
            } else {
                QRCodeHandler.handler(BigImageViewActivity.this, result);
            }
        }
    }

}
