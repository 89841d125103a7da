/*
 * Shows one lesson item's file in a form chosen by its path. A PDF is downloaded and then rendered
 * page by page. An image is loaded inline and opened on tap, and any other file shows a type icon
 * that downloads or opens it on tap. For PDFs, loadPdf, the renderer's page-change callback and
 * the page buttons in onClick share pdfPage and localPath. Every page move stores the index for
 * the local file, so the next load resumes there. initView also starts the finish step for an item
 * not yet finished.
 */
package com.renletix.aixuebenstu.ui.lesson.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.PdfPage;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.io.File;

public class ResourceFragment extends BaseItemFragment {

    @Bind(R.id.pdfview)
    PDFView pdfview;
    @Bind(R.id.llFile)
    LinearLayout llFile;
    @Bind(R.id.ivImg)
    ImageView ivImg;
    @Bind(R.id.ivFile)
    ImageView ivFile;
    @Bind(R.id.llPdf)
    LinearLayout llPdf;
    @Bind(R.id.etCurrPage)
    EditText etCurrPage;
    @Bind(R.id.tvPageCount)
    TextView tvPageCount;

    /**
     * Zero-based index of the shown page; the page box always displays it plus one.
     */
    private int pdfPage = 0;
    /**
     * Set by loadPdf; the key under which PdfPage keeps the last page read.
     */
    private String localPath = "";

    @Override
    public void initView() {
        super.initView();

        // A null item or empty path skips every display branch and only shows a toast; the finish
        // check below still runs for a non-null item.
        if (lessonItem != null && StringUtil.isNotEmpty(lessonItem.getFilePath())) {
            if (FileUtil.isPdf(lessonItem.getFilePath())) {
                // Only the PDF branch downloads before showing anything, because loadPdf reads the
                // local copy and must wait for the download to succeed.
                llPdf.setVisibility(View.VISIBLE);
                final String url = AppHttpClient.getResourceRootUrl() + lessonItem.getFilePath();
                DownloadUtil.download(getContext(), url, new DownloadUtil.OnDownloadSuccess() {
                    @Override
                    public void onSuccess() {
                        loadPdf();
                    }
                });
            } else if (FileUtil.isImg(lessonItem.getFilePath())) {
                ivImg.setVisibility(View.VISIBLE);
                ImageViewUtil.loadImage(getContext(), AppHttpClient.getResourceRootUrl() + lessonItem.getFilePath(), ivImg);
                // Tapping the preview fetches the full file, or opens an existing copy, from the
                // same root URL plus path.
                ivImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DownloadUtil.downloadOrOpen(getContext(), AppHttpClient.getResourceRootUrl() + lessonItem.getFilePath());
                    }
                });
            } else {
                llFile.setVisibility(View.VISIBLE);
                // Checks run Word, Excel, PowerPoint in that order; anything else gets the generic
                // attachment icon.
                if (FileUtil.isWord(lessonItem.getFilePath())) {
                    ivFile.setImageResource(R.drawable.file_word);
                } else if (FileUtil.isExcel(lessonItem.getFilePath())) {
                    ivFile.setImageResource(R.drawable.file_excel);
                } else if (FileUtil.isPPT(lessonItem.getFilePath())) {
                    ivFile.setImageResource(R.drawable.file_ppt);
                } else {
                    ivFile.setImageResource(R.drawable.file_attach);
                }

                llFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DownloadUtil.downloadOrOpen(getContext(), AppHttpClient.getResourceRootUrl() + lessonItem.getFilePath());
                    }
                });
            }
        } else {
            CommonUtils.showToast("该小节暂无文件");
        }
        if (lessonItem != null && !lessonItem.isFinish) {
            startFinish();
        }
    }

    @OnClick({R.id.tvGoPage, R.id.tvNextPage, R.id.tvPrevPage})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvGoPage:
                if (StringUtil.isNotEmpty(etCurrPage.getText().toString())) {
                    // Input is one-based, so "5" jumps to index 4, kept within the document's
                    // pages. An empty box keeps the current page.
                    try {
                        pdfPage = Integer.parseInt(etCurrPage.getText().toString()) - 1;
                    } catch (NumberFormatException e) {
                        // Input that does not parse as a number keeps the current page.
                    }
                    // Clamps into the valid range. With 10 pages, entering 20 gives 19, lowered to
                    // 9, and entering 0 gives -1, raised to 0.
                    pdfPage = Math.max(0, Math.min(pdfPage, pdfview.getPageCount() - 1));
                }
                // Runs for empty input too, jumping to the current page again and saving it again.
                pdfview.jumpTo(pdfPage);
                etCurrPage.setText("" + (pdfPage + 1));
                PdfPage.setCurrPage(localPath, pdfPage);
                break;
            case R.id.tvNextPage:
                // The last index is getPageCount() - 1, so on a 10-page file Next stops at index 9
                // and shows a toast instead.
                if (pdfPage < pdfview.getPageCount() - 1) {
                    pdfPage++;
                    pdfview.jumpTo(pdfPage);
                    etCurrPage.setText("" + (pdfPage + 1));
                    PdfPage.setCurrPage(localPath, pdfPage);
                } else {
                    CommonUtils.showToast("已经是最后一页");
                }
                break;
            case R.id.tvPrevPage:
                // Index 0 is the first page; pressing Prev there only shows a toast.
                if (pdfPage > 0) {
                    pdfPage--;
                    pdfview.jumpTo(pdfPage);
                    etCurrPage.setText("" + (pdfPage + 1));
                    PdfPage.setCurrPage(localPath, pdfPage);
                } else {
                    CommonUtils.showToast("已经是第一页");
                }
                break;
        }
    }

    private void loadPdf() {
        String fileName = DownloadUtil.getFileName(lessonItem.getFilePath());
        // The path is rebuilt from the download folder and the file name of the item's path, so it
        // has to match where DownloadUtil saved the file.
        localPath = CommonUtils.getDownloadPath() + "/" + fileName;
        File file = new File(localPath);
        // The saved page is read before the view is built, so defaultPage opens where the reader
        // left off.
        pdfPage = PdfPage.getCurrPage(localPath);
        pdfview.fromFile(file)
                .defaultPage(pdfPage)
                .enableSwipe(true)
                .onRender(new OnRenderListener() {
                    @Override
                    public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
                        // Width fitting waits for the first render, when the page count is known,
                        // and the page total is filled in then.
                        pdfview.fitToWidth(pdfPage);
                        tvPageCount.setText("共" + pdfview.getPageCount() + "页");
                    }
                })
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        // Swipes and jumps both arrive here, keeping pdfPage, the page box and the
                        // saved page in step.
                        pdfPage = page;
                        etCurrPage.setText("" + (pdfPage + 1));
                        PdfPage.setCurrPage(localPath, page);
                    }
                }).load();
    }
}
