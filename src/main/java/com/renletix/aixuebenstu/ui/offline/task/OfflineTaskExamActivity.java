/*
 * Shows a task's exam as the exam text in a TaskContentFragment plus one OfflineExamItemView for
 * each exam item, each paired with its saved answer. initView reads the Task from the "bundle"
 * extra and, only when the task is present, sets the title, the content and the item list.
 * initData does nothing. The home action opens MainActivity and finishes this screen.
 */
package com.renletix.aixuebenstu.ui.offline.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.MainActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.model.task.Task;
import com.renletix.aixuebenstu.model.task.TaskExamAnswer;
import com.renletix.aixuebenstu.model.task.TaskExamItem;
import com.renletix.aixuebenstu.ui.fragment.TaskContentFragment;
import com.renletix.aixuebenstu.ui.offline.task.widget.OfflineExamItemView;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class OfflineTaskExamActivity extends BaseActivity {
    @Bind(R.id.llExam)
    LinearLayout llExam;
    @Bind(R.id.root)
    ViewGroup mViewGroup;
    private Task task;
    private List<OfflineExamItemView> examItemViewList = new ArrayList<>();

    public static void actionStart(Context context, Task task) {
        Intent intent = new Intent(context, OfflineTaskExamActivity.class);
        intent.putExtra("bundle", task);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_offline_task_exam;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        task = (Task) getIntent().getSerializableExtra("bundle");
        if (task != null) {
            mTitleBar.setTitle(task.getName() + " - 问答测练");
            setContent();
            initExam();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    private void setContent() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The content fragment goes into flContent only when the exam content is non-empty.
        if (!StringUtil.isEmpty(task.getExamContent())) {
            TaskContentFragment contentFragment = new TaskContentFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("bundle", task.getExamContent());
            contentFragment.setArguments(bundle);
            transaction.replace(R.id.flContent, contentFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    private void initExam() {
        // Clearing both the layout and examItemViewList first keeps them in step, so calling
        // initExam again rebuilds the items instead of duplicating them.
        llExam.removeAllViews();
        examItemViewList.clear();
        if (task.getExamItemList() == null || task.getExamItemList().isEmpty()) {
            return;
        }
        int i = 0;
        while (i < task.getExamItemList().size()) {
            TaskExamItem taskExamItem = task.getExamItemList().get(i);
            TaskExamAnswer taskExamAnswer = null;
            // Answers are matched by examItemId against the item's id; the first match wins, and
            // an item with no match gets a null answer. With 3 items and 3 answers, up to 9 pairs
            // are compared.
            if (task.getExamAnswerList() != null && !task.getExamAnswerList().isEmpty()) {
                for (TaskExamAnswer tea : task.getExamAnswerList()) {
                    if (tea.getExamItemId() == taskExamItem.getId()) {
                        taskExamAnswer = tea;
                        break;
                    }
                }
            }
            // ++i advances the loop and also gives the view a 1-based number: the first item is
            // passed 1 and the second is passed 2.
            OfflineExamItemView examItemView = new OfflineExamItemView(this, taskExamItem, taskExamAnswer, ++i);
            llExam.addView(examItemView);
            // examItemViewList mirrors the children of llExam, in the same order.
            examItemViewList.add(examItemView);
        }
    }

    @Override
    public void onToHomeClicked() {
        // Starting MainActivity and then finishing removes this exam screen from the back stack.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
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

}
