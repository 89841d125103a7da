/*
 * Hosts a handwriting canvas that draws strokes from a Ugee pen tablet, with toolbar controls for
 * pen colour and width, an eraser, clearing, paging and background pictures. The tablet SDK
 * reports through the IBleUsbDataReturnInterface callbacks. Pen points go straight into the
 * canvas, while connection state and screen limits are kept in static fields and applied through
 * mHandler. Pictures come from the host BaseNoteActivity's file lists or from a picture picker;
 * they are downloaded or opened and drawn as the canvas background. Each page is saved as a JPEG
 * named from the user id, a timestamp and the page number. The host must be a BaseNoteActivity,
 * because most actions cast to it.
 */
package com.renletix.aixuebenstu.ui.pen;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.robotpen.utils.FileUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.luck.picture.lib.entity.LocalMedia;
import com.luoxing.sweetalert.SweetAlertDialog;
import com.pentablet.UgeeCustomFactory;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.JsonHandler;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.ui.paper.PaperAnswerActivity;
import com.renletix.aixuebenstu.ui.paper.RedoActivity;
import com.renletix.aixuebenstu.ui.paper.SelectPictureActivity;
import com.renletix.aixuebenstu.ui.widget.LcqDesignView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ImageSelectorUtil;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.ResUtils;
import com.ugee.pentabletinterfacelibrary.IBleUsbDataReturnInterface;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UgeeNoteFragment extends BasePenFragment implements IBleUsbDataReturnInterface, SeekBar.OnSeekBarChangeListener {
    /**
     * Last connection code reported by the SDK. It is static, so every instance of this fragment
     * shares it and it survives recreation. onGetBleUsbConnectType treats 0, -4 and -3 specially.
     */
    public static int connectType = -1;
    /**
     * Tablet coordinate and pressure limits: 16000 by 12000, with pressure up to 2047, until
     * onGetBleUsbScreenMax replaces them. Being static, a later fragment starts from the last
     * reported limits.
     */
    private static int dMaxX = 16000, dMaxY = 12000, dMaxPressure = 2047;
    /**
     * Counts connect reports. It starts at -1, and each code 0 adds one, so the first connection
     * gives 0. Code -3 sets it back to -1.
     */
    public static int connectNum = -1;
    /**
     * Set true by a code 0 report and false by -4. onResume reconnects, and onPause closes the USB
     * link, only while it is true.
     */
    public static boolean connectFlag;
    /**
     * Argument key. Passing false stops onResume from reconnecting the pen; a missing argument
     * counts as true.
     */
    public static final String BUNDLE_CONNECT_ON_RESUME = "UgeeNoteFragment_connectOnResume";
    @Bind(R.id.tvPage)
    TextView tvPage;
    @Bind(R.id.lineWindow)
    RelativeLayout lineWindow;
    @Bind(R.id.lcqDesignView)
    LcqDesignView mPenCanvasView;//画板
    @Bind(R.id.imgPen)
    ImageView imgPen;//钢笔
    @Bind(R.id.imgRubber)
    ImageView imgRubber;//橡皮
    @Bind(R.id.imgPenWeight)
    ImageView imgPenWeight;//选择钢笔的首选项
    @Bind(R.id.llPenWeight)
    LinearLayout llPenWeight;//选择钢笔的首选项
    @Bind(R.id.imgPenColor)
    ImageView imgPenColor;//选择钢笔的颜色
    @Bind(R.id.llPenColor)
    LinearLayout llPenColor;//选择钢笔的颜色容器
    @Bind(R.id.backB)
    ImageButton fullScreen;//全屏
    @Bind(R.id.llPenRubber)
    LinearLayout llPenRubber;//选择橡皮
    @Bind(R.id.rubberSize)
    TextView rubberSize;//选择橡皮
    @Bind(R.id.rubberSeekBar)
    SeekBar rubberSeekBar;//橡皮擦的大小
    @Bind(R.id.photoMore)
    LinearLayout photoMore;//更多
    @Bind(R.id.penStatusImg)
    ImageView penStatusImg;//笔状态图片
    // 图片控件
    @Bind(R.id.btnFix)
    TextView btnFix;
    @Bind(R.id.btnInsertPic)
    TextView btnInsertPic;
    @Bind(R.id.btnInsertQuestionPic)
    TextView btnInsertQuestionPic;
    @Bind(R.id.btnQuestionContentPic)
    TextView btnQuestionContentPic;
    @Bind(R.id.btnAnswer)
    TextView btnAnswer;
    @Bind(R.id.btnMark)
    TextView btnMark;

    /**
     * Inflated layout, kept so the bound views stay reachable from the fragment.
     */
    View root;
    /**
     * The four maps are keyed by toolbar view id and filled in initData: a width per width button,
     * an icon per width button, an ARGB colour per colour button and an icon per colour button.
     */
    private HashMap<Integer, Integer> penWeightMap = new HashMap<>();
    private HashMap<Integer, Integer> penWeightImgMap = new HashMap<>();
    private HashMap<Integer, Integer> penColorMap = new HashMap<>();
    private HashMap<Integer, Integer> penColorImgMap = new HashMap<>();
    /**
     * Progress dialog handed to the SDK's connect call. setDialogInitShow replaces it with a new,
     * unshown dialog, and message 1 in mHandler dismisses whichever dialog is current.
     */
    private ProgressDialog dialog;
    /**
     * Eraser diameter given to the canvas; the seek bar keeps it at progress + 10.
     */
    private int eraserSize = 20;
    /**
     * Always the opposite of the last value passed to setScrollEnabled. The btnFix case passes it
     * back in, so each tap flips the state.
     */
    private boolean isFixed=false;
    private boolean connectOnResume = true;
    /**
     * Entries parsed from the latest successful upload; only the first entry's path is used.
     */
    private List<UploadResult> results = new ArrayList<>();
    private SweetAlertDialog sweetAlertDialog;
    /**
     * Page numbers are 1-based. loadPage keeps page between 1 and totalPage.
     */
    private int page = 1;//当前的页码
    /**
     * Highest page reached so far; it only grows when next moves past it.
     */
    private int totalPage = 1;//总页数
    /**
     * Prefix for this note's page files, so page 2 is saved as prefix_2.jpg in the photo
     * directory.
     */
    private String currentNoteName;//当前笔记名称

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views must be bound before initUI, which sets images, text and a listener on them.
        root = inflater.inflate(R.layout.fragment_ugeenote, container, false);
        ButterKnife.bind(this, root);
        if (getArguments() != null) {
            connectOnResume = getArguments().getBoolean(BUNDLE_CONNECT_ON_RESUME, true);
        }
        // initData has to run before initUI, because initUI reads the colour and width maps to set
        // up the default pen.
        initData();
        initUI();
        Log.i("UgeeNoteFragment", "onCreateView");
        // Each new view starts a fresh note: page 1 and a name of user id plus a millisecond
        // timestamp. getSnapshot therefore never finds page files from an earlier view.
        page = 1;
        currentNoteName = PreferenceUtil.getUserId() + "_" + FileUtils.getDateFormatName("yyyyMMddHHmmssSSS");
        return root;
    }

    @Override
    public void onResume() {
        // Reconnects only when a connection was reported earlier and the caller allowed
        // reconnecting on resume.
        super.onResume();
        if (connectFlag && connectOnResume) {
            connectPen();
        }
    }

    @Override
    public void onPause() {
        // Releases the USB link while the fragment is paused; onResume opens it again through
        // connectPen.
        super.onPause();
        if (connectFlag) {
            UgeeCustomFactory.getInstance().closeSdkUsb();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("dis", "onDestroy");
    }

    /**
     * Shows one icon when connected and another when not. The handler calls it with connectFlag
     * after each connect report.
     */
    private void setPenStatus(boolean isConnect) {
        if (isConnect) {
            penStatusImg.setImageResource(R.drawable.pan_ic_down_new);
        } else {
            penStatusImg.setImageResource(R.drawable.pan_ic_up_new1);
        }
    }

    /**
     * Receives messages posted from the SDK callbacks, so view changes run on the looper of the
     * thread that created the fragment. Message 1 follows a connection report; message 2 follows
     * new screen limits.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://连接数据
                    // Closes the connect progress dialog, then updates the status icon from the
                    // static flag.
                    dismiss();
                    Log.e("connectFlag", "connectFlag : " + connectFlag + ",connectType : " + connectType);
                    setPenStatus(connectFlag);
                    break;
                case 2:
                    // If either axis limit is zero, the canvas keeps its previous range.
                    if (dMaxX != 0 && dMaxY != 0)
                        mPenCanvasView.setMaxXY(dMaxX, dMaxY, dMaxPressure);
                    break;
            }
        }

    };

    /**
     * Width buttons map to widths 1, 2, 4 and 6. The colours are opaque ARGB values, with alpha
     * FF.
     */
    void initData() {
        penWeightMap.put(R.id.imgPenWeight0, 1);
        penWeightMap.put(R.id.imgPenWeight1, 2);
        penWeightMap.put(R.id.imgPenWeight2, 4);
        penWeightMap.put(R.id.imgPenWeight3, 6);
        penWeightImgMap.put(R.id.imgPenWeight0, R.drawable.ic_weight_1);
        penWeightImgMap.put(R.id.imgPenWeight1, R.drawable.ic_weight_2);
        penWeightImgMap.put(R.id.imgPenWeight2, R.drawable.ic_weight_4);
        penWeightImgMap.put(R.id.imgPenWeight3, R.drawable.ic_weight_6);

        penColorMap.put(R.id.imgPenColorBlack, 0xFF434343);
        penColorMap.put(R.id.imgPenColorRed, 0xFFFF5400);
        penColorMap.put(R.id.imgPenColorYellow, 0xFFFFDC4B);
        penColorMap.put(R.id.imgPenColorBlue, 0xFF4BB9FF);
        penColorMap.put(R.id.imgPenColorGreen, 0xFF71EB17);

        penColorImgMap.put(R.id.imgPenColorBlack, R.drawable.ic_pen_color_black);
        penColorImgMap.put(R.id.imgPenColorRed, R.drawable.ic_pen_color_red);
        penColorImgMap.put(R.id.imgPenColorYellow, R.drawable.ic_pen_color_yellow);
        penColorImgMap.put(R.id.imgPenColorBlue, R.drawable.ic_pen_color_blue);
        penColorImgMap.put(R.id.imgPenColorGreen, R.drawable.ic_pen_color_green);
    }

    /**
     * Button visibility follows the host activity's files. The pen then starts selected, in black,
     * at the second width (2), with the canvas range taken from the current limits.
     */
    void initUI() {
        setInsertPicStatus();
        //设置图片状态
        setQuestionContentStatus();
        setQuestionPicStatus();
        setAnswerPicStatus();
        setMarkPicStatus();

        imgPen.setImageResource(R.drawable.ic_pen_select);
        mPenCanvasView.setMaxXY(dMaxX, dMaxY, dMaxPressure);
        mPenCanvasView.setBackgroundColor(getResources().getColor(R.color.white));
        mPenCanvasView.setPaintColor(penColorMap.get(R.id.imgPenColorBlack));
        mPenCanvasView.setPaintWidth(penWeightMap.get(R.id.imgPenWeight1));
        rubberSeekBar.setOnSeekBarChangeListener(this);
        // The page label reads page/total, so it shows 1/1 at start.
        tvPage.setText(page + "/" + totalPage);
    }

    @OnClick({R.id.imgPen, R.id.imgPenWeight, R.id.imgPenWeight0, R.id.imgPenWeight1, R.id.imgPenWeight2, R.id.imgPenWeight3,
            R.id.imgPenColor, R.id.imgPenColorBlack, R.id.imgPenColorRed, R.id.imgPenColorYellow, R.id.imgPenColorBlue, R.id.imgPenColorGreen
            , R.id.imgClean, R.id.imgRubber, R.id.imgPhoto, R.id.backB
            , R.id.btnInsertQuestionPic, R.id.btnAnswer, R.id.btnMark
            , R.id.btnFix, R.id.btnInsertPic, R.id.btnQuestionContentPic
            , R.id.saveB, R.id.penStatusImg
            , R.id.preBut, R.id.nextBut})
    public void onClick(View view) {
        // Every bound clickable view routes here, and the case is chosen by the clicked view's id.
        switch (view.getId()) {
            case R.id.saveB://保存图片
                // The file name never changes, so each save overwrites the previous picture before
                // the host activity receives the path.
                String path = CommonUtils.getStorePath() + "/HandwrittenPicture.jpg";
                mPenCanvasView.saveBitmap(path, new LcqDesignView.ISaveBitmapListener() {
                    @Override
                    public void onSuccess() {
                        // Saving finishes in a callback, by which time the activity may be gone or
                        // finishing; in that case the hand-off is skipped.
                        if (getActivity() != null && !getActivity().isFinishing())
                            ((BaseNoteActivity) getActivity()).savePenFile(path);
                    }

                    @Override
                    public void onError() {
                        CommonUtils.showToast("保存图片失败");
                    }
                });
                break;
            case R.id.imgPhoto:
                // Hides the popups before opening the picker. The empty list means nothing is
                // preselected, at most one picture may be picked, and the result comes back under
                // request code 1003.
                llPenColor.setVisibility(View.GONE);
                llPenWeight.setVisibility(View.GONE);
                photoMore.setVisibility(View.GONE);
                ArrayList<LocalMedia> list = new ArrayList<>();
                ImageSelectorUtil.getPictureSelector(getActivity())
                        .selectionMedia(list)
                        .previewImage(true)
                        .isCamera(true)
                        .maxSelectNum(1)
                        .forResult(1003);
                break;
            case R.id.penStatusImg:
                // Lets a paper answer or redo host reset its layout first, then reconnects the
                // tablet.
                if (getActivity() instanceof PaperAnswerActivity) {
                    ((PaperAnswerActivity) getActivity()).resetLayout();
                } else if (getActivity() instanceof RedoActivity) {
                    ((RedoActivity) getActivity()).resetLayout();
                }
                connectPen();
                break;
            case R.id.backB:
                ((BaseNoteActivity) getActivity()).showUgeePenActivity();
                break;
            case R.id.btnInsertPic:
                // No images does nothing. Several images open a chooser whose result returns to
                // the host under CHOOSE_PICTURE_ACTIVITY, and exactly one image is inserted
                // directly.
                ArrayList<String> basePictureList = CommonUtils.getImageList(((BaseNoteActivity) getActivity()).getFile());
                if (basePictureList.size() == 0) {
                    return;
                }
                if (basePictureList.size() > 1) {
                    SelectPictureActivity.actionStartForResult(getContext(), basePictureList, BaseNoteActivity.CHOOSE_PICTURE_ACTIVITY);
                } else {
                    insertImg(basePictureList.get(0));
                }
                break;
            case R.id.btnInsertQuestionPic:
                // Single-value inserts; insertImg ignores the value unless CommonUtils.isImg
                // accepts it.
                insertImg(((BaseNoteActivity) getActivity()).getQuestionFile());
                break;
            case R.id.btnQuestionContentPic://题目中的图片
                insertImg(((BaseNoteActivity) getActivity()).getQuestionContent());
                break;
            case R.id.btnAnswer://查看答案
                // Answer images follow the same zero, one or many rule as btnInsertPic.
                ArrayList<String> answerList = CommonUtils.getImageList(((BaseNoteActivity) getActivity()).getAnswerFile());
                if (answerList.size() == 0) {
                    return;
                }
                if (answerList.size() > 1) {
                    SelectPictureActivity.actionStartForResult(getContext(), answerList, BaseNoteActivity.CHOOSE_PICTURE_ACTIVITY);
                } else {
                    insertImg(answerList.get(0));
                }
                break;
            case R.id.btnMark://批阅批注
                // Marking images follow the same zero, one or many rule.
                ArrayList<String> markList = CommonUtils.getImageList(((BaseNoteActivity) getActivity()).getMarkFile());
                if (markList.size() == 0) {
                    return;
                }
                if (markList.size() > 1) {
                    SelectPictureActivity.actionStartForResult(getContext(), markList, BaseNoteActivity.CHOOSE_PICTURE_ACTIVITY);
                } else {
                    insertImg(markList.get(0));
                }
                break;
            // isFixed starts false, so the first tap disables scrolling and sets isFixed. The next
            // tap passes true and restores scrolling.
            case R.id.btnFix:
                //解锁全屏手写。取消全屏手写。
                setScrollEnabled(isFixed);
                break;
            case R.id.imgPenColorBlack:
            case R.id.imgPenColorRed:
            case R.id.imgPenColorYellow:
            case R.id.imgPenColorBlue:
            case R.id.imgPenColorGreen:
                // Applies the colour, closes the colour popup and shows the chosen colour on the
                // toolbar icon.
                mPenCanvasView.setPaintColor(penColorMap.get(view.getId()));
                llPenColor.setVisibility(View.GONE);
                imgPenColor.setImageResource(penColorImgMap.get(view.getId()));
                break;
            case R.id.imgPen:
                // Returns to the pen and closes every popup.
                setRubberModel(false);
                llPenColor.setVisibility(View.GONE);
                llPenWeight.setVisibility(View.GONE);
                photoMore.setVisibility(View.GONE);
                break;

            // Toggles the width popup, closes the other popups and leaves eraser mode, so the
            // chosen width applies to the pen.
            case R.id.imgPenWeight:
                if (llPenWeight.getVisibility() == View.VISIBLE)
                    llPenWeight.setVisibility(View.GONE);
                else
                    llPenWeight.setVisibility(View.VISIBLE);
                llPenColor.setVisibility(View.GONE);
                photoMore.setVisibility(View.GONE);
                setRubberModel(false);
                break;
            case R.id.imgPenWeight0:
            case R.id.imgPenWeight1:
            case R.id.imgPenWeight2:
            case R.id.imgPenWeight3:
                // Applies the width from the map; for example, imgPenWeight2 gives width 4 and the
                // ic_weight_4 icon.
                mPenCanvasView.setPaintWidth(penWeightMap.get(view.getId()));
                llPenWeight.setVisibility(View.GONE);
                imgPenWeight.setImageResource(penWeightImgMap.get(view.getId()));
                break;
            case R.id.imgPenColor:
                if (llPenColor.getVisibility() == View.VISIBLE)
                    llPenColor.setVisibility(View.GONE);
                else
                    llPenColor.setVisibility(View.VISIBLE);
                llPenWeight.setVisibility(View.GONE);
                photoMore.setVisibility(View.GONE);
                setRubberModel(false);
                break;
            case R.id.imgClean:
                llPenColor.setVisibility(View.GONE);
                llPenWeight.setVisibility(View.GONE);
                photoMore.setVisibility(View.GONE);
                setRubberModel(false);
                // Nothing is cleared until the user confirms. Back and outside touches cannot
                // dismiss the dialog, so one of its two buttons must be pressed.
                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                alert.setMessage("确定要清屏吗？")
                        .setCancelable(false)
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        cleanScreen();
                                        dialog.dismiss();
                                    }
                                })
                        .setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                });
                AlertDialog ad = alert.create();
                ad.show();
                break;
            case R.id.imgRubber:
                setRubberModel(true);
                llPenColor.setVisibility(View.GONE);
                llPenWeight.setVisibility(View.GONE);
                photoMore.setVisibility(View.GONE);
                break;
            case R.id.nextBut:
                loadPage(true);
                break;
            case R.id.preBut:
                loadPage(false);
                break;

        }
    }

    /**
     * Going back from page 1 is ignored. The canvas is saved uncropped under its page number
     * before the counter moves, and the counter changes only when the save succeeds. On page 3 of
     * 3, next saves prefix_3.jpg and sets page and totalPage to 4; with no prefix_4.jpg, the
     * canvas is cleared. Previous from page 4 then saves prefix_4.jpg and reloads prefix_3.jpg.
     */
    private void loadPage(boolean isNext) {
        if (!isNext && page <= 1)
            return;

        String path = ResUtils.getSavePath("photo") + currentNoteName + "_" + page + ".jpg";
        mPenCanvasView.saveBitmapWithNotCrop(path, new LcqDesignView.ISaveBitmapListener() {
            @Override
            public void onSuccess() {
                if (isNext) {
                    page++;
                    if (page > totalPage)
                        totalPage = page;
                } else page--;
                tvPage.setText(page + "/" + totalPage);
                // A page saved earlier is drawn back as the background; a page never saved starts
                // blank.
                String snapshot = getSnapshot(currentNoteName + "_" + page);
                if (snapshot == null) {
                    mPenCanvasView.clearCanvas();
                } else {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = false;
                    Bitmap bm = BitmapFactory.decodeFile(snapshot, options);
                    mPenCanvasView.setBackgroundBitmap(bm, false);
                }
            }

            @Override
            public void onError() {
                // After a failed save, the page number and the canvas stay as they were.
                Log.i("UgeeNoteFragment", "onError");
            }
        });


    }


    /**
     * Callers pass the file name without .jpg. The method returns the full path if that file
     * exists in the photo directory, and null otherwise.
     */
    public String getSnapshot(String mCurrentTime) {
        String path = ResUtils.getSavePath("photo") + mCurrentTime + ".jpg";
        if (new File(path).exists()) {
            return path;
        } else {
            return null;
        }
    }


    /**
     * Eraser mode swaps the toolbar icons and gives eraserSize to the canvas. The rubber icon's
     * tag drives the size panel: with the tag null or false, the tap hides the panel and sets the
     * tag; a tap while the tag is true shows the panel and clears the tag. Repeated taps therefore
     * alternate. Leaving eraser mode resets the tag and hides the panel.
     */
    private void setRubberModel(boolean isRubber) {
        if (isRubber) {
            imgPen.setImageResource(R.drawable.ic_pen);
            imgRubber.setImageResource(R.drawable.ic_rubber_select);
            if (imgRubber.getTag() == null || !(Boolean) imgRubber.getTag()) {
                imgRubber.setTag(true);
                llPenRubber.setVisibility(View.GONE);
            } else {
                imgRubber.setTag(false);
                llPenRubber.setVisibility(View.VISIBLE);
            }
            mPenCanvasView.setPaintEraser(true, eraserSize);
        } else {
            imgRubber.setTag(false);
            llPenRubber.setVisibility(View.GONE);
            imgPen.setImageResource(R.drawable.ic_pen_select);
            imgRubber.setImageResource(R.drawable.ic_rubber);
            mPenCanvasView.setPaintEraser(false);
        }
    }

    /**
     * 插入图片
     */
    @Override
    public void insertImg(String url) {
        // Inserts without the sizing flag, which the private overload passes on to
        // setBackgroundBitmap.
        insertImg(url, false);
    }

    /**
     * 设置背景图
     */
    private void insertImg(final String url, final boolean isForSized) {
        // Does nothing unless CommonUtils.isImg accepts url. A relative url gets the resource root
        // prepended for the download, but the local file is looked up by the name taken from the
        // original url. The canvas is cleared as soon as the download reports success, before the
        // file is checked.
        if (CommonUtils.isImg(url)) {
            String imgUrl;
            if (!url.startsWith("http"))
                imgUrl = AppHttpClient.getResourceRootUrl() + url;
            else imgUrl = url;
            DownloadUtil.download(getActivity(), imgUrl, new DownloadUtil.OnDownloadSuccess() {
                @Override
                public void onSuccess() {
                    mPenCanvasView.clearCanvas();
                    String fileName = DownloadUtil.getFileName(url);
                    String localPath = CommonUtils.getDownloadPath() + "/" + fileName;
                    File file = new File(localPath);
                    if (file.exists()) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // The first decode only reads the image dimensions.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(localPath, options);
                        // The sample size is the larger image-to-canvas ratio, at least 1,
                        // truncated to int. A 3000x2000 image on a 1000x800 canvas gives ratios
                        // 3.0 and 2.5, so 3, which BitmapFactory rounds down to the power of two
                        // 2.
                        float width = options.outWidth * 1.0f / mPenCanvasView.canvasWidth;
                        float height = options.outHeight * 1.0f / mPenCanvasView.canvasHeight;
                        float max = width > height ? width : height;
                        if (max < 1.0f) {
                            max = 1.0f;
                        }
                        options.inJustDecodeBounds = false;
                        options.inSampleSize = (int) max;
                        Bitmap bm = BitmapFactory.decodeFile(localPath, options);
                        mPenCanvasView.setBackgroundBitmap(bm, isForSized);
                        setDialogInitShow();
                    }
                }
            });
        }


    }

    /**
     * The button text names the action the next tap performs, since btnFix passes isFixed back in.
     */
    @Override
    public void setScrollEnabled(boolean isEnabled) {
        isFixed=!isEnabled;
        ((BaseNoteActivity) getActivity()).setScrollingEnabled(isEnabled);
        if (isEnabled) {
            btnFix.setText("固定手写区域");
        } else {
            btnFix.setText("释放手写区域");
        }
    }

    /**
     * Shows the insert button only when the host's file yields at least one image.
     */
    @Override
    public void setInsertPicStatus() {
        setInsertPicStatus(CommonUtils.getImageList(((BaseNoteActivity) getActivity()).getFile()).size() > 0);
    }

    @Override
    public void setInsertPicStatus(boolean status) {
        if (status) {
            btnInsertPic.setVisibility(View.VISIBLE);
        } else {
            btnInsertPic.setVisibility(View.GONE);
        }
    }

    /**
     * The question content and the question file are single values, shown when CommonUtils.isImg
     * accepts them. The other buttons instead check for a non-empty image list.
     */
    private void setQuestionContentStatus() {
        setQuestionContentPicStatus(CommonUtils.isImg(((BaseNoteActivity) getActivity()).getQuestionContent()));
    }

    @Override
    public void setQuestionContentPicStatus(boolean status) {
        if (status) {
            btnQuestionContentPic.setVisibility(View.VISIBLE);
        } else {
            btnQuestionContentPic.setVisibility(View.GONE);
        }
    }

    private void setQuestionPicStatus() {
        setQuestionPicStatus(CommonUtils.isImg(((BaseNoteActivity) getActivity()).getQuestionFile()));
    }

    @Override
    public void setQuestionPicStatus(boolean status) {
        if (status) {
            btnInsertQuestionPic.setVisibility(View.VISIBLE);
        } else {
            btnInsertQuestionPic.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAnswerPicStatus() {
        setAnswerPicStatus(CommonUtils.getImageList(((BaseNoteActivity) getActivity()).getAnswerFile()).size() > 0);
    }

    @Override
    public void setAnswerPicStatus(boolean status) {
        if (status) {
            btnAnswer.setVisibility(View.VISIBLE);
        } else {
            btnAnswer.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMarkPicStatus() {
        setMarkPicStatus(CommonUtils.getImageList(((BaseNoteActivity) getActivity()).getMarkFile()).size() > 0);
    }

    @Override
    public void setMarkPicStatus(boolean status) {
        if (status) {
            btnMark.setVisibility(View.VISIBLE);
        } else {
            btnMark.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves eraser mode first, so drawing after a clear uses the pen.
     */
    @Override
    public void cleanScreen() {
        setRubberModel(false);
        mPenCanvasView.clearCanvas();
    }

    /**
     * Opens the picked content Uri, reads the image size, then decodes with the same sample-size
     * rule as insertImg. If the Uri cannot be opened, the bitmap stays null, and that null still
     * goes to the canvas.
     */
    @Override
    public void setInsertPhotoUri(Uri uri) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bitmap = null;
        AssetFileDescriptor afd = null;
        try {
            if (getActivity().getContentResolver().openAssetFileDescriptor(uri, "r") != null) {
                afd = getActivity().getContentResolver().openAssetFileDescriptor(uri, "r");
                // With inJustDecodeBounds set, this call only fills outWidth and outHeight.
                bitmap = BitmapFactory.decodeFileDescriptor(afd.getFileDescriptor(), null, options);
                float width = options.outWidth * 1.0f / mPenCanvasView.canvasWidth;
                float height = options.outHeight * 1.0f / mPenCanvasView.canvasHeight;
                float max = width > height ? width : height;
                if (max < 1.0f) {
                    max = 1.0f;
                }
                options.inJustDecodeBounds = false;
                options.inSampleSize = (int) max;
                bitmap = BitmapFactory.decodeFileDescriptor(afd.getFileDescriptor(), null, options);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Closes the descriptor whether or not decoding succeeded.
            try {
                if (afd != null)
                    afd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mPenCanvasView.setBackgroundBitmap(bitmap);
        setDialogInitShow();

    }

    @Override
    public void hideFullScreen() {
        // The null check covers calls made while no views are bound.
        if (fullScreen != null)
            fullScreen.setVisibility(View.GONE);
    }

    /**
     * Drops any existing connection and prepares a new progress dialog. The SDK then connects with
     * this fragment as the receiver of all later callbacks.
     */
    @Override
    public void connectPen() {
        UgeeCustomFactory.getInstance().disConnect();
        setDialogInitShow();
        UgeeCustomFactory.getInstance().connect(getActivity(), this, dialog);
    }

    private void setDialogInitShow() {
        dialog = new ProgressDialog(this.getActivity());
    }

    private void dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public void onGetBleUsbDataReturn(byte mPackageId, short x, short y, short p) {
        // widen to int so that negative (overflowed) coordinates map back to the upper range
        int xPos = x;
        int yPos = y;
        // Negative raw values are shifted up by 65536 (32768 + 32768). For example, -100
        // becomes 65436. Zero and positive values pass through unchanged.
        if (xPos < 0) xPos += 32768 + 32768;
        if (yPos < 0) yPos += 32768 + 32768;
        // The canvas receives the corrected point, and its return value is stored on its inFlag
        // field.
        mPenCanvasView.inFlag = mPenCanvasView.onUsbXYEvent(mPackageId, xPos, yPos, p);
    }

    /**
     * Hardware and soft key reports from the tablet are ignored.
     */
    @Override
    public void onGetBleUsbHardKeyBroad(byte mPackageId, short functionKey, short status) {
    }

    @Override
    public void onGetBleUsbSolfKeyBroad(byte mPackageId, short functionKey, short
            status) {
    }

    /**
     * Stores the limits in the static fields and posts message 2, so mHandler updates the canvas
     * instead of this callback.
     */
    @Override
    public void onGetBleUsbScreenMax(int iMaxValue, int iMaxDataX, int iMaxDataY, int iMaxPoint, int iMaxPressure) {
        dMaxX = iMaxDataX;
        dMaxY = iMaxDataY;
        dMaxPressure = iMaxPressure;
        mHandler.sendEmptyMessage(2);
    }

    /**
     * Code 0 sets connectFlag and raises connectNum, for example from -1 to 0. Code -4 clears
     * connectFlag, and -3 resets connectNum. Every code then posts message 1, which closes the
     * dialog and refreshes the icon.
     */
    @Override
    public void onGetBleUsbConnectType(int iConnectType) {
        connectType = iConnectType;
        if (connectType == 0) {
            connectFlag = true;
            connectNum++;
        }
        if (connectType == -4)
            connectFlag = false;
        if (connectType == -3) {
            connectNum = -1;
        }
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * The label and the eraser size are progress + 10, so progress 0 gives 10. The canvas only
     * gets the new size when tracking stops.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        rubberSize.setText("" + (progress + 10));
        this.eraserSize = (progress + 10);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mPenCanvasView.setPaintEraser(true, eraserSize);
    }

    /**
     * Uploads filePath with type 1, and the response is parsed a second time into a list of
     * UploadResult. An empty list does nothing. A successful result passes the first path to the
     * host and hides its pen area, and a failed result shows its message.
     */
    public void uploadFile(final String filePath) {
        AppHttpClient.getHttpClient(getActivity()).upload(filePath, 1, new JsonHandler<String>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, BaseResult<String> response) {
                super.onSuccess(statusCode, headers, responseString, response);
                Log.e("上传文件", responseString);
                // The anonymous TypeReference keeps the nested generic type, so fastjson builds
                // UploadResult items instead of plain maps.
                BaseResult<List<UploadResult>> result = JSON.parseObject(responseString, new TypeReference<BaseResult<List<UploadResult>>>() {
                });
                if (result.isSucced()) {
                    if (result.getData().isEmpty()) {
                        return;
                    }
                    results.clear();
                    results.addAll(result.getData());
                    ((BaseNoteActivity) getActivity()).setFile(results.get(0).getPath());
                    ((BaseNoteActivity) getActivity()).hidePenArea();
                } else {
                    CommonUtils.showToast(result.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                super.onFailure(statusCode, headers, responseBytes, throwable);
                Log.e("失败", statusCode + throwable.getMessage());
                CommonUtils.showToast("上传失败" + throwable.getMessage());
            }

            @Override
            public void onStart() {
                super.onStart();
                try {
                    // Shows the text after the last '/', or the whole path when there is no '/'.
                    // Any error while creating or showing the dialog is ignored.
                    sweetAlertDialog = new SweetAlertDialog(getActivity(), 5)
                            .setTitleText("文件上传中……")
                            .setContentText(filePath.substring(filePath.lastIndexOf("/") + 1));
                    sweetAlertDialog.show();
                } catch (Exception e) {

                }
            }

            @Override
            public void onFinish() {
                // Dismisses the upload dialog after either success or failure.
                super.onFinish();
                try {
                    if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
                        sweetAlertDialog.dismiss();
                    }
                } catch (Exception e) {

                }
            }
        });
    }
}
