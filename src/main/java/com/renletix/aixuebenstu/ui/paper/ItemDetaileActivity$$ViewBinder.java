/*
 * Connects the ItemDetaileActivity layout to the activity's fields through ButterKnife. bind looks
 * up each view by id in the source, casts it to the field's type and stores it on the target. For
 * the six clickable views it also installs a listener that forwards to the target's single onClick
 * method. unbind clears the same fields so the activity no longer holds the views. Both methods
 * must stay in step with the @Bind fields and the @OnClick id list declared on the activity.
 */
package com.renletix.aixuebenstu.ui.paper;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renletix.aixuebenstu.R;

/**
 * Implements ButterKnife's ViewBinder contract: ButterKnife calls bind when the activity is bound
 * and unbind when the binding is released.
 */
public class ItemDetaileActivity$$ViewBinder<T extends ItemDetaileActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup, so each setOnClickListener below acts on the
        // view found just before it.
        View view;
        // findRequiredView fails with an error naming the quoted description when the id is
        // missing from source, so every one of these views must exist in the layout; the
        // description text only feeds that error message.
        view = finder.findRequiredView(source, R.id.itemInfo, "field 'intmInfo'");
        // castView casts the found view to the type the field declares, here a TextView, and
        // reports the same description if the cast fails.
        target.intmInfo = finder.castView(view, R.id.itemInfo, "field 'intmInfo'");
        view = finder.findRequiredView(source, R.id.itemType, "field 'itemType'");
        target.itemType = finder.castView(view, R.id.itemType, "field 'itemType'");
        view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
        target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
        view = finder.findRequiredView(source, R.id.tvRightFlag, "field 'tvRightFlag'");
        target.tvRightFlag = finder.castView(view, R.id.tvRightFlag, "field 'tvRightFlag'");
        view = finder.findRequiredView(source, R.id.textMy, "field 'textMy'");
        target.textMy = finder.castView(view, R.id.textMy, "field 'textMy'");
        view = finder.findRequiredView(source, R.id.tvMyResult, "field 'tvMyResult'");
        target.tvMyResult = finder.castView(view, R.id.tvMyResult, "field 'tvMyResult'");
        view = finder.findRequiredView(source, R.id.textRight, "field 'textRight'");
        target.textRight = finder.castView(view, R.id.textRight, "field 'textRight'");
        view = finder.findRequiredView(source, R.id.tvRightResult, "field 'tvRightResult'");
        target.tvRightResult = finder.castView(view, R.id.tvRightResult, "field 'tvRightResult'");
        // The description names both the field and onClick because this one view is stored in a
        // field and also gets a click listener.
        view = finder.findRequiredView(source, R.id.tvRightFile, "field 'tvRightFile' and method 'onClick'");
        target.tvRightFile = finder.castView(view, R.id.tvRightFile, "field 'tvRightFile'");
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables them
        // shortly after, so a quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every click listener in bind forwards to the same onClick, which tells the views
                // apart by their id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.imgRightFile, "field 'imgRightFile'");
        target.imgRightFile = finder.castView(view, R.id.imgRightFile, "field 'imgRightFile'");
        view = finder.findRequiredView(source, R.id.tvMark, "field 'tvMark'");
        target.tvMark = finder.castView(view, R.id.tvMark, "field 'tvMark'");
        view = finder.findRequiredView(source, R.id.btnP, "field 'btnP' and method 'onClick'");
        target.btnP = finder.castView(view, R.id.btnP, "field 'btnP'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnN, "field 'btnN' and method 'onClick'");
        target.btnN = finder.castView(view, R.id.btnN, "field 'btnN'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llContent, "field 'llContent'");
        target.llContent = finder.castView(view, R.id.llContent, "field 'llContent'");
        view = finder.findRequiredView(source, R.id.imgContent, "field 'imgContent'");
        target.imgContent = finder.castView(view, R.id.imgContent, "field 'imgContent'");
        // llContentFile is a LinearLayout, so the click is caught on the whole container row
        // rather than on the image or text inside it.
        view = finder.findRequiredView(source, R.id.llContentFile, "field 'llContentFile' and method 'onClick'");
        target.llContentFile = finder.castView(view, R.id.llContentFile, "field 'llContentFile'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.imgContentFile, "field 'imgContentFile'");
        target.imgContentFile = finder.castView(view, R.id.imgContentFile, "field 'imgContentFile'");
        view = finder.findRequiredView(source, R.id.tvContentFile, "field 'tvContentFile'");
        target.tvContentFile = finder.castView(view, R.id.tvContentFile, "field 'tvContentFile'");
        view = finder.findRequiredView(source, R.id.llMark, "field 'llMark'");
        target.llMark = finder.castView(view, R.id.llMark, "field 'llMark'");
        view = finder.findRequiredView(source, R.id.tfMyFile, "field 'tfMyFile'");
        target.tfMyFile = finder.castView(view, R.id.tfMyFile, "field 'tfMyFile'");
        view = finder.findRequiredView(source, R.id.tfMarkFile, "field 'tfMarkFile'");
        target.tfMarkFile = finder.castView(view, R.id.tfMarkFile, "field 'tfMarkFile'");
        view = finder.findRequiredView(source, R.id.btnShowPaper, "field 'btnShowPaper' and method 'onClick'");
        target.btnShowPaper = finder.castView(view, R.id.btnShowPaper, "field 'btnShowPaper'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.pdfview, "field 'pdfview'");
        target.pdfview = finder.castView(view, R.id.pdfview, "field 'pdfview'");
        view = finder.findRequiredView(source, R.id.btnRelative, "field 'btnRelative' and method 'onClick'");
        target.btnRelative = finder.castView(view, R.id.btnRelative, "field 'btnRelative'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.intmInfo = null;
        target.itemType = null;
        target.tvScore = null;
        target.tvRightFlag = null;
        target.textMy = null;
        target.tvMyResult = null;
        target.textRight = null;
        target.tvRightResult = null;
        target.tvRightFile = null;
        target.imgRightFile = null;
        target.tvMark = null;
        target.btnP = null;
        target.btnN = null;
        target.llContent = null;
        target.imgContent = null;
        target.llContentFile = null;
        target.imgContentFile = null;
        target.tvContentFile = null;
        target.llMark = null;
        target.tfMyFile = null;
        target.tfMarkFile = null;
        target.btnShowPaper = null;
        target.pdfview = null;
        target.btnRelative = null;
    }
}
