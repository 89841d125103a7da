/*
 * Presents a multiple-choice word question in which each row shows a Word's description as an
 * answer option. The caller sets the correct row with setRightPosition by matching a word name. A
 * tap records the chosen row, switches to result mode and reports to WordActivity whether it was
 * right. In result mode the right row is marked correct, a wrongly chosen row is marked as an
 * error, and further taps are ignored until initAdapter resets the state for the next question.
 */
package com.renletix.aixuebenstu.adapter.englishbook;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.model.englishword.Word;
import com.renletix.aixuebenstu.ui.englishword.WordActivity;

import java.util.List;

public class WordQuestionAdapter extends BaseListAdapter<Word> {
    /**
     * Index of the row whose name matched in setRightPosition; -1 means none has been found yet.
     */
    private int rightPosition = -1;
    /**
     * Once true, rows show right and wrong marks and taps are ignored.
     */
    private boolean showResult = false;
    /**
     * Index of the row the user tapped; -1 before any tap.
     */
    private int selectPosition = - 1;

    public WordQuestionAdapter(Context context, List<Word> data) {
        super(context, data);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.word_question_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Word info = getItem(position);

        holder.tvQuestion.setText(info.getDesc());

        if (showResult) {
            // The right row is marked whether or not the user chose it, so a wrong answer still
            // reveals the correct one.
            if (rightPosition == position) {
                holder.rlQuestion.setBackgroundResource(R.drawable.shape_rect_word_question_right);
                holder.imgQuestion.setImageResource(R.drawable.word_question_right);
                holder.imgQuestion.setVisibility(View.VISIBLE);
            } else if (selectPosition == position && selectPosition != rightPosition) {
                holder.rlQuestion.setBackgroundResource(R.drawable.shape_rect_word_question_error);
                holder.imgQuestion.setImageResource(R.drawable.word_question_error);
                holder.imgQuestion.setVisibility(View.VISIBLE);
            }
        } else {
            holder.rlQuestion.setBackgroundResource(R.drawable.shape_rectcircl_line);
            holder.imgQuestion.setVisibility(View.GONE);
        }
        holder.rlQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first tap per question counts, because setSelectPosition turns
                // showResult on.
                if (showResult) {
                    return;
                }
                // Records the choice and redraws before reporting. mContext must be a
                // WordActivity, or the cast below throws ClassCastException.
                setSelectPosition(position);
                ((WordActivity)mContext).setQuestionResult(position == rightPosition);

            }
        });
        return convertView;
    }

    /**
     * Also turns on result mode, so an outside call has the same visual effect as a tap but does
     * not notify the activity.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        this.showResult = true;
        notifyDataSetChanged();
    }

    /**
     * Scans mListData for the first word whose name equals name and stores its index. If none
     * matches, rightPosition keeps its prior value. name must not be null, since equals is called
     * on it.
     */
    public void setRightPosition(String name) {
        for (int i = 0; i < mListData.size(); i ++) {
            if (name.equals(mListData.get(i).getName())) {
                this.rightPosition = i;
                break;
            }
        }
    }

    /**
     * Resets all three fields but does not call notifyDataSetChanged, so rows change only when the
     * list is next refreshed.
     */
    public void initAdapter() {
        this.rightPosition = -1;
        this.selectPosition = -1;
        this.showResult = false;
    }

    static class ViewHolder {
        @Bind(R.id.rlQuestion)
        RelativeLayout rlQuestion;
        @Bind(R.id.tvQuestion)
        TextView tvQuestion;
        @Bind(R.id.imgQuestion)
        ImageView imgQuestion;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
