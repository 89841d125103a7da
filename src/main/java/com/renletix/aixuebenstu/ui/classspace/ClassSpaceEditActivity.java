/*
 * Screen for creating or editing a class space entry with a title, a category, a thumbnail and
 * rich content. On start it posts the entry id (0 when no entry was passed) to
 * /classSpace/getDetail and fills the views from the reply. Pickers started from onClick return
 * through onActivityResult, which updates the shared classSpace object and redraws the content or
 * photo. classSpace and selectCategory hold all edit state between these callbacks. save reads
 * them with the typed title, posts /classSpace/save and returns RESULT_OK to the caller on
 * success.
 */
package com.renletix.aixuebenstu.ui.classspace;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.dialog.UploadDialog;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.model.classspace.ClassSpace;
import com.renletix.aixuebenstu.model.classspace.ClassSpaceCategory;
import com.renletix.aixuebenstu.model.news.NewsContent;
import com.renletix.aixuebenstu.ui.news.NewsContentActivity;
import com.renletix.aixuebenstu.ui.news.fregment.NewsContentFragment;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.ImageSelectorUtil;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ClassSpaceEditActivity extends BaseActivity {
    /**
     * Request codes matched in onActivityResult: REQ_CONTENT carries a single content string,
     * REQ_MULT_CONTENT a list of NewsContent and REQ_IMAGE a picture selection.
     */
    private final static int REQ_CONTENT = 2001;
    private final static int REQ_MULT_CONTENT = 2002;
    private final static int REQ_IMAGE = 2009;
    private final static int REQ_VIDEO = 2012;
    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.stvCategory)
    SuperTextView stvCategory;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.imgPhoto)
    RadiusImageView imgPhoto;
    /**
     * Fragment manager that setContent uses to swap the content preview into flContent.
     */
    private FragmentManager fm = getSupportFragmentManager();
    /**
     * Entry being edited. getData replaces it with the server copy, and the result handlers create
     * an empty one on demand, so it can be null until one of them runs.
     */
    private ClassSpace classSpace;
    /**
     * Category chosen in the dialog or rebuilt from the loaded entry; save refuses to proceed
     * while it is null.
     */
    private ClassSpaceCategory selectCategory;

    /**
     * context must be an Activity, because it is cast to start the screen for a result; with no
     * entry passed, getData asks for id 0.
     */
    public static void actionStartForResult(Context context, int requestCode) {
        Intent intent = new Intent(context,ClassSpaceEditActivity.class);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    /**
     * The entry travels as a serializable extra under ConstantsUtil.BUNDLE and is read back in
     * initView.
     */
    public static void actionStartForResult(Context context,ClassSpace classSpace, int requestCode) {
        Intent intent = new Intent(context,ClassSpaceEditActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, classSpace);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_class_space_edit;
    }

    @Override
    protected void initView(Bundle bundle) {
        // The title bar shows the passed entry's title, or a fixed default when none was passed;
        // getData runs in both cases.
        classSpace = (ClassSpace) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        String title = "添加内容";
        if (classSpace != null)
            title = classSpace.getTitle();
        mTitleBar.setTitle(title);
        getData();
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @OnClick({R.id.llSave, R.id.stvContent,R.id.stvCategory,R.id.llPhoto})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llSave:
                save();
                break;
            case R.id.stvContent:
                // The list is copied so the content editor works on its own list; the edited list
                // comes back under REQ_MULT_CONTENT.
                List<NewsContent> newsContentList = new ArrayList<>();
                if (classSpace != null && classSpace.getClassSpaceContentList() != null) {
                    newsContentList.addAll(classSpace.getClassSpaceContentList());
                }
                NewsContentActivity.actionStartForResult(this,newsContentList,"编辑内容",false,REQ_MULT_CONTENT);
                break;
            case R.id.stvCategory:
                // selectIndex stays 0 when no category is selected or the current one is not in
                // the stored list, so the dialog then preselects the first item. Example: stored
                // ids 3, 5 and 8 with selectCategory id 5 give selectIndex 1.
                int selectIndex = 0;
                final List<ClassSpaceCategory> classSpaceCategoryList = PreferenceUtil.getClassSpaceCategory();
                String[] items = new String[classSpaceCategoryList.size()];
                for (int i = 0; i < classSpaceCategoryList.size(); i++) {
                    items[i] = classSpaceCategoryList.get(i).getName();
                    if (selectCategory != null && selectCategory.getId() == classSpaceCategoryList.get(i).getId()) {
                        selectIndex = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_news_category), items, selectIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Out-of-range indexes and reselecting the current category are ignored,
                        // so the label is rewritten only on a real change.
                        if (which >= classSpaceCategoryList.size())
                            return;
                        if (selectCategory != null && selectCategory.getId() == classSpaceCategoryList.get(which).getId()) {
                            return;
                        }
                        selectCategory = classSpaceCategoryList.get(which);
                        stvCategory.setRightString(selectCategory.getName());
                    }
                }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.llPhoto:
                // Starts the picker with no preselection, the camera off and at most one image;
                // the result arrives as REQ_IMAGE.
                List<LocalMedia> selectList = new ArrayList<>();
                ImageSelectorUtil.getPictureSelector(this).selectionMedia(selectList).previewImage(false)
                        .isCamera(false).maxSelectNum(1).forResult(REQ_IMAGE);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen is registered with ProjectApp on every resume and removed when destroyed.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    private void getData() {
        long id = 0;
        if (classSpace != null)
            id = classSpace.getId();
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        httpClient.post("/classSpace/getDetail", requestParams, new HttpBaseHandler<ClassSpace>(this) {
            @Override
            public BaseResult<ClassSpace> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<ClassSpace>>() {
                });
            }

            @Override
            public void onSuccess(ClassSpace data, Header[] headers) {
                classSpace = data;
                setClassSpace();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results with any other code, such as a cancelled picker, leave the state unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CONTENT:
                    if (classSpace == null)
                        classSpace = new ClassSpace();
                    classSpace.setContent(data.getStringExtra(ConstantsUtil.BUNDLE));
                    setContent();
                    break;
                case REQ_MULT_CONTENT:
                    if (classSpace == null)
                        classSpace = new ClassSpace();
                    // A missing list becomes empty, so the content is rebuilt as an empty string
                    // and setContent hides the preview.
                    List<NewsContent> newsContentList = (List<NewsContent>)data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    if (newsContentList == null)
                        newsContentList = new ArrayList<>();
                    classSpace.setClassSpaceContentList(newsContentList);
                    classSpace.setContent(getContent(newsContentList));
                    setContent();
                    break;
                case REQ_IMAGE:
                    // Only the first selected path is uploaded; an empty selection returns without
                    // an upload.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> paths = new ArrayList<>();
                    for (LocalMedia localMedia: selectList) {
                        paths.add(localMedia.getPath());
                    }
                    if (paths.size() == 0)
                        return;
                    String path = paths.get(0);
                    // The thumbnail is set to the server path returned by the upload, not the
                    // local file, and only after the upload succeeds.
                    UploadDialog.uploadFile(this,path,99,new UploadDialog.UploadSuccessListener() {
                        @Override
                        public void uploadSuccess(UploadResult uploadResult) {
                            if (classSpace == null)
                                classSpace = new ClassSpace();
                            classSpace.setThumbnail(uploadResult.getPath());
                            setPhoto();
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Builds the HTML that the preview shows and save sends as Content by appending blocks per
     * item. It adds a div with the item's text if present, then a video or img tag whose src is
     * the resource root plus the file path. Example: text Hi with a path /a.jpg that
     * CommonUtils.isImg accepts gives the Hi div followed by a centred img div pointing at root +
     * /a.jpg. A path that neither check accepts adds nothing.
     */
    private String getContent(List<NewsContent> newsContentList) {
        if (newsContentList == null)
            return "";
        String content = "";
        for (NewsContent newsContent: newsContentList) {
            if (StringUtil.isNotEmpty(newsContent.getContent())) {
                content += "<div style=\"margin-top:16px;\">"+newsContent.getContent()+"</div>";
            }
            if (!StringUtil.isNotEmpty(newsContent.getFilePath()))
                continue;
            if (CommonUtils.isVedio(newsContent.getFilePath())) {
                content += "<div style=\"text-align:center;margin-top:16px;\"><video controls=\"controls\" src=\""+AppHttpClient.getResourceRootUrl()+newsContent.getFilePath()+"\" width=\"100%\"></video></div>";
            } else if (CommonUtils.isImg(newsContent.getFilePath())) {
                content += "<div style=\"text-align:center;margin-top:16px;\"><img style=\"width:1024px;\"  src=\""+AppHttpClient.getResourceRootUrl()+newsContent.getFilePath()+"\" /></div>";
            }
        }
        return content;
    }

    private void setClassSpace() {
        if (classSpace == null)
            classSpace = new ClassSpace();
        // Content is rebuilt from the item list, replacing whatever content string the server
        // sent.
        classSpace.setContent(getContent(classSpace.getClassSpaceContentList()));
        selectCategory = null;
        // A category id of 0 or less counts as none, leaving selectCategory null so save asks for
        // a category.
        if (classSpace.getCategoryId() > 0) {
            selectCategory = new ClassSpaceCategory();
            selectCategory.setId(classSpace.getCategoryId());
            selectCategory.setName(classSpace.getCategoryName());
        }
        stvTitle.setCenterEditString(classSpace.getTitle());
        stvCategory.setRightString(classSpace.getCategoryName());
        setPhoto();
        setContent();
    }

    private void setPhoto() {
        if (classSpace == null)
            return;
        if (StringUtil.isNotEmpty(classSpace.getThumbnail())) {
            String photoPath = classSpace.getThumbnail();
            // Paths starting with a slash are server-relative and get the resource root prepended;
            // other paths are loaded as given. Example: /img/a.jpg becomes root + /img/a.jpg.
            if (photoPath.startsWith("/")) {
                photoPath = AppHttpClient.getResourceRootUrl()+photoPath;
            }
            ImageViewUtil.loadImage(this,photoPath,imgPhoto);
        }
    }

    private void setContent() {
        if (classSpace != null && StringUtil.isNotEmpty(classSpace.getContent())) {
            // Each call replaces the preview with a new fragment holding the current HTML.
            // commitAllowingStateLoss lets this run from network and result callbacks even after
            // the activity state has been saved.
            FragmentTransaction ft = fm.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putSerializable(ConstantsUtil.BUNDLE, classSpace.getContent());
            NewsContentFragment newsContentFragment = new NewsContentFragment();
            newsContentFragment.setArguments(bundle);
            ft.replace(R.id.flContent, newsContentFragment);
            ft.commitAllowingStateLoss();
            llContent.setVisibility(View.VISIBLE);
        } else {
            llContent.setVisibility(View.GONE);
        }
    }

    private void save() {
        // Checks run in order (title, then category, then content), and the first failure shows a
        // toast and stops before any request.
        String title = stvTitle.getCenterEditValue();
        if (StringUtil.isEmpty(title)) {
            CommonUtils.showToast("请输入标题");
            return;
        }
        if (selectCategory == null) {
            CommonUtils.showToast("请设置分类");
            return;
        }
        if (classSpace == null || StringUtil.isEmpty(classSpace.getContent())) {
            CommonUtils.showToast("请设置内容");
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("Id", classSpace.getId());
        requestParams.put("Title", title);
        requestParams.put("CategoryId", selectCategory.getId());
        requestParams.put("Content", classSpace.getContent());
        if (StringUtil.isNotEmpty(classSpace.getThumbnail()))
            requestParams.put("Thumbnail", classSpace.getThumbnail());
        // Items go out as parallel indexed fields, and a missing path or text is sent as an empty
        // string. This keeps index i aligned across FilePath, ContentItem and ContentType.
        if (classSpace.getClassSpaceContentList() != null) {
            for (int i = 0; i < classSpace.getClassSpaceContentList().size(); i++) {
                NewsContent item = classSpace.getClassSpaceContentList().get(i);
                String filePath = "";
                if (StringUtil.isNotEmpty(item.getFilePath())) {
                    filePath = item.getFilePath();
                }
                requestParams.put("FilePath["+i+"]",filePath);
                String content = "";
                if (StringUtil.isNotEmpty(item.getContent())) {
                    content = item.getContent();
                }
                requestParams.put("ContentItem["+i+"]",content);
                requestParams.put("ContentType["+i+"]",item.getContentType());
            }
        }
        httpClient.post("/classSpace/save", requestParams, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                super.onSuccess(data, headers);
                // The caller learns of the save through RESULT_OK. The screen closes only on
                // success, so a failed request leaves the edits in place.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
