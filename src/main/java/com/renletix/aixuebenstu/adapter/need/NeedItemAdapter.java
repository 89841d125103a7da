/*
 * Shows NeedItem rows in a list and sends the row's detail button to another screen based on the
 * item type. getView reuses a recycled row through its tagged ViewHolder. It fills the type and
 * date labels, then builds a coloured progress line from the finish count and the total count. The
 * click listener captures the row's item and calls toActivity. toActivity either launches a
 * separately installed app or opens DailyQuestionListActivity.
 */
package com.renletix.aixuebenstu.adapter.need;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.model.need.NeedItem;
import com.renletix.aixuebenstu.ui.dailyquestion.DailyQuestionListActivity;
import com.renletix.aixuebenstu.utils.PreferenceUtil;

import java.util.List;

public class NeedItemAdapter extends BaseListAdapter<NeedItem> {

    public NeedItemAdapter(Context context, List<NeedItem> mListData) {
        super(context, mListData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so a new layout is inflated and its
        // holder is stored as the tag. The cast in the else branch works only because every row
        // passes through this branch first.
        if(convertView == null) {
            convertView = mInflater.inflate(R.layout.need_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NeedItem info = getItem(position);
        holder.tvItemType.setText(info.getItemTypeName());
        holder.tvDateType.setText(info.getDateTypeName());
        // Builds "已完成N，待完成M" (completed N, pending M), with N in blue and M in red. For example,
        // finishCount 3 and itemCount 5 give "已完成3，待完成2". Each number gets its own SpannableString
        // so the colour covers only its digits. A finish count above the item count shows a
        // negative pending value.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("已完成");
        SpannableString spannableString;
        spannableString = new SpannableString("" + info.getFinishCount());
        spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString);
        spannableStringBuilder.append("，待完成");
        spannableString = new SpannableString("" + (info.getItemCount() - info.getFinishCount()));
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString);

        holder.tvItem.setText(spannableStringBuilder);
        // The listener is set again on every bind, so a recycled row never opens the item it
        // showed before.
        holder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(info);
            }
        });
        return convertView;
    }

    /**
     * Picks the target by item type: 50 launches the external package, 51 opens the daily question
     * list, and any other type does nothing.
     */
    private void toActivity(NeedItem needItem) {
        switch (needItem.getItemType()) {
            case 50:
                PackageManager packageManager = mContext.getPackageManager();
                // getLaunchIntentForPackage returns null when the package is not installed or has
                // no launcher activity. The toast branch handles that case.
                Intent intent = packageManager.getLaunchIntentForPackage("com.renletix.aidatitang");
                if (intent != null) {
                    // The stored user code and password are added as extras only when both
                    // packages have matching signatures. Otherwise the other app still starts, but
                    // without them.
                    if (packageManager.checkSignatures(mContext.getPackageName(), "com.renletix.aidatitang")
                            == PackageManager.SIGNATURE_MATCH) {
                        intent.putExtra("userCode", PreferenceUtil.getUserCode());
                        intent.putExtra("password", PreferenceUtil.getPassword());
                    }
                    mContext.startActivity(intent);
                } else {
                    // The toast tells the user the target app is not installed.
                    Toast.makeText(mContext, "没有安装答题堂", Toast.LENGTH_SHORT).show();
                }
                break;
            case 51:
                DailyQuestionListActivity.actionStart(mContext);
                break;
        }
    }

    /**
     * Holds the row's views. The constructor binds the annotated fields from the row view, so all
     * four are set once it returns.
     */
    static class ViewHolder {
        @Bind(R.id.tvDateType)
        TextView tvDateType;
        @Bind(R.id.tvItemType)
        TextView tvItemType;
        @Bind(R.id.tvItem)
        TextView tvItem;
        @Bind(R.id.tvDetail)
        TextView tvDetail;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
