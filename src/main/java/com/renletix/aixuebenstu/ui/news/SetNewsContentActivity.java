/*
 * Lets the user edit news content as HTML in a rich-text editor and returns the finished HTML to
 * the activity that started it for a result. Callers launch it through one of the
 * actionStartForResult variants, which put the content, an optional title and a text-only flag
 * into the intent. initView reads these back, loads the HTML into the editor and hides the image
 * button in text-only mode. Every toolbar click arrives in onClick, which formats the editor,
 * opens the image picker or saves. A picked image comes back through onActivityResult, is
 * uploaded, and its server URL is inserted into the editor.
 */
package com.renletix.aixuebenstu.ui.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.dialog.UploadDialog;
import com.renletix.aixuebenstu.dialog.color.ChooseColorDialog;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.ui.widget.RichEditor;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.ImageSelectorUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 编辑新闻内容界面
 */
public class SetNewsContentActivity extends BaseActivity {
    @Bind(R.id.lin_rich_bar_text_size)
    LinearLayout lin_rich_bar_text_size;
    @Bind(R.id.lin_rich_bar_text_size_divider)
    View lin_rich_bar_text_size_divider;
    @Bind(R.id.btn_rich_bar_insert_image)
    ImageButton btn_rich_bar_insert_image;
    @Bind(R.id.et_edit_diary_content)
    RichEditor mEtEditDiaryContent;
    /**
     * Initial HTML taken from the intent; initView makes sure it is never null.
     */
    private String taskContent;
    private static final int REQ_INSERT_IMAGE = 1;
    /**
     * Heading level passed to the editor's setHeading. It is kept between 1 and 7, and the
     * default-size button resets it to 4.
     */
    private int fontSize = 4;
    private String title = "";
    /**
     * When true, the insert-image button is hidden so only text formatting is offered.
     */
    private boolean onlyTxt = false;

