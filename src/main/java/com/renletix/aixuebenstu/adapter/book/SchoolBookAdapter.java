/*
 * Shows Book records in book_grid_item rows with picture, type name, name and the count of copies
 * still free. The exchange button starts ApplyActivity with the row's Book. Rows are recycled
 * through a ViewHolder kept in the view tag, and the list is held by reference, so its owner must
 * notify after changing it.
 */
package com.renletix.aixuebenstu.adapter.book;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.book.Book;
import com.renletix.aixuebenstu.ui.book.ApplyActivity;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.List;

public class SchoolBookAdapter extends BaseAdapter {
    private Context context;
    private List<Book> data;
    private LayoutInflater inflater;

    public SchoolBookAdapter(Context context, List<Book> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        if (data != null && data.size() > position) {
            return data.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates only when no view is recycled; a recycled view brings its holder in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.book_grid_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Book info = (Book) getItem(position);
        // An empty picture path falls back to the default drawable; otherwise the path is appended
        // to the resource root URL.
        if (StringUtil.isNotEmpty(info.getPicture())) {
            ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + info.getPicture(), holder.imgPhoto);
        }
        else {
            holder.imgPhoto.setImageResource(R.drawable.default_picture);
        }
        holder.tvTypeName.setText(info.getTypeName());
        holder.tvName.setText(info.getName());
        holder.tvIdle.setText("剩余可借：" + info.getIdleCount() + "本");
        // The button shows only when at least one copy is free; zero or a negative count hides it.
        // INVISIBLE rather than GONE keeps its space, so every row keeps the same layout.
        if (info.getIdleCount() > 0) {
            holder.btnExchange.setVisibility(View.VISIBLE);
        }
        else {
            holder.btnExchange.setVisibility(View.INVISIBLE);
        }
        // Reset on every bind and capturing this row's Book, so a recycled view opens the book it
        // now shows.
        holder.btnExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApplyActivity.actionStart(context, info);
            }
        });

        return convertView;
    }

    /**
     * Filled by ButterKnife through the matching ViewBinder. The ids must exist in book_grid_item.
     */
    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        ImageView imgPhoto;
        @Bind(R.id.tvTypeName)
        TextView tvTypeName;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvIdle)
        TextView tvIdle;
        @Bind(R.id.btnExchange)
        TextView btnExchange;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
