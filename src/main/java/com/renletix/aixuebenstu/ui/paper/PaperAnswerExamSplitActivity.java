/*
 * Exam variant of the split answering screen. It shows a draggable lock button that opens an
 * unlock dialog, ignores the back key, and runs a countdown in tvTime when the parent supplies a
 * positive time period. The dialog reports back through the UnlockListener callbacks: onSubmit
 * posts the entered credentials to the unlock endpoint and closes the activity only when that
 * request succeeds, while the two action callbacks switch answer modes. The touch handler keeps
 * the drag state in the four lock fields, and onDestroy cancels the countdown timer.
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

public class PaperAnswerExamSplitActivity extends PaperAnswerSplitActivity implements UnlockDialog.UnlockListener {

    @Bind(R.id.showUnlockDialog)
    RelativeLayout showUnlockDialog;
    @Bind(R.id.tvTime)
    TextView tvTime;
    private CountDownTimer mTimer;
    private UnlockDialog unlockDialog;

    /**
     * The last raw screen position seen during a drag, used to move the button by each step's
     * delta. The origin fields keep the press point so a tap can be told apart from a drag.
     */
    private float lockLastX;
    private float lockLastY;
    private float lockOriginX;
    private float lockOriginY;

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_paper_answer_split;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mTitleBar.hiddenLeftIcon();

        showUnlockDialog.setVisibility(View.VISIBLE);
        showUnlockDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created on the first click and reused afterwards, with this
                // activity passed as its listener.
                if (unlockDialog == null) {
                    unlockDialog = new UnlockDialog(PaperAnswerExamSplitActivity.this, R.layout.dialog_unlock, PaperAnswerExamSplitActivity.this);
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
                        // Moves the view by the raw-coordinate delta since the previous event. For
                        // example, a last x of 100 and a current x of 130 shift the button 30 px
                        // right. Raw coordinates stay stable while the view itself moves, unlike
                        // view-local ones.
                        v.setX(v.getX() + event.getRawX() - lockLastX);
                        v.setY(v.getY() + event.getRawY() - lockLastY);
                        lockLastX = event.getRawX();
                        lockLastY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // A release close to the press point counts as a click rather than a drag
                        if (Math.abs(event.getRawX() - lockOriginX) < 10 && Math.abs(event.getRawY() - lockOriginY) < 10) {
                            showUnlockDialog.performClick();
                        }
                        break;
                }
                // Consuming every event stops the normal click path from firing, which is why
                // ACTION_UP calls performClick itself.
                return true;
            }
        });
    }

    /**
     * The empty body swallows the back key, so pressing back does not close this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void setTimer(long timePeriod) {
        // A zero or negative period starts no timer and leaves tvTime as the layout set it.
        if (timePeriod > 0) {
            // Ticks once per second. For example, 90000 ms gives roughly ninety ticks, each
            // showing the remaining time as formatted by StringUtil and making tvTime visible.
            mTimer = new CountDownTimer(timePeriod, 1000) {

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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating tvTime after the activity is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onActionClicked() {
        changeAnswerMode(3);
    }

    @Override
    public void onAction2Clicked() {
        changeAnswerMode(6);
    }

    /**
     * The response is parsed as a BaseResult of User, and only the success callback finishes the
     * activity. Any other outcome is left to BaseHandler.
     */
    @Override
    public void onSubmit(String userName, String password) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("username", userName);
        requestParams.put("password", password);
        httpClient.post("/paper/unlock", requestParams, new BaseActivity.BaseHandler<User>() {
            @Override
            public BaseResult<User> getBaseResult(String responseBody) {
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<User>>() {
                });
            }

            @Override
            public void onSuccess(User user, Header[] headers) {
                PaperAnswerExamSplitActivity.this.finish();
            }
        });
    }
}
