/*
 * Adds an exam lock to the answer-card screen. It hides the title bar's left icon, ignores the
 * back key and shows a draggable unlock button; a tap on the button opens a reused UnlockDialog. A
 * successful unlock request with the entered credentials closes the screen, while the dialog's
 * action callbacks switch the inherited answer mode to 4 or 3. A countdown label runs when
 * setTimer gets a positive duration, and the timer is cancelled on destroy.
 */
package com.renletix.aixuebenstu.ui.paper;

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
import com.renletix.aixuebenstu.model.user.User;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

public class PaperAnswerExamCardActivity extends PaperAnswerCardActivity implements UnlockDialog.UnlockListener {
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

	@Override
	protected int provideLayoutResId() {
		return R.layout.activity_paper_answer_card;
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
					unlockDialog = new UnlockDialog(PaperAnswerExamCardActivity.this, R.layout.dialog_unlock, PaperAnswerExamCardActivity.this);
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
						// Shifts the button by the raw change since the previous move event.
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
				// Consuming every event means a click only happens through performClick, and only
				// when the release is under 10 pixels from touch-down on both axes.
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
		changeAnswerMode(3);
	}

	/**
	 * With no call to super, the back key does nothing here.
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
				// Any successful reply closes the screen; the user object is ignored.
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops ticks from reaching tvTime after destruction.
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	@Override
	protected void setTimer(long timerStop) {
		if (timerStop > 0) {
			// Ticks once a second from timerStop milliseconds down to zero. A non-positive
			// duration starts no timer.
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
