/*
 * A one-line input dialog. The constructor stores a title and a callback, and initView shows the
 * title and moves focus to it. On close, onClick dismisses; on submit, it passes the typed text to
 * the callback and then dismisses.
 */
package com.renletix.aixuebenstu.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.utils.StringUtil;

public class InputDialog extends BaseDialog {

	@Bind(R.id.name)
	TextView name;
	@Bind(R.id.content)
	EditText content;
	private String title;
	private onInputCompletedListener listener;

	public InputDialog(Context context, String title, onInputCompletedListener listener) {
		super(context, R.layout.dialog_input);
		this.title = title;
		this.listener = listener;
	}

	@Override
	public void initView() {
		// The name and content fields must already be bound here, or these calls fail.
		name.setText(title);
		name.setFocusable(true);
		name.setFocusableInTouchMode(true);
		name.requestFocus();
	}

	@OnClick({ R.id.submit, R.id.close })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.close:
			dismiss();
			break;
		case R.id.submit:
			// Empty input is ignored silently: the dialog stays open and the listener is not
			// called.
			if (StringUtil.isEmpty(content.getText().toString())) {
				return;
			}
			listener.onSubmit(content.getText().toString());
			dismiss();
			break;
		default:
			break;
		}
	}

	public interface onInputCompletedListener {
		void onSubmit(String content);
	}

}
