/*
 * Shows one exam paper's details: name, subject, start and end dates, description, a paper file
 * that can be downloaded, and a list of attached files. actionStart packs the paper id and name
 * into the intent. initView reads them back, sets the title and attaches an adapter to fileList,
 * and initData then posts the id to /paper/detail. The success callback fills the text views and
 * appends file paths to fileList before notifying the adapter, so the adapter must exist before
 * the response arrives. Two expander rows toggle the description and the attached files, each
 * tracked by its own boolean.
 */
package com.renletix.aixuebenstu.ui.paper;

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
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.FileTagFlowAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.paper.PaperDetail;
import com.renletix.aixuebenstu.model.paper.PaperFile;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PaperDetailActivity extends BaseActivity {

    /**
     * These intent extra keys are shared by actionStart and initView, and both sides must use the
     * same constant.
     */
    private static final String BUNDLE_PAPER_ID = "paper_detail_paper_id";
    private static final String BUNDLE_PAPER_NAME = "paper_detail_paper_name";
    @Bind(R.id.tvPaperName)
    TextView tvPaperName;
    @Bind(R.id.tvSubject)
    TextView tvSubject;
    @Bind(R.id.tvStartDate)
    TextView tvStartDate;
    @Bind(R.id.tvEndDate)
    TextView tvEndDate;
    @Bind(R.id.tvDescription)
    TextView tvDescription;
    @Bind(R.id.tvPdfFile)
    TextView tvPdfFile;
    @Bind(R.id.llFile)
    LinearLayout llFile;
    @Bind(R.id.llPdfFile)
    LinearLayout llPdfFile;
    @Bind(R.id.llFileContainer)
    LinearLayout llFileContainer;

    @Bind(R.id.tvShowDescription)
    TextView tvShowDescription;
    @Bind(R.id.tvShowFile)
    TextView tvShowFile;
    @Bind(R.id.imgDescription)
    ImageView imgDescription;
    @Bind(R.id.imgFile)
    ImageView imgFile;
    @Bind(R.id.tfFile)
    TagFlowLayout tfFile;

    private long paperId;
    private String paperName;
    /**
     * Both sections start out marked as collapsed. These flags must match the layout's initial
     * visibility, or the first tap will appear to do nothing.
     */
    private boolean showDescription = false;
    private boolean showFile = false;

    private FileTagFlowAdapter fileAdapter;
    /**
     * This list is filled only by the detail response, and initAdapter builds the file adapter
     * over it.
     */
    private List<String> fileList = new ArrayList<>();

    public static void actionStart(Context context, long id, String name) {
        Intent intent = new Intent(context, PaperDetailActivity.class);
        intent.putExtra(BUNDLE_PAPER_ID, id);
        intent.putExtra(BUNDLE_PAPER_NAME, name);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_paper_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing id extra falls back to 0, which is still posted to the server.
        paperId = getIntent().getLongExtra(BUNDLE_PAPER_ID, 0);
        paperName = getIntent().getStringExtra(BUNDLE_PAPER_NAME);

        // The title comes from the caller's name, while tvPaperName is later filled from the
        // server's response.
        mTitleBar.setTitle(paperName);

        initAdapter();
    }

    private void initAdapter() {
        fileAdapter = new FileTagFlowAdapter(this, fileList);
        tfFile.setAdapter(fileAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The registration repeats on every resume, while removal happens once in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @OnClick({R.id.llShowDescription, R.id.llShowFile})
    public void onClick(View v) {
        // Each branch flips its flag and swaps the arrow icon: go_visible while collapsed and
        // go_gone while expanded.
        switch (v.getId()) {
            case R.id.llShowDescription:
                if(showDescription) {
                    //隐藏试卷描述
                    tvDescription.setVisibility(View.GONE);
                    imgDescription.setImageResource(R.drawable.go_visible);
                    showDescription = false;
                }else {
                    //显示试卷描述
                    tvDescription.setVisibility(View.VISIBLE);
                    imgDescription.setImageResource(R.drawable.go_gone);
                    showDescription = true;
                }
                break;
            case R.id.llShowFile:
                if(showFile) {
                    //隐藏试卷文件
                    llFile.setVisibility(View.GONE);
                    imgFile.setImageResource(R.drawable.go_visible);
                    showFile = false;
                }else {
                    //显示试卷文件
                    llFile.setVisibility(View.VISIBLE);
                    imgFile.setImageResource(R.drawable.go_gone);
                    showFile = true;
                }
                break;
        }
    }

    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", paperId);
        httpClient.post("/paper/detail", requestParams, new BaseActivity.BaseHandler<PaperDetail>() {
            @Override
            public BaseResult<PaperDetail> getBaseResult(String responseBody) {
                // An anonymous TypeReference keeps the generic PaperDetail type, so fastjson can
                // build the nested data object.
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<PaperDetail>>(){});
            }

            @Override
            public void onSuccess(final PaperDetail paperDetail, Header[] headers) {
                tvPaperName.setText(paperDetail.getPaperName());
                tvSubject.setText(paperDetail.getSubjectName());
                tvStartDate.setText(StringUtil.dateToString(paperDetail.getStartDate()));
                tvEndDate.setText(StringUtil.dateToString(paperDetail.getEndDate()));
                tvDescription.setText(paperDetail.getDescription());
                // When there is a paper file path, tapping tvPdfFile downloads or opens the file
                // at the resource root URL joined with that path. Without a path the whole paper
                // file row is hidden.
                if(!StringUtil.isEmpty(paperDetail.getPaperFile())) {
                    tvPdfFile.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DownloadUtil.downloadOrOpen(PaperDetailActivity.this, AppHttpClient.getResourceRootUrl() + paperDetail.getPaperFile());
                        }
                    });
                }else {
                    llPdfFile.setVisibility(View.GONE);
                }
                // getFileList() is read without a null check, so the response must carry a list,
                // which may be empty. Attached files appear only when the list is non-empty and
                // showPaperFile() is true; for example, two files with showPaperFile() false still
                // hide the container.
                if(paperDetail.getFileList().size() > 0 && paperDetail.showPaperFile()) {
                    for(PaperFile paperFile : paperDetail.getFileList()) {
                        // Only the path of each PaperFile reaches the adapter, appended to
                        // whatever fileList already holds.
                        fileList.add(paperFile.getPath());
                    }
                    fileAdapter.notifyDataChanged();
                    llFileContainer.setVisibility(View.VISIBLE);
                }else {
                    llFileContainer.setVisibility(View.GONE);
                }
            }
        });
    }
}
