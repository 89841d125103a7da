/*
 * Lists the paragraphs of a post being edited, each one a NewsContent, with buttons to edit,
 * delete or insert after that paragraph. getView shows each paragraph's content with HTML tags
 * removed and binds three click handlers to the row's position. Editing and inserting are passed
 * to the StudentSpaceContentActivity that mContext must be. Deletion, after a confirm dialog,
 * removes the item from the adapter's own list and refreshes the view.
 */
package com.renletix.aixuebenstu.adapter.studentspace;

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
import com.renletix.aixuebenstu.model.news.NewsContent;
import com.renletix.aixuebenstu.ui.studentspace.StudentSpaceContentActivity;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.List;

public class StudentSpaceContentAdapter extends BaseListAdapter<NewsContent> {


    public StudentSpaceContentAdapter(Context context, List<NewsContent> listData) {
        super(context, listData);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ContentViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.student_space_content_item, null);
            viewHolder = new ContentViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ContentViewHolder) convertView.getTag();
        }
        final NewsContent info = getItem(position);
        // Empty content clears the text explicitly, so a recycled row does not keep an earlier
        // paragraph's text.
        if (StringUtil.isNotEmpty(info.getContent())) {
            viewHolder.tvContent.setText(StringUtil.removeHtmlTag(info.getContent()));
        } else {
            viewHolder.tvContent.setText("");
        }

        viewHolder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires mContext to be a StudentSpaceContentActivity, which then handles
                // editing the paragraph at this position.
                StudentSpaceContentActivity activity = (StudentSpaceContentActivity) mContext;
                activity.setContent(position);
            }
        });

        viewHolder.imgClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is removed only in the positive button's handler; the negative one just
                // closes the dialog.
                DialogLoader.getInstance().showConfirmDialog(mContext,
                        "确定删除当前段落吗？", mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Removes by index from mListData, the same list getItem reads.
                                // notifyDataSetChanged then rebinds the visible rows, so each
                                // later row's listeners get its new, one-lower position.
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
        viewHolder.imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudentSpaceContentActivity activity = (StudentSpaceContentActivity) mContext;
                // position + 1 asks the activity to insert just after this paragraph; for example,
                // tapping add on row 0 passes 1. The tapped view is passed as well.
                activity.addNewItem(v, position + 1);
            }
        });
        return convertView;
    }

    public class ContentViewHolder {
        @Bind(R.id.imgAdd)
        ImageView imgAdd;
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
