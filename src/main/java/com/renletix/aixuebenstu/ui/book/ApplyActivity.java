/*
 * Shows a single book handed in by the caller and lets the user send a borrowing request for it.
 * actionStart places the book in the launching intent, initView reads it back into the book field,
 * and initData then fills the views from it, so the field must be set before setView runs. The
 * exchange button calls apply, which posts the book id and closes the screen on success.
 */
package com.renletix.aixuebenstu.ui.book;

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
import com.renletix.aixuebenstu.model.book.Book;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

/**
 * 申请界面
 */
public class ApplyActivity extends BaseActivity {
    @Bind(R.id.imgPhoto)
    ImageView imgPhoto;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvIdle)
    TextView tvIdle;
    @Bind(R.id.tvISBN)
    TextView tvISBN;
    @Bind(R.id.tvDescribe)
    TextView tvDescribe;
    @Bind(R.id.tvState)
    TextView tvState;
    @Bind(R.id.btnExchange)
    Button btnExchange;

    /**
     * Filled only from the intent. setView and apply read it directly, so this screen expects to
     * be started through actionStart with a book.
     */
    private Book book;

    public static void actionStart(Context context, Book book) {
        Intent intent = new Intent(context, ApplyActivity.class);
        // The key "bundle" must match the one initView reads, and Book travels as a Serializable
        // extra.
        intent.putExtra("bundle", book);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_apply;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

        book = (Book) getIntent().getSerializableExtra("bundle");

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        setView();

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

    @OnClick({R.id.btnExchange})
    public void OnClick(View view) {
        if (view.getId() == R.id.btnExchange) {
            apply();
        }
    }

    private void setView() {
        tvName.setText(book.getName());
        tvISBN.setText(book.getIsbn());
        // The idle count gets the 本 suffix, e.g. 3 shows as 3本.
        tvIdle.setText(book.getIdleCount() + "本");
        //加载图片
        if (StringUtil.isNotEmpty(book.getPicture())) {
            // The picture field is a path relative to the resource root, so the root URL is
            // prepended; without a picture the image view keeps its layout content.
            ImageViewUtil.loadImage(this,
                    AppHttpClient.getResourceRootUrl() + book.getPicture(), imgPhoto);
        }
        if (StringUtil.isNotEmpty(book.getDescribe())) {
            tvDescribe.setText(book.getDescribe());
        } else {
            tvDescribe.setText("暂无简介");
        }

        // The exchange button is only made visible when at least one copy is idle; at zero it
        // keeps the visibility set in the layout.
        if (book.getIdleCount() == 0) {
            tvState.setText("不可借阅");
        } else {
            tvState.setText("可以借阅");
            btnExchange.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 发出借阅申请
     */
    private void apply() {
        RequestParams params = new RequestParams();
        params.put("bookid", book.getId());
        // Only the book id is posted. On success a fixed toast is shown instead of the returned
        // string, and the activity finishes, returning the user to the previous screen.
        httpClient.post("/book/apply", params,
                new BaseHandler<String>() {
                    @Override
                    public BaseResult<String> getBaseResult(String response) {
                        // The anonymous TypeReference keeps the generic type, so fastjson builds
                        // BaseResult<String> rather than losing the type argument.
                        return JSON.parseObject(response,
                                new TypeReference<BaseResult<String>>() {
                                });
                    }

                    @Override
                    public void onSuccess(String msg, Header[] headers) {
                        CommonUtils.showToast("申请成功，可在借阅记录中查看状态");
                        ApplyActivity.this.finish();
                    }
                });

    }

}
