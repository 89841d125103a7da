/*
 * Customizes the chat screen. A draw callback reads each custom message's JSON ext, picks a view
 * class from its action string and draws it into the message bubble. customizeChatLayout installs
 * that callback on a ChatLayout and adds three input-bar shortcuts that open the task, paper and
 * homework list screens. The context given to the constructor is shared by the draw callback and
 * the shortcut click handlers. A static input fragment with two buttons, each sending a
 * default-built custom message, is also provided.
 */
package com.renletix.aixuebenstu.timchat.helper;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageExt;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.timchat.message.CertificateOfMeritMessageView;
import com.renletix.aixuebenstu.timchat.message.CourseMessageView;
import com.renletix.aixuebenstu.timchat.message.ForumPostMessageView;
import com.renletix.aixuebenstu.timchat.message.GoToClassMessageView;
import com.renletix.aixuebenstu.timchat.message.HomeworkMarkFinishMessageView;
import com.renletix.aixuebenstu.timchat.message.HomeworkMessageView;
import com.renletix.aixuebenstu.timchat.message.LessonExamMarkFinishMessageView;
import com.renletix.aixuebenstu.timchat.message.LessonFinishMessageView;
import com.renletix.aixuebenstu.timchat.message.LessonHomeworkMessageView;
import com.renletix.aixuebenstu.timchat.message.LessonItemMessageView;
import com.renletix.aixuebenstu.timchat.message.LessonMessageView;
import com.renletix.aixuebenstu.timchat.message.LockDeviceMessageView;
import com.renletix.aixuebenstu.timchat.message.MindMapMessageView;
import com.renletix.aixuebenstu.timchat.message.PaperMarkFinishMessageView;
import com.renletix.aixuebenstu.timchat.message.PaperMessageView;
import com.renletix.aixuebenstu.timchat.message.PointPackageMessageView;
import com.renletix.aixuebenstu.timchat.message.QiangDaMessageView;
import com.renletix.aixuebenstu.timchat.message.QuestionMessageView;
import com.renletix.aixuebenstu.timchat.message.ReplyFeedbackMessageView;
import com.renletix.aixuebenstu.timchat.message.ReplyQuestionMessageView;
import com.renletix.aixuebenstu.timchat.message.SnapPointPackageMessageView;
import com.renletix.aixuebenstu.timchat.message.SyncPlayMessageView;
import com.renletix.aixuebenstu.timchat.message.TaskClockMessageView;
import com.renletix.aixuebenstu.timchat.message.TaskMessageView;
import com.renletix.aixuebenstu.timchat.utils.DemoLog;
import com.renletix.aixuebenstu.ui.homework.HomeworkListActivity;
import com.renletix.aixuebenstu.ui.paper.PaperListActivity;
import com.renletix.aixuebenstu.ui.task.TaskListActivity;

import java.util.ArrayList;
import java.util.List;

public class ChatLayoutHelper {
    private static final String TAG = ChatLayoutHelper.class.getSimpleName();
    /**
     * Used both to build the message views and to start the list activities. The inner draw class
     * reaches it through the enclosing instance.
     */
    private Context mContext;

    public ChatLayoutHelper(Context context) {
        mContext = context;
    }

