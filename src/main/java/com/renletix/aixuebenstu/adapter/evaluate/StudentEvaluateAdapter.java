/*
 * Shows a list of evaluations, each row with an icon, a time and author line, an optional link to
 * the item the evaluation concerns, either a text comment or a name with a score, and any attached
 * files. getView fills a recycled or newly inflated row from the Evaluate at that position. It
 * resets every listener it uses on each bind, so handlers from an earlier item do not stay on a
 * reused row. Deleting only asks for confirmation and then passes the item to the listener given
 * at construction. A lesson link with a child id first fetches the lesson item over HTTP and opens
 * its detail screen when the request succeeds.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.AttachFlowAdapter;
import com.renletix.aixuebenstu.adapter.BaseListAdapter;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.AttachFile;
import com.renletix.aixuebenstu.model.FileInfo;
import com.renletix.aixuebenstu.model.evaluate.Evaluate;
import com.renletix.aixuebenstu.model.evaluate.EvaluateRelativeType;
import com.renletix.aixuebenstu.model.evaluate.EvaluateType;
import com.renletix.aixuebenstu.model.homework.Homework;
import com.renletix.aixuebenstu.model.lesson.Lesson;
import com.renletix.aixuebenstu.model.lesson.LessonItem;
import com.renletix.aixuebenstu.model.paper.Paper;
import com.renletix.aixuebenstu.model.task.Task;
import com.renletix.aixuebenstu.model.taskclock.TaskClock;
import com.renletix.aixuebenstu.ui.homework.HomeworkActivity;
import com.renletix.aixuebenstu.ui.lesson.DetailActivity;
import com.renletix.aixuebenstu.ui.lesson.ItemListActivity;
import com.renletix.aixuebenstu.ui.paper.PaperAnswerActivity;
import com.renletix.aixuebenstu.ui.task.TaskActivity;
import com.renletix.aixuebenstu.ui.taskclock.TaskClockActivity;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.StringUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class StudentEvaluateAdapter extends BaseListAdapter<Evaluate> {
    /**
     * Nullable: when null, no row shows a delete button.
     */
    private IOnDeleteListener listener;

    public StudentEvaluateAdapter(Context context, List<Evaluate> listData, IOnDeleteListener listener) {
        super(context, listData);
        this.listener = listener;
    }

    /**
     * The holder is cached in the row's tag, so a recycled convertView skips the inflate and the
     * view lookups.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.student_evaluate_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Evaluate info = getItem(position);
        // Icon choice, in order: a non-empty icon starting with "/" is a server path loaded from
        // the resource root URL. Any other non-empty icon is taken as the name of a drawable
        // resource. With no icon, the teacher photo is used, and with neither the fixed evaluate15
        // drawable.
        if(StringUtil.isNotEmpty(info.getIcon())) {
            if(info.getIcon().startsWith("/")) {
                ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getIcon(), holder.imgIcon);
            } else {
                // getResId looks the name up as a field of R.drawable. An unknown name gives -1,
                // which is then passed to setImageResource.
                int resId = getResId(info.getIcon(), R.drawable.class);
                holder.imgIcon.setImageResource(resId);
            }
        } else {
            if(StringUtil.isNotEmpty(info.getTeacherPhoto())) {
                ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getTeacherPhoto(), holder.imgIcon);
            } else {
                holder.imgIcon.setImageResource(R.drawable.evaluate15);
            }
        }
        // The role suffix is the first string when the author's teacher id equals the group
        // teacher id, and the second one otherwise. tvName uses the same test on the text branch.
        holder.tvTime.setText(info.getTimeStr() + "  由" + info.getTeacherName() + (info.getTeacherId() == info.getGroupTeacherId() ? "老师" :"课代表") + "点评" + info.getStudentName());
        // The link is hidden if any of the three parts is missing: a zero id, a zero type, or an
        // empty name. For example, id 5, type TASK and an empty name still hide it.
        if (info.getRelativeId() == 0 || info.getRelativeType() == 0 || !StringUtil.isNotEmpty(info.getRelativeName())) {
            holder.tvRelative.setVisibility(View.GONE);
        } else {
            // Shown as the bracketed type name followed by the related item's name.
            String name = EvaluateRelativeType.getName(info.getRelativeType());
            holder.tvRelative.setText("[" + name + "]" + info.getRelativeName());
            holder.tvRelative.setVisibility(View.VISIBLE);
        }
        // A TEXT evaluation is a text comment: the text block shows and the score is hidden. Every
        // other type shows the content as the name plus a numeric score.
        if (info.getType() == EvaluateType.TEXT) {
            holder.llText.setVisibility(View.VISIBLE);
            holder.tvScore.setVisibility(View.GONE);
            holder.tvName.setText(info.getTeacherName() + (info.getTeacherId() == info.getGroupTeacherId() ? "老师" :"课代表"));
            holder.tvComment.setText(info.getContent());
        } else {
            holder.tvScore.setVisibility(View.VISIBLE);
            holder.tvName.setText(info.getContent());
            // Appending "" turns the numeric score into its decimal text.
            holder.tvScore.setText(info.getScore() + "");
            // Only strictly negative scores get the first colour; a score of 0 is coloured like a
            // positive one.
            if (info.getScore() < 0) {
                holder.tvScore.setTextColor(mContext.getResources().getColor(R.color.tab_text_selector));
            } else {
                holder.tvScore.setTextColor(mContext.getResources().getColor(R.color.blue_light));
            }
            holder.llText.setVisibility(View.GONE);
            holder.llNotText.setVisibility(View.VISIBLE);
        }
        // A null or empty file list hides the whole file block.
        if (info.getFileList() == null || info.getFileList().size() <= 0) {
            holder.llFile.setVisibility(View.GONE);
        } else {
            // Each AttachFile is copied field by field (name, path, id) into a FileInfo, because
            // AttachFlowAdapter takes FileInfo items.
            List<FileInfo> fileList = new ArrayList<>();
            for (AttachFile attachFile : info.getFileList()) {
                FileInfo fileInfo = new FileInfo();
                fileInfo.setFileName(attachFile.getName());
                fileInfo.setFilePath(attachFile.getPath());
                fileInfo.setId(attachFile.getId());
                fileList.add(fileInfo);
            }
            // A new adapter is built on every bind, so a recycled row never shows the previous
            // item's files.
            AttachFlowAdapter tagAdapter = new AttachFlowAdapter(mContext, fileList, false);
            holder.tfFile.setAdapter(tagAdapter);
            holder.llFile.setVisibility(View.VISIBLE);
        }
        // The visibility test and the click handler below run only when a listener exists. With a
        // null listener no handler is ever set, so hiding the button is enough.
        if(this.listener == null) {
            holder.imgDelete.setVisibility(View.GONE);
        } else {
            // The button appears only when the current user wrote the evaluation or is its group
            // teacher. The click handler is still attached while the button is hidden.
            if(PreferenceUtil.getUserId() == info.getTeacherId() || PreferenceUtil.getUserId() == info.getGroupTeacherId()) {
                holder.imgDelete.setVisibility(View.VISIBLE);
            } else {
                holder.imgDelete.setVisibility(View.GONE);
            }
            // A new handler captures this row's info on each bind, replacing the one from whatever
            // item the row showed before.
            holder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    XUISimplePopup popup = new XUISimplePopup<>(mContext, new String[]{mContext.getString(R.string.delete_evaluate)});
                    popup.create(new XUISimplePopup.OnPopupItemClickListener() {
                        @Override
                        public void onItemClick(XUISimpleAdapter xuiAdapter, AdapterItem item, int position) {
                            // The popup has a single entry, so matching its title against the same
                            // string resource finds the delete choice.
                            if (item.getTitle().equals(mContext.getString(R.string.delete_evaluate))) {
                                DialogLoader.getInstance().showConfirmDialog(
                                        mContext,
                                        mContext.getString(R.string.tip_delete_evaluate),
                                        mContext.getString(R.string.yes),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                // The adapter does not remove the item from its
                                                // list; any refresh after deletion is left to the
                                                // listener.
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

        // Only the student the evaluation is about gets a clickable link. Every other user gets a
        // muted colour and no handler.
        if(info.getStudentId() == PreferenceUtil.getUserId()) {
            holder.tvRelative.setTextColor(mContext.getResources().getColor(R.color.main_color));
            holder.tvRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // open the item the evaluation refers to, by relative type
                    switch (info.getRelativeType()) {
                        case EvaluateRelativeType.TASK:
                            Task task = new Task();
                            task.setId(info.getRelativeId());
                            task.setName(info.getRelativeName());
                            TaskActivity.actionStart(mContext, task);
                            break;
                        case EvaluateRelativeType.PAPER:
                            Paper paper = new Paper();
                            paper.setPaperId(info.getRelativeId());
                            paper.setPaperName(info.getRelativeName());
                            PaperAnswerActivity.actionStart(mContext, paper);
                            break;
                        case EvaluateRelativeType.HOMEWORK:
                            Homework homework = new Homework();
                            homework.setId(info.getRelativeId());
                            homework.setName(info.getRelativeName());
                            HomeworkActivity.actionStart(mContext, homework);
                            break;
                        // A lesson with a non-zero child id opens one lesson item, which must
                        // first be fetched by getLessonItem. With a zero child id the lesson's
                        // item list opens directly.
                        case EvaluateRelativeType.LESSON:
                            final Lesson lesson = new Lesson();
                            lesson.setId(info.getRelativeId());
                            lesson.setName(info.getRelativeName());
                            if(info.getRelativeChildId() != 0) {
                                getLessonItem(lesson, info.getRelativeChildId());
                            } else {
                                ItemListActivity.actionStart(mContext, lesson);
                            }
                            break;
                        case EvaluateRelativeType.TASK_CLOCK:
                            TaskClock taskClock = new TaskClock();
                            taskClock.setId(info.getRelativeId());
                            taskClock.setName(info.getRelativeName());
                            TaskClockActivity.actionStart(mContext, taskClock);
                            break;
                    }
                }
            });
        } else {
            holder.tvRelative.setTextColor(mContext.getResources().getColor(R.color.color_b3));
            // Clears any handler left from an earlier item shown in this recycled row.
            holder.tvRelative.setOnClickListener(null);
        }
        return convertView;
    }

    /**
     * Reads the int value of the static field with the given name in class c. Because the field is
     * static, the object passed to getInt is ignored. Any failure, such as no such field, prints
     * the stack trace and returns -1.
     */
    public static int getResId(String name, Class<?> c) {
        try {
            Field field = c.getDeclaredField(name);
            return field.getInt(field);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Posts the item id to /lesson/GetLessonItem and, on success, opens the detail screen for the
     * given lesson with the returned item. Nothing opens until the response arrives.
     */
    private void getLessonItem(final Lesson lesson, long itemId) {
        RequestParams params = new RequestParams();
        params.put("id", itemId);
        AppHttpClient.getHttpClient(mContext).post("/lesson/GetLessonItem", params, new HttpBaseHandler<LessonItem>(mContext) {
            @Override
            public BaseResult<LessonItem> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<LessonItem>>() {
                });
            }

            @Override
            public void onSuccess(LessonItem item, Header[] headers) {
                DetailActivity.actionStart(mContext, lesson, item);
            }
        });
    }

    /**
     * Called once per confirmed deletion, with the Evaluate shown in the row whose delete entry
     * was chosen.
     */
    public interface IOnDeleteListener {
        void onDelete(Evaluate info);
    }

    /**
     * Holds the row's views so getView does not search for them on every bind. One instance is
     * stored in each row's tag.
     */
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
        @Bind(R.id.tvRelative)
        TextView tvRelative;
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

        /**
         * ButterKnife fills the annotated fields from view; each view must exist in
         * student_evaluate_list_item.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
