/*
 * Builds one row per Subject inside llSubjectList from widget_subject_item_view. The row whose
 * subject code matches the chosen subject gets a filled background, white text and the selected
 * icon; the other rows get an outlined background and orange text. The list-taking constructors
 * store the list, the optional selection and the listener, then call init, which inflates the
 * container and picks the starting selection. Row clicks only report the Subject to the listener,
 * and the highlight moves only when a caller runs initSubject again.
 */
package com.renletix.aixuebenstu.ui.widget.newv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.Subject;

import java.util.List;

public class SubjectView extends LinearLayout {
    /**
     * Holds what inflate returns when this view is the parent, which is this view itself with the
     * layout attached.
     */
    private View root; // 承载视图
    protected LinearLayout llSubjectList;

    List<Subject> subjectList;
    Subject selectSubject;
    ISubjectClickListener listener;

    public SubjectView(Context context, List<Subject> subjectList, ISubjectClickListener listener) {
        super(context);
        this.subjectList = subjectList;
        this.listener = listener;
        init();
    }

    public SubjectView(Context context, List<Subject> subjectList, Subject selectSubject, ISubjectClickListener listener) {
        super(context);
        this.subjectList = subjectList;
        this.selectSubject = selectSubject;
        this.listener = listener;
        init();
    }

    /**
     * The XML constructors only set up the LinearLayout: they neither inflate the layout nor call
     * init, so llSubjectList stays null until init runs.
     */
    public SubjectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubjectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init() {
        root = inflate(getContext(), R.layout.widget_subject_view, this);
        llSubjectList = (LinearLayout) findViewById(R.id.llSubjectList);
        // With no preselected subject, the first entry is chosen. An empty list with no selection
        // passes null on, and that never fails only because initSubject's loop then doesn't run.
        if (selectSubject == null && subjectList.size() > 0) {
            initSubject(subjectList.get(0));
        } else {
            initSubject(selectSubject);
        }
    }

    public void initSubject(Subject selectSubject) {
        // Clearing first lets repeated calls replace the rows instead of appending a second set.
        llSubjectList.removeAllViews();
        for (int i = 0; i < subjectList.size(); i++) {
            Subject subject = subjectList.get(i);
            // The row is inflated with no parent, so the item root's XML layout params are dropped
            // and addView later applies default LinearLayout params.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_subject_item_view,
                    null, false);
            LinearLayout llSubject = (LinearLayout) view.findViewById(R.id.llSubject);
            ImageView ivImg = (ImageView) view.findViewById(R.id.ivImg);
            TextView tvName = (TextView) view.findViewById(R.id.tvName);
            TextView tvCount = (TextView) view.findViewById(R.id.tvCount);

            // Selection is matched by subject code, not by object identity, so another Subject
            // instance with the same code still highlights. selectSubject must be non-null
            // whenever the list has entries.
            if (subject.getSubjectCode().equals(selectSubject.getSubjectCode())) {
                llSubject.setBackgroundResource(R.drawable.shape_rectcircle_orange_full);
                ivImg.setImageResource(getSubjectImg(subject.getSubjectCode(), true));
                tvName.setTextColor(getContext().getResources().getColor(R.color.white));
                tvCount.setTextColor(getContext().getResources().getColor(R.color.white));
            } else {
                llSubject.setBackgroundResource(R.drawable.shape_rectcircle_orange_line);
                ivImg.setImageResource(getSubjectImg(subject.getSubjectCode(), false));
                tvName.setTextColor(getContext().getResources().getColor(R.color.orange));
                tvCount.setTextColor(getContext().getResources().getColor(R.color.orange));
            }

            tvName.setText(subject.getSubjectName());
            // Zero or negative counts hide the badge: a count of 3 shows "3", while a count of 0
            // leaves tvCount GONE.
            if(subject.getCount()>0){
                tvCount.setText(subject.getCount()+"");

            }else{
                tvCount.setVisibility(GONE);
            }
            llSubject.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // subject is the per-iteration local, so each row reports its own Subject.
                    listener.onClick(subject);
                }
            });
            llSubjectList.addView(view);
        }
    }

    /**
     * Maps a code to its icon pair: isSelect true gives newv_subN and false gives newv_subN_s, so
     * "SUB0010" with false returns newv_sub10_s. Codes are matched as exact strings, and any code
     * not listed falls back to the SUB004 pair.
     */
    private int getSubjectImg(String subjectCode, boolean isSelect) {
        switch (subjectCode) {
            case "SUB001":
                return isSelect ? R.drawable.newv_sub1 : R.drawable.newv_sub1_s;
            case "SUB002":
                return isSelect ? R.drawable.newv_sub2 : R.drawable.newv_sub2_s;
            case "SUB003":
                return isSelect ? R.drawable.newv_sub3 : R.drawable.newv_sub3_s;
            case "SUB004":
                return isSelect ? R.drawable.newv_sub4 : R.drawable.newv_sub4_s;
            case "SUB005":
                return isSelect ? R.drawable.newv_sub5 : R.drawable.newv_sub5_s;
            case "SUB006":
                return isSelect ? R.drawable.newv_sub6 : R.drawable.newv_sub6_s;
            case "SUB007":
                return isSelect ? R.drawable.newv_sub7 : R.drawable.newv_sub7_s;
            case "SUB009":
                return isSelect ? R.drawable.newv_sub9 : R.drawable.newv_sub9_s;
            case "SUB008":
                return isSelect ? R.drawable.newv_sub8 : R.drawable.newv_sub8_s;
            case "SUB0010":
                return isSelect ? R.drawable.newv_sub10 : R.drawable.newv_sub10_s;
            case "SUB0012":
                return isSelect ? R.drawable.newv_sub12 : R.drawable.newv_sub12_s;
            case "SUB0011":
                return isSelect ? R.drawable.newv_sub11 : R.drawable.newv_sub11_s;
        }
        return isSelect ? R.drawable.newv_sub4 : R.drawable.newv_sub4_s;
    }

    public interface ISubjectClickListener {
        void onClick(Subject subject);
    }
}
