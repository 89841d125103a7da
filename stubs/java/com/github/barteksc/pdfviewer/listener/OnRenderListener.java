/* Stand-in for AndroidPdfViewer 2.x (com.github.barteksc.pdfviewer): told when a PDFView has laid out and drawn a document for the first time. */
package com.github.barteksc.pdfviewer.listener;

public interface OnRenderListener {
    /**
     * @param nbPages    the number of pages of the document
     * @param pageWidth  the width of a page as shown, in pixels
     * @param pageHeight the height of a page as shown, in pixels
     */
    void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight);
}
