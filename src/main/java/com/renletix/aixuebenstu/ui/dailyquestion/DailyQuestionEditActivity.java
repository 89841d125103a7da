/*
 * Screen for writing a new daily question or editing an existing one, made up of text content, up
 * to five uploaded attachments, and a linked resource that must be set before saving. When started
 * with a DailyQuestion extra, it fetches the full record from the server and fills the views. A
 * chosen resource comes back through a SelectResourceReceiver broadcast, while attachments come
 * from the picture selector result or a sound-recording dialog, and each is uploaded before it is
 * added. The question field is shared state, read and rewritten by the receiver, the loader, the
 * remove button and save. Saving posts the form, then either returns the updated question to the
 * caller or broadcasts a list refresh.
 */
package com.renletix.aixuebenstu.ui.dailyquestion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.AttachFlowAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.dialog.SoundDialog;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.model.dailyquestion.DailyQuestion;
import com.renletix.aixuebenstu.model.dailyquestion.RelativeResource;
import com.renletix.aixuebenstu.ui.dailyquestion.broadcast.DailyQuestionListRefreshReceiver;
import com.renletix.aixuebenstu.ui.dailyquestion.broadcast.SelectResourceReceiver;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ImageSelectorUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class DailyQuestionEditActivity extends BaseActivity {
    /**
     * Request code for the picture selector, matched again in onActivityResult.
     */
    private static final int SELECT_PICTURE = 19;
    public static final String BUNDLE_POSITION = "bundle_position";
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.tagFlow)
    TagFlowLayout tagFlow;
    @Bind(R.id.llFiles)
    LinearLayout llFiles;
    @Bind(R.id.tvRelative)
    TextView tvRelative;
    @Bind(R.id.tvSubRelative)
    TextView tvSubRelative;
    @Bind(R.id.imgRemove)
    ImageView imgRemove;
    private AttachFlowAdapter adapter;
    private DailyQuestion question;
    /**
     * Holds the attachments; its size is the count checked against the five-file limit, and it
     * supplies the AskFile parameters in save.
     */
    List<FileInfo> files = new ArrayList<>();
    SelectResourceReceiver selectResourceReceiver;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, DailyQuestionEditActivity.class);
        context.startActivity(intent);
    }

    /**
     * The caller's list position is used as the request code, so the caller gets it back with the
     * edited question that save passes to setResult.
     */
    public static void actionStartForResult(Context context, DailyQuestion item, int position) {
        Intent intent = new Intent(context, DailyQuestionEditActivity.class);
        intent.putExtra("bundle", item);
        ((Activity) context).startActivityForResult(intent, position);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_daily_question_edit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarFocuse();
        // This is null when the screen is started through actionStart, which marks a new question;
        // only a passed-in question triggers getData.
        question = (DailyQuestion)getIntent().getSerializableExtra("bundle");
        adapter = new AttachFlowAdapter(this, files);
        tagFlow.setAdapter(adapter);
        // Registered here and unregistered in onDestroy. For a new question the listener creates
        // the DailyQuestion, so its first state comes from the chosen resource.
        selectResourceReceiver = SelectResourceReceiver.register(this, new SelectResourceReceiver.ISelectResourceListener() {
            @Override
            public void onSelectResource(RelativeResource relativeResource) {
                if (question == null) {
                    question = new DailyQuestion();
                }
                question.setSourceId(relativeResource.getId());
                question.setSourceName(relativeResource.getName());
                question.setSourceSubId(relativeResource.getSubId());
                question.setSubSourceName(relativeResource.getSubName());
                question.setSourceType(relativeResource.getType());
                question.setSubSourceType(relativeResource.getSubType());
                question.setAnswerUserId(relativeResource.getUserId());
                setRelative();
            }
        });
        if (question != null) {
            getData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SelectResourceReceiver.unregister(this, selectResourceReceiver);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", question.getId());
        // On success the passed-in question is replaced by the server's copy, so setQuestion reads
        // the full detail rather than the extra.
        httpClient.post("/dailyQuestion/GetDetail", params, new BaseHandler<DailyQuestion>() {
            @Override
            public BaseResult<DailyQuestion> getBaseResult(String responseString) {
                return JSON.parseObject(responseString,
                        new TypeReference<BaseResult<DailyQuestion>>() {
                        });
            }

            @Override
            public void onSuccess(DailyQuestion result, Header[] headers) {
                question = result;
                setQuestion();
            }
        });
    }

    private void setQuestion() {
        content.setText(question.getAskContent());
        // Clearing and refilling the list, instead of reassigning the field, keeps the same list
        // object that was handed to the adapter in initView.
        List<FileInfo> files = question.getAskFile();
        this.files.clear();
        this.files.addAll(files);
        // Attachment details can be opened only when the question is answered and not an error
        // question; for example, answered=true with errorQuestion=false gives true, while an error
        // question always gets the first notice text.
        adapter.setShowAttachDetail(question.isAnswered() && !question.isErrorQuestion());
        adapter.setNotShowMsg(question.isErrorQuestion() ? "非学科问题无法查看" : "老师回复后才能查看");
        adapter.notifyDataChanged();
        setRelative();
    }

    private void setRelative() {
        // A link counts as set only when the source id is nonzero and the name is non-empty;
        // otherwise the placeholder text is shown and the remove icon is hidden.
        if (question != null && question.getSourceId() != 0 && StringUtil.isNotEmpty(question.getSourceName())) {
            String sourceTypeName = question.getSourceTypeName();
            tvRelative.setText(sourceTypeName  + "：" + question.getSourceName());
            if (StringUtil.isNotEmpty(question.getSubSourceName())) {
                tvSubRelative.setText("小节：" + question.getSubSourceName());
                tvSubRelative.setVisibility(View.VISIBLE);
            } else {
                tvSubRelative.setVisibility(View.GONE);
            }
            imgRemove.setVisibility(View.VISIBLE);
        } else {
            tvRelative.setText("暂未关联资源");
            tvRelative.setVisibility(View.VISIBLE);
            tvSubRelative.setVisibility(View.GONE);
            imgRemove.setVisibility(View.GONE);
        }
    }

    public void setFile(String path, String name, String ext) {
        // The cap is checked again when an upload finishes, because uploads run asynchronously
        // after uploadFile's own check.
        if (files.size() >= 5) {
            CommonUtils.showToast(getString(R.string.max_attach_file_notice));
            return;
        }
        FileInfo fileInfo = new FileInfo(path);
        fileInfo.setFileName(name);
        fileInfo.setFileType(ext);
        adapter.addTag(fileInfo);
    }

    @OnClick({R.id.tvRelative, R.id.tvSubRelative, R.id.tvAudio, R.id.tvBrowser, R.id.tvSelectResource, R.id.imgRemove, R.id.btnSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSave:
                save();
                break;
            case R.id.tvSelectResource:
                // Opens the resource list with the current question; the user's choice comes back
                // through selectResourceReceiver rather than through an activity result.
                RelativeResourceListActivity.actionStart(this, question);
                break;
            case R.id.imgRemove:
                // Clearing the source id makes save reject the question until a resource is chosen
                // again.
                question.setSourceId(0);
                question.setSourceSubId(0);
                question.setSubSourceName("");
                question.setSourceName("");
                question.setSourceType(0);
                setRelative();
                break;
            case R.id.tvBrowser:
                if (files.size() >= 5) {
                    CommonUtils.showToast("最多上传5个附件");
                    return;
                }
                List<LocalMedia> selectList = new ArrayList<>();
                ImageSelectorUtil
                        .getPictureSelector(this)
                        .selectionMedia(selectList)
                        .previewImage(true)
                        .isCamera(true)
                        .maxSelectNum(5 - files.size())
                        .forResult(SELECT_PICTURE);
                break;
            case R.id.tvAudio:
                if (files.size() >= 5) {
                    CommonUtils.showToast("最多上传5个附件");
                    return;
                }
                // The recording is uploaded when the dialog reports stop; setCancelable(false)
                // stops the dialog from being dismissed by the back key or an outside touch.
                SoundDialog dialog = new SoundDialog(this, new SoundDialog.onSpeakListener() {
                    @Override
                    public void onStop(String filePath) {
                        uploadFile(filePath);
                    }
                });
                dialog.setCancelable(false);
                dialog.show();
                break;
            case R.id.tvRelative:
                if (question != null) {
                    question.toDetail(this);
                }
                break;
            case R.id.tvSubRelative:
                if (question != null) {
                    question.toLessonItem(this);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_PICTURE:
                    // Each picked file is uploaded with its own request, so a failed upload does
                    // not stop the others.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        uploadFile(media.getPath());
                    }
                    break;
            }
        }
    }

    private void uploadFile(String filePath) {
        if (this.files.size() >= 5) {
            CommonUtils.showToast(getString(R.string.max_attach_file_notice));
            return;
        }
        httpClient.upload(filePath, 6, new BaseActivity.BaseHandler<UploadResult>() {
            @Override
            public BaseResult<UploadResult> getBaseResult(String responseString) {
                return JSON.parseObject(responseString,
                        new TypeReference<BaseResult<UploadResult>>() {
                        });
            }

            @Override
            public void onSuccess(UploadResult result, Header[] headers) {
                super.onSuccess(result, headers);
                // Only the path, name and extension returned by the server are stored, so the
                // attachments refer to uploaded files rather than local paths.
                setFile(result.getPath(), result.getName(), result.getExt());
                CommonUtils.showToast("上传成功");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseString, Throwable error) {
                super.onFailure(statusCode, headers, responseString, error);
                CommonUtils.showToast("上传失败" + error.getMessage());
            }

            @Override
            public void onStart() {
                // An exception from showing the progress dialog is swallowed, so the upload goes
                // ahead regardless.
                try {
                    showDialog("文件上传中……");
                } catch (Exception ex) {

                }
            }
        });
    }

    private void save() {
        // Either text or at least one attachment is enough; a question with both empty is
        // rejected.
        if (StringUtil.isEmpty(content.getText().toString()) && files.size() == 0) {
            CommonUtils.showToast("请输入问题描述或上传问题附件");
            return;
        }
        // This also rejects a new question whose resource was never chosen, since question stays
        // null until the receiver fires.
        if (question == null  || question.getSourceId() == 0 || question.getAnswerUserId() == 0) {
            CommonUtils.showToast("请设置关联资源");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("Id", question != null ? question.getId() : 0);
        params.put("AskContent", content.getText().toString());
        params.put("SourceId", question.getSourceId());
        params.put("SourceType",question.getSourceType());
        params.put("SourceSubId",question.getSourceSubId());
        params.put("AnswerUserId",question.getAnswerUserId());
        // Attachments are numbered from 1; for example, two files become AskFile1 and AskFile2,
        // each holding its uploaded path.
        for (int i = 0; i < files.size(); i++) {
            params.put("AskFile" + (i + 1), files.get(i).getFilePath());
        }
        httpClient.post("/DailyQuestion/Save", params, new BaseHandler<String>() {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                super.onSuccess(result, headers);
                CommonUtils.showToast("提问成功");
                // A nonzero id means an existing question opened for editing, so the updated
                // content goes back to the caller; a new question instead makes the list screen
                // refresh through a broadcast.
                if (question != null && question.getId() != 0) {
                    Intent intent = new Intent();
                    question.setAskContent(content.getText().toString());
                    intent.putExtra("bundle", question);
                    setResult(RESULT_OK, intent);
                } else {
                    DailyQuestionListRefreshReceiver.sendBroadcast(DailyQuestionEditActivity.this);
                }
                finish();
            }
        });
    }

}
