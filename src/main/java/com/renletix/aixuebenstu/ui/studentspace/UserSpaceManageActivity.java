/*
 * Shows the user's student space entries as a paged list that can be filtered by title and by an
 * optional category, and opens screens to add, edit or delete entries. Setup in initView is
 * followed by a first getData. A search, a pull to refresh, a category change and a finished add
 * or edit each reset page to 1 before calling getData; load more calls getData with the current
 * page. newsList is shared with the adapter, and page, selectCategory and loadSeq decide what each
 * request asks for and which replies are kept.
 */
package com.renletix.aixuebenstu.ui.studentspace;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.renletix.aixuebenstu.adapter.studentspace.StudentSpaceEditAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.PageList;
import com.renletix.aixuebenstu.model.studentspace.StudentSpace;
import com.renletix.aixuebenstu.model.studentspace.StudentSpaceCategory;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class UserSpaceManageActivity extends BaseActivity {
    /**
     * Request codes tell onActivityResult which editor screen returned; both codes lead to the
     * same reload.
     */
    private static final int REQ_ADD = 2;
    private static final int REQ_EDIT = 3;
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
    StudentSpaceEditAdapter mAdapter;
    /**
     * The adapter holds this same list, so every change is made in place and followed by
     * notifyDataSetChanged.
     */
    private List<StudentSpace> newsList = new ArrayList<>();
    /**
     * The next page to request: it is reset to 1 to start over and only advanced after a reply
     * that has items.
     */
    private int page = 1;
    /**
     * Null means no category filter, and then CategoryId is left out of the request.
     */
    private StudentSpaceCategory selectCategory;
    /**
     * Counts page-1 requests, so replies to requests made before the latest page-1 request are
     * dropped.
     */
    private int loadSeq;

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_user_space_manage_list;
    }

    @Override
    protected void initData(Bundle b) {
    }


    public static void actionStart(Context context) {
        Intent it = new Intent(context, UserSpaceManageActivity.class);
        context.startActivity(it);
    }

    /**
     * Setup must come before getData, because mAdapter is created in initRefreshLayout and the
     * first reply writes into it.
     */
    protected void initView(Bundle b) {
        mTitleBar.setTitle(getString(R.string.user_space) + "管理");
        initSearch();
        initRefreshLayout();
        getData();
    }

    private void initSearch() {
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing focus before showKeyBoard requests it again makes a tap on an already
                // focused field still raise the keyboard.
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false leaves other
                // actions to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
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
                // The right icon acts as a clear button while a category is set (icon_clear) and
                // as an add button otherwise (add).
                if (selectCategory != null) {
                    selectCategory = null;
                    stvCategory.setRightString(getString(R.string.not_set));
                    stvCategory.setRightIcon(R.drawable.add);
                    page = 1;
                    getData();
                } else {
                    // performClick runs stvCategory's bound click listener, which opens the
                    // category picker in onClick.
                    stvCategory.performClick();
                }

            }
        });
    }

    private void initRefreshLayout() {
        mAdapter = new StudentSpaceEditAdapter(UserSpaceManageActivity.this, newsList);
        listview.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more does not touch page, because onSuccess has already advanced it past
                // the last page that had items.
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Together with the next line, this blocks the list while a refresh or load is running, so
        // rows cannot be tapped as newsList changes.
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

    @OnClick({R.id.stvCategory, R.id.llAdd})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llAdd:
                onActionClicked();
                break;
            case R.id.stvCategory:
                // Builds a names array that runs parallel to the category list; selectIndex stays
                // 0 when nothing is selected or the saved id is not in the list.
                final List<StudentSpaceCategory> studentSpaceCategoryList = PreferenceUtil.getStudentSpaceCategory();
                String[] categoryNames = new String[studentSpaceCategoryList.size()];
                int selectIndex = 0;
                for (int i = 0; i < studentSpaceCategoryList.size(); i++) {
                    categoryNames[i] = studentSpaceCategoryList.get(i).getName();
                    if (selectCategory != null && selectCategory.getId() == studentSpaceCategoryList.get(i).getId()) {
                        selectIndex = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_news_category), categoryNames, selectIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Ignores an index beyond the list, so get(which) cannot throw.
                        if (which >= studentSpaceCategoryList.size()) {
                            return;
                        }
                        StudentSpaceCategory currentCategory = studentSpaceCategoryList.get(which);
                        // Choosing the category that is already selected closes without a reload.
                        if (selectCategory != null && selectCategory.getId() == currentCategory.getId()) {
                            return;
                        }

                        selectCategory = currentCategory;
                        stvCategory.setRightString(selectCategory.getName());
                        stvCategory.setRightIcon(R.drawable.icon_clear);
                        // loadData restarts at page 1, so the new filter replaces the list instead
                        // of adding to it.
                        loadData();
                    }
                }, getString(R.string.yes), getString(R.string.no));
                break;
        }
    }

    //显示键盘的方法
    public void showKeyBoard(View et) {
        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            et.requestFocus();
            imm.showSoftInput(et, 0);
        }
    }

    //隐藏键盘的方法
    public void hideKeyBoard(View et) {
        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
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
        final int requestPage = page;
        // A page-1 request takes a new sequence number and later pages share it; for example, a
        // search takes 3 and its page 2 also sends 3, so a search that takes 4 makes any late
        // reply tagged 3 be dropped.
        final int seq = requestPage == 1 ? ++loadSeq : loadSeq;
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        // The trimmed title is always sent, so an empty or blank search box sends an empty string.
        params.put("Title", etSearch.getText().toString().trim());
        if (selectCategory != null) {
            params.put("CategoryId", selectCategory.getId());
        }
        httpClient.post("/studentSpace/getStudentSpaceList", params, new HttpBaseHandler<PageList<StudentSpace>>(UserSpaceManageActivity.this) {
            @Override
            public BaseResult<PageList<StudentSpace>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PageList<StudentSpace>>>() {
                });
            }

            @Override
            public void onSuccess(PageList<StudentSpace> result, Header[] headers) {
                // Replies to requests made before the latest page-1 request are ignored. A reply
                // for page 1 replaces the list; any other page is appended.
                if (seq != loadSeq) {
                    return;
                }
                if (requestPage == 1) {
                    newsList.clear();
                }
                newsList.addAll(result.getList());
                mAdapter.notifyDataSetChanged();

                // Example: page 1 returns 10 items, so page becomes 2; if page 2 then returns
                // none, page stays 2 and, because the list is not empty, the all-loaded toast is
                // shown.
                if (!result.getList().isEmpty()) {
                    page++;
                } else {
                    if (!newsList.isEmpty()) {
                        CommonUtils.showToast("数据加载完毕");
                    }
                }
                // The add shortcut is shown only while there is nothing in the list.
                if (newsList.size() == 0) {
                    llAdd.setVisibility(View.VISIBLE);
                } else {
                    llAdd.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // refreshLayout is null after unbind; both indicators are stopped whatever started
                // the request, including replies that were dropped as stale.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    public void toEdit(StudentSpace studentSpace, int position) {
        // The editor is started for a result so that a successful save reloads the list in
        // onActivityResult.
        UserSpaceEditActivity.actionStartForResult(UserSpaceManageActivity.this, studentSpace, REQ_EDIT);
    }

    @Override
    public void onActionClicked() {
        UserSpaceEditActivity.actionStartForResult(UserSpaceManageActivity.this, REQ_ADD);
    }

    public void delete(final StudentSpace item, final int position) {
        RequestParams params = new RequestParams();
        // The id of the single item is sent under the "ids" key.
        params.put("ids", item.getId());
        httpClient.post("/StudentSpace/Delete", params, new HttpBaseHandler<String>(UserSpaceManageActivity.this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                super.onSuccess(result, headers);
                // The row is removed from the local list on success instead of reloading from the
                // server.
                newsList.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a result of RESULT_OK reloads from page 1; a cancelled editor leaves the list
        // unchanged.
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
