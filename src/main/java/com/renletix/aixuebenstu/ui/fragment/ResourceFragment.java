/*
 * Lists the files of a ResourceFile as attachment tags. The ResourceFile comes from the arguments
 * under the key "bundle". onCreateView binds containerLayout, and if a file was passed it empties
 * the container and adds a new TagFlowLayout, whose AttachFlowAdapter is built over the file's
 * FileInfo list with false as its third argument. onDestroyView unbinds the field.
 */
package com.renletix.aixuebenstu.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.AttachFlowAdapter;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.ResourceFile;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ResourceFragment extends Fragment {

    private ResourceFile resourceFile;
    @Bind(R.id.container)
    LinearLayout containerLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vedio_list, container, false);
        ButterKnife.bind(this, view);

        // getArguments() is dereferenced directly, so the fragment must be created with arguments
        // set. A missing "bundle" entry only skips building the flow.
        resourceFile = (ResourceFile) getArguments().getSerializable("bundle");

        if (resourceFile != null) {
            // Clears whatever the layout placed in the container, so the new flow is the only
            // child.
            containerLayout.removeAllViews();
            TagFlowLayout tagFlowLayout = new TagFlowLayout(getActivity());
            List<FileInfo> list = resourceFile.getFileList();
            List<String> stringList = new ArrayList<>();

            for (FileInfo fileInfo : list) {
                stringList.add(fileInfo.getFilePath());
            }

            tagFlowLayout.setAdapter(new AttachFlowAdapter(getActivity(), list, false));
            containerLayout.addView(tagFlowLayout);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears containerLayout, which ButterKnife.bind set in onCreateView, so the fragment does
        // not keep the destroyed view.
        ButterKnife.unbind(this);
    }

}
