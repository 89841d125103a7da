/*
 * Lists score records from student evaluations and lets the user who created a record delete it.
 * getView fills a reused row with the student, the marker and date, the score, the item path and
 * an optional remark. It shows the cancel button only on the current user's own records. Tapping
 * it asks for confirmation; on yes, cancelScore posts the record id and, on success, removes the
 * record from the shared list, redraws and sends a refresh broadcast.
 */
package com.renletix.aixuebenstu.adapter.studentevaluate;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.dept.DeptScore;
import com.renletix.aixuebenstu.model.studentevaluate.StudentEvaluateRecord;
import com.renletix.aixuebenstu.ui.studentevaluate.broadcast.StudentEvaluateScoreRefreshReceiver;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import cz.msebera.android.httpclient.Header;

import java.util.List;

/**
 * 评分记录
 */

public class StudentEvaluateScoreDetailAdapter extends BaseListAdapter<StudentEvaluateRecord> {

    /**
     * The base class holds the context, inflater and list that this adapter reads as mContext,
     * mInflater and mListData.
     */
    public StudentEvaluateScoreDetailAdapter(Context context, List<StudentEvaluateRecord> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and bound once; recycled rows reuse the holder stored in the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.student_evaluate_score_detail_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final StudentEvaluateRecord info = getItem(position);
        holder.tvClassName.setText(info.getUserName());
        // A full-width space separates the marker's name from the score date.
        holder.tvTime.setText(info.getMarkUserName() + "　" + info.getScoreDateStr());
        // The score sits in full-width parentheses, so 5 shows as "（5）".
        holder.tvScore.setText("（" + info.getScore() + "）");
        // The item and sub-item are joined with ">", for example "Discipline>Late".
        holder.tvItemName.setText(info.getEvaluateItemName() + ">" + info.getEvaluateSubItemName());
        // Visibility is set in both branches because a recycled row may still show the previous
        // record's remark.
        if (StringUtil.isNotEmpty(info.getScoreRemark())) {
            holder.tvScoreRemark.setVisibility(View.VISIBLE);
            holder.tvScoreRemark.setText("评分说明：" + info.getScoreRemark());
        } else {
            holder.tvScoreRemark.setVisibility(View.GONE);
        }
        // Only the record's creator sees the cancel button. The listener below is attached on
        // every row, but a view set to GONE receives no taps.
        if(PreferenceUtil.getUserId() == info.getCreateUserId()) {
            holder.tvCancel.setVisibility(View.VISIBLE);
        } else {
            holder.tvCancel.setVisibility(View.GONE);
        }
        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming dismisses the dialog before the request is sent; declining only
                // dismisses it.
                DialogLoader.getInstance().showConfirmDialog(mContext, "确定删除评分？", mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        cancelScore(info);
                    }
                }, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
        });
        return convertView;
    }

    /**
     * Posts the record id and parses the reply as a BaseResult of DeptScore. onSuccess does not
     * read the DeptScore body; it only acts once the call succeeds.
     */
    private void cancelScore(final StudentEvaluateRecord record) {
        RequestParams params = new RequestParams();
        params.put("Id", record.getId())   ;
        AppHttpClient.getHttpClient(mContext).post("/StudentEvaluate/CancelStudentEvaluateScore", params, new HttpBaseHandler<DeptScore>(mContext) {
            @Override
            public BaseResult<DeptScore> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<DeptScore>>() {
                });
            }

            @Override
            public void onSuccess(DeptScore result, Header[] headers) {
                // Removes the same record object the row showed, then notifyDataSetChanged redraws
                // the list without it.
                mListData.remove(record);
                notifyDataSetChanged();
                // Notifies listeners of StudentEvaluateScoreRefreshReceiver that a score was
                // removed.
                StudentEvaluateScoreRefreshReceiver.sendBroadcast(mContext);
            }
        });
    }

    static class ViewHolder {
        @Bind(R.id.tvClassName)
        TextView tvClassName;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvScore)
        TextView tvScore;
        @Bind(R.id.tvItemName)
        TextView tvItemName;
        @Bind(R.id.tvScoreRemark)
        TextView tvScoreRemark;
        @Bind(R.id.tvCancel)
        TextView tvCancel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
