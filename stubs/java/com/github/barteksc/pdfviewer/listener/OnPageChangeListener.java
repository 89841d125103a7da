/* Stand-in for AndroidPdfViewer 2.x (com.github.barteksc.pdfviewer): told when the page shown by a PDFView changes. */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    /**
     * @param page      the page now shown, from 0
     * @param pageCount the number of pages of the document
     */
    void onPageChanged(int page, int pageCount);
}
