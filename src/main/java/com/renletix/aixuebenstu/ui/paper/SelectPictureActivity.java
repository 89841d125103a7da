/*
 * Lets the user pick one picture out of a list of paths and hands its full address back to the
 * caller. actionStartForResult passes the paths in. initView prefixes each path with the resource
 * root URL and shows the results in a grid. A tap marks that item alone as selected, and the title
 * bar action returns the selected URL and closes.
 */
package com.renletix.aixuebenstu.ui.paper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;

import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.AlbumGridAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.ImageFileInfo;

import java.util.ArrayList;
import java.util.List;

public class SelectPictureActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.gridView)
    GridView gridView;
    private List<ImageFileInfo> data = new ArrayList<>();
    private AlbumGridAdapter adapter;

    /**
     * context must be an Activity, since the cast fails otherwise; the result comes back to that
     * activity under requestCode.
     */
    public static void actionStartForResult(Context context, ArrayList<String> list, int requestCode) {
        Intent intent = new Intent(context, SelectPictureActivity.class);
        intent.putStringArrayListExtra("bundle", list);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_album;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleBar.setTitle("选择图片");
        ArrayList<String> list = getIntent().getStringArrayListExtra("bundle");
        // A missing list leaves data empty, so the grid shows nothing and no item can be chosen.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ImageFileInfo item = new ImageFileInfo();
                item.setNormalUri(AppHttpClient.getResourceRootUrl() + list.get(i));
                data.add(item);
            }
        }
        adapter = new AlbumGridAdapter(this, data);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clearing every flag before setting one keeps at most one item selected.
        for (ImageFileInfo imageFileInfo : data) {
            imageFileInfo.setSelected(false);
        }
        data.get(position).setSelected(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActionClicked() {
        super.onActionClicked();
        ImageFileInfo imageFileInfo = getImageFileInfo();
        // With nothing selected no result is set, so the caller sees the default RESULT_CANCELED;
        // the screen closes either way.
        if(imageFileInfo != null){
            Intent intent = new Intent();
            intent.putExtra("bundle", imageFileInfo.getNormalUri());
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Returns the first selected item, which onItemClick keeps to at most one, or null when none
     * is selected.
     */
    private ImageFileInfo getImageFileInfo() {
        for (ImageFileInfo item : data) {
            if (item.isSelected()) {
                return item;
            }
        }
        return null;
    }
}
