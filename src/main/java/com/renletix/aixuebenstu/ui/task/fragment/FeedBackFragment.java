/*
 * Shows a multi-line text box for task feedback and prefills it with the TaskFeedback found under
 * the "bundle" argument key. The host reads the edited text back through getContent.
 */
package com.renletix.aixuebenstu.ui.task.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.task.TaskFeedback;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

public class FeedBackFragment extends Fragment {

    MultiLineEditText content;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed_back, container, false);
        // The argument bundle must be present, because only the value stored under "bundle" is
        // null-checked.
        TaskFeedback taskFeedback = (TaskFeedback) getArguments().getSerializable("bundle");

        content = view.findViewById(R.id.content);

        // When no TaskFeedback was passed, the box stays empty.
        if (taskFeedback != null) {
            content.setContentText(taskFeedback.getFeedbackContent());
        }
        return view;
    }

    /**
     * Works only after onCreateView has assigned content.
     */
    public String getContent(){
        return content.getContentText().toString();
    }
}
