/*
 * Shows a list of answers, one row per Answer, with a 1-based number, the answer text when
 * present, and a flow of attached file names when there are any. getView reuses a recycled row
 * through the ViewHolder stored in its tag. It sets both sections' visibility on every call, so a
 * recycled row never shows a previous answer's sections by mistake. The constructor keeps the
 * caller's list by reference, so later changes to it show after notifyDataSetChanged.
 */
package com.renletix.aixuebenstu.adapter.paper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.UploadTagFlowAdapter;
import com.renletix.aixuebenstu.model.paper.Answer;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class QuestionAnswerAdapter extends BaseAdapter {

	private List<Answer> data = new ArrayList<Answer>();
    private Context context;
    private LayoutInflater inflater;
    
    public QuestionAnswerAdapter(Context context, List<Answer> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }
    
	@Override
	public int getCount() {
		return data.isEmpty() ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null only for an empty list; an out-of-range position on a non-empty list still
		// throws from List.get.
		return data.isEmpty() ? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.question_answer_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Answer info = data.get(position);
		// Position 0 shows as "1".
		holder.tvNumber.setText((position + 1) + "");
		if(StringUtil.isNotEmpty(info.getResult())){
			// For type 4 only an exact "T" shows ✔, and any other non-empty value, such as "F",
			// shows ✘. Other types show the raw text.
			if(info.getType() == 4){
                holder.tvAnswer.setText(info.getResult().equals("T") ? "✔" : "✘");
            }else {
                holder.tvAnswer.setText(info.getResult());
            }
			holder.llAnswer.setVisibility(View.VISIBLE);
		}else{
			holder.llAnswer.setVisibility(View.GONE);
		}
		// size() is called directly on this list, so getResultFileList must return a list, even an
		// empty one.
		List<String> fileName = info.getResultFileList();
		if(fileName.size() > 0){
			// A new UploadTagFlowAdapter is built on each bind, so a recycled row lists only this
			// answer's files.
			holder.tfFile.removeAllViews();
			UploadTagFlowAdapter tagFileAdapter = new UploadTagFlowAdapter(context, fileName, false);
			holder.tfFile.setAdapter(tagFileAdapter);
			holder.llAnswerFile.setVisibility(View.VISIBLE);
		}else{		
			holder.llAnswerFile.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Holds the row's views so they are looked up once per inflated row rather than on every bind.
	 */
	static class ViewHolder {
		@Bind(R.id.tvNumber)
		TextView tvNumber;
		@Bind(R.id.llAnswer)
		LinearLayout llAnswer;
		@Bind(R.id.tvAnswer)
		TextView tvAnswer;
		@Bind(R.id.llAnswerFile)
		LinearLayout llAnswerFile;
		@Bind(R.id.tfFile)
		TagFlowLayout tfFile;
		
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	
	}

}