    /**
     * Being a non-static inner class, it can only be created through a ChatLayoutHelper, which
     * customizeChatLayout does.
     */
    public class CustomMessageDraw implements IOnCustomMessageDrawListener {
        @Override
        public void onDraw(ICustomMessageViewGroup parent, MessageInfo messageInfo) {
            // Messages whose element is not a custom element get no drawing from this callback.
            if (!(messageInfo.getElement() instanceof TIMCustomElem)) {
                return;
            }
            TIMCustomElem customElem = (TIMCustomElem) messageInfo.getElement();
            try {
                // The ext bytes are decoded with the platform default charset and treated as JSON.
                // A null ext throws inside the try and ends up in the catch below.
                String data = new String(customElem.getExt());
                // Gson returns null for empty input, so a custom element with an empty ext draws
                // nothing.
                CustomMessageExt customMessageExt = new Gson().fromJson(data, CustomMessageExt.class);
                if (customMessageExt == null) {
                    return;
                }
                // The first branch whose action string matches wins, and an action matching no
                // branch draws nothing. A null action throws and is logged by the catch. For
                // example, action "paper" builds a PaperMessageView with the sender flag and draws
                // it into parent.
                if (customMessageExt.getAction().equals("task")) {
                    TaskMessageView taskMessageView = new TaskMessageView(mContext, parent, customMessageExt, messageInfo.isSelf());
                    taskMessageView.draw();
                } else if (customMessageExt.getAction().equals("paper")) {
                    PaperMessageView paperMessageView = new PaperMessageView(mContext, parent, customMessageExt, messageInfo.isSelf());
                    paperMessageView.draw();
                } else if (customMessageExt.getAction().equals("homework")) {
                    HomeworkMessageView homeworkMessageView = new HomeworkMessageView(mContext, parent, customMessageExt, messageInfo.isSelf());
                    homeworkMessageView.draw();
                } else if (customMessageExt.getAction().equals("course")) {
                    CourseMessageView courseMessageView = new CourseMessageView(mContext, parent, customMessageExt, messageInfo.isSelf());
                    courseMessageView.draw();
                } else if (customMessageExt.getAction().equals("question")) {
                    QuestionMessageView questionMessageView = new QuestionMessageView(mContext, parent, customMessageExt, messageInfo.isSelf());
                    questionMessageView.draw();
                } else if (customMessageExt.getAction().equals("paper_mark_finish")) {
                    PaperMarkFinishMessageView paperMarkFinishMessageView = new PaperMarkFinishMessageView(mContext, parent, customMessageExt, messageInfo.isSelf());
                    paperMarkFinishMessageView.draw();
                } else if (customMessageExt.getAction().equals("reply_question")) {
                    ReplyQuestionMessageView replyQuestionMessageView = new ReplyQuestionMessageView(mContext, parent, customMessageExt, messageInfo.isSelf());
                    replyQuestionMessageView.draw();
                } else if (customMessageExt.getAction().equals("reply_feedback")) {
                    ReplyFeedbackMessageView replyFeedbackMessageView = new ReplyFeedbackMessageView(mContext, parent, customMessageExt, messageInfo.isSelf());
                    replyFeedbackMessageView.draw();
                } else if (customMessageExt.getAction().equals("homework_mark_finish")) {
                    HomeworkMarkFinishMessageView homeworkMarkFinishMessageView = new HomeworkMarkFinishMessageView(mContext, parent, customMessageExt, messageInfo.isSelf());
                    homeworkMarkFinishMessageView.draw();
                } else if (customMessageExt.getAction().equals("forum_post")) {
                    // forum_post, mindmap, ready_qd, lock_device, sync_play, go_to_class and
                    // certificate_of_merit views are built without the isSelf flag, so their
                    // constructors get the same inputs whether the message was sent or received.
                    ForumPostMessageView forumPostMessageView = new ForumPostMessageView(mContext, parent, customMessageExt);
                    forumPostMessageView.draw();
                } else if (customMessageExt.getAction().equals("mindmap")) {
                    MindMapMessageView mindMapMessageView = new MindMapMessageView(mContext, parent, customMessageExt);
                    mindMapMessageView.draw();
                } else if (customMessageExt.getAction().equals("lesson")) {
                    LessonMessageView lessonMessageView = new LessonMessageView(mContext, parent, customMessageExt, messageInfo.isSelf());
                    lessonMessageView.draw();
                } else if (customMessageExt.getAction().equals("lesson_mark_finish")) {
                    LessonExamMarkFinishMessageView lessonExamMarkFinishMessageView = new LessonExamMarkFinishMessageView(mContext, parent, customMessageExt, messageInfo.isSelf());
                    lessonExamMarkFinishMessageView.draw();
                } else if (customMessageExt.getAction().equals("lesson_item")) {
                    LessonItemMessageView lessonItemMessageView = new LessonItemMessageView(mContext, parent, customMessageExt, messageInfo.isSelf());
                    lessonItemMessageView.draw();
                } else if (customMessageExt.getAction().equals("lesson_homework_score")) {
                    LessonHomeworkMessageView lessonHomeworkMessageView = new LessonHomeworkMessageView(mContext, parent, customMessageExt, messageInfo.isSelf());
                    lessonHomeworkMessageView.draw();
                } else if (customMessageExt.getAction().equals("lesson_finish")) {
                    LessonFinishMessageView lessonFinishMessageView = new LessonFinishMessageView(mContext, parent, customMessageExt, messageInfo.isSelf());
                    lessonFinishMessageView.draw();
                } else if (customMessageExt.getAction().equals("ready_qd")) {
                    QiangDaMessageView qiangDaMessageView = new QiangDaMessageView(mContext, parent, customMessageExt);
                    qiangDaMessageView.draw();
                } else if (customMessageExt.getAction().equals("lock_device")) {
                    LockDeviceMessageView lockDeviceMessageView = new LockDeviceMessageView(mContext, parent, customMessageExt);
                    lockDeviceMessageView.draw();
                } else if (customMessageExt.getAction().equals("sync_play")) {
                    SyncPlayMessageView syncPlayMessageView = new SyncPlayMessageView(mContext, parent, customMessageExt);
                    syncPlayMessageView.draw();
                } else if (customMessageExt.getAction().equals("go_to_class")) {
                    GoToClassMessageView goToClassMessageView = new GoToClassMessageView(mContext, parent, customMessageExt);
                    goToClassMessageView.draw();
                } else if (customMessageExt.getAction().equals("point_package")) {
                    PointPackageMessageView pointPackageMessageView = new PointPackageMessageView(mContext, parent, customMessageExt, messageInfo.isSelf());
                    pointPackageMessageView.draw();
                } else if (customMessageExt.getAction().equals("snap_point_package")) {
                    SnapPointPackageMessageView snapPointPackageMessageView = new SnapPointPackageMessageView(mContext, parent, customMessageExt, messageInfo.isSelf());
                    snapPointPackageMessageView.draw();
                } else if (customMessageExt.getAction().equals("task_clock")) {
                    TaskClockMessageView taskClockMessageView = new TaskClockMessageView(mContext, parent, customMessageExt, messageInfo.isSelf());
                    taskClockMessageView.draw();
                } else if (customMessageExt.getAction().equals("certificate_of_merit")) {
                    CertificateOfMeritMessageView certificateOfMeritMessageView = new CertificateOfMeritMessageView(mContext, parent, customMessageExt);
                    certificateOfMeritMessageView.draw();
                }
            } catch (Exception e) {
                // Any exception from decoding, parsing or drawing is logged with the element's
                // data bytes and the exception message. It is not rethrown, so the caller's draw
                // pass continues.
                DemoLog.e(TAG, "invalid json: " + new String(customElem.getData()) + " " + e.getMessage());
            }
        }
    }

