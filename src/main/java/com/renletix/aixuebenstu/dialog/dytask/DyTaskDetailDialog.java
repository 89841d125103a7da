/*
 * Shows a read-only detail of one feedback entry. It gives the entry's text content and its
 * attached files as a tag flow. The constructor stores the FeedBackInfo, and initView then reads
 * it to fill the bound views. It decides whether the file row is shown and copies every attached
 * file path into the list backing the tag adapter. Closing happens only through the bound close
 * button.
 */
package com.renletix.aixuebenstu.dialog.dytask;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.UploadTagFlowAdapter;
import com.renletix.aixuebenstu.dialog.BaseDialog;
import com.renletix.aixuebenstu.model.FeedBackInfo;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class DyTaskDetailDialog extends BaseDialog {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.close)
    RelativeLayout close;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.llFile)
    LinearLayout llFile;
    @Bind(R.id.tagFlow1)
    TagFlowLayout tagFlow1;

    /**
     * Backing list for adapter1. It holds one path per FileInfo from info.getFeedbackFile(), in
     * the same order.
     */
    List<String> feedbackFilePaths = new ArrayList<String>();
    private UploadTagFlowAdapter adapter1;
    private LayoutInflater inflater;
    private FeedBackInfo info;

    /**
     * Layout id and touch-to-cancel go to BaseDialog. info must be non-null, because initView
     * dereferences it without a check.
     */
    public DyTaskDetailDialog(Context c, int id, boolean touchCancle, FeedBackInfo info) {
        super(c, id, touchCancle);
        this.info = info;
        inflater = LayoutInflater.from(c);
    }

    @Override
    public void initView() {
        content.setText(info.getContent());

        // File row visibility depends only on getFeedbackFile1 being non-empty. It does not depend
        // on the size of the list built below, so the row can be hidden while paths are still
        // given to the adapter.
        if (!StringUtil.isNotEmpty(info.getFeedbackFile1())) {
            llFile.setVisibility(View.GONE);
        } else {
            llFile.setVisibility(View.VISIBLE);
        }
        // Each attached file contributes its path, so two files give a two-entry list. An empty
        // feedback file list leaves the tag flow with no items.
        for (FileInfo fileinfo : info.getFeedbackFile()) {
            feedbackFilePaths.add(fileinfo.getFilePath());
        }
        // The adapter is built from the filled list, and context is the field inherited from
        // BaseDialog.
        adapter1 = new UploadTagFlowAdapter(context, feedbackFilePaths, false, 0);
        tagFlow1.setAdapter(adapter1);
    }

    @OnClick(R.id.close)
    public void onClick() {
        this.dismiss();
    }
}
