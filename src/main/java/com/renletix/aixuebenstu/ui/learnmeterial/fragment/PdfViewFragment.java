/*
 * Shows a document item as a PDF with page navigation. A PDF file is downloaded and loaded
 * directly. Any other file is first sent to the server for conversion, and the returned PDF path
 * is then downloaded and loaded the same way. loadPdf opens the local copy at the page last
 * recorded for that path. Page changes from swiping or from the three buttons all update pdfPage,
 * the page box and the record kept through PdfPage.
 */
package com.renletix.aixuebenstu.ui.learnmeterial.fragment;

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
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.JsonHandler;
import com.renletix.aixuebenstu.model.PdfPage;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.io.File;

public class PdfViewFragment extends BaseItemFragment {
    @Bind(R.id.pdfview)
    PDFView pdfview;
    @Bind(R.id.etCurrPage)
    EditText etCurrPage;
    @Bind(R.id.tvPageCount)
    TextView tvPageCount;


    /**
     * pdfPage is the zero-based index of the page shown, and the page box displays it plus one.
     */
    private int pdfPage = 0;
    /**
     * localPath is set in loadPdf and is the key under which PdfPage records and restores the
     * page.
     */
    private String localPath = "";

    @Override
    public void initView() {
        super.initView();
        if (FileUtil.isPdf(learnMeterialItem.getFilePath())) {
            String pdfUrl = AppHttpClient.getResourceRootUrl() + learnMeterialItem.getFilePath();
            DownloadUtil.download(getContext(), pdfUrl, new DownloadUtil.OnDownloadSuccess() {
                @Override
                public void onSuccess() {
                    loadPdf();
                }
            });
        } else {
            toPdf(learnMeterialItem.getFilePath());
        }
    }

    @OnClick({R.id.tvPrevPage, R.id.tvNextPage, R.id.tvGoPage})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvPrevPage) {
            // Previous and next stop at the first and last index, showing a toast instead of
            // moving.
            if (pdfPage > 0) {
                pdfPage--;
                pdfview.jumpTo(pdfPage);
                etCurrPage.setText((pdfPage + 1) + "");
                PdfPage.setCurrPage(localPath, pdfPage);
            }else{
                CommonUtils.showToast("已经是第一页");
            }
        } else if (id == R.id.tvNextPage) {
            if (pdfPage < pdfview.getPageCount() - 1) {
                pdfPage++;
                pdfview.jumpTo(pdfPage);
                etCurrPage.setText((pdfPage + 1) + "");
                PdfPage.setCurrPage(localPath, pdfPage);
            }else{
                CommonUtils.showToast("已经是最后一页");
            }
        } else if (id == R.id.tvGoPage) {
            // The typed number is one-based, so 5 becomes index 4, kept within the document's
            // pages. An empty box re-jumps to the current page.
            if (StringUtil.isNotEmpty(etCurrPage.getText().toString())) {
                try {
                    pdfPage = Integer.parseInt(etCurrPage.getText().toString()) - 1;
                } catch (NumberFormatException e) {
                    // A number that cannot be read leaves the current page in place.
                }
                // Example with 10 pages: typing 15 gives index 14, which is clamped to 9 and shown
                // as 10. Typing 0 gives -1, which is clamped to 0.
                pdfPage = Math.max(0, Math.min(pdfPage, pdfview.getPageCount() - 1));
            }
            pdfview.jumpTo(pdfPage);
            etCurrPage.setText((pdfPage + 1) + "");
            PdfPage.setCurrPage(localPath, pdfPage);
        }
    }

    /**
     * Asks the server to convert filepath to PDF. On success the item's filePath is replaced
     * before downloading, because loadPdf derives the local file name from it. On failure the
     * server's message is shown and nothing is loaded.
     */
    public void toPdf(String filepath) {
        RequestParams params = new RequestParams();
        params.put("filepath", filepath);
        AppHttpClient.getHttpClient(getActivity()).post("/learnmeterial/OfficeToPdf", params, new JsonHandler<String>(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, String content, BaseResult<String> result) {
                super.onSuccess(statusCode, headers, content, result);
                BaseResult baseResult = JSON.parseObject(content, new TypeReference<BaseResult<String>>(){});
                if(baseResult.isSucced()) {
                    String filepathNew = (String) baseResult.getData();
                    learnMeterialItem.setFilePath(filepathNew);

                    DownloadUtil.download(PdfViewFragment.this.getContext(), AppHttpClient.getResourceRootUrl() + filepathNew, new DownloadUtil.OnDownloadSuccess() {
                        @Override
                        public void onSuccess() {
                            loadPdf();
                        }
                    });
                }else {
                    CommonUtils.showToastLast(baseResult.getMessage());
                }
            }
        });
    }

    private void loadPdf() {
        // The local file is the download folder plus the file name taken from filePath, so it has
        // to name the file that DownloadUtil.download saved.
        String fileName = DownloadUtil.getFileName(learnMeterialItem.getFilePath());
        localPath = CommonUtils.getDownloadPath() + "/" + fileName;

        // The page recorded for this file becomes the starting page, so reopening a document
        // resumes where it was left.
        pdfPage = PdfPage.getCurrPage(localPath);
        pdfview.fromFile(new File(localPath))
                .defaultPage(pdfPage)
                .enableSwipe(true)
                .onRender(new OnRenderListener() {
                    @Override
                    public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
                        // On the first render the view is fitted to width at the current page, and
                        // the total page count is shown.
                        pdfview.fitToWidth(pdfPage);

                        tvPageCount.setText("共" + pdfview.getPageCount() + "页");
                    }
                })
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        // Swiping reports the new zero-based page, so pdfPage, the page box and
                        // the record stay in step with the view. For example, index 2 shows as 3.
                        pdfPage = page;
                        etCurrPage.setText((pdfPage + 1) + "");
                        PdfPage.setCurrPage(localPath, page);
                    }
                }).load();
    }
}
