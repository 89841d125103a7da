/*
 * Shows a paged, searchable list of class space entries that can be filtered by category, and lets
 * the user add, edit or delete entries. Every load goes through getData, which posts the page
 * index, a page size of 10, the trimmed search text and the optional category id, then puts the
 * results into newsList, the list shared with the adapter. The page field acts as a cursor.
 * Actions that restart the list (search, refresh, category change, return from the editor) reset
 * it to 1 before calling getData, while load-more reuses it. Adding and editing happen in
 * ClassSpaceEditActivity, and a RESULT_OK reply reloads from the first page.
 */
package com.renletix.aixuebenstu.ui.classspace;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.classspace.ClassSpaceEditAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.classspace.ClassSpace;
import com.renletix.aixuebenstu.model.classspace.ClassSpaceCategory;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class ClassSpaceManageActivity extends BaseActivity {
    @Bind(R.id.stvCategory)
    SuperTextView stvCategory;
    @Bind(R.id.etSearch)
    EditText etSearch;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.llAdd)
    LinearLayout llAdd;

    /**
     * Next page to request. It advances only after a page returns items, so a failed or empty
     * request leaves it unchanged and the same page is asked for again.
     */
    private int page = 1;
    /**
     * Shared with mAdapter and changed in place, never replaced, so the adapter always shows its
     * current contents.
     */
    private List<ClassSpace> newsList = new ArrayList<>();
    ClassSpaceEditAdapter mAdapter;
    /**
     * Current category filter; null means no filter, and then no CategoryId is sent.
     */
    private ClassSpaceCategory selectCategory;
    /**
     * Request codes passed to ClassSpaceEditActivity; onActivityResult treats both the same way.
     */
    private static final int REQ_ADD = 2;
    private static final int REQ_EDIT = 3;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context,
                ClassSpaceManageActivity.class));
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_class_space_manage_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleBar.setTitle(getString(R.string.class_space) + "管理");
        initSearch();
        initRefreshLayout();
        // initRefreshLayout must run before this first load because the response handler uses
        // mAdapter and refreshLayout.
        getData();
    }

    private void initSearch() {
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // showKeyBoard requests focus again right after this clear, then asks for the soft
                // keyboard.
                etSearch.clearFocus();
                showKeyBoard(view);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a query from page 1. Returning true
                // consumes it; other actions return false so their default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
        stvCategory.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                // The right icon works as a toggle. With a category chosen, it clears the filter,
                // resets the label and icon, and reloads from page 1. With none chosen, it
                // simulates a click on the whole view, which opens the chooser through onClick.
                if (selectCategory != null) {
                    selectCategory = null;
                    stvCategory.setRightString(getString(R.string.not_set));
                    stvCategory.setRightIcon(R.drawable.add);
                    page = 1;
                    getData();
                } else {
                    stvCategory.performClick();
                }
            }
        });
    }

    private void initRefreshLayout() {
        mAdapter = new ClassSpaceEditAdapter(this, newsList);
        listview.setAdapter(mAdapter);
        // Load-more keeps page as is, since it already points past the last loaded page. Refresh
        // resets page to 1, so onSuccess clears the list before adding.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Blocks touches on the list while a refresh or load is in progress.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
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

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.stvCategory, R.id.llAdd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvCategory:
                // Item names come from the stored category list. select stays 0 when there is no
                // filter or the current category is not found. For example, with category ids 5, 8
                // and 9 and a selected id of 8, select becomes 1.
                final List<ClassSpaceCategory> classSpaceCategoryList = PreferenceUtil.getClassSpaceCategory();
                String[] items = new String[classSpaceCategoryList.size()];
                int select = 0;
                for (int i = 0; i < classSpaceCategoryList.size(); i++) {
                    items[i] = classSpaceCategoryList.get(i).getName();
                    if (selectCategory != null && selectCategory.getId() == classSpaceCategoryList.get(i).getId()) {
                        select = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(
                        this,
                        getString(R.string.select_news_category),
                        items,
                        select,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // An index past the list is ignored. Picking the category that is
                                // already selected also returns early, so nothing is reloaded.
                                if (which >= classSpaceCategoryList.size()) {
                                    return;
                                }
                                if (selectCategory != null && selectCategory.getId() == classSpaceCategoryList.get(which).getId()) {
                                    return;
                                }
                                selectCategory = classSpaceCategoryList.get(which);
                                stvCategory.setRightString(selectCategory.getName());
                                stvCategory.setRightIcon(R.drawable.icon_clear);
                                // loadData resets page to 1, so the filtered results replace the
                                // old rows instead of being appended.
                                loadData();
                            }
                        },
                        getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.llAdd:
                onActionClicked();
                break;
        }
    }

    /**
     * 显示键盘
     */
    public void showKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            v.requestFocus();
            imm.showSoftInput(v, 0);
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        // Always clears focus from etSearch, whichever view was passed in.
        etSearch.clearFocus();
    }

    private void loadData() {
        page = 1;
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        // Title is always sent; it is an empty string when nothing has been typed.
        params.put("Title", etSearch.getText().toString().trim());
        if (selectCategory != null) {
            params.put("CategoryId", selectCategory.getId());
        }
        httpClient.post("/classSpace/getClassSpaceList", params, new HttpBaseHandler<PageList<ClassSpace>>(this){
            @Override
            public BaseResult<PageList<ClassSpace>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<PageList<ClassSpace>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<ClassSpace> pageList, Header[] headers) {
                // A first-page response replaces the list; later pages are appended. For example,
                // if page 3 returns no items while 20 rows are shown, page stays 3 and the toast
                // appears. An empty first page shows no toast because newsList is then empty.
                if (page == 1) {
                    newsList.clear();
                }
                newsList.addAll(pageList.getList());
                mAdapter.notifyDataSetChanged();
                if (!pageList.getList().isEmpty()) {
                    page++;
                } else if (!newsList.isEmpty()) {
                    CommonUtils.showToast("数据加载完毕");
                }
                // The add row is shown only when the list ends up empty.
                if (newsList.size() == 0) {
                    llAdd.setVisibility(View.VISIBLE);
                } else {
                    llAdd.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // unbind nulls refreshLayout, so this check keeps a late response from failing.
                // Both finish calls are made because the request may have come from either
                // gesture.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    public void toEdit(ClassSpace classSpace, int position) {
        // The editor's RESULT_OK reply triggers a full reload through onActivityResult.
        ClassSpaceEditActivity.actionStartForResult(this, classSpace, REQ_EDIT);
    }

    @Override
    public void onActionClicked() {
        ClassSpaceEditActivity.actionStartForResult(this, REQ_ADD);
    }

    /**
     * Deletes by id. On success it removes the row at position instead of reloading, so position
     * must still match the item's index when the response arrives.
     */
    public void delete(ClassSpace classSpace, final int position) {
        RequestParams params = new RequestParams();
        params.put("ids", classSpace.getId());
        httpClient.post("/ClassSpace/Delete", params, new HttpBaseHandler<String>(this){
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String s, Header[] headers) {
                super.onSuccess(s, headers);
                newsList.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any other result code, such as a cancel, leaves the list as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_ADD:
                case REQ_EDIT:
                    loadData();
                    break;
            }
        }
    }
}
