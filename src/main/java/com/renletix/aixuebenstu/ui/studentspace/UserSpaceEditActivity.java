/*
 * Lets a student create or edit one space entry, made of a title, a category, a cover image, an
 * optional video and rich content, and posts it to the server. initView reads an optional
 * StudentSpace extra and calls getData at once; the reply replaces studentSpace and fills the form
 * through setStudentSpace. onClick opens picker and editor screens with the REQ_ codes, and
 * onActivityResult writes their results back into studentSpace or videoPath, uploading files first
 * where needed. save checks the form, flattens studentSpace into form parameters and finishes with
 * RESULT_OK once the server accepts it.
 */
package com.renletix.aixuebenstu.ui.studentspace;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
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
import com.renletix.aixuebenstu.model.news.NewsContent;
import com.renletix.aixuebenstu.model.studentspace.StudentSpace;
import com.renletix.aixuebenstu.model.studentspace.StudentSpaceCategory;
import com.renletix.aixuebenstu.ui.VideoFileActivity;
import com.renletix.aixuebenstu.ui.news.NewsContentActivity;
import com.renletix.aixuebenstu.ui.news.SetNewsContentActivity;
import com.renletix.aixuebenstu.ui.news.fregment.NewsContentFragment;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.DownloadUtil;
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

public class UserSpaceEditActivity extends BaseActivity {
    /**
     * Request codes handled in onActivityResult: REQ_CONTENT returns one HTML string,
     * REQ_MULT_CONTENT a list of content items, REQ_IMAGE a picker selection and REQ_VIDEO a
     * chosen file.
     */
    private static final int REQ_CONTENT = 2001;
    private static final int REQ_MULT_CONTENT = 2002;
    private static final int REQ_IMAGE = 2009;
    private static final int REQ_VIDEO = 2012;
    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.stvCategory)
    SuperTextView stvCategory;
    @Bind(R.id.stvFile)
    SuperTextView stvFile;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.imgPhoto)
    RadiusImageView imgPhoto;

    /**
     * Entry being edited; it stays null until the intent extra, a server reply or an activity
     * result creates it, so every reader checks for null first.
     */
    private StudentSpace studentSpace;
    /**
     * Category shown in the form; it is compared with list entries by id only, never by reference.
     */
    private StudentSpaceCategory selectCategory;
    /**
     * Set when the activity object is constructed; setContent uses it to swap the content preview
     * fragment.
     */
    private FragmentManager fm = getSupportFragmentManager();
    /**
     * Server-relative path of the uploaded video, where the empty string means no video;
     * setVideoStatus derives the row's look from this value alone.
     */
    private String videoPath = "";

    /**
     * Opens the editor for a new entry; context must be an Activity or the cast fails, and the
     * result comes back to the caller's onActivityResult under reqCode.
     */
    public static void actionStartForResult(Context context, int reqCode) {
        Intent intent = new Intent(context, UserSpaceEditActivity.class);
        ((Activity)context).startActivityForResult(intent, reqCode);
    }

    /**
     * Opens the editor on an existing entry passed as a serializable extra; getData later replaces
     * it with the server's copy.
     */
    public static void actionStartForResult(Context context, StudentSpace studentSpace, int reqCode) {
        Intent intent = new Intent(context, UserSpaceEditActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, studentSpace);
        ((Activity)context).startActivityForResult(intent, reqCode);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_user_space_edit;
    }

    @Override
    protected void initView(Bundle bundle) {
        // A missing extra leaves studentSpace null, which picks the fixed add title below and
        // sends id 0 in getData.
        studentSpace = (StudentSpace) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        String title = studentSpace == null ? "添加内容" : studentSpace.getTitle();
        mTitleBar.setTitle(title);
        stvFile.setVisibility(View.VISIBLE);
        // The listeners are attached before getData, so they are ready when the loaded videoPath
        // arrives.
        initVideoFile();
        getData();
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    /**
     * 初始化视频文件
     */
    private void initVideoFile() {
        // Tapping the right-hand text opens the uploaded video by its full URL when one exists;
        // otherwise it acts like a tap on the row, which opens the video picker.
        stvFile.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                if (StringUtil.isNotEmpty(videoPath)) {
                    DownloadUtil.downloadOrOpen(mContext, AppHttpClient.getResourceRootUrl() + videoPath);
                } else {
                    stvFile.performClick();
                }
            }
        });
        // The right-hand icon clears the video only in local state when one is set, so save then
        // leaves out videoPath; with no video it also falls through to the picker.
        stvFile.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if (StringUtil.isNotEmpty(videoPath)) {
                    videoPath = "";
                    setVideoStatus();
                } else {
                    stvFile.performClick();
                }
            }
        });
    }

    /**
     * 设置视频状态
     */
    private void setVideoStatus() {
        // A non-empty path shows the uploaded label with a clear icon, and an empty one shows the
        // not-uploaded label with an add icon, matching the two branches of the listeners above.
        if (StringUtil.isNotEmpty(videoPath)) {
            stvFile.setRightString(getString(R.string.upload_sure));
            stvFile.setRightIcon(R.drawable.icon_clear);
            stvFile.setRightTextColor(getResources().getColor(R.color.blue_light));
        } else {
            stvFile.setRightString(getString(R.string.upload_no));
            stvFile.setRightIcon(R.drawable.add);
            stvFile.setRightTextColor(getResources().getColor(R.color.xui_config_color_explain_text));
        }
    }

    @OnClick({R.id.stvCategory, R.id.stvContent, R.id.llSave, R.id.stvFile, R.id.llPhoto})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llPhoto:
                // An empty preselection plus maxSelectNum(1) yields at most one item, and
                // onActivityResult uploads only the first path.
                List<LocalMedia> selectList = new ArrayList<>();
                ImageSelectorUtil.getPictureSelector(this)
                        .selectionMedia(selectList)
                        .previewImage(false)//是否可预览图片
                        .isCamera(false)//是否显示拍照按钮
                        .maxSelectNum(1)//最大图片选择数量
                        .forResult(REQ_IMAGE);
                break;
            case R.id.stvFile:
                VideoFileActivity.actionStartForResult(mContext, REQ_VIDEO);
                break;
            case R.id.llSave:
                save();
                break;
            case R.id.stvCategory:
                // Builds the dialog items from the cached category list and preselects the row
                // whose id matches selectCategory; with no match selectIndex stays 0. E.g. ids
                // [3,7,9] with selectCategory id 7 give selectIndex 1.
                final List<StudentSpaceCategory> studentSpaceCategoryList = PreferenceUtil.getStudentSpaceCategory();
                final String[] categoryItems = new String[studentSpaceCategoryList.size()];
                int selectIndex = 0;
                for (int i = 0; i < studentSpaceCategoryList.size(); i++) {
                    categoryItems[i] = studentSpaceCategoryList.get(i).getName();
                    if (selectCategory != null && (selectCategory.getId() == studentSpaceCategoryList.get(i).getId())) {
                        selectIndex = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this,
                        getString(R.string.select_news_category),
                        categoryItems, selectIndex,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Ignores an index past the end of the list, so a which value that
                                // maps to no row changes nothing.
                                if (which >= studentSpaceCategoryList.size()) {
                                    return;
                                }
                                // selectCategory is replaced only when none is set or the id
                                // differs, so picking the current category again leaves the object
                                // and label as they are.
                                if (selectCategory == null ||
                                        (selectCategory != null && !(selectCategory.getId() == studentSpaceCategoryList.get(which).getId()))) {
                                    selectCategory = studentSpaceCategoryList.get(which);
                                    stvCategory.setRightString(selectCategory.getName());
                                }
                            }
                        },
                        getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvContent:
                String content = "";
                if (studentSpace != null) {
                    content = studentSpace.getContent();
                }
                // The multi-item editor opens when there is no entry yet, when the entry already
                // has items, or when its HTML is empty. Only an entry with HTML content and no
                // items opens the single-text editor; e.g. content "<p>hi</p>" with an empty item
                // list goes to SetNewsContentActivity.
                if (studentSpace == null || (studentSpace.getStudentSpaceContentList() != null
                        && studentSpace.getStudentSpaceContentList().size() > 0) ||
                        StringUtil.isEmpty(studentSpace.getContent())) {
                    List<NewsContent> studentSpaceContentList = new ArrayList<>();
                    // The items are copied into a new list, so the editor gets its own list and
                    // not the entry's.
                    if (studentSpace != null && studentSpace.getStudentSpaceContentList() != null) {
                        studentSpaceContentList.addAll(studentSpace.getStudentSpaceContentList());
                    }
                    NewsContentActivity.actionStartForResult(this, studentSpaceContentList, "编辑内容", REQ_MULT_CONTENT);
                } else {
                    SetNewsContentActivity.actionStartForResult(this, getString(R.string.add_news_content), content, REQ_CONTENT);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // addActivity runs on every resume, paired with removeActivity only in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    private void getData() {
        // Id 0 is sent for a new entry; whatever the server returns replaces studentSpace, and
        // setStudentSpace turns a null result into an empty entry.
        long id = 0;
        if (studentSpace != null) {
            id = studentSpace.getId();
        }
        final RequestParams params = new RequestParams();
        params.put("id", id);
        httpClient.post("/studentSpace/getDetail", params, new HttpBaseHandler<StudentSpace>(this) {
            @Override
            public BaseResult<StudentSpace> getBaseResult(String response) {
                // The anonymous TypeReference subclass keeps the generic argument, so fastjson
                // builds BaseResult with a StudentSpace payload instead of a raw map.
                return JSON.parseObject(response, new TypeReference<BaseResult<StudentSpace>>() {
                });
            }

            @Override
            public void onSuccess(StudentSpace result, Header[] headers) {
                studentSpace = result;
                setStudentSpace();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results that are not RESULT_OK are ignored and leave all state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_IMAGE: {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> paths = new ArrayList<>();
                    for (LocalMedia localMedia : selectList) {
                        paths.add(localMedia.getPath());
                    }
                    // An empty selection stops here without an upload.
                    if (paths.size() == 0) {
                        break;
                    }
                    // The upload runs asynchronously, and the thumbnail and preview change only
                    // inside uploadSuccess.
                    UploadDialog.uploadFile(this, paths.get(0), 99, new UploadDialog.UploadSuccessListener() {
                        @Override
                        public void uploadSuccess(UploadResult result) {
                            if (studentSpace == null) {
                                studentSpace = new StudentSpace();
                            }
                            studentSpace.setThumbnail(result.getPath());
                            setPhoto();
                        }
                    });
                    break;
                }
                case REQ_CONTENT: {
                    if (studentSpace == null) {
                        studentSpace = new StudentSpace();
                    }
                    // The editor returns the HTML under the same BUNDLE key that is used for
                    // extras, and this string becomes the content shown and saved.
                    studentSpace.setContent(data.getStringExtra(ConstantsUtil.BUNDLE));
                    setContent();
                    break;
                }
                case REQ_MULT_CONTENT: {
                    if (studentSpace == null) {
                        studentSpace = new StudentSpace();
                    }
                    // A null list is replaced by an empty one, which yields empty content, so save
                    // rejects the entry until content is added.
                    List<NewsContent> newsContentList = (List<NewsContent>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    if (newsContentList == null) {
                        newsContentList = new ArrayList<>();
                    }
                    studentSpace.setStudentSpaceContentList(newsContentList);
                    // The HTML is rebuilt from the items, so the content and the item list sent by
                    // save describe the same material.
                    studentSpace.setContent(getContent(newsContentList));
                    setContent();
                    break;
                }
                case REQ_VIDEO: {
                    // The chosen local file is uploaded, and only on success does videoPath take
                    // the returned server path that save later sends.
                    UploadDialog.uploadFile(this, VideoFileActivity.getPath(data), 1, new UploadDialog.UploadSuccessListener() {
                        @Override
                        public void uploadSuccess(UploadResult result) {
                            videoPath = result.getPath();
                            setVideoStatus();
                        }
                    });
                    break;
                }
            }
        }
    }

    /**
     * Appends each item to one HTML string: its text goes in a spaced div, and a file path becomes
     * a full-width video or a 1024px image under the resource root URL. A path that CommonUtils
     * reports as neither is skipped. E.g. an item with text "a" and an image path "/x.png" yields
     * a text div, then an img div whose src is the root plus "/x.png".
     */
    private String getContent(List<NewsContent> newsContentList) {
        String content = "";
        for (NewsContent data : newsContentList) {
            if (StringUtil.isNotEmpty(data.getContent())) {
                content += "<div style=\"margin-top:16px;\">" + data.getContent() + "</div>";
            }
            if (StringUtil.isNotEmpty(data.getFilePath())) {
                if (CommonUtils.isVedio(data.getFilePath())) {
                    content += "<div style=\"text-align:center;margin-top:16px;\">" +
                            "<video controls=\"controls\" src=\""
                            + AppHttpClient.getResourceRootUrl() + data.getFilePath()
                            + "\" width=\"100%\"></video></div>";
                }
                else if (CommonUtils.isImg(data.getFilePath())) {
                    content += "<div style=\"text-align:center;margin-top:16px;\"><img style=\"width:1024px;\" src=\""
                            + AppHttpClient.getResourceRootUrl() + data.getFilePath() + "\" />" +
                            "</div>";
                }
            }
        }
        return  content;
    }

    private void setStudentSpace() {
        if (studentSpace == null) {
            studentSpace = new StudentSpace();
        }
        // After loading, selectCategory is never null, even when the entry has no category. So the
        // category check in save also rejects an id of zero.
        selectCategory = new StudentSpaceCategory();
        selectCategory.setId(studentSpace.getCategoryId());
        selectCategory.setName(studentSpace.getCategoryName());
        // Fills the form from the loaded entry; setVideoStatus, setPhoto and setContent then read
        // back the state just assigned here.
        stvTitle.setCenterEditString(studentSpace.getTitle());
        stvCategory.setRightString(studentSpace.getCategoryName());
        videoPath = studentSpace.getVideoPath();
        setVideoStatus();
        setPhoto();
        setContent();
    }

    /**
     * 设置照片显示
     */
    private void setPhoto() {
        if (studentSpace != null && StringUtil.isNotEmpty(studentSpace.getThumbnail())) {
            String photoPath = studentSpace.getThumbnail();
            // A leading slash marks a path relative to the resource root, which is prepended; any
            // other value goes to the image loader as it is.
            if (photoPath.startsWith("/")) {
                photoPath = AppHttpClient.getResourceRootUrl() + photoPath;
            }
            ImageViewUtil.loadImage(this, photoPath, imgPhoto);
        }
    }

    private void setContent() {
        if (studentSpace != null && StringUtil.isNotEmpty(studentSpace.getContent())) {
            // Each call puts a new fragment carrying the current HTML into flContent, so the
            // preview follows the latest content.
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putSerializable(ConstantsUtil.BUNDLE, studentSpace.getContent());
            NewsContentFragment newsContentFragment = new NewsContentFragment();
            newsContentFragment.setArguments(bundle);
            fragmentTransaction.replace(R.id.flContent, newsContentFragment);
            // commitAllowingStateLoss lets this run from upload or result callbacks even after
            // state is saved, at the cost of losing the change if the activity is recreated.
            fragmentTransaction.commitAllowingStateLoss();
            llContent.setVisibility(View.VISIBLE);
        } else {
            llContent.setVisibility(View.GONE);
        }
    }

    private void save() {
        // Checks run in order: title, then category, then content; the first failure shows a toast
        // and returns before any request.
        String title = stvTitle.getCenterEditValue();
        if (StringUtil.isEmpty(title)) {
            CommonUtils.showToast("请输入标题");
            return;
        }
        if (selectCategory == null || selectCategory.getId() == 0) {
            CommonUtils.showToast("请设置分类");
            return;
        }
        if (studentSpace == null || StringUtil.isEmpty(studentSpace.getContent())) {
            CommonUtils.showToast("请设置内容");
            return;
        }

        final RequestParams params = new RequestParams();
        // The Id comes from studentSpace, which for a new entry is the object returned by
        // getDetail or one created here.
        params.put("Id", studentSpace.getId());
        params.put("Title", title);
        params.put("CategoryId", selectCategory.getId());
        params.put("Content", studentSpace.getContent());

        // videoPath and Thumbnail are sent only when set, so a video cleared locally is just
        // absent from the request.
        if (StringUtil.isNotEmpty(videoPath)) {
            params.put("videoPath", videoPath);
        }
        if (StringUtil.isNotEmpty(studentSpace.getThumbnail())) {
            params.put("Thumbnail", studentSpace.getThumbnail());
        }
        if (studentSpace.getStudentSpaceContentList() != null) {
            // Items go out as indexed parallel keys, e.g. item 0 becomes FilePath[0],
            // ContentItem[0] and ContentType[0]; a null text or path is sent as an empty string,
            // so every index has all three keys.
            for (int i = 0; i < studentSpace.getStudentSpaceContentList().size(); i++) {
                NewsContent content = studentSpace.getStudentSpaceContentList().get(i);
                params.put("FilePath[" + i + "]", StringUtil.isNotEmpty(content.getFilePath()) ? content.getFilePath() : "");
                params.put("ContentItem[" + i + "]", StringUtil.isNotEmpty(content.getContent()) ? content.getContent() : "");
                params.put("ContentType[" + i + "]", content.getContentType());
            }
        }
        httpClient.post("/studentSpace/save", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                // After super runs, RESULT_OK tells the caller the entry was saved, and the editor
                // closes.
                super.onSuccess(result, headers);
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }
}
