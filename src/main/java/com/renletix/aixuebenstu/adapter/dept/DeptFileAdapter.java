/*
 * Lists department files, each row showing the file name, uploader and creation time, with a
 * delete link. getView reuses rows through a ViewHolder kept in the view's tag. The link shows for
 * leaders or for files flagged deletable. Confirming the dialog calls deleteFile, which posts the
 * file id and, on success, drops the item from mListData and redraws the list.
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
import com.luoxing.sweetalert.SweetAlertDialog;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.dept.DeptFile;
import com.renletix.aixuebenstu.model.dept.DeptScore;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class DeptFileAdapter extends BaseListAdapter<DeptFile> {
    /**
     * Set only by the constructor; when true, every row shows the delete link whatever the file's
     * own flag says.
     */
    private boolean isLeader = false;

    public DeptFileAdapter(Context context, List<DeptFile> list, boolean isLeader) {
        super(context, list);
        this.isLeader = isLeader;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means there is no row to reuse; otherwise the holder comes back from
        // the tag, so every inflated row must carry its holder.
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.dept_file_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final DeptFile file = getItem(position);

        holder.tvTitle.setText(file.getName());
        // Uploader and time are joined by one plain space, so user "Amy" and time "10:30" read
        // "Amy 10:30".
        holder.tvTime.setText(file.getUserName() + " " + file.getCreateTimeStr());

        // Both branches set visibility because a reused row may still show the link from the file
        // it held before.
        if (isLeader || file.isDel()) {
            holder.tvDelete.setVisibility(View.VISIBLE);
        } else {
            holder.tvDelete.setVisibility(View.GONE);
        }

        // A fresh listener replaces the old one on each bind, so the captured position is the one
        // this row was last drawn for.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SweetAlertDialog(mContext, 0)
                        .setTitleText("确定删除该文件吗？")
                        .setContentText("")
                        .setConfirmText("确定")
                        .setCancelText("取消")
                        .showCancelButton(true)
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.cancel();
                                deleteFile(position);
                            }
                        })
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.cancel();
                            }
                        }).show();
            }
        });

        return convertView;
    }

    /**
     * Posts the file Id to /dept/DeleteFile. The response is parsed as a DeptScore result, but its
     * body is never read. Only onSuccess changes the list: it removes the file read at index and
     * refreshes.
     */
    private void deleteFile(final int index) {
        final DeptFile score = mListData.get(index);
        RequestParams params = new RequestParams();
        params.put("Id", score.getId());
        AppHttpClient.getHttpClient(mContext).post("/dept/DeleteFile", params, new HttpBaseHandler<DeptScore>(mContext) {

            @Override
            public BaseResult<DeptScore> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<DeptScore>>() {});
            }

            @Override
            public void onSuccess(DeptScore result, Header[] headers) {
                // Removal goes by the object read when the request was sent, not by the index, so
                // the same item is removed even if other items moved during the call.
                mListData.remove(score);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Caches the row's TextViews so reused rows skip id lookups.
     */
    static class ViewHolder {
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvDelete)
        TextView tvDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
