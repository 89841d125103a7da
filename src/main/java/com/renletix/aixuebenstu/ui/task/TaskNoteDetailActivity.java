/*
 * Displays one saved note: its text goes in the content field and its attachments' file paths
 * appear as tags. initView reads the note from the intent, and setNote fills files and the tag
 * adapter. A receiver is registered in initView and unregistered in onDestroy. It listens for a
 * play-file broadcast that carries a position into files, then downloads or opens that file from
 * the resource root URL.
 */
package com.renletix.aixuebenstu.ui.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.UploadTagFlowAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.task.TaskNote;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 笔记详情
 */
public class TaskNoteDetailActivity extends BaseActivity {
    @Bind(R.id.content)
    EditText content;
    @Bind(R.id.tagFlow)
    TagFlowLayout tagFlow;
    @Bind(R.id.llFiles)
    LinearLayout llFiles;
    /**
     * Attachment paths in note order. The receiver indexes this list by the broadcast position, so
     * its order must match the tag adapter's.
     */
    List<String> files = new ArrayList<>();
    private UploadTagFlowAdapter adapter;
    private TaskNote taskNote;
    public static final String BUNDLE_POSITION = "bundle_position";
    /**
     * Created with the activity, so the same instance registered in initView can be unregistered
     * in onDestroy.
     */
    private MyReceiver receiver = new MyReceiver();

    public static void actionStart(Context context, TaskNote note) {
        Intent intent = new Intent(context, TaskNoteDetailActivity.class);
        intent.putExtra("bundle", note);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_task_note_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarFocuse();
        taskNote = (TaskNote) getIntent().getSerializableExtra("bundle");
        setNote();

        IntentFilter intentFilter = new IntentFilter("com.renletix.aixuebenstu.ACTION_PLAYER_FILE");
        // Listens only for the play-file action; onDestroy must unregister this same receiver.
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private void setNote() {
        content.setText(taskNote.getContent());
        // Each attachment contributes its path; a note without attachments leaves files empty,
        // which hides llFiles.
        for (FileInfo fileInfo : taskNote.getAttachFile()) {
            files.add(fileInfo.getFilePath());
        }
        adapter = new UploadTagFlowAdapter(this, files, false);
        tagFlow.setAdapter(adapter);
        setFileVisibility();
    }

    private void setFileVisibility() {
        if (files.size() == 0) {
            llFiles.setVisibility(View.GONE);
        } else {
            llFiles.setVisibility(View.VISIBLE);
        }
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
        unregisterReceiver(receiver);
    }

    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing position defaults to -1, and any index outside files is ignored; for
            // example, position 3 with three files returns early.
            int position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
            if (position < 0 || position >= files.size()) {
                return;
            }
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case "com.renletix.aixuebenstu.ACTION_PLAYER_FILE":
                    String resourceFilePath = files.get(position);
                    // The stored path is appended to the resource root URL before the file is
                    // downloaded or opened.
                    DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + resourceFilePath);
                    break;
            }
        }
    }
}
