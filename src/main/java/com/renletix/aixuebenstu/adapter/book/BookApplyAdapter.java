/*
 * Lists book borrow applications, showing picture, name and code, times, review, take and return
 * details, and a state badge. Each row can also let the user withdraw its application. getView
 * fills a recycled row via the ViewHolder in its tag and sets every view in both branches, so
 * nothing shows through from the row's earlier item. Tapping the cancel icon opens a yes/no
 * dialog; yes calls cancelApply, which posts the item's Id to the server. On success it writes the
 * returned state and a fixed state text back into the list, then calls notifyDataSetChanged so
 * getView redraws the row. The adapter holds the caller's list itself, so changes made here are
 * seen by whoever passed it in.
 */
package com.renletix.aixuebenstu.adapter.book;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.book.BookApply;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class BookApplyAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<BookApply> data;

    /**
     * The inflater is made once from context and reused for every row.
     */
    public BookApplyAdapter(Context context, List<BookApply> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // A null list is treated as empty.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a position at or past the end; a negative position still reaches
        // data.get, which throws.
        if (data != null && data.size() > position)
            return data.get(position);
        return null;
    }


    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A layout is inflated only when no view is recycled; otherwise the bound holder is taken
        // back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.book_apply_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BookApply item = (BookApply) getItem(position);
        // The image URL is the resource root URL plus the picture path. With no picture the
        // default drawable is set, replacing any image a recycled row still shows.
        if (StringUtil.isNotEmpty(item.getPicture())) {
            ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + item.getPicture(), holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.default_picture);
        }
        // Name and code are joined with " -- " only when the code is non-empty.
        if (StringUtil.isNotEmpty(item.getCode())) {
            holder.tvName.setText(item.getName() + " -- " + item.getCode());
        } else {
            holder.tvName.setText(item.getName());
        }
        holder.tvCreateTime.setText("申请时间：" + item.getCreateTimeStr());
        // The reviewer line, with reviewer and review time, is shown only when a reviewer name is
        // present.
        if (StringUtil.isNotEmpty(item.getCheckUserName())) {
            holder.tvCheck.setText("审核人：" + item.getCheckUserName() + "  审核时间：" + item.getCheckTimeStr());
        } else {
            holder.tvCheck.setText("暂未审核");
        }
        // The take group is shown only when a take time exists. Read time X and remaining time Y
        // give the read-time label, X, a separator and Y; without Y it stops after X.
        if (StringUtil.isNotEmpty(item.getTakeTimeStr())) {
            holder.llTake.setVisibility(View.VISIBLE);
            holder.tvTake.setText("借阅时间：" + item.getTakeTimeStr());
            String readTimeText = "借阅时长：" + item.getReadTime();
            if (StringUtil.isNotEmpty(item.getOverTime())) {
                readTimeText += "，剩余：" + item.getOverTime();
            }
            holder.tvReadTime.setText(readTimeText);
        } else {
            holder.llTake.setVisibility(View.GONE);
        }
        // The return group follows the same rule, keyed on the return time string.
        if (StringUtil.isNotEmpty(item.getReturnTimeStr())) {
            holder.llReturn.setVisibility(View.VISIBLE);
            holder.tvReturn.setText("还书时间：" + item.getReturnTimeStr());
            holder.tvTimeOut.setText("超时：" + (item.isTimeOut() ? "是" : "否"));
        } else {
            holder.llReturn.setVisibility(View.GONE);
        }
        holder.tvState.setText(item.getStateStr());
        // State 2 gets the orange background, 4 or 5 the b3 one, and any other value the
        // main-color one.
        if (item.getState() == 2) {
            holder.tvState.setBackground(context.getResources().getDrawable(R.drawable.shape_rectcircle_orange_full));
        } else if (item.getState() == 4 || item.getState() == 5) {
            holder.tvState.setBackground(context.getResources().getDrawable(R.drawable.shape_rectcircle_b3_full));
        } else {
            holder.tvState.setBackground(context.getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));
        }

        // The cancel icon is shown only for state 0.
        if (item.getState() == 0) {
            holder.ivCancel.setVisibility(View.VISIBLE);
        } else {
            holder.ivCancel.setVisibility(View.GONE);
        }
        // The listener is set again on every getView, so a recycled row always captures the
        // current position.
        holder.ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogLoader.getInstance().showConfirmDialog(context, "确定撤回该条借书申请吗？",
                        context.getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The dialog is dismissed before the request is sent.
                                cancelApply(position);
                            }
                        }, context.getString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

            }
        });
        return convertView;
    }

    /**
     * Reads the item at position when called.
     */
    private void cancelApply(final int position) {
        final BookApply apply = data.get(position);
        RequestParams params = new RequestParams();
        params.put("Id", apply.getId());
        // getBaseResult parses the response body with fastjson into a BaseResult<Integer>.
        AppHttpClient.getHttpClient(context).post("/book/CancelApply", params, new HttpBaseHandler<Integer>(context) {
            @Override
            public BaseResult<Integer> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<Integer>>() {
                });
            }

            @Override
            public void onSuccess(Integer obj, Header[] headers) {
                // The item at position gets the Integer received here as its state, plus a fixed
                // state text. notifyDataSetChanged then redraws it, which also hides the cancel
                // icon unless the new state is 0.
                data.get(position).setState(obj);
                data.get(position).setStateStr("已取消");
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Holds the row's views once they are bound, so recycled rows skip the id lookups.
     */
    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        ImageView imgPhoto;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvCreateTime)
        TextView tvCreateTime;
        @Bind(R.id.tvCheck)
        TextView tvCheck;
        @Bind(R.id.tvTake)
        TextView tvTake;
        @Bind(R.id.tvReadTime)
        TextView tvReadTime;
        @Bind(R.id.tvReturn)
        TextView tvReturn;
        @Bind(R.id.tvTimeOut)
        TextView tvTimeOut;
        @Bind(R.id.tvState)
        TextView tvState;
        @Bind(R.id.llTake)
        LinearLayout llTake;
        @Bind(R.id.llReturn)
        LinearLayout llReturn;
        @Bind(R.id.ivCancel)
        ImageView ivCancel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
