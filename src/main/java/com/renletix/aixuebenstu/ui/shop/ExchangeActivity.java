/*
 * Shows the details of one shop item and, only when every check passes, a button that submits an
 * exchange. The item passed in the intent supplies just its id. getData fetches the full record,
 * replaces shopGoods with it and calls setView, which fills the labels and picks a status message.
 * A successful exchange opens ExchangeListActivity and closes this screen.
 */
package com.renletix.aixuebenstu.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.shop.ShopGoods;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

public class ExchangeActivity extends BaseActivity {
    @Bind(R.id.imgPhoto)
    ImageView imgPhoto;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvPoint)
    TextView tvPoint;
    @Bind(R.id.tvStock)
    TextView tvStock;
    @Bind(R.id.tvAvailablePoint)
    TextView tvAvailablePoint;
    @Bind(R.id.tvState)
    TextView tvState;
    @Bind(R.id.btnExchange)
    Button btnExchange;

    /**
     * Starts as the intent's item and is replaced by the server's detail record. setView runs only
     * after that replacement.
     */
    private ShopGoods shopGoods;

    public static void actionStart(Context context, ShopGoods data) {
        Intent intent = new Intent(context, ExchangeActivity.class);
        // The item travels as a Serializable extra under the key "bundle", which initView reads
        // back.
        intent.putExtra("bundle", data);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_exchange;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This must run before initData, because getData reads the id from this object.
        shopGoods = (ShopGoods) getIntent().getSerializableExtra("bundle");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @OnClick(R.id.btnExchange)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btnExchange:
                exchange();
                break;
            default:
                break;
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", shopGoods.getId());
        httpClient.get("/shop/ShopGoodsDetail", params, new BaseHandler<ShopGoods>() {
            @Override
            public BaseResult<ShopGoods> getBaseResult(String strResult) {
                return JSON.parseObject(strResult, new TypeReference<BaseResult<ShopGoods>>() {
                });
            }

            @Override
            public void onSuccess(ShopGoods result, Header[] headers) {
                shopGoods = result;
                setView();
            }
        });
    }

    private void setView() {
        // Name with pack size: name "Pen", num 2 and unit "pcs" give "Pen(2pcs)".
        tvName.setText(shopGoods.getCommodityName() + "(" + shopGoods.getNum() + shopGoods.getUnit() + ")");
        tvPoint.setText(shopGoods.getScore() + "分");
        // Stock is shown divided by the pack size num, not as a raw count.
        tvStock.setText(shopGoods.getStock() / shopGoods.getNum() + "");
        if (StringUtil.isNotEmpty(shopGoods.getImgurl())) {
            // The image path is relative and gets the resource root URL in front. An empty path
            // leaves the image view untouched.
            ImageViewUtil.loadImage(this, AppHttpClient.getResourceRootUrl() + shopGoods.getImgurl(), imgPhoto);
        }
        tvAvailablePoint.setText(shopGoods.getAvailablePoint() + "分");
        // If the server says the item cannot be exchanged now, its message or a default notice is
        // shown. The remaining checks are then skipped, so the button is not made visible.
        if (!shopGoods.canExchange()) {
            if (StringUtil.isNotEmpty(shopGoods.getMessage())) {
                tvState.setText(shopGoods.getMessage());
            }else {
                tvState.setText("当前时间无法兑换，请关注通知！");
            }
            return;
        }
        // Checks run in order: state must be 1, then available points must cover the score, then
        // stock must hold at least one pack. Only the first failure is shown.
        if (shopGoods.getState() != 1) {
            tvState.setText("商品已下架，无法兑换");
        } else if(shopGoods.getAvailablePoint() < shopGoods.getScore()){
            tvState.setText("可用积分不足，无法兑换");
        }else if(shopGoods.getStock() < shopGoods.getNum()){
            tvState.setText("库存不足，无法兑换");
        }else{
            tvState.setText("可以兑换");
            // This is the only place the exchange button is made visible.
            btnExchange.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Posts the item id. On success the returned body is not used: the exchange record list opens
     * and this screen finishes.
     */
    private void exchange(){
        RequestParams params = new RequestParams();
        params.put("id", shopGoods.getId());
        httpClient.post("/shop/exchange", params, new BaseHandler<ShopGoods>() {
            @Override
            public BaseResult<ShopGoods> getBaseResult(String strResult) {
                return JSON.parseObject(strResult, new TypeReference<BaseResult<ShopGoods>>() {
                });
            }

            @Override
            public void onSuccess(ShopGoods result, Header[] headers) {
                ExchangeListActivity.actionStart(ExchangeActivity.this);
                finish();
            }
        });
    }
}
