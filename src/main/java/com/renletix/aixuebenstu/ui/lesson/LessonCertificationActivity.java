/*
 * Shows one lesson's certificate and lets the user save it as an image. actionStart puts the
 * Lesson into the intent, and initView reads it back to set the title. initData then posts the
 * lesson id to the certification endpoint, and on success a LessonCertificateView built from the
 * result replaces the container's contents. Tapping download captures the container as a bitmap on
 * the UI thread, writes it to a timestamped jpg on a worker thread, and reports the outcome with a
 * toast back on the UI thread. The activity adds itself to ProjectApp on each resume and removes
 * itself when destroyed.
 */
package com.renletix.aixuebenstu.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.model.lesson.LessonCertification;
import com.renletix.aixuebenstu.ui.lesson.widget.LessonCertificateView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.FileUtils;

import cz.msebera.android.httpclient.Header;

import java.util.Date;

public class LessonCertificationActivity extends BaseActivity {
	@Bind(R.id.llContainer)
	LinearLayout llContainer;

	private Lesson lesson;

	public static void actionStart(Context context, Lesson lesson) {
		Intent intent = new Intent(context, LessonCertificationActivity.class);
		intent.putExtra(ConstantsUtil.BUNDLE, lesson);
		context.startActivity(intent);
	}

	@Override
	protected int provideLayoutResId() {
		return R.layout.activity_lesson_certification;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		// Precondition: the intent must carry a Lesson under ConstantsUtil.BUNDLE, as actionStart
		// sets it. Otherwise lesson is null and the title line fails.
		lesson = (Lesson) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
		mTitleBar.setTitle(lesson.getName() + " - 查看证书");
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// getData reads lesson.getId(), so it depends on the lesson assigned in initView.
		getData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		ProjectApp.addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ProjectApp.removeActivity(this);
	}

	private void getData() {
		RequestParams params = new RequestParams();
		params.put("lessonId", lesson.getId());
		httpClient.post("/lesson/GetLessonCertification", params, new BaseHandler<LessonCertification>() {

			@Override
			public BaseResult<LessonCertification> getBaseResult(String responseString) {
				return JSON.parseObject(responseString, new TypeReference<BaseResult<LessonCertification>>() {
				});
			}

			@Override
			public void onSuccess(LessonCertification result, Header[] headers) {
				LessonCertificateView certificateView = new LessonCertificateView(LessonCertificationActivity.this,
						result);
				// Clearing first keeps exactly one certificate view in the container if the
				// request succeeds more than once.
				llContainer.removeAllViews();
				llContainer.addView(certificateView);
			}
		});
	}

	@OnClick({ R.id.tvDownload })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tvDownload:
			downloadCertificate();
			break;
		}
	}

	private void downloadCertificate() {
		// The snapshot is taken here, on the UI thread, before the worker starts. Views are only
		// read on the UI thread, so the worker receives just the finished bitmap.
		final Bitmap bitmap = takeViewShot(llContainer);
		// Each download gets a new name from the current millisecond count, so earlier saves are
		// not overwritten.
		final String fileName = CommonUtils.getImagePath() + "/" + new Date().getTime() + ".jpg";

		new Thread(new Runnable() {

			@Override
			public void run() {
				final boolean result = FileUtils.saveImage(LessonCertificationActivity.this, bitmap, fileName);
				// Toasts must be shown on the UI thread, so the save result is handed back through
				// runOnUiThread.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (result) {
							CommonUtils.showToast("下载图片成功");
						} else {
							CommonUtils.showToast("下载图片失败");
						}
					}
				});
			}
		}).start();
	}

	/**
	 * Builds the view's drawing cache and crops it to the view's width and height. The view must
	 * already be laid out with a nonzero size, because Bitmap.createBitmap rejects a zero width or
	 * height. Drawing cache stays enabled on the view afterwards.
	 */
	public static Bitmap takeViewShot(View view) {
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap bitmap = view.getDrawingCache();
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, view.getWidth(), view.getHeight());
		return bitmap;
	}
}
