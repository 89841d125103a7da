/*
 * Shows a sequence of drawable images full-screen in a single ImageView, one per tap, and closes
 * after the last one. The constructor sets up the window (no title, centered, transparent
 * background, enter/exit animation). onCreate then inflates the ImageView, stretches the window to
 * the display size and loads the first image. The page counter is shared by the click listener,
 * which moves it forward, and loadImg, which reads it.
 */
package com.renletix.aixuebenstu.dialog.paper;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.utils.ImageViewUtil;

public class HelperDialog extends Dialog {
    private Window dialogWindow;
    /**
     * Index into helpImages of the image being shown; nothing resets it, so it only increases.
     */
    private int page=0;
    public Context context;
    public ImageView root;
    private int[] helpImages;

    public HelperDialog(Context context ,int[] helpImages) {
        super(context);
        // Window features have to be requested before any content is set, so this runs in the
        // constructor rather than in onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context=context;
        dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER); // 控制方向
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        dialogWindow.setWindowAnimations(R.style.TopAnimation); // 添加动画
        this.helpImages = helpImages;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(this.context);
        root =(ImageView) inflater.inflate(R.layout.dialog_gard_layout, null);
        setContentView(root);
        ButterKnife.bind(this, root);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        // Uses the full display width and height so the image covers the whole screen.
        lp.width = d.getWidth();
        lp.height = d.getHeight();
        dialogWindow.setAttributes(lp);
        initView();
        initListener();
    }

    private void initListener() {
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With 3 images, taps move page 0→1→2; the third tap makes page 3, which exceeds
                // 2, so the dialog is dismissed.
                page++;
                if (page<=(helpImages.length-1)){
                    loadImg();
                }else {
                    dismiss();
                }
            }
        });
    }

    private void initView() {
        loadImg();
    }

    private void loadImg() {
        // With an empty array, length-1 is -1, so page 0 is already out of range: nothing loads,
        // and the first tap dismisses.
        if (page<0||page>(helpImages.length-1)){
            return;
        }
        ImageViewUtil.loadImage(getContext(),"drawable://"+helpImages[page], root);
    }
}
