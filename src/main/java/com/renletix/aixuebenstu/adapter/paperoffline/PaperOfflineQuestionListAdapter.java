/*
 * Feeds a ListView with the questions of one offline paper and lets the user delete a question or
 * upload images for it. getView numbers each row from one, shows whether the question was marked,
 * lists its files in a tag flow, and attaches delete and upload click handlers. A delete asks for
 * confirmation and posts the question id to the server; only in the success callback is the item
 * removed from the shared list, the hosting activity told to update, and the rows refreshed. The
 * context must be a PaperOfflineQuestionListActivity, because both handlers cast it to call back
 * into that activity.
 */
package com.renletix.aixuebenstu.adapter.paperoffline;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.renletix.aixuebenstu.model.paperoffline.PaperOfflineQuestion;
import com.renletix.aixuebenstu.ui.paperoffline.PaperOfflineQuestionListActivity;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PaperOfflineQuestionListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holds the caller's own list, so a removal in delete also changes the list the caller owns.
     */
    private List<PaperOfflineQuestion> data = new ArrayList<>();
    private LayoutInflater inflater;

    public PaperOfflineQuestionListAdapter(Context context, List<PaperOfflineQuestion> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.isEmpty() ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.isEmpty() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Rows are recycled: the holder is created once for each inflated row and read back
            // from the tag after that.
            convertView = inflater.inflate(R.layout.paperoffline_question_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PaperOfflineQuestion info = data.get(position);
        // Rows are numbered from one, so position 0 shows "1.".
        viewHolder.tvNumber.setText((position + 1) + ".");
        // A nonzero mark user id counts as marked and shows the mark date as yyyy-MM-dd. Otherwise
        // the date text is cleared, which also removes a date left over from a recycled row.
        if (info.getMarkUserId() != 0L) {
            viewHolder.tvMark.setText("已批改");
            viewHolder.tvMark.setTextColor(context.getResources().getColor(R.color.blue_light));
            viewHolder.tvMarkTime.setText("批改日期：" + StringUtil.dateToString(info.getMarkTime(), "yyyy-MM-dd"));
        } else {
            viewHolder.tvMark.setText("未批改");
            viewHolder.tvMark.setTextColor(context.getResources().getColor(R.color.gray));
            viewHolder.tvMarkTime.setText("");
        }

        // A new tag adapter is built on every call because a recycled row may now show a different
        // question. The one-based row number is passed along with the file list.
        UploadTagFlowAdapter tagFlowAdapter = new UploadTagFlowAdapter(context, info.getFileList(), true, position + 1);
        viewHolder.tagFlow.setAdapter(tagFlowAdapter);

        // Listeners are attached again on each getView call, so the captured info and position
        // match the item the row now shows rather than one from an earlier use of this row.
        viewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogLoader.getInstance().showConfirmDialog(
                        context,
                        "确定删除当前错题吗？",
                        context.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                // delete only starts the request; the list changes later, in its
                                // success callback.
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
                        }
                );
            }
        });
        viewHolder.tvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // More than four files blocks the upload, so a question can hold at most five
                // images: with 4 files the upload is allowed, and with 5 it is refused.
                if (info.getFileList().size() > 4) {
                    CommonUtils.showToast("最多上传5张图片");
                } else {
                    ((PaperOfflineQuestionListActivity) context).uploadQuestion(position);
                }
            }
        });
        return convertView;
    }

    /**
     * The list is only changed in onSuccess, and the item is removed by object rather than by
     * index, so the right entry goes even if the list shifted while the request was pending.
     */
    private void delete(PaperOfflineQuestion paperOfflineQuestion, final int position) {
        RequestParams params = new RequestParams();
        params.put("id", paperOfflineQuestion.getId());
        AppHttpClient.getHttpClient(this.context).post("/paperoffline/DeleteQuestion", params, new HttpBaseHandler<String>(this.context) {
            @Override
            public BaseResult<String> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                data.remove(paperOfflineQuestion);
                ((PaperOfflineQuestionListActivity) context).updateMsg();
                notifyDataSetChanged();
            }
        });
    }

    static class ViewHolder {
        @Bind(R.id.tvNumber)
        TextView tvNumber;
        @Bind(R.id.tvMarkTime)
        TextView tvMarkTime;
        @Bind(R.id.tvMark)
        TextView tvMark;
        @Bind(R.id.tagFlow)
        TagFlowLayout tagFlow;
        @Bind(R.id.tvDelete)
        TextView tvDelete;
        @Bind(R.id.tvUpload)
        TextView tvUpload;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
