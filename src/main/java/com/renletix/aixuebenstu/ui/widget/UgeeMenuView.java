/*
 * Shows a writing-pad menu whose buttons delete the canvas, page back and forward, take a snapshot
 * and drive recording. Each action is passed to a UgeeMenuInterface supplied by the host. PageItem
 * holds the inflated menu, finds its six buttons and routes all their clicks to the outer onClick.
 * Recording state lives in the button tags: a true tag on the record button means a recording is
 * running, and a true tag on the pause button means it is paused. Each recording transition asks
 * the interface first and changes tags, icons and visibility only when the interface returns true.
 */
package com.renletix.aixuebenstu.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.robotpen.model.symbol.RecordState;

import com.renletix.aixuebenstu.R;

/**
 * 画写菜单
 */
public class UgeeMenuView extends RelativeLayout implements View.OnClickListener {
    /**
     * Must be set before any button is tapped, since onClick calls it without a null check.
     */
    private UgeeMenuInterface mNoteMenuInterface;
    public PageItem mPageItem;

    public UgeeMenuView(Context context) {
        super(context);
        initView(context);
    }

    public UgeeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UgeeMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void setUgeeMenuInterface(UgeeMenuInterface mNoteMenuInterface) {
        this.mNoteMenuInterface = mNoteMenuInterface;
    }

    private void initView(Context context) {
        // Inflated without a parent and then added explicitly so that it fills this layout.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_menu_note_land, null);
        addView(rootView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        mPageItem = new PageItem(rootView);

    }

    public class PageItem {
        public ImageButton delCanvasBut;
        public ImageButton previousBut;
        public ImageButton nextBut;
        public ImageButton recordBut;
        public ImageButton pauseBut;
        public ImageButton snapshotBut;

        public PageItem(View page) {
            delCanvasBut = (ImageButton) page.findViewById(R.id.delCanvasBut);
            previousBut = (ImageButton) page.findViewById(R.id.previousBut);
            nextBut = (ImageButton) page.findViewById(R.id.nextBut);
            recordBut = (ImageButton) page.findViewById(R.id.recordBut);
            pauseBut = (ImageButton) page.findViewById(R.id.pauseBut);
            snapshotBut = (ImageButton) page.findViewById(R.id.snapshotBut);

            recordBut.setOnClickListener(UgeeMenuView.this);
            pauseBut.setOnClickListener(UgeeMenuView.this);
            delCanvasBut.setOnClickListener(UgeeMenuView.this);
            previousBut.setOnClickListener(UgeeMenuView.this);
            nextBut.setOnClickListener(UgeeMenuView.this);
            snapshotBut.setOnClickListener(UgeeMenuView.this);

            // The paging buttons start hidden, and nothing in this class shows them again, so
            // callers change their visibility through mPageItem.
            previousBut.setVisibility(View.INVISIBLE);
            nextBut.setVisibility(View.INVISIBLE);
        }
    }

    public interface UgeeMenuInterface {
        void delCurrCanvasView();

        void frontPenCanvas();

        void nextPenCanvas();

        void saveSnapshot();

        /**
         * Returns whether the requested state change was accepted; on false the menu keeps its
         * current tags, icons and visibility.
         */
        boolean recordStateChange(RecordState recordState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delCanvasBut:
                mNoteMenuInterface.delCurrCanvasView();
                break;
            case R.id.nextBut:
                mNoteMenuInterface.nextPenCanvas();
                break;
            case R.id.previousBut:
                mNoteMenuInterface.frontPenCanvas();
                break;
            case R.id.snapshotBut:
                mNoteMenuInterface.saveSnapshot();
                break;
            case R.id.recordBut:
                // A null tag counts as false, so the first tap starts recording. Once the
                // interface accepts, the tag is true and the next tap ends the recording.
                if (mPageItem.recordBut.getTag() != null && (boolean) mPageItem.recordBut.getTag()) {
                    endRecord();
                } else
                    startRecord();
                break;
            case R.id.pauseBut:
                // The pause button uses the same tag logic: the first tap pauses, and the next tap
                // continues.
                if (mPageItem.pauseBut.getTag() != null && (boolean) mPageItem.pauseBut.getTag()) {
                    continuetRecord();
                } else
                    pauseRecord();
                break;
            default:
                break;
        }
    }

    public void startRecord() {
        if (mNoteMenuInterface.recordStateChange(RecordState.START)) {
            mPageItem.recordBut.setTag(true);
            mPageItem.recordBut.setImageResource(R.drawable.but_style_record_end);
            // While recording, the snapshot button is hidden and the pause button is offered
            // instead.
            mPageItem.snapshotBut.setVisibility(View.GONE);
            mPageItem.pauseBut.setVisibility(View.VISIBLE);
        }
    }

    public void endRecord() {
        if (mNoteMenuInterface.recordStateChange(RecordState.END)) {
            mPageItem.recordBut.setTag(false);
            mPageItem.recordBut.setImageResource(R.drawable.but_style_record_start);
            mPageItem.snapshotBut.setVisibility(View.VISIBLE);
            mPageItem.pauseBut.setVisibility(View.GONE);
            // Resets the pause tag and icon, so that after a recording ends while paused, the next
            // recording starts in the unpaused state.
            mPageItem.pauseBut.setTag(false);
            mPageItem.pauseBut.setImageResource(R.drawable.ic_record_pause);
        }
    }

    public void pauseRecord() {
        if (mNoteMenuInterface.recordStateChange(RecordState.PAUSE)) {
            // A true tag with the continue icon makes the next tap on this button call
            // continuetRecord.
            mPageItem.pauseBut.setTag(true);
            mPageItem.pauseBut.setImageResource(R.drawable.ic_record_continue);
        }
    }

    public void continuetRecord() {
        if (mNoteMenuInterface.recordStateChange(RecordState.CONTINUE)) {
            mPageItem.pauseBut.setTag(false);
            mPageItem.pauseBut.setImageResource(R.drawable.ic_record_pause);
        }
    }

}
