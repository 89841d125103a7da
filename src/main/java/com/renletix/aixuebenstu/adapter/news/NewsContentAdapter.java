/*
 * Edits a news article as a list of paragraphs, each with an optional picture and text. getView
 * fills a row from its NewsContent and wires up four buttons. Picking a picture, editing the text
 * and inserting a paragraph are handed to the hosting NewsContentActivity along with the row
 * position. Deleting asks for confirmation and then removes the item from the adapter's own list.
 * Because of these casts, the adapter's context must be a NewsContentActivity.
 */
package com.renletix.aixuebenstu.adapter.news;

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

public class NewsContentAdapter extends BaseListAdapter<NewsContent> {
    public NewsContentAdapter(Context context, List<NewsContent> mListData) {
        super(context, mListData);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ContentViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.new_content_item, null);
            holder = new ContentViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ContentViewHolder) convertView.getTag();
        }
        final NewsContent info = getItem(position);
        // An empty file path shows a placeholder drawable. This also stops a recycled row from
        // showing another paragraph's picture.
        if (!StringUtil.isEmpty(info.getFilePath())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info
                    .getFilePath(), holder.imgSrc);
        } else {
            holder.imgSrc.setImageResource(R.drawable.tjzp);
        }
        if (StringUtil.isNotEmpty(info.getContent())) {
            // Content may contain HTML, so tags are stripped for this plain-text preview. Empty
            // content clears the text explicitly, for the same recycling reason.
            holder.tvContent.setText(StringUtil.removeHtmlTag(info.getContent()));
        } else {
            holder.tvContent.setText("");
        }
        // The listeners capture the final position parameter, so each callback reports the index
        // the row had when it was last bound.
        holder.imgSrc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NewsContentActivity) mContext).chooseImage(position);
            }
        });
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NewsContentActivity) mContext).setContent(position);
            }
        });
        holder.imgClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is removed only after the user confirms; the other button just closes
                // the dialog. Removing at position moves later paragraphs up by one.
                // notifyDataSetChanged then binds the rows again, so their captured positions are
                // updated.
                DialogLoader.getInstance().showConfirmDialog(mContext, "确定删除当前段落吗？", mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mListData.remove(position);
                        notifyDataSetChanged();
                    }
                }, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

            }
        });
        // Passes position + 1 so the new paragraph goes directly after this one. For example,
        // tapping add on row 0 inserts at index 1.
        holder.imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NewsContentActivity) mContext).addNewItem(v, position + 1);
            }
        });
        return convertView;
    }

    /**
     * Unlike the holders in the other adapters, this one is an inner class, so each instance also
     * keeps a reference to its adapter.
     */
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

        ContentViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
