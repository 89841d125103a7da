/*
 * Shows a dialog that loads the news category tree from the server and lets the user pick one
 * category. initView calls getData, and its success handler refills newsCategoryList and calls
 * setTree. setTree rebuilds the tree recursively through setChildTree, which expands the ancestors
 * of the preselected category and remembers that category's node so it can be highlighted. Clicks
 * on tree nodes come back through onClick, which only records the choice. The save button then
 * hands that category to the registered listener and closes the dialog.
 */
package com.renletix.aixuebenstu.ui.news.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.dialog.BaseDialog;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.news.NewsCategory;
import com.renletix.aixuebenstu.ui.news.widget.NewsCategoryNodeHolder;
import com.renletix.aixuebenstu.ui.news.widget.NewsCategoryNodeLeafHolder;
import com.renletix.aixuebenstu.ui.news.widget.NewsCategoryOnClickListener;
import com.renletix.aixuebenstu.ui.widget.tree.AndroidTreeView;
import com.renletix.aixuebenstu.ui.widget.tree.TreeNode;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择类别窗口
 */
public class CategoryDialog extends BaseDialog implements NewsCategoryOnClickListener {
    @Bind(R.id.tvSave)
    TextView tvSave;
    @Bind(R.id.container)
    FrameLayout flFolder;
    /**
     * Last category list received from the server; each successful load refills it in place.
     */
    private List<NewsCategory> newsCategoryList = new ArrayList<>();
    /**
     * Category currently chosen; set by the constructor or refreshTree and replaced on each node
     * click.
     */
    private NewsCategory selectedNewsCategory;
    /**
     * Node whose category id matches selectedNewsCategory, found while the tree is built; null if
     * none matches.
     */
    private TreeNode selectedTreeNode;
    private AndroidTreeView tView;
    private OnSelectNewsCategoryListener listener;

    public CategoryDialog(Context context) {
        super(context, R.layout.dialog_news_category, true);
        setTitle(R.string.select_news_category);
    }

    public CategoryDialog(Context context, NewsCategory newsCategory) {
        super(context, R.layout.dialog_news_category, true);
        setTitle(R.string.select_news_category);
        selectedNewsCategory = newsCategory;
    }

    @Override
    public void initView() {
        getData();
    }

    /**
     * Discards the previous tree view and builds a new one from newsCategoryList.
     */
    private void setTree() {
        flFolder.removeAllViews();
        if (newsCategoryList == null) {
            return;
        }
        // Reset before the walk so a match from an earlier build does not survive when the new
        // tree lacks the category.
        selectedTreeNode = null;
        TreeNode root = TreeNode.root();
        setChildTree(root, newsCategoryList);
        tView = new AndroidTreeView(context, root);
        tView.setDefaultAnimation(true);
        tView.setUseAutoToggle(false);
        tView.setDefaultContainerStyle(R.style.tree_click, true);
        flFolder.addView(tView.getView());
        // The preselected row is highlighted only after the tree view has been added to the
        // container.
        if (selectedTreeNode != null) {
            selectedTreeNode.getViewHolder().setSelected();
        }
    }

    /**
     * Depth-first: each category is added to its parent before its own children are added under
     * it, so the tree mirrors the nested child lists. A null child list ends the recursion.
     */
    private void setChildTree(TreeNode parent, List<NewsCategory> folderList) {
        if (folderList == null) {
            return;
        }
        for (NewsCategory item : folderList) {
            TreeNode treeNode = getTreeNode(item);
            // 展开选中类别路径上的上级节点
            if (selectedNewsCategory != null && StringUtil.isNotEmpty(selectedNewsCategory.getPath())) {
                // The id is matched with '>' on both sides, so for a path like ">3>7>" the nodes
                // for ids 3 and 7 are expanded, but id 1 or 37 is not.
                if (selectedNewsCategory.getPath().contains(">" + item.getId() + ">")) {
                    treeNode.setExpanded(true);
                }
            }
            if (selectedNewsCategory != null) {
                // If several categories share the selected id, the last one visited becomes
                // selectedTreeNode.
                if (selectedNewsCategory.getId() == item.getId()) {
                    selectedTreeNode = treeNode;
                }
            }
            parent.addChild(treeNode);
            setChildTree(treeNode, item.getChildList());
        }
    }

    private TreeNode getTreeNode(NewsCategory newsCategory) {
        // A category with at least one child gets the expandable holder; a null or empty child
        // list gets the leaf holder.
        if (newsCategory.getChildList() != null && newsCategory.getChildList().size() > 0) {
            return new TreeNode(newsCategory).setViewHolder(new NewsCategoryNodeHolder(context, this));
        }
        return new TreeNode(newsCategory).setViewHolder(new NewsCategoryNodeLeafHolder(context, this));

    }

    @Override
    public void onClick(View view, NewsCategory newsCategory) {
        selectedNewsCategory = newsCategory;
    }

    @OnClick({R.id.tvSave, R.id.tvCancel})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvSave:
                // Save without a choice shows the prompt as a toast and keeps the dialog open.
                if (selectedNewsCategory == null) {
                    CommonUtils.showToast(R.string.select_news_category);
                    return;
                }
                // With no listener registered, save does nothing and the dialog stays open.
                if (listener != null) {
                    listener.onSelectCategory(selectedNewsCategory);
                    dismiss();
                }
                break;
        }
    }

    private void getData() {

        // Requests the whole category tree with no parameters; only the success path updates the
        // list and the view.
        AppHttpClient.getHttpClient(context).get("/News/GetCategoryTreeList", null, new HttpBaseHandler<List<NewsCategory>>(context) {

            @Override
            public BaseResult<List<NewsCategory>> getBaseResult(String content) {
                // The anonymous TypeReference keeps the nested generic type, so fastjson builds
                // NewsCategory objects for the list elements.
                return JSON.parseObject(content, new TypeReference<BaseResult<List<NewsCategory>>>() {
                });
            }

            @Override
            public void onSuccess(List<NewsCategory> list, Header[] headers) {
                // Clearing first replaces an earlier load instead of appending to it.
                newsCategoryList.clear();
                newsCategoryList.addAll(list);
                setTree();
            }
        });
    }

    public void setOnSelectCategoryListener(OnSelectNewsCategoryListener listener) {
        this.listener = listener;
    }

    /**
     * Changes the selection and redraws from the list already held, without fetching again.
     */
    public void refreshTree(NewsCategory newsCategory) {
        selectedNewsCategory = newsCategory;
        setTree();
    }

    public interface OnSelectNewsCategoryListener {
        void onSelectCategory(NewsCategory category);
    }
}
