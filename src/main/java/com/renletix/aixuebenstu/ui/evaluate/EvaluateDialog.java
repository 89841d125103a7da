/*
 * Shows a sized dialog for evaluating one or more students of a group, with praise and
 * needs-improvement item lists on two tabs. The students, the group and a subgroup id come in
 * through the fragment arguments. When an item is picked, a broadcast reaches this dialog's
 * receiver. The dialog forwards the item with its students and subgroup id as a student-evaluation
 * broadcast, then dismisses itself. When the view is created it fetches the user's evaluation
 * tags. Choosing a tag in the tag picker tells both item fragments to reload filtered by that
 * tag's id, and id 0 stands for all tags.
 */
package com.renletix.aixuebenstu.ui.evaluate;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.broadcast.EvaluateReceiver;
import com.renletix.aixuebenstu.broadcast.EvaluateStudentReceiver;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.evaluate.EvaluateItem;
import com.renletix.aixuebenstu.model.evaluate.EvaluateStudent;
import com.renletix.aixuebenstu.model.evaluate.EvaluateTag;
import com.renletix.aixuebenstu.model.evaluate.EvaluateType;
import com.renletix.aixuebenstu.model.group.Group;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.tabbar.TabSegment;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 点评对话框
 */
public class EvaluateDialog extends DialogFragment {
    /**
     * The inflated layout; ButterKnife binds the fields against it.
     */
    protected View mRootView;
    @Bind(R.id.tabSegment)
    TabSegment mTabSegment;
    @Bind(R.id.contentViewPager)
    ViewPager mContentViewPager;
    @Bind(R.id.tvStudent)
    TextView tvStudent;
    @Bind(R.id.tvTag)
    TextView tvTag;
    EvaluateItemFragment positiveFragment;
    EvaluateItemFragment negativeFragment;
    private Group group;
    /**
     * Starts empty and is replaced by the list from the arguments, if any, in onCreateView.
     */
    private List<EvaluateStudent> evaluateStudentList = new ArrayList<>();
    private List<EvaluateTag> evaluateTagList = new ArrayList<>();
    /**
     * Selected row in the tag picker. Row 0 is "全部点评", and row n maps to evaluateTagList at n-1.
     */
    private int tagIndex = 0;
    EvaluateReceiver evaluateReceiver;
    private long subGroupId = 0;

    public EvaluateDialog() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered in onCreate, before any view exists. The callback reads
        // evaluateStudentList and subGroupId when it fires, so it uses the values loaded from the
        // arguments.
        evaluateReceiver = EvaluateReceiver.register(getContext(), new EvaluateReceiver.IOnClickEvaluateItemListener() {
            @Override
            public void onClickEvaluateItem(EvaluateItem evaluateItem) {
                EvaluateStudentReceiver.sendBroadcast(getContext(), evaluateItem, evaluateStudentList, subGroupId);
                getDialog().dismiss();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.dialog_evaluate, container, false);
        ButterKnife.bind(this, mRootView);
        if (getArguments() != null) {
            // Without arguments the list stays empty, group stays null and subGroupId stays 0.
            evaluateStudentList = (List<EvaluateStudent>) getArguments().getSerializable(ConstantsUtil.BUNDLE);
            group = (Group) getArguments().getSerializable(ConstantsUtil.BUNDLE_EVALUATE_GROUP);
            subGroupId = getArguments().getLong(ConstantsUtil.BUNDLE_SUB_GROUP_ID, 0);
        }
        // The student link appears only for exactly one student, because its click handler opens
        // evaluateStudentList.get(0).
        if (evaluateStudentList.size() == 1) {
            tvStudent.setVisibility(View.VISIBLE);
        } else {
            tvStudent.setVisibility(View.GONE);
        }
        initView(savedInstanceState);
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        Display d = window.getWindowManager().getDefaultDisplay();
        // The size is set each time the dialog resumes. Example: on a 1080x1920 display, the
        // window becomes 1080*9/10 = 972 wide and 1920*4/5 = 1536 high.
        window.setLayout(d.getWidth() * 9 / 10, d.getHeight() * 4 / 5);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EvaluateReceiver.unregister(getContext(), evaluateReceiver);
    }

    /**
     * The tabs are built before the tag request starts, so refreshData has both fragments to call
     * once a tag is chosen.
     */
    public void initView(Bundle savedInstanceState) {
        initTabSegment();
        getEvaluateTag();
    }

    private void initTabSegment() {
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager());
        TabSegment.Tab tab = new TabSegment.Tab("表扬");
        tab.setContentLeft(20);
        mTabSegment.addTab(tab);
        tab = new TabSegment.Tab("待改进");
        tab.setContentLeft(20);
        mTabSegment.addTab(tab);
        Bundle bundle = new Bundle();
        // POSITIVE feeds the 表扬 tab and NEGATIVE the 待改进 tab. Each fragment gets its own Bundle.
        bundle.putSerializable(ConstantsUtil.BUNDLE_EVALUATE_TYPE, EvaluateType.POSITIVE);
        bundle.putSerializable(ConstantsUtil.BUNDLE_EVALUATE_GROUP, group);
        positiveFragment = new EvaluateItemFragment();
        positiveFragment.setArguments(bundle);
        adapter.addFragment(positiveFragment, "表扬");
        bundle = new Bundle();
        bundle.putSerializable(ConstantsUtil.BUNDLE_EVALUATE_TYPE, EvaluateType.NEGATIVE);
        bundle.putSerializable(ConstantsUtil.BUNDLE_EVALUATE_GROUP, group);
        negativeFragment = new EvaluateItemFragment();
        negativeFragment.setArguments(bundle);
        adapter.addFragment(negativeFragment, "待改进");
        mContentViewPager.setAdapter(adapter);
        mContentViewPager.setCurrentItem(0, false);
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setHasIndicator(true);
        mTabSegment.setMode(0);
    }

