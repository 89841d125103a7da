/*
 * Shows a list of LostItem records with their type label, times, place, owner, teacher, state,
 * check result and points. getView fills a recycled row through a ViewHolder kept in the row tag.
 * For the logged-in user's own items, it also exposes delete and finish actions, each behind a
 * yes/no confirm dialog. Confirming delete posts to the server and, on success, removes the item
 * from the shared data list and redraws. Confirming finish posts too, then only shows a toast and
 * sends a LostItemRefreshReceiver broadcast, leaving any reload to whoever receives it.
 */
package com.renletix.aixuebenstu.adapter.lostitem;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.renletix.aixuebenstu.model.lostitem.LostItem;
import com.renletix.aixuebenstu.ui.lostitem.receiver.LostItemRefreshReceiver;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class LostItemListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Holds the caller's list itself, since only the reference is assigned. A successful delete
     * removes from it, so the caller's list changes too. It may be null, which getCount treats as
     * empty.
     */
    private List<LostItem> data;
    private Context context;

    public LostItemListAdapter(Context context, List<LostItem> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.data != null ? this.data.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // A position at or beyond the size gives null instead of throwing.
        if (this.data != null && this.data.size() > i) {
            return this.data.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so ids shift when an earlier item is deleted.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // With no view to recycle, a row is inflated and its holder tagged. Otherwise the holder
        // stored earlier is reused.
        if (view == null) {
            view = inflater.inflate(R.layout.lostitem_list_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }
        LostItem item = (LostItem)this.getItem(position);
        holder.tvName.setText(item.getName());
        // Type 1 hides place and remark and uses the yellow badge. Any other type shows place,
        // shows remark only when it is non-empty, and uses the main-colour badge. Visibility is
        // set in both branches because a recycled row may carry the other type's settings.
        if (item.getType() == 1) {
            holder.tvType.setText("失物招领");
            holder.tvTime.setText("拾取时间：" + item.getTimeStr());
            holder.tvPlace.setVisibility(View.GONE);
            holder.tvRemark.setVisibility(View.GONE);
            holder.tvUser.setText("拾取人：" + item.getClassName() + " " + item.getUserName());
            holder.tvType.setBackground(this.context.getResources().getDrawable(R.drawable.shape_rectcircle_yellow_24));
            item.getState();
        } else {
            holder.tvType.setText("寻物启事");
            holder.tvTime.setText("遗失时间：" + item.getTimeStr());
            holder.tvPlace.setVisibility(View.VISIBLE);
            holder.tvPlace.setText("遗失地点：" + item.getPlace());
            if (StringUtil.isNotEmpty(item.getRemark())) {
                holder.tvRemark.setVisibility(View.VISIBLE);
                holder.tvRemark.setText("说明：" + item.getRemark());
            } else {
                holder.tvRemark.setVisibility(View.GONE);
            }
            holder.tvUser.setText("遗失人：" + item.getClassName() + " " + item.getUserName());
            holder.tvType.setBackground(this.context.getResources().getDrawable(R.drawable.shape_rectcircle_maincolor_24));

        }
        holder.tvTeacher.setText("班主任：" + item.getTeacherName());
        holder.tvState.setText("当前状态：" + item.getStateStr());
        // Positive points show in tvPoint with a plus sign, and negative points show in tvPoint2
        // later on, where the minus comes from the number itself. For example, 5 gives "积分+5" and
        // -3 gives "积分-3", while 0 hides both.
        if (item.getPoint() > 0) {
            holder.tvPoint.setVisibility(View.VISIBLE);
            holder.tvPoint.setText("积分+" + item.getPoint());
        } else {
            holder.tvPoint.setVisibility(View.GONE);
        }
        // Check states 1 and 2 append the check time, and any other value shows the unchecked text
        // without a time.
        if (item.getCheckState() == 1) {
            holder.tvCheckState.setText("审核状态：审核通过 " + item.getCheckTimeStr());
        } else if (item.getCheckState() == 2) {
            holder.tvCheckState.setText("审核状态：审核不通过 " + item.getCheckTimeStr());
        } else {
            holder.tvCheckState.setText("审核状态：未审核");
        }
        if (item.getPoint() < 0) {
            holder.tvPoint2.setVisibility(View.VISIBLE);
            holder.tvPoint2.setText("积分" + item.getPoint());
        } else {
            holder.tvPoint2.setVisibility(View.GONE);
        }
        // Actions appear only on the logged-in user's items. Delete shows while state is 0, and
        // finish shows for type 2 until state is 2. For example, an own type-2 item at state 1
        // shows finish but not delete, and another user's item shows neither.
        if (item.getUserId() == PreferenceUtil.getUserId()) {
            if (item.getState() == 0) {
                holder.tvDelete.setVisibility(View.VISIBLE);
            } else {
                holder.tvDelete.setVisibility(View.GONE);
            }
            if (item.getType() == 2 && item.getState() != 2) {
                holder.tvFinish.setVisibility(View.VISIBLE);
            } else {
                holder.tvFinish.setVisibility(View.GONE);
            }
        } else {
            holder.tvDelete.setVisibility(View.GONE);
            holder.tvFinish.setVisibility(View.GONE);
        }
        // Listeners are set again on every bind and capture this row's position. The visibility
        // set above decides whether a user can reach them.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogLoader.getInstance().showConfirmDialog(context, "确定删除该条记录？", context.getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Yes dismisses the dialog and then starts the request, while No only
                        // dismisses.
                        dialogInterface.dismiss();
                        delete(position);
                    }
                }, context.getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
            }
        });
        holder.tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogLoader.getInstance().showConfirmDialog(context, "确定已找回遗失的物品？", context.getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        finish(position);
                    }
                }, context.getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
            }
        });
        return view;
    }

    /**
     * Posts the item id as "Ids". On success the item captured at click time is removed from the
     * list, wherever it sits when the response arrives.
     */
    private void delete(int i) {
        // The item is read now, before the request, so the removal in onSuccess matches this
        // object rather than whatever later sits at position i.
        final LostItem item = this.data.get(i);
        final int index = i;
        RequestParams params = new RequestParams();
        params.put("Ids", item.getId());
        AppHttpClient.getHttpClient(context).post("/lostitem/DeleteLostItem", params, new HttpBaseHandler<Integer>(context) {
            @Override
            public BaseResult<Integer> getBaseResult(String s) {
                // The anonymous TypeReference subclass keeps the full BaseResult<Integer> type, so
                // fastjson can parse the nested generic.
                return JSON.parseObject(s, new TypeReference<BaseResult<Integer>>(){});
            }

            @Override
            public void onSuccess(Integer integer, Header[] headers) {
                // remove(Object) drops the first element equal to the captured item, and
                // notifyDataSetChanged then redraws the rows.
                LostItemListAdapter.this.data.remove(item);
                LostItemListAdapter.this.notifyDataSetChanged();
            }
        });
    }

    /**
     * Posts the item id as "Id". Unlike delete, it leaves the list untouched, and on success it
     * relies on the refresh broadcast to bring in the new state.
     */
    private void finish(int i) {
        final LostItem item = this.data.get(i);
        RequestParams params = new RequestParams();
        params.put("Id", item.getId());
        AppHttpClient.getHttpClient(context).post("/lostitem/Finish", params, new HttpBaseHandler<Integer>(context) {
            @Override
            public BaseResult<Integer> getBaseResult(String s) {
                return JSON.parseObject(s, new TypeReference<BaseResult<Integer>>(){});
            }

            @Override
            public void onSuccess(Integer integer, Header[] headers) {
                CommonUtils.showToast("操作成功");
                LostItemRefreshReceiver.sendBroadcast(LostItemListAdapter.this.context);
            }
        });
    }

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvPlace)
        TextView tvPlace;
        @Bind(R.id.tvUser)
        TextView tvUser;
        @Bind(R.id.tvRemark)
        TextView tvRemark;
        @Bind(R.id.tvTeacher)
        TextView tvTeacher;
        @Bind(R.id.tvState)
        TextView tvState;
        @Bind(R.id.tvType)
        TextView tvType;
        @Bind(R.id.tvDelete)
        TextView tvDelete;
        @Bind(R.id.tvFinish)
        TextView tvFinish;
        @Bind(R.id.tvPoint)
        TextView tvPoint;
        @Bind(R.id.tvCheckState)
        TextView tvCheckState;
        @Bind(R.id.tvPoint2)
        TextView tvPoint2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
