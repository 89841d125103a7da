/*
 * Displays an exchange record's code as a CODE_128 barcode, with the code as text below it.
 * initView reads the record from the intent and builds the title from the goods name, pack size
 * and the exchange-code label. initData then draws the barcode into imgCode and prints the code,
 * so initView must run first.
 */
package com.renletix.aixuebenstu.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.model.shop.ShopExchange;

public class ExchangeCodeActivity extends BaseActivity {
    @Bind(R.id.imgCode)
    ImageView imgCode;
    @Bind(R.id.tvCode)
    TextView tvCode;

    private ShopExchange shopExchange;
    public static void actionStart(Context context, ShopExchange data) {
        Intent intent = new Intent(context, ExchangeCodeActivity.class);
        intent.putExtra("bundle", data);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_exchange_code;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        shopExchange = (ShopExchange) getIntent().getSerializableExtra("bundle");
        String title = shopExchange.getGoodsName()+"("+shopExchange.getNum()+shopExchange.getUnit()+") - "+getString(R.string.exchange_code);
        mTitleBar.setTitle(title);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Arguments are format, then height, then width, which gives a 400 by 200 pixel target.
        createBarCode(BarcodeFormat.CODE_128, 200,400);
        tvCode.setText(shopExchange.getCode());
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

    //生成条形码
    public void createBarCode(BarcodeFormat codeFormat, int codeHeight, int cocdeWidth) {
        // 根据输入的Code的String来生成相应的ＢitMatrix
        BitMatrix bitMatrix = null;
        try {
            // Uri.encode percent-encodes characters outside the unreserved set, except those in
            // its second argument. The barcode therefore matches the tvCode text only when the
            // code has no such characters.
            String content= Uri.encode(shopExchange.getCode(), "utf-8");// 转为标准格式
            // encode takes width before height. The returned matrix can differ from the requested
            // size, so the bitmap uses the matrix's own dimensions.
            bitMatrix = new MultiFormatWriter().encode(content, codeFormat, cocdeWidth, codeHeight);
            int codeWidth = bitMatrix.getWidth(); // 条形码的宽度
            int codeHeigh = bitMatrix.getHeight(); // 条形码的高度
            Bitmap codeBitmap = Bitmap.createBitmap(codeWidth, codeHeigh, Bitmap.Config.ARGB_8888);
            // Copies the matrix one pixel at a time: set bits become black and the rest white.
            for (int i = 0; i < codeWidth; ++i) {
                for (int j = 0; j < codeHeigh; ++j) {
                    codeBitmap.setPixel(i, j, bitMatrix.get(i, j) ? Color.BLACK : Color.WHITE);
                }
            }
            if (codeBitmap != null) {
                imgCode.setImageBitmap(codeBitmap);
            } else {
                Toast.makeText(getApplicationContext(), "生成二维码失败", Toast.LENGTH_SHORT).show();
            }
        } catch (WriterException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "生成二维码失败", Toast.LENGTH_SHORT).show();
        }

    }
}
