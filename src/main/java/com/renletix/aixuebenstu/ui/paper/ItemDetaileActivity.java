/*
 * Shows the detail of one question from a paper: the student's answer, the correct answer, the
 * score and the teacher's marking, with attached files. initView reads the intent extras and
 * attaches adapters over two file lists, and initData posts the first request to
 * /paper/ItemDetaile. Each successful response replaces paperItemDetaile, and setData redraws
 * every section from it. The previous and next buttons repeat the request with the neighbour ids
 * carried in that response. A toggle downloads and shows the paper's PDF. A broadcast receiver
 * opens a tapped attachment by looking up its position in the same lists the adapters display.
 */
package com.renletix.aixuebenstu.ui.paper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.UploadTagFlowAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.paper.PaperItem;
import com.renletix.aixuebenstu.model.paper.PaperItemDetaile;
import com.renletix.aixuebenstu.model.paper.QuestionType;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.JLatexMathViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.renletix.aixuebenstu.utils.TextViewUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ru.noties.jlatexmath.JLatexMathView;

public class ItemDetaileActivity extends BaseActivity {
    /**
     * Intent extra keys read in initView; the paper item itself arrives under the separate key
     * "bundle".
     */
    public static final String PAPER_ITEM = "item_detaile_paper_item_id";
    public static final String PAPER_USER_ID = "item_detaile_paper_user_id";
    @Bind(R.id.itemInfo)
    TextView intmInfo;
    @Bind(R.id.itemType)
    TextView itemType;
    @Bind(R.id.tvScore)
    TextView tvScore;
    @Bind(R.id.tvRightFlag)
    TextView tvRightFlag;
    @Bind(R.id.textMy)
    JLatexMathView textMy;
    @Bind(R.id.tvMyResult)
    TextView tvMyResult;
    @Bind(R.id.textRight)
    JLatexMathView textRight;
    @Bind(R.id.tvRightResult)
    TextView tvRightResult;
    @Bind(R.id.tvRightFile)
    TextView tvRightFile;
    @Bind(R.id.imgRightFile)
    ImageView imgRightFile;
    @Bind(R.id.tvMark)
    TextView tvMark;
    @Bind(R.id.btnP)
    TextView btnP;
    @Bind(R.id.btnN)
    TextView btnN;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.imgContent)
    ImageView imgContent;
    @Bind(R.id.llContentFile)
    LinearLayout llContentFile;
    @Bind(R.id.imgContentFile)
    ImageView imgContentFile;
    @Bind(R.id.tvContentFile)
    TextView tvContentFile;
    @Bind(R.id.llMark)
    LinearLayout llMark;
    @Bind(R.id.tfMyFile)
    TagFlowLayout tfMyFile;
    @Bind(R.id.tfMarkFile)
    TagFlowLayout tfMarkFile;
    @Bind(R.id.btnShowPaper)
    TextView btnShowPaper;
    @Bind(R.id.pdfview)
    PDFView pdfview;
    @Bind(R.id.btnRelative)
    TextView btnRelative;
    /**
     * Comes from the "bundle" extra; initData dereferences it directly, so a caller that omits
     * that extra makes the first load fail.
     */
    private PaperItem paperItem;
    private String itemIds;
    /**
     * 0 is what getIntExtra returns when the extra is absent, and getData treats 0 as "no user"
     * and sends no userId.
     */
    private int userId;
    private PaperItemDetaile paperItemDetaile;
    /**
     * True while the PDF view is visible; tooglePaper uses it to decide between hiding and
     * showing.
     */
    private boolean showPdf = false;
    /**
     * Set the first time the PDF is shown and never reset, so a later toggle can show the already
     * loaded view at once.
     */
    private boolean pdfIsOpen = false;
    /**
     * The last page reported by the PDF view; loadPdf passes it as the default page so a reload
     * returns to where the reader was.
     */
    private int pdfPage = 1;
    /**
     * These lists back the two adapters and are refilled in place, so the adapters keep their
     * reference and the receiver's position lookups match what is shown.
     */
    private List<String> myFiles = new ArrayList<>();
    private List<String> markFiles = new ArrayList<>();

    private UploadTagFlowAdapter myFileAdapter;
    private UploadTagFlowAdapter markFileAdapter;
    /**
     * Registered in onCreate and unregistered in onDestroy; it is created with the activity so
     * both calls see the same instance.
     */
    private MyReceiver receiver = new MyReceiver();
    /**
     * Tag types given to each adapter and matched against the BUNDLE_TAG_TYPE extra in MyReceiver
     * to pick which list a tapped position refers to.
     */
    private final int MY_FILE_TAG_TYPE = 1;
    private final int MARK_FILE_TAG_TYPE = 2;

    @Override
    protected void initView(Bundle savedInstanceState) {
        paperItem = (PaperItem) getIntent().getSerializableExtra("bundle");
        itemIds = getIntent().getStringExtra(PAPER_ITEM);
        userId = getIntent().getIntExtra(PAPER_USER_ID, 0);
        // The trailing false and the tag type go to UploadTagFlowAdapter; both adapters wrap the
        // lists by reference, so later clear and addAll calls become visible after
        // notifyDataChanged.
        myFileAdapter = new UploadTagFlowAdapter(this, myFiles, false, MY_FILE_TAG_TYPE);
        tfMyFile.setAdapter(myFileAdapter);
        markFileAdapter = new UploadTagFlowAdapter(this, markFiles, false, MARK_FILE_TAG_TYPE);
        tfMarkFile.setAdapter(markFileAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // -1 is passed as numberId for the first load; later loads pass the numberId values
        // returned by the server.
        getData(paperItem.getNumber(), paperItem.getQuestionId(), -1);
    }

    @OnClick({R.id.btnN, R.id.btnP, R.id.llContentFile, R.id.tvRightFile, R.id.btnShowPaper, R.id.btnRelative})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnN:
                // Next and previous reuse the neighbour number, item id and numberId from the last
                // response, so each request is driven by the data currently on screen.
                getData(paperItemDetaile.getnNumber(), paperItemDetaile.getnItemId(), paperItemDetaile.getnNumberId());
                break;
            case R.id.btnP:
                getData(paperItemDetaile.getpNumber(), paperItemDetaile.getpItemId(), paperItemDetaile.getpNumberId());
                break;
            case R.id.llContentFile:
                if (paperItemDetaile != null) {
                    // Attachment taps go through openFile, which does nothing for an empty path.
                    openFile(paperItemDetaile.getQuestionContentFile());
                }
                break;
            case R.id.tvRightFile:
                if (paperItemDetaile != null) {
                    openFile(paperItemDetaile.getRightResultFile());
                }
                break;
            case R.id.btnShowPaper:
                tooglePaper();
                break;
            case R.id.btnRelative:
                if (paperItemDetaile != null) {
                    // Opens the related-question list for this question's jyw id; setData shows
                    // the button only when that id is usable.
                    RelativeQuestionListActivity.actionStart(this, paperItemDetaile.getJywId());
                }
                break;
        }
    }

    private void openFile(String path) {
        if (StringUtil.isEmpty(path)) {
            return;
        }
        // Stored paths are relative, so every file opened is the resource root URL followed by the
        // path.
        DownloadUtil.downloadOrOpen(this, AppHttpClient.getResourceRootUrl() + path);
    }

    /**
     * Sends number, itemId and numberId every time, and userId and itemIds only when set. A
     * success replaces paperItemDetaile and redraws; a failure hides both navigation buttons
     * entirely.
     */
    private void getData(String number, long item_Id, int numberId) {
        RequestParams params = new RequestParams();
        params.put("number", number);
        params.put("itemId", item_Id);
        params.put("numberId", numberId);
        if (userId != 0) {
            params.put("userId", userId);
        }
        if (itemIds != null) {
            params.put("itemIds", itemIds);
        }
        httpClient.post("/paper/ItemDetaile", params, new BaseHandler<PaperItemDetaile>() {

            @Override
            public BaseResult<PaperItemDetaile> getBaseResult(String content) {
                // The TypeReference subclass keeps the generic argument, so fastjson builds the
                // data field as a PaperItemDetaile rather than a generic map.
                BaseResult<PaperItemDetaile> baseResult = JSON.parseObject(content, new TypeReference<BaseResult<PaperItemDetaile>>() {
                });
                return baseResult;
            }

            @Override
            public void onSuccess(PaperItemDetaile result, Header[] headers) {
                paperItemDetaile = result;
                setData();
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                // GONE on failure removes the buttons from the layout, whereas setData uses
                // INVISIBLE, so a failed load leaves no way to move on from this screen.
                btnP.setVisibility(View.GONE);
                btnN.setVisibility(View.GONE);
            }

        });
    }

    /**
     * Rebuilds every section from paperItemDetaile. Each view's visibility is set on both
     * branches, so stale content from the previous question does not stay visible when the new one
     * lacks it.
     */
    private void setData() {
        if (paperItemDetaile == null) {
            return;
        }
        intmInfo.setText("第 " + paperItemDetaile.getNumber() + " 题");
        itemType.setText("（" + QuestionType.getTypeName(paperItemDetaile.getQuestionType()) + "）");

        tvScore.setText("得分：" + paperItemDetaile.getStuScore() + "/" + paperItemDetaile.getTotalScore());

        // The scores are compared as numbers rather than strings; only an exact match of student
        // score and total score gives the tick.
        if (StringUtil.toFloat(paperItemDetaile.getStuScore()) == StringUtil.toFloat(paperItemDetaile.getTotalScore())) {
            tvRightFlag.setText("✔");
        } else {
            tvRightFlag.setText("✘");
        }

        // The paper toggle appears only when the response carries a PDF path.
        if (!StringUtil.isEmpty(paperItemDetaile.getPdfFile())) {
            btnShowPaper.setVisibility(View.VISIBLE);
        } else {
            btnShowPaper.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(paperItemDetaile.getQuestionContent())) {
            // The url is final so the click listener below can capture it; tapping the thumbnail
            // downloads or opens the full file.
            final String url = AppHttpClient.getResourceRootUrl() + paperItemDetaile.getQuestionContent();
            ImageViewUtil.loadImage(this, url, imgContent);
            imgContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadUtil.downloadOrOpen(ItemDetaileActivity.this, url);
                }
            });
            llContent.setVisibility(View.VISIBLE);
        } else {
            llContent.setVisibility(View.GONE);
        }

        if (StringUtil.isNotEmpty(paperItemDetaile.getQuestionContentFile())) {
            // CommonUtils.isImg decides between an image thumbnail and a text entry with a file
            // icon; exactly one of the two is made visible.
            if (CommonUtils.isImg(paperItemDetaile.getQuestionContentFile())) {
                final String url = AppHttpClient.getResourceRootUrl() + paperItemDetaile.getQuestionContentFile();
                ImageViewUtil.loadImage(this, url, imgContentFile);
                imgContentFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownloadUtil.downloadOrOpen(ItemDetaileActivity.this, url);
                    }
                });
                imgContentFile.setVisibility(View.VISIBLE);
                tvContentFile.setVisibility(View.GONE);
            } else {
                TextViewUtil.setAllDrawable(this, tvContentFile, paperItemDetaile.getQuestionContentFile());
                tvContentFile.setVisibility(View.VISIBLE);
                imgContentFile.setVisibility(View.GONE);
            }
            llContentFile.setVisibility(View.VISIBLE);
        } else {
            llContentFile.setVisibility(View.GONE);
        }

        if (StringUtil.isNotEmpty(paperItemDetaile.getStuResult())) {
            // A leading "$$" marks a LaTeX answer rendered in the JLatexMathView; anything else
            // goes to the plain TextView. For question type 2 with isScore set, the answer is
            // first numbered per blank by getMultTKResult.
            if (paperItemDetaile.getStuResult().startsWith("$$")) {
                if (paperItemDetaile.getQuestionType() == 2 && paperItemDetaile.isScore()) {
                    String result = getMultTKResult(paperItemDetaile.getStuResult());
                    JLatexMathViewUtil.setLatex(textMy, result);
                } else {
                    JLatexMathViewUtil.setLatex(textMy, paperItemDetaile.getStuResult());
                }
                tvMyResult.setVisibility(View.GONE);
                textMy.setVisibility(View.VISIBLE);
            } else {
                if (paperItemDetaile.getQuestionType() == 2 && paperItemDetaile.isScore()) {
                    String result = getMultTKResult(paperItemDetaile.getStuResult());
                    tvMyResult.setText(result);
                } else {
                    tvMyResult.setText(paperItemDetaile.getStuResult());
                }
                textMy.setVisibility(View.GONE);
                tvMyResult.setVisibility(View.VISIBLE);
            }
        } else {
            tvMyResult.setText("");
            textMy.setVisibility(View.GONE);
            tvMyResult.setVisibility(View.VISIBLE);
        }
        myFiles.clear();
        // Cleared and refilled rather than replaced, because the adapter holds this exact list.
        myFiles.addAll(paperItemDetaile.getMyFiles());
        myFileAdapter.notifyDataChanged();

        // Mirrors the student-answer logic above for the correct answer, with the same LaTeX and
        // type 2 rules.
        if (StringUtil.isNotEmpty(paperItemDetaile.getRightResult())) {
            if (paperItemDetaile.getRightResult().startsWith("$$")) {
                if (paperItemDetaile.getQuestionType() == 2 && paperItemDetaile.isScore()) {
                    String result = getMultTKResult(paperItemDetaile.getRightResult());
                    JLatexMathViewUtil.setLatex(textRight, result);
                } else {
                    JLatexMathViewUtil.setLatex(textRight, paperItemDetaile.getRightResult());
                }
                tvRightResult.setVisibility(View.GONE);
                textRight.setVisibility(View.VISIBLE);
            } else {
                if (paperItemDetaile.getQuestionType() == 2 && paperItemDetaile.isScore()) {
                    String result = getMultTKResult(paperItemDetaile.getRightResult());
                    tvRightResult.setText(result);
                } else {
                    tvRightResult.setText(paperItemDetaile.getRightResult());
                }
                textRight.setVisibility(View.GONE);
                tvRightResult.setVisibility(View.VISIBLE);
            }
        } else {
            tvRightResult.setText("");
            textRight.setVisibility(View.GONE);
            tvRightResult.setVisibility(View.VISIBLE);
        }
        // Unlike the content file, the correct-answer file has no container row, so both of its
        // views are hidden when no file is given.
        if (StringUtil.isNotEmpty(paperItemDetaile.getRightResultFile())) {
            if (CommonUtils.isImg(paperItemDetaile.getRightResultFile())) {
                final String url = AppHttpClient.getResourceRootUrl() + paperItemDetaile.getRightResultFile();
                ImageViewUtil.loadImage(this, url, imgRightFile);
                imgRightFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownloadUtil.downloadOrOpen(ItemDetaileActivity.this, url);
                    }
                });
                imgRightFile.setVisibility(View.VISIBLE);
                tvRightFile.setVisibility(View.GONE);
            } else {
                TextViewUtil.setAllDrawable(this, tvRightFile, paperItemDetaile.getRightResultFile());
                tvRightFile.setVisibility(View.VISIBLE);
                imgRightFile.setVisibility(View.GONE);
            }
        } else {
            imgRightFile.setVisibility(View.GONE);
            tvRightFile.setVisibility(View.GONE);
        }

        tvMark.setText(paperItemDetaile.getTeaResult());
        markFiles.clear();
        markFiles.addAll(paperItemDetaile.getMarkFiles());
        markFileAdapter.notifyDataChanged();

        // The mark section is hidden only when both the teacher's text and the teacher's file are
        // empty.
        if (TextUtils.isEmpty(paperItemDetaile.getTeaResult()) && TextUtils.isEmpty(paperItemDetaile.getTeaResultFile())) {
            llMark.setVisibility(View.GONE);
        } else {
            llMark.setVisibility(View.VISIBLE);
        }

        // INVISIBLE keeps the button's space, so the other navigation button does not shift when
        // one end of the paper is reached.
        if (!paperItemDetaile.getIsP()) {
            btnP.setVisibility(View.INVISIBLE);
        } else {
            btnP.setVisibility(View.VISIBLE);
        }
        if (!paperItemDetaile.getIsN()) {
            btnN.setVisibility(View.INVISIBLE);
        } else {
            btnN.setVisibility(View.VISIBLE);
        }
        // For question type 4 both answer views are overwritten after the code above: "T" becomes
        // ✔ and any other value ✘. Only the student answer is checked for null first.
        if (paperItemDetaile.getQuestionType() == 4) {
            if (paperItemDetaile.getStuResult() != null) {
                JLatexMathViewUtil.setLatex(textMy, paperItemDetaile.getStuResult().equals("T") ? "✔" : "✘");
            }

            JLatexMathViewUtil.setLatex(textRight, paperItemDetaile.getRightResult().equals("T") ? "✔" : "✘");

        }

        mTitleBar.setTitle(paperItemDetaile.getUserName() + " - " + paperItemDetaile.getPaperName() + " - 试题详情");

        // The related-questions button needs a jyw id that is non-null, not blank after trimming
        // and free of "-"; any other value hides it.
        if (paperItemDetaile.getJywId() != null
                && StringUtil.isNotEmpty(paperItemDetaile.getJywId().trim())
                && !paperItemDetaile.getJywId().contains("-")) {
            btnRelative.setVisibility(View.VISIBLE);
        } else {
            btnRelative.setVisibility(View.GONE);
        }

    }

    // Numbers each blank's answer; LaTeX answers are split only on a "|" between two "$$".
    private String getMultTKResult(String answer) {
        if (StringUtil.isEmpty(answer)) {
            return "";
        }
        // The default split cuts on every "|": for "a|b" the loop below yields "(1). \ a \\ (2). \
        // b \\ ".
        String[] tmp = answer.split("\\|");
        if (answer.startsWith("$$") && answer.endsWith("$$")) {
            // For "$$|x|$$|$$y$$", splitting only on a "|" with "$$" on both sides gives "$$|x|$$"
            // and "$$y$$"; a "|" inside a formula stays. A part lacking its closing "$$" gets it.
            tmp = answer.split("(?<=\\$\\$)\\|(?=\\$\\$)");
            for (int i = 0; i < tmp.length; i++) {
                if (!tmp[i].endsWith("$$")) {
                    tmp[i] = tmp[i] + "$$";
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tmp.length; i++) {
            // Each part gets a "(n). \ " prefix and a trailing " \\ " line break, so in LaTeX
            // every blank starts on its own numbered line.
            sb.append("(" + (i + 1) + "). \\ " + tmp[i] + " \\\\ ");
        }
        return sb.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Six actions are registered, but MyReceiver's switch has a case only for
        // ACTION_PLAYER_FILE; the other five arrive and fall through without effect.
        IntentFilter filter = new IntentFilter("com.renletix.aixuebenstu.ACTION_SWITCH_TO_PLAY");
        filter.addAction("com.renletix.aixuebenstu.ACTION_CHOOSE_FILES");
        filter.addAction("com.renletix.aixuebenstu.ACTION_DELETE_FILE");
        filter.addAction("com.renletix.aixuebenstu.ACTION_UPLOAD_SUCCESS");
        filter.addAction("com.renletix.aixuebenstu.ACTION_PLAYER_FILE");
        filter.addAction("com.renletix.aixuebenstu.ACTION_FINISH_PLAY_VIDEO");
        registerReceiver(receiver, filter);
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
        // Pairs with the registerReceiver call in onCreate, so the receiver does not outlive the
        // activity.
        unregisterReceiver(receiver);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * When the PDF is showing it is hidden. Otherwise a previously opened PDF is shown at once. If
     * a PDF path exists, it is still downloaded again and reloaded on success; without one only
     * the "暂无试卷" toast appears.
     */
    private void tooglePaper() {
        if (showPdf) {
            hidePaperFile();
        } else {
            if (pdfIsOpen) {
                showPaperFile();
            }
            if (paperItemDetaile == null || StringUtil.isEmpty(paperItemDetaile.getPdfFile())) {
                CommonUtils.showToast("暂无试卷");
            } else {
                final String url = AppHttpClient.getResourceRootUrl() + paperItemDetaile.getPdfFile();
                // The callback loads the file from local storage before showing it, so the view is
                // filled by the time it becomes visible.
                DownloadUtil.download(mContext, url, new DownloadUtil.OnDownloadSuccess() {
                    @Override
                    public void onSuccess() {
                        loadPdf();
                        showPaperFile();
                    }
                });
            }
        }
    }

    private void hidePaperFile() {
        btnShowPaper.setText("显示试卷");
        pdfview.setVisibility(View.GONE);
        showPdf = false;
    }

    /**
     * Only this method sets pdfIsOpen, so the shortcut in tooglePaper applies only after a PDF has
     * been shown once.
     */
    private void showPaperFile() {
        btnShowPaper.setText("隐藏试卷");
        pdfview.setVisibility(View.VISIBLE);
        showPdf = true;
        pdfIsOpen = true;
    }

    private void loadPdf() {
        if (paperItemDetaile != null && !StringUtil.isEmpty(paperItemDetaile.getPdfFile())) {
            String fileName = DownloadUtil.getFileName(paperItemDetaile.getPdfFile());
            // Expects the downloaded file in CommonUtils.getDownloadPath() under the name
            // DownloadUtil.getFileName gives the server path, which is where the download is read
            // back from.
            String filePath = CommonUtils.getDownloadPath() + "/" + fileName;
            // defaultPage(pdfPage) reopens at the last page seen, and onPageChange below keeps
            // pdfPage current for the next reload.
            pdfview.fromFile(new File(filePath))
                    .defaultPage(pdfPage)
                    .enableSwipe(true) // 手滑动试图改变page
                    .onRender(new OnRenderListener() {
                        @Override
                        public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
                            //强制页面符合试图的宽度
                            pdfview.fitToWidth(pdfPage);
                        }
                    })
                    .onPageChange(new OnPageChangeListener() {
                        @Override
                        public void onPageChanged(int page, int pageCount) {
                            pdfPage = page;
                        }
                    }).load();
        }
    }

    /**
     * Handles taps on attachment tags: the position and tag-type extras select an entry from
     * myFiles or markFiles, and that path is downloaded or opened.
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.renletix.aixuebenstu.ACTION_PLAYER_FILE":
                    int position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
                    int tagType = intent.getIntExtra(ConstantsUtil.BUNDLE_TAG_TYPE, 0);
                    // -1 is the default when no position extra was sent, so such a broadcast is
                    // ignored.
                    if (position == -1) {
                        return;
                    }
                    // A tag type other than the two constants leaves the path empty, so only the
                    // resource root URL is passed on.
                    String path = "";
                    if (tagType == MY_FILE_TAG_TYPE) {
                        path = myFiles.get(position);
                    } else if (tagType == MARK_FILE_TAG_TYPE) {
                        path = markFiles.get(position);
                    }
                    DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + path);
                    break;
            }
        }
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_item_detaile;
    }

}
