/*
 * Renders one row per Evaluate record. getView reuses or inflates a row, picks an icon and writes
 * the time line. It then switches between the text-comment and score layouts by type, and shows
 * any attachments. Deletion goes through a popup menu and a confirm dialog before the
 * IOnDeleteListener passed to the constructor receives the item. With a null listener the delete
 * icon stays hidden. getResId turns icon names stored in records into drawable ids by reflection.
 */
package com.renletix.aixuebenstu.adapter.evaluate;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.AttachFlowAdapter;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.model.AttachFile;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.evaluate.Evaluate;
import com.renletix.aixuebenstu.model.evaluate.EvaluateType;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SchoolClassEvaluateAdapter extends BaseListAdapter<Evaluate> {
    /**
     * Receives confirmed deletions. When null, the delete icon is hidden on every row.
     */
    private IOnDeleteListener listener;

    public SchoolClassEvaluateAdapter(Context context, List<Evaluate> items, IOnDeleteListener listener) {
        super(context, items);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.student_evaluate_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Evaluate info = getItem(position);
        // The icon comes from the record's own icon first, then the teacher photo, then the
        // evaluate15 drawable. An icon starting with "/" is a server path joined to the resource
        // root URL. Any other value is read as the name of a field in R.drawable; "evaluate15",
        // for example, resolves to that drawable's id.
        if (StringUtil.isNotEmpty(info.getIcon())) {
            if (info.getIcon().startsWith("/")) {
                ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getIcon(), holder.imgIcon);
            } else {
                holder.imgIcon.setImageResource(getResId(info.getIcon(), R.drawable.class));
            }
        } else if (StringUtil.isNotEmpty(info.getTeacherPhoto())) {
            ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getTeacherPhoto(), holder.imgIcon);
        } else {
            holder.imgIcon.setImageResource(R.drawable.evaluate15);
        }
        // Reads as: the time, two spaces, 由, the teacher name, 点评, then the student name.
        holder.tvTime.setText(info.getTimeStr() + "  由" + info.getTeacherName() + "点评" + info.getStudentName());
        // A SCHOOL_CLASS_TEXT evaluation is a text comment that shows the teacher name and
        // content. All other types show the content in the name slot plus a numeric score.
        if (info.getType() == EvaluateType.SCHOOL_CLASS_TEXT) {
            holder.llText.setVisibility(View.VISIBLE);
            holder.tvScore.setVisibility(View.GONE);
            holder.tvName.setText(info.getTeacherName());
            holder.tvComment.setText(info.getContent());
        } else {
            holder.tvScore.setVisibility(View.VISIBLE);
            holder.tvName.setText(info.getContent());
            holder.tvScore.setText("" + info.getScore());
            // Only a score below 0 takes tab_text_selector; 0 and positive scores take blue_light.
            // The color is set in both cases, so a recycled row never keeps the old one.
            if (info.getScore() < 0) {
                holder.tvScore.setTextColor(mContext.getResources().getColor(R.color.tab_text_selector));
            } else {
                holder.tvScore.setTextColor(mContext.getResources().getColor(R.color.blue_light));
            }
            holder.llText.setVisibility(View.GONE);
            holder.llNotText.setVisibility(View.VISIBLE);
        }

        // A null or empty file list hides the attachment area. Otherwise each AttachFile is copied
        // into a FileInfo (name, path, id), since AttachFlowAdapter takes FileInfo items, and a
        // fresh adapter is set on every bind.
        if (info.getFileList() != null &&  info.getFileList().size() > 0) {
            List<FileInfo> fileInfoList = new ArrayList<>();
            for (AttachFile file : info.getFileList()) {
                FileInfo fileInfo = new FileInfo();
                fileInfo.setFileName(file.getName());
                fileInfo.setFilePath(file.getPath());
                fileInfo.setId(file.getId());
                fileInfoList.add(fileInfo);
            }
            AttachFlowAdapter adapter = new AttachFlowAdapter(mContext, fileInfoList, false);
            holder.tfFile.setAdapter(adapter);
            holder.llFile.setVisibility(View.VISIBLE);
        } else {
            holder.llFile.setVisibility(View.GONE);
        }

        // Without a listener, no click handler is attached. With one, the icon is visible only
        // when the stored user id equals the teacher id or the group teacher id. The handler is
        // reset on every bind so it captures this row's info, not the earlier item of a recycled
        // row.
        if (this.listener == null) {
            holder.imgDelete.setVisibility(View.GONE);
        } else {
            if (PreferenceUtil.getUserId() != info.getTeacherId() && PreferenceUtil.getUserId() != info.getGroupTeacherId()) {
                holder.imgDelete.setVisibility(View.GONE);
            } else {
                holder.imgDelete.setVisibility(View.VISIBLE);
            }
            holder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens a one-item popup anchored at the tapped icon. The title check below
                    // compares against the delete_evaluate string, so any added item needs its own
                    // title check.
                    new XUISimplePopup<>(mContext, new String[]{mContext.getString(R.string.delete_evaluate)}).create(new XUISimplePopup.OnPopupItemClickListener() {
                        @Override
                        public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                            if (item.getTitle().equals(mContext.getString(R.string.delete_evaluate))) {
                                // Yes dismisses the dialog, then passes the captured info to the
                                // listener; No only dismisses. Nothing in this adapter removes the
                                // item from its list.
                                DialogLoader.getInstance().showConfirmDialog(
                                        mContext,
                                        mContext.getString(R.string.tip_delete_evaluate),
                                        mContext.getString(R.string.yes),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                listener.onDelete(info);
                                            }
                                        },
                                        mContext.getString(R.string.no),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                            }
                        }
                    }).setHasDivider(true).show(view);
                }
            });
        }

        return convertView;
    }

    /**
     * Called after a confirmed delete, with the Evaluate bound to the row whose icon was tapped.
     */
    public static interface IOnDeleteListener {
        public void onDelete(Evaluate evaluate);
    }

    /**
     * Looks up a field named resName in cls by reflection and returns its int value. Any failure,
     * such as an unknown name, prints the stack trace and yields -1.
     */
    public static int getResId(String resName, Class<?> cls) {
        try {
            Field field = cls.getDeclaredField(resName);
            return field.getInt(field);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    static class ViewHolder {
        @Bind(R.id.imgIcon)
        ImageView imgIcon;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.llNotText)
        LinearLayout llNotText;
        @Bind(R.id.tvScore)
        TextView tvScore;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.llText)
        LinearLayout llText;
        @Bind(R.id.tvComment)
        TextView tvComment;
        @Bind(R.id.llFile)
        LinearLayout llFile;
        @Bind(R.id.tfFile)
        TagFlowLayout tfFile;
        @Bind(R.id.imgDelete)
        ImageView imgDelete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
