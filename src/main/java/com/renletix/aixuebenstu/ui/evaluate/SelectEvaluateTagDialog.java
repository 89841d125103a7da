/*
 * Lets the user tick several evaluation tags from a full list and hands back the ticked ones. The
 * dialog keeps its own copies of both lists. setAdapter turns them into tag names plus the
 * positions to pre-check, and each tap updates selectList by matching tag ids. Save passes
 * selectList to the listener and closes the dialog; cancel only closes it.
 */
package com.renletix.aixuebenstu.ui.evaluate;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.evaluate.FlowTagAdapter;
import com.renletix.aixuebenstu.dialog.BaseDialog;
import com.renletix.aixuebenstu.model.evaluate.EvaluateTag;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择评价标签对话框
 */
public class SelectEvaluateTagDialog extends BaseDialog {

    @Bind(R.id.ftlCourse)
    FlowTagLayout ftlCourse;
    FlowTagAdapter tagAdapter;
    private List<EvaluateTag> allList = new ArrayList<>();//所有标签
    private List<EvaluateTag> selectList = new ArrayList<>();//已选标签
    private OnSelectEvaluateListener listener;

    public SelectEvaluateTagDialog(Context context, List<EvaluateTag> allList, List<EvaluateTag> selectList, OnSelectEvaluateListener listener) {
        super(context, R.layout.dialog_select_evaluate_tag, true);
        // Copies go into the dialog's own lists, so later selection changes do not add to or
        // remove from the caller's lists.
        this.allList.clear();
        this.selectList.clear();
        this.allList.addAll(allList);
        this.selectList.addAll(selectList);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = dialogWindow.getWindowManager().getDefaultDisplay();
        // The window is four fifths of the screen width and half its height. For example, a 1080
        // by 1920 display gives 864 by 960.
        lp.width = d.getWidth() * 4 / 5;
        lp.height = d.getHeight() / 2;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void initView() {
        tagAdapter = new FlowTagAdapter(getContext());
        ftlCourse.setAdapter(tagAdapter);
        ftlCourse.setTagCheckedMode(2);//多选
        ftlCourse.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                // position indexes allList, and selectedList holds every checked position, so
                // membership tells whether this tap checked or unchecked the tag. The id lookup
                // keeps selectList free of duplicates and removes only tags that are present.
                EvaluateTag tag = allList.get(position);
                int index = getIndex(tag);
                if (selectedList.contains(position)) {
                    if (index == -1) {
                        selectList.add(tag);
                    }
                } else {
                    if (index != -1) {
                        selectList.remove(index);
                    }
                }
            }
        });
        setAdapter();
    }

    /**
     * Finds a tag in selectList by id rather than by object, returning -1 when it is absent.
     */
    private int getIndex(EvaluateTag tag) {
        for (int i=0;i<selectList.size();i++) {
            if(selectList.get(i).getId() == tag.getId()){
                return i;
            }
        }
        return -1;
    }

    public void setData(List<EvaluateTag> allList, List<EvaluateTag> selectList) {
        // Copied before clearing, because if the caller passes this dialog's own selectList,
        // clearing it first would lose the selection.
        List<EvaluateTag> selected = new ArrayList<>(selectList);
        this.allList.clear();
        this.selectList.clear();
        this.allList.addAll(allList);
        this.selectList.addAll(selected);
        setAdapter();
    }

    private void setAdapter() {
        tagAdapter.clearData();
        List<String> tagNameList = new ArrayList<>();
        // Holds positions, not tags. For example, allList ids 5, 7 and 9 with selected id 9 give
        // names for all three tags and pre-check position 2. Selected tags missing from allList
        // are not shown.
        List<Integer> selectList = new ArrayList<>();
        for (int i = 0; i < allList.size(); i++) {
            tagNameList.add(allList.get(i).getName());
            for (EvaluateTag newTag : this.selectList) {
                if (newTag.getId() == allList.get(i).getId()) {
                    selectList.add(i);
                    break;
                }
            }
        }
        tagAdapter.addTags(tagNameList);
        tagAdapter.setSelectedPositions(selectList);
    }

    @OnClick({R.id.tvSave, R.id.tvCancel})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvSave:
                if (selectList == null) {
                    selectList = new ArrayList<>();
                }
                // The listener receives the dialog's own list, not a copy.
                listener.onSelectEvaluateTag(selectList);
                dismiss();
                break;
            case R.id.tvCancel:
                dismiss();
                break;
        }
    }

    public interface OnSelectEvaluateListener {
        void onSelectEvaluateTag(List<EvaluateTag> selectList);
    }

}
