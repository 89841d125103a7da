/*
 * Supplies rows for a question picker. Each row shows a question's display number, optionally
 * followed by the question count and a type name, in red until the question is answered and in
 * black after. The two-argument constructor turns the count on, and the three-argument form lets
 * callers show the number alone. The caller's list is kept by reference.
 */
package com.renletix.aixuebenstu.adapter.paper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.model.paper.QuestionNumber;
import com.renletix.aixuebenstu.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class QuestionSpinnerAdapter extends BaseAdapter {

	private List<QuestionNumber> data = new ArrayList<QuestionNumber>();
    private Context context;
    private LayoutInflater inflater;
    private boolean showTotalCount;
    public QuestionSpinnerAdapter(Context context, List<QuestionNumber> data) {
    	this(context, data, true);
    }
    
    public QuestionSpinnerAdapter(Context context, List<QuestionNumber> data, boolean showTotalCount) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        this.showTotalCount = showTotalCount;
    }
    
	@Override
	public int getCount() {
		return data.isEmpty() ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null only for an empty list; an out-of-range position on a non-empty list still
		// throws.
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
			convertView = inflater.inflate(R.layout.question_spinner, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		QuestionNumber info = data.get(position);
		if(this.showTotalCount){
			String typeName = "";
			if(StringUtil.isNotEmpty(info.getTypeName())){
				// Full-width brackets wrap the type name; an empty name adds nothing.
				typeName = "（" + info.getTypeName() + "）"; 
			}
			// For example, show number 3, a count of 20 and type name X give "3/20（X）".
			holder.tvNumber.setText(info.getShowNumber() + "/" + info.getQuestionCount() + typeName);
		}else{
			holder.tvNumber.setText(info.getShowNumber());
		}
		
		// The colour is set in both branches so a recycled row does not keep the previous
		// question's colour.
		if(!info.isAnswered()){
			holder.tvNumber.setTextColor(context.getResources().getColor(R.color.red));
		}else{
			holder.tvNumber.setTextColor(context.getResources().getColor(R.color.black));
		}
		return convertView;
	}

	static class ViewHolder {
		@Bind(R.id.tvNumber)
		TextView tvNumber;
		
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	
	}

}
