/*
 * Runs a handwriting screen where tablet pen samples arrive through the IBleUsbDataReturnInterface
 * callbacks and are drawn on an LcqDesignView canvas, with toolbar controls for colour, width,
 * eraser, clearing, and images placed as the canvas background from the gallery, from downloaded
 * answers or from the question. Pages are kept as JPEG snapshots named from currentNoteName and
 * the page number; moving between pages first saves the current canvas, then loads the target
 * snapshot or clears. Screen recording goes through RecordModule: each canvas change queues a job
 * on a one-thread executor that draws the canvas into mRecordBitmap and copies it into
 * mRecordBuffer, which the module collects through getRecordByteBuffer, while onVideoCodeState
 * reports coding progress and the finished file. Saving the drawing or confirming a finished
 * video's name returns the path as the file_path extra and closes the pen USB link. The static
 * connection fields and pen ranges outlive a single activity instance.
 */
package com.renletix.aixuebenstu.ui.pen;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.robotpen.model.symbol.RecordState;
import cn.robotpen.record.module.RecordModule;
import cn.robotpen.utils.FileUtils;
import cn.robotpen.utils.log.CLog;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pentablet.UgeeCustomFactory;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.UploadResult;
import com.renletix.aixuebenstu.ui.images.IMGEditLocalActivity;
import com.renletix.aixuebenstu.ui.paper.SelectPictureActivity;
import com.renletix.aixuebenstu.ui.widget.LcqDesignView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ImageSelectorUtil;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.ResUtils;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.ugee.pentabletinterfacelibrary.IBleUsbDataReturnInterface;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class UgeeNoteActivity extends BaseActivity implements IBleUsbDataReturnInterface,
        RecordModule.ImageRecordInterface, SeekBar.OnSeekBarChangeListener {
    public static final String TAG = "shuju";
    /**
     * Intent extra keys read in initView; the result, answer and mark values pass through
     * CommonUtils.getImageList, while the question values are used as single paths.
     */
    public static final String PEN_ANSWER_FILE = "pen_answer_file";
    public static final String PEN_RESULT_FILE = "pen_result_file";
    public static final String PEN_MARK_FILE = "pen_mark_file";
    public static final String PEN_QUESTION_FILE = "pen_question_file";
    public static final String PEN_QUESTION_CONTENT = "pen_question_content";

    /**
     * Handed to UgeeCustomFactory.connect; setDialogInitShow replaces it with a fresh
     * ProgressDialog before each connect.
     */
    private ProgressDialog dialog;
    static {
        // These libraries load once, when the class is initialised and before any instance exists;
        // if one cannot be found System.loadLibrary throws UnsatisfiedLinkError and the class
        // cannot be used.
        System.loadLibrary("avutil-55");
        System.loadLibrary("postproc-54");
        System.loadLibrary("swscale-4");
        System.loadLibrary("swresample-2");
        System.loadLibrary("avresample-3");
        System.loadLibrary("avfilter-6");
        System.loadLibrary("avcodec-57");
        System.loadLibrary("avformat-57");
        System.loadLibrary("RecordImageUtil");
    }

    /**
     * The ViewBinder in this package assigns these package-private fields directly, so they cannot
     * be made private without breaking the binding.
     */
    @Bind(R.id.lineWindow)
    RelativeLayout lineWindow;
    @Bind(R.id.lcqDesignView)
    LcqDesignView mPenCanvasView;
    @Bind(R.id.imgPen)
    ImageView imgPen;
    @Bind(R.id.imgRubber)
    ImageView imgRubber;
    @Bind(R.id.imgPenWeight)
    ImageView imgPenWeight;
    @Bind(R.id.llPenWeight)
    LinearLayout llPenWeight;
    @Bind(R.id.imgPenColor)
    ImageView imgPenColor;
    @Bind(R.id.llPenColor)
    LinearLayout llPenColor;
    @Bind(R.id.photoMore)
    LinearLayout photoMore;
    @Bind(R.id.penStatusImg)
    ImageView penStatusImg;
    @Bind(R.id.btnShowPaper)
    TextView btnShowPaper;
    @Bind(R.id.btnQuestionPic)
    TextView btnQuestionPic;
    @Bind(R.id.btnQuestionContentPic)
    TextView btnQuestionContentPic;
    @Bind(R.id.btnInsertPic)
    TextView btnInsertPic;
    @Bind(R.id.btnAnswer)
    TextView btnAnswer;
    @Bind(R.id.btnMark)
    TextView btnMark;
    @Bind(R.id.pdfview)
    PDFView pdfview;
    @Bind(R.id.recordtime)
    TextView recordtime;
    @Bind(R.id.recordBut)
    ImageView recordBut;
    @Bind(R.id.pauseBut)
    ImageView pauseBut;
    @Bind(R.id.llPenRubber)
    LinearLayout llPenRubber;
    @Bind(R.id.rubberSize)
    TextView rubberSize;
    @Bind(R.id.rubberSeekBar)
    SeekBar rubberSeekBar;
    @Bind(R.id.tvPage)
    TextView tvPage;

    /**
     * Shows coding and saving progress in onVideoCodeState; it is created lazily there and set
     * back to null by dismissProgressDialog when coding finishes.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Prefix of this session's page snapshots, set once in onCreate from the user id and a
     * millisecond timestamp, so snapshots of separate sessions get separate file names.
     */
    private String currentNoteName;
    private static final String VIDEO_EXT = ".mp4";
    public static final String TMP_CAMERA_IMAGE_NAME = "tmp_camera_img.jpg";
    public static final String PDF_FILE_BUNDLE = "pen_pdf_file";
    /**
     * One worker with a one-slot queue and DiscardPolicy: at most one frame build runs and one
     * waits, and any further request is dropped without an error.
     */
    private ThreadPoolExecutor mBuildViewCacheThread;
    private Canvas mRecordCanvas;
    private Bitmap mRecordBitmap;
    /**
     * ARGB pixels of mRecordBitmap, videoWidth × videoHeight ints, handed to RecordModule through
     * getRecordByteBuffer.
     */
    private int[] mRecordBuffer;
    private RecordModule mRecordModule;
    /**
     * Handshake between updateViewBitmapCache, which sets it after filling the buffer, and
     * getRecordByteBuffer, which clears it when handing the buffer over; a new frame is drawn only
     * after the previous one has been taken.
     */
    private boolean isRecordBufferUpdated;
    /**
     * Set by cancelRecordModule; when coding finishes, true deletes the video instead of opening
     * the rename dialog, and it also picks the cancelling text for code 100.
     */
    private boolean isCancelRecord;
    private boolean isShowConfirmExtBut;
    protected String mSaveSnapshotDir;
    private int mDisplayWidth;
    private int mDisplayHeight;
    public static final int REQUEST_PERMISSION_RECORD = 32;
    public static final int EVENT_CONFIRM_EXT_CLICK = 1;
    /**
     * Relative server path of the paper PDF; null or empty hides btnShowPaper in initView.
     */
    private String pdfFile = "";
    private boolean showPdf = false;
    /**
     * Becomes true the first time the paper is shown; showPdf alone tells whether the PDF view is
     * visible now.
     */
    private boolean pdfIsOpen = false;
    /**
     * Last page reported by the PDF view, reused as the default page whenever the paper is loaded
     * again.
     */
    private int pdfPage = 1;
    private String questionContentFile = "";
    private String questionContent = "";
    /**
     * 1-based current note page; totalPage is the highest page reached and never shrinks, giving
     * the page label such as 2/3.
     */
    private int page = 1;
    private int totalPage = 1;
    private ArrayList<String> resultFileList = new ArrayList<>();
    private ArrayList<String> markFileList = new ArrayList<>();
    private ArrayList<String> answerFileList = new ArrayList<>();
    private List<UploadResult> results = new ArrayList<>();

    /**
     * Keyed by the picker view id: penWeightMap gives the stroke width and penWeightImgMap the
     * toolbar icon for it; both are filled in initView, which onClick relies on.
     */
    private HashMap<Integer, Integer> penWeightMap = new HashMap<>();
    private HashMap<Integer, Integer> penWeightImgMap = new HashMap<>();
    /**
     * Same scheme for colours: penColorMap gives the ARGB value and penColorImgMap the toolbar
     * icon.
     */
    private HashMap<Integer, Integer> penColorMap = new HashMap<>();
    private HashMap<Integer, Integer> penColorImgMap = new HashMap<>();
    /**
     * Eraser width handed to the canvas; the seek bar sets it to progress + 10.
     */
    private int eraserSize = 20;
    /**
     * Request code for the gallery picker; 1004 is used for the image editor's result and 1024 for
     * SelectPictureActivity's.
     */
    private static final int SELECT_PICTURE = 1001;
    private boolean isRecording = false;
    /**
     * Static, so connection state survives from one instance to the next: connectType 0 sets
     * connectFlag and increments connectNum, -4 clears connectFlag, -3 resets connectNum to -1.
     */
    public static int connectNum = -1;
    public static boolean connectFlag = false;
    /**
     * Pen coordinate and pressure ranges, static so a later instance starts with the last values a
     * device reported through onGetBleUsbScreenMax; they reach the canvas through setMaxXY.
     */
    private static int dMaxX = 16000;
    private static int dMaxY = 12000;
    private static int dMaxPressure = 2047;
    /**
     * Handed to RecordModule.setRecordLevel in initView.
     */
    private int Level = 12;
    /**
     * Formats elapsed recording seconds; initView sets the zone to GMT0 so 75 seconds shows as
     * 00:01:15 instead of being shifted by the local zone.
     */
    private SimpleDateFormat mTimeShowformat = new SimpleDateFormat("HH:mm:ss");
    private Date mTimeShowDate = new Date();
    private boolean isShowRecordDialog = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flag and the no-title request come before super.onCreate because
        // requestWindowFeature fails once content has been added to the window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // FEATURE_NO_TITLE removes the title bar so the canvas gets the screen height used below
        // for the record size.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        page = 1;
        mBuildViewCacheThread = new ThreadPoolExecutor(1, 1,
                0, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(1),
                new ThreadPoolExecutor.DiscardPolicy());
        currentNoteName = PreferenceUtil.getUserId() + "_" + FileUtils.getDateFormatName("yyyyMMddHHmmssSSS");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_ugeenote;
    }

    @Override
    protected void initView(final Bundle savedInstanceState) {
        mTimeShowformat.setTimeZone(TimeZone.getTimeZone("GMT0"));
        // The record video size is derived from the whole display size, not from the canvas view's
        // size.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        mDisplayWidth = displayMetrics.widthPixels;
        mDisplayHeight = displayMetrics.heightPixels;
        int level = Level;
        // The module is configured with level and then display size before getVideoWidth and
        // getVideoHeight are read to size the bitmap and buffer.
        mRecordModule = new RecordModule(this);
        mRecordModule.setSaveVideoDir(ResUtils.getSavePath("video"));
        mRecordModule.setRecordLevel(level);
        mRecordModule.initVideoSize(mDisplayWidth, mDisplayHeight);
        mSaveSnapshotDir = ResUtils.getSavePath("photo");
        mRecordBitmap = Bitmap.createBitmap(
                mRecordModule.getVideoWidth(),
                mRecordModule.getVideoHeight(),
                Bitmap.Config.ARGB_8888);
        mRecordCanvas = new Canvas();
        mRecordCanvas.setBitmap(mRecordBitmap);
        // Anti-aliasing and bitmap filtering are turned on for everything drawn into the record
        // frame, which updateViewBitmapCache scales from the view's width to the video width.
        mRecordCanvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        mRecordBuffer = new int[mRecordModule.getVideoWidth() * mRecordModule.getVideoHeight()];
        pdfFile = getIntent().getStringExtra(PDF_FILE_BUNDLE);
        // Each list's size decides below whether btnInsertPic, btnAnswer and btnMark are shown.
        resultFileList = CommonUtils.getImageList(getIntent().getStringExtra(PEN_RESULT_FILE));
        answerFileList = CommonUtils.getImageList(getIntent().getStringExtra(PEN_ANSWER_FILE));
        markFileList = CommonUtils.getImageList(getIntent().getStringExtra(PEN_MARK_FILE));
        questionContentFile = getIntent().getStringExtra(PEN_QUESTION_FILE);
        questionContent = getIntent().getStringExtra(PEN_QUESTION_CONTENT);
        // Makes sure the buffer and store directories exist before any file is written to them.
        ResUtils.isDirectory("buffer");
        isDirectory(CommonUtils.getStorePath());
        // Widths 1, 2, 4 and 6 line up with the icons ic_weight_1 to ic_weight_6 registered right
        // after.
        penWeightMap.put(R.id.imgPenWeight0, 1);
        penWeightMap.put(R.id.imgPenWeight1, 2);
        penWeightMap.put(R.id.imgPenWeight2, 4);
        penWeightMap.put(R.id.imgPenWeight3, 6);
        penWeightImgMap.put(R.id.imgPenWeight0, R.drawable.ic_weight_1);
        penWeightImgMap.put(R.id.imgPenWeight1, R.drawable.ic_weight_2);
        penWeightImgMap.put(R.id.imgPenWeight2, R.drawable.ic_weight_4);
        penWeightImgMap.put(R.id.imgPenWeight3, R.drawable.ic_weight_6);

        // Fully opaque ARGB colours: the leading FF byte is the alpha.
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

        if (TextUtils.isEmpty(pdfFile)) {
            btnShowPaper.setVisibility(View.GONE);
        } else {
            btnShowPaper.setVisibility(View.VISIBLE);
        }
        // The question picture button needs a non-empty path that isImg accepts; the content
        // button below only checks isImg.
        if (!TextUtils.isEmpty(questionContentFile) && CommonUtils.isImg(questionContentFile)) {
            btnQuestionPic.setVisibility(View.VISIBLE);
        } else {
            btnQuestionPic.setVisibility(View.GONE);
        }
        if (CommonUtils.isImg(questionContent)) {
            btnQuestionContentPic.setVisibility(View.VISIBLE);
        } else {
            btnQuestionContentPic.setVisibility(View.GONE);
        }
        if (resultFileList.size() > 0) {
            btnInsertPic.setVisibility(View.VISIBLE);
        } else {
            btnInsertPic.setVisibility(View.GONE);
        }
        if (answerFileList.size() > 0) {
            btnAnswer.setVisibility(View.VISIBLE);
        } else {
            btnAnswer.setVisibility(View.GONE);
        }
        if (markFileList.size() > 0) {
            btnMark.setVisibility(View.VISIBLE);
        } else {
            btnMark.setVisibility(View.GONE);
        }

        imgPen.setImageResource(R.drawable.ic_pen_select);
        // Ranges are the defaults 16000 by 12000 with pressure 2047 until a device reports its
        // own, or whatever a previous connection stored in the static fields.
        mPenCanvasView.setMaxXY(dMaxX, dMaxY, dMaxPressure);
        mPenCanvasView.setBackgroundColor(getResources().getColor(R.color.white));
        // Starts in pen mode with black and width 2 from imgPenWeight1, matching the selected pen
        // icon set just above.
        mPenCanvasView.setPaintColor(penColorMap.get(R.id.imgPenColorBlack));
        mPenCanvasView.setPaintWidth(penWeightMap.get(R.id.imgPenWeight1));
        // Each canvas change asks for a new record frame; refreshViewBitmapCache returns at once
        // unless recording.
        mPenCanvasView.setOnViewChangeListener(new LcqDesignView.IOnViewChangeListener() {
            @Override
            public void onChange() {
                refreshViewBitmapCache();
            }
        });
        rubberSeekBar.setOnSeekBarChangeListener(this);
        tvPage.setText(page + "/" + totalPage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 已连接过时重新建立连接
        if (UgeeNoteActivity.connectFlag) {
            UgeeCustomFactory.getInstance().disConnect();
            setDialogInitShow();
            UgeeCustomFactory.getInstance().connect(this, this, dialog);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 已连接时关闭usb
        if (UgeeNoteActivity.connectFlag) {
            UgeeCustomFactory.getInstance().closeSdkUsb();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the canvas, drops pending handler messages so none reach a destroyed activity, and
        // releases the record module; nulling mRecordModule lets later callbacks that check for
        // null return early.
        if (mPenCanvasView != null) {
            mPenCanvasView.dispose();
        }
        if (this.mHandler != null) {
            this.mHandler.removeCallbacksAndMessages(null);
        }

        if (this.mRecordModule != null) {
            this.mRecordModule.release();
            this.mRecordModule = null;
        }
    }

    /**
     * Switches penStatusImg between the pen-down and pen-up icons.
     */
    private void setPenStatus(boolean isDown) {
        if (isDown) {
            penStatusImg.setImageResource(R.drawable.pan_ic_down_new);
        } else {
            penStatusImg.setImageResource(R.drawable.pan_ic_up_new1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled: SELECT_PICTURE hands the picture to the image
        // editor, whose 1004 result becomes the canvas background, and 1024 carries a path chosen
        // in SelectPictureActivity.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_PICTURE:
                    List<LocalMedia> medias;
                    if (null == data) {
                        return;
                    }
                    medias = PictureSelector.obtainMultipleResult(data);
                    // maxSelectNum(1) in onClick limits the picker to one item, so only the first
                    // entry is read.
                    String picturePath = medias.get(0).getPath();
                    IMGEditLocalActivity.actionStart(UgeeNoteActivity.this, picturePath, 1004);
                    break;
                case 1004:
                    String imagePath = data.getStringExtra("imagePath");
                    Bitmap newBitmap = null;
                    Uri imageUri = Uri.fromFile(new File(imagePath));
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    // The first decode reads only the image size, so a sample factor can be chosen
                    // before any pixels are loaded.
                    opts.inJustDecodeBounds = true;
                    FileDescriptor fileDescriptor = null;
                    try {
                        if (null != UgeeNoteActivity.this.getContentResolver().openAssetFileDescriptor(imageUri, "r")) {
                            AssetFileDescriptor assetFileDescriptor = UgeeNoteActivity.this.getContentResolver().openAssetFileDescriptor(imageUri, "r");
                            fileDescriptor = assetFileDescriptor.getFileDescriptor();
                            Bitmap bitmap1 = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, opts);

                            float times = 1.0f;
                            // The factor is the larger of the width and height ratios to the
                            // canvas, raised to at least 1. For a 4000×3000 image on a 1000×800
                            // canvas the ratios are 4.0 and 3.75, so 4 is used; a picture smaller
                            // than the canvas keeps factor 1.
                            float widthT = opts.outWidth * 1.0f / mPenCanvasView.canvasWidth;
                            float heightT = opts.outHeight * 1.0f / mPenCanvasView.canvasHeight;
                            if (widthT > heightT) {
                                times = widthT;
                            } else {
                                times = heightT;
                            }
                            if (times < 1) {
                                times = 1;
                            }


                            opts.inJustDecodeBounds = false;
                            // The cast truncates, so 2.9 becomes 2; BitmapFactory also rounds
                            // inSampleSize down to a power of two, so 3 acts as 2 and the result
                            // can stay larger than the canvas.
                            opts.inSampleSize = (int) times;
                            newBitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, opts);
                            try {
                                assetFileDescriptor.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.e("image", "fileDescriptor : null");
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    mPenCanvasView.setBackgroundBitmap(newBitmap);
                    break;
                case 1024:
                    if (data != null) {
                        // The chosen path arrives in the bundle extra; insertImg downloads it and
                        // draws it.
                        insertImg(data.getStringExtra("bundle"));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * One handler for every toolbar control, bound through the ViewBinder. Most tool buttons close
     * the colour, width and photo panels so opening one panel hides the others.
     */
    @OnClick({R.id.imgClean, R.id.imgPhoto, R.id.backB, R.id.btnShowPaper, R.id.imgPen, R.id.imgRubber, R.id.imgPenColor, R.id.imgPenWeight, R.id.preBut, R.id.nextBut, R.id.saveB, R.id.recordBut, R.id.pauseBut, R.id.penStatusImg, R.id.btnInsertPic, R.id.btnAnswer, R.id.btnMark, R.id.btnQuestionPic, R.id.btnQuestionContentPic,
            R.id.imgPenWeight0, R.id.imgPenWeight1, R.id.imgPenWeight2, R.id.imgPenWeight3, R.id.imgPenColorBlack, R.id.imgPenColorRed, R.id.imgPenColorYellow, R.id.imgPenColorBlue, R.id.imgPenColorGreen})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgClean:
                llPenColor.setVisibility(View.GONE);
                llPenWeight.setVisibility(View.GONE);
                photoMore.setVisibility(View.GONE);
                // Eraser mode ends before the prompt, and the confirm button ends it again before
                // clearing.
                setRubberModel(false);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("确定要清屏吗？")
                        .setCancelable(false)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                setRubberModel(false);
                                mPenCanvasView.clearCanvas();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
                break;
            case R.id.imgPhoto:
                if (isRecording) {
                    // A null pauseBut tag counts as not paused; while recording, choosing a photo
                    // is only allowed during a pause.
                    if (pauseBut.getTag() == null || !(boolean) pauseBut.getTag()) {
                        Toast.makeText(this, "请先暂停录制", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                llPenColor.setVisibility(View.GONE);
                llPenWeight.setVisibility(View.GONE);
                photoMore.setVisibility(View.GONE);
                List<LocalMedia> selectList = new ArrayList<>();
                ImageSelectorUtil.getPictureSelector(this)
                        .selectionMedia(selectList)
                        .previewImage(true)
                        .isCamera(true)
                        .maxSelectNum(1)
                        .forResult(SELECT_PICTURE);
                break;
            case R.id.btnQuestionPic:
                // Only an image path is inserted; other question content is ignored.
                if (CommonUtils.isImg(questionContentFile)) {
                    insertImg(questionContentFile);
                }
                break;
            case R.id.btnQuestionContentPic:
                if (CommonUtils.isImg(questionContent)) {
                    insertImg(questionContent);
                }
                break;
            case R.id.btnShowPaper:
                tooglePaper();
                break;
            case R.id.btnAnswer:
                if (answerFileList.size() == 0) {
                    return;
                }
                // Several files open SelectPictureActivity with request 1024; a single file is
                // inserted at once.
                if (answerFileList.size() > 1) {
                    SelectPictureActivity.actionStartForResult(this, answerFileList, 1024);
                } else {
                    insertImg(answerFileList.get(0));
                }
                break;
            case R.id.btnInsertPic:
                if (resultFileList.size() == 0) {
                    return;
                }
                if (resultFileList.size() > 1) {
                    SelectPictureActivity.actionStartForResult(this, resultFileList, 1024);
                } else {
                    insertImg(resultFileList.get(0));
                }
                break;
            case R.id.btnMark:
                if (markFileList.size() == 0) {
                    return;
                }
                if (markFileList.size() > 1) {
                    SelectPictureActivity.actionStartForResult(this, markFileList, 1024);
                } else {
                    insertImg(markFileList.get(0));
                }
                break;
            case R.id.imgPen:
                setRubberModel(false);
                llPenColor.setVisibility(View.GONE);
                llPenWeight.setVisibility(View.GONE);
                photoMore.setVisibility(View.GONE);
                break;
            case R.id.imgPenColor:
                // Toggles the colour panel; unlike the swatch clicks, this also leaves eraser
                // mode.
                if (llPenColor.getVisibility() == View.VISIBLE) {
                    llPenColor.setVisibility(View.GONE);
                } else {
                    llPenColor.setVisibility(View.VISIBLE);
                }
                llPenWeight.setVisibility(View.GONE);
                photoMore.setVisibility(View.GONE);
                setRubberModel(false);
                break;
            case R.id.imgPenColorBlack:
            case R.id.imgPenColorRed:
            case R.id.imgPenColorYellow:
            case R.id.imgPenColorBlue:
            case R.id.imgPenColorGreen:
                // The view id picks both the colour and the toolbar icon, so a new swatch needs
                // entries in both maps and in the @OnClick list.
                mPenCanvasView.setPaintColor(penColorMap.get(view.getId()));
                llPenColor.setVisibility(View.GONE);
                imgPenColor.setImageResource(penColorImgMap.get(view.getId()));
                break;
            case R.id.imgPenWeight:
                if (llPenWeight.getVisibility() == View.VISIBLE) {
                    llPenWeight.setVisibility(View.GONE);
                } else {
                    llPenWeight.setVisibility(View.VISIBLE);
                }
                llPenColor.setVisibility(View.GONE);
                photoMore.setVisibility(View.GONE);
                setRubberModel(false);
                break;
            case R.id.imgRubber:
                setRubberModel(true);
                llPenColor.setVisibility(View.GONE);
                llPenWeight.setVisibility(View.GONE);
                photoMore.setVisibility(View.GONE);
                break;
            case R.id.imgPenWeight0:
            case R.id.imgPenWeight1:
            case R.id.imgPenWeight2:
            case R.id.imgPenWeight3:
                // The view id picks both the stroke width and its icon from the two width maps.
                mPenCanvasView.setPaintWidth(penWeightMap.get(view.getId()));
                llPenWeight.setVisibility(View.GONE);
                imgPenWeight.setImageResource(penWeightImgMap.get(view.getId()));
                break;
            case R.id.recordBut:
                // A true tag on recordBut means a recording is running; the tag changes only when
                // the state change succeeds.
                if (recordBut.getTag() != null && (boolean) recordBut.getTag()) {
                    endRecord();
                } else {
                    startRecord();
                }
                break;
            case R.id.pauseBut:
                // A true tag on pauseBut means the recording is paused.
                if (pauseBut.getTag() != null && (boolean) pauseBut.getTag()) {
                    continuetRecord();
                } else {
                    pauseRecord();
                }
                break;
            case R.id.backB:
                // Back and save are refused while isRecording is true; recording must be stopped
                // first.
                if (isRecording) {
                    Toast.makeText(this, "请先停止录制", Toast.LENGTH_SHORT).show();
                    return;
                }
                UgeeCustomFactory.getInstance().closeSdkUsb();
                finish();
                break;
            case R.id.nextBut:
                loadPage(true);
                break;
            case R.id.preBut:
                loadPage(false);
                break;
            case R.id.saveB:
                if (isRecording) {
                    Toast.makeText(this, "请先停止录制", Toast.LENGTH_SHORT).show();
                    return;
                }
                // saveBitmap, the cropping variant, writes to one fixed file name, so each save
                // replaces the last; on success the path goes back as file_path and the pen USB is
                // closed before finishing.
                String path = CommonUtils.getStorePath() + "/HandwrittenPicture.jpg";
                mPenCanvasView.saveBitmap(path, new LcqDesignView.ISaveBitmapListener() {
                    @Override
                    public void onSuccess() {
                        Intent intent = new Intent();
                        intent.putExtra("file_path", path);
                        setResult(RESULT_OK, intent);
                        UgeeCustomFactory.getInstance().closeSdkUsb();
                        finish();
                    }

                    @Override
                    public void onError() {
                        CommonUtils.showToast("保存图片失败");
                    }
                });
                break;
            case R.id.penStatusImg:
                // Tapping the pen status icon drops the link and connects again with a fresh
                // dialog.
                UgeeCustomFactory.getInstance().disConnect();
                setDialogInitShow();
                UgeeCustomFactory.getInstance().connect(this, this, dialog);
                break;
        }
    }

    /**
     * With true, each call flips imgRubber's tag and shows the size panel only when the tag was
     * already true: after coming from pen mode the first eraser tap just selects the eraser, a
     * second opens the size panel, a third closes it. With false, the tag resets, the panel hides
     * and the canvas leaves eraser mode.
     */
    private void setRubberModel(boolean isRubber) {
        if (isRubber) {
            imgPen.setImageResource(R.drawable.ic_pen);
            imgRubber.setImageResource(R.drawable.ic_rubber_select);
            if (imgRubber.getTag() != null && (boolean) imgRubber.getTag()) {
                imgRubber.setTag(false);
                llPenRubber.setVisibility(View.VISIBLE);
            } else {
                imgRubber.setTag(true);
                llPenRubber.setVisibility(View.GONE);
            }
            // The current eraserSize is applied again on every eraser tap.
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
     * Uses isOverRemain false, which is forwarded to setBackgroundBitmap.
     */
    private void insertImg(String imgPath) {
        insertImg(imgPath, false);
    }

    /**
     * Paths not starting with http are taken as relative to AppHttpClient.getResourceRootUrl.
     * After download, the canvas is cleared and the file is looked up in the download directory
     * under DownloadUtil.getFileName; when it exists it is decoded with the same sampling rule as
     * onActivityResult and becomes the background. Non-image paths do nothing; when the file is
     * missing the canvas is still cleared but gets no background.
     */
    private void insertImg(final String imgPath, final boolean isOverRemain) {
        if (CommonUtils.isImg(imgPath)) {
            String url;
            if (!imgPath.startsWith("http")) {
                url = AppHttpClient.getResourceRootUrl() + imgPath;
            } else {
                url = imgPath;
            }
            DownloadUtil.download(UgeeNoteActivity.this, url, new DownloadUtil.OnDownloadSuccess() {
                @Override
                public void onSuccess() {
                    mPenCanvasView.clearCanvas();
                    String fileName = DownloadUtil.getFileName(imgPath);
                    String imgSavePath = CommonUtils.getDownloadPath() + "/" + fileName;
                    File file = new File(imgSavePath);
                    if (file.exists()) {
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        opts.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(imgSavePath, opts);

                        float times = 1.0f;
                        float widthT = opts.outWidth * 1.0f / mPenCanvasView.canvasWidth;
                        float heightT = opts.outHeight * 1.0f / mPenCanvasView.canvasHeight;
                        if (widthT > heightT) {
                            times = widthT;
                        } else {
                            times = heightT;
                        }
                        if (times < 1) {
                            times = 1;
                        }

                        opts.inJustDecodeBounds = false;
                        opts.inSampleSize = (int) times;
                        Bitmap bp = BitmapFactory.decodeFile(imgSavePath, opts);
                        mPenCanvasView.setBackgroundBitmap(bp, isOverRemain);
                        setDialogInitShow();
                    }
                }
            });
        }
    }

    /**
     * Saves the current page uncropped as snapshot directory + currentNoteName_page.jpg and moves
     * only after that save succeeds. Example: on page 2 of 2, next writes _2.jpg, page and
     * totalPage become 3, and with no _3.jpg the canvas is cleared; going back from 3 loads _2.jpg
     * as the background. Previous on page 1 returns at once, next has no upper limit, and a failed
     * save leaves the page unchanged.
     */
    private void loadPage(final boolean isNext) {
        if (isNext == false && page <= 1) {
            return;
        }
        // Falls back to the external SD card root when no snapshot directory is set; getSnapshot
        // uses the same rule, so the two must change together.
        final String name = mSaveSnapshotDir != null ? mSaveSnapshotDir : FileUtils.getExternalSdCardPath() + "/";
        String path = name + currentNoteName + "_" + page + ".jpg";
        mPenCanvasView.saveBitmapWithNotCrop(path, new LcqDesignView.ISaveBitmapListener() {
            @Override
            public void onSuccess() {
                if (isNext) {
                    page++;
                    if (page > totalPage) {
                        totalPage = page;
                    }
                } else {
                    page--;
                }
                tvPage.setText(page + "/" + totalPage);
                String path = getSnapshot(currentNoteName + "_" + page);
                if (path == null) {
                    mPenCanvasView.clearCanvas();
                } else {
                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = false;
                    // The snapshot is decoded at full size, without the sampling used for inserted
                    // images.
                    Bitmap bmp = BitmapFactory.decodeFile(path, options);
                    mPenCanvasView.setBackgroundBitmap(bmp, false);
                }
                // Pushes the newly shown page into the recording when one is running.
                refreshViewBitmapCache();
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Replaces the dialog object that connect receives; it is not shown here.
     */
    private void setDialogInitShow() {
        dialog = new ProgressDialog(this);
    }

    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * mkdirs returns false when the folder already exists, so the result comes from isDirectory
     * instead: true whenever the folder exists afterwards.
     */
    public boolean isDirectory(String dirPath) {
        File dirFile = new File(dirPath);
        //文件夹不存在，则创建文件夹
        dirFile.mkdirs();
        return dirFile.isDirectory();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The new size reaches the canvas only when the thumb is released; dragging changes just
        // the label and eraserSize. Releasing also puts the canvas into eraser mode.
        mPenCanvasView.setPaintEraser(true, eraserSize);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The addition runs before the string concatenation, so progress 30 shows "40", not
        // "3010"; progress 0 gives the smallest size, 10.
        rubberSize.setText(progress + 10 + "");
        eraserSize = progress + 10;
    }

    /**
     * Nulling the field makes the next progress update in onVideoCodeState create a new dialog.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = null;
        }
    }

    /**
     * Hides the paper when it is visible. Otherwise a paper shown before reappears at once, and
     * with a pdfFile set the file is downloaded again and reloaded at pdfPage before being shown;
     * with no pdfFile a toast says there is no paper.
     */
    private void tooglePaper() {
        if (showPdf) {
            hidePaperFile();
        } else {
            if (pdfIsOpen) {
                showPaperFile();
            }
            if (!StringUtil.isEmpty(pdfFile)) {
                DownloadUtil.download(UgeeNoteActivity.this, AppHttpClient.getResourceRootUrl() + pdfFile, new DownloadUtil.OnDownloadSuccess() {
                    @Override
                    public void onSuccess() {
                        loadPdf();
                        showPaperFile();
                    }
                });
            } else {
                CommonUtils.showToast("暂无试卷");
            }
        }
    }

    private void hidePaperFile() {
        btnShowPaper.setText("显示试卷");
        pdfview.setVisibility(View.GONE);
        showPdf = false;
    }

    private void showPaperFile() {
        btnShowPaper.setText("隐藏试卷");
        pdfview.setVisibility(View.VISIBLE);
        showPdf = true;
        pdfIsOpen = true;
    }

    /**
     * Opens the downloaded copy in the download directory by its file name; onPageChange keeps
     * pdfPage current so the next load reopens the same page, and the first render fits that page
     * to the view width.
     */
    private void loadPdf() {
        if (!StringUtil.isEmpty(pdfFile)) {
            String fileName = DownloadUtil.getFileName(pdfFile);
            String savePath = CommonUtils.getDownloadPath() + "/" + fileName;
            pdfview.fromFile(new File(savePath))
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
                            pdfPage = page;
                        }
                    })
                    .load();
        }
    }

    /**
     * Hard and soft key events from the tablet are received but not acted on.
     */
    @Override
    public void onGetBleUsbHardKeyBroad(byte flag, short value1, short value2) {

    }

    @Override
    public void onGetBleUsbSolfKeyBroad(byte flag, short value1, short value2) {

    }

    /**
     * A negative reading is shifted up by 65536, added as two steps of 32768, so the canvas
     * never gets a negative coordinate. For example, -2 becomes 65534.
     * Zero and positive readings pass through unchanged.
     */
    @Override
    public void onGetBleUsbDataReturn(byte status, short penCodeX, short penCodeY, short penPointPressure) {
        int codeX = penCodeX;
        int codeY = penCodeY;
        // 负坐标补偿到无符号范围
        if (codeX < 0) {
            codeX += 32768;
            codeX += 32768;
        }
        if (codeY < 0) {
            codeY += 32768;
            codeY += 32768;
        }
        // The result of onUsbXYEvent is stored in the canvas's inFlag; each pen sample then asks
        // for a record frame, which is dropped unless recording.
        mPenCanvasView.inFlag = mPenCanvasView.onUsbXYEvent(status, codeX, codeY, penPointPressure);
        refreshViewBitmapCache();
    }

    /**
     * Keeps the device's ranges in the static fields and posts message 2 so setMaxXY runs on the
     * handler's thread rather than in this callback; firstValue and fourthValue are not used.
     */
    @Override
    public void onGetBleUsbScreenMax(int firstValue, int maxX, int maxY,
                                     int fourthValue, int maxPressure) {
        UgeeNoteActivity.dMaxX = maxX;
        UgeeNoteActivity.dMaxY = maxY;
        UgeeNoteActivity.dMaxPressure = maxPressure;
        mHandler.sendEmptyMessage(2);
    }

    @Override
    public void onGetBleUsbBatteryLevel(String level) {

    }

    @Override
    public void onGetBleUsbConnectType(int connectType) {
        // Codes other than 0, -4 and -3 leave the flags unchanged but still post message 1.
        if (connectType == 0) {
            connectFlag = true;
            connectNum++;
        }
        if (connectType == -4) {
            connectFlag = false;
        }
        if (connectType == -3) {
            connectNum = -1;
        }
        mHandler.sendEmptyMessage(1);
    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so messages run on
     * the looper of the thread that created the activity; message 2 reapplies the pen ranges and
     * skips them while either maximum is 0.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2: // 笔的X，Y，压力范围初始化，给控件赋值
                    if (dMaxX != 0 && dMaxY != 0) {
                        mPenCanvasView.setMaxXY(dMaxX, dMaxY, dMaxPressure);
                    }
                    break;
            }
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * START and END also start or stop the record module. PAUSE and CONTINUE both just flip the
     * module's current pause state. The return value tells the caller whether to update the
     * buttons; ERROR, and a START the module refuses, return false.
     */
    public boolean recordStateChange(RecordState state) {
        boolean result = true;
        switch (state) {
            case START:
                isRecording = true;
                // startRecordModule returns RESISTANCE when permissions are missing and ERROR when
                // the module fails to start; either way isRecording is set back to false.
                if (startRecordModule() != RecordState.START) {
                    isRecording = false;
                    result = false;
                    break;
                }
                recordtime.setVisibility(View.VISIBLE);
                break;
            case END:
                isRecording = false;
                recordtime.setVisibility(View.GONE);
                // END goes through startRecord(false), which ends the module.
                startRecord(isRecording);
                break;
            case PAUSE:
                changePauseState();
                break;
            case CONTINUE:
                changePauseState();
                break;
            case ERROR:
                // ERROR resets the record buttons itself, because the START that led here returns
                // false and startRecord() then skips its own button update.
                recordBut.setTag(false);
                recordBut.setImageResource(R.drawable.ic_record_start);
                pauseBut.setVisibility(View.GONE);
                result = false;
                break;
        }
        return result;
    }

    /**
     * Sets isRecording and starts or ends the module to match it.
     */
    private void startRecord(boolean isRecording) {
        this.isRecording = isRecording;
        Log.e("startRecord", "startRecord isStart : " + isRecording);
        if (!isRecording) {
            endRecordModule();
        } else {
            startRecordModule();
        }
    }

    private void changePauseState() {
        if (getIsPause()) {
            setIsPauseModule(false);
        } else {
            setIsPauseModule(true);
        }
    }

    /**
     * Each of these four handlers asks recordStateChange first and updates the button tags and
     * icons only on true; onClick reads those tags to pick the next action.
     */
    public void startRecord() {
        if (recordStateChange(RecordState.START)) {
            recordBut.setTag(true);
            recordBut.setImageResource(R.drawable.ic_record_end);
            pauseBut.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also resets pauseBut to not paused, so the next recording starts with the pause icon.
     */
    public void endRecord() {
        if (recordStateChange(RecordState.END)) {
            recordBut.setTag(false);
            recordBut.setImageResource(R.drawable.ic_record_start);
            pauseBut.setVisibility(View.GONE);
            pauseBut.setTag(false);
            pauseBut.setImageResource(R.drawable.ic_record_pause);
        }
    }

    public void pauseRecord() {
        if (recordStateChange(RecordState.PAUSE)) {
            pauseBut.setTag(true);
            pauseBut.setImageResource(R.drawable.ic_record_continue);
        }
    }

    public void continuetRecord() {
        if (recordStateChange(RecordState.CONTINUE)) {
            pauseBut.setTag(false);
            pauseBut.setImageResource(R.drawable.ic_record_pause);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity only when nothing is recording; during a recording it shows
        // the stop-recording toast instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isRecording) {
                Toast.makeText(this, "请先停止录制", Toast.LENGTH_SHORT).show();
                return false;
            }
            this.finish();
        }
        return false;
    }

    /**
     * Returns the snapshot path when the file exists, else null, which loadPage takes as a page
     * without a snapshot.
     */
    public String getSnapshot(String name) {
        String path = mSaveSnapshotDir != null ? mSaveSnapshotDir : FileUtils.getExternalSdCardPath() + "/";
        path = path + name + ".jpg";
        File file = new File(path);
        if (file.exists()) {
            return path;
        } else {
            return null;
        }
    }

    @Override
    public int[] getRecordByteBuffer() {
        // Hands the buffer over once per update and returns null otherwise; clearing the flag lets
        // updateViewBitmapCache draw the next frame.
        if (isRecordBufferUpdated) {
            isRecordBufferUpdated = false;
            return mRecordBuffer;
        } else {
            return null;
        }
    }

    @Override
    public void onRecordTimeChange(int seconds) {
        // Seconds are turned into milliseconds for Date, so 3661 shows as 01:01:01.
        mTimeShowDate.setTime(seconds * 1000);
        String timeStr = mTimeShowformat.format(mTimeShowDate);
        recordtime.setText(timeStr);
    }

    public void setShowRecordDialog(boolean show) {
        isShowRecordDialog = show;
    }

    @Override
    public void onVideoCodeState(int code) {
        // Code above 100 means coding has finished: the progress dialog closes and the video is
        // either deleted after a cancel or offered for renaming, and confirming returns its path
        // as file_path and finishes. Code 0 or below ends the module. Codes 1 to 100 show
        // progress, 100 as saving or cancelling and lower values as coding, and only once the
        // module has stopped recording.
        if (code > 100) {
            dismissProgressDialog();
            if (mRecordModule == null)
                return;
            final String videoName = mRecordModule.getVideoName();
            if (isCancelRecord) {
                isCancelRecord = false;
                File video = new File(mRecordModule.getSaveVideoDir(), videoName);
                if (video.exists()) {
                    video.delete();
                }
            } else {
                final String suffix = mRecordModule.getVideoSuffix();
                View layout = LayoutInflater.from(this).inflate(R.layout.robotpen_alert_rename, null);
                final EditText edit = (EditText) layout.findViewById(R.id.editText);
                final TextView msgText = (TextView) layout.findViewById(R.id.msgText);
                final TextView suffixText = (TextView) layout.findViewById(R.id.suffixText);
                // The name is shown without its suffix, so abc.mp4 with suffix .mp4 shows abc;
                // replace removes every occurrence of the suffix, not only the trailing one.
                edit.setText(videoName.replace(suffix, ""));
                suffixText.setText(suffix);
                edit.selectAll();

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("文件名");
                builder.setView(layout);
                builder.setPositiveButton(R.string.robotpen_but_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        msgText.setText("");
                        String path = renameVideo(edit, videoName, suffix);
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.putExtra("file_path", path);
                        setResult(RESULT_OK, intent);
                        UgeeCustomFactory.getInstance().closeSdkUsb();
                        finish();
                    }
                });

                // Not cancelable, so confirming is the only way out, and confirming always
                // finishes the activity.
                builder.setCancelable(false);
                builder.show();
            }
        } else if (code <= 0) {
            endRecordModule();
        } else {
            if (mRecordModule == null)
                return;
            if (mRecordModule.getIsRecording()) {
                return;
            }

            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(this);
            }

            String text;
            if (code == 100) {
                RecordState state = RecordState.SAVING;
                text = getString(isCancelRecord ? R.string.robotpen_cancelling : R.string.robotpen_record_saving);
            } else {
                RecordState state = RecordState.CODING;
                // code is passed as the format argument of the coding message.
                text = getString(R.string.robotpen_record_coding, code);
            }
            mProgressDialog.setMessage(text);
            mProgressDialog.show();
        }
    }

    /**
     * Builds the final name: empty input keeps videoName, and a name without .mp4 gets the module
     * suffix, so lesson becomes lesson plus suffix. The file is renamed inside the module's video
     * directory.
     */
    private String renameVideo(EditText edit, String videoName, String suffix) {
        String newName = edit.getText().toString();
        if (cn.robotpen.utils.StringUtil.isEmpty(newName))
            newName = videoName;
        if (!newName.contains(VIDEO_EXT))
            newName += suffix;
        String dir = mRecordModule.getSaveVideoDir();
        File file = new File(dir, newName);
        File video = new File(dir, videoName);
        video.renameTo(file);
        return file.getPath();
    }

    @Override
    public void onRecordWarning(RecordState state) {
        // Only the RESISTANCE warning is handled; it shows a toast and pauses the module.
        if (state == RecordState.RESISTANCE) {
            CommonUtils.showToast(getString(R.string.robotpen_record_resistance));
            setIsPauseModule(true);
        }
    }

    public void setSaveVideoDir(String dir) {
        mRecordModule.setSaveVideoDir(dir);
    }

    public void setShowConfirmExtBut(boolean isShow) {
        isShowConfirmExtBut = isShow;
    }

    /**
     * On Android 6 and later both storage-write and microphone permissions must be granted;
     * otherwise they are requested with REQUEST_PERMISSION_RECORD and RESISTANCE is returned, so
     * record has to be tapped again after granting. The rationale toast shows only when the system
     * says a rationale is due.
     */
    public RecordState startRecordModule() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO))
                    Toast.makeText(this, R.string.robotpen_permission_request, Toast.LENGTH_SHORT).show();
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, REQUEST_PERMISSION_RECORD);
                return RecordState.RESISTANCE;
            }
        }

        if (mRecordModule != null) {
            // Fills mRecordBuffer with the current canvas before starting, so a frame is ready
            // when recording begins.
            updateViewBitmapCache();
            RecordState recordState = RecordState.START;
            int result = mRecordModule.startRecord();
            // 返回1表示开始录制成功
            if (result != 1) {
                recordState = RecordState.ERROR;
                String msg = getString(R.string.robotpen_record_start_error);
                recordStateChange(recordState);
                CommonUtils.showToast(msg);
            } else {
                isCancelRecord = false;
            }
            return recordState;
        }
        // With no module, as after onDestroy, START fails as ERROR.
        return RecordState.ERROR;
    }

    public boolean setIsPauseModule(boolean isPause) {
        if (mRecordModule != null) {
            mRecordModule.setIsPause(isPause);
            return true;
        }
        return false;
    }

    /**
     * Normal stop: isCancelRecord false keeps the video, so the rename dialog follows once coding
     * ends.
     */
    public boolean endRecordModule() {
        isCancelRecord = false;
        if (mRecordModule != null) {
            mRecordModule.endRecord();
            return true;
        }
        return false;
    }

    /**
     * Stops with isCancelRecord true, so onVideoCodeState deletes the file once coding ends.
     */
    public boolean cancelRecordModule() {
        if (mRecordModule != null) {
            isCancelRecord = true;
            mRecordModule.endRecord();
            return true;
        }
        return false;
    }

    /**
     * These getters report false when there is no module.
     */
    public boolean getIsRecording() {
        return mRecordModule != null ? mRecordModule.getIsRecording() : false;
    }

    public boolean getIsStopped() {
        return mRecordModule != null ? mRecordModule.getIsStopped() : false;
    }

    public boolean getIsPause() {
        return mRecordModule != null ? mRecordModule.getIsPause() : false;
    }

    /**
     * Queues a frame build only while recording and when the module reports it wants a new image;
     * thanks to the executor's one-slot queue, bursts of pen samples collapse into at most one
     * running and one waiting build.
     */
    private void refreshViewBitmapCache() {
        if (mRecordModule == null) {
            return;
        }
        if (mRecordModule.getIsRecording()) {
            if (mRecordModule.isRefreshImage())
                mBuildViewCacheThread.execute(new BuildViewCacheRunnable());
        }
    }

    private void updateViewBitmapCache() {
        if (!isRecordBufferUpdated) {
            // Ratio of video width to view width, e.g. a 1280-pixel frame and a 1920-pixel view
            // give about 0.667; onRecordDraw draws the canvas at that scale into mRecordCanvas.
            final float scale = (float) mRecordCanvas.getWidth() / mPenCanvasView.getWidth();
            mPenCanvasView.onRecordDraw(mRecordCanvas, scale);
            // Copies row by row with a stride equal to the bitmap width, so the buffer holds width
            // × height ARGB ints in row order.
            mRecordBitmap.getPixels(mRecordBuffer, 0, mRecordBitmap.getWidth(), 0, 0,
                    mRecordBitmap.getWidth(), mRecordBitmap.getHeight());
            CLog.d("BuildViewCache getPixels over");
            isRecordBufferUpdated = true;
        }
    }

    /**
     * Runs on the executor's thread: builds one frame, then sleeps the rest of the module's
     * refresh interval when more than 10 ms remain. With one worker the sleep paces the builds; an
     * interval of 100 ms and a 30 ms build give a 70 ms sleep, during which one more request can
     * wait and the rest are dropped.
     */
    class BuildViewCacheRunnable implements Runnable {
        @Override
        public void run() {
            CLog.d("BuildViewCache start");
            long startTime = System.currentTimeMillis();
            updateViewBitmapCache();
            CLog.d("BuildViewCache end");
            long gap = System.currentTimeMillis() - startTime;
            long sleepTime = mRecordModule.getRecordRefIntervals() - gap;
            if (sleepTime > 10) {
                try {
                    Thread.sleep(sleepTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            CLog.d("BuildViewCache exit gap:" + sleepTime);
        }
    }
}
