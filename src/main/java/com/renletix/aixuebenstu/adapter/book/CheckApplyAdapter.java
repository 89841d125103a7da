/*
 * Lists BookApply records and lets the user approve or refuse those in state 0. getView fills a
 * recycled ViewHolder from the entry at a position and shows or hides the take and return blocks
 * by whether their time strings are set. It picks the state badge and the action buttons by the
 * numeric state. Agree, or refuse after a confirm dialog, calls checkApply, which posts the
 * entry's id and the new state to /book/CheckApply. On a non-null reply it updates that entry in
 * place, redraws the list and sends a BookRefreshReceiver broadcast.
 */
package com.renletix.aixuebenstu.adapter.book;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.book.BookApply;
import com.renletix.aixuebenstu.ui.book.receiver.BookRefreshReceiver;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class CheckApplyAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied. getCount reads its size live and checkApply changes its
     * entries, so the owner that changes the list itself must call notifyDataSetChanged.
     */
    private List<BookApply> data;
    private LayoutInflater inflater;

    public CheckApplyAdapter(Context context, List<BookApply> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // A null list counts as empty, giving 0 rather than failing.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end return null instead of throwing.
        if (data != null && data.size() > position) {
            return data.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow rows, not records, when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row view is inflated only when none is recycled. A recycled view carries its holder in
        // its tag, so view binding runs once per row view, not once per bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.check_apply_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BookApply info = (BookApply) getItem(position);
        if (StringUtil.isNotEmpty(info.getPicture())) {
            ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + info.getPicture(), holder.imgPhoto);
        }
        else {
            holder.imgPhoto.setImageResource(R.drawable.default_picture);
        }
        // With a code, the name line reads name, " -- ", code, for example "Maths -- B12"; without
        // one, only the name shows.
        if (StringUtil.isNotEmpty(info.getCode())) {
            holder.tvName.setText(info.getName() + " -- " + info.getCode());
        }
        else {
            holder.tvName.setText(info.getName());
        }
        holder.tvCreateTime.setText("申请人：" + info.getUserName() + "  申请时间：" + info.getCreateTimeStr());
        // Only the checker's name decides this branch. When the name is set, the check time string
        // is shown beside it as it is.
        if (StringUtil.isNotEmpty(info.getCheckUserName())) {
            holder.tvCheck.setText("审核人：" + info.getCheckUserName() + "  审核时间：" + info.getCheckTimeStr());
        }
        else {
            holder.tvCheck.setText("暂未审核");
        }
        // Recycled rows keep the last visibility, so each block is set both ways. Without the GONE
        // branches, a previous row's take or return block would stay visible here.
        if (StringUtil.isNotEmpty(info.getTakeTimeStr())) {
            holder.llTake.setVisibility(View.VISIBLE);
            holder.tvTake.setText("借阅时间：" + info.getTakeTimeStr());
            holder.tvReadTime.setText("借阅时长：" + info.getReadTime());
        }
        else {
            holder.llTake.setVisibility(View.GONE);
        }
        if (StringUtil.isNotEmpty(info.getReturnTimeStr())) {
            holder.llReturn.setVisibility(View.VISIBLE);
            holder.tvReturn.setText("还书时间：" + info.getReturnTimeStr());
            holder.tvTimeOut.setText("超时：" + (info.isTimeOut() ? "是" : "否"));
        }
        else {
            holder.llReturn.setVisibility(View.GONE);
        }
        holder.tvState.setText(info.getStateStr());
        // Badge background by state: 2 gets the orange shape, 4 and 5 the b3 shape, and every
        // other value, including 1 and 3, the main-colour shape.
        if (info.getState() == 2) {
            holder.tvState.setBackground(context.getResources().getDrawable(R.drawable.shape_rectcircle_orange_full));
        }
        else if (info.getState() == 4 || info.getState() == 5) {
            holder.tvState.setBackground(context.getResources().getDrawable(R.drawable.shape_rectcircle_b3_full));
        }
        else {
            holder.tvState.setBackground(context.getResources().getDrawable(R.drawable.shape_rectcircle_maincolor));
        }
        // Only state 0 shows agree and refuse, hiding the badge in their place. Every other state
        // hides both buttons and shows the badge.
        if (info.getState() == 0) {
            holder.tvAgree.setVisibility(View.VISIBLE);
            holder.tvRefuse.setVisibility(View.VISIBLE);
            holder.tvState.setVisibility(View.GONE);
        }
        else {
            holder.tvAgree.setVisibility(View.GONE);
            holder.tvRefuse.setVisibility(View.GONE);
            holder.tvState.setVisibility(View.VISIBLE);
        }
        // Listeners are replaced on every bind, so a recycled row acts on the position it now
        // shows. Agree posts state 1 with no confirmation.
        holder.tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkApply(position, 1);
            }
        });
        holder.tvRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refuse asks first. Only the positive button posts state 2; the negative one just
                // dismisses.
                DialogLoader.getInstance().showConfirmDialog(context,
                        "确定拒绝该条借书申请吗？", context.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                checkApply(position, 2);
                            }
                        }, context.getString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }
                );
            }
        });

        return convertView;
    }

    /**
     * Reads the entry at click time, so the list must still hold that position when the button is
     * tapped.
     */
    private void checkApply(final int position, final int state) {
        final BookApply application = data.get(position);
        RequestParams params = new RequestParams();
        params.put("Id", application.getId());
        params.put("state", state);
        AppHttpClient.getHttpClient(this.context).post("/book/CheckApply", params, new HttpBaseHandler<BookApply>(this.context) {

            @Override
            public BaseResult<BookApply> getBaseResult(String responseString) {
                // The TypeReference keeps the generic BaseResult<BookApply> type for fastjson,
                // since a plain class argument loses the type argument.
                return JSON.parseObject(responseString, new TypeReference<BaseResult<BookApply>>() {});
            }

            @Override
            public void onSuccess(BookApply result, Header[] headers) {
                // A non-null result sets state and its label locally: state 1 gets the first label
                // and any other state the second. It then copies checker name, check time and code
                // from the reply, redraws and broadcasts. A null result changes nothing and only
                // shows a toast.
                if (result != null) {
                    CheckApplyAdapter.this.data.get(position).setState(state);
                    CheckApplyAdapter.this.data.get(position).setStateStr(state == 1 ? "已同意" : "已拒绝");
                    CheckApplyAdapter.this.data.get(position).setCheckUserName(result.getCheckUserName());
                    CheckApplyAdapter.this.data.get(position).setCheckTimeStr(result.getCheckTimeStr());
                    CheckApplyAdapter.this.data.get(position).setCode(result.getCode());
                    notifyDataSetChanged();
                    BookRefreshReceiver.sendBroadcast(context);
                }
                else {
                    CommonUtils.showToast("图书已被借完，无法审核通过");
                }
            }
        });
    }

    /**
     * Fields are filled by ButterKnife in the constructor through the matching ViewBinder. Their
     * ids must exist in check_apply_item.
     */
    static class ViewHolder {
        @Bind(R.id.imgPhoto)
        ImageView imgPhoto;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvCreateTime)
        TextView tvCreateTime;
        @Bind(R.id.tvCheck)
        TextView tvCheck;
        @Bind(R.id.tvTake)
        TextView tvTake;
        @Bind(R.id.tvReadTime)
        TextView tvReadTime;
        @Bind(R.id.tvReturn)
        TextView tvReturn;
        @Bind(R.id.tvTimeOut)
        TextView tvTimeOut;
        @Bind(R.id.tvState)
        TextView tvState;
        @Bind(R.id.llTake)
        LinearLayout llTake;
        @Bind(R.id.llReturn)
        LinearLayout llReturn;
        @Bind(R.id.tvAgree)
        TextView tvAgree;
        @Bind(R.id.tvRefuse)
        TextView tvRefuse;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
