/*
 * Shows the subjects of one study area in a grid and opens that area's list screen for the tapped
 * subject. The area comes from an int type in the intent (0 paper, 1 task, 2 homework, 3 lesson, 4
 * learning material). That type picks the title and shortcut panel in initView, the request path
 * in getData and the target screen in onItemClick. Each onResume reloads the subjects. Once they
 * arrive, the paper, lesson and task types send a second request whose UserCount fills the badge
 * counters on their shortcuts, while onClick routes the shortcut rows to their own screens and
 * toggles the paper panel.
 */
package com.renletix.aixuebenstu.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.adapter.SubjectGridAdapter;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.model.Subject;
import com.renletix.aixuebenstu.model.user.UserCount;
import com.renletix.aixuebenstu.ui.group.FindGroupActivity;
import com.renletix.aixuebenstu.ui.homework.HomeworkListActivity;
import com.renletix.aixuebenstu.ui.learnmeterial.LearnMeterialListActivity;
import com.renletix.aixuebenstu.ui.lesson.LessonListActivity;
import com.renletix.aixuebenstu.ui.lesson.collect.LessonItemCollectListActivity;
import com.renletix.aixuebenstu.ui.lesson.error.LessonExamErrorListActivity;
import com.renletix.aixuebenstu.ui.paper.FavoriteActivity;
import com.renletix.aixuebenstu.ui.paper.PaperListActivity;
import com.renletix.aixuebenstu.ui.paper.error.PaperErrorListActivity;
import com.renletix.aixuebenstu.ui.paper.schoolquestionerror.SchoolErrorSubjectActivity;
import com.renletix.aixuebenstu.ui.paperoffline.PaperOfflineListActivity;
import com.renletix.aixuebenstu.ui.task.TaskListActivity;
import com.renletix.aixuebenstu.ui.taskclock.TaskClockListActivity;
import com.renletix.aixuebenstu.ui.taskrecite.TaskReciteListActivity;
import com.renletix.aixuebenstu.ui.taskvideo.TaskVideoListActivity;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.PreferenceUtil;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class SubjectActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * These values travel under the intent key "bundle" and are also sent as the "type" request
     * parameter. initView, onItemClick, getData and its success handler each compare against them,
     * so a new type needs a branch in all of them.
     */
    public static int TYPE_PAPER = 0;
    public static int TYPE_TASK  = 1;
    public static int TYPE_HOMEWORK = 2;
    public static int TYPE_LESSON = 3;
    public static int TYPE_LEARNMETERIAL = 4;
    @Bind(R.id.gridView)
    GridView gridView;
    @Bind(R.id.llPaper)
    LinearLayout llPaper;
    @Bind(R.id.llLesson)
    LinearLayout llLesson;
    @Bind(R.id.tvSchoolError)
    TextView tvSchoolError;
    @Bind(R.id.tvError)
    TextView tvError;
    @Bind(R.id.tvOffline)
    TextView tvOffline;
    @Bind(R.id.tvLessonError)
    TextView tvLessonError;
    @Bind(R.id.imgHidePaper)
    ImageView imgHidePaper;
    @Bind(R.id.imgShowPaper)
    ImageView imgShowPaper;
    @Bind(R.id.llTask)
    LinearLayout llTask;
    @Bind(R.id.tvTaskRecite)
    TextView tvTaskRecite;
    @Bind(R.id.tvTaskVideo)
    TextView tvTaskVideo;
    @Bind(R.id.tvTaskClock)
    TextView tvTaskClock;
    @Bind(R.id.tvLessonCollect)
    TextView tvLessonCollect;
    /**
     * Stays as read from the intent for the activity's life. A value outside 0 to 4 gets only the
     * plain subject title, the paper request path and no screen on item click.
     */
    private int type;
    /**
     * Handed to the adapter once and afterwards changed only in place by getData's success
     * handler, so the grid and onItemClick index the same list.
     */
    private List<Subject> subjectList;
    private SubjectGridAdapter adapter;
    /**
     * Starts as the optional intent extra and is replaced by whichever count request answers. A
     * null reply leaves the badges as they were.
     */
    private UserCount userCount;

    /**
     * Without a UserCount the paper badges stay unset until getCount answers.
     */
    public static void actionStart(Context context, int type) {
        Intent intent = new Intent(context, SubjectActivity.class);
        intent.putExtra("bundle", type);
        context.startActivity(intent);
    }

    /**
     * Passing counts the caller already has lets initView show the paper badges before any network
     * reply.
     */
    public static void actionStart(Context context, int type, UserCount userCount) {
        Intent intent = new Intent(context, SubjectActivity.class);
        intent.putExtra("bundle", type);
        intent.putExtra(ConstantsUtil.BUNDLE_USER_COUNT, userCount);
        context.startActivity(intent);
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_subject;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra yields 0, so the screen falls back to the paper type.
        type = getIntent().getIntExtra("bundle", 0);
        userCount = (UserCount) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_USER_COUNT);
        // Each known type puts its own area name in front of the shared subject title, joined by "
        // - ".
        String title = getString(R.string.select_subject);
        if (type == TYPE_PAPER) {
            title = getString(R.string.xxjz_title) + " - " + title;
            // Only the show arrow is made visible here; the paper panel keeps its layout
            // visibility until imgShowPaper is tapped.
            imgShowPaper.setVisibility(View.VISIBLE);
            if (userCount != null) {
                if (userCount.getSchoolErrorCount() > 0) {
                    // Counts above 99 are capped for the badge: 150 shows "99+" and 42 shows "42".
                    // Zero or less hides the badge in the else branch.
                    tvSchoolError.setText(userCount.getSchoolErrorCount() > 99? "99+" : userCount.getSchoolErrorCount() + "");
                    tvSchoolError.setVisibility(View.VISIBLE);
                } else {
                    tvSchoolError.setVisibility(View.GONE);
                }
                if (userCount.getErrorCount() > 0) {
                    tvError.setText(userCount.getErrorCount() > 99 ? "99+" : userCount.getErrorCount() + "");
                    tvError.setVisibility(View.VISIBLE);
                } else {
                    tvError.setVisibility(View.GONE);
                }
            }
        } else if (type == TYPE_TASK) {
            title = getString(R.string.xxy_title) + " - " + title;
            llTask.setVisibility(View.VISIBLE);
        }
        else if (type == TYPE_HOMEWORK) {
            title = getString(R.string.offline_homework) + " - " + title;
        }
        else if (type == TYPE_LESSON) {
            title = getString(R.string.lesson_title) + " - " + title;
            llLesson.setVisibility(View.VISIBLE);
        }
        else if (type == TYPE_LEARNMETERIAL) {
            mTitleBar.setAction("");
            title = getString(R.string.home_learn_meterial) + " - " + title;
        }
        mTitleBar.setTitle(title);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The list and adapter are created once here, and getData reuses them on every resume
        // instead of rebuilding them.
        subjectList = new ArrayList<>();
        adapter = new SubjectGridAdapter(this, subjectList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        // Registers the activity with ProjectApp and reloads the subjects, so returning from any
        // list screen refreshes the grid and, for three types, the badges.
        super.onResume();
        ProjectApp.addActivity(this);
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onResume.
        ProjectApp.removeActivity(this);
    }

    @OnClick({R.id.llSchoolError, R.id.llFavorite, R.id.llError, R.id.llOffline, R.id.llLessonError, R.id.imgHidePaper, R.id.imgShowPaper, R.id.llTaskVideo, R.id.llTaskRecite, R.id.llTaskClock, R.id.llLessonCollect})
    public void onClick(View view) {
        // All eleven bound views share this handler, and the id decides the action. imgHidePaper
        // and imgShowPaper swap with each other so one arrow is visible at a time, while llPaper
        // follows the hidden or shown state.
        switch (view.getId()) {
            case R.id.llSchoolError:
                SchoolErrorSubjectActivity.actionStart(this);
                break;
            case R.id.llFavorite:
                FavoriteActivity.actionStart(this);
                break;
            case R.id.llError:
                PaperErrorListActivity.actionStart(this);
                break;
            case R.id.llOffline:
                PaperOfflineListActivity.actionStart(this);
                break;
            case R.id.llLessonError:
                LessonExamErrorListActivity.actionStart(this);
                break;
            case R.id.imgHidePaper:
                llPaper.setVisibility(View.GONE);
                imgHidePaper.setVisibility(View.GONE);
                imgShowPaper.setVisibility(View.VISIBLE);
                break;
            case R.id.imgShowPaper:
                imgShowPaper.setVisibility(View.GONE);
                llPaper.setVisibility(View.VISIBLE);
                imgHidePaper.setVisibility(View.VISIBLE);
                break;
            case R.id.llTaskRecite:
                TaskReciteListActivity.actionStart(this);
                break;
            case R.id.llTaskVideo:
                TaskVideoListActivity.actionStart(this);
                break;
            case R.id.llTaskClock:
                TaskClockListActivity.actionStart(this);
                break;
            case R.id.llLessonCollect:
                LessonItemCollectListActivity.actionStart(this);
                break;
        }
    }

    @Override
    public void onActionClicked() {
        FindGroupActivity.actionStart(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes subjectList, the list the adapter was built from, so the tapped cell
        // maps to the same Subject. The type then decides which list screen receives it, and an
        // unknown type does nothing.
        Subject subject = subjectList.get(position);
        if (type == TYPE_PAPER) {
            PaperListActivity.actionStart(this, subject);
        }
        else if (type == TYPE_TASK) {
            TaskListActivity.actionStart(this, subject);
        }
        else if (type == TYPE_HOMEWORK) {
            HomeworkListActivity.actionStart(this, subject);
        }
        else if (type == TYPE_LESSON) {
            LessonListActivity.actionStart(this, subject);
        }
        else if (type == TYPE_LEARNMETERIAL) {
            LearnMeterialListActivity.actionStart(this, subject);
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // The type is sent as a parameter as well as choosing the path. Paper (0) and any unknown
        // value use /paper/getSubject.
        params.put("type", type);
        String url = "/paper/getSubject";
        if (type == TYPE_TASK) {
            url = "/task/getSubject";
        }
        else if (type == TYPE_HOMEWORK) {
            url = "/homework/getSubject";
        }
        else if (type == TYPE_LESSON) {
            url = "/lesson/getSubject";
        }
        else if (type == TYPE_LEARNMETERIAL) {
            url = "/learnmeterial/getSubject";
        }
        // getBaseResult tells the handler how to parse the body with fastjson. The anonymous
        // TypeReference keeps the generic BaseResult<List<Subject>> type, which a plain class
        // literal would lose.
        httpClient.post(url, params, new BaseHandler<List<Subject>>() {
            @Override
            public BaseResult<List<Subject>> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<List<Subject>>>() {
                });
            }

            @Override
            public void onSuccess(List<Subject> result, Header[] headers) {
                // The list is cleared and refilled in place before the adapter is notified.
                // Nothing else here clears it, so only a successful reply replaces the previous
                // subjects.
                subjectList.clear();
                subjectList.addAll(result);
                adapter.notifyDataSetChanged();
                // Badge counts are fetched only after the subjects arrive, so the two requests
                // never overlap. Homework and learning material have no badges and stop here.
                if (type == TYPE_PAPER) {
                    getCount();
                }
                else if (type == TYPE_LESSON) {
                    getLessonCount();
                }
                else if (type == TYPE_TASK) {
                    getTaskCount();
                }
            }
        });
    }

    /**
     * Fills the three paper badges: school errors, errors and offline questions. Unlike initView
     * it also sets tvOffline, which the intent's counts never touch.
     */
    private void getCount() {
        RequestParams params = new RequestParams();
        httpClient.post("/paper/getCount", params, new BaseHandler<UserCount>() {
            @Override
            public BaseResult<UserCount> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<UserCount>>() {
                });
            }

            @Override
            public void onSuccess(UserCount result, Header[] headers) {
                userCount = result;
                if (userCount != null) {
                    if (userCount.getSchoolErrorCount() > 0) {
                        tvSchoolError.setText(userCount.getSchoolErrorCount() > 99? "99+" : userCount.getSchoolErrorCount() +"");
                        tvSchoolError.setVisibility(View.VISIBLE);
                    } else {
                        tvSchoolError.setVisibility(View.GONE);
                    }
                    if (userCount.getErrorCount() > 0) {
                        tvError.setText(userCount.getErrorCount() > 99 ? "99+" : userCount.getErrorCount() + "");
                        tvError.setVisibility(View.VISIBLE);
                    } else {
                        tvError.setVisibility(View.GONE);
                    }
                    if (userCount.getErrorQuestionCount() > 0) {
                        tvOffline.setText(userCount.getErrorQuestionCount() > 99 ? "99+" : userCount.getErrorQuestionCount() + "");
                        tvOffline.setVisibility(View.VISIBLE);
                    } else {
                        tvOffline.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Fills the lesson exam-error and lesson-collect badges from /lesson/getCount, with the same
     * 99+ cap.
     */
    private void getLessonCount() {
        RequestParams params = new RequestParams();
        httpClient.post("/lesson/getCount", params, new BaseHandler<UserCount>() {
            @Override
            public BaseResult<UserCount> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<UserCount>>() {
                });
            }

            @Override
            public void onSuccess(UserCount result, Header[] headers) {
                userCount = result;
                if (userCount != null) {
                    if (userCount.getLessonExamError() > 0) {
                        tvLessonError.setText(userCount.getLessonExamError() > 99 ? "99+" : userCount.getLessonExamError() + "");
                        tvLessonError.setVisibility(View.VISIBLE);
                    } else {
                        tvLessonError.setVisibility(View.GONE);
                    }
                    if (userCount.getLessonItemCollectCount() > 0) {
                        tvLessonCollect.setText(userCount.getLessonItemCollectCount() > 99 ? "99+" : userCount.getLessonItemCollectCount() + "");
                        tvLessonCollect.setVisibility(View.VISIBLE);
                    } else {
                        tvLessonCollect.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * The task type reads its recite, video and clock badges from the /taskvideo/getCount path
     * rather than a /task path.
     */
    private void getTaskCount() {
        RequestParams params = new RequestParams();
        httpClient.post("/taskvideo/getCount", params, new BaseHandler<UserCount>() {
            @Override
            public BaseResult<UserCount> getBaseResult(String data) {
                return JSON.parseObject(data, new TypeReference<BaseResult<UserCount>>() {
                });
            }

            @Override
            public void onSuccess(UserCount result, Header[] headers) {
                userCount = result;
                if (userCount != null) {
                    if (userCount.getTaskReciteCount() > 0) {
                        tvTaskRecite.setText(userCount.getTaskReciteCount() > 99 ? "99+" : userCount.getTaskReciteCount() + "");
                        tvTaskRecite.setVisibility(View.VISIBLE);
                    } else {
                        tvTaskRecite.setVisibility(View.GONE);
                    }
                    if (userCount.getTaskVideoCount() > 0) {
                        tvTaskVideo.setText(userCount.getTaskVideoCount() > 99 ? "99+" : userCount.getTaskVideoCount() + "");
                        tvTaskVideo.setVisibility(View.VISIBLE);
                    } else {
                        tvTaskVideo.setVisibility(View.GONE);
                    }
                    if (userCount.getTaskClockCount() > 0) {
                        tvTaskClock.setText(userCount.getTaskClockCount() > 99 ? "99+" : userCount.getTaskClockCount() + "");
                        tvTaskClock.setVisibility(View.VISIBLE);
                    } else {
                        tvTaskClock.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 如果网络可用，则请求到服务器成功后自动切换内网
     */
    private void changeInnerNetworkIfAvailable() {
        if(PreferenceUtil.isUseOuterNetwork()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if(isInnerNetworkAvailable()) {
                        PreferenceUtil.setUseOuterNetwork(false);
                    }
                }
            }).start();
        }
    }

    /**
     * Probes the inner network address with a short request. It returns true only if the check
     * endpoint answers HTTP 200 within a 1000 ms connect and 2000 ms read timeout, so the worst
     * case blocks about three seconds. Android forbids network calls on the main thread, so it has
     * to run on another thread.
     */
    public static boolean isInnerNetworkAvailable() {
        HttpURLConnection conn = null;
        try {
            String urlStr = AppHttpClient.getInnerNetworkUrl() + "/account/checkNetwork";
            URL url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(1000);
            conn.setReadTimeout(2000);
            // Any other status, for example 302 or 500, counts as unavailable.
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                return true;
            }
            return false;
        } catch (IOException e) {
            // Timeouts, refused connections and a malformed URL all surface as IOException and
            // give false.
            return false;
        } finally {
            // disconnect runs on every path, and any exception it throws is swallowed so it cannot
            // replace the returned result.
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception ex) {
                }
            }
        }
    }
}
