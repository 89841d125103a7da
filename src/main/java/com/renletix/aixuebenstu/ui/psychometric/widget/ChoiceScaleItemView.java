/*
 * Shows one single-choice question of a scale as a list of radio options and records which option
 * the user picked. The constructor stores the item and listener before initView inflates the
 * layout into this view, binds the fields and fills in the header. setChooseView then builds one
 * row for each ScaleChoice. A click replaces the selection, rebuilds every row so only that option
 * is checked, and notifies the listener. getResult turns the selected option ids into a string.
 */
package com.renletix.aixuebenstu.ui.psychometric.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.psychometric.ScaleChoice;
import com.renletix.aixuebenstu.model.psychometric.ScaleItem;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ChoiceScaleItemView extends ScaleItemView {
    @Bind(R.id.tvNumber)
    protected TextView tvNumber;
    @Bind(R.id.tvName)
    protected TextView tvName;
    @Bind(R.id.llItem)
    protected LinearLayout llItem;
    @Bind(R.id.ivPicture)
    protected ImageView ivPicture;

    protected ScaleItem scaleItem;
    private IOnChooseResultListener listener;

    /**
     * Holds the selected option ids. The click handler keeps at most one entry, but getResult can
     * join several with '|'.
     */
    List<Long> resultArr = new ArrayList<>();

    public ChoiceScaleItemView(Context context, ScaleItem scaleItem, IOnChooseResultListener listener)
    {
        super(context);
        this.scaleItem = scaleItem;
        this.listener = listener;
        // initView is called only after scaleItem and listener are assigned, because it reads
        // scaleItem and wires click handlers that use listener.
        initView();
    }

    protected int provideLayoutResId(){
        return R.layout.widget_scale_choice_view;
    }

    protected void initView(){
        View view = inflate(getContext(), provideLayoutResId(), this);
        ButterKnife.bind(this, view);
        // When the item has text, only the name is shown. Otherwise only the row number with a
        // trailing dot is shown, so row 3 appears as '3.'.
        if (StringUtil.isNotEmpty(scaleItem.getTest())) {
            tvName.setText(scaleItem.getTest());
            tvNumber.setVisibility(View.GONE);
        } else {
            tvNumber.setText(scaleItem.getRowNr() + ".");
            tvNumber.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.GONE);
        }
        // Only whether a picture exists is checked here, and no image is loaded into ivPicture.
        if (scaleItem.getPicture() != null) {
            ivPicture.setVisibility(View.VISIBLE);
        } else {
            ivPicture.setVisibility(View.GONE);
        }
        setChooseView();
    }

    protected void setChooseView()
    {
        // Old rows are removed first, so this method can run again after every click without
        // duplicating the options.
        llItem.removeAllViews();
        for (int i = 0; i < scaleItem.getScaleChoiceList().size(); i++) {
            final ScaleChoice item = scaleItem.getScaleChoiceList().get(i);
            View view = LayoutInflater.from(context).inflate(R.layout.scale_choice_item, null, false);
            RadioButton rbItem = (RadioButton) view.findViewById(R.id.rbItem);
            TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
            // The viscera text takes priority, and the option caption is used only when the
            // viscera text is empty.
            if (StringUtil.isNotEmpty(item.getViscera())) {
                tvContent.setText(item.getViscera());
            } else {
                tvContent.setText(item.getOptionCaption());
            }
            // Rows are rebuilt from scratch each time, so the checked state comes only from
            // resultArr and not from any earlier RadioButton.
            if (resultArr.contains(item.getId())) {
                rbItem.setChecked(true);
            }
            rbItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing before adding keeps the choice single: picking option 7 after
                    // option 4 leaves resultArr as [7].
                    resultArr.clear();
                    resultArr.add(item.getId());
                    setChooseView();
                    if (listener != null) {
                        listener.onChoose();
                    }
                }
            });
            llItem.addView(view);
        }
    }

    @Override
    public String getResult() {
        String resultStr = "";
        for (Long result : resultArr) {
            // The first id is added without a separator, so ids [4, 9] give "4|9", and an empty
            // selection gives an empty string.
            if (resultStr.length() == 0) {
                resultStr += result;
            } else {
                resultStr += ("|" + result);
            }
        }
        return resultStr;
    }

    @Override
    public ScaleItem getScaleItem() {
        return this.scaleItem;
    }

    public interface IOnChooseResultListener {
        void onChoose();
    }
}
