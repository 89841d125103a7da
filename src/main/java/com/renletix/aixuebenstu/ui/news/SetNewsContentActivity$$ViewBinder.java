/*
 * Connects SetNewsContentActivity's layout to the activity. bind looks up four views by resource
 * ID and stores them in the activity's package-visible fields. It then attaches a click listener
 * to twelve views, and each listener forwards the click to the activity's single onClick, which
 * branches on the view ID. unbind clears the four stored fields so the activity stops holding
 * those views; the click listeners stay on the views. Every lookup is required, so bind only works
 * once the layout is present in source.
 */
package com.renletix.aixuebenstu.ui.news;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.ui.widget.RichEditor;

public class SetNewsContentActivity$$ViewBinder<T extends SetNewsContentActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView throws if the ID is missing from the layout, and the description string
		// names the field. A layout that drops any of these views therefore fails at bind time,
		// not at first use; castView checks the view type the same way.
		target.lin_rich_bar_text_size = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lin_rich_bar_text_size, "field 'lin_rich_bar_text_size'"), R.id.lin_rich_bar_text_size, "field 'lin_rich_bar_text_size'");
		target.lin_rich_bar_text_size_divider = (View) finder.findRequiredView(source, R.id.lin_rich_bar_text_size_divider, "field 'lin_rich_bar_text_size_divider'");
		View view;
		// The image button is stored in a field and also wired for clicks, so one lookup serves
		// both uses and its description names both.
		view = (View) finder.findRequiredView(source, R.id.btn_rich_bar_insert_image, "field 'btn_rich_bar_insert_image' and method 'onClick'");
		target.btn_rich_bar_insert_image = (ImageButton) finder.castView(view, R.id.btn_rich_bar_insert_image, "field 'btn_rich_bar_insert_image'");
		// DebouncingOnClickListener drops a repeat click that arrives before the previous one has
		// been handled. A quick double tap on save or insert-image therefore runs the action once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		target.mEtEditDiaryContent = (RichEditor) finder.castView((View) finder.findRequiredView(source, R.id.et_edit_diary_content, "field 'mEtEditDiaryContent'"), R.id.et_edit_diary_content, "field 'mEtEditDiaryContent'");
		// The views from here on are only clicked and never stored, so they need no field and no
		// unbind step.
		view = (View) finder.findRequiredView(source, R.id.tvSave, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.btn_rich_bar_bold, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.btn_rich_bar_strike_through, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.btn_rich_bar_bullet, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.btn_rich_bar_list_number, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.btn_rich_bar_text_color, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.btn_rich_bar_underline, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.btn_rich_bar_text_size, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.tv_default_text_size, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.btn_rich_bar_text_size_increase, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.btn_rich_bar_text_size_decrease, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only the fields assigned in bind are nulled here; adding a bound field to the activity
		// needs a matching line.
		target.lin_rich_bar_text_size = null;
		target.lin_rich_bar_text_size_divider = null;
		target.btn_rich_bar_insert_image = null;
		target.mEtEditDiaryContent = null;
	}
}
