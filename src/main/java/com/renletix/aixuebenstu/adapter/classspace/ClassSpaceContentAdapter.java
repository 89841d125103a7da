/*
 * Adapter for the paragraphs of a post being composed in NewsContentActivity. Each NewsContent row
 * shows an image and plain text, with controls to pick the image, edit the text, delete the
 * paragraph or insert a new one after it. Picking, editing and inserting are passed to the hosting
 * activity by position, so the adapter's context must be a NewsContentActivity or the casts in the
 * click handlers fail. Deletion is the only action handled here: after confirmation it removes the
 * item from the shared mListData and refreshes the list.
 */
package com.renletix.aixuebenstu.adapter.classspace;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.news.NewsContent;
import com.renletix.aixuebenstu.ui.news.NewsContentActivity;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.List;

public class ClassSpaceContentAdapter extends BaseListAdapter<NewsContent> {

    public ClassSpaceContentAdapter(Context context, List<NewsContent> listData) {
        super(context, listData);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ContentViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.new_content_item, null);
            holder = new ContentViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ContentViewHolder) convertView.getTag();
        }
        NewsContent info = getItem(position);
        // An empty file path shows a placeholder image, which also resets recycled rows that held
        // an earlier paragraph's picture.
        if (!StringUtil.isEmpty(info.getFilePath())) {
            String url = AppHttpClient.getResourceRootUrl() + info.getFilePath();
            ImageViewUtil.loadImage(mContext, url, holder.imgSrc);
        }
        else {
            holder.imgSrc.setImageResource(R.drawable.tjzp);
        }

        if (StringUtil.isNotEmpty(info.getContent())) {
            // Content may contain HTML markup, which is stripped before display. Empty content
            // sets an empty string so a reused row doesn't show old text.
            holder.tvContent.setText(StringUtil.removeHtmlTag(info.getContent()));
        }
        else {
            holder.tvContent.setText("");
        }
        // Listeners are replaced on each bind so the final position captured here matches the row
        // currently shown.
        holder.imgSrc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NewsContentActivity) mContext).chooseImage(position);
            }
        });
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((NewsContentActivity) mContext).setContent(position);
            }
        });
        holder.imgClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogLoader.getInstance().showConfirmDialog(mContext,
                        "确定删除当前段落吗？",
                        mContext.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                // Removes the item from the same list the adapter reads.
                                // notifyDataSetChanged then redraws the list, so rows after the
                                // removed one are rebound with their new positions.
                                mListData.remove(position);
                                notifyDataSetChanged();
                            }
                        }, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
            }
        });
        // Passes position + 1 so the activity can insert the new paragraph directly after this
        // one. For example, tapping add on row 0 asks for index 1.
        holder.imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((NewsContentActivity) mContext).addNewItem(view, position + 1);
            }
        });
        return convertView;
    }

    public class ContentViewHolder {

        @Bind(R.id.imgAdd)
        ImageView imgAdd;
        @Bind(R.id.imgSrc)
        ImageView imgSrc;
        @Bind(R.id.llContent)
        LinearLayout llContent;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.imgClear)
        ImageView imgClear;

        ContentViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
