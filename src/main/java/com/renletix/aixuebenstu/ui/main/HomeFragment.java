/*
 * Drives the student home screen: it shows today's date, the user's name, photo, level and points,
 * and count badges of unfinished tasks, papers, homework, lessons, audio tasks and surveys, and it
 * opens a list screen for each entry the user taps. initView sets fixed labels and visibility,
 * then calls getData, which posts /user/getCount, fills the badges, keeps the result in userCount
 * and saves two role flags. Only on that success does it chain getUser, which posts
 * /user/getDetail and fills the header. A pull on refreshLayout repeats the same chain, and
 * getData's finish callback ends the refresh. The view fields are set by the binder and cleared on
 * unbind, so the network callbacks check them for null before writing.
 */
package com.renletix.aixuebenstu.ui.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebenstu.MainActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.user.User;
import com.renletix.aixuebenstu.model.user.UserCount;
import com.renletix.aixuebenstu.ui.audiotask.AudioTaskListActivity;
import com.renletix.aixuebenstu.ui.base.BaseFragment;
import com.renletix.aixuebenstu.ui.course.CommonResourceActivity;
import com.renletix.aixuebenstu.ui.course.CourseListActivity;
import com.renletix.aixuebenstu.ui.dailyquestion.DailyQuestionListActivity;
import com.renletix.aixuebenstu.ui.homework.HomeworkListActivity;
import com.renletix.aixuebenstu.ui.learnmeterial.LearnMeterialListActivity;
import com.renletix.aixuebenstu.ui.lesson.LessonListActivity;
import com.renletix.aixuebenstu.ui.paper.PaperListActivity;
import com.renletix.aixuebenstu.ui.paper.error.PaperErrorListActivity;
import com.renletix.aixuebenstu.ui.psychometric.ScaleListActivity;
import com.renletix.aixuebenstu.ui.selectcourse.SelectCourseActivity;
import com.renletix.aixuebenstu.ui.shop.ExchangeListActivity;
import com.renletix.aixuebenstu.ui.studentspace.UserSpaceActivity;
import com.renletix.aixuebenstu.ui.studyinfo.StudyHistoryActivity;
import com.renletix.aixuebenstu.ui.survey.SurveyListActivity;
import com.renletix.aixuebenstu.ui.task.TaskListActivity;
import com.renletix.aixuebenstu.ui.timetable.ScheduleListActivity;
import com.renletix.aixuebenstu.ui.timetable.TimetableActivity;
import com.renletix.aixuebenstu.ui.user.RunClockActivity;
import com.renletix.aixuebenstu.ui.widget.RoundImageView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ImageViewUtil;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.Date;

