/*
 * Shows the full detail of one favorited exam question and lets the user step through neighbouring
 * questions. actionStart packs a Favorite and three filter strings into the Intent, initView reads
 * them back and attaches the two file-tag adapters, and initData asks for the first question. Each
 * successful getData response replaces paperItemDetaile, and setData then redraws every section
 * from it: score, question image or file, student answer, correct answer, teacher marking and
 * attachments. A receiver registered in onCreate and unregistered in onDestroy opens tapped
 * attachments from myFiles or markFiles. The showPdf, pdfIsOpen and pdfPage fields carry the paper
 * PDF viewer's state between toggles.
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
import com.renletix.aixuebenstu.model.paper.Favorite;
import com.renletix.aixuebenstu.model.paper.PaperItem;
import com.renletix.aixuebenstu.model.paper.PaperItemDetaile;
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

public class FavoriteQuestionActivity extends BaseActivity {
    public static final String PAPER_ITEM = "item_detaile_paper_item_id";
    public static final String PAPER_USER_ID = "item_detaile_paper_user_id";

    /**
     * Supplies the question id for the first request. It must be non-null by the time initData
     * runs, because initData dereferences it.
     */
    private Favorite favorite;
    /**
     * Holds the most recent successful server response and is null until the first one arrives.
     * Click handlers check it for null, so taps made before loading finishes do nothing.
     */
    private PaperItemDetaile paperItemDetaile;
    @Bind(R.id.itemInfo)
    TextView intmInfo;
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
    /**
     * Read once from the Intent and sent unchanged with every getData request, including the
     * previous and next requests.
     */
    private String startDate, endDate, paperName;

    /**
     * True while the PDF view is visible. tooglePaper branches on it to decide between hiding and
     * showing.
     */
    private boolean showPdf = false;
    //标记pdf是否打开
    private boolean pdfIsOpen = false;
    /**
     * Last page reported by the viewer's page-change callback. loadPdf reuses it as the default
     * page, so a reload reopens where the reader left off.
     */
    private int pdfPage = 1;

    private String itemIds;
    /**
     * Added to the request as userId only when it is nonzero.
     */
    private int userId;

    @Bind(R.id.btnRelative)
    TextView btnRelative;

    private UploadTagFlowAdapter myFileAdapter;
    /**
     * Handed to myFileAdapter when the adapter is created. setData refills this same list object
     * instead of replacing it, and MyReceiver resolves tapped positions against it.
     */
    private List<String> myFiles = new ArrayList<>();
    private UploadTagFlowAdapter markFileAdapter;
    private List<String> markFiles = new ArrayList<>();

    /**
     * Each adapter is given one of these two tags, and MyReceiver compares the BUNDLE_TAG_TYPE
     * extra against them to decide which list a position belongs to.
     */
    private final int MY_FILE_TAG_TYPE = 1;
    private final int MARK_FILE_TAG_TYPE = 2;

    /**
     * Static entry point. The Favorite must be Serializable because initView reads it back with
     * getSerializableExtra.
     */
    public static void actionStart(Context context, Favorite favorite,String startDate,String endDate,String paperName) {
        Intent intent = new Intent(context, FavoriteQuestionActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, favorite);
        intent.putExtra(ConstantsUtil.BUNDLE_EVALUATE_START_DATE, startDate);
        intent.putExtra(ConstantsUtil.BUNDLE_EVALUATE_END_DATE, endDate);
        intent.putExtra(ConstantsUtil.BUNDLE_NAME, paperName);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_favorite_question;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // If the extra is missing this is null, and the getQuestionId call in initData will throw.
        favorite = (Favorite) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        startDate = getIntent().getStringExtra(ConstantsUtil.BUNDLE_EVALUATE_START_DATE);
        endDate = getIntent().getStringExtra(ConstantsUtil.BUNDLE_EVALUATE_END_DATE);
        paperName = getIntent().getStringExtra(ConstantsUtil.BUNDLE_NAME);
        myFileAdapter = new UploadTagFlowAdapter(this, myFiles, false, MY_FILE_TAG_TYPE);
        tfMyFile.setAdapter(myFileAdapter);
        markFileAdapter = new UploadTagFlowAdapter(this, markFiles, false, MARK_FILE_TAG_TYPE);
        tfMarkFile.setAdapter(markFileAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Only the first load uses the Favorite's question id. Later loads take their ids from the
        // current detail.
        getData(favorite.getQuestionId());
    }

    private PaperItem paperItem;

    @OnClick({R.id.btnN, R.id.btnP, R.id.llContentFile, R.id.tvRightFile, R.id.btnShowPaper,R.id.btnRelative})
    public void onClick(View v) {
        // Every data-dependent case checks paperItemDetaile for null first, so taps made before
        // the first response are ignored.
        switch (v.getId()) {
            case R.id.btnN:
                if (paperItemDetaile != null) {
                    // Asks the server for the next item by the id carried in the current detail;
                    // the reply then replaces the whole screen.
                    getData(paperItemDetaile.getnItemId());
                }
                break;
            case R.id.btnP:
                if (paperItemDetaile != null) {
                    getData(paperItemDetaile.getpItemId());
                }
                break;
            case R.id.llContentFile:
                if (paperItemDetaile != null) {
                    openFile(paperItemDetaile.getQuestionContentFile());
                }
                break;
            case R.id.tvRightFile:
                if (paperItemDetaile != null) {
                    openFile(paperItemDetaile.getRightResultFile());
                }
                break;
            case R.id.btnShowPaper:
                // Runs without a null check because tooglePaper checks paperItemDetaile itself
                // before downloading.
                tooglePaper();
                break;
            case R.id.btnRelative:
                if (paperItemDetaile != null) {
                    RelativeQuestionListActivity.actionStart(this, paperItemDetaile.getJywId());
                }
                break;
        }
    }

    /**
     * Does nothing for a null or empty path. Otherwise the relative path is appended to the
     * resource root and handed to DownloadUtil to fetch or open.
     */
    private void openFile(String filePath) {
        if (StringUtil.isEmpty(filePath)) {
            return;
        }
        String url = AppHttpClient.getResourceRootUrl() + filePath;
        DownloadUtil.downloadOrOpen(this, url);
    }

    /**
     * Posts the item id and filter strings to the favorite-detail endpoint. On success the
     * response replaces paperItemDetaile and the screen is redrawn; on failure the previous
     * content stays visible.
     */
    private void getData(long itemId) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("itemId", itemId);
        requestParams.add("StartDate", startDate);
        requestParams.add("endDate", endDate);
        requestParams.add("paperName", paperName);
        if (userId != 0) {
            requestParams.put("userId", userId);
        }
        httpClient.post("/paper/GetFavoriteQuestionDetail", requestParams, new BaseHandler<PaperItemDetaile>() {
            @Override
            public BaseResult<PaperItemDetaile> getBaseResult(String content) {
                // The anonymous TypeReference subclass keeps the generic type, so fastjson parses
                // the data field as PaperItemDetaile rather than as a plain map.
                return JSON.parseObject(content, new TypeReference<BaseResult<PaperItemDetaile>>() {
                });
            }

            @Override
            public void onSuccess(PaperItemDetaile data, Header[] headers) {
                // State is assigned before setData, because setData reads only the field and never
                // the callback argument.
                paperItemDetaile = data;
                setData();
            }

            @Override
            public void onFailure(String msg) {
                super.onFailure(msg);
                // GONE removes both navigation buttons after a failed request. The next successful
                // setData shows them again or makes them INVISIBLE.
                btnP.setVisibility(View.GONE);
                btnN.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Redraws every section from paperItemDetaile. Each block sets both branches of its
     * visibility, so nothing shown for the previous question can remain visible.
     */
    private void setData() {
        if (paperItemDetaile == null) {
            return;
        }
        intmInfo.setText("第 " + paperItemDetaile.getNumber() + " 题");
        tvScore.setText("得分：" + paperItemDetaile.getStuScore() + "/" + paperItemDetaile.getTotalScore());
        // Scores are compared as floats, so "5" and "5.0" count as equal. For example, "3" out of
        // "5" shows ✘, while "5" out of "5" shows ✔.
        if (StringUtil.toFloat(paperItemDetaile.getStuScore()) == StringUtil.toFloat(paperItemDetaile.getTotalScore()))
            tvRightFlag.setText("✔");
        else
            tvRightFlag.setText("✘");
        // The show-paper button appears only when the item has a PDF path. Without one,
        // tooglePaper has nothing to download.
        if (!StringUtil.isEmpty(paperItemDetaile.getPdfFile())) {
            btnShowPaper.setVisibility(View.VISIBLE);
        } else {
            btnShowPaper.setVisibility(View.GONE);
        }

        if (!StringUtil.isEmpty(paperItemDetaile.getQuestionContent())) {
            // The URL is captured by the click listener below, so tapping the image opens the same
            // resource it displays.
            String url = AppHttpClient.getResourceRootUrl() + paperItemDetaile.getQuestionContent();
            ImageViewUtil.loadImage(FavoriteQuestionActivity.this, url, imgContent);
            imgContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DownloadUtil.downloadOrOpen(FavoriteQuestionActivity.this, url);
                }
            });
            llContent.setVisibility(View.VISIBLE);
        } else {
            llContent.setVisibility(View.GONE);
        }

        // An image file is previewed in imgContentFile. Any other file type is shown as a text
        // label through TextViewUtil, and tapping it reaches openFile through the llContentFile
        // click.
        if (StringUtil.isNotEmpty(paperItemDetaile.getQuestionContentFile())) {
            if (CommonUtils.isImg(paperItemDetaile.getQuestionContentFile())) {
                String url = AppHttpClient.getResourceRootUrl() + paperItemDetaile.getQuestionContentFile();
                ImageViewUtil.loadImage(FavoriteQuestionActivity.this, url, imgContentFile);
                imgContentFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownloadUtil.downloadOrOpen(FavoriteQuestionActivity.this, url);
                    }
                });
                imgContentFile.setVisibility(View.VISIBLE);
                tvContentFile.setVisibility(View.GONE);
            } else {
                TextViewUtil.setAllDrawable(FavoriteQuestionActivity.this, tvContentFile, paperItemDetaile.getQuestionContentFile());
                tvContentFile.setVisibility(View.VISIBLE);
                imgContentFile.setVisibility(View.GONE);
            }
            llContentFile.setVisibility(View.VISIBLE);
        } else {
            llContentFile.setVisibility(View.GONE);
        }

        // An answer starting with "$$" goes to the LaTeX view and anything else goes to plain
        // text. For question type 2 with isScore true, the answer is first reformatted into
        // numbered lines by getMultTKResult.
        if (StringUtil.isNotEmpty(paperItemDetaile.getStuResult())) {
            if (paperItemDetaile.getStuResult().startsWith("$$")) {
                if (paperItemDetaile.getQuestionType() == 2 && paperItemDetaile.isScore())
                    JLatexMathViewUtil.setLatex(textMy, getMultTKResult(paperItemDetaile.getStuResult()));
                else
                    JLatexMathViewUtil.setLatex(textMy, paperItemDetaile.getStuResult());
                tvMyResult.setVisibility(View.GONE);
                textMy.setVisibility(View.VISIBLE);
            } else {
                if (paperItemDetaile.getQuestionType() == 2 && paperItemDetaile.isScore())
                    tvMyResult.setText(getMultTKResult(paperItemDetaile.getStuResult()));
                else
                    tvMyResult.setText(paperItemDetaile.getStuResult());
                textMy.setVisibility(View.GONE);
                tvMyResult.setVisibility(View.VISIBLE);
            }
        } else {
            textMy.setVisibility(View.GONE);
            tvMyResult.setVisibility(View.GONE);
        }

        // The list is cleared and refilled in place, and the adapter is then notified so the tag
        // layout rebuilds.
        myFiles.clear();
        myFiles.addAll(paperItemDetaile.getMyFiles());
        myFileAdapter.notifyDataChanged();

        // Uses the same rules as the student answer: a "$$" prefix selects the LaTeX view, and
        // type 2 with isScore true is numbered.
        if (StringUtil.isNotEmpty(paperItemDetaile.getRightResult())) {
            if (paperItemDetaile.getRightResult().startsWith("$$")) {
                if (paperItemDetaile.getQuestionType() == 2 && paperItemDetaile.isScore())
                    JLatexMathViewUtil.setLatex(textRight, getMultTKResult(paperItemDetaile.getRightResult()));
                else
                    JLatexMathViewUtil.setLatex(textRight, paperItemDetaile.getRightResult());
                tvRightResult.setVisibility(View.GONE);
                textRight.setVisibility(View.VISIBLE);
            } else {
                if (paperItemDetaile.getQuestionType() == 2 && paperItemDetaile.isScore())
                    tvRightResult.setText(getMultTKResult(paperItemDetaile.getRightResult()));
                else
                    tvRightResult.setText(paperItemDetaile.getRightResult());
                textRight.setVisibility(View.GONE);
                tvRightResult.setVisibility(View.VISIBLE);
            }
        } else {
            textRight.setVisibility(View.GONE);
            tvRightResult.setVisibility(View.GONE);
        }

        // An image file gets a tappable preview. Any other file becomes a label whose tap reaches
        // openFile through the tvRightFile click case.
        if (StringUtil.isNotEmpty(paperItemDetaile.getRightResultFile())) {
            if (CommonUtils.isImg(paperItemDetaile.getRightResultFile())) {
                String url = AppHttpClient.getResourceRootUrl() + paperItemDetaile.getRightResultFile();
                ImageViewUtil.loadImage(FavoriteQuestionActivity.this, url, imgRightFile);
                imgRightFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DownloadUtil.downloadOrOpen(FavoriteQuestionActivity.this, url);
                    }
                });
                imgRightFile.setVisibility(View.VISIBLE);
                tvRightFile.setVisibility(View.GONE);
            } else {
                TextViewUtil.setAllDrawable(FavoriteQuestionActivity.this, tvRightFile, paperItemDetaile.getRightResultFile());
                tvRightFile.setVisibility(View.VISIBLE);
                imgRightFile.setVisibility(View.GONE);
            }
        } else {
            tvRightFile.setVisibility(View.GONE);
            imgRightFile.setVisibility(View.GONE);
        }
        // Teacher text is set even when the section is hidden below.
        tvMark.setText(paperItemDetaile.getTeaResult());
        markFiles.clear();
        markFiles.addAll(paperItemDetaile.getMarkFiles());
        markFileAdapter.notifyDataChanged();

        // The marking section is shown when either teacher text or a teacher file path is
        // non-empty.
        if (TextUtils.isEmpty(paperItemDetaile.getTeaResult()) && TextUtils.isEmpty(paperItemDetaile.getTeaResultFile())) {
            llMark.setVisibility(View.GONE);
        } else {
            llMark.setVisibility(View.VISIBLE);
        }

        // INVISIBLE, unlike GONE, keeps the button's space, so the other button does not shift
        // when only one direction exists.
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
        // For question type 4 both LaTeX views are overwritten: "T" becomes ✔ and anything else
        // becomes ✘. Visibility is not changed here, so the symbol appears only where the earlier
        // block left the LaTeX view visible.
        if (paperItemDetaile.getQuestionType() == 4) {
            if (paperItemDetaile.getStuResult() != null)
                JLatexMathViewUtil.setLatex(textMy, paperItemDetaile.getStuResult().equals("T") ? "✔" : "✘");
            JLatexMathViewUtil.setLatex(textRight, paperItemDetaile.getRightResult().equals("T") ? "✔" : "✘");
        }

        mTitleBar.setTitle(paperItemDetaile.getUserName() + " - " + paperItemDetaile.getPaperName() + " - 试题详情");
        // The related-questions button appears only when jywId is non-null, not blank after
        // trimming, and contains no "-".
        if (paperItemDetaile.getJywId() != null && StringUtil.isNotEmpty(paperItemDetaile.getJywId().trim()) && !paperItemDetaile.getJywId().contains("-")) {
            btnRelative.setVisibility(View.VISIBLE);
        } else {
            btnRelative.setVisibility(View.GONE);
        }
    }

    /**
     * Numbers the parts of a multi-blank answer for LaTeX display. For example, "a|b" becomes
     * "(1). \ a \\ (2). \ b \\ ", and an empty input returns "".
     */
    private String getMultTKResult(String result) {
        if (StringUtil.isEmpty(result))
            return "";
        // The pipe is escaped because split takes a regex, in which an unescaped | means
        // alternation.
        String[] items = result.split("\\|");
        // When the whole answer is wrapped in "$$", splitting on "|" would cut through formulas,
        // so the string is split only on a "|" with "$$" on both sides. For example,
        // "$$|a|$$|$$b$$" gives "$$|a|$$" and "$$b$$". A piece lacking its closing "$$" gets it.
        if (result.startsWith("$$") && result.endsWith("$$")) {

            // The lookbehind and lookahead match only the pipe itself, so the "$$" on each side
            // stays attached to its piece.
            items = result.split("(?<=\\$\\$)\\|(?=\\$\\$)");
            for (int i = 0; i < items.length; i++) {
                if (!items[i].endsWith("$$")) {
                    items[i] += "$$";
                }
            }
        }
        StringBuilder build = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            // In the emitted LaTeX, "\ " adds a space after the number and " \\ " ends the line,
            // so each part sits on its own row.
            build.append("(" + (i + 1) + "). " + "\\ " + items[i] + " \\\\ ");
        }
        return build.toString();
    }

    /**
     * Created together with the activity, registered in onCreate and unregistered in onDestroy.
     * Being an inner class, it reads the same myFiles and markFiles lists that setData refills.
     */
    private MyReceiver receiver = new MyReceiver();
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Six actions are registered in onCreate, but only the file-player action is handled;
            // the others match no case and are ignored.
            switch (action) {
                case "com.renletix.aixuebenstu.ACTION_PLAYER_FILE":
                    // -1 is the default when the extra is absent, and such broadcasts are dropped.
                    int position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
                    int tagType = intent.getIntExtra(ConstantsUtil.BUNDLE_TAG_TYPE, 0);
                    if (position == -1) {
                        break;
                    }
                    String file = "";
                    if (tagType == MY_FILE_TAG_TYPE) {
                        // The bounds check guards against a position from a list that setData has
                        // since refilled with fewer entries.
                        if (position < 0 || position >= myFiles.size()) {
                            break;
                        }
                        file = myFiles.get(position);
                    } else if (tagType == MARK_FILE_TAG_TYPE) {
                        if (position < 0 || position >= markFiles.size()) {
                            break;
                        }
                        file = markFiles.get(position);
                    }
                    // The stored file path is relative and is prefixed with the resource root, in
                    // the same way openFile does.
                    DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + file);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, so it matches the unregisterReceiver call in onDestroy.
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
        // Runs on every resume, while removal happens only once, in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        // Unregistering here balances the registration in onCreate, so the activity does not keep
        // receiving broadcasts once destroyed.
        unregisterReceiver(receiver);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Hides the PDF when it is shown. Otherwise it shows the already-loaded PDF at once if one was
     * opened before, then downloads and reloads it. For example: the first tap downloads, loads
     * and shows; the second hides; the third shows immediately and reloads at pdfPage once the
     * download succeeds.
     */
    private void tooglePaper() {
        if (showPdf) {
            hidePaperFile();
        } else {
            if (pdfIsOpen) {
                showPaperFile();
            }
            if (paperItemDetaile != null && !StringUtil.isEmpty(paperItemDetaile.getPdfFile())) {
                String etaPackUrl = AppHttpClient.getResourceRootUrl() + paperItemDetaile.getPdfFile();
                DownloadUtil.download(mContext, etaPackUrl, new DownloadUtil.OnDownloadSuccess() {
                    @Override
                    public void onSuccess() {
                        loadPdf();
                        showPaperFile();
                    }
                });
            } else {
                // Shown when there is no PDF path, or no detail has loaded yet.
                CommonUtils.showToast("暂无试卷");
            }
        }
    }

    private void hidePaperFile() {
        // Only showPdf is reset here. pdfIsOpen stays true, so the next toggle can show the
        // existing view before downloading again.
        btnShowPaper.setText("显示试卷");
        pdfview.setVisibility(View.GONE);
        showPdf = false;
    }

    private void showPaperFile() {
        btnShowPaper.setText("隐藏试卷");
        pdfview.setVisibility(View.VISIBLE);
        showPdf = true;
        // Set only after a successful download and load, which lets later toggles show the view
        // straight away.
        pdfIsOpen = true;
    }

    /**
     * Opens the PDF from the download directory, using the name DownloadUtil.getFileName derives
     * from the PDF path, so it expects the file that DownloadUtil.download just fetched.
     */
    private void loadPdf() {
        if (paperItemDetaile == null || StringUtil.isEmpty(paperItemDetaile.getPdfFile())) {
            return;
        }
        String fileName = DownloadUtil.getFileName(paperItemDetaile.getPdfFile());
        String filePath = CommonUtils.getDownloadPath() + "/" + fileName;
        // The viewer starts on pdfPage, fits that page to the width after the first render, and
        // records every page change back into pdfPage.
        pdfview.fromFile(new File(filePath))
                .defaultPage(pdfPage)
                .enableSwipe(true)
                .onRender(new OnRenderListener() {
                    @Override
                    public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
                        pdfview.fitToWidth(pdfPage);
                    }
                })
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        // Saving the page here is what lets the next loadPdf reopen at the same
                        // place.
                        pdfPage = page;
                    }
                })
                .load();
    }
}