    /**
     * Static nested class, so it needs no helper instance. Its chat layout comes from
     * BaseInputFragment.
     */
    public static class CustomInputFragment extends BaseInputFragment {
        @Nullable
        @Override
        public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
            // The root is not attached here because the fragment system attaches the returned view
            // itself.
            View view = inflater.inflate(R.layout.test_chat_input_custom_fragment, container, false);
            Button btn1 = view.findViewById(R.id.test_send_message_btn1);
            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.toastShortMessage("自定义的按钮1");
                    // If the fragment has no chat layout, the click only shows the toast.
                    if (getChatLayout() != null) {
                        CustomMessage message = new CustomMessage();
                        // A freshly constructed CustomMessage is serialized to JSON, wrapped as a
                        // custom MessageInfo and sent with false as the second argument.
                        String data = new Gson().toJson(message);
                        MessageInfo messageInfo = MessageInfoUtil.buildCustomMessage(data);
                        getChatLayout().sendMessage(messageInfo, false);
                    }
                }
            });
            // Behaves the same as the first button apart from the toast text, and sends an
            // identical payload.
            Button btn2 = view.findViewById(R.id.test_send_message_btn2);
            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.toastShortMessage("自定义的按钮2");
                    if (getChatLayout() != null) {
                        CustomMessage message = new CustomMessage();
                        String data = new Gson().toJson(message);
                        MessageInfo messageInfo = MessageInfoUtil.buildCustomMessage(data);
                        getChatLayout().sendMessage(messageInfo, false);
                    }
                }
            });
            return view;
        }
    }

    /**
     * Call this once the ChatLayout's message and input layouts exist, since both are fetched and
     * changed here.
     */
    public void customizeChatLayout(ChatLayout chatLayout) {
        // 设置自定义消息渲染时的回调
        chatLayout.getMessageLayout().setOnCustomMessageDrawListener(new CustomMessageDraw());
        InputLayout inputLayout = chatLayout.getInputLayout();

        // The shortcuts are handed over in the order they are added: task, then paper, then
        // homework.
        List<InputMoreActionUnit> actions = new ArrayList<>();
        InputMoreActionUnit action1 = new InputMoreActionUnit();
        action1.setIconResId(R.drawable.task_3);
        action1.setTitleId(R.string.task_book);
        action1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started from the helper's context, not from the clicked view's
                // context.
                TaskListActivity.actionStart(mContext);
            }
        });
        actions.add(action1);
        InputMoreActionUnit action2 = new InputMoreActionUnit();
        action2.setIconResId(R.drawable.paper_3);
        action2.setTitleId(R.string.paper_book);
        action2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaperListActivity.actionStart(mContext);
            }
        });
        actions.add(action2);
        InputMoreActionUnit action3 = new InputMoreActionUnit();
        action3.setIconResId(R.drawable.homework_3);
        action3.setTitleId(R.string.homework_book);
        action3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeworkListActivity.actionStart(mContext);
            }
        });
        actions.add(action3);
        // All three shortcuts are passed to the input layout in a single call.
        inputLayout.addInputTopAction(actions);
    }
}
