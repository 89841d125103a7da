/*
 * Lets the user edit an ordered list of news content paragraphs passed in by the caller, then
 * returns the edited list as the activity result. The list arrives through the intent and is shown
 * by an adapter that holds the same list object. Each add or edit opens a text editor for a
 * result, and onActivityResult inserts or updates the paragraph at the position recorded
 * beforehand, then refreshes the adapter. Saving, either from the save button or from the confirm
 * dialog shown on back, puts the list into the result intent.
 */
package com.renletix.aixuebenstu.ui.studentspace;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.studentspace.StudentSpaceContentAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.model.news.NewsContent;
import com.renletix.aixuebenstu.ui.news.NewsContentPreviewActivity;
import com.renletix.aixuebenstu.ui.news.SetNewsContentActivity;
import com.renletix.aixuebenstu.ui.news.SetNewsTextActivity;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StudentSpaceContentActivity extends BaseActivity {
    /**
     * Both editor screens use this one request code, so onActivityResult relies on isEditModel and
     * position to know what the returned text is for.
     */
    private static final int REQ_TEXT = 2003;
    @Bind(R.id.imgAdd)
    ImageView imgAdd;
    @Bind(R.id.listview)
    ListView listView;

    /**
     * isEditModel and position are set just before an editor is launched and read when its result
     * comes back, so they describe only the most recent launch.
     */
    private boolean isEditModel = false;
    private int position = -1;
    private StudentSpaceContentAdapter adapter;
    private List<NewsContent> newsContentList = new ArrayList<>();
    private boolean showHtmlEditor = false;
    private String title;

    /**
     * The list is cast to Serializable, so callers must pass a serializable list such as
     * ArrayList, and context must be an Activity because it is cast in order to start for a
     * result.
     */
    public static void actionStartForResult(Context context, List<NewsContent> newsContentList, boolean showHtmlEditor, int reqCode){
        Intent intent = new Intent(context, StudentSpaceContentActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, (Serializable)newsContentList);
        intent.putExtra(ConstantsUtil.BUNDLE_SHOW_HTML_EDITOR, showHtmlEditor);
        ((Activity) context).startActivityForResult(intent, reqCode);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_user_space_content;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Replaces the default empty list with the one from the intent; the title extra is
        // optional and falls back to a fixed heading when empty.
        newsContentList = (List<NewsContent>)getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        showHtmlEditor = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_SHOW_HTML_EDITOR, false);
        title = getIntent().getStringExtra(ConstantsUtil.BUNDLE_TITLE);
        mTitleBar.setTitle(StringUtil.isNotEmpty(title)?title: "编辑新闻内容");
        initListView();
    }

    @Override
    public void onLeftClicked() {
        // Back asks whether to keep the edits. Yes returns the current list with RESULT_OK, like
        // the save button; no hands off to the base back handling without setting a result here.
        DialogLoader.getInstance().showConfirmDialog(mContext, "是否保存新闻内容？", mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra(ConstantsUtil.BUNDLE, (Serializable)newsContentList);
                setResult(RESULT_OK, intent);
                finish();
            }
        }, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                StudentSpaceContentActivity.super.onLeftClicked();
            }
        });
    }

    private void initListView() {
        // The adapter gets the same list instance, so in-place changes appear after
        // notifyDataSetChanged.
        adapter = new StudentSpaceContentAdapter(this, newsContentList);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @OnClick({R.id.llSave,R.id.imgAdd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llSave:
                Intent intent = new Intent();
                intent.putExtra(ConstantsUtil.BUNDLE, (Serializable)newsContentList);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.imgAdd:
                addNewItem(view, 0);
                break;
        }
    }

    /**
     * Prepares to insert a new paragraph at index p (the add image passes 0, the top).
     * showHtmlEditor picks the rich or the plain editor, and both open empty.
     */
    public void addNewItem(View view, int p) {
        isEditModel = false;
        position = p;
        if(showHtmlEditor){
            SetNewsContentActivity.actionStartForResult(this, "编辑文字", "", true, REQ_TEXT);
        }else{
            SetNewsTextActivity.actionStartForResult(this, "编辑文字", "", REQ_TEXT);
        }
    }

    /**
     * Opens the editor prefilled with the paragraph at p; p must be a valid index because get is
     * called on it directly.
     */
    public void setContent(int p) {
        isEditModel = true;
        position = p;
        NewsContent newsContent = newsContentList.get(position);
        if(showHtmlEditor){
            SetNewsContentActivity.actionStartForResult(this, "编辑文字", newsContent.getContent(), true, REQ_TEXT);
        }else{
            SetNewsTextActivity.actionStartForResult(this, "编辑文字", newsContent.getContent(), REQ_TEXT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == RESULT_OK){
            if(requestCode == REQ_TEXT){
                String text = data.getStringExtra(ConstantsUtil.BUNDLE);
                if (isEditModel){
                    // Updates only when the stored index still exists in the list; otherwise the
                    // returned text is dropped.
                    if(position <= newsContentList.size() - 1){
                        NewsContent newsContent = newsContentList.get(position);
                        newsContent.setContent(text);
                    }
                } else {
                    NewsContent newsContent = new NewsContent();
                    newsContent.setContent(text);
                    newsContent.setContentType(0);
                    // An index past the end appends; otherwise the new paragraph goes before the
                    // existing element. For example, with 3 items, position 0 puts it first and
                    // position 5 appends it as the fourth.
                    if(position > newsContentList.size() - 1){
                        newsContentList.add(newsContent);
                    } else {
                        newsContentList.add(position, newsContent);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onActionClicked() {
        // Preview needs at least one paragraph; a null or empty list shows a toast instead.
        if(newsContentList == null || newsContentList.size() == 0){
            CommonUtils.showToast("至少添加一个段落才能预览");
            return;
        }
        NewsContentPreviewActivity.actionStart(this, newsContentList);
    }
}
