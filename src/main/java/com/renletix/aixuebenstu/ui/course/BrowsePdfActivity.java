/*
 * Shows one PDF from the shared resource tree, with page navigation. actionStart stores the item
 * and its folder path in the intent, and initView reads them back. initData asks the server for
 * the file's URL, downloads the file, and only then loads it into the viewer. The zero-based page
 * index lives in pdfPage and is kept in step with the page field and with a per-file store keyed
 * by the local path, so reopening the same file resumes at the saved page. Swipes in the viewer
 * and the three buttons both update that state.
 */
package com.renletix.aixuebenstu.ui.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.PdfPage;
import com.renletix.aixuebenstu.model.course.YfyItem;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;

public class BrowsePdfActivity extends BaseActivity {
    @Bind(R.id.pdfview)
    PDFView pdfview;
    @Bind(R.id.etCurrPage)
    EditText etCurrPage;
    @Bind(R.id.tvPageCount)
    TextView tvPageCount;
    public YfyItem item;
    public String namePath;
    /**
     * Zero-based index of the shown page; after each change the page field shows this value plus
     * one.
     */
    private int pdfPage = 0;
    String downloadUrl;
    private String localPath = "";

    public static void actionStart(Context context, String filePath, YfyItem item){
        Intent intent = new Intent(context, BrowsePdfActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, item);
        intent.putExtra(ConstantsUtil.BUNDLE_FILE_PATH, filePath);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_browse_pdf;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The item extra is required here, because the title is read from it without a null check.
        item = (YfyItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        namePath = getIntent().getStringExtra(ConstantsUtil.BUNDLE_FILE_PATH);
        mTitleBar.setTitle(item.getName());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    private void getData(){
        RequestParams params = new RequestParams();
        params.put("id", item.getId());
        // Items with a non-empty prefix are sent as type 2 and all others as type 1; the answer is
        // the file's download URL.
        params.put("type", StringUtil.isNotEmpty(item.getPrefix()) ?  2 : 1);
        httpClient.post("/task/GetYfyFilePath", params, new HttpBaseHandler<String>(this){
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                // The URL is kept because loadPdf derives the local file name from it once the
                // download finishes.
                downloadUrl = result;
                DownloadUtil.download(BrowsePdfActivity.this, result, new DownloadUtil.OnDownloadSuccess() {
                    @Override
                    public void onSuccess() {
                        loadPdf();
                    }
                });
            }
        });
    }

    @OnClick({R.id.tvGoPage, R.id.tvNextPage, R.id.tvPrevPage})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tvGoPage:
                if(StringUtil.isNotEmpty(etCurrPage.getText().toString())) {
                    // The typed page is one-based. Typing "3" jumps to index 2, kept within the
                    // document's pages. An empty field keeps the current page.
                    try {
                        pdfPage = Integer.parseInt(etCurrPage.getText().toString()) - 1;
                    } catch (NumberFormatException e) {
                        // A number that cannot be read keeps the current page.
                    }
                    // Example: typing 12 in a 10-page document gives index 11, which is clamped to
                    // 9, and the field is rewritten to 10 below. When the viewer reports no pages,
                    // the result is 0.
                    pdfPage = Math.max(0, Math.min(pdfPage, pdfview.getPageCount() - 1));
                }
                pdfview.jumpTo(pdfPage);
                etCurrPage.setText("" + (pdfPage + 1));
                PdfPage.setCurrPage(localPath, pdfPage);
                break;
            // Next and previous move one page and stop at the ends with a toast instead; with 10
            // pages, next at index 9 only shows the toast.
            case R.id.tvNextPage:
                if(pdfPage < pdfview.getPageCount() - 1) {
                    pdfPage++;
                    pdfview.jumpTo(pdfPage);
                    etCurrPage.setText("" + (pdfPage + 1));
                    PdfPage.setCurrPage(localPath, pdfPage);
                }else{
                    CommonUtils.showToast("已经是最后一页");
                }
                break;
            case R.id.tvPrevPage:
                if(pdfPage > 0) {
                    pdfPage--;
                    pdfview.jumpTo(pdfPage);
                    etCurrPage.setText("" + (pdfPage + 1));
                    PdfPage.setCurrPage(localPath, pdfPage);
                }else{
                    CommonUtils.showToast("已经是第一页");
                }
                break;
        }
    }

    private void loadPdf(){
        String fileName = DownloadUtil.getFileName(downloadUrl);
        localPath = CommonUtils.getDownloadPath() + "/" + fileName;
        // Restores the page last saved for this local path, so the viewer opens at that page.
        pdfPage = PdfPage.getCurrPage(localPath);
        pdfview.fromFile(new File(localPath))
                .defaultPage(pdfPage)
                .enableSwipe(true)
                .onRender(new OnRenderListener() {
                    @Override
                    public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
                        // Runs after the first render, when the page count is known, and fits the
                        // restored page to the view width.
                        pdfview.fitToWidth(pdfPage);
                        tvPageCount.setText("共"+ pdfview.getPageCount() +"页");
                    }
                })
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        // Swipes reach this listener too, so the field and the saved page follow
                        // the viewer and not only the buttons.
                        pdfPage = page;
                        etCurrPage.setText("" + (pdfPage + 1));
                        PdfPage.setCurrPage(localPath, page);
                    }
                })
                .load();
    }
}
