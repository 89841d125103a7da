/*
 * Shows the outline of a lesson that is stored for offline use. The lesson passed in the intent
 * only supplies an id, which is used to load the stored lesson and its list of entries from the
 * offline database. A stored description, if present, is placed in a fragment that a title bar
 * action shows and hides. The entries are built into a tree of chapters and items, and tapping an
 * item opens OfflineLessonDetailActivity for it.
 */
package com.renletix.aixuebenstu.ui.offline.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.db.offline.OfflineDao;
import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.model.lesson.LessonDetailItem;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.offline.OfflineLesson;
import com.renletix.aixuebenstu.ui.fragment.TaskContentFragment;
import com.renletix.aixuebenstu.ui.widget.tree.AndroidTreeView;
import com.renletix.aixuebenstu.ui.widget.tree.TreeNode;
import com.renletix.aixuebenstu.ui.widget.tree.holder.LessonItemHolderOnClickListener;
import com.renletix.aixuebenstu.ui.widget.tree.holder.LessonItemNodeHolder;
import com.renletix.aixuebenstu.ui.widget.tree.holder.LessonItemNodeLeafHolder;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class OfflineLessonActivity extends BaseActivity implements LessonItemHolderOnClickListener {

    @Bind(R.id.flItem)
    FrameLayout flItem;
    @Bind(R.id.tvTip)
    TextView tvTip;
    @Bind(R.id.llDescribe)
    LinearLayout llDescribe;

    /**
     * Stored copy loaded in initView; both lesson and lessonItemList are replaced from it.
     */
    private OfflineLesson offlineLesson;
    private Lesson lesson;
    /**
     * Top-level entries of the lesson; each is either a single item or a chapter with its own item
     * list. The field becomes null when the stored data has no list, which setTree checks.
     */
    private List<LessonDetailItem> lessonItemList = new ArrayList<>();
    private AndroidTreeView tView;


    /**
     * Only the lesson's id matters to this screen, because initView reloads everything else from
     * storage.
     */
    public static void actionStart(Context context, Lesson lesson) {
        Intent starter = new Intent(context, OfflineLessonActivity.class);
        starter.putExtra(ConstantsUtil.BUNDLE, lesson);
        context.startActivity(starter);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        lesson = (Lesson) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        // 3 is the offline storage type of a lesson
        offlineLesson = JSON.parseObject(OfflineDao.getOffline(lesson.getId(), 3).getData(), new TypeReference<OfflineLesson>() {
        });
        // The intent copy is swapped for the stored one, so the title, the description and later
        // navigation all use the offline data.
        lesson = offlineLesson.getLesson();
        lessonItemList = offlineLesson.getLessonDetailItemList();
        mTitleBar.setTitle(lesson.getName());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both steps read lesson and lessonItemList, so they rely on initView having run first.
        setContent();
        setTree();
    }

    private void setContent() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // With an empty description the begun transaction is never committed and the title bar is
        // left untouched.
        if (!StringUtil.isEmpty(lesson.getDescribe())) {
            Fragment fragment;
            Bundle bundle = new Bundle();
            bundle.putSerializable("bundle", lesson.getDescribe());
            fragment = new TaskContentFragment();
            fragment.setArguments(bundle);
            ft.replace(R.id.flDescribe, fragment);
            ft.commitAllowingStateLoss();
            mTitleBar.hiddenToHomeView();
            mTitleBar.setAction("查看介绍");
        }
    }

    @Override
    public void onActionClicked() {
        super.onActionClicked();
        // Flips the description panel between GONE and VISIBLE and sets the action label to offer
        // the opposite step. Any state other than GONE, including INVISIBLE, counts as shown.
        if (llDescribe.getVisibility() == View.GONE) {
            llDescribe.setVisibility(View.VISIBLE);
            mTitleBar.setAction("隐藏介绍");
        } else {
            llDescribe.setVisibility(View.GONE);
            mTitleBar.setAction("查看介绍");
        }
    }


    private void setTree() {
        // The container is cleared first so that a rebuild never stacks a second tree; a null list
        // leaves it empty.
        flItem.removeAllViews();
        if (lessonItemList == null) {
            return;
        }
        TreeNode root = TreeNode.root();
        setChildTree(root, lessonItemList);
        tView = new AndroidTreeView(OfflineLessonActivity.this, root);
        tView.setDefaultAnimation(true);
        tView.setUseAutoToggle(false);
        tView.setDefaultContainerStyle(R.style.tree_click, true);
        flItem.addView(tView.getView());
    }

    /**
     * Builds at most two levels below root: an item entry becomes a leaf, and a chapter entry
     * becomes an expanded node whose items are added as its children; items inside a chapter are
     * not walked any further. Example: entries [item A, chapter B with items C and D] give root →
     * A, B, and B → C, D.
     */
    private void setChildTree(TreeNode root, List<LessonDetailItem> list) {
        if (list == null) {
            return;
        }
        for (LessonDetailItem item : list) {
            if (item.isItem()) {
                TreeNode nodeItem = getTreeNode(item.getLessonItem());
                root.addChild(nodeItem);
            } else if (!item.isItem()) {
                // Marking the chapter makes getTreeNode give it the chapter holder and start it
                // expanded.
                item.getLessonChapter().setIsChapter(true);
                TreeNode nodeChapter = getTreeNode(item.getLessonChapter());
                root.addChild(nodeChapter);
                if (item.getLessonChapter().getLessonItemList().size() > 0) {
                    for (LessonItem lessonItem : item.getLessonChapter().getLessonItemList()) {
                        TreeNode nodeItem = getTreeNode(lessonItem);
                        nodeChapter.addChild(nodeItem);
                    }
                }
            }
        }
    }

    private TreeNode getTreeNode(LessonItem lessonItem) {
        // isChapter decides the holder: chapters get LessonItemNodeHolder and start expanded, and
        // everything else gets the leaf holder. Both holders receive this activity as their click
        // listener.
        if (lessonItem.isChapter) {
            return new TreeNode(lessonItem).setExpanded(true).setViewHolder(new LessonItemNodeHolder(OfflineLessonActivity.this,this));
        } else {
            return new TreeNode(lessonItem).setViewHolder(new LessonItemNodeLeafHolder(OfflineLessonActivity.this,this));
        }
    }

    @Override
    public void onClick(LessonItem lessonItem) {
        // Passes the stored lesson so that the detail screen can reload it by id and work out the
        // previous and next items.
        OfflineLessonDetailActivity.actionStart(this,lesson,lessonItem);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_offline_lesson;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Added on every resume and removed on destroy, so ProjectApp tracks this activity while
        // it exists.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

}
