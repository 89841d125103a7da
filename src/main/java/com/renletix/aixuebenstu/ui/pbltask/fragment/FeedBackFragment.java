/*
 * Hosts a multi-line editor for a task feedback result. When the arguments carry a PblTaskFeedback
 * under "bundle", the editor is prefilled with its content, and getContent returns whatever text
 * is there now.
 */
package com.renletix.aixuebenstu.ui.pbltask.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.pbltask.PblTaskFeedback;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

public class FeedBackFragment extends Fragment {
    MultiLineEditText content;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed_back, container, false);
        // The fragment must be given an arguments Bundle. A missing "bundle" entry yields null,
        // which just leaves the editor empty.
        PblTaskFeedback feedback = (PblTaskFeedback)getArguments().getSerializable("bundle");
        content = (MultiLineEditText) view.findViewById(R.id.content);
        content.setHintText("请输入成果内容");
        if (feedback != null) {
            content.setContentText(feedback.getContent());
        }
        return view;
    }

    /**
     * This is valid only after onCreateView has run, since content is assigned there.
     */
    public String getContent() {
        return content.getContentText().toString();
    }
}
