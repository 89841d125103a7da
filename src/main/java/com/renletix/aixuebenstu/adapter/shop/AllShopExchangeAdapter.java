/*
 * Fills one ListView row per ShopExchange record, showing the applicant's name, the goods with its
 * quantity, its score, the current state and up to three timestamps. The list passed in is stored
 * as given, not copied, so getCount and getItem see any changes the caller makes to it. getView
 * reuses a recycled row through the ViewHolder kept in its tag, whose fields ButterKnife binds
 * from the row layout. It rewrites every text and visibility on each call, so nothing carries over
 * from the record the row showed before.
 */
package com.renletix.aixuebenstu.adapter.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.shop.ShopExchange;
import com.renletix.aixuebenstu.ui.shop.ExchangeCodeActivity;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.List;

public class AllShopExchangeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<ShopExchange> data;
    private Context context;

    public AllShopExchangeAdapter(Context context, List<ShopExchange> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a position at or past the end of the list, or when no list was given.
        if(data != null && data.size() > position) {
            return data.get(position);

        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null) {
            // A new row gets its holder once and stores it in the tag. A recycled convertView
            // already carries a holder, so the view lookups are not repeated.
            convertView = inflater.inflate(R.layout.list_all_shop_exchange,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The item is used without a null check, so the position must be below getCount. It is
        // final so the click listener below can capture it.
        final ShopExchange info = (ShopExchange) getItem(position);
        // With an image path, the resource root URL is put in front of it to form the address.
        // Without one, the placeholder is set, which also replaces any image that a recycled row
        // still showed.
        if(StringUtil.isNotEmpty(info.getGoodsImg())) {
            ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + info.getGoodsImg(), holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.default_picture);
        }
        holder.tvApplyName.setText(info.getApplyUserName());
        // Example: goods name Pen, num 2 and unit box give Pen(2box), because num and unit are
        // joined with no space.
        holder.tvName.setText(info.getGoodsName() + "(" + info.getNum() + info.getUnit() + ")");
        holder.tvScore.setText(info.getGoodsScore() + "分");
        // The apply time is always shown, formatted as yyyy-MM-dd HH:mm after its label.
        holder.tvApplyDate.setText("申请时间：" + StringUtil.dateToString(info.getApplyTime(), "yyyy-MM-dd HH:mm"));
        // The audit and exchange times appear only when set. Each one is set to GONE otherwise,
        // because a recycled row may come from a record that had them.
        if(info.getAuditTime() != null) {
            holder.tvAuditDate.setText("审核时间：" + StringUtil.dateToString(info.getAuditTime(), "yyyy-MM-dd HH:mm"));
            holder.tvAuditDate.setVisibility(View.VISIBLE);
        } else {
            holder.tvAuditDate.setVisibility(View.GONE);
        }
        if(info.getExchangeTime() != null) {
            holder.tvExchangeDate.setText("兑换时间：" + StringUtil.dateToString(info.getExchangeTime(), "yyyy-MM-dd HH:mm"));
            holder.tvExchangeDate.setVisibility(View.VISIBLE);
        } else {
            holder.tvExchangeDate.setVisibility(View.GONE);
        }

        // The code button is hidden first and shown again only for state 2, so a recycled row
        // never keeps it visible from an earlier record.
        holder.btnCode.setVisibility(View.GONE);
        if(info.getState() == 1) {
            holder.tvState.setText(R.string.state_1);
        } else if(info.getState() == 2) {
            holder.tvState.setText(R.string.state_2);
            holder.btnCode.setVisibility(View.VISIBLE);
        } else if(info.getState() == 3) {
            holder.tvState.setText(R.string.state_3);
        } else if(info.getState() == 4) {
            holder.tvState.setText(R.string.state_4);
        }
        // Each call attaches a new listener, replacing the old one, and it captures this row's
        // record, so a tap opens ExchangeCodeActivity for the record now shown.
        holder.btnCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExchangeCodeActivity.actionStart(context, info);
            }
        });
        return convertView;
    }

    /**
     * Holds the row's child views so a reused row needs no fresh lookups. ButterKnife.bind fills
     * the annotated fields by their ids.
     */
    static class ViewHolder
    {
        @Bind(R.id.imgPhoto)
        ImageView imgPhoto;
        @Bind(R.id.tvApplyName)
        TextView tvApplyName;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvScore)
        TextView tvScore;
        @Bind(R.id.tvState)
        TextView tvState;
        @Bind(R.id.tvApplyDate)
        TextView tvApplyDate;
        @Bind(R.id.tvAuditDate)
        TextView tvAuditDate;
        @Bind(R.id.tvExchangeDate)
        TextView tvExchangeDate;
        @Bind(R.id.btnCode)
        Button btnCode;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
