/*
 * Collects a user id and password in a dialog half the screen wide. It passes both to the caller's
 * UnlockListener once neither is empty; the close button just dismisses. The caller supplies the
 * layout id, which must contain the username, password, login and close views for binding to
 * succeed.
 */
package com.renletix.aixuebenstu.dialog.paper;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.dialog.BaseDialog;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;

public class UnlockDialog  extends BaseDialog {
	public UnlockDialog(Context context, int layoutId, UnlockListener listener) {
		super(context,layoutId,false);
		this.listener = listener;
	}
	
	@Override
	protected void setWidth(){
		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		// On a 1920-pixel-wide display this gives a 960-pixel dialog; the height is left
		// unchanged.
		lp.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth()/2;
		dialogWindow.setAttributes(lp);
	}
	@OnClick({R.id.login,R.id.close})
	public void onClick(View view){
		switch (view.getId()) {
			case R.id.close:
				dismiss();
				break;
			case R.id.login:
				// Checks run in order, so with both fields empty only the user-id toast appears.
				if(StringUtil.isEmpty(username.getText().toString())){
					CommonUtils.showToast(R.string.please_userid);
					return;
				}
				
				if(StringUtil.isEmpty(password.getText().toString())){
					CommonUtils.showToast(R.string.please_password);
					return;
				}
				// The dialog stays open after onSubmit; closing it is left to the listener or the
				// close button.
				listener.onSubmit(username.getText().toString(), password.getText().toString());
				break;
		}
	}
	
	@Override
	public void initView() {
		
	}
	@Bind(R.id.username)
	EditText username;
	@Bind(R.id.password)
	EditText password;
	
	private UnlockListener listener;
	public interface UnlockListener{
		void onSubmit(String username,String password);
	}
}
