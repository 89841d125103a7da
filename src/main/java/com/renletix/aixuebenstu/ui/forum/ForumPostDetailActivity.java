/*
 * Shows one forum post with its attachments and comments. actionStart passes a ForumPost as a
 * serializable extra, and initView reads it back, sizes the view-count and comment icons, builds
 * the two adapters over the activity's own lists, and then asks the server for the full post by
 * id. When the reply carries a post, setData replaces the held post, fills the text views, adds
 * the attachment paths and comments to those lists and notifies the adapters. Owner mode and the
 * delete control apply only when the post's user id equals PreferenceUtil's user id.
 */
package com.renletix.aixuebenstu.ui.forum;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.FileTagFlowAdapter;
import com.renletix.aixuebenstu.adapter.forum.ForumPostCommentAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.forum.ForumPost;
import com.renletix.aixuebenstu.model.forum.ForumPostComment;
import com.renletix.aixuebenstu.model.forum.ForumPostFile;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ForumPostDetailActivity extends BaseActivity {
    @Bind(R.id.listview)
    XUIWrapContentListView listview;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvContent)
    TextView tvContent;
    @Bind(R.id.llFile)
    LinearLayout llFile;
    @Bind(R.id.tfFile)
    TagFlowLayout tfFile;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvWatchCount)
    TextView tvWatchCount;
    @Bind(R.id.tvCommentCount)
    TextView tvCommentCount;
    @Bind(R.id.tvDelete)
    TextView tvDelete;
    private FileTagFlowAdapter fileAdapter;
    /**
     * Both adapters keep these list instances, so setData fills them in place and notifies the
     * adapters instead of assigning new lists.
     */
    private List<String> fileList = new ArrayList<>();
    private List<ForumPostComment> forumPostCommentList = new ArrayList<>();
    ForumPostCommentAdapter mAdapter;

    ForumPost forumPost;

    /**
     * The post is stored with putExtra and read back with getSerializableExtra, so only a
     * Serializable ForumPost arrives, and only its id is used until the detail reply comes back.
     */
    public static void actionStart(Context context, ForumPost forumPost) {
        Intent intent = new Intent(context, ForumPostDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, forumPost);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        forumPost = (ForumPost) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);

        mTitleBar.setTitle("帖子详细");
        Drawable viewDrawable = getResources().getDrawable(R.drawable.forum_view);
        // setCompoundDrawables draws with the bounds the drawable already has, so each icon needs
        // these 32 by 32 pixel bounds first, or it would not show.
        viewDrawable.setBounds(0, 0, 32, 32);
        tvWatchCount.setCompoundDrawables(viewDrawable, null, null, null);
        Drawable commentDrawable = getResources().getDrawable(R.drawable.forum_comment);
        commentDrawable.setBounds(0, 0, 32, 32);
        tvCommentCount.setCompoundDrawables(commentDrawable, null, null, null);

        // The adapters must exist before getData, because the reply callback fills their lists and
        // notifies them.
        initAdapter();
        getData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_forum_post_detail;
    }

    private void initAdapter() {
        fileAdapter = new FileTagFlowAdapter(this, fileList);
        tfFile.setAdapter(fileAdapter);
        // The file list is still empty here, so this hides the attachment row until setData adds
        // paths.
        setFileVisibility();

        mAdapter = new ForumPostCommentAdapter(this, forumPostCommentList);
        listview.setAdapter(mAdapter);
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

    //获取帖子详情
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", forumPost.getId());

        // getBaseResult turns the raw response text into a BaseResult holding a ForumPost, and
        // HttpBaseHandler hands the post it contains to onSuccess.
        httpClient.post("/ForumPost/GetForumPostDetail", params, new HttpBaseHandler<ForumPost>(this) {
            @Override
            public BaseResult<ForumPost> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<ForumPost>>() {
                });
            }

            @Override
            public void onSuccess(ForumPost data, Header[] headers) {
                // A null post leaves the views as initView set them, with the attachment row still
                // hidden.
                if (data != null) {
                    forumPost = data;
                    setData();
                }
            }
        });
    }

    private void setFileVisibility() {
        if (fileAdapter.getCount() > 0) {
            llFile.setVisibility(View.VISIBLE);
        } else {
            llFile.setVisibility(View.GONE);
        }
    }

    private void setData() {
        tvTitle.setText(forumPost.getTitle());
        tvContent.setText(forumPost.getContent());
        tvName.setText(forumPost.getUserName());
        // Appending "" turns the count into a String; an int passed to setText would be read as a
        // string resource id.
        tvWatchCount.setText(forumPost.getWatchCount() + "");
        tvCommentCount.setText(forumPost.getCommentCount() + "");
        // Only the date part is shown, in year-month-day order, and the time of day is dropped.
        tvTime.setText(StringUtil.dateToString(forumPost.getCreateTime(), "yyyy-MM-dd"));
        // Paths are appended, not swapped in. The visibility check runs again because the count
        // may now be above zero and the row must then appear.
        if (forumPost.getFileList() != null) {
            for (ForumPostFile forumPostFile : forumPost.getFileList()) {
                fileList.add(forumPostFile.getPath());
            }
            fileAdapter.notifyDataChanged();
            setFileVisibility();
        }
        //评论
        mAdapter.setOwner(forumPost.getUserId() == PreferenceUtil.getUserId());
        if (forumPost.getCommentList() != null) {
            // clear and then addAll keep the same list object the adapter was given, so
            // notifyDataSetChanged sees the new comments.
            forumPostCommentList.clear();
            forumPostCommentList.addAll(forumPost.getCommentList());
            mAdapter.notifyDataSetChanged();
        }
        // This is the same author check as the owner flag, so the delete control is shown exactly
        // when the comment adapter is in owner mode.
        if (PreferenceUtil.getUserId() == forumPost.getUserId()) {
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
        }
    }
}
