/*
 * Feeds a grid of points-shop goods from a list of ShopGoods. getCount and getItem read that list,
 * and getView reuses a row and its ViewHolder before writing the item's photo, name, exchange
 * count, points and remaining stock into it. The row's exchange button opens ExchangeActivity for
 * the item shown. The constructor keeps the given list itself rather than a copy.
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
import com.renletix.aixuebenstu.model.shop.ShopGoods;
import com.renletix.aixuebenstu.ui.shop.ExchangeActivity;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.List;

/**
 * 积分商城
 */

public class ShopGoodsAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<ShopGoods> data;

    public ShopGoodsAdapter(Context context, List<ShopGoods> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no rows instead of failing.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A position past the end gives null rather than an exception.
        if (data != null && data.size() > position) {
            return data.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A new row is inflated and bound once; a recycled row brings its holder back through the
        // tag, which avoids repeated view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_shop_goods, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ShopGoods info = (ShopGoods) getItem(position);
        // Image paths are relative, so the resource root goes in front of them. Without a path the
        // default picture is set, which also replaces an image left over from a recycled row.
        if (StringUtil.isNotEmpty(info.getImgurl())) {
            ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + info.getImgurl(), holder.imgPhoto);
        } else {
            holder.imgPhoto.setImageResource(R.drawable.default_picture);
        }
        // For example, name "Pen", num 2 and unit "支" show as "Pen(2支)".
        holder.tvName.setText(info.getCommodityName() + "(" + info.getNum() + info.getUnit() + ")");
        holder.tvExchangeCount.setText("兑换" + info.getExchangeCount() + "次");
        holder.tvPoint.setText(info.getScore() + "积分");
        // The remaining count is stock divided by the per-unit num, so stock 10 with num 2 shows
        // "剩余:5".
        holder.tvStock.setText("剩余:" + info.getStock() / info.getNum());
        // The listener is replaced on every bind, so a recycled button opens the item now in the
        // row, captured as info.
        holder.btnExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExchangeActivity.actionStart(context, info);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        ImageView imgPhoto;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvExchangeCount)
        TextView tvExchangeCount;
        @Bind(R.id.tvPoint)
        TextView tvPoint;
        @Bind(R.id.tvStock)
        TextView tvStock;
        @Bind(R.id.btnExchange)
        TextView btnExchange;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
