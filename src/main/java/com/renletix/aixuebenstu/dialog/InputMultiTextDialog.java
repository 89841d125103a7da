/*
 * A multi-line edit dialog seeded with an initial text. initView fills in the title and the text.
 * On cancel, onClick dismisses; on save, it checks the edited text and hands it to the save
 * listener.
 */
package com.renletix.aixuebenstu.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;

public class InputMultiTextDialog extends BaseDialog {

	@Bind(R.id.tvTitle)
	TextView tvTitle;
	@Bind(R.id.clearEditText)
	EditText clearEditText;
	private String title;
	private String text;
	private IOnSaveListener listener;
	public InputMultiTextDialog(Context context,String title,String text,IOnSaveListener listener) {
		super(context, R.layout.dialog_input_multi_text,true);
		this.title=title;
		this.text=text;
		this.listener=listener;
	}

	@Override
	public void initView() {
		tvTitle.setText(title);
		clearEditText.setText(text);
	}
	
	@OnClick({R.id.tvSave,R.id.tvCancel})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvSave:
			String text=clearEditText.getText().toString();
			// An empty entry shows a toast of the fixed prefix followed by the title, and the
			// dialog stays open.
			if(StringUtil.isEmpty(text))
			{
				CommonUtils.showToast("请输入"+title);
				return;
			}
			// With a null listener, Save neither dismisses nor saves. Otherwise the dialog is
			// dismissed before save receives the text.
			if(listener!=null)
			{
				dismiss();
				listener.save(text);
			}
			break;
		case R.id.tvCancel:
			dismiss();
			break;

		default:
			break;
		}
	}
	
	public interface IOnSaveListener {
		public void save(String text);
	}
}
