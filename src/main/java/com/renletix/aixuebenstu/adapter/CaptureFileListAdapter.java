/*
 * Lists captured files as image thumbnails in a list view and marks the ones flagged as selected.
 * Each row decodes its thumbnail from the local file through getLoacalBitmap and reuses its views
 * through a view holder. The list belongs to the caller and is read on every call, so the caller
 * must call notifyDataSetChanged after changing it.
 */
package com.renletix.aixuebenstu.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.CaptureFile;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class CaptureFileListAdapter extends BaseAdapter {
    private Context context = null;
    private List<CaptureFile> files = null;
    private LayoutInflater inflater;

    public CaptureFileListAdapter(Context context, List<CaptureFile> videoFileList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.files = videoFileList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows.
        return files == null ? 0 : files.size();
    }

    @Override
    public Object getItem(int position) {
        return files == null ? null : files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.capture_file_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Object item = getItem(position);
        if(item != null){
            CaptureFile f = (CaptureFile)item;

            // The bitmap is decoded again on every bind, recycled rows included.
            Bitmap bitmap = getLoacalBitmap(f.getFile().getPath());
            holder.itemIv.setImageBitmap(bitmap);

            // The mark is set in both cases because a recycled row may still show the previous
            // item's state.
            if(f.isSelected()){
                holder.itemSelectIv.setVisibility(View.VISIBLE);
            }else{
                holder.itemSelectIv.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Returns null when the file cannot be opened or decodeStream cannot decode it. The stream is
     * closed in finally whether decoding succeeds or not, and a failed close is only logged.
     */
    public static Bitmap getLoacalBitmap(String url) {
        try {
            FileInputStream fis = new FileInputStream(url);
            try {
                return BitmapFactory.decodeStream(fis); ///把流转化为Bitmap图片
            } finally {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    static class ViewHolder {
        @Bind(R.id.item_select_iv)
        ImageView itemSelectIv;
        @Bind(R.id.item_iv)
        ImageView itemIv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
