/*
 * Edits or views one lesson note, which is a title plus a list of attached file paths shown in a
 * tag flow. initView fills the form from the optional LessonNote and builds the adapter over
 * feedbackFilePaths. It then wires the thumbnail to start picture picking and wires save to
 * validate and hand the data to the hosting activity. It also registers MyReceiver for play and
 * delete broadcasts. Added files arrive through setFile, and the receiver removes files or opens
 * them. All of these share feedbackFilePaths, and each change is followed by notifyDataChanged. A
 * checked note turns the form read-only, and an unchecked one blocks opening files. onStop
 * unregisters the receiver, which must follow the registration in initView.
 */
package com.renletix.aixuebenstu.dialog.lesson;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.UploadTagFlowAdapter;
import com.renletix.aixuebenstu.dialog.BaseDialog;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.lesson.LessonNote;
import com.renletix.aixuebenstu.ui.PictureActivity;
import com.renletix.aixuebenstu.ui.lesson.DetailActivity;
import com.renletix.aixuebenstu.ui.timetable.TimetableActivity;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class LessonNoteDialog extends BaseDialog {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.close)
    RelativeLayout close;
    @Bind(R.id.etTitle)
    EditText etTitle;
    @Bind(R.id.tagFlow1)
    TagFlowLayout tagFlow1;
    @Bind(R.id.imgThumbnail)
    ImageView imgThumbnail;
    @Bind(R.id.btnSave)
    Button btnSave;

    /**
     * Shared state: the adapter renders it, setFile appends to it, and the receiver reads or
     * removes by position.
     */
    List<String> feedbackFilePaths = new ArrayList<String>();
    private UploadTagFlowAdapter adapter1;
    private LayoutInflater inflater;
    private LessonNote info;
    /**
     * True when the note is not yet checked. The receiver then refuses to open files and shows a
     * toast instead.
     */
    private boolean showImg = false;

    private MyReceiver receiver = new MyReceiver();
    /**
     * -1 routes save to DetailActivity. Any other value routes to TimetableActivity and is passed
     * along with the note.
     */
    private int index;
    /**
     * Request code forwarded to PictureActivity when the thumbnail is tapped.
     */
    private int reqCode;

    /**
     * context must be a DetailActivity when index is -1 and a TimetableActivity otherwise, because
     * save casts it accordingly.
     */
    public LessonNoteDialog(Context c, int id, boolean touchCancle, LessonNote info, int index, int reqCode) {
        super(c, id, touchCancle);
        this.info = info;
        this.index = index;
        this.reqCode = reqCode;
        inflater = LayoutInflater.from(c);
    }

    @Override
    public void initView() {
        // A null note leaves an empty, editable form with no files and showImg false.
        if (info != null) {
            etTitle.setText(info.getTitle());
            for (FileInfo n : info.getAttachFile()) {
                feedbackFilePaths.add(n.getFilePath());
            }
            // A checked note hides the add-picture thumbnail and save button and disables the
            // title, so only viewing remains possible.
            showImg = !info.isCheck();
            if (info.isCheck()) {
                imgThumbnail.setVisibility(View.GONE);
                btnSave.setVisibility(View.GONE);
                etTitle.setEnabled(false);
            }
        }
        adapter1 = new UploadTagFlowAdapter(context, feedbackFilePaths, true, 0);
        tagFlow1.setAdapter(adapter1);

        imgThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureActivity.ActionStartForResult(context, reqCode);
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order. Blank after trimming fails first, then more than 50
                // characters of the untrimmed text, so 51 characters fail. No attached files fails
                // last.
                if (etTitle.getText().toString().trim().equals("")) {
                    CommonUtils.showToast("请输入关键字");
                    return;
                }
                if (etTitle.getText().toString().length() > 50) {
                    CommonUtils.showToast("关键字不能超过50个字");
                    return;
                }
                if (feedbackFilePaths.size() == 0) {
                    CommonUtils.showToast("请上传笔记");
                    return;
                }

                // The dialog is dismissed before the activity call, and the untrimmed title is
                // passed on.
                LessonNoteDialog.this.dismiss();
                if (index == -1) {
                    ((DetailActivity) context).saveLessonNote(etTitle.getText().toString(), feedbackFilePaths);
                } else {
                    ((TimetableActivity) context).saveLessonNote(etTitle.getText().toString(), feedbackFilePaths, index);
                }
            }
        });


        // Both actions share one receiver. Its registration lasts until onStop.
        IntentFilter intentFilter = new IntentFilter("com.renletix.aixuebenstu.ACTION_PLAYER_FILE");
        intentFilter.addAction("com.renletix.aixuebenstu.ACTION_DELETE_FILE");
        context.registerReceiver(receiver, intentFilter);
    }

    @OnClick(R.id.close)
    public void onClick() {
        this.dismiss();
    }

    /**
     * Appends a path, for example the result of picture picking, and refreshes the tag flow.
     * adapter1 only exists after initView, so this must not be called earlier.
     */
    public void setFile(String imgPath) {
        feedbackFilePaths.add(imgPath);
        adapter1.notifyDataChanged();
    }

    /**
     * Unregistering here balances the registerReceiver call made in initView.
     */
    @Override
    protected void onStop() {
        super.onStop();
        context.unregisterReceiver(receiver);
    }

    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing position defaults to -1 and is ignored. With three paths, position 3 is
            // ignored too, and so is an intent with no action.
            int position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
            if (position < 0 || position >= feedbackFilePaths.size() || intent.getAction() == null) {
                return;
            }
            switch (intent.getAction()) {
                // Opening joins the resource root URL with the stored relative path before
                // download or open.
                case "com.renletix.aixuebenstu.ACTION_PLAYER_FILE":
                    if (!showImg) {
                        String fielPath = feedbackFilePaths.get(position);
                        DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + fielPath);
                    } else {
                        CommonUtils.showToast("老师审核后才能查看");
                    }
                    break;
                // Deleting is allowed even on a checked note. Removing position 1 of three paths
                // leaves two, and the flow is redrawn.
                case "com.renletix.aixuebenstu.ACTION_DELETE_FILE":
                    feedbackFilePaths.remove(position);
                    adapter1.notifyDataChanged();
                    break;
            }
        }
    }
}
