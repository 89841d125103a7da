/*
 * Shows the attachments of a ResourceFile, passed in the arguments under the key "bundle", as a
 * tag flow inside the container. onCreateView binds the views, reads the resource, clears the
 * container and adds one TagFlowLayout whose adapter is built from the resource's file list. If
 * that argument is absent, the inflated layout is returned without content. onDestroyView unbinds
 * the views.
 */
package com.renletix.aixuebenstu.ui.offline.fregment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.offline.OfflineAttachFlowAdapter;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.ResourceFile;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class OfflineResourceFragment extends Fragment {
    private ResourceFile resourceFile;
    @Bind(R.id.container)
    LinearLayout containerLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vedio_list, container, false);
        ButterKnife.bind(this, view);
        resourceFile = (ResourceFile) getArguments().getSerializable("bundle");
        if (resourceFile != null) {
            // Clearing first keeps exactly one flow layout in the container each time the view is
            // created.
            containerLayout.removeAllViews();
            TagFlowLayout fileLayout = new TagFlowLayout(this.getActivity());
            List<FileInfo> fileList = resourceFile.getFileList();
            List<String> fileStringList = new ArrayList<String>();
            for(FileInfo info : fileList){
                fileStringList.add(info.getFilePath());
            }
            fileLayout.setAdapter(new OfflineAttachFlowAdapter(this.getActivity(), fileList , false));
            containerLayout.addView(fileLayout);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed clears containerLayout so it does not point at a
        // dead view.
        ButterKnife.unbind(this);
    }
}