    /**
     * The context must be an Activity because the cast below throws otherwise. The result later
     * arrives in that activity's onActivityResult with requestCode.
     */
    public static void actionStartForResult(Context context, String taskContent, int requestCode) {
        Intent intent = new Intent(context, SetNewsContentActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, taskContent);

        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * resultCode is passed as the request code of startActivityForResult, so the caller matches on
     * this value in onActivityResult.
     */
    public static void actionStartForResult(Context context, String title, String content, int resultCode){
        Intent intent = new Intent(context,SetNewsContentActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE,content);
        intent.putExtra(ConstantsUtil.BUNDLE_TITLE, title);
        ((Activity)context).startActivityForResult(intent,resultCode);
    }

    /**
     * Works like the title variant and also passes onlyTxt; callers that use the other variants
     * get false from the default in initView.
     */
    public static void actionStartForResult(Context context, String title, String content, boolean onlyTxt, int resultCode){
        Intent intent = new Intent(context,SetNewsContentActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE,content);
        intent.putExtra(ConstantsUtil.BUNDLE_TITLE, title);
        intent.putExtra(ConstantsUtil.BUNDLE_EDIT_ONLY_TXT, onlyTxt);
        ((Activity)context).startActivityForResult(intent,resultCode);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_set_news_content;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        taskContent = intent.getStringExtra(ConstantsUtil.BUNDLE);
        // A missing content extra becomes an empty string so the replace call below cannot fail on
        // null.
        taskContent = (taskContent == null) ? "" : taskContent;
        title = intent.getStringExtra(ConstantsUtil.BUNDLE_TITLE);
        onlyTxt = intent.getBooleanExtra(ConstantsUtil.BUNDLE_EDIT_ONLY_TXT, false);
        // The variant without a title leaves this extra unset, so a missing title falls back to a
        // fixed heading text.
        title = (title == null) ? "添加新闻内容" : title;
        // Stored content holds the placeholder {SERVER_PATH} where the resource root URL belongs,
        // and it is expanded here for display. On save, getHtml returns the expanded form, so the
        // saved HTML carries the full URL instead of the placeholder.
        mEtEditDiaryContent.setHtml(taskContent.replace("{SERVER_PATH}", AppHttpClient.getResourceRootUrl()));
        if (onlyTxt){
            btn_rich_bar_insert_image.setVisibility(View.GONE);
        }
        else {
            btn_rich_bar_insert_image.setVisibility(View.VISIBLE);
        }
        CommonUtils.dealJavascriptLeak(mEtEditDiaryContent);
        mTitleBar.setTitle(title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity registers with the application on every resume and is removed only after it
        // is destroyed.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @OnClick({R.id.btn_rich_bar_bold, R.id.btn_rich_bar_strike_through, R.id.btn_rich_bar_bullet, R.id.btn_rich_bar_list_number
            , R.id.btn_rich_bar_text_color, R.id.btn_rich_bar_underline, R.id.btn_rich_bar_text_size, R.id.tv_default_text_size
            , R.id.btn_rich_bar_text_size_increase, R.id.btn_rich_bar_text_size_decrease, R.id.btn_rich_bar_insert_image, R.id.tvSave})
    public void onClick(View view) {
        switch (view.getId()) {
            // If the HTML is empty, a toast appears and the screen stays open. Otherwise the HTML
            // goes back under the same BUNDLE key the launcher used for input, with RESULT_OK, and
            // the screen closes.
            case R.id.tvSave:
                if (StringUtil.isEmpty(mEtEditDiaryContent.getHtml())) {
                    Toast.makeText(SetNewsContentActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra(ConstantsUtil.BUNDLE, mEtEditDiaryContent.getHtml());
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.btn_rich_bar_text_color:
                // The colour is applied only when the dialog reports a choice through this
                // callback.
                ChooseColorDialog.showChooseColorDialog(this, new ChooseColorDialog.OnChooseColorListener() {
                    @Override
                    public void onChooseColor(int color) {
                        mEtEditDiaryContent.setTextColor(color);
                    }
                });
                break;
            case R.id.btn_rich_bar_bold:
                mEtEditDiaryContent.setBold();
                break;
            case R.id.btn_rich_bar_text_size:
                // The size panel and its divider are shown or hidden together, based on the
                // panel's current visibility.
                if (lin_rich_bar_text_size.getVisibility() == View.VISIBLE) {
                    lin_rich_bar_text_size.setVisibility(View.GONE);
                    lin_rich_bar_text_size_divider.setVisibility(View.GONE);
                }
                else {
                    lin_rich_bar_text_size.setVisibility(View.VISIBLE);
                    lin_rich_bar_text_size_divider.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_default_text_size:
                fontSize = 4;
                mEtEditDiaryContent.setHeading(fontSize);
                break;
            // Increase lowers fontSize and decrease raises it. At either bound the value stays the
            // same, but setHeading is still called. For example, from 4, three increases give 3, 2
            // and 1, and a fourth keeps 1.
            case R.id.btn_rich_bar_text_size_increase:
                if (fontSize > 1) {
                    fontSize--;
                }
                mEtEditDiaryContent.setHeading(fontSize);

                break;
            case R.id.btn_rich_bar_text_size_decrease:
                if (fontSize < 7) {
                    fontSize++;
                }
                mEtEditDiaryContent.setHeading(fontSize);
                break;
            case R.id.btn_rich_bar_underline:
                mEtEditDiaryContent.setUnderline();
                break;
            case R.id.btn_rich_bar_insert_image:
                // The editor is focused before the picker opens. The picker allows one gallery
                // image, with no camera and no preview, and the empty list means nothing is
                // preselected. Its result returns under REQ_INSERT_IMAGE.
                mEtEditDiaryContent.focusEditor();
                List<LocalMedia> selectlist = new ArrayList<LocalMedia>();
                ImageSelectorUtil.getPictureSelector(this)
                        .selectionMedia(selectlist)
                        .previewImage(false)
                        .isCamera(false)
                        .maxSelectNum(1)
                        .forResult(REQ_INSERT_IMAGE);
                break;
            case R.id.btn_rich_bar_strike_through:
                mEtEditDiaryContent.setStrikeThrough();
                break;
            case R.id.btn_rich_bar_bullet:
                mEtEditDiaryContent.setBullets();
                break;
            case R.id.btn_rich_bar_list_number:
                mEtEditDiaryContent.setNumbers();
                break;
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result is handled; a cancelled pick does nothing.
        if(resultCode == RESULT_OK){
            switch (requestCode) {
                //获取图片路径，上传后插入图片
                case REQ_INSERT_IMAGE:
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    // Only the first picked item is used, and a null or empty list is ignored.
                    if (list != null && list.size() > 0) {
                        UploadDialog.uploadFile(this, list.get(0).getPath(), 11, new UploadDialog.UploadSuccessListener() {
                            @Override
                            public void uploadSuccess(UploadResult result) {
                                // The resource root URL is prepended to the path returned by the
                                // upload, and the image is inserted with an empty second argument.
                                mEtEditDiaryContent.insertImage(AppHttpClient.getResourceRootUrl() + result.getPath(), "");
                            }
                        });
                    }
                    break;
            }
        }

    }



}
