/*
 * Lets the user create or edit a news item: its title, category, main content, cover picture, one
 * uploaded video, one uploaded attachment, audience, grade, and top and publish switches. initView
 * reads an optional News from the intent and then asks the server for the item's detail; the reply
 * replaces news and fills the widgets through setNews. Choosing content, a picture, a video or a
 * file starts another screen, and onActivityResult stores that result either in news or, after an
 * upload, in videoPath or filePath. save checks the title, category and content, posts all of this
 * state to the server, and on success returns RESULT_OK and closes.
 */
package com.renletix.aixuebenstu.ui.news;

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
import com.renletix.aixuebenstu.model.Grade;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.model.news.News;
import com.renletix.aixuebenstu.model.news.NewsAndCategory;
import com.renletix.aixuebenstu.model.news.NewsCategory;
import com.renletix.aixuebenstu.model.news.NewsContent;
import com.renletix.aixuebenstu.ui.DocumentFileActivity;
import com.renletix.aixuebenstu.ui.VideoFileActivity;
import com.renletix.aixuebenstu.ui.news.dialog.CategoryDialog;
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

public class NewsEditActivity extends BaseActivity {
    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.stvCategory)
    SuperTextView stvCategory;
    @Bind(R.id.stvFile)
    SuperTextView stvFile;
    @Bind(R.id.stvAttach)
    SuperTextView stvAttach;
    @Bind(R.id.stvGrade)
    SuperTextView stvGrade;
    @Bind(R.id.stvViewState)
    SuperTextView stvViewState;
    @Bind(R.id.stvTop)
    SuperTextView stvTop;
    @Bind(R.id.stvPublish)
    SuperTextView stvPublish;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.imgPhoto)
    RadiusImageView imgPhoto;

    /**
     * Request codes for the child screens; onActivityResult dispatches on them, so each one must
     * be different from the others.
     */
    private static final int REQ_CONTENT = 2001;
    private static final int REQ_MULT_CONTENT = 2002;
    private static final int REQ_IMAGE = 2009;
    private static final int REQ_VIDEO = 2012;
    private static final int REQ_FILE = 2014;

    /**
     * Used by setNewsContent to replace the content preview fragment.
     */
    private FragmentManager fm = getSupportFragmentManager();
    /**
     * The item being edited. It is null until the intent or the server supplies one, or until a
     * content or picture result creates an empty News. save refuses to post while it is null or
     * has no content.
     */
    private News news;
    private List<NewsCategory> newsCategoryList = new ArrayList<>();
    private CategoryDialog categoryDialog;
    /**
     * Set by setNews from the server's item or by the category dialog; save requires it to be
     * non-null.
     */
    private NewsCategory selectNewsCategory;
    private Grade selectGrade;
    /**
     * Server-relative paths returned by uploads; an empty string means nothing is attached. The
     * right-hand label and icon of stvFile and stvAttach follow these values.
     */
    private String videoPath = "";
    private String filePath = "";
    /**
     * Audience index: 0 for all, 1 for teachers, 2 for students. It matches both the
     * viewStateNames order and getViewStateName, and only value 2 shows the grade row.
     */
    private int viewState = 0;

    /**
     * Both starters cast the context to Activity, so it must be one. This variant opens a blank
     * form, while the overload below passes the item to edit as a serializable extra, which
     * initView reads back.
     */
    public static void actionStartForResult(Context context, int requestCode) {
        Intent intent = new Intent(context, NewsEditActivity.class);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    public static void actionStartForResult(Context context, News news, int requestCode) {
        Intent intent = new Intent(context, NewsEditActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, news);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_news_edit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        news = (News)getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        // The screen title is a creation title, or the passed item's title followed by an edit
        // suffix.
        String title = "新增新闻";
        if (news != null) {
            title = news.getTitle() + " - 修改新闻";
        }
        mTitleBar.setTitle(title);

        initVideo();
        initAttach();

        // The intent's item is only a starting point, because getData replaces news with the
        // server's copy.
        getData();
    }

    private void initVideo() {
        // Tapping the right-hand text opens the uploaded video when there is one; otherwise it
        // acts like tapping the row, which starts the video picker through onClick. Tapping the
        // right-hand icon clears the current video when there is one, and otherwise also opens the
        // picker. Clearing only empties videoPath locally, so save then leaves videoPath out of
        // the request.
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

    private void setVideoStatus() {
        // Keeps stvFile's right-hand side in step with videoPath: an uploaded label with a clear
        // icon, or a not-uploaded label with an add icon. Call it after every change to videoPath.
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

    private void initAttach() {
        // Same pattern as initVideo, applied to stvAttach and filePath; when nothing is attached
        // it falls back to the document picker.
        stvAttach.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
            @Override
            public void onClickListener() {
                if (StringUtil.isNotEmpty(filePath)) {
                    DownloadUtil.downloadOrOpen(mContext, AppHttpClient.getResourceRootUrl() + filePath);
                } else {
                    stvAttach.performClick();
                }
            }
        });
        stvAttach.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if (StringUtil.isNotEmpty(filePath)) {
                    filePath = "";
                    setAttach();
                } else {
                    stvAttach.performClick();
                }
            }
        });
    }

    private void setAttach() {
        // Mirror of setVideoStatus for filePath; call it after every change to filePath.
        if (StringUtil.isNotEmpty(filePath)) {
            stvAttach.setRightString(getString(R.string.upload_sure));
            stvAttach.setRightIcon(R.drawable.icon_clear);
            stvAttach.setRightTextColor(getResources().getColor(R.color.blue_light));
        } else {
            stvAttach.setRightString(getString(R.string.upload_no));
            stvAttach.setRightIcon(R.drawable.add);
            stvAttach.setRightTextColor(getResources().getColor(R.color.xui_config_color_explain_text));
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @OnClick({R.id.stvCategory, R.id.stvFile, R.id.stvAttach, R.id.stvGrade,
            R.id.stvViewState, R.id.llPhoto, R.id.stvContent, R.id.llSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llSave:
                save();
                break;
            case R.id.stvCategory:
                // The category dialog is built once and refreshed on later taps so it starts from
                // the current selection. Its selection listener is set again on every tap.
                if (categoryDialog == null) {
                    categoryDialog = new CategoryDialog(mContext, selectNewsCategory);
                } else {
                    categoryDialog.refreshTree(selectNewsCategory);
                }
                categoryDialog.setOnSelectCategoryListener(new CategoryDialog.OnSelectNewsCategoryListener() {
                    @Override
                    public void onSelectCategory(NewsCategory newsCategory) {
                        // Picking the category that is already selected (same id) leaves
                        // everything unchanged.
                        if (selectNewsCategory != null && selectNewsCategory.getId() == newsCategory.getId()) {
                            return;
                        }
                        selectNewsCategory = newsCategory;
                        stvCategory.setRightString(newsCategory.getName());
                    }
                });
                categoryDialog.show();
                break;
            case R.id.stvFile:
                VideoFileActivity.actionStartForResult(mContext, REQ_VIDEO);
                break;
            case R.id.stvAttach:
                DocumentFileActivity.actionStartForResult(mContext, REQ_FILE);
                break;
            case R.id.stvGrade:
                // Takes the stored grade list, or an empty one, and inserts an all-grades entry
                // with an empty code at index 0, so index 0 means no grade filter. The preselected
                // row is the one whose code equals selectGrade's code, and it stays at 0 when no
                // grade is selected. Example: stored grades A (code g1) and B (code g2) with
                // selectGrade code g2 give the names [all, A, B] and currentItem 2.
                final List<Grade> gradeList = PreferenceUtil.getGrade() != null ? PreferenceUtil.getGrade() : new ArrayList<Grade>();
                if (gradeList != null) {
                    gradeList.add(0, new Grade("", getString(R.string.view_state_all)));
                }

                String[] gradeNames = new String[gradeList.size()];
                int currentItem = 0;
                for (int i = 0; i < gradeList.size(); i++) {
                    gradeNames[i] = gradeList.get(i).getName();
                    if (selectGrade != null && StringUtil.isNotEmpty(selectGrade.getCode())
                            && selectGrade.getCode().equals(gradeList.get(i).getCode())) {
                        currentItem = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(NewsEditActivity.this, getString(R.string.select_grade),
                        gradeNames, currentItem, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which >= gradeList.size()) {
                                    return;
                                }
                                // Picking index 0 stores the all-grades Grade, whose empty code
                                // makes save skip gradeCode.
                                selectGrade = gradeList.get(which);
                                stvGrade.setRightString(selectGrade.getName());
                            }
                        },
                        getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvViewState:
                // The array index is the viewState value itself; a stored value outside the array
                // preselects 0.
                final String[] viewStateNames = {"不限", "仅老师", "仅学生"};
                int selectIndex = viewState >= viewStateNames.length ? 0 : viewState;
                DialogLoader.getInstance().showSingleChoiceDialog(NewsEditActivity.this, getString(R.string.view_state),
                        viewStateNames, selectIndex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which >= viewStateNames.length) {
                                    return;
                                }
                                // Reselecting the current audience does nothing. Moving away from
                                // 2 clears the grade so that it is not sent, resets the grade
                                // label and hides the grade row.
                                if (viewState == which) {
                                    return;
                                }
                                viewState = which;
                                stvViewState.setRightString(viewStateNames[which]);
                                if (viewState == 2) {
                                    stvGrade.setVisibility(View.VISIBLE);
                                } else {
                                    selectGrade = null;
                                    stvGrade.setRightString(getString(R.string.view_state_all));
                                    stvGrade.setVisibility(View.GONE);
                                }

                            }
                        },
                        getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.llPhoto:
                // Opens the picture picker with nothing preselected and no camera, allowing one
                // picture; the result arrives as REQ_IMAGE.
                List<LocalMedia> selectList = new ArrayList<>();
                ImageSelectorUtil.getPictureSelector(NewsEditActivity.this)
                        .selectionMedia(selectList)
                        .previewImage(false)
                        .isCamera(false)
                        .maxSelectNum(1)
                        .forResult(REQ_IMAGE);
                break;
            case R.id.stvContent:
                // Chooses between two editors. The list editor (REQ_MULT_CONTENT) opens for a new
                // item, for an item that already has content parts, or for an item whose HTML is
                // empty. Only an item that has HTML but no parts opens the plain editor
                // (REQ_CONTENT) with that HTML.
                String content = "";
                if (news != null) {
                    content = news.getContent();
                }
                if (news == null || (news.getNewsContentList() != null
                        && news.getNewsContentList().size() > 0) || StringUtil.isEmpty(news.getContent())) {
                    List<NewsContent> newsContentList = new ArrayList<>();
                    if (news != null) {
                        if (news.getNewsContentList() != null) {
                            newsContentList.addAll(news.getNewsContentList());
                        }
                    }
                    NewsContentActivity.actionStartForResult(this, newsContentList, REQ_MULT_CONTENT);
                } else {
                    SetNewsContentActivity.actionStartForResult(this, getString(R.string.add_news_content), content, REQ_CONTENT);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        // Adds this activity to ProjectApp on every resume; onDestroy removes it.
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    private void getData() {
        // Posts the item's id, or 0 when no item was passed, to the detail endpoint; the reply
        // carries both the item and the category list. On success it overwrites news and refreshes
        // the widgets through setNews.
        long id = 0;
        if (news != null) {
            id = news.getId();
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", id);
        httpClient.post("/news/getNewsDetail", requestParams, new HttpBaseHandler<NewsAndCategory>(this) {

            @Override
            public BaseResult<NewsAndCategory> getBaseResult(String jsonString) {
                // The anonymous TypeReference keeps the generic type, so fastjson parses the data
                // field as NewsAndCategory.
                return JSON.parseObject(jsonString, new TypeReference<BaseResult<NewsAndCategory>>() {});
            }

            @Override
            public void onSuccess(NewsAndCategory newsAndCategory, Header[] headers) {
                news = newsAndCategory.getNews();
                newsCategoryList = newsAndCategory.getNewsCategoryList();
                setNews();
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Cancelled child screens are ignored; every case below reads from data.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CONTENT:
                    // A content result can arrive for a brand-new item or before the server reply,
                    // so an empty News is created to hold it.
                    if (news == null) {
                        news = new News();
                    }
                    news.setContent(data.getStringExtra(ConstantsUtil.BUNDLE));
                    setNewsContent();

                    break;
                case REQ_MULT_CONTENT:
                    if (news == null) {
                        news = new News();
                    }
                    // The list editor returns the content parts. They are stored and also rendered
                    // to HTML by getContent, so that the parts and their combined HTML stay
                    // together on news.
                    List<NewsContent> newsContentList = (List<NewsContent>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    if (newsContentList == null) {
                        newsContentList = new ArrayList<>();
                    }
                    news.setNewsContentList(newsContentList);
                    String content = getContent(newsContentList);
                    news.setContent(content);
                    setNewsContent();
                    break;
                case REQ_IMAGE: {
                    // Only the first selected picture is uploaded, and an empty selection returns
                    // without touching news. After the upload, the server path becomes the
                    // thumbnail and the preview reloads.
                    final List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    final List<String> fileList = new ArrayList<>();
                    for (LocalMedia media : selectList) {
                        fileList.add(media.getPath());
                    }
                    if (fileList.size() == 0) {
                        return;
                    }

                    UploadDialog.uploadFile(NewsEditActivity.this, fileList.get(0), 20, new UploadDialog.UploadSuccessListener() {
                        @Override
                        public void uploadSuccess(final UploadResult uploadResult) {
                            if (news == null) {
                                news = new News();
                            }
                            news.setThumbnail(uploadResult.getPath());
                            setPhoto();
                        }
                    });
                }
                break;
                case REQ_VIDEO:
                    // The chosen local video is uploaded and only its server path is kept;
                    // videoPath keeps its old value until the upload succeeds.
                    String videoFilePath = VideoFileActivity.getPath(data);
                    UploadDialog.uploadFile(NewsEditActivity.this, videoFilePath, 20, new UploadDialog.UploadSuccessListener() {
                        @Override
                        public void uploadSuccess(UploadResult uploadResult) {
                            videoPath = uploadResult.getPath();
                            setVideoStatus();
                        }
                    });
                    break;
                case REQ_FILE:
                    // The document picker returns its paths separated by commas, and only the
                    // first is uploaded. Example: "a.pdf,b.doc" uploads a.pdf.
                    String path = data.getStringExtra("path");
                    if (StringUtil.isEmpty(path)) {
                        return;
                    }
                    String[] pathArr = path.split(",");
                    if (pathArr.length > 0) {
                        UploadDialog.uploadFile(NewsEditActivity.this, pathArr[0], 20, new UploadDialog.UploadSuccessListener() {
                            @Override
                            public void uploadSuccess(UploadResult uploadResult) {
                                filePath = uploadResult.getPath();
                                setAttach();
                            }
                        });
                    }
                    break;
            }
        }
    }

    /**
     * Renders the content parts to HTML in list order. Each non-empty text becomes an indented
     * div, and each file path becomes a centred video or image element with the resource root
     * prefixed; files that are neither a video nor an image add nothing. Example: the parts (text
     * "Hi") and (file "/x.jpg") give the text div followed by an img div whose src is the root
     * plus "/x.jpg". An empty list gives an empty string, which save rejects.
     */
    private String getContent(List<NewsContent> newsContentList) {
        String content = "";
        for (NewsContent newsContent : newsContentList) {
            if (StringUtil.isNotEmpty(newsContent.getContent())) {
                content += "<div style=\"margin-top:16px;text-indent: 2em;\">" + newsContent.getContent() + "</div>";
            }
            if (StringUtil.isNotEmpty(newsContent.getFilePath())) {
                if (CommonUtils.isVedio(newsContent.getFilePath())) {
                    content += "<div style=\"text-align:center;margin-top:16px;\"><video controls=\"controls\" src=\"" + AppHttpClient.getResourceRootUrl() + newsContent.getFilePath() + "\" width=\"100%\"></video></div>";
                } else if (CommonUtils.isImg(newsContent.getFilePath())) {
                    content += "<div style=\"text-align:center;margin-top:16px;\"><img style=\"width:1024px;\"  src=\"" + AppHttpClient.getResourceRootUrl() +  newsContent.getFilePath() + "\" /></div>";
                }
            }
        }
        return content;
    }

    /**
     * Copies the server's item into the widgets and the selection fields. The selected category is
     * rebuilt from the item's own category id, name and path.
     */
    private void setNews() {
        if (news == null) {
            return;
        }
        selectNewsCategory = new NewsCategory();
        selectNewsCategory.setId(news.getCategoryId());
        selectNewsCategory.setName(news.getCategoryName());
        selectNewsCategory.setPath(news.getCategoryPath());
        stvTitle.setCenterEditString(news.getTitle());
        stvCategory.setRightString(news.getCategoryName());

        stvTop.setSwitchIsChecked(news.isTop());
        stvPublish.setSwitchIsChecked(news.isPublish());

        // Each path is followed by its status call so that the row label matches the path.
        videoPath = news.getVideoPath();
        setVideoStatus();
        filePath = news.getFilePath();
        setAttach();

        viewState = news.getViewState();
        stvViewState.setRightString(getViewStateName(news.getViewState()));
        // A grade is restored only when both its code and its name are present; otherwise
        // selectGrade keeps its previous value.
        if (StringUtil.isNotEmpty(news.getGradeName()) && StringUtil.isNotEmpty(news.getGradeCode())) {
            selectGrade = new Grade(news.getGradeCode(), news.getGradeName());
            stvGrade.setRightString(news.getGradeName());
        }
        // The grade row follows the same rule as the audience dialog and is shown only for value
        // 2.
        if (news.getViewState() == 2) {
            stvGrade.setVisibility(View.VISIBLE);
        } else {
            stvGrade.setVisibility(View.GONE);
        }

        setPhoto();

        setNewsContent();
    }

    /**
     * Maps a stored audience value to its label; any unknown value gives an empty label.
     */
    private String getViewStateName(int viewState) {
        switch (viewState) {
            case 1:
                return getString(R.string.view_state_tea);
            case 2:
                return getString(R.string.view_state_stu);
            case 0:
                return getString(R.string.view_state_all);
            default:
                return "";
        }
    }

    private void setPhoto() {
        // Paths starting with "/" get the resource root prefixed, and other values are loaded as
        // given. With no thumbnail the image view is left unchanged.
        if (news != null && StringUtil.isNotEmpty(news.getThumbnail())) {
            String path = news.getThumbnail();
            if (path.startsWith("/")) {
                path = AppHttpClient.getResourceRootUrl() + path;
            }
            ImageViewUtil.loadImage(NewsEditActivity.this, path, imgPhoto);
        }
    }

    private void setNewsContent() {
        // Each time the content changes, the preview fragment is replaced with a new one showing
        // the current HTML. commitAllowingStateLoss lets this run from onActivityResult or from a
        // network callback even after the state has been saved. Without content the whole content
        // block is hidden.
        if (news != null && StringUtil.isNotEmpty(news.getContent())) {
            FragmentTransaction ft = fm.beginTransaction();
            Bundle args = new Bundle();
            args.putSerializable(ConstantsUtil.BUNDLE, news.getContent());
            NewsContentFragment fragment = new NewsContentFragment();
            fragment.setArguments(args);
            ft.replace(R.id.flContent, fragment);
            ft.commitAllowingStateLoss();
            llContent.setVisibility(View.VISIBLE);
        } else {
            llContent.setVisibility(View.GONE);
        }
    }

    private void save() {
        // Checks the title, the category and the content in that order, stopping with a toast at
        // the first one missing. The content check also rejects a null news, so the lines below
        // can use news directly.
        final String title = stvTitle.getCenterEditValue();
        if (StringUtil.isEmpty(title)) {
            CommonUtils.showToast("请输入新闻标题");
            return;
        }
        if (selectNewsCategory == null) {
            CommonUtils.showToast("请设置新闻分类");
            return;
        }
        if (news == null || StringUtil.isEmpty(news.getContent())) {
            CommonUtils.showToast("请设置新闻内容");
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("Id", news.getId());
        requestParams.put("Title", title);
        requestParams.put("CategoryId", selectNewsCategory.getId());
        requestParams.put("Content", news.getContent());
        // The optional values (video, attachment, grade and thumbnail) are sent only when
        // non-empty, so a cleared value is left out of the request.
        if (StringUtil.isNotEmpty(videoPath)) {
            requestParams.put("videoPath", videoPath);
        }
        if (StringUtil.isNotEmpty(filePath)) {
            requestParams.put("FilePath", filePath);
        }
        requestParams.put("ViewState", viewState);
        if (selectGrade != null && StringUtil.isNotEmpty(selectGrade.getCode())) {
            requestParams.put("gradeCode", selectGrade.getCode());
        }
        requestParams.put("IsPublish", stvPublish.getSwitchIsChecked());
        requestParams.put("IsTop", stvTop.getSwitchIsChecked());
        if (StringUtil.isNotEmpty(news.getThumbnail())) {
            requestParams.put("Thumbnail", news.getThumbnail());
        }
        // Each content part is sent as three keys that share index i, with a missing text or path
        // sent as an empty string so the indices stay aligned. Example: two parts give
        // newsFilePath[0], NewsContentItem[0] and newsContentType[0], then the same three keys
        // with [1].
        if(news.getNewsContentList() != null) {
            for (int i = 0; i < news.getNewsContentList().size(); i++) {
                NewsContent content = news.getNewsContentList().get(i);
                requestParams.put("newsFilePath["+i+"]", StringUtil.isNotEmpty(content.getFilePath()) ? content.getFilePath() : "");
                requestParams.put("NewsContentItem["+i+"]", StringUtil.isNotEmpty(content.getContent()) ? content.getContent(): "");
                requestParams.put("newsContentType["+i+"]", content.getContentType());
            }
        }

        httpClient.post("/news/save", requestParams, new HttpBaseHandler<String>(this) {

            @Override
            public BaseResult<String> getBaseResult(String jsonString) {
                return JSON.parseObject(jsonString, new TypeReference<BaseResult<String>>() {});
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                super.onSuccess(data, headers);
                // After the base handling, returns RESULT_OK to the caller that used
                // actionStartForResult, then closes the screen.
                setResult(RESULT_OK);
                finish();
            }

        });
    }
}
