/*
 * Wraps a multi-line editor for question text, exposing getters and setters for its content. Both
 * accessors work only after onCreateView has assigned the editor.
 */
package com.renletix.aixuebenstu.ui.pbltask.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renletix.aixuebenstu.R;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

public class QuestionFragment extends Fragment {
    private MultiLineEditText content;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question, container, false);
        content = (MultiLineEditText) view.findViewById(R.id.content);
        return view;
    }

    public String getContent() {
        return content.getContentText();
    }

    /**
     * To prefill the editor, call this after the view is created. An earlier call finds content
     * still null.
     */
    public void setContent(String value) {
        content.setContentText(value);
    }
}
