/*
 * Displays a task note's text and its attachments as tappable tags in a fixed layout. initView
 * fills the content, shows the attachment section only when files exist, and attaches an
 * AttachAdapter to the tag layout. Tapping a non-audio tag downloads or opens that file, using the
 * resource root URL plus the file's path.
 */
package com.renletix.aixuebenstu.dialog.task;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.AttachAdapter;
import com.renletix.aixuebenstu.dialog.BaseDialog;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.task.TaskNote;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class TaskNoteDetailDialog extends BaseDialog{
    private TaskNote info;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.close)
    RelativeLayout close;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.tagFlow1)
    TagFlowLayout tagFlow1;
    @Bind(R.id.llNoteFile)
    LinearLayout llNoteFile;

    private LayoutInflater inflater;

    public TaskNoteDetailDialog(Context context, boolean cancelable, TaskNote info) {
        super(context, R.layout.dialog_task_note_detail, cancelable);
        this.info = info;
        inflater = LayoutInflater.from(context);
    }

    private AttachAdapter adapter1;
    private AttachAdapter adapter2;
    @Override
    public void initView() {
        content.setText(info.getContent());
        final List<FileInfo> fileInfoList = info.getAttachFile();
        // An empty attachment list hides the whole file section instead of showing an empty tag
        // area.
        if (fileInfoList.size() > 0){
            llNoteFile.setVisibility(View.VISIBLE);
        }else {
            llNoteFile.setVisibility(View.GONE);
        }
        adapter1 = new AttachAdapter(context,fileInfoList);

        tagFlow1.setAdapter(adapter1);
        tagFlow1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position indexes the same list handed to the adapter, so each tag maps to its
                // own FileInfo.
                FileInfo fileInfo = fileInfoList.get(position);
                // Taps on audio attachments do nothing here; only other file types are fetched.
                if (!CommonUtils.isAudio(fileInfo.getFilePath())){
                    // The stored path is relative; prefixing the resource root gives the full
                    // address to download or open.
                    DownloadUtil.downloadOrOpen(context,AppHttpClient.getResourceRootUrl()+fileInfo.getFilePath());
                }
                return false;
            }
        });
    }

    @OnClick({R.id.close})
    public void onClick(){
        dismiss();
    }
}
