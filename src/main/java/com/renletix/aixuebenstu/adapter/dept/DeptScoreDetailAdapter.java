/*
 * Shows score deductions in detail and lets the user revoke one. getView fills each reused row,
 * showing remarks only when present and swapping the revoke button for the revoke time once a
 * score is revoked. The revoke dialog's reason goes to cancelScore. On success, cancelScore marks
 * the same item revoked with the server's details, redraws the list and broadcasts through
 * ScoreRefreshReceiver.
 */
package com.renletix.aixuebenstu.adapter.dept;

import android.content.Context;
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
import com.renletix.aixuebenstu.dialog.InputMultiTextDialog;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.dept.DeptScore;
import com.renletix.aixuebenstu.ui.dept.receiver.ScoreRefreshReceiver;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class DeptScoreDetailAdapter extends BaseListAdapter<DeptScore> {

    public DeptScoreDetailAdapter(Context context, List<DeptScore> list) {
        super(context, list);
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.dept_score_detail_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final DeptScore score = getItem(position);

        holder.tvClassName.setText(score.getClassName());
        // A fixed label is followed by department, user and score date, each separated by a
        // full-width space.
        holder.tvTime.setText("扣分：" + score.getDeptName() + "　" + score.getUserName() + "　" + score.getScoreDateStr());
        // The score gets a minus sign inside full-width parentheses, so 3 reads （-3）.
        holder.tvScore.setText("（-" + score.getScore() + "）");
        // Item and sub-item are joined by '>', e.g. "Hygiene>Floor".
        holder.tvItemName.setText(score.getItemName() + ">" + score.getSubItemName());

        // Each remark line shows only when StringUtil.isNotEmpty passes; both branches set
        // visibility so a reused row does not leak earlier text.
        if (StringUtil.isNotEmpty(score.getScoreRemark())) {
            holder.tvScoreRemark.setVisibility(View.VISIBLE);
            holder.tvScoreRemark.setText("扣分说明：" + score.getScoreRemark());
        } else {
            holder.tvScoreRemark.setVisibility(View.GONE);
        }

        if (StringUtil.isNotEmpty(score.getDeleteRemark())) {
            holder.tvDeleteRemark.setVisibility(View.VISIBLE);
            holder.tvDeleteRemark.setText("撤销原因：" + score.getDeleteRemark());
        } else {
            holder.tvDeleteRemark.setVisibility(View.GONE);
        }

        // A revoked score shows the tip and revoke time and hides the revoke button, so revoking
        // is offered only while isDelete is false.
        if (score.isDelete()) {
            holder.tvTip.setVisibility(View.VISIBLE);
            holder.tvCancel.setVisibility(View.GONE);
            holder.tvCancelTime.setVisibility(View.VISIBLE);
            holder.tvCancelTime.setText("撤销：" + score.getDeleteUserName() + "　" + score.getDeleteTimeStr());
        } else {
            holder.tvTip.setVisibility(View.GONE);
            holder.tvCancel.setVisibility(View.VISIBLE);
            holder.tvCancelTime.setVisibility(View.GONE);
        }

        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new InputMultiTextDialog(mContext, "撤销原因", "", new InputMultiTextDialog.IOnSaveListener() {
                    @Override
                    public void save(String value) {
                        // The text entered in the dialog is passed through unchanged as the revoke
                        // reason.
                        cancelScore(position, value);
                    }
                }).show();
            }
        });

        return convertView;
    }

    private void cancelScore(final int index, final String remark) {
        // The item is read by index now and kept as an object, so onSuccess updates that object
        // even if the list changes during the request.
        final DeptScore score = mListData.get(index);
        RequestParams params = new RequestParams();
        params.put("Id", score.getId());
        params.put("deleteRemark", remark);
        AppHttpClient.getHttpClient(mContext).post("/dept/CancelScore", params, new HttpBaseHandler<DeptScore>(mContext) {

            @Override
            public BaseResult<DeptScore> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<DeptScore>>() {});
            }

            @Override
            public void onSuccess(DeptScore result, Header[] headers) {
                // The revoked flag is set locally, while the time, user and remark come from the
                // server's reply.
                score.setIsDelete(true);
                score.setDeleteTimeStr(result.getDeleteTimeStr());
                score.setDeleteUserName(result.getDeleteUserName());
                score.setDeleteRemark(result.getDeleteRemark());
                notifyDataSetChanged();

                // Broadcast after the local update so other screens can reload their scores.
                ScoreRefreshReceiver.sendBroadcast(DeptScoreDetailAdapter.this.mContext);
            }
        });
    }

    static class ViewHolder {
        @Bind(R.id.tvTip)
        TextView tvTip;
        @Bind(R.id.tvClassName)
        TextView tvClassName;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvCancelTime)
        TextView tvCancelTime;
        @Bind(R.id.tvScore)
        TextView tvScore;
        @Bind(R.id.tvItemName)
        TextView tvItemName;
        @Bind(R.id.tvScoreRemark)
        TextView tvScoreRemark;
        @Bind(R.id.tvCancel)
        TextView tvCancel;
        @Bind(R.id.tvDeleteRemark)
        TextView tvDeleteRemark;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
