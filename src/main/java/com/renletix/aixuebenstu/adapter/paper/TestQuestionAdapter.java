/*
 * Builds list rows for test questions that each carry an error count. A row shows the question
 * image, the count, an optional explanation file, the answer as text or as a tick or cross, and
 * the answer file as either an inline image or a file link. getView reuses a recycled row through
 * the ViewHolder kept in its tag, then sets each view's content and visibility from the
 * TestQuestion at that position. Click listeners are attached again on every call and capture that
 * item. They open files through DownloadUtil and open the detail screen through
 * SchoolErrorQuestionDetailActivity.
 */
package com.renletix.aixuebenstu.adapter.paper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.paper.TestQuestion;
import com.renletix.aixuebenstu.ui.paper.schoolquestionerror.SchoolErrorQuestionDetailActivity;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.DownloadUtil;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.renletix.aixuebenstu.utils.TextViewUtil;

import java.util.ArrayList;
import java.util.List;

public class TestQuestionAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor stores the caller's list itself rather than a copy, so every call reads
     * whatever that list holds at that moment.
     */
    private List<TestQuestion> data = new ArrayList<>();

    public TestQuestionAdapter(Context context, List<TestQuestion> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = list;
    }

    @Override
    public int getCount() {
        return this.data.isEmpty() ? 0 : this.data.size();
    }

    @Override
    public Object getItem(int position) {
        // Gives null for an empty list instead of indexing into it.
        return this.data.isEmpty() ? null : this.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Declared final so that the click listeners created below can capture this row's holder.
        final ViewHolder holder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.test_question_list_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Final for the same reason: each listener keeps the item bound by this call, and a later
        // rebind of the recycled row replaces the listeners with ones for the new item.
        final TestQuestion info = this.data.get(position);
        // The count is shown in parentheses followed by 次, so an error count of 3 gives "(3次)".
        holder.tvErrorCount.setText("(" + info.getErrorCount() + "次)");
        //题目图片
        ImageViewUtil.loadImage(this.context, AppHttpClient.getResourceRootUrl() + info.getQuestionFile(), holder.imgContent);
        //试题讲解文件
        if (StringUtil.isNotEmpty(info.getQuestionContentFile())) {
            TextViewUtil.setCompoundDrawable(this.context, holder.tvContentFile, info.getQuestionContentFile());
            holder.llContentFile.setVisibility(View.VISIBLE);
        } else {
            holder.llContentFile.setVisibility(View.GONE);
        }
        //答案
        if (StringUtil.isNotEmpty(info.getRight())) {
            //判断题答案处理
            if (info.getQuestionType() == 4) {
                // Question type 4 stores its answer as "T" for true; any other value, "F"
                // included, shows a cross.
                holder.tvResult.setText(info.getRight().equals("T") ? "✔" : "✘");
            } else {
                holder.tvResult.setText(info.getRight());
            }
            holder.llResult.setVisibility(View.VISIBLE);
        } else {
            holder.llResult.setVisibility(View.GONE);
        }
        //答案文件
        if (StringUtil.isNotEmpty(info.getRightFile())) {
            // Both answer-file views are hidden first, so only the one chosen below becomes
            // visible, whatever the recycled row showed before.
            holder.llResultFile.setVisibility(View.GONE);
            holder.imgResultFile.setVisibility(View.GONE);
            // Image files load inline into imgResultFile; any other file shows as a text link
            // whose drawable is set from the file name.
            if (CommonUtils.isImg(info.getRightFile())) {
                ImageViewUtil.loadImage(this.context, AppHttpClient.getResourceRootUrl() + info.getRightFile(), holder.imgResultFile);
                holder.imgResultFile.setVisibility(View.VISIBLE);
            } else {
                holder.llResultFile.setVisibility(View.VISIBLE);
                holder.tvResultFile.setVisibility(View.VISIBLE);
                TextViewUtil.setCompoundDrawable(this.context, holder.tvResultFile, info.getRightFile());
            }
        } else {
            holder.imgResultFile.setVisibility(View.GONE);
            holder.llResultFile.setVisibility(View.GONE);
        }
        // Listeners are set on every call, which overwrites those left by the item this recycled
        // row showed before.
        holder.imgContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadUtil.downloadOrOpen(TestQuestionAdapter.this.context, AppHttpClient.getResourceRootUrl() + info.getQuestionFile());
            }
        });
        // The image and the text link both open the same answer file; only one of them is visible
        // for a given item.
        holder.imgResultFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadUtil.downloadOrOpen(TestQuestionAdapter.this.context, AppHttpClient.getResourceRootUrl() + info.getRightFile());
            }
        });
        holder.tvResultFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadUtil.downloadOrOpen(TestQuestionAdapter.this.context, AppHttpClient.getResourceRootUrl() + info.getRightFile());
            }
        });
        // Toggles the analysis section, using its visibility as the only state, and swaps the
        // label between the show and hide strings.
        holder.tvAnalyze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holder.llAnalyze.getVisibility() == View.VISIBLE) {
                    holder.llAnalyze.setVisibility(View.GONE);
                    holder.tvAnalyze.setText(R.string.show_analyze);
                } else {
                    holder.llAnalyze.setVisibility(View.VISIBLE);
                    holder.tvAnalyze.setText(R.string.hide_analyze);
                }
            }
        });
        // Opens the detail screen for the captured item, using the adapter's context.
        holder.llError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SchoolErrorQuestionDetailActivity.actionStart(context, info);
            }
        });
        return view;
    }

    /**
     * Holds the row's views, which ButterKnife fills through the matching ViewBinder; the fields
     * stay package-private so that binder can assign them.
     */
    static class ViewHolder {
        @Bind(R.id.tvErrorCount)
        TextView tvErrorCount;
        @Bind(R.id.imgContent)
        ImageView imgContent;
        @Bind(R.id.llAnalyze)
        LinearLayout llAnalyze;
        @Bind(R.id.llResult)
        LinearLayout llResult;
        @Bind(R.id.tvResult)
        TextView tvResult;
        @Bind(R.id.imgResultFile)
        ImageView imgResultFile;
        @Bind(R.id.tvAnalyze)
        TextView tvAnalyze;
        @Bind(R.id.llResultFile)
        LinearLayout llResultFile;
        @Bind(R.id.tvResultFile)
        TextView tvResultFile;
        @Bind(R.id.llContentFile)
        LinearLayout llContentFile;
        @Bind(R.id.tvContentFile)
        TextView tvContentFile;
        @Bind(R.id.llError)
        LinearLayout llError;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
