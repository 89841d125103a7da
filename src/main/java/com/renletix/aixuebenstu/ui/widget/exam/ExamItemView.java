/*
 * Renders one exam question and records the student's answer to it. The constructor stores the
 * question, the answer, a display number and three mode flags. initView then inflates the layout,
 * binds the views, collects the eight option labels into tvList and calls initData. initData picks
 * the option layout by question type and, outside edit mode, shows correctness marks and answer
 * files. Option state lives in each label's tag, where "1" means selected; getResult reads the
 * tags back, resultFile holds the attached file path, and onClick reports changes to the
 * IExamItemListener.
 */
package com.renletix.aixuebenstu.ui.widget.exam;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.task.TaskExamAnswer;
import com.renletix.aixuebenstu.model.task.TaskExamItem;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 题目视图
 * 题型: 1 选择题, 2 填空题, 3 判断题
 */
public class ExamItemView extends RelativeLayout {
    @Bind(R.id.tvNumber)
    TextView tvNumber;
    @Bind(R.id.tvA)
    TextView tvA;
    @Bind(R.id.tvB)
    TextView tvB;
    @Bind(R.id.tvC)
    TextView tvC;
    @Bind(R.id.tvD)
    TextView tvD;
    @Bind(R.id.tvE)
    TextView tvE;
    @Bind(R.id.tvF)
    TextView tvF;
    @Bind(R.id.tvG)
    TextView tvG;
    @Bind(R.id.tvH)
    TextView tvH;
    @Bind(R.id.tvNotice)
    TextView tvNotice;
    @Bind(R.id.tvFlag)
    TextView tvFlag;
    @Bind(R.id.tvRight)
    TextView tvRight;
    @Bind(R.id.tvFile)
    TextView tvFile;
    @Bind(R.id.tvStuFile)
    TextView tvStuFile;
    @Bind(R.id.tvBrowser)
    TextView tvBrowser;
    @Bind(R.id.tvPen)
    TextView tvPen;
    @Bind(R.id.tvPicture)
    TextView tvPicture;
    @Bind(R.id.tvClear)
    TextView tvClear;
    private View root;
    /**
     * Option labels A to H in order, so list index i is option i; an item count above eight makes
     * setChooseView and getResult throw IndexOutOfBoundsException.
     */
    private List<TextView> tvList = new ArrayList<>();
    List<FileInfo> fileInfos = new ArrayList<>();

    protected TaskExamItem examItem;
    /**
     * Can be null in edit mode, but initData dereferences it without a check when not in edit
     * mode.
     */
    protected TaskExamAnswer examAnswer;
    private int number;
    private IExamItemListener listener;
    private boolean showRight;
    /**
     * When true, options respond to clicks and the browser, pen, clear and picture buttons are
     * shown; when false the view is read-only and shows marks instead.
     */
    private boolean isEditMode;
    private boolean showRightError;

    /**
     * Path of the student's answer file, relative to the resource root URL; empty or null means no
     * file.
     */
    private String resultFile;


    public ExamItemView(Context context, @Nullable AttributeSet attrs, TaskExamItem examItem, TaskExamAnswer examAnswer, IExamItemListener listener, int number, boolean showRight, boolean isEditMode, boolean showRightError) {
        super(context, attrs);
        this.examItem = examItem;
        this.examAnswer = examAnswer;
        this.number = number;
        this.listener = listener;
        this.showRight = showRight;
        this.isEditMode = isEditMode;
        this.showRightError = showRightError;
        // Every field above must be assigned before this call, because initView and initData read
        // them.
        initView();
    }
    public ExamItemView(Context context, TaskExamItem examItem, TaskExamAnswer examAnswer, IExamItemListener listener, int number, boolean showRight, boolean isEditMode, boolean showRightError) {
        this(context, null, examItem, examAnswer, listener, number, showRight, isEditMode, showRightError);
    }

    protected void initView(){
        root = inflate(getContext(), R.layout.widget_exam_item, this);
        ButterKnife.bind(this, root);

        tvList.add(tvA);
        tvList.add(tvB);
        tvList.add(tvC);
        tvList.add(tvD);
        tvList.add(tvE);
        tvList.add(tvF);
        tvList.add(tvG);
        tvList.add(tvH);

        // For true/false questions the first two labels become ✔ and ✘, and setPdView uses only
        // these two.
        if(examItem.getType() == 3){
            tvA.setText("✔");
            tvB.setText("✘");
        }
        initData();
    }

