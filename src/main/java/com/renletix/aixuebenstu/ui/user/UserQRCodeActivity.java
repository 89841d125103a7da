/*
 * Shows a card with the user's name, code, photo and a QR code, all built from values stored in
 * preferences, and lets a long press save the card as an image. initView fills the card without
 * any network request and registers llContent for a context menu. Choosing the menu's single item
 * hides the tip, snapshots llContent into a bitmap, and writes it to a file on a background
 * thread. The tip is shown again on the UI thread once saving ends.
 */
package com.renletix.aixuebenstu.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.ui.widget.scan.QRCodeGenerator;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.FileUtils;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.Date;

public class UserQRCodeActivity extends BaseActivity {
	@Bind(R.id.imgQRCode)
	ImageView imgQRCode;
	@Bind(R.id.imgPhoto)
	ImageView imgPhoto;
	@Bind(R.id.tvName)
	TextView tvName;
	@Bind(R.id.tvCode)
	TextView tvCode;
	@Bind(R.id.tvTip)
	TextView tvTip;
	@Bind(R.id.llContent)
	LinearLayout llContent;

	public static void actionStart(Context context) {
		Intent intent = new Intent(context, UserQRCodeActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected int provideLayoutResId() {
		return R.layout.activity_user_qr_code;
	}

	@Override
	protected void initView(Bundle bundle) {
		tvName.setText(PreferenceUtil.getUserName());
		tvCode.setText("学友号：" + PreferenceUtil.getUserCode());
		if (StringUtil.isNotEmpty(PreferenceUtil.getUserPhoto())) {
			ImageViewUtil.loadImage(this, AppHttpClient.getResourceRootUrl() + PreferenceUtil.getUserPhoto(), imgPhoto);
		} else {
			// Falls back to the bundled default picture when no photo path has been stored.
			imgPhoto.setImageResource(R.drawable.admin_photo);
		}
		// The QR payload is "user|" plus school prefix, underscore and user id; for example,
		// prefix s1 and id 42 encode as user|s1_42.
		String uid = PreferenceUtil.getSchoolPre() + "_" + PreferenceUtil.getUserId();
		Bitmap bitmap = QRCodeGenerator.generateQRCode("user|" + uid);
		imgQRCode.setImageBitmap(bitmap);
		imgQRCode.setScaleType(ImageView.ScaleType.FIT_XY);
		registerForContextMenu(llContent);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// Item id 1 is the value onContextItemSelected checks for.
		menu.add(0, 1, 1, "保存图片");
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if (item.getItemId() == 1) {
			// The tip is hidden before the snapshot so it does not appear in the saved image;
			// saveBitmap makes it visible again afterwards.
			tvTip.setVisibility(View.GONE);
			Bitmap bitmap = takeViewShot(llContent);
			saveBitmap(bitmap);
		}
		// Every item is reported as handled, including ids other than 1.
		return true;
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

	public static Bitmap takeViewShot(View view) {
		// The drawing cache must be enabled and built for getDrawingCache to return a bitmap,
		// which is then copied at the view's current width and height.
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		return Bitmap.createBitmap(view.getDrawingCache(), 0, 0, view.getWidth(), view.getHeight());
	}

	public void saveBitmap(final Bitmap bitmap) {
		// The file name is the current time in milliseconds, so each save writes a new file in the
		// image directory.
		final String imagePath = CommonUtils.getImagePath() + "/" + new Date().getTime() + ".jpg";
		new Thread(new Runnable() {
			@Override
			public void run() {
				final boolean result = FileUtils.saveImage(UserQRCodeActivity.this, bitmap, imagePath);
				// The save runs off the UI thread, and the toast and tip change are posted back
				// with runOnUiThread because views can only be touched there.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (result) {
							CommonUtils.showToast("保存图片成功");
						} else {
							CommonUtils.showToast("保存图片失败");
						}
						tvTip.setVisibility(View.VISIBLE);
					}
				});
			}
		}).start();
	}
}
