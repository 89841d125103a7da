/*
 * A single-field edit dialog with a length cap. The constructor stores a title, an initial text, a
 * maximum length and a save listener. initView applies the cap and shows the text. On cancel,
 * onClick dismisses; on save, it checks the text and passes it to the listener.
 */
package com.renletix.aixuebenstu.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;

public class InputTextDialog extends BaseDialog {

	@Bind(R.id.tvTitle)
	TextView tvTitle;
	@Bind(R.id.clearEditText)
	EditText clearEditText;
	private String title;
	private String text;
	private IOnSaveListener listener;
	private int maxLength;
	
	public InputTextDialog(Context context,String title,String text,int maxLength,IOnSaveListener listener) {
		super(context, R.layout.dialog_input_text,true);
		this.title=title;
		this.text=text;
		this.listener=listener;
		this.maxLength=maxLength;
	}


	@Override
	public void initView() {
		tvTitle.setText(title);
		// The filter is set before setText, so an initial text longer than the cap is cut. For
		// example, maxLength 5 with text "abcdefg" shows "abcde". Typing is capped the same way.
		clearEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
		clearEditText.setText(text);
	}
	
	@OnClick({R.id.tvSave,R.id.tvCancel})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvSave:
			String text=clearEditText.getText().toString();
			// Empty text shows a toast of the fixed prefix plus the title and keeps the dialog
			// open.
			if(StringUtil.isEmpty(text))
			{
				CommonUtils.showToast("请输入"+title);
				return;
			}
			if(listener!=null)
			{
				// The dialog is dismissed first, then save gets the text; with a null listener
				// neither happens.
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
