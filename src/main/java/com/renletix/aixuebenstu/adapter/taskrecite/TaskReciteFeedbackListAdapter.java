/*
 * Shows a student's recitation feedback entries with review status, duration, attached files and
 * delete and open actions. getView takes the row's holder from the view tag, or creates one, and
 * fills it from the entry at that position. It also attaches click listeners that capture that
 * entry. Deleting goes through a confirmation dialog, then delete posts the id and, on success,
 * removes the entry from the list, asks the hosting activity to update and redraws. The
 * constructor keeps the caller's list by reference, so removals here also change that list.
 */
package com.renletix.aixuebenstu.adapter.taskrecite;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.UploadTagFlowAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.taskrecite.TaskReciteFeedback;
import com.renletix.aixuebenstu.ui.taskrecite.TaskReciteFeedbackListActivity;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 背诵反馈列表
 */
public class TaskReciteFeedbackListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The initial empty list is always replaced by the constructor argument, so a null argument
     * makes getCount throw on its first call.
     */
    private List<TaskReciteFeedback> data = new ArrayList<TaskReciteFeedback>();

    public TaskReciteFeedbackListAdapter(Context context, List<TaskReciteFeedback> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for any position when the list is empty; otherwise an out-of-range position
        // throws from List.get.
        return data.isEmpty() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so every entry after a removed one gets a new id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // The holder is stored as the view's tag so a recycled row skips the view lookups;
        // inflating with a null parent leaves the root's layout params unapplied.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.task_recite_feedback_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final TaskReciteFeedback info = data.get(position);
        // Numbering starts at one: position 0 shows "1.".
        holder.tvNumber.setText((position + 1) + ".");
        // A nonzero mark user id counts as reviewed, the same test delete uses to refuse deletion;
        // the unreviewed branch clears the date so a recycled row does not keep the previous
        // entry's date.
        if (info.getMarkUserId() != 0) {
            holder.tvMark.setText("已点评");
            holder.tvMark.setTextColor(context.getResources().getColor(R.color.blue_light));
            holder.tvMarkTime.setText("点评日期：" + StringUtil.dateToString(info.getMarkTime(), "yyyy-MM-dd"));
        } else {
            holder.tvMark.setText("未点评");
            holder.tvMark.setTextColor(context.getResources().getColor(R.color.gray));
            holder.tvMarkTime.setText("");
        }
        // Both branches set visibility because a recycled row may carry the other state from its
        // previous entry.
        if (info.isShow()) {
            holder.ivShow.setVisibility(View.VISIBLE);
        } else {
            holder.ivShow.setVisibility(View.GONE);
        }
        holder.tvVideoTime.setText("背诵时长：" + info.getVideoTimeStr());
        // A new tag adapter is built on every bind from this entry's file list, passing the
        // one-based row number.
        UploadTagFlowAdapter uploadTagFlowAdapter = new UploadTagFlowAdapter(context, info.getFileList(), false, position + 1);
        holder.tagFlow.setAdapter(uploadTagFlowAdapter);
        // Listeners are set on every bind so they capture this row's entry and position, not those
        // of the entry the recycled row showed before.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogLoader.getInstance().showConfirmDialog(
                        context,
                        "确定删除当前背诵吗？",
                        context.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // notifyDataSetChanged runs as soon as delete returns, before any
                                // reply; the entry itself is removed only in onSuccess, which
                                // redraws again.
                                delete(info, position);
                                notifyDataSetChanged();
                            }
                        },
                        context.getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            }
        });
        holder.tvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first feedback file's path is appended to the resource root and the full URL
                // goes to DownloadUtil.downloadOrOpen.
                String url = AppHttpClient.getResourceRootUrl() + info.getfeedbackFile1();
                DownloadUtil.downloadOrOpen(context, url);
            }
        });
        return convertView;
    }

    /**
     * Reviewed items are refused locally and no request is sent. Otherwise the id is posted, and
     * on success the deleted item itself is removed, the activity is refreshed and the
     * list redrawn. The context must be a TaskReciteFeedbackListActivity or the cast in onSuccess
     * throws.
     */
    private void delete(final TaskReciteFeedback taskReciteFeedback, final int position) {
        if (taskReciteFeedback.getMarkUserId() != 0) {
            CommonUtils.showToast("老师已点评，不能删除");
            return;
        }
        RequestParams params = new RequestParams();
        // Only the entry id is sent; the server is not told the position.
        params.put("id", taskReciteFeedback.getId());
        AppHttpClient.getHttpClient(context).post("/taskrecite/DeleteFeedback", params, new HttpBaseHandler<String>(context) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                // The anonymous TypeReference subclass keeps the generic BaseResult<String> type
                // at runtime so fastjson can parse the data field.
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                // Removal is by object rather than position, so the right entry goes even if the
                // list shifted while the request was pending.
                TaskReciteFeedbackListAdapter.this.data.remove(taskReciteFeedback);
                ((TaskReciteFeedbackListActivity) TaskReciteFeedbackListAdapter.this.context).updateMsg();
                TaskReciteFeedbackListAdapter.this.notifyDataSetChanged();
            }
        });
    }

    /**
     * ButterKnife.bind fills these fields through the matching ViewBinder; each field's name and
     * id must stay in step with that binder's bind and unbind.
     */
    static class ViewHolder{
        @Bind(R.id.tvNumber) TextView tvNumber;
        @Bind(R.id.tvMarkTime) TextView tvMarkTime;
        @Bind(R.id.tvVideoTime) TextView tvVideoTime;
        @Bind(R.id.tvMark) TextView tvMark;
        @Bind(R.id.tagFlow) TagFlowLayout tagFlow;
        @Bind(R.id.tvDelete) TextView tvDelete;
        @Bind(R.id.tvUpload) TextView tvUpload;
        @Bind(R.id.ivShow) ImageView ivShow;
        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