    @OnClick({R.id.tvA, R.id.tvB, R.id.tvC, R.id.tvD, R.id.tvE, R.id.tvF, R.id.tvG, R.id.tvH, R.id.tvFile, R.id.tvBrowser, R.id.tvPen,R.id.tvStuFile, R.id.tvPicture, R.id.tvClear})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tvA:
            case R.id.tvB:
            case R.id.tvC:
            case R.id.tvD:
            case R.id.tvE:
            case R.id.tvF:
            case R.id.tvG:
            case R.id.tvH:
                // Options change only in edit mode; after the tag changes, onSaveItem lets the
                // listener read the new getResult value.
                if(isEditMode){
                    onSelectClick(view);
                    listener.onSaveItem(ExamItemView.this);
                }
                break;
            // tvFile opens the question's reference file and tvStuFile the student's own file;
            // downloadFile ignores an empty path.
            case R.id.tvFile:
                downloadFile(examItem.getResultFile());
                break;
            case R.id.tvStuFile:
                downloadFile(resultFile);
                break;
            case R.id.tvBrowser:
                listener.onBrowserClick(ExamItemView.this);
                break;
            case R.id.tvPen:
                listener.onPenClick(ExamItemView.this);
                break;
            case R.id.tvPicture:
                listener.onPictureClick(ExamItemView.this);
                break;
            // Clearing empties resultFile and hides tvStuFile, then saves so the listener sees the
            // removal.
            case R.id.tvClear:
                setResultFile("");
                listener.onSaveItem(ExamItemView.this);
                break;
        }
    }
    /**
     * For choice questions each click toggles only the clicked label, so several can be selected.
     * For true/false, both labels are reset before the clicked one is selected, so exactly one
     * remains selected. Other types ignore the click.
     */
    protected void onSelectClick(View view){
        if(examItem.getType() == 1){
            if(null != view.getTag() && view.getTag().toString().equals("1")){
                view.setTag("0");
                view.setBackgroundResource(R.drawable.shape_rect_f4);
                ((TextView)view).setTextColor(getResources().getColor(R.color.color_222));
            } else {
                view.setTag("1");
                view.setBackgroundResource(R.drawable.shape_rect_yellow);
                ((TextView)view).setTextColor(getResources().getColor(R.color.white));
            }
        } else if(examItem.getType() == 3){
            tvA.setTag("0");
            tvB.setTag("0");
            tvA.setBackgroundResource(R.drawable.shape_rect_f4);
            tvB.setBackgroundResource(R.drawable.shape_rect_f4);
            tvA.setTextColor(getResources().getColor(R.color.color_222));
            tvB.setTextColor(getResources().getColor(R.color.color_222));

            view.setTag("1");
            view.setBackgroundResource(R.drawable.shape_rect_yellow);
            ((TextView)view).setTextColor(getResources().getColor(R.color.white));
        }
    }

    public void initData() {

        tvNumber.setText(number + ".");
        if(examItem.getType() == 1){
            setChooseView();
            tvNotice.setVisibility(GONE);
        } else if(examItem.getType() == 2){
            if (isEditMode){
                tvNotice.setVisibility(VISIBLE);
            }
        } else if(examItem.getType() == 3){
            setPdView();
            tvNotice.setVisibility(GONE);
        }
        if(!isEditMode){
            resultFile = examAnswer.getResultFile();
            Log.e("isright", examAnswer.getModifyUserId()+"");
            // A right answer shows ✔. A wrong choice or true/false answer always shows ✘, while
            // other types show ✘ only when the answer's modify user id is non-zero, and otherwise
            // the flag stays hidden.
            if(showRight||showRightError){
                if(examAnswer.isRight()){
                    tvFlag.setText("✔");
                    tvFlag.setVisibility(VISIBLE);
                }else {
                    if(examAnswer.getType()==1 || examAnswer.getType()== 3){
                        tvFlag.setText("✘");
                        tvFlag.setVisibility(VISIBLE);
                    }else if(examAnswer.getModifyUserId()!=0){
                        tvFlag.setText("✘");
                        tvFlag.setVisibility(VISIBLE);
                    }
                }
            }

            if(showRight){
                if(examItem.getType() == 1 || examItem.getType() == 3){
                    if(examItem.getType() == 1) {
                        tvRight.setText("正确答案:" + examItem.getResult());
                    }else if(examItem.getType()==3){
                        // A correct result of "T" shows ✔ and any other value shows ✘;
                        // examItem.getResult() must be non-null here.
                        tvRight.setText("正确答案:"+(examItem.getResult().equals("T")?"✔":"✘"));
                    }
                    tvRight.setVisibility(VISIBLE);
                }
                if(StringUtil.isNotEmpty(examItem.getResultFile())){
                    tvFile.setVisibility(VISIBLE);
                }
            }
            if(StringUtil.isNotEmpty(examAnswer.getResultFile())){
                tvStuFile.setVisibility(VISIBLE);
            }
        }else{
            if(examAnswer!=null && StringUtil.isNotEmpty(examAnswer.getResultFile())){
                resultFile = examAnswer.getResultFile();
                tvStuFile.setVisibility(VISIBLE);
            }
            tvBrowser.setVisibility(VISIBLE);
            tvPen.setVisibility(VISIBLE);
            tvClear.setVisibility(VISIBLE);
            // The picture button stays hidden when the device runs API level 23.
            if(Build.VERSION.SDK_INT!=23){
                tvPicture.setVisibility(VISIBLE);
            }

        }
    }

    /**
     * Shows the first getItemCount labels and selects each label whose text occurs in the stored
     * answer; for example, an answer "AC" selects labels reading A and C. Labels not in the answer
     * keep an unset tag, which getResult treats as unselected.
     */
    protected void setChooseView(){
        for (int i = 0; i < examItem.getItemCount(); i++) {
            TextView tvText = tvList.get(i);
            tvText.setVisibility(VISIBLE);
            if(null != examAnswer && !StringUtil.isEmpty(examAnswer.getResult())
                    && examAnswer.getResult().contains(tvText.getText())){
                tvText.setBackgroundResource(R.drawable.shape_rect_yellow);
                tvText.setTag("1");
                tvText.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Resets ✔ and ✘ to unselected, then selects ✔ for "T" or ✘ for "F"; any other stored result
     * leaves both unselected.
     */
    protected void setPdView(){
        tvA.setVisibility(VISIBLE);
        tvB.setVisibility(VISIBLE);
        tvA.setBackgroundResource(R.drawable.shape_rect_f4);
        tvA.setTextColor(getResources().getColor(R.color.color_222));
        tvA.setTag("0");
        tvB.setBackgroundResource(R.drawable.shape_rect_f4);
        tvB.setTextColor(getResources().getColor(R.color.color_222));
        tvB.setTag("0");
        if(null != examAnswer && !StringUtil.isEmpty(examAnswer.getResult())){
            if(examAnswer.getResult().equals("T")){
                tvA.setBackgroundResource(R.drawable.shape_rect_yellow);
                tvA.setTag("1");
                tvA.setTextColor(getResources().getColor(R.color.white));
            }else if(examAnswer.getResult().equals("F")){
                tvB.setBackgroundResource(R.drawable.shape_rect_yellow);
                tvB.setTag("1");
                tvB.setTextColor(getResources().getColor(R.color.white));
            }
        }
        // Hides and resets labels from index getItemCount up to index 5; with a count of 2, that
        // is labels C to F.
        for (int i = examItem.getItemCount(); i < 6; i++) {
            TextView tvText = tvList.get(i);
            tvText.setVisibility(GONE);
            tvText.setBackgroundResource(R.drawable.shape_rect_f4);
            tvText.setTextColor(getResources().getColor(R.color.color_222));
            tvText.setTag("0");
        }
    }

    /**
     * 客观题获取答案字符串
     */
    public String getResult(){
        // For choice questions, the text of the selected labels is joined in A to H order, so
        // labels B and D selected give "BD". True/false gives "T" for ✔, "F" for ✘ and "" when
        // neither is selected, and fill-in questions always give "".
        String result = "";
        if(examItem.getType() == 1){
            for (int i = 0; i < examItem.getItemCount(); i++) {
                TextView tvText = tvList.get(i);
                if(null != tvText.getTag() && tvText.getTag().toString().equals("1")){
                    result += tvText.getText().toString();
                }
            }
        }else if(examItem.getType() == 3){
            if(null != tvA.getTag() && tvA.getTag().toString().equals("1")){
                result = "T";
            } else if(null != tvB.getTag() && tvB.getTag().toString().equals("1")){
                result = "F";
            }
        }
        return result;
    }

    /**
     * 获取答案文件地址
     */
    public String getResultFile(){
        // Never returns null, so callers can use the result without a null check.
        if(StringUtil.isNotEmpty(resultFile)){
            return resultFile;
        }
        return "";
    }
    /**
     * A non-empty path is stored and shown through tvStuFile. An empty or null path clears both,
     * and for choice questions it also reveals tvNotice.
     */
    public void setResultFile(String file){
        Log.e("ExamItemView", file);
        if(StringUtil.isNotEmpty(file)){
            resultFile = file;
            tvStuFile.setVisibility(VISIBLE);
        }else {
            resultFile = "";
            tvStuFile.setVisibility(GONE);
            if(examItem.getType()==1){
                tvNotice.setVisibility(VISIBLE);
            }
        }
    }

    public long getExamId(){
        return examItem.getId();
    }

    public int getExamItemType(){
        return examItem.getType();
    }

    /**
     * Paths are relative to AppHttpClient.getResourceRootUrl(); an empty or null path does
     * nothing.
     */
    private void downloadFile(String url){
        if(StringUtil.isEmpty(url)){
            return;
        }
        DownloadUtil.downloadOrOpen(getContext(), AppHttpClient.getResourceRootUrl() + url);
    }


}
