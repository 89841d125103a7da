/*
 * Lists ShopExchange records as rows with the goods image, the name with its quantity, the score,
 * the state and the dates, without the applicant's name. getView recycles rows through the
 * ViewHolder in the view tag and resets each text and visibility on every call. The code button in
 * a row opens ExchangeCodeActivity for that row's record. The adapter reads the caller's list
 * directly rather than a copy.
 */
package com.renletix.aixuebenstu.adapter.shop;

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
import com.renletix.aixuebenstu.model.shop.ShopExchange;
import com.renletix.aixuebenstu.ui.shop.ExchangeCodeActivity;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.List;

public class ShopExchangeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<ShopExchange> data;
    private Context context;

    public ShopExchangeAdapter(Context context, List<ShopExchange> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null past the end of the list or when there is no list, so callers of getItem
        // must handle null.
        if(data != null && data.size() > position) {
            return data.get(position);

        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.list_shop_exchange,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The item is used without a null check, so the position must be below getCount. It is
        // final so the listener can capture it.
        final ShopExchange info = (ShopExchange) getItem(position);
        // An image path is joined to the resource root URL. Without a path, the placeholder
        // replaces whatever picture the recycled row held.
        if(StringUtil.isNotEmpty(info.getGoodsImg())) {
            ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + info.getGoodsImg(), holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.default_picture);
        }
        // Example: name Pen, num 3 and unit set show as Pen(3set).
        holder.tvName.setText(info.getGoodsName() + "(" + info.getNum() + info.getUnit() + ")");
        holder.tvScore.setText(info.getGoodsScore() + "分");
        holder.tvApplyDate.setText("申请时间：" + StringUtil.dateToString(info.getApplyTime(), "yyyy-MM-dd HH:mm"));
        // Audit and exchange times are shown only when set and made GONE otherwise, so a reused
        // row does not keep dates from another record.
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

        // The button is reset to hidden before the state check, so only a state 2 record shows it.
        holder.btnCode.setVisibility(View.GONE);
        // States 1 to 4 each select their own string resource for tvState.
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
        // The listener is replaced on every call and holds this call's record, so a tap always
        // acts on the record the row shows now.
        holder.btnCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExchangeCodeActivity.actionStart(context, info);
            }
        });
        return convertView;
    }

    /**
     * Keeps the row's child views so that recycling a row skips the lookups. btnCode is typed
     * TextView, not Button.
     */
    static class ViewHolder
    {
        @Bind(R.id.imgPhoto)
        ImageView imgPhoto;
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
        TextView btnCode;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