public class HomeFragment extends BaseFragment {
    /**
     * Fields marked with Bind are assigned by HomeFragment$$ViewBinder, and their ids must exist
     * in the layout returned by getLayoutId.
     */
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.tvCourse)
    TextView tvCourse;
    @Bind(R.id.tvExchange)
    TextView tvExchange;
    @Bind(R.id.tvPoint)
    TextView tvPoint;
    @Bind(R.id.tvLevel)
    TextView tvLevel;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvDate)
    TextView tvDate;
    @Bind(R.id.imgPhoto)
    RoundImageView imgPhoto;
    @Bind(R.id.llDaTiTang)
    LinearLayout llDaTiTang;
    @Bind(R.id.llAudioTask)
    LinearLayout llAudioTask;
    @Bind(R.id.tvAudioTaskCount)
    TextView tvAudioTaskCount;
    @Bind(R.id.tvScale)
    TextView tvScale;
    @Bind(R.id.llSurvey)
    LinearLayout llSurvey;
    @Bind(R.id.tvSurveyCount)
    TextView tvSurveyCount;
    @Bind(R.id.llSelectCourse)
    LinearLayout llSelectCourse;
    @Bind(R.id.tvTaskCount)
    TextView tvTaskCount;
    @Bind(R.id.tvPaperCount)
    TextView tvPaperCount;
    @Bind(R.id.tvHomeworkCount)
    TextView tvHomeworkCount;
    @Bind(R.id.tvLessonCount)
    TextView tvLessonCount;
    @Bind(R.id.llTop)
    LinearLayout llTop;
    @Bind(R.id.imgShowTop)
    ImageView imgShowTop;
    @Bind(R.id.imgShowTopLeft)
    ImageView imgShowTopLeft;
    /**
     * Last result of /user/getCount: null until the first success, and handed as is to AllActivity
     * from the more entry, so that screen may receive null.
     */
    UserCount userCount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The same cloud-watch preference decides where the course entry goes in onClick, so the
        // label set here and the destination stay in step.
        if (PreferenceUtil.isCloudWatch()) {
            tvCourse.setText(getString(R.string.common_resource));
        } else {
            tvCourse.setText(getString(R.string.tea_course));
        }
        // Formats today as year, month and day without leading zeros followed by a space, then
        // appends the weekday text from StringUtil.getWeekOfDate.
        tvDate.setText(StringUtil.dateToString(new Date(), "yyyy年M月d日 ")  + StringUtil.getWeekOfDate(new Date()));
        // These visibilities are fixed at startup; tvScale and llDaTiTang are hidden but still
        // bound to onClick, so making them visible again needs no other change.
        llAudioTask.setVisibility(View.VISIBLE);
        tvScale.setVisibility(View.GONE);
        llSurvey.setVisibility(View.VISIBLE);
        llDaTiTang.setVisibility(View.GONE);
        tvExchange.setVisibility(View.VISIBLE);
        // The refresh listener is installed first, then the counts load once without any pull;
        // getData's finish callback calls finishRefresh either way.
        initRefreshLayout();
        getData();
    }

    /**
     * Only pull-to-refresh is used: load-more is disabled and its callback is empty, and each pull
     * reloads counts and user details through getData.
     */
    private void initRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Content is blocked from touches while a refresh or load runs, so entries cannot be
        // tapped while counts are being reloaded.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * One handler serves every clickable id. This id list must match the listeners attached by the
     * binder, and the switch dispatches on view id, ignoring ids without a case.
     */
    @OnClick({R.id.tvExchange, R.id.imgShowTop, R.id.imgShowTopLeft, R.id.tvAudioTask,R.id.llTimeTable,
            R.id.tvPoint, R.id.tvLevel, R.id.tvName, R.id.imgPhoto, R.id.llDaTiTang, R.id.llSurvey, R.id.llSelectCourse, R.id.llStudyHistory,R.id.llDaTiQuestion,
            R.id.rlPaper, R.id.rlTask, R.id.rlHomework, R.id.rlLesson, R.id.llErrorQuestion,
            R.id.llUserSpace,R.id.llMore,R.id.llSchedule,R.id.llLearnMeterial,R.id.llCourse,
            R.id.tvScale,R.id.tvRunClock})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tvName:
            // Switches the host to tab index 4; the cast means the fragment must live inside
            // MainActivity or this tap throws ClassCastException.
            case R.id.imgPhoto:
                ((MainActivity)getActivity()).changeTab(4);
                break;
            case R.id.imgShowTop:
            case R.id.imgShowTopLeft:
                // Toggles the llTop panel and keeps both arrow images in the same state: down
                // while the panel is hidden, up while it is shown.
                if(llTop.getVisibility() == View.VISIBLE){
                    llTop.setVisibility(View.GONE);
                    imgShowTop.setImageResource(R.drawable.evaluate_ic_arrow_down);
                    imgShowTopLeft.setImageResource(R.drawable.evaluate_ic_arrow_down);
                }
                else{
                    llTop.setVisibility(View.VISIBLE);
                    imgShowTop.setImageResource(R.drawable.evaluate_ic_arrow_up);
                    imgShowTopLeft.setImageResource(R.drawable.evaluate_ic_arrow_up);
                }
                break;
            case R.id.llCourse:
                // In cloud-watch mode the screen opens only after the server check in
                // getStudentCloudTime; otherwise the course list opens directly.
                if (PreferenceUtil.isCloudWatch()) {
                    getStudentCloudTime();
                } else {
                    CourseListActivity.actionStart(getActivity());
                }
                break;
            case R.id.tvExchange:
                ExchangeListActivity.actionStart(getActivity());
                break;
            case R.id.llDaTiTang:
                PackageManager packageManager = getActivity().getPackageManager();
                // getLaunchIntentForPackage returns null when no launchable app with this package
                // is installed, which is the case the toast covers.
                intent = packageManager.getLaunchIntentForPackage("com.renletix.aidatitang");
                if (intent != null) {
                    // The stored user code and password are put on the launch intent as extras, so
                    // the launched app receives the current login values.
                    intent.putExtra("userCode", PreferenceUtil.getUserCode());
                    intent.putExtra("password", PreferenceUtil.getPassword());
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "没有安装答题堂", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.llSurvey:
                SurveyListActivity.actionStart(getContext());
                break;
            case R.id.llSelectCourse:
                SelectCourseActivity.actionStart(getActivity());
                break;
            case R.id.llDaTiQuestion:
                DailyQuestionListActivity.actionStart(getActivity());
                break;
            case R.id.llTimeTable:
                TimetableActivity.actionStart(getContext());
                break;
            case R.id.rlPaper:
                PaperListActivity.actionStart(getActivity());
                break;
            case R.id.rlTask:
                TaskListActivity.actionStart(getActivity());
                break;
            case R.id.rlHomework:
                HomeworkListActivity.actionStart(getActivity());
                break;
            case R.id.rlLesson:
                LessonListActivity.actionStart(getActivity());
                break;
            case R.id.llErrorQuestion:
                PaperErrorListActivity.actionStart(getActivity());
                break;
            case R.id.llUserSpace:
                UserSpaceActivity.actionStart(getActivity());
                break;
            case R.id.llMore:
                // Passes the cached counts, which are null if /user/getCount has not yet
                // succeeded.
                AllActivity.actionStart(getActivity(),userCount);
                break;
            case R.id.llSchedule:
                ScheduleListActivity.actionStart(getContext(),null);
                break;
            case R.id.llStudyHistory:
                StudyHistoryActivity.actionStart(getActivity());
                break;
            case R.id.llLearnMeterial:
                LearnMeterialListActivity.actionStart(getActivity(),null);
                break;
            case R.id.tvAudioTask:
                AudioTaskListActivity.actionStart(getContext());
                break;
            case R.id.tvScale:
                ScaleListActivity.actionStart(getContext());
                break;
            case R.id.tvRunClock:
                RunClockActivity.actionStart(getActivity());
                break;
        }
    }

    /**
     * Loads the unfinished counts. On success it updates badges and role flags and then starts
     * getUser, so a failed count request leaves the header unchanged on that pass.
     */
    private void getData() {
        AppHttpClient.getHttpClient(getActivity()).post("/user/getCount", null, new HttpBaseHandler<UserCount>(getActivity()) {
            @Override
            public BaseResult<UserCount> getBaseResult(String content) {
                // The anonymous TypeReference keeps the generic BaseResult<UserCount> type, so
                // fastjson can build the nested result object.
                return JSON.parseObject(content, new TypeReference<BaseResult<UserCount>>() {
                });
            }

            @Override
            public void onSuccess(UserCount result, Header[] headers) {
                super.onSuccess(result, headers);
                // Stored before the view check, so the more screen still gets fresh counts after
                // the views are unbound.
                userCount = result;
                // All view fields are cleared together by unbind, so one null check on tvTaskCount
                // stands for all; returning here also skips the role flags and getUser.
                if(tvTaskCount == null)return;
                // Each badge shows 1 to 99 as the number and anything above as 99+, and is hidden
                // at zero or below: 7 shows 7, 150 shows 99+, and 0 hides it.
                if (result.getUnFinishTaskCount() > 0) {
                    tvTaskCount.setText(result.getUnFinishTaskCount() > 99 ? "99+" : result.getUnFinishTaskCount() + "");
                    tvTaskCount.setVisibility(View.VISIBLE);
                } else {
                    tvTaskCount.setVisibility(View.GONE);
                }
                if (result.getUnFinishPaperCount() > 0) {
                    tvPaperCount.setText(result.getUnFinishPaperCount() > 99 ? "99+" : result.getUnFinishPaperCount() + "");
                    tvPaperCount.setVisibility(View.VISIBLE);
                } else {
                    tvPaperCount.setVisibility(View.GONE);
                }
                if (result.getUnFinishHomeworkCount() > 0) {
                    tvHomeworkCount.setText(result.getUnFinishHomeworkCount() > 99 ? "99+" : result.getUnFinishHomeworkCount() + "");
                    tvHomeworkCount.setVisibility(View.VISIBLE);
                } else {
                    tvHomeworkCount.setVisibility(View.GONE);
                }
                if (result.getUnFinishLessonCount() > 0) {
                    tvLessonCount.setText(result.getUnFinishLessonCount() > 99 ? "99+" : result.getUnFinishLessonCount() + "");
                    tvLessonCount.setVisibility(View.VISIBLE);
                } else {
                    tvLessonCount.setVisibility(View.GONE);
                }

                if (result.getUnFinishAudioTaskCount() > 0) {
                    tvAudioTaskCount.setText(result.getUnFinishAudioTaskCount() > 99 ? "99+" : result.getUnFinishAudioTaskCount() + "");
                    tvAudioTaskCount.setVisibility(View.VISIBLE);
                } else {
                    tvAudioTaskCount.setVisibility(View.GONE);
                }
                if (result.getUnFinishSurveyCount() > 0) {
                    tvSurveyCount.setText(result.getUnFinishSurveyCount() > 99 ? "99+" : result.getUnFinishSurveyCount() + "");
                    tvSurveyCount.setVisibility(View.VISIBLE);
                } else {
                    tvSurveyCount.setVisibility(View.GONE);
                }

                // The entry is shown only while isSelectCourse is true and hidden otherwise, so
                // each reload can both show and hide it.
                if (result.isSelectCourse()) {
                    llSelectCourse.setVisibility(View.VISIBLE);
                }
                else{
                    llSelectCourse.setVisibility(View.GONE);
                }
                // Persists the two role flags from the count response, so later reads through
                // PreferenceUtil see the values from the latest successful reload.
                PreferenceUtil.setIsStudentLeader(result.isStudentLeader());
                PreferenceUtil.setIsStudentMaster(result.isStudentMaster());
                // Chained here so user details load only after the counts succeed while the views
                // are still bound.
                getUser();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // refreshLayout is null once the views are unbound; otherwise this stops the
                // pull-to-refresh animation when the request ends.
                if(refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });

    }

    /**
     * Fetches the user's details and hands them to setUser; it needs no finish callback because
     * the refresh is ended by getData.
     */
    private void getUser() {
        AppHttpClient.getHttpClient(getActivity()).post("/user/getDetail", null, new HttpBaseHandler<User>(getActivity()) {
            @Override
            public BaseResult<User> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<User>>() {
                });
            }

            @Override
            public void onSuccess(User result, Header[] headers) {
                super.onSuccess(result, headers);
                setUser(result);
            }
        });

    }


    private void setUser(User user) {
        // Skips a null user and does nothing once views are unbound, using tvName as the check for
        // all header views.
        if(user == null || tvName == null)return;
        // Shows the name followed by the code in parentheses; for example, name A and code 42 give
        // A(42).
        tvName.setText(user.getName()+"("+user.getCode()+")");
        // The photo path is relative: it is appended to the resource root URL, and an empty path
        // leaves imgPhoto showing whatever it had.
        if (StringUtil.isNotEmpty(user.getPhoto()))
            ImageViewUtil.loadImage(getActivity(), AppHttpClient.getResourceRootUrl() + user.getPhoto(), imgPhoto);
        tvLevel.setText(user.getLevelName());
        tvPoint.setText("总积分：" + user.getTotalPoint());

    }

    /**
     * Posts an empty request and opens CommonResourceActivity only when the returned string reads
     * true.
     */
    private void getStudentCloudTime() {
        RequestParams params = new RequestParams();
        AppHttpClient.getHttpClient(getActivity()).post("/group/getStudentCloudTime", params, new HttpBaseHandler<String>(getActivity()) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                super.onSuccess(result, headers);
                // Boolean.parseBoolean accepts only true in any letter case, so false, any other
                // text or null leads to the toast instead of the screen.
                if (!Boolean.parseBoolean(result)) {
                    CommonUtils.showToast("上课时间，已禁用网课");
                } else {
                    CommonResourceActivity.actionStart(HomeFragment.this.getActivity());
                }
            }
        });
    }
}
