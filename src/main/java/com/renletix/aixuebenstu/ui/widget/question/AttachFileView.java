/*
 * Shows one attached file path as a row with a clear icon, and reports taps on the path or the
 * icon to its listener along with this row, so the owner can open the file or remove the row.
 * setEnabled swaps both drawables between a normal and a disabled look.
 */
package com.renletix.aixuebenstu.ui.widget.question;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.utils.TextViewUtil;

public class AttachFileView extends RelativeLayout{
    @Bind(R.id.tvFile)
    TextView tvFile;
    @Bind(R.id.imgClear)
    ImageView imgClear;

    private String filePath;
    private IOnAttachFileClickListener listener;

    public AttachFileView(Context context, String filePath, IOnAttachFileClickListener listener) {
        super(context);
        // Both fields are set before initView runs, because initView already reads filePath to
        // decorate the text view.
        this.filePath = filePath;
        this.listener = listener;
        initView();
    }

    private void initView() {
        // Inflating with this view as the root attaches the layout and returns this view, so the
        // bindings are made against the row itself.
        ButterKnife.bind(this, inflate(getContext(), R.layout.widget_attach_file, this));
        TextViewUtil.setCompoundDrawable(getContext(), tvFile, filePath);
    }

    public String getFilePath() {
        return filePath;
    }

    @OnClick({R.id.tvFile, R.id.imgClear})
    public void onClick(View view) {
        // With no listener, taps on either child do nothing.
        if (listener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvFile :
                listener.onShowAttachFile(this);
                break;
            case R.id.imgClear :
                listener.onRemoveAttachFile(this);
                break;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (enabled) {
            tvFile.setBackgroundResource(R.drawable.shape_rect_bluelight);
            imgClear.setImageResource(R.drawable.ic_clear);
        } else {
            tvFile.setBackgroundResource(R.drawable.shape_rect_b3l);
            imgClear.setImageResource(R.drawable.ic_clear_disabled);
        }
        // Disabled children stop delivering clicks, so a disabled row can be neither opened nor
        // removed.
        tvFile.setEnabled(enabled);
        imgClear.setEnabled(enabled);
    }

    public interface IOnAttachFileClickListener {
        void onShowAttachFile(AttachFileView view);
        void onRemoveAttachFile(AttachFileView view);
    }
}
