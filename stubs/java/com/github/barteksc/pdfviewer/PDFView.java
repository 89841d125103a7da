/* Stand-in for AndroidPdfViewer 2.x (com.github.barteksc.pdfviewer): a view that opens a PDF file with android.graphics.pdf.PdfRenderer and shows its pages one under the other, each fitted to the view's width, scrolled by touch. */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class PDFView extends View {
    private static final String TAG = "PDFView";
    /** Gap drawn between two pages, in pixels. */
    private static final int PAGE_GAP = 8;
    /** Most rendered pages kept at once. */
    private static final int CACHE_SIZE = 3;

    private ParcelFileDescriptor fileDescriptor;
    private PdfRenderer renderer;
    /** Size of each page in PDF points. */
    private float[] pageWidths = new float[0];
    private float[] pageHeights = new float[0];

    private Configurator config;
    /** Top of each page at the current width, in pixels. */
    private float[] pageTops = new float[0];
    private float contentHeight;
    private float scrollOffset;
    private int currentPage = -1;
    private boolean initiallyRendered;
    private int laidOutWidth;

    private final Map<Integer, Bitmap> cache = new LinkedHashMap<>(CACHE_SIZE, 0.75f, true);
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        scroller = new OverScroller(context);
        // Only scrolls and flings vertically; the library's view also zooms by pinch and double
        // tap, which this one cannot.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollToOffset(scrollOffset + distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                scroller.fling(0, (int) scrollOffset, 0, (int) -velocityY, 0, 0, 0, (int) maxOffset());
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    /** Starts the set-up of the document in file; load() on the result opens it. */
    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** The number of pages of the open document, 0 when none is open. */
    public int getPageCount() {
        return renderer != null ? pageWidths.length : 0;
    }

    /** Scrolls so that page (from 0) starts at the top of the view. */
    public void jumpTo(int page) {
        if (getPageCount() == 0) {
            return;
        }
        page = Math.max(0, Math.min(page, getPageCount() - 1));
        scroller.forceFinished(true);
        if (pageTops.length == getPageCount()) {
            setOffset(pageTops[page]);
        }
        setCurrentPage(page);
    }

    /** Fits the pages to the view's width and shows page (from 0). */
    public void fitToWidth(int page) {
        layoutPages();
        jumpTo(page);
    }

    /**
     * Opens the file and reads every page size at once on the calling thread, while the library
     * decodes the document in a background task.
     */
    private void load(Configurator configurator) {
        recycle();
        config = configurator;
        try {
            fileDescriptor = ParcelFileDescriptor.open(configurator.file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(fileDescriptor);
            int count = renderer.getPageCount();
            pageWidths = new float[count];
            pageHeights = new float[count];
            for (int i = 0; i < count; i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                pageWidths[i] = page.getWidth();
                pageHeights[i] = page.getHeight();
                page.close();
            }
        } catch (IOException | RuntimeException | LinkageError e) {
            // A missing or broken file, or no PDF renderer on this system: the view stays empty.
            Log.e(TAG, "cannot open " + configurator.file, e);
            // A failure is only logged and leaves the view empty; this Configurator has no onLoad
            // or onError listener, while the library's Configurator does.
            recycle();
            return;
        }
        currentPage = -1;
        laidOutWidth = 0;
        initiallyRendered = false;
        if (getWidth() > 0) {
            showLoaded();
        } else {
            requestLayout();
        }
        invalidate();
    }

    /** Closes the open document and drops its rendered pages. */
    private void recycle() {
        for (Bitmap bitmap : cache.values()) {
            bitmap.recycle();
        }
        cache.clear();
        if (renderer != null) {
            try {
                renderer.close();
            } catch (RuntimeException e) {
                Log.e(TAG, "close", e);
            }
            renderer = null;
        }
        if (fileDescriptor != null) {
            try {
                fileDescriptor.close();
            } catch (IOException e) {
                Log.e(TAG, "close", e);
            }
            fileDescriptor = null;
        }
        pageWidths = new float[0];
        pageHeights = new float[0];
        pageTops = new float[0];
        contentHeight = 0;
        scrollOffset = 0;
    }

    /** Lays out the pages at the view's width, shows the default page and tells the listeners. */
    private void showLoaded() {
        layoutPages();
        jumpTo(config.defaultPage);
        if (!initiallyRendered) {
            initiallyRendered = true;
            final OnRenderListener listener = config.onRenderListener;
            if (listener != null) {
                final int count = getPageCount();
                int page = Math.max(0, Math.min(config.defaultPage, count - 1));
                final float width = getWidth();
                final float height = width * pageHeights[page] / pageWidths[page];
                // Fires after layout, before any page is drawn, while the library fires it once
                // its first rendering has finished.
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onInitiallyRendered(count, width, height);
                    }
                });
            }
        }
    }

    private void layoutPages() {
        int count = getPageCount();
        int width = getWidth();
        if (count == 0 || width == 0) {
            return;
        }
        if (width != laidOutWidth) {
            for (Bitmap bitmap : cache.values()) {
                bitmap.recycle();
            }
            cache.clear();
        }
        float oldPageTop = currentPage >= 0 && currentPage < pageTops.length ? pageTops[currentPage] : 0;
        float intoPage = scrollOffset - oldPageTop;
        float oldHeight = currentPage >= 0 && currentPage < pageTops.length && laidOutWidth > 0
                ? laidOutWidth * pageHeights[currentPage] / pageWidths[currentPage] : 0;
        pageTops = new float[count];
        float top = 0;
        for (int i = 0; i < count; i++) {
            pageTops[i] = top;
            top += width * pageHeights[i] / pageWidths[i] + PAGE_GAP;
        }
        contentHeight = top - PAGE_GAP;
        laidOutWidth = width;
        if (currentPage >= 0 && oldHeight > 0) {
            float newHeight = width * pageHeights[currentPage] / pageWidths[currentPage];
            setOffset(pageTops[currentPage] + intoPage * newHeight / oldHeight);
        } else {
            setOffset(scrollOffset);
        }
    }

    private float maxOffset() {
        return Math.max(0, contentHeight - getHeight());
    }

    /** Scrolls by touch: the page across the middle becomes the current one. */
    private void scrollToOffset(float offset) {
        setOffset(offset);
        updateCurrentPage();
    }

    private void setOffset(float offset) {
        scrollOffset = Math.max(0, Math.min(offset, maxOffset()));
        invalidate();
    }

    /** The current page is the one across the middle of the view. */
    private void updateCurrentPage() {
        if (pageTops.length == 0) {
            return;
        }
        float middle = scrollOffset + getHeight() / 2f;
        int page = 0;
        while (page + 1 < pageTops.length && pageTops[page + 1] <= middle) {
            page++;
        }
        if (scrollOffset <= 0) {
            page = 0;
        } else if (scrollOffset >= maxOffset()) {
            page = pageTops.length - 1;
        }
        setCurrentPage(page);
    }

    private void setCurrentPage(int page) {
        if (page == currentPage) {
            return;
        }
        currentPage = page;
        if (config != null && config.onPageChangeListener != null) {
            config.onPageChangeListener.onPageChanged(page, getPageCount());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (renderer == null || getWidth() == 0) {
            return;
        }
        if (!initiallyRendered) {
            showLoaded();
        } else if (getWidth() != laidOutWidth || changed) {
            layoutPages();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (renderer == null || config == null || !config.enableSwipe) {
            return super.onTouchEvent(event);
        }
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollToOffset(scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (renderer == null || pageTops.length != getPageCount() || laidOutWidth == 0) {
            return;
        }
        int width = getWidth();
        float viewTop = scrollOffset;
        float viewBottom = scrollOffset + getHeight();
        for (int i = 0; i < pageTops.length; i++) {
            float pageHeight = width * pageHeights[i] / pageWidths[i];
            float top = pageTops[i];
            if (top + pageHeight < viewTop) {
                continue;
            }
            if (top > viewBottom) {
                break;
            }
            // Renders whole pages on the UI thread during onDraw at the fitted width, while the
            // library renders parts on a background thread and draws them as they arrive.
            Bitmap bitmap = pageBitmap(i, width, Math.max(1, Math.round(pageHeight)));
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, top - scrollOffset, null);
            }
        }
    }

    /** The page rendered at the given size, from the cache or rendered now. */
    private Bitmap pageBitmap(int index, int width, int height) {
        Bitmap bitmap = cache.get(index);
        if (bitmap != null) {
            return bitmap;
        }
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            PdfRenderer.Page page = renderer.openPage(index);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
        } catch (RuntimeException | LinkageError e) {
            Log.e(TAG, "cannot render page " + index, e);
            return bitmap;
        }
        cache.put(index, bitmap);
        while (cache.size() > CACHE_SIZE) {
            Integer eldest = cache.keySet().iterator().next();
            cache.remove(eldest).recycle();
        }
        return bitmap;
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        initiallyRendered = false;
        super.onDetachedFromWindow();
    }

    /** The settings of one document, collected before load() opens it. */
    public class Configurator {
        private final File file;
        private int defaultPage = 0;
        private boolean enableSwipe = true;
        private OnRenderListener onRenderListener;
        private OnPageChangeListener onPageChangeListener;

        private Configurator(File file) {
            this.file = file;
        }

        /** The page (from 0) shown first. */
        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /** Whether touch scrolls the pages. */
        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator onRender(OnRenderListener onRenderListener) {
            this.onRenderListener = onRenderListener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
