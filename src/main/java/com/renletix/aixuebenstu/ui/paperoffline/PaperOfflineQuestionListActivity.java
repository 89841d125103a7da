/*
 * Shows the wrong questions recorded for one offline paper and lets the student add, extend, open
 * and delete them. A server call fills paperOfflineQuestionList when the screen starts, and the
 * adapter renders that list. New photos are picked, uploaded one at a time, and their server paths
 * collected in questionFileList. They are then saved either as a new question or onto an existing
 * one, chosen by questionPosition. A broadcast receiver registered at start and removed at destroy
 * takes delete and open requests for single files. Each change to the list count is reported
 * through updateMsg.
 */
package com.renletix.aixuebenstu.ui.paperoffline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luoxing.sweetalert.SweetAlertDialog;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.paperoffline.PaperOfflineQuestionListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.http.JsonHandler;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.model.paperoffline.PaperOffline;
import com.renletix.aixuebenstu.model.paperoffline.PaperOfflineFile;
import com.renletix.aixuebenstu.model.paperoffline.PaperOfflineQuestion;
import com.renletix.aixuebenstu.ui.paperoffline.receiver.PaperOfflineQuestionRefreshReceiver;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ImageSelectorUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PaperOfflineQuestionListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.txtMsg)
    TextView tvMsg;
    @Bind(R.id.llDescribe)
    LinearLayout llDescribe;
    @Bind(R.id.tvDescribe)
    TextView tvDescribe;
    @Bind(R.id.llFile)
    LinearLayout llFile;
    /**
     * The adapter holds a reference to paperOfflineQuestionList, so every change to that list must
     * be followed by notifyDataSetChanged.
     */
    private PaperOfflineQuestionListAdapter adapter;
    private List<PaperOfflineQuestion> paperOfflineQuestionList = new ArrayList<>();
    private PaperOffline paperOffline;
    /**
     * Index of this paper in the launching screen's list, passed back with each count broadcast so
     * the caller can update that row.
     */
    private int position;
    /**
     * Server paths gathered during one pick-and-upload round; for an existing question it starts
     * with that question's current paths.
     */
    private List<String> questionFileList = new ArrayList<>();
    /**
     * -1 means the upload round creates a new question; any other value is the index of the
     * question receiving the files.
     */
    private int questionPosition = -1;
    private MyReceiver receiver = new MyReceiver();

    /**
     * The paper travels as a Serializable extra under "bundle", and initView reads it back under
     * the same key.
     */
    public static void actionStart(Context context, PaperOffline paperOffline, int position) {
        Intent intent = new Intent(context, PaperOfflineQuestionListActivity.class);
        intent.putExtra("bundle", paperOffline);
        intent.putExtra(ConstantsUtil.BUNDLE_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_paperoffline_question_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        paperOffline = (PaperOffline) getIntent().getSerializableExtra("bundle");
        position = getIntent().getIntExtra(ConstantsUtil.BUNDLE_POSITION, 0);
        // The title is the paper name with a fixed suffix, or empty when no paper was passed.
        String title = paperOffline != null ? paperOffline.getName() + " - 错题列表" : "";
        mTitleBar.setTitle(title);
        tvDescribe.setText(paperOffline.getDescribe());

        // The attachment chips must exist before the list is set up, because setFile fills llFile
        // from the paper passed in.
        setFile();

        adapter = new PaperOfflineQuestionListAdapter(this, paperOfflineQuestionList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);

        IntentFilter filter = new IntentFilter("com.renletix.aixuebenstu.ACTION_DELETE_FILE");
        filter.addAction("com.renletix.aixuebenstu.ACTION_PLAYER_FILE");
        // From API 33 a receiver must declare whether it is exported; RECEIVER_NOT_EXPORTED limits
        // delivery to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    /**
     * Sets the summary text from the list size, with a distinct message for zero, then broadcasts
     * the new count for the paper at position. Each add, delete or load calls this, so the
     * launching screen's count tracks this list.
     */
    public void updateMsg() {
        if (paperOfflineQuestionList.size() > 0) {
            tvMsg.setText("共上传了" + paperOfflineQuestionList.size() + "道错题");
        } else {
            tvMsg.setText("还没有上传错题");
        }
        PaperOfflineQuestionRefreshReceiver.sendBroadcast(this, position, paperOfflineQuestionList.size());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    @Override
    public void onActionClicked() {
        // The toggle does nothing when the paper has no description; otherwise it flips the panel
        // and swaps the action label to match the new state.
        if (!StringUtil.isEmpty(paperOffline.getDescribe())) {
            if (llDescribe.getVisibility() == View.VISIBLE) {
                mTitleBar.setAction("查看详细");
                llDescribe.setVisibility(View.GONE);
            } else {
                mTitleBar.setAction("隐藏详细");
                llDescribe.setVisibility(View.VISIBLE);
            }
        }

    }

    @OnClick(R.id.btnError)
    public void onClick(View view) {
        if (view.getId() == R.id.btnError) {
            // Resetting questionPosition and the path list makes this round create a new question
            // with up to five images.
            questionPosition = -1;
            questionFileList.clear();
            ArrayList<LocalMedia> selectionMedias = new ArrayList<>();
            ImageSelectorUtil.getPictureSelector(this)
                    .selectionMedia(selectionMedias)
                    .previewImage(true)
                    .isCamera(true)
                    .maxSelectNum(5)
                    .forResult(1001);
        }
    }

    /**
     * Cancelled picks and other request codes are ignored; uploadFile then reads questionPosition,
     * which was set before the picker opened.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 图片选择
                case 1001:
                    // 图片选择结果回调
                    if (data == null) {
                        return;
                    }
                    List<LocalMedia> selectMedia = PictureSelector.obtainMultipleResult(data);
                    uploadFile(selectMedia);
                    break;
            }
        }
    }

    /**
     * Uploads selectMedia one item per request: each success stores the returned path, removes the
     * head item and recurses on the rest. For three images that is three uploads adding three
     * paths, and the last success saves the question. The list must hold at least one item, and it
     * is consumed in place.
     */
    public void uploadFile(final List<LocalMedia> selectMedia) {
        final String filename = selectMedia.get(0).getPath();
        httpClient.upload(filename, 17, new JsonHandler<UploadResult>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<UploadResult> response) {
                super.onSuccess(statusCode, headers, rawJsonResponse, response);
                // The raw response is parsed again here into a typed result rather than reusing
                // the response argument.
                BaseResult<UploadResult> baseResult = JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<UploadResult>>() {
                });
                if (baseResult.isSucced()) {
                    // When the result carries no data the chain stops: no further uploads and no
                    // save.
                    if (baseResult.getData() != null) {
                        questionFileList.add(baseResult.getData().getPath());
                        selectMedia.remove(0);
                        if (selectMedia.size() > 0) {
                            uploadFile(selectMedia);
                        } else {
                            // A new question goes to saveQuestion; an existing one gets a copy of
                            // the collected paths, so later clears of questionFileList do not
                            // alter it, and is resent.
                            if (questionPosition == -1) {
                                saveQuestion();
                            } else {
                                paperOfflineQuestionList.get(questionPosition).setFileList(new ArrayList<>(questionFileList));
                                updateQuestion(questionPosition);
                            }
                        }
                    }
                } else {
                    CommonUtils.showToast(baseResult.getMessage());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                // A new dialog is shown for each file in the chain. For "/sdcard/DCIM/a.jpg" the
                // content is "a.jpg"; a path with no slash shows whole because lastIndexOf gives
                // -1, plus one is 0.
                try {
                    sweetAlertDialog = new SweetAlertDialog(mContext, 5)
                            .setTitleText("文件上传中……")
                            .setContentText(filename.substring(filename.lastIndexOf("/") + 1));
                    sweetAlertDialog.show();
                } catch (Exception ex) {
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                try {
                    if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
                        sweetAlertDialog.dismiss();
                    }
                } catch (Exception ex) {
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The detail screen receives the whole list plus the tapped index.
        PaperOfflineQuestionDetailActivity.actionStart(this, paperOffline, paperOfflineQuestionList, position);
    }

    /**
     * Asks the server for this paper's questions by id. The results are appended with addAll, so
     * this is meant to run once per screen.
     */
    public void getData() {
        RequestParams params = new RequestParams();
        params.put("Id", paperOffline.getId());
        httpClient.post("/paperoffline/GetQuestionList", params, new BaseHandler<List<PaperOfflineQuestion>>() {

            @Override
            public BaseResult getBaseResult(String rawJsonResponse) {
                return JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<List<PaperOfflineQuestion>>>() {
                });
            }

            @Override
            public void onSuccess(List<PaperOfflineQuestion> data, Header[] headers) {
                paperOfflineQuestionList.addAll(data);
                adapter.notifyDataSetChanged();
                updateMsg();
            }
        });
    }

    /**
     * Adds one tappable chip to llFile per paper attachment and shows the row only when there is
     * at least one. Margins and padding are raw pixels, not dp.
     */
    private void setFile() {
        if (paperOffline.getFileList().size() > 0) {
            for (int i = 0; i < paperOffline.getFileList().size(); i++) {
                final PaperOfflineFile file = paperOffline.getFileList().get(i);
                TextView tvFile = new TextView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(16, 16, 0, 0);
                tvFile.setLayoutParams(layoutParams);
                tvFile.setMaxLines(1);
                tvFile.setEllipsize(TextUtils.TruncateAt.END);
                tvFile.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tvFile.setText(file.getName());
                tvFile.setPadding(16, 16, 16, 16);
                tvFile.setBackgroundResource(R.drawable.shape_rectcircle_yellow_24);
                tvFile.setTextColor(getResources().getColor(R.color.white));
                tvFile.setText(file.getName());
                tvFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each chip captures its own file, and the link is the resource root
                        // joined with the file's relative path.
                        DownloadUtil.downloadOrOpen(PaperOfflineQuestionListActivity.this, AppHttpClient.getResourceRootUrl() + file.getPath());
                    }
                });
                llFile.addView(tvFile);
                llFile.setVisibility(View.VISIBLE);
            }
        } else {
            llFile.setVisibility(View.GONE);
        }
    }

    /**
     * Creates a question from the collected paths, sent as QuestionFile1, QuestionFile2 and so on
     * in upload order. The reply data is the new question id as a decimal string, and the local
     * entry is built from it without reloading the list.
     */
    private void saveQuestion() {
        RequestParams params = new RequestParams();
        params.put("PaperId", paperOffline.getId());
        for (int i = 0; i < questionFileList.size(); i++) {
            params.put("QuestionFile" + (i + 1), questionFileList.get(i));
        }

        httpClient.post("/paperoffline/SaveQuestion", params, new BaseHandler<String>() {

            @Override
            public BaseResult getBaseResult(String rawJsonResponse) {
                return JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                PaperOfflineQuestion paperOfflineQuestion = new PaperOfflineQuestion();
                paperOfflineQuestion.setId(Integer.parseInt(data));
                // A copy is stored so the next upload round, which clears questionFileList, leaves
                // this question's paths intact.
                paperOfflineQuestion.setFileList(new ArrayList<>(questionFileList));
                paperOfflineQuestionList.add(paperOfflineQuestion);
                updateMsg();
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Asks for confirmation before delete; declining only closes the dialog. The adapter is
     * notified right after the request is sent, before the server replies.
     */
    public void deleteQuestion(final int position) {
        DialogLoader.getInstance().showConfirmDialog(
                this,
                "确定删除当前错题吗？",
                getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        delete(position);
                        adapter.notifyDataSetChanged();
                    }
                }, getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Sends the question's id for deletion. The local entry at position is removed only after the
     * server succeeds, so position must still point to the same question when the reply comes
     * back.
     */
    public void delete(final int position) {
        RequestParams params = new RequestParams();
        params.put("id", paperOfflineQuestionList.get(position).getId());
        httpClient.post("/paperoffline/DeleteQuestion", params, new HttpBaseHandler<String>(this) {

            @Override
            public BaseResult<String> getBaseResult(String rawJsonResponse) {
                return JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                paperOfflineQuestionList.remove(position);
                updateMsg();
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Resends an existing question through the same save endpoint as saveQuestion, with its id
     * included and every current path as QuestionFile1 to QuestionFileN. Only the adapter is
     * refreshed on success, because the count is unchanged.
     */
    public void updateQuestion(final int position) {
        PaperOfflineQuestion paperOfflineQuestion = paperOfflineQuestionList.get(position);

        RequestParams params = new RequestParams();
        params.put("id", paperOfflineQuestion.getId());
        params.put("PaperId", paperOffline.getId());
        for (int i = 0; i < paperOfflineQuestion.getFileList().size(); i++) {
            params.put("QuestionFile" + (i + 1), paperOfflineQuestion.getFileList().get(i));
        }

        httpClient.post("/paperoffline/SaveQuestion", params, new BaseHandler<String>() {

            @Override
            public BaseResult getBaseResult(String rawJsonResponse) {
                return JSON.parseObject(rawJsonResponse, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Adds images to question i: the path list starts with its current files, so the final save
     * keeps old and new paths together. The picker limit is five minus the existing count; for a
     * question with two files, three more may be picked.
     */
    public void uploadQuestion(int i) {
        questionPosition = i;
        questionFileList.clear();
        questionFileList.addAll(paperOfflineQuestionList.get(i).getFileList());
        ArrayList<LocalMedia> selectionMedias = new ArrayList<>();
        ImageSelectorUtil.getPictureSelector(this)
                .selectionMedia(selectionMedias)
                .previewImage(true)
                .isCamera(true)
                .maxSelectNum(5 - paperOfflineQuestionList.get(i).getFileList().size())
                .forResult(1001);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity with the app-wide activity tracking on each resume; onDestroy
        // removes it.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        // Pairs with the registration in initView; the receiver lives only as long as this screen.
        unregisterReceiver(receiver);
    }

    /**
     * Handles file-level requests from other screens. BUNDLE_POSITION carries the file index, and
     * BUNDLE_TAG_TYPE carries a 1-based question number. Both must be present and in range, or the
     * broadcast is ignored.
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("receive", intent.getAction());

            if (intent.getAction().equals("com.renletix.aixuebenstu.ACTION_DELETE_FILE")) {
                int i = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
                int j = intent.getIntExtra(ConstantsUtil.BUNDLE_TAG_TYPE, -1);
                if (i == -1 || j == -1) {
                    return;
                }

                // Turns the 1-based question number into a list index; tag 2 with position 0 means
                // file 0 of the question at index 1.
                j--;
                if (!isValidFileIndex(j, i)) {
                    return;
                }
                // Removing a question's only file deletes the whole question after confirmation;
                // otherwise the file is removed with removeFile and the shorter list is saved.
                if (paperOfflineQuestionList.get(j).getFileList().size() == 1) {
                    deleteQuestion(j);
                } else {
                    paperOfflineQuestionList.get(j).removeFile(i);
                    updateQuestion(j);
                }
            } else if (intent.getAction().equals("com.renletix.aixuebenstu.ACTION_PLAYER_FILE")) {
                int i = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
                int j = intent.getIntExtra(ConstantsUtil.BUNDLE_TAG_TYPE, -1);
                if (i == -1 || j == -1) {
                    return;
                }

                // The open request converts the question number inline instead of decrementing j,
                // and reuses the same bounds check.
                if (!isValidFileIndex(j - 1, i)) {
                    return;
                }
                String path = paperOfflineQuestionList.get(j - 1).getFileList().get(i);
                DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + path);
            }
        }

        /**
         * True only when the question index lies inside the list, that question has a non-null
         * file list, and the file index lies within it.
         */
        private boolean isValidFileIndex(int questionIndex, int fileIndex) {
            if (questionIndex < 0 || questionIndex >= paperOfflineQuestionList.size()) {
                return false;
            }
            List<String> fileList = paperOfflineQuestionList.get(questionIndex).getFileList();
            return fileList != null && fileIndex >= 0 && fileIndex < fileList.size();
        }
    }
}
