/*
 * Reads a list of LessonEbook entries from the fragment arguments, copies it into its own list,
 * and hands that list to TaskEbookListAdapter for the ListView. The empty-state text shows only
 * when nothing arrived.
 */
package com.renletix.aixuebenstu.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.task.TaskEbookListAdapter;
import com.renletix.aixuebenstu.model.lesson.LessonEbook;
import com.renletix.aixuebenstu.ui.base.BaseFragment;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子书: lists the e-books of a task or homework, passed as a list under the "bundle" argument.
 * Each row's read button opens the book.
 */
public class TaskEbookFragment extends BaseFragment {
    private ListView listView;
    private TextView tvEmpty;
    /**
     * Owned by the fragment and given to the adapter, so it is never null, even when the arguments
     * hold no list.
     */
    private List<LessonEbook> ebookList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_ebook;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView(Bundle savedInstanceState) {
        listView = (ListView) mRootView.findViewById(R.id.listView);
        tvEmpty = (TextView) mRootView.findViewById(R.id.tvEmpty);
        List<LessonEbook> list = null;
        if (getArguments() != null) {
            list = (List<LessonEbook>) getArguments().getSerializable(ConstantsUtil.BUNDLE);
        }
        if (list != null) {
            ebookList.addAll(list);
        }
        listView.setAdapter(new TaskEbookListAdapter(getActivity(), ebookList));
        // Set once here, so adding to ebookList later would not toggle this view.
        tvEmpty.setVisibility(ebookList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
