/*
 * Base for the app's centred dialogs that have no title. The constructor sets up the window
 * (centre gravity, transparent background, TopAnimation style) and stores a layout id. onCreate
 * then inflates that layout, binds the annotated views with ButterKnife, sizes the window and
 * finally calls the subclass's initView. Bound views are therefore ready in initView but still
 * null in subclass constructors.
 */
package com.renletix.aixuebenstu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;

public abstract class BaseDialog extends Dialog {
    public Context context;
    public View root;
    protected Window dialogWindow;
    private int layoutResID;
    private boolean isFull = false;

    public BaseDialog(Context context,int layoutResID) {
        super(context);
        // The no-title feature is requested in the constructor because Android requires window
        // features to be set before content is added, and content is only added later in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        dialogWindow.setWindowAnimations(R.style.TopAnimation);
        this.layoutResID=layoutResID;
    }

    /**
     * Passing isFull as true makes setWidth use the wider fraction of the display.
     */
    public BaseDialog(Context context,int layoutResID,boolean isFull) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        dialogWindow.setWindowAnimations(R.style.TopAnimation);
        this.layoutResID=layoutResID;
        this.isFull=isFull;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = LayoutInflater.from(context).inflate(layoutResID, null);
        setContentView(root);
        // Binding must happen before initView so that subclass fields are filled when initView
        // reads them.
        ButterKnife.bind(this, root);
        setWidth();

        initView();
    }

    /**
     * Width is an integer fraction of the default display width: 4/5 when isFull, otherwise 1/3.
     * On a 1920-pixel display that gives 1536 or 640 pixels. The height is left unchanged.
     */
    protected void setWidth() {
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = dialogWindow.getWindowManager().getDefaultDisplay();
        if(isFull) {
            lp.width = d.getWidth() * 4 / 5;
        }
        else{
            lp.width = d.getWidth()/3;
        }
        dialogWindow.setAttributes(lp);
    }

    /**
     * Called once from onCreate, after the views are bound and the width is set.
     */
    public abstract void initView();
}
