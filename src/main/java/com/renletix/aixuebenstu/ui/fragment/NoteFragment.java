/*
 * Holds a multi-line editor and exposes its text through getContent and setContent. Its hint can
 * be passed in the arguments bundle under ConstantsUtil.BUNDLE. The editor field is assigned only
 * in onCreateView, so both accessors need the view to exist first.
 */
package com.renletix.aixuebenstu.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

public class NoteFragment extends Fragment {
    /**
     * getContent and setContent act on the editor of this NoteFragment instance.
     */
    MultiLineEditText content;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_note, container, false);
        content = (MultiLineEditText) view.findViewById(R.id.content);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key gives "", and StringUtil.isNotEmpty then skips setHintText, so the
            // hint from the layout stays in place.
            String hint = bundle.getString(ConstantsUtil.BUNDLE, "");
            if (StringUtil.isNotEmpty(hint)) {
                content.setHintText(hint);
            }
        }
        return view;
    }

    public String getContent() {
        return content.getContentText();
    }

    public void setContent(String value) {
        content.setContentText(value);
    }
}
