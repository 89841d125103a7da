/*
 * Binds the six views of the QR code card into UserQRCodeActivity's fields by id and clears them
 * again. bind finds each required view in source and casts it to its field's type; no listeners
 * are attached. unbind nulls every field, so views must not be read after it runs.
 */
package com.renletix.aixuebenstu.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class UserQRCodeActivity$$ViewBinder<T extends UserQRCodeActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView fails with the given description if the layout lacks the id, so each
		// view here must exist in the layout.
		target.imgQRCode = finder.castView(finder.findRequiredView(source, R.id.imgQRCode, "field 'imgQRCode'"), R.id.imgQRCode, "field 'imgQRCode'");
		target.imgPhoto = finder.castView(finder.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto'"), R.id.imgPhoto, "field 'imgPhoto'");
		target.tvName = finder.castView(finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
		target.tvCode = finder.castView(finder.findRequiredView(source, R.id.tvCode, "field 'tvCode'"), R.id.tvCode, "field 'tvCode'");
		target.tvTip = finder.castView(finder.findRequiredView(source, R.id.tvTip, "field 'tvTip'"), R.id.tvTip, "field 'tvTip'");
		target.llContent = finder.castView(finder.findRequiredView(source, R.id.llContent, "field 'llContent'"), R.id.llContent, "field 'llContent'");
	}

	@Override
	public void unbind(T target) {
		target.imgQRCode = null;
		target.imgPhoto = null;
		target.tvName = null;
		target.tvCode = null;
		target.tvTip = null;
		target.llContent = null;
	}
}
