/*
 * Lets the user edit plain news text in a single EditText and returns it to the calling activity.
 * actionStartForResult passes the current content and title in the intent, and initView fills the
 * field and the title bar from them. The save click returns the text under the same key with
 * RESULT_OK.
 */
package com.renletix.aixuebenstu.ui.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

/**
 * @description 编辑新闻文本界面
 */
public class SetNewsTextActivity extends BaseActivity {
    @Bind(R.id.etText)
    EditText etText;
    private String taskContent;
    private String title = "";


    /**
     * The context must be an Activity for the cast to succeed. resultCode is used as the request
     * code that the caller sees in onActivityResult.
     */
    public static void actionStartForResult(Context context, String title, String content, int resultCode){
        Intent intent = new Intent(context,SetNewsTextActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE,content);
        intent.putExtra(ConstantsUtil.BUNDLE_TITLE, title);
        ((Activity)context).startActivityForResult(intent,resultCode);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_set_news_text;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        taskContent = intent.getStringExtra(ConstantsUtil.BUNDLE);
        // Missing content leaves the field empty, and a missing title falls back to a fixed
        // heading.
        taskContent = (taskContent == null) ? "" : taskContent;
        title = intent.getStringExtra(ConstantsUtil.BUNDLE_TITLE);
        title = (title == null) ? "添加新闻内容" : title;
        etText.setText(taskContent);
        mTitleBar.setTitle(title);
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

    @OnClick({R.id.tvSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSave:
                // If the text is empty, a toast appears and the screen stays open. A result is set
                // only when a save succeeds, so leaving with back gives the caller no RESULT_OK.
                if (StringUtil.isEmpty(etText.getText().toString())) {
                    Toast.makeText(SetNewsTextActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra(ConstantsUtil.BUNDLE, etText.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }


}
