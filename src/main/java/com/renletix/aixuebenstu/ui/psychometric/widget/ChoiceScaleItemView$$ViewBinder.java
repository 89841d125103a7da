/*
 * Attaches the four views of a ChoiceScaleItemView to its fields by resource id: the number and
 * name labels, the option container and the picture. On unbind it sets all four back to null.
 */
package com.renletix.aixuebenstu.ui.psychometric.widget;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public class ChoiceScaleItemView$$ViewBinder<T extends ChoiceScaleItemView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup throws if its id is missing, so the bound layout must contain all four
        // views.
        target.tvNumber = finder.castView(finder.findRequiredView(source, R.id.tvNumber, "field 'tvNumber'"), R.id.tvNumber, "field 'tvNumber'");
        target.tvName = finder.castView(finder.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'");
        target.llItem = finder.castView(finder.findRequiredView(source, R.id.llItem, "field 'llItem'"), R.id.llItem, "field 'llItem'");
        target.ivPicture = finder.castView(finder.findRequiredView(source, R.id.ivPicture, "field 'ivPicture'"), R.id.ivPicture, "field 'ivPicture'");
    }

    @Override
    public void unbind(T target) {
        target.tvNumber = null;
        target.tvName = null;
        target.llItem = null;
        target.ivPicture = null;
    }
}
