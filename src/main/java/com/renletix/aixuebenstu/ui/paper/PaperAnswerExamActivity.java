/*
 * Keeps the user on an answer screen until a credentialed unlock succeeds. It hides the title
 * bar's left icon, ignores the back key and shows a draggable unlock button; a tap on the button
 * opens an UnlockDialog that is created once and reused. Submitting the dialog posts the entered
 * username and password and closes the screen only on a successful reply, while the dialog's two
 * action callbacks switch the inherited answer mode instead. A countdown label runs when setTimer
 * receives a positive duration, and the timer is cancelled on destroy.
 */
package com.renletix.aixuebenstu.ui.paper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.dialog.paper.UnlockDialog;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.model.user.User;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

public class PaperAnswerExamActivity extends PaperAnswerActivity implements UnlockDialog.UnlockListener {
	@Bind(R.id.showUnlockDialog)
	RelativeLayout showUnlockDialog;
	@Bind(R.id.tvTime)
	TextView tvTime;

	private UnlockDialog unlockDialog;
	private CountDownTimer mTimer;
	/**
	 * The last pointer position drives dragging, and the touch-down position tells a tap from a
	 * drag.
	 */
	private float lockLastX;
	private float lockLastY;
	private float lockOriginX;
	private float lockOriginY;

	public static void actionStart(Context context, Paper paperInfo) {
		Intent starter = new Intent(context, PaperAnswerExamActivity.class);
		starter.putExtra("bundle", paperInfo);
		context.startActivity(starter);
	}

	@Override
	protected int provideLayoutResId() {
		return R.layout.activity_paper_answer;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		mTitleBar.hiddenLeftIcon();
		showUnlockDialog.setVisibility(View.VISIBLE);
		showUnlockDialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (unlockDialog == null) {
					unlockDialog = new UnlockDialog(PaperAnswerExamActivity.this, R.layout.dialog_unlock, PaperAnswerExamActivity.this);
				}
				unlockDialog.show();
			}
		});
		showUnlockDialog.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						lockLastX = event.getRawX();
						lockOriginX = event.getRawX();
						lockLastY = event.getRawY();
						lockOriginY = event.getRawY();
						break;

					case MotionEvent.ACTION_MOVE:
						// Moves the button by the raw screen-coordinate change since the previous
						// event, so it follows the finger while its own position changes.
						v.setX(v.getX() + event.getRawX() - lockLastX);
						v.setY(v.getY() + event.getRawY() - lockLastY);
						lockLastX = event.getRawX();
						lockLastY = event.getRawY();
						break;
					case MotionEvent.ACTION_UP:
						// a tap without dragging opens the unlock dialog
						if (Math.abs(event.getRawX() - lockOriginX) < 10 && Math.abs(event.getRawY() - lockOriginY) < 10) {
							showUnlockDialog.performClick();
						}
						break;

					default:
						break;
				}
				// Because every event is consumed, the click listener never fires on its own and a
				// click only happens through performClick on a small release. For example, down at
				// (100, 200) and up at (105, 208) opens the dialog, while up at (100, 215) only
				// ends a drag.
				return true;
			}
		});
	}

	@Override
	public void onActionClicked() {
		changeAnswerMode(4);
	}

	@Override
	public void onAction2Clicked() {
		changeAnswerMode(6);
	}

	/**
	 * With no call to super, the back key does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {

	}

	@Override
	public void onSubmit(String username, String password) {
		RequestParams params = new RequestParams();
		params.put("username", username);
		params.put("password", password);
		httpClient.post("/paper/unlock", params, new BaseActivity.BaseHandler<User>() {
			@Override
			public BaseResult<User> getBaseResult(String jsonString) {
				return JSON.parseObject(jsonString, new TypeReference<BaseResult<User>>() {
				});
			}

			@Override
			public void onSuccess(User userInfo, Header[] headers) {
				// The returned user is not used; a successful reply alone closes the screen.
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops pending ticks so they no longer update tvTime after the screen is destroyed.
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	@Override
	protected void setTimer(long timerStop) {
		if (timerStop > 0) {
			// Counts down from timerStop milliseconds and updates the label once a second. A zero
			// or negative duration starts no timer and leaves the label as the layout set it.
			mTimer = new CountDownTimer(timerStop, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					tvTime.setText(StringUtil.millisecondToStr(millisUntilFinished));
					tvTime.setVisibility(View.VISIBLE);
				}

				@Override
				public void onFinish() {
					tvTime.setText("");
					tvTime.setVisibility(View.GONE);
				}
			};
			mTimer.start();
		}
	}
}
