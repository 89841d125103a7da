/*
 * Shows one locally stored lesson file, choosing a viewer from the type of its path. initView
 * checks the path in order: a PDF goes to the embedded PDF viewer, an image goes to an image view,
 * and anything else shows a file row whose icon reflects Word, Excel, PPT or a generic attachment.
 * Images and other files open through DownloadUtil.openLocalFile on tap. pdfPage is shared between
 * the render and page-change callbacks of loadPdf.
 */
package com.renletix.aixuebenstu.ui.offline.lesson.fregment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.io.File;

public class OfflineResourceFragment extends OfflineBaseItemFragment {
    @Bind(R.id.pdfview)
    PDFView pdfview;
    @Bind(R.id.llFile)
    LinearLayout llFile;
    @Bind(R.id.ivImg)
    ImageView ivImg;
    @Bind(R.id.ivFile)
    ImageView ivFile;

    /**
     * Page to open on and to fit to width; every page change updates it, so if loadPdf runs again
     * on this instance it reopens where the reader left off.
     */
    private int pdfPage = 1;

    @Override
    public void initView() {
        super.initView();
        // With no lesson item or an empty file path nothing is shown, and a toast is raised
        // instead.
        if (lessonItem != null && StringUtil.isNotEmpty(lessonItem.getFilePath())) {
            if (FileUtil.isPdf(lessonItem.getFilePath())) {
                pdfview.setVisibility(View.VISIBLE);
                loadPdf();
            } else if (FileUtil.isImg(lessonItem.getFilePath())) {
                // The local path is resolved once and captured as final, so the click listener
                // opens the same file that was loaded.
                final String url = DownloadUtil.getOfflineFile(lessonItem.getFilePath());
                ivImg.setVisibility(View.VISIBLE);
                ImageViewUtil.loadImage(getContext(), url, ivImg);
                ivImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DownloadUtil.openLocalFile(getContext(), url);
                    }
                });
            } else {
                final String url = DownloadUtil.getOfflineFile(lessonItem.getFilePath());
                llFile.setVisibility(View.VISIBLE);
                // The icon falls back to the generic attachment image when no known office type
                // matches.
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
                        DownloadUtil.openLocalFile(getContext(), url);
                    }
                });
            }
        } else {
            CommonUtils.showToast("该小节暂无文件");
        }
    }

    private void loadPdf() {
        // Opens the offline copy resolved from the lesson's path, not a network URL.
        String url = DownloadUtil.getOfflineFile(lessonItem.getFilePath());
        pdfview.fromFile(new File(url))
                .defaultPage(pdfPage)
                .enableSwipe(true)
                .onRender(new OnRenderListener() {
                    @Override
                    public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
                        // Fitting waits for the first render, because page sizes are only known
                        // once the document has been laid out.
                        pdfview.fitToWidth(pdfPage);
                    }
                })
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        // Remembers the current page so later loads and width fitting use it.
                        pdfPage = page;
                    }
                })
                .load();
    }


}
