/*
 * Lets the user pick one image from those found by ImageFilesLoader and returns it to the caller.
 * initData starts the loader. When a broadcast with ACTION arrives, the receiver appends the
 * loader's images to the list the grid adapter shows. Tapping a cell makes it the only selected
 * item. The action button returns the selected entry as the "bundle" extra with RESULT_OK.
 */
package com.renletix.aixuebenstu.ui.user;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;

import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.AlbumGridAdapter;
import com.renletix.aixuebenstu.model.ImageFileInfo;
import com.renletix.aixuebenstu.utils.ImageFilesLoader;

import java.util.ArrayList;
import java.util.List;

public class AlbumActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	@Bind(R.id.gridView)
	GridView gridView;

	private List<ImageFileInfo> imageFileList = new ArrayList<>();
	private AlbumGridAdapter adapter;

	ImageFilesLoader mImageFilesLoader;
	private LoadCompletedReceiver receiver = new LoadCompletedReceiver();

	public final static String ACTION = "com.muke.uploadpicture.AlbumActivity";

	/**
	 * The context must be an Activity because it is cast for startActivityForResult; requestCode
	 * comes back to the caller's onActivityResult.
	 */
	public static void actionStartForResult(Context context, int requestCode) {
		Intent intent = new Intent(context, AlbumActivity.class);
		((Activity) context).startActivityForResult(intent, requestCode);
	}

	@Override
	protected int provideLayoutResId() {
		return R.layout.activity_album;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		adapter = new AlbumGridAdapter(this, imageFileList);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		mImageFilesLoader = new ImageFilesLoader(this);
		mImageFilesLoader.start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Every flag is cleared before one is set, so at most one image is selected at a time.
		for (ImageFileInfo imageFileInfo : imageFileList) {
			imageFileInfo.setSelected(false);
		}
		imageFileList.get(position).setSelected(true);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter(ACTION);
		this.registerReceiver(receiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(receiver);
	}

	@Override
	public void onActionClicked() {
		super.onActionClicked();
		Intent intent = new Intent();
		// The extra is null when no image has been tapped.
		intent.putExtra("bundle", getImageFileInfo());
		setResult(RESULT_OK, intent);
		finish();
	}

	private ImageFileInfo getImageFileInfo() {
		for (ImageFileInfo imageFileInfo : imageFileList) {
			if (imageFileInfo.isSelected()) {
				return imageFileInfo;
			}
		}
		return null;
	}

	class LoadCompletedReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Adds the loader's images to whatever the list already holds, then refreshes the
			// grid.
			imageFileList.addAll(mImageFilesLoader.getImages());
			adapter.notifyDataSetChanged();
		}
	}
}
