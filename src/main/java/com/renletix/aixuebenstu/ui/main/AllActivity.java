/*
 * Shows the student's full function menu as a grouped list and opens the matching screen when an
 * item is tapped. initView reads the UserCount extra, builds the groups from a default UserFunc,
 * and attaches FuncGroupListAdapter to funcGroupList. initData then posts to /User/GetFunc. On
 * success the returned UserFunc replaces the default and three role flags are saved to
 * preferences. The same list is then rebuilt in place, and the adapter is told to redraw.
 * onItemClick maps each item code to the activity it starts.
 */
package com.renletix.aixuebenstu.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.FuncGroupListAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.FuncGroup;
import com.renletix.aixuebenstu.model.FuncItem;
import com.renletix.aixuebenstu.model.user.UserCount;
import com.renletix.aixuebenstu.model.user.UserFunc;
import com.renletix.aixuebenstu.ui.WebViewActivity;
import com.renletix.aixuebenstu.ui.anonymousreport.AnonymousReportActivity;
import com.renletix.aixuebenstu.ui.association.AssociationListActivity;
import com.renletix.aixuebenstu.ui.book.SchoolBookActivity;
import com.renletix.aixuebenstu.ui.chatgpt.ChatGPTActivity;
import com.renletix.aixuebenstu.ui.classspace.ClassSpaceActivity;
import com.renletix.aixuebenstu.ui.course.CourseListActivity;
import com.renletix.aixuebenstu.ui.dept.DeptActivity;
import com.renletix.aixuebenstu.ui.dytask.DyTaskActivity;
import com.renletix.aixuebenstu.ui.englishword.BookListActivity;
import com.renletix.aixuebenstu.ui.evaluate.ClassGroupScoreActivity;
import com.renletix.aixuebenstu.ui.evaluate.EvaluateGroupActivity;
import com.renletix.aixuebenstu.ui.evaluate.GroupEvaluateCountActivity;
import com.renletix.aixuebenstu.ui.evaluate.MyEvaluateActivity;
import com.renletix.aixuebenstu.ui.evaluate.SchoolClassEvaluateActivity;
import com.renletix.aixuebenstu.ui.evaluate.SchoolClassEvaluateCountActivity;
import com.renletix.aixuebenstu.ui.evaluate.ScoreStuMarkActivity;
import com.renletix.aixuebenstu.ui.homework.HomeworkListActivity;
import com.renletix.aixuebenstu.ui.learnmeterial.LearnMeterialListActivity;
import com.renletix.aixuebenstu.ui.lesson.LessonListActivity;
import com.renletix.aixuebenstu.ui.lostitem.LostItemListActivity;
import com.renletix.aixuebenstu.ui.news.NewsListActivity;
import com.renletix.aixuebenstu.ui.oa.OnlineFormListActivity;
import com.renletix.aixuebenstu.ui.oa.TeacherOnDutyListActivity;
import com.renletix.aixuebenstu.ui.paper.FavoriteActivity;
import com.renletix.aixuebenstu.ui.paper.PaperListActivity;
import com.renletix.aixuebenstu.ui.paper.error.PaperErrorListActivity;
import com.renletix.aixuebenstu.ui.paper.schoolquestionerror.SchoolErrorQuestionListActivity;
import com.renletix.aixuebenstu.ui.pbltask.PblTaskListActivity;
import com.renletix.aixuebenstu.ui.searchquestion.SearchQuestionActivity;
import com.renletix.aixuebenstu.ui.shop.ShopActivity;
import com.renletix.aixuebenstu.ui.studentevaluate.StudentEvaluateStudentActivity;
import com.renletix.aixuebenstu.ui.studentspace.UserSpaceActivity;
import com.renletix.aixuebenstu.ui.studyinfo.StudyHistoryActivity;
import com.renletix.aixuebenstu.ui.studyinfo.StudyHomeworkActivity;
import com.renletix.aixuebenstu.ui.studyinfo.StudyPaperActivity;
import com.renletix.aixuebenstu.ui.studyinfo.StudyTaskActivity;
import com.renletix.aixuebenstu.ui.task.TaskListActivity;
import com.renletix.aixuebenstu.ui.timetable.TimetableStuMarkActivity;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.PreferenceUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class AllActivity extends BaseActivity {
    @Bind(R.id.listView)
    ListView listView;

    /**
     * Starts as a default instance so the first initFuncList call in initView has flags to read.
     * Until getData succeeds and replaces it, the role-gated items follow UserFunc's defaults.
     */
    private UserFunc userFunc = new UserFunc();
    /**
     * The adapter is given this exact list instance. initFuncList must refill it in place and the
     * field must never be reassigned, or the adapter would keep showing the old groups.
     */
    private List<FuncGroup> funcGroupList = new ArrayList<>();
    /**
     * Created in initView and used by getData's onSuccess, so it has to exist before a GetFunc
     * reply arrives or notifyDataSetChanged would be called on null.
     */
    FuncGroupListAdapter funcGroupListAdapter;
    /**
     * Set from the launching intent in initView. It is null when the activity was started without
     * the extra, since getSerializableExtra returns null for a missing key.
     */
    UserCount userCount;
    /**
     * Stores userCount as a Serializable extra under ConstantsUtil.BUNDLE, the same key initView
     * reads back and casts to UserCount.
     */
    public static void actionStart(Context context, UserCount userCount){
        Intent intent = new Intent(context, AllActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, userCount);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_all;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        userCount = (UserCount) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        mTitleBar.setTitle(getString(R.string.stu_more));
        initFuncList();
        // The list is filled before the adapter is created, so the screen shows the default groups
        // at once instead of an empty view while GetFunc is pending.
        funcGroupListAdapter = new FuncGroupListAdapter(this, funcGroupList);
        listView.setAdapter(funcGroupListAdapter);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so ProjectApp is handed this instance each time the screen returns
        // to the front. Removal happens only once, in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    // Item codes are matched in onItemClick
    private void initFuncList() {
        // Clearing is required because this runs again after getData succeeds. Without it every
        // group would appear twice. Codes must stay unique, and display order does not follow code
        // order: DY_ENGISH_WORD and PBL_TASK sit in the first group. The highest code used is
        // QUESTION_BATTLE.
        funcGroupList.clear();
        // The first three groups are fixed at 7, 4 and 4 items. Only the fourth group changes with
        // the user's roles.
        List<FuncItem> funcList = new ArrayList<>();
        funcList.add(new FuncItem(getString(R.string.xxy_title), R.drawable.shape_oval_2, R.drawable.newv_all_1, FuncItem.XXY_TITLE));
        funcList.add(new FuncItem(getString(R.string.xxjz_title), R.drawable.shape_oval_4, R.drawable.newv_all_2, FuncItem.XXJZ_TITLE));
        funcList.add(new FuncItem(getString(R.string.offline_homework), R.drawable.shape_oval_8, R.drawable.newv_all_3, FuncItem.OFFLINE_HOMEWORK));
        funcList.add(new FuncItem(getString(R.string.lesson_title), R.drawable.shape_oval_1, R.drawable.newv_all_4, FuncItem.LESSON_TITLE));
        funcList.add(new FuncItem(getString(R.string.dy_title), R.drawable.shape_oval_11, R.drawable.newv_all_5, FuncItem.DY_TITLE));
        funcList.add(new FuncItem(getString(R.string.dy_english_word), R.drawable.shape_oval_5, R.drawable.newv_all_7, FuncItem.DY_ENGISH_WORD));
        funcList.add(new FuncItem(getString(R.string.pbl_task), R.drawable.shape_oval_3, R.drawable.newv_all_6, FuncItem.PBL_TASK));
        // Group titles are literal strings rather than string resources, so they do not follow the
        // app's locale the way item titles do.
        funcGroupList.add(new FuncGroup("学单",funcList));
        // A new list is made for each group instead of calling clear(), so the items handed to the
        // previous FuncGroup stay with it even if FuncGroup keeps the list it was given.
        funcList = new ArrayList<>();
        funcList.add(new FuncItem(getString(R.string.tea_course), R.drawable.shape_oval_3, R.drawable.newv_all_8, FuncItem.TEA_COURSE));
        funcList.add(new FuncItem(getString(R.string.error_book), R.drawable.shape_oval_8, R.drawable.newv_all_9, FuncItem.ERROR_BOOK));
        funcList.add(new FuncItem(getString(R.string.school_error_question), R.drawable.shape_oval_7, R.drawable.newv_all_11, FuncItem.SCHOOL_ERROR_QUESTION));
        funcList.add(new FuncItem(getString(R.string.home_learn_meterial), R.drawable.shape_oval_4, R.drawable.newv_all_10, FuncItem.HOME_LEARN_METERIAL));
        funcGroupList.add(new FuncGroup("学材", funcList));
        funcList = new ArrayList<>();
        funcList.add(new FuncItem(getString(R.string.home_study_task), R.drawable.shape_oval_2, R.drawable.newv_all_12, FuncItem.HOME_STUDY_TASK));
        funcList.add(new FuncItem(getString(R.string.home_study_paper), R.drawable.shape_oval_4, R.drawable.newv_all_13, FuncItem.HOME_STUDY_PAPER));
        funcList.add(new FuncItem(getString(R.string.home_study_homework), R.drawable.shape_oval_8, R.drawable.newv_all_14, FuncItem.HOME_STUDY_HOMEWORK));
        funcList.add(new FuncItem(getString(R.string.home_study_history), R.drawable.shape_oval_9, R.drawable.newv_all_15, FuncItem.HOME_STUDY_HISTORY));
        funcGroupList.add(new FuncGroup("学效", funcList));
        funcList = new ArrayList<>();
        // The fourth group always has twelve items, and role flags can add up to eleven more.
        // Example: a student master with no other flag and an empty score mark list gets 12 + 3 =
        // 15 items: GROUP_EVALUATE_COUNT and CLASS_GROUP_SCORE after GROUP_EVALUATE, and
        // STUDENT_EVALUATE after ASSOCIATION.
        funcList.add(new FuncItem(getString(R.string.favorite_title), R.drawable.shape_oval_11, R.drawable.newv_all_16, FuncItem.FAVORITE_TITLE));
        funcList.add(new FuncItem(getString(R.string.shop_title), R.drawable.shape_oval_8, R.drawable.newv_all_17, FuncItem.SHOP_TITLE));
        funcList.add(new FuncItem(getString(R.string.book), R.drawable.shape_oval_4, R.drawable.newv_all_18, FuncItem.BOOK));
        funcList.add(new FuncItem(getString(R.string.group_evaluate), R.drawable.shape_oval_1, R.drawable.newv_all_19, FuncItem.GROUP_EVALUATE));
        // isStudentMaster also gates STUDENT_EVALUATE further down.
        if(userFunc.isStudentMaster()){
            funcList.add(new FuncItem(getString(R.string.group_evaluate_count), R.drawable.shape_oval_3, R.drawable.newv_all_20, FuncItem.GROUP_EVALUATE_COUNT));
            funcList.add(new FuncItem(getString(R.string.class_group_score), R.drawable.shape_oval_4, R.drawable.newv_all_19, FuncItem.CLASS_GROUP_SCORE));
        }
        // SCHOOL_CLASS_EVALUATE and SCHOOL_CLASS_EVALUATE_COUNT are shown only together.
        if (userFunc.isEvaluateClassUser()) {
            funcList.add(new FuncItem(getString(R.string.school_class_evaluate), R.drawable.shape_oval_6, R.drawable.newv_all_21, FuncItem.SCHOOL_CLASS_EVALUATE));
            funcList.add(new FuncItem(getString(R.string.school_class_evaluate_count), R.drawable.shape_oval_5, R.drawable.newv_all_22, FuncItem.SCHOOL_CLASS_EVALUATE_COUNT));
        }
        // A non-empty score mark list shows both SCORE_STU_MARK and TIMETABLE_STU_MARK.
        if (userFunc.getScoreMarkList().size() > 0) {
            funcList.add(new FuncItem(getString(R.string.score_stu_mark), R.drawable.shape_oval_4, R.drawable.newv_all_34, FuncItem.SCORE_STU_MARK));
            funcList.add(new FuncItem(getString(R.string.timetable_stu_mark), R.drawable.shape_oval_7, R.drawable.newv_all_33, FuncItem.TIMETABLE_STU_MARK));
        }
        funcList.add(new FuncItem(getString(R.string.user_space), R.drawable.shape_oval_2, R.drawable.newv_all_23, FuncItem.USER_SPACE));
        funcList.add(new FuncItem(getString(R.string.class_space), R.drawable.shape_oval_1, R.drawable.newv_all_24, FuncItem.CLASS_SPACE));
        // NEWS_CENTER is placed after CLASS_SPACE, so its position in the list does not follow
        // its code.
        if (userFunc.isNewsPublisher()) {
            funcList.add(new FuncItem(getString(R.string.news_center), R.drawable.shape_oval_1, R.drawable.newv_all_32, FuncItem.NEWS_CENTER));
        }
        funcList.add(new FuncItem(getString(R.string.association_my), R.drawable.shape_oval_4, R.drawable.newv_all_25, FuncItem.ASSOCIATION));
        if (userFunc.isStudentUnion()) {
            funcList.add(new FuncItem(getString(R.string.dept), R.drawable.shape_oval_8, R.drawable.newv_all_26, FuncItem.DEPT));
        }
        if (userFunc.isStudentMaster()) {
            funcList.add(new FuncItem(getString(R.string.student_evaluate_student), R.drawable.shape_oval_1, R.drawable.newv_all_27, FuncItem.STUDENT_EVALUATE));
        }
        funcList.add(new FuncItem(getString(R.string.anonymous_report), R.drawable.shape_oval_3, R.drawable.newv_all_28, FuncItem.ANONYMOUS_REPORT));

        funcList.add(new FuncItem(getString(R.string.lost_item), R.drawable.shape_oval_2, R.drawable.newv_all_29, FuncItem.LOST_ITEM));
        funcList.add(new FuncItem(getString(R.string.online_form), R.drawable.shape_oval_9, R.drawable.newv_all_30, FuncItem.ONLINE_FORM));
        funcList.add(new FuncItem(getString(R.string.teacher_onduty), R.drawable.shape_oval_7, R.drawable.newv_all_31, FuncItem.TEACHER_ONDUTY));
        // CHAT_GPT reuses the favorites icon newv_all_16, and CLASS_GROUP_SCORE reuses
        // newv_all_19. Icons are not unique per item.
        if (userFunc.showChatGPT()) {
            funcList.add(new FuncItem(getString(R.string.chat_gpt), R.drawable.shape_oval_5, R.drawable.newv_all_16, FuncItem.CHAT_GPT));
        }
        if (userFunc.showSearchQuestion()) {
            funcList.add(new FuncItem(getString(R.string.scan_search_question), R.drawable.shape_oval_8, R.drawable.search_question, FuncItem.SEARCH_QUESTION));
        }
        // Added for every user and last in the group, so QUESTION_BATTLE is always the final item
        // of the fourth group.
        funcList.add(new FuncItem(getString(R.string.question_battle), R.drawable.shape_oval_8, R.drawable.battle, FuncItem.QUESTION_BATTLE));
        funcGroupList.add(new FuncGroup("我的", funcList));

    }


    /**
     * Sends an empty parameter set to /User/GetFunc. Only onSuccess is overridden here, so on any
     * other outcome the menu built from the default UserFunc stays as it is.
     */
    private void getData(){
        RequestParams params = new RequestParams();
        httpClient.post("/User/GetFunc", params, new HttpBaseHandler<UserFunc>(this) {
            @Override
            public BaseResult<UserFunc> getBaseResult(String content) {
                // fastjson parses the whole response body into BaseResult<UserFunc>. The anonymous
                // TypeReference subclass keeps the generic argument, so the nested data is built
                // as a UserFunc rather than a plain map.
                return JSON.parseObject(content, new TypeReference<BaseResult<UserFunc>>() {
                });
            }

            @Override
            public void onSuccess(UserFunc data, Header[] headers) {
                // Must be assigned before the initFuncList call below, which reads every role flag
                // from this field.
                userFunc = data;
                // The roles are also stored in preferences. The GROUP_EVALUATE case in onItemClick
                // reads them from there rather than from userFunc.
                PreferenceUtil.setIsStudentLeader(data.isStudentLeader());
                PreferenceUtil.setIsStudentMaster(data.isStudentMaster());
                PreferenceUtil.setIsClassSpacePublisher(data.isClassSpacePublisher());

                // Rebuild first, then notify. The adapter reads funcGroupList when it redraws, so
                // notifying before the refill would show the old groups.
                initFuncList();
                funcGroupListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Each case starts its target screen with this activity as context and does not finish it, so
     * the menu stays underneath the opened screen.
     */
    public void onItemClick(FuncItem funcItem) {
        // There is no default branch, so a code without a case does nothing. Every code added in
        // initFuncList has a case, so a new item needs both an entry there and a case here.
        switch (funcItem.getCode()) {
            case FuncItem.XXY_TITLE:
                TaskListActivity.actionStart(AllActivity.this);
                break;
            case FuncItem.XXJZ_TITLE:
                PaperListActivity.actionStart(AllActivity.this);
                break;
            case FuncItem.LESSON_TITLE:
                LessonListActivity.actionStart(AllActivity.this);
                break;
            case FuncItem.OFFLINE_HOMEWORK:
                HomeworkListActivity.actionStart(AllActivity.this);
                break;
            case FuncItem.DY_ENGISH_WORD:
                BookListActivity.actionStart(AllActivity.this);
                break;
            case FuncItem.DY_TITLE:
                DyTaskActivity.actionStart(AllActivity.this);
                break;
            case FuncItem.TEA_COURSE:
                CourseListActivity.actionStart(AllActivity.this);
                break;
            case FuncItem.ERROR_BOOK:
                PaperErrorListActivity.actionStart(AllActivity.this);
                break;
            case FuncItem.SCHOOL_ERROR_QUESTION:
                SchoolErrorQuestionListActivity.actionStart(AllActivity.this, null, null);
                break;
            case FuncItem.HOME_LEARN_METERIAL:
                LearnMeterialListActivity.actionStart(AllActivity.this, null);
                break;
            case FuncItem.HOME_STUDY_TASK:
                StudyTaskActivity.actionStart(AllActivity.this);
                break;
            case FuncItem.HOME_STUDY_PAPER:
                StudyPaperActivity.actionStart(AllActivity.this);
                break;
            case FuncItem.HOME_STUDY_HOMEWORK:
                StudyHomeworkActivity.actionStart(AllActivity.this);
                break;
            case FuncItem.HOME_STUDY_HISTORY:
                StudyHistoryActivity.actionStart(AllActivity.this);
                break;
            case FuncItem.FAVORITE_TITLE:
                FavoriteActivity.actionStart(AllActivity.this);
                break;
            case FuncItem.SHOP_TITLE:
                ShopActivity.actionStart(AllActivity.this);
                break;
            case FuncItem.GROUP_EVALUATE:
                // Reads the flags that getData saved rather than userFunc. Before GetFunc
                // succeeds, this uses whatever value was last stored in preferences.
                if (PreferenceUtil.isStudentLeaderOrMaster()) {
                    EvaluateGroupActivity.actionStart(AllActivity.this);
                } else {
                    MyEvaluateActivity.actionStart(AllActivity.this);
                }
                break;
            case FuncItem.GROUP_EVALUATE_COUNT:
                GroupEvaluateCountActivity.actionStart(AllActivity.this);
                break;
            case FuncItem.SCHOOL_CLASS_EVALUATE:
                SchoolClassEvaluateActivity.actionStart(AllActivity.this);
                break;
            case FuncItem.SCHOOL_CLASS_EVALUATE_COUNT:
                SchoolClassEvaluateCountActivity.actionStart(AllActivity.this);
                break;

            case FuncItem.USER_SPACE:
                UserSpaceActivity.actionStart(AllActivity.this);
                break;
            case FuncItem.NEWS_CENTER:
                NewsListActivity.actionStart(AllActivity.this);
                break;
            case FuncItem.CLASS_SPACE:
                ClassSpaceActivity.actionStart(AllActivity.this);
                break;
            case FuncItem.SCORE_STU_MARK:
                ScoreStuMarkActivity.actionStart(AllActivity.this);
                break;
            case FuncItem.TIMETABLE_STU_MARK:
                TimetableStuMarkActivity.actionStart(AllActivity.this);
                break;
            case FuncItem.ASSOCIATION:
                AssociationListActivity.actionStart(AllActivity.this);
                break;
            case FuncItem.DEPT:
                DeptActivity.actionStart(AllActivity.this);
                break;
            case FuncItem.STUDENT_EVALUATE:
                StudentEvaluateStudentActivity.actionStart(AllActivity.this);
                break;
            case FuncItem.ANONYMOUS_REPORT:
                AnonymousReportActivity.actionStart(AllActivity.this);
                break;
            case FuncItem.BOOK:
                SchoolBookActivity.actionStart(AllActivity.this);
                break;
            case FuncItem.LOST_ITEM:
                LostItemListActivity.actionStart(AllActivity.this);
                break;
            case FuncItem.ONLINE_FORM:
                OnlineFormListActivity.actionStart(AllActivity.this);
                break;
            case FuncItem.PBL_TASK:
                PblTaskListActivity.actionStart(AllActivity.this);
                break;
            case FuncItem.TEACHER_ONDUTY:
                TeacherOnDutyListActivity.actionStart(AllActivity.this);
                break;
            case FuncItem.CHAT_GPT:
                // The address is built from AppHttpClient.getResourceRootUrl() plus a path. The
                // title comes from the same string resource used for the menu label.
                ChatGPTActivity.actionStart(AllActivity.this, AppHttpClient.getResourceRootUrl() + "/chatgpt", getString(R.string.chat_gpt));
                break;
            case FuncItem.CLASS_GROUP_SCORE:
                ClassGroupScoreActivity.actionStart(AllActivity.this);
                break;
            case FuncItem.SEARCH_QUESTION:
                SearchQuestionActivity.actionStart(AllActivity.this);
                break;
            case FuncItem.QUESTION_BATTLE:
                // Unlike CHAT_GPT, this opens the general WebViewActivity and passes a literal
                // title instead of a string resource.
                WebViewActivity.actionStart(AllActivity.this, AppHttpClient.getResourceRootUrl() + "/battle", "答题竞赛", false, true);
                break;
        }
    }
}
