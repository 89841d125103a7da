/*
 * Dialog that lists one subgroup's students in a grid, all of them preselected, and lets the user
 * toggle individual students. The comment button opens the evaluation dialog with the selected
 * students. When every student is still selected, it also passes the subgroup id, which lets
 * listeners credit the subgroup as a whole. The button label tracks the selection count, and
 * onResume sizes the window relative to the display.
 */
package com.renletix.aixuebenstu.ui.evaluate;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.evaluate.EvaluateStudentGridAdapter;
import com.renletix.aixuebenstu.model.evaluate.EvaluateStudent;
import com.renletix.aixuebenstu.model.evaluate.EvaluateSubGroup;
import com.renletix.aixuebenstu.model.group.Group;
import com.renletix.aixuebenstu.utils.ConstantsUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EvaluateSubGroupStudentDialog extends DialogFragment implements AdapterView.OnItemClickListener {
    @Bind(R.id.gridView)
    GridView gridView;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvComment)
    TextView tvComment;
    private EvaluateSubGroup subGroup;
    private Group group;
    private List<EvaluateStudent> evaluateStudentList = new ArrayList<>();
    private EvaluateStudentGridAdapter mAdapter;
    protected View mRootView;
    private EvaluateDialog evaluateDialog;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.dialog_evaluate_sub_group_student, container, false);
        // Binding has to come before initView, because initView writes to tvTitle and gridView.
        ButterKnife.bind(this, mRootView);
        // The arguments are read on each view creation, so showing the reused instance again with
        // new arguments displays the new subgroup.
        subGroup = (EvaluateSubGroup) getArguments().getSerializable(ConstantsUtil.BUNDLE);
        group = (Group) getArguments().getSerializable(ConstantsUtil.BUNDLE_EVALUATE_GROUP);
        initView(savedInstanceState);
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        Display d = window.getWindowManager().getDefaultDisplay();
        // The window is sized to 90% of the display width and 80% of its height; for example, a
        // 1080 by 1920 display gives 972 by 1536.
        window.setLayout(d.getWidth() * 9 / 10, d.getHeight() * 4 / 5);
    }

    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(subGroup.getName());
        initGridView();
    }

    private void initGridView() {
        evaluateStudentList.clear();
        if (subGroup != null && subGroup.getStudentList() != null) {
            evaluateStudentList.addAll(subGroup.getStudentList());
        }
        for (EvaluateStudent student : evaluateStudentList) {
            // Every student starts selected, so the dialog opens in whole-subgroup mode.
            student.setSelected(true);
        }
        mAdapter = new EvaluateStudentGridAdapter(getContext(), evaluateStudentList);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(this);
    }

    @OnClick({R.id.tvComment, R.id.imgClose})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvComment:
                // The evaluation dialog is reused in the same way as this dialog: it is removed if
                // still attached, then shown with fresh arguments.
                if (evaluateDialog == null) {
                    evaluateDialog = new EvaluateDialog();
                }
                if (evaluateDialog.isAdded()) {
                    getChildFragmentManager().beginTransaction().remove(evaluateDialog).commit();
                }
                Bundle bundle = new Bundle();
                bundle.putInt(ConstantsUtil.BUNDLE_EVALUATE_STUDENT_SUB_GROUP, 1);
                // Only the students that are currently selected are passed on.
                List<EvaluateStudent> studentList = new ArrayList<>();
                for (EvaluateStudent student : evaluateStudentList) {
                    if (student.isSelected()) {
                        studentList.add(student);
                    }
                }
                bundle.putSerializable(ConstantsUtil.BUNDLE, (Serializable) studentList);
                bundle.putSerializable(ConstantsUtil.BUNDLE_EVALUATE_GROUP, group);
                // The subgroup id is added only when nothing is deselected. For example, 5 of 5
                // selected includes it, while 4 of 5 leaves it out. An empty subgroup also counts
                // as fully selected.
                if (studentList.size() == evaluateStudentList.size()) {
                    bundle.putSerializable(ConstantsUtil.BUNDLE_SUB_GROUP_ID, subGroup.getId());
                }
                evaluateDialog.setArguments(bundle);
                evaluateDialog.show(getChildFragmentManager(), "evaluate");
                break;
            case R.id.imgClose:
                getDialog().dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EvaluateStudent student = evaluateStudentList.get(position);
        // A tap flips only this student's selection, then the grid is redrawn and the label is
        // recounted.
        student.setSelected(!student.isSelected());
        mAdapter.notifyDataSetChanged();
        setCommentText();
    }

    private void setCommentText() {
        int selectNumber = 0;
        for (EvaluateStudent student : evaluateStudentList) {
            if (student.isSelected()) {
                selectNumber ++;
            }
        }
        // With all students selected, the label shows the subgroup text. Otherwise it shows the
        // student text with the count in full-width parentheses; for example, 3 of 5 selected
        // appends "（3）".
        if (selectNumber == evaluateStudentList.size()) {
            tvComment.setText(getString(R.string.evaluate_sub_group));
        } else {
            tvComment.setText(getString(R.string.evaluate_student) + "（" + selectNumber + "）");
        }
    }
}
