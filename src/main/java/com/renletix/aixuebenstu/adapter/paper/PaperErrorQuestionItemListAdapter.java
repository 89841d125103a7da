/*
 * Shows a numbered list of wrongly answered questions. Each row has its question image or a file
 * placeholder, an answer text and answer image that can be shown or hidden, and the paper it came
 * from. The show-or-hide state lives on each QuestionItem, so a tap flips that flag and
 * notifyDataSetChanged makes getView redraw the visible rows from it. Tapping the paper name opens
 * the redo list for that paper. Tapping the action label hands the paper and the question to the
 * hosting PaperErrorQuestionListActivity.
 */
package com.renletix.aixuebenstu.adapter.paper;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.model.paper.QuestionItem;
import com.renletix.aixuebenstu.ui.paper.RedoListActivity;
import com.renletix.aixuebenstu.ui.paper.error.PaperErrorQuestionListActivity;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.List;

public class PaperErrorQuestionItemListAdapter extends BaseListAdapter<QuestionItem> {
    private String subjectCode;


    public PaperErrorQuestionItemListAdapter(Context context, List<QuestionItem> items) {
        super(context, items);
    }

    /**
     * Rows are reused through the ViewHolder tag. Each optional view's visibility is therefore set
     * in both branches, so a reused row does not keep the previous item's state.
     */
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = mInflater.inflate(R.layout.paper_error_question_item_list_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final QuestionItem info = getItem(position);

        // Numbers start at one, and the addition runs before the string concatenation, so position
        // 0 shows "1." rather than "01.".
        viewHolder.tvNumber.setText(position + 1 + ".");

        // Content and result paths are relative and get the resource root URL prepended before
        // loading. With no content path, the tvFile placeholder shows instead of the image.
        if (StringUtil.isNotEmpty(info.getQuestionContent())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getQuestionContent(), viewHolder.imgContent);
            viewHolder.tvFile.setVisibility(View.GONE);
            viewHolder.imgContent.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgContent.setVisibility(View.GONE);
            viewHolder.tvFile.setVisibility(View.VISIBLE);
        }
        // The text answer is shown only when it has a value and the item's show flag is on.
        if (StringUtil.isNotEmpty(info.getResult()) && info.isShowRightResult()) {

            viewHolder.tvResult.setText("【答案】:" + info.getResult());
            viewHolder.tvResult.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvResult.setVisibility(View.GONE);
        }
        // The toggle label follows whether the answer image is actually shown: a shown image gives
        // the hide text, otherwise the show text. An item with no result file therefore always
        // reads as "show", even when its flag is on.
        if (StringUtil.isNotEmpty(info.getResultFile()) && info.isShowRightResult()) {
            Log.i("PaperErrorQuestion", "info.getResultFile()");
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getResultFile(), viewHolder.imgResult);
            viewHolder.imgResult.setVisibility(View.VISIBLE);
            viewHolder.tvAnalyze.setText(R.string.hide_analyze);
        } else {
            Log.i("PaperErrorQuestion", "empty");
            viewHolder.imgResult.setVisibility(View.GONE);
            viewHolder.tvAnalyze.setText(R.string.show_analyze);
        }
        viewHolder.tvPaperName.setText(info.getPaperName());
        // Flipping the flag on the model item rather than on the view keeps the choice attached to
        // the question when rows are reused.
        viewHolder.tvAnalyze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.setShowRightResult(!info.isShowRightResult());
                notifyDataSetChanged();
            }
        });
        viewHolder.tvPaperName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the id and the name are copied into a fresh Paper, so the redo screen gets
                // no other paper fields.
                Paper paper = new Paper();
                paper.setPaperId(info.getPaperId());
                paper.setPaperName(info.getPaperName());
                RedoListActivity.actionStart(mContext, paper);
            }
        });
        viewHolder.tvDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to PaperErrorQuestionListActivity, so this adapter must be
                // created with that activity as its context, or a tap throws ClassCastException.
                Paper paper = new Paper();
                paper.setPaperId(info.getPaperId());
                paper.setPaperName(info.getPaperName());
                ((PaperErrorQuestionListActivity) mContext).toDo(paper, info);
            }
        });
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.tvNumber)
        TextView tvNumber;
        @Bind(R.id.imgContent)
        ImageView imgContent;
        @Bind(R.id.imgResult)
        ImageView imgResult;
        @Bind(R.id.tvResult)
        TextView tvResult;
        @Bind(R.id.tvAnalyze)
        TextView tvAnalyze;
        @Bind(R.id.tvPaperName)
        TextView tvPaperName;
        @Bind(R.id.tvDo)
        TextView tvDo;
        @Bind(R.id.tvFile)
        TextView tvFile;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
