/*
 * Fills the rows of a folder-and-file list from YfyItem entries: an icon chosen from the item's
 * type and file name, the name, and a modified time. Tapping a row hands the item to the hosting
 * CommonResourceActivity's changeFolder, so the adapter must be built with that activity as its
 * context. Tapping the download icon posts the item's id to the server and passes the returned
 * path string to DownloadUtil. Rows are recycled through a ViewHolder stored as the row's tag and
 * bound with ButterKnife.
 */
package com.renletix.aixuebenstu.adapter.course;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.renletix.aixuebenstu.model.course.YfyFile;
import com.renletix.aixuebenstu.model.course.YfyItem;
import com.renletix.aixuebenstu.model.course.YfyItemType;
import com.renletix.aixuebenstu.ui.course.CommonResourceActivity;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.Date;
import java.util.List;

public class CommonResourceAdapter extends BaseListAdapter<YfyItem> {

    public CommonResourceAdapter(Context mContext, List<YfyItem> mListData) {
        super(mContext, mListData);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means no row is free for reuse, so a new one is inflated and its
        // holder is stored as the tag. A recycled row gets its holder back from that tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.common_resource_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final YfyItem info = getItem(position);
        // Folders get the folder icon and neither download nor share button. Any other item is
        // cast to YfyFile, so every non-folder entry must be a YfyFile or the cast throws
        // ClassCastException.
        if (info.getType() == YfyItemType.folder) {
            holder.imgIcon.setImageResource(R.drawable.file_folder);
            holder.imgDownload.setVisibility(View.GONE);
            holder.imgShare.setVisibility(View.GONE);
        } else {
            YfyFile file = (YfyFile) info;
            holder.imgDownload.setVisibility(View.VISIBLE);
            // The name checks run in order and the first match wins, so a name passing two checks
            // gets the earlier icon.
            if (CommonUtils.isVedio(file.getName())) {
                holder.imgIcon.setImageResource(R.drawable.file_brower_video);
            } else if (CommonUtils.isWord(file.getName())) {
                holder.imgIcon.setImageResource(R.drawable.file_word);
            } else if (CommonUtils.isExcel(file.getName())) {
                holder.imgIcon.setImageResource(R.drawable.file_excel);
            } else if (CommonUtils.isPPT(file.getName())) {
                holder.imgIcon.setImageResource(R.drawable.file_ppt);
            } else if (CommonUtils.isPdf(file.getName())) {
                holder.imgIcon.setImageResource(R.drawable.file_pdf);
            } else if (CommonUtils.isAudio(file.getName())) {
                holder.imgIcon.setImageResource(R.drawable.file_audio);
            } else {
                holder.imgIcon.setScaleType(ImageView.ScaleType.CENTER);
                holder.imgIcon.setImageResource(R.drawable.file_attach);
            }
        }

        holder.txtName.setText(info.getName());

        // modifiedAt is in seconds and a long, so the product stays in long:
        // 1,500,000,000 s × 1000 = 1,500,000,000,000 ms, far past int's 2,147,483,647.
        long createTime = info.getModifiedAt() * 1000;
        // createTime is already in milliseconds, which is the unit the Date constructor takes.
        Date date = new Date(createTime);
        holder.txtTime.setText(StringUtil.dateToString(date));

        // Listeners are set again on every getView call, so a recycled row's button acts on the
        // item now at this position rather than on the item it showed before.
        holder.imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the position is passed; download looks the item up again with getItem.
                download(position);
            }
        });

        // Folders and files both go to changeFolder, and the cast throws ClassCastException on
        // click if mContext is not a CommonResourceActivity.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CommonResourceActivity)mContext).changeFolder(info);
            }
        });
        return convertView;
    }

    /**
     * Asks the server for the item's file path. getBaseResult parses the response body as a
     * BaseResult<String>, and onSuccess receives the string payload.
     */
    private void download(int position) {
        final YfyItem info = getItem(position);
        RequestParams params = new RequestParams();
        params.put("id", info.getId());
        // type is 2 when the item has a non-empty prefix and 1 otherwise, so a prefix of "" or
        // null sends 1.
        params.put("type", StringUtil.isNotEmpty(info.getPrefix()) ? 2 : 1);
        AppHttpClient.getHttpClient(mContext).post("/task/GetYfyFilePath", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                // The returned string goes unchanged to DownloadUtil.downloadOrOpen, which
                // receives the same context.
                DownloadUtil.downloadOrOpen(mContext, result);
            }
        });
    }

    /**
     * Holds the five views of one row. The constructor binds them by id through ButterKnife, so
     * the fields must not be private.
     */
    static class ViewHolder {
        @Bind(R.id.imgIcon)
        ImageView imgIcon;
        @Bind(R.id.imgShare)
        ImageView imgShare;
        @Bind(R.id.imgDownload)
        ImageView imgDownload;
        @Bind(R.id.txtName)
        TextView txtName;
        @Bind(R.id.txtTime)
        TextView txtTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
