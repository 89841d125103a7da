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

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.broadcast.EvaluateReceiver;
import com.renletix.aixuebenstu.broadcast.EvaluateSchoolClassReceiver;
import com.renletix.aixuebenstu.model.evaluate.EvaluateItem;
import com.renletix.aixuebenstu.model.evaluate.EvaluateSchoolClass;
import com.renletix.aixuebenstu.model.evaluate.EvaluateType;
import com.renletix.aixuebenstu.model.group.Group;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.tabbar.TabSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级点评对话框
 */
public class EvaluateSchoolClassDialog extends DialogFragment {
    protected View mRootView;
    @Bind(R.id.tabSegment)
    TabSegment mTabSegment;
    @Bind(R.id.contentViewPager)
    ViewPager mContentViewPager;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvTextEvaluate)
    TextView tvTextEvaluate;
    private List<EvaluateSchoolClass> evaluateSchoolClassList = new ArrayList<>();
    EvaluateReceiver evaluateReceiver;

    public EvaluateSchoolClassDialog() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 点评项由 SchoolClassEvaluateActivity 提交(可撤销)，这里只转交所选班级
        evaluateReceiver = EvaluateReceiver.register(getContext(), new EvaluateReceiver.IOnClickEvaluateItemListener() {
            @Override
            public void onClickEvaluateItem(EvaluateItem evaluateItem) {
                EvaluateSchoolClassReceiver.sendBroadcast(getContext(), evaluateItem, evaluateSchoolClassList);
                getDialog().dismiss();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.dialog_evaluate_school_class, container, false);
        ButterKnife.bind(this, mRootView);
        if (getArguments() != null) {
            evaluateSchoolClassList = (List<EvaluateSchoolClass>) getArguments().getSerializable(ConstantsUtil.BUNDLE);
        }
        // 文字点评只针对单个班级
        if (evaluateSchoolClassList.size() == 1) {
            tvTitle.setText(evaluateSchoolClassList.get(0).getName());
            tvTextEvaluate.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText(getString(R.string.school_class_evaluate) + "（" + evaluateSchoolClassList.size() + "）");
            tvTextEvaluate.setVisibility(View.GONE);
        }
        initTabSegment();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        Display d = window.getWindowManager().getDefaultDisplay();
        window.setLayout(d.getWidth() * 9 / 10, d.getHeight() * 4 / 5);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EvaluateReceiver.unregister(getContext(), evaluateReceiver);
    }

    private void initTabSegment() {
        // 点评项按班级的班主任取，EvaluateItemFragment 从群组中读取该用户id
        Group group = new Group();
        if (evaluateSchoolClassList.size() > 0) {
            group.setUserId(evaluateSchoolClassList.get(0).getUserId());
        }
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager());
        TabSegment.Tab tab = new TabSegment.Tab("表扬");
        tab.setContentLeft(20);
        mTabSegment.addTab(tab);
        tab = new TabSegment.Tab("待改进");
        tab.setContentLeft(20);
        mTabSegment.addTab(tab);
        Bundle bundle = new Bundle();
        bundle.putInt(ConstantsUtil.BUNDLE_EVALUATE_TYPE, EvaluateType.SCHOOL_CLASS_POSITIVE);
        bundle.putBoolean(ConstantsUtil.BUNDLE_IS_EVALUATE_SCHOOL_CLASS, true);
        bundle.putSerializable(ConstantsUtil.BUNDLE_EVALUATE_GROUP, group);
        EvaluateItemFragment positiveFragment = new EvaluateItemFragment();
        positiveFragment.setArguments(bundle);
        adapter.addFragment(positiveFragment, "表扬");
        bundle = new Bundle();
        bundle.putInt(ConstantsUtil.BUNDLE_EVALUATE_TYPE, EvaluateType.SCHOOL_CLASS_NEGATIVE);
        bundle.putBoolean(ConstantsUtil.BUNDLE_IS_EVALUATE_SCHOOL_CLASS, true);
        bundle.putSerializable(ConstantsUtil.BUNDLE_EVALUATE_GROUP, group);
        EvaluateItemFragment negativeFragment = new EvaluateItemFragment();
        negativeFragment.setArguments(bundle);
        adapter.addFragment(negativeFragment, "待改进");
        mContentViewPager.setAdapter(adapter);
        mContentViewPager.setCurrentItem(0, false);
        mTabSegment.setupWithViewPager(mContentViewPager, false);
        mTabSegment.setHasIndicator(true);
        mTabSegment.setMode(0);
    }

    @OnClick({R.id.imgClose, R.id.tvTextEvaluate})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgClose:
                getDialog().dismiss();
                break;
            case R.id.tvTextEvaluate:
                EvaluateTextActivity.actionStart(getContext(), evaluateSchoolClassList.get(0), true);
                getDialog().dismiss();
                break;
        }
    }
}
