/* Stand-in for the XUI library (com.xuexiang.xui): its material dialog, here a plain Android Dialog with a title, a single-choice list and two buttons, built in code. */
package com.xuexiang.xui.widget.dialog.materialdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Made by its Builder. The user checks one item; the positive button hands the checked item to
 * the ListCallbackSingleChoice, and the dialog closes when the callback returns true. The
 * negative button just closes it.
 */
public class MaterialDialog extends Dialog {

    private final Builder mBuilder;
    private ListView mListView;
    private int mSelectedIndex;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        mBuilder = builder;
        mSelectedIndex = builder.selectedIndex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setMinimumWidth((int) (280 * density));

        if (!TextUtils.isEmpty(mBuilder.title)) {
            TextView titleView = new TextView(context);
            titleView.setText(mBuilder.title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            titleView.setTextColor(Color.rgb(0x33, 0x33, 0x33));
            titleView.setPadding(pad, pad, pad, pad / 2);
            root.addView(titleView);
        }

        mListView = new ListView(context);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice,
                mBuilder.items));
        if (mSelectedIndex >= 0 && mSelectedIndex < mBuilder.items.length) {
            mListView.setItemChecked(mSelectedIndex, true);
            mListView.setSelection(mSelectedIndex);
        }
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelectedIndex = position;
            }
        });
        root.addView(mListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        buttons.setPadding(pad / 2, 0, pad / 2, pad / 2);
        if (mBuilder.negativeText != null) {
            Button negative = new Button(context, null, android.R.attr.borderlessButtonStyle);
            negative.setText(mBuilder.negativeText);
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            buttons.addView(negative);
        }
        if (mBuilder.positiveText != null) {
            Button positive = new Button(context, null, android.R.attr.borderlessButtonStyle);
            positive.setText(mBuilder.positiveText);
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPositive();
                }
            });
            buttons.addView(positive);
        }
        root.addView(buttons);
        setContentView(root);
    }

    private void onPositive() {
        if (mBuilder.listCallbackSingleChoice == null || mSelectedIndex < 0
                || mSelectedIndex >= mBuilder.items.length) {
            dismiss();
            return;
        }
        View itemView = null;
        int childIndex = mSelectedIndex - mListView.getFirstVisiblePosition();
        if (childIndex >= 0 && childIndex < mListView.getChildCount()) {
            itemView = mListView.getChildAt(childIndex);
        }
        // Here the dialog closes only when onSelection returns true. In XUI's material dialog, the
        // positive button also closes the dialog by default whatever the callback returns.
        if (mBuilder.listCallbackSingleChoice.onSelection(this, itemView, mSelectedIndex,
                mBuilder.items[mSelectedIndex])) {
            dismiss();
        }
    }

    /**
     * Receives the checked item when the positive button is pressed; returning true lets the
     * dialog close.
     */
    public interface ListCallbackSingleChoice {
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    public static class Builder {

        protected final Context context;
        protected CharSequence title;
        protected CharSequence[] items = new CharSequence[0];
        protected int selectedIndex = -1;
        protected ListCallbackSingleChoice listCallbackSingleChoice;
        protected CharSequence positiveText;
        protected CharSequence negativeText;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder items(CharSequence... items) {
            this.items = items != null ? items : new CharSequence[0];
            return this;
        }

        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            this.listCallbackSingleChoice = callback;
            return this;
        }

        public Builder positiveText(int textRes) {
            this.positiveText = context.getText(textRes);
            return this;
        }

        public Builder negativeText(int textRes) {
            this.negativeText = context.getText(textRes);
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
