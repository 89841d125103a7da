/*
 * Base fragment for one learning-material item. It reads the item from its arguments and picks a
 * layout by item type or file kind. It then binds the annotated fields of the concrete subclass to
 * that layout and calls the initView hook, which subclasses override to fill their views.
 */
package com.renletix.aixuebenstu.ui.learnmeterial.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.learnmeterial.LearnMeterialItem;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

public class BaseItemFragment extends Fragment {
    public LearnMeterialItem learnMeterialItem;
    public View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        learnMeterialItem = (LearnMeterialItem) getArguments().getSerializable(ConstantsUtil.BUNDLE);

        View view;
        // Types 3 and 4 always get the video layout. Other items are classified by filePath,
        // checked in this order: video, then PDF/PPT/Word, then image; anything else falls to the
        // generic layout.
        if (learnMeterialItem.getItemType() == 3 || learnMeterialItem.getItemType() == 4) {
            view = inflater.inflate(R.layout.fragment_learnmeterial_video, container, false);
        } else {
            String fileName = learnMeterialItem.getFilePath();
            if (FileUtil.isVideo(fileName)) {
                view = inflater.inflate(R.layout.fragment_learnmeterial_video, container, false);
            } else if (FileUtil.isPdf(fileName) || FileUtil.isPPT(fileName) || FileUtil.isWord(fileName)) {
                view = inflater.inflate(R.layout.fragment_learnmeterial_pdf, container, false);
            } else if (FileUtil.isImg(fileName)) {
                view = inflater.inflate(R.layout.fragment_learnmeterial_img, container, false);
            } else {
                view = inflater.inflate(R.layout.fragment_learnmeterial_other, container, false);
            }
        }
        // Binding runs before initView, so a subclass's @Bind fields are already set when the hook
        // runs. The chosen layout must therefore contain every id that the subclass binds.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    public void initView() {

    }
}
