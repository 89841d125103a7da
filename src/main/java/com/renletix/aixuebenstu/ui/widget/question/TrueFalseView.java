/*
 * True/false question built on ChoiceQuestionView that uses only its first two option views: tvA
 * stands for true (✔) and tvB for false (✘). Selection is kept in each view's tag, "1" for
 * selected and "0" otherwise. setChooseView restores the selection from a saved Answer,
 * onSelectClick leaves exactly one option selected after any tap, and getResult turns the tags
 * back into "T", "F" or an empty string.
 */
package com.renletix.aixuebenstu.ui.widget.question;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.paper.Answer;
import com.renletix.aixuebenstu.model.paper.QuestionItem;
import com.renletix.aixuebenstu.utils.StringUtil;

public class TrueFalseView extends ChoiceQuestionView {

    public TrueFalseView(Context context, String questionNumber, QuestionItem questionItem, Answer answer,
                         IQuestionItemListener iQuestionItemListener) {
        super(context, questionNumber, questionItem, answer, iQuestionItemListener);
    }

    @Override
    protected void setChooseView() {
        // Adds the two views to the inherited tvList; the other options are left alone and stay
        // hidden unless the parent shows them.
        tvList.add(tvA);
        tvList.add(tvB);

        tvA.setText("✔");
        tvB.setText("✘");
        tvA.setVisibility(VISIBLE);
        tvB.setVisibility(VISIBLE);

        // A saved "T" selects tvA and "F" selects tvB. Any other value leaves both tags null, so
        // getResult returns "" until the user taps.
        if(answer != null && !StringUtil.isEmpty(answer.getResult())) {
            if (answer.getResult().equals("T")) {
                tvA.setBackgroundResource(R.drawable.shape_rect_yellow);
                tvA.setTag("1");
                tvA.setTextColor(getResources().getColor(R.color.white));
            }
            else if (answer.getResult().equals("F")) {
                tvB.setBackgroundResource(R.drawable.shape_rect_yellow);
                tvB.setTag("1");
                tvB.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    @Override
    protected void onSelectClick(View v) {
        // tv is the opposite option: tapping tvA makes it tvB, and tapping tvB leaves it tvA.
        View tv = tvA;
        if(v.getId() == R.id.tvA) {
            tv = tvB;
        }

        // Tapping the option that is already selected moves the selection to the other one instead
        // of clearing it, so one answer always stays chosen.
        if(v.getTag() != null && v.getTag().toString().equals("1")) {
            v.setTag("0");
            v.setBackgroundResource(R.drawable.shape_rect_f4);
            ((TextView)v).setTextColor(getResources().getColor(R.color.color_222));

            tv.setTag("1");
            tv.setBackgroundResource(R.drawable.shape_rect_yellow);
            ((TextView)tv).setTextColor(getResources().getColor(R.color.white));
        }
        else {
            v.setTag("1");
            v.setBackgroundResource(R.drawable.shape_rect_yellow);
            ((TextView)v).setTextColor(getResources().getColor(R.color.white));

            tv.setTag("0");
            tv.setBackgroundResource(R.drawable.shape_rect_f4);
            ((TextView)tv).setTextColor(getResources().getColor(R.color.color_222));
        }
    }

    @Override
    public String getResult() {
        String result = "";

        // tvA is checked first. If neither tag is "1", for example before any tap, the result is
        // "".
        if (tvA.getTag() != null && tvA.getTag().toString().equals("1")) {
            result = "T";
        }
        else if (tvB.getTag() != null && tvB.getTag().toString().equals("1")) {
            result = "F";
        }
        return result;
    }
}
