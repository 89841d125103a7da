/*
 * Edits an ordered list of news paragraphs, each one text, image or video, passed in through the
 * intent. The list is handed back with RESULT_OK on save or when the user confirms at back. Adding
 * or editing launches a text editor, picture selector or video chooser for a result. The fields
 * position and isEditModel record which item is affected and whether to replace or insert, and
 * onActivityResult reads them when the result returns. Picked files go through uploadFile one at a
 * time, each success starting the next upload, and the adapter is refreshed after every change.
 */
package com.renletix.aixuebenstu.ui.news;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.news.NewsContentAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.dialog.UploadDialog;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.model.news.NewsContent;
import com.renletix.aixuebenstu.ui.VideoFileActivity;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.ImageSelectorUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsContentActivity extends BaseActivity {

    /**
     * Separate request codes let onActivityResult tell apart results from the text editor, the
     * image picker and the video chooser.
     */
    private static final int REQ_TEXT = 2003;
    private static final int REQ_IMAGE = 2009;
    private static final int REQ_VIDEO = 2012;

    @Bind(R.id.imgAdd)
    ImageView imgAdd;
    @Bind(R.id.listview)
    ListView listView;
    private NewsContentAdapter adapter;
    /**
     * Set before each child screen is launched: true means the result replaces data of the item at
     * position, false means a new item is inserted there.
     */
    private boolean isEditModel = false;
    private List<NewsContent> newsContentList = new ArrayList<>();
    /**
     * Item index carried across the round trip to the child screen; it stays -1 until addNewItem,
     * chooseImage or setContent sets it.
     */
    private int position = -1;
    private String title;
    private boolean showHtmlEditor;

    /**
     * Always turns the HTML editor on. The context must be an Activity, or the cast throws
     * ClassCastException.
     */
    public static void actionStartForResult(Context context, List<NewsContent> newsContentList, int requestCode) {
        Intent intent = new Intent(context, NewsContentActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) newsContentList);
        intent.putExtra(ConstantsUtil.BUNDLE_SHOW_HTML_EDITOR, true);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    public static void actionStartForResult(Context context, List<NewsContent> newsContentList,  String title, int requestCode) {
        Intent intent = new Intent(context, NewsContentActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) newsContentList);
        intent.putExtra(ConstantsUtil.BUNDLE_TITLE, title);
        intent.putExtra(ConstantsUtil.BUNDLE_SHOW_HTML_EDITOR, true);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    /**
     * The only starter that lets the caller turn the HTML editor off; text is then edited on the
     * plain text screen.
     */
    public static void actionStartForResult(Context context, List<NewsContent> newsContentList, String title, boolean showHtmlEditor, int requestCode) {
        Intent intent = new Intent(context, NewsContentActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) newsContentList);
        intent.putExtra(ConstantsUtil.BUNDLE_TITLE, title);
        intent.putExtra(ConstantsUtil.BUNDLE_SHOW_HTML_EDITOR, showHtmlEditor);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_news_content;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        newsContentList = (List<NewsContent>)getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        title = getIntent().getStringExtra(ConstantsUtil.BUNDLE_TITLE);
        // Defaults to false when the extra is missing, although all three starters set it.
        showHtmlEditor = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_SHOW_HTML_EDITOR, false);
        // Falls back to a fixed title when the passed title is null or empty.
        mTitleBar.setTitle(StringUtil.isNotEmpty(title) ? title : "编辑新闻内容");
        initListView();
    }

    @Override
    public void onLeftClicked() {
        // Yes returns the edited list the same way the save button does. No falls through to the
        // base back behaviour and returns no list.
        DialogLoader.getInstance().showConfirmDialog(mContext,
                "是否保存新闻内容？",
                mContext.getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) newsContentList);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }, mContext.getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        NewsContentActivity.super.onLeftClicked();
                    }
                });
    }

    private void initListView(){
        adapter = new NewsContentAdapter(this, newsContentList);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @OnClick({R.id.imgAdd, R.id.llSave})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.imgAdd:
                // Index 0 makes new content go to the top of the list.
                addNewItem(view, 0);
                break;
            case R.id.llSave:
                Intent intent = new Intent();
                intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) newsContentList);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    public void addNewItem(View view, int position){
        isEditModel = false;
        this.position = position;
        String[] items = new String[] { mContext.getString(R.string.image_text), mContext.getString(R.string.upload_image), mContext.getString(R.string.upload_video) };
        // Options are matched by their title strings, so the menu labels and these comparisons
        // must come from the same resources. The listener's own position parameter is the menu row
        // and shadows the field set above.
        XUISimplePopup mSimpleRightPopup = new XUISimplePopup<>(mContext, items).create(new XUISimplePopup.OnPopupItemClickListener() {
            @Override
            public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                if (item.getTitle().equals(mContext.getString(R.string.image_text))){
                    if (showHtmlEditor){
                        SetNewsContentActivity.actionStartForResult(NewsContentActivity.this, "编辑文字", "", true, REQ_TEXT);
                    }else {
                        SetNewsTextActivity.actionStartForResult(NewsContentActivity.this, "编辑文字", "", REQ_TEXT);
                    }
                }else if (item.getTitle().equals(mContext.getString(R.string.upload_image))){
                    List<LocalMedia> selectList = new ArrayList<>();
                    // Up to nine images can be added in one pass; uploadFile then inserts them one
                    // after another.
                    ImageSelectorUtil.getPictureSelector(NewsContentActivity.this)
                            .selectionMedia(selectList)
                            .previewImage(false)
                            .isCamera(true)
                            .maxSelectNum(9)
                            .forResult(REQ_IMAGE);
                }else if (item.getTitle().equals(mContext.getString(R.string.upload_video))){
                    VideoFileActivity.actionStartForResult(NewsContentActivity.this, REQ_VIDEO);
                }
            }
        });
        mSimpleRightPopup.setHasDivider(true).show(view);
    }

    public void chooseImage(int position){
        isEditModel = true;
        this.position = position;
        // Content type 1 marks a video, as uploadFile sets it, so a video item is replaced by
        // choosing another video; other items pick a single image.
        if (newsContentList.get(position).getContentType() == 1){
            VideoFileActivity.actionStartForResult(this, REQ_VIDEO);
        }else {
            List<LocalMedia> selectList = new ArrayList<>();
            ImageSelectorUtil.getPictureSelector(this)
                    .selectionMedia(selectList)
                    .previewImage(false)
                    .isCamera(true)
                    .maxSelectNum(1)
                    .forResult(REQ_IMAGE);
        }
    }

    public void setContent(int position){
        isEditModel = true;
        this.position = position;
        NewsContent newsContent = newsContentList.get(position);
        if (showHtmlEditor){
            // Passes the item's current text so that the editor opens already filled in.
            SetNewsContentActivity.actionStartForResult(this, "编辑文字",  newsContent.getContent(), true, REQ_TEXT);
        }else {
            SetNewsTextActivity.actionStartForResult(this, "编辑文字",  newsContent.getContent(), REQ_TEXT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A cancelled or failed child screen changes nothing.
        if (resultCode == RESULT_OK){
            switch (requestCode) {
                case REQ_IMAGE:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> imageList = new ArrayList<>();
                    for (LocalMedia localMedia : selectList) {
                        imageList.add(localMedia.getPath());
                    }
                    uploadFile(imageList);
                    break;
                case REQ_VIDEO:
                    List<String> videoList = new ArrayList<>();
                    videoList.add(VideoFileActivity.getPath(data));
                    uploadFile(videoList);
                    break;
                case REQ_TEXT:
                    String content = data.getStringExtra(ConstantsUtil.BUNDLE);
                    if (isEditModel){
                        // In edit mode, a position past the end is ignored instead of causing an
                        // exception.
                        if (this.position <= newsContentList.size() - 1) {
                            newsContentList.get(this.position).setContent(content);
                        }
                    }else {
                        NewsContent newsContent = new NewsContent();
                        newsContent.setContent(content);
                        newsContent.setContentType(0);
                        // Inserting past the end appends; otherwise the new item goes at position
                        // and shifts later items down. With three items, position 0 puts it first,
                        // and position 5 appends it as the fourth.
                        if (this.position > newsContentList.size() - 1){
                            newsContentList.add(newsContent);
                        }else {
                            newsContentList.add(this.position, newsContent);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    private void uploadFile(List<String> imageList){
        // An empty list ends the chain; each call uploads only the first path.
        if (imageList.size() > 0){
            UploadDialog.uploadFile(this, imageList.get(0), 20, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult uploadResult) {
                    if (isEditModel){
                        if (position <= newsContentList.size() - 1) {
                            newsContentList.get(position).setFilePath(uploadResult.getPath());
                        }
                    }else {
                        NewsContent newsContent = new NewsContent();
                        newsContent.setFilePath(uploadResult.getPath());
                        // Image paths get type 0, the same as text; only video paths get type 1.
                        newsContent.setContentType(CommonUtils.isVedio(uploadResult.getPath()) ? 1 : 0);

                        if (position > newsContentList.size() - 1){
                            newsContentList.add(newsContent);
                        }else {
                            newsContentList.add(position, newsContent);
                        }
                        // Moves the insert point past the new item so that the next file lands
                        // after it. Starting at position 0 with files A, B and C, they end up at
                        // indexes 0, 1 and 2.
                        position++;
                    }
                    adapter.notifyDataSetChanged();
                    // Removes the finished path before recursing; the next upload starts only from
                    // this success callback.
                    imageList.remove(0);
                    uploadFile(imageList);
                }
            });
        }
    }

    @Override
    public void onActionClicked() {
        // A preview needs at least one paragraph, so otherwise a toast is shown and nothing opens.
        if (newsContentList == null || newsContentList.size() == 0){
            CommonUtils.showToast("至少添加一个段落才能预览");
            return;
        }
        NewsContentPreviewActivity.actionStart(this, newsContentList);
    }
}
