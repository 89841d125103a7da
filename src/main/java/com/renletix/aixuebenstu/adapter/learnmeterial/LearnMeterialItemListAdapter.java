/*
 * Feeds a list of learning-material items to an AdapterView, one row per item showing a 1-based
 * number, the item's name and a file icon. getView reuses a recycled row through the ViewHolder
 * stored in its tag. It picks the icon first from the item type and then from the file path, and
 * hides the icon when there is no path. The constructor keeps the caller's list reference rather
 * than a copy, so the adapter always reads the caller's current contents.
 */
package com.renletix.aixuebenstu.adapter.learnmeterial;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.learnmeterial.LearnMeterialItem;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class LearnMeterialItemListAdapter extends BaseAdapter {
    static class ViewHolder {
        @Bind(R.id.tvNumber)
        TextView tvNumber;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.ivFile)
        ImageView ivFile;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    
    private Context context;
    private LayoutInflater inflater;
    /**
     * The empty list is replaced by the constructor argument, so a null argument makes getCount
     * throw on first use.
     */
    private List<LearnMeterialItem> data = new ArrayList<>();

    public LearnMeterialItemListAdapter(Context context, List<LearnMeterialItem> data) {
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
        // Returns null only for an empty list; any other out-of-range position throws from
        // List.get.
        return data.isEmpty() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so an id follows the slot, not the item, when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(null == convertView){
            convertView = inflater.inflate(R.layout.learnmeterialitem_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LearnMeterialItem info = data.get(position);
        // Numbering comes from the position, not the item, e.g. position 0 shows "1.".
        holder.tvNumber.setText((position + 1) + ".");
        holder.tvName.setText(info.getName());
        if (StringUtil.isNotEmpty(info.getFilePath())) {
            holder.ivFile.setVisibility(View.VISIBLE);
            // Item types 3 and 4 always get the video icon, whatever the file extension is.
            if (info.getItemType() == 3
                    || info.getItemType() == 4) {
                holder.ivFile.setImageResource(R.drawable.file_video2);
            } else {
                if (FileUtil.isWord(info.getFilePath())) {
                    holder.ivFile.setImageResource(R.drawable.file_word);
                } else if (FileUtil.isExcel(info.getFilePath())) {
                    holder.ivFile.setImageResource(R.drawable.file_excel);
                } else if (FileUtil.isPPT(info.getFilePath())) {
                    holder.ivFile.setImageResource(R.drawable.file_ppt);
                } else if (FileUtil.isPdf(info.getFilePath())) {
                    holder.ivFile.setImageResource(R.drawable.file_pdf);
                } else if (FileUtil.isImg(info.getFilePath())) {
                    // Images show the file itself as a thumbnail, loaded from the resource root
                    // URL joined with the relative file path.
                    ImageViewUtil.loadImage(context,
                            AppHttpClient.getResourceRootUrl() + info.getFilePath(),
                            holder.ivFile);
                } else if (FileUtil.isVideo(info.getFilePath()))  {
                    holder.ivFile.setImageResource(R.drawable.file_video2);
                } else {
                    // Any path matched by none of the checks above gets the generic attachment
                    // icon.
                    holder.ivFile.setImageResource(R.drawable.file_attach);
                }
            }
        } else {
            // GONE collapses the icon's space. It must be set explicitly because a recycled row
            // may still have the icon visible from an earlier item.
            holder.ivFile.setVisibility(View.GONE);
        }
        return convertView;
    }
    
}