    @OnClick({R.id.imgClose, R.id.tvStudent, R.id.tvTextEvaluate, R.id.llTag})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgClose:
                getDialog().dismiss();
                break;
            case R.id.tvStudent:
                // The list holds exactly one student here, because this view is visible only in
                // that case.
                StudentEvaluateActivity.actionStart(getContext(), evaluateStudentList.get(0), false);
                break;
            case R.id.tvTextEvaluate:
                EvaluateTextActivity.actionStart(getContext(), evaluateStudentList, group);
                // The text-evaluation screen takes over, so the dialog is dismissed.
                getDialog().dismiss();
                break;
            case R.id.llTag:
                showTagDialog();
                break;
        }
    }

    /**
     * The rows shown are "全部点评" followed by one row per kept tag as name(positive+negative).
     * Example: a tag with 3 positive and 2 negative evaluations shows as name(5). The picker opens
     * on the current tagIndex. If the tag request has not returned yet, only the first row is
     * offered.
     */
    private void showTagDialog() {
        List<String> titleList = new ArrayList<>();
        titleList.add("全部点评");
        for (EvaluateTag evaluateTag : evaluateTagList) {
            int count = evaluateTag.getPositiveCount() + evaluateTag.getNegativeCount();
            titleList.add(evaluateTag.getName() + "(" + count + ")");
        }
        final String[] items = new String[titleList.size()];
        titleList.toArray(items);
        new MaterialDialog.Builder(getContext())
                .title("设置点评标签")
                .items(items)
                .itemsCallbackSingleChoice(tagIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Picking the row that is already selected triggers no refresh. Returning
                        // true in both branches accepts the choice in the single-choice list.
                        if (tagIndex == which) {
                            return true;
                        }
                        tagIndex = which;
                        tvTag.setText(items[which]);
                        refreshData();
                        return true;
                    }
                })
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .show();
    }

    /**
     * Asks the server for the evaluation tags of the group's user.
     */
    private void getEvaluateTag() {
        RequestParams params = new RequestParams();
        params.put("userId", group.getUserId());
        AppHttpClient.getHttpClient(getContext()).post("/Evaluate/GetUserEvaluateTagList", params, new HttpBaseHandler<List<EvaluateTag>>(getContext()) {
            @Override
            public BaseResult<List<EvaluateTag>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<EvaluateTag>>>() {
                });
            }

            @Override
            public void onSuccess(List<EvaluateTag> evaluateTags, Header[] headers) {
                // The list is cleared before filling, so a repeated response replaces it rather
                // than adding to it. Tags whose positive and negative counts sum to 0 are dropped,
                // so the picker rows line up with this filtered list.
                evaluateTagList.clear();
                for (EvaluateTag evaluateTag : evaluateTags) {
                    if ((evaluateTag.getPositiveCount() + evaluateTag.getNegativeCount()) > 0) {
                        evaluateTagList.add(evaluateTag);
                    }
                }
            }
        });
    }

    private void refreshData() {
        long tagId = 0;
        // The size check keeps the lookup in range. Example: tagIndex 2 with 3 kept tags reads
        // evaluateTagList.get(1). Row 0, or an index past the list, leaves tagId at 0.
        if (tagIndex > 0 && evaluateTagList.size() > (tagIndex - 1)) {
            tagId = evaluateTagList.get(tagIndex - 1).getId();
        }
        // Both fragments are refreshed with the same id, so the two tabs always show the same tag
        // filter.
        positiveFragment.refreshData(tagId);
        negativeFragment.refreshData(tagId);
    }
}
