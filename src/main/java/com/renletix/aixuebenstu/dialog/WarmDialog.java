/*
 * Shows a message in a dialog with a confirm button and a close button; confirming calls the
 * supplied listener and then dismisses, while closing only dismisses. The text is kept from the
 * constructor and placed in initView.
 */
package com.renletix.aixuebenstu.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebenstu.R;

/**
 * 提示对话框
 */

public class WarmDialog extends BaseDialog {
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.close)
    RelativeLayout close;
    @Bind(R.id.submit)
    TextView submit;
    private String string;
    private onSubmitListener listener;

    public interface onSubmitListener{
        void onSubmit();
    }

    public WarmDialog(Context context, String string,onSubmitListener listener) {
        super(context, R.layout.dialog_warm);
        this.string = string;
        this.listener = listener;
    }

    @OnClick({R.id.submit,R.id.close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // The listener runs before dismiss, so it sees the dialog still showing.
                listener.onSubmit();
                dismiss();
                break;
            case R.id.close:
                dismiss();
                break;
        }
    }

    @Override
    public void initView() {
        content.setText(string);
    }
}
