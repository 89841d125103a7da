/*
 * Holds a multi-line text box for a task note and lets the hosting code read or replace its text.
 */
package com.renletix.aixuebenstu.ui.dytask.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

public class DyTaskNoteFragment extends Fragment {
    MultiLineEditText content;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_dytask_note, container, false);


        content = (MultiLineEditText) view.findViewById(R.id.content);
        return view;
    }

    /**
     * content is assigned only in onCreateView, so getContent and setContent need the view to have
     * been created first.
     */
    public String getContent() {
        return content.getContentText();
    }

    public void setContent(String text) {
        content.setContentText(text);
    }
}
