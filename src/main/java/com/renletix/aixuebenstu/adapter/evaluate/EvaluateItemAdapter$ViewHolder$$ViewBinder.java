/*
 * Looks up the five views of an evaluation item cell by id, stores them in an
 * EvaluateItemAdapter.ViewHolder, and clears them on unbind. The icon field is a RadiusImageView
 * from the XUI library.
 */
package com.renletix.aixuebenstu.adapter.evaluate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class EvaluateItemAdapter$ViewHolder$$ViewBinder<T extends EvaluateItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each view is required, so a missing id fails with the quoted field name, and castView
        // casts to the declared field type, which means the layout's imgIcon must be a
        // RadiusImageView.
        view = finder.findRequiredView(source, R.id.imgIcon, "field 'imgIcon'");
        target.imgIcon = finder.castView(view, R.id.imgIcon, "field 'imgIcon'");
        view = finder.findRequiredView(source, R.id.tvScore, "field 'tvScore'");
        target.tvScore = finder.castView(view, R.id.tvScore, "field 'tvScore'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.llOperate, "field 'llOperate'");
        target.llOperate = finder.castView(view, R.id.llOperate, "field 'llOperate'");
        view = finder.findRequiredView(source, R.id.imgOperate, "field 'imgOperate'");
        target.imgOperate = finder.castView(view, R.id.imgOperate, "field 'imgOperate'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field drops the holder's references to the cell views.
        target.imgIcon = null;
        target.tvScore = null;
        target.tvName = null;
        target.llOperate = null;
        target.imgOperate = null;
    }
}
