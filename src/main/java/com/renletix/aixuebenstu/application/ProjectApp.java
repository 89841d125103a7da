/*
 * Sets up process-wide services when the application starts: a multidex install, UI and crash
 * setup, an OpenCV load, face SDK activation after a native-library check, and the
 * instant-messaging SDK. It then turns custom IM messages into classroom actions. Static lists and
 * flags are shared with the rest of the app: an activity registry, the snap-point id list, a pen
 * flag and a DAO session. The instance flags isLock, isPlay and isClass link each incoming "start"
 * command to the task it schedules 3 seconds later, so that a "stop" arriving inside that window
 * cancels the start. A lifecycle callback counts started activities to move the IM SDK between
 * foreground and background mode.
 */
package com.renletix.aixuebenstu.application;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.robotpen.model.db.DaoMaster;
import cn.robotpen.model.db.DaoSession;

import com.arcsoft.face.ActiveFileInfo;
import com.arcsoft.face.ErrorInfo;
import com.arcsoft.face.FaceEngine;
import com.arcsoft.face.VersionInfo;
import com.google.gson.Gson;
import com.googlecode.tesseract.android.TessBaseAPI;
import com.pentablet.PaintStacks;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.imsdk.TIMBackgroundParam;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMLocationElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;
import com.tencent.imsdk.TIMOfflinePushNotification;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.session.SessionWrapper;
import com.tencent.imsdk.utils.IMFunc;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageExt;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.broadcast.ReadyQiangDaReceiver;
import com.renletix.aixuebenstu.hms.agent.HMSAgent;
import com.renletix.aixuebenstu.http.AppHttpClient;
import com.renletix.aixuebenstu.timchat.helper.ConfigHelper;
import com.renletix.aixuebenstu.timchat.helper.CustomMessage;
import com.renletix.aixuebenstu.ui.LockDeviceActivity;
import com.renletix.aixuebenstu.ui.SyncPlayActivity;
import com.renletix.aixuebenstu.ui.timetable.GoToClassActivity;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.CopyFileUtils;
import com.renletix.aixuebenstu.utils.PreferenceUtil;
import com.renletix.aixuebenstu.utils.crash.CrashHandler;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xuexiang.xui.XUI;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.LoaderCallbackInterface;
import org.opencv.android.OpenCVLoader;

public class ProjectApp extends Application {
    private static ProjectApp mApplication;
    /**
     * Registry of activities that called addActivity, kept in registration order with the most
     * recently added last; getTopActivityType and the message handler's close-screen scans depend
     * on that order.
     */
    private static List<Activity> mActivities = new ArrayList<>();
    public static boolean isHorizontal = true;
    /**
     * Created on the first getDaoSession call and reused after that; it is static, so all callers
     * share one session.
     */
    private static DaoSession daoSession = null;
    /**
     * Stays null until initOpenCv completes the Tesseract init, either at once or in the
     * copy-success callback; callers must check for null.
     */
    public static TessBaseAPI mBaseAPI;
    // 识屏包名列表
    private static List<Long> snapPointPackageList = new ArrayList<>();

    // 即时通信 SDKAppID
    private static final int SDK_APP_ID = 0;

    static {
        // Runs once when the class loads, before any SmartRefreshLayout exists, so every refresh
        // layout in the app gets this header unless it sets its own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Keeps the list content still while pulling, so the material header draws over it
                // instead of pushing it down.
                layout.setEnableHeaderTranslationContent(false);

                return new MaterialHeader(context);
            }
        });

    }

    //标志笔活动是否在窗口的最上面
    private static boolean isPenActivityOnTop = false;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run in attachBaseContext, before onCreate, so that classes in secondary dex files
        // can be loaded during the initialization below.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Stored first so that getInstance, getDaoSession and activeEngine, which read
        // mApplication, work during the setup steps that follow.
        mApplication = this;

        XUI.init(this); //初始化UI框架
        XUI.debug(true);  //开启UI框架调试日志

        CrashHandler.getInstance(this).init();

        PaintStacks.getInstance().init();

        // initDebug tries the native OpenCV library packaged with the app. If that fails, loading
        // continues asynchronously and mLoaderCallback is told later. If it succeeds, the callback
        // is invoked directly with SUCCESS so both paths log the same way.
        if (!OpenCVLoader.initDebug()) {
            // Handle initialization error
            Log.d("opencv", "Internal OpenCV library not found. Using OpenCV Manager for initialization");
            OpenCVLoader.initAsync(OpenCVLoader.OPENCV_VERSION_3_0_0, this, mLoaderCallback);
        } else {
            Log.d("opencv", "OpenCV library found inside package. Using it!");
            mLoaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
        }

        try {
            //调起service程序
            Intent intent = new Intent();
            // Explicitly starts a service in another package; any exception here is printed and
            // swallowed so the rest of startup still runs.
            intent.setComponent(new ComponentName("com.z1w3.edu", "com.z1w3.edu.StorageManagerService"));
            getApplicationContext().startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The result is kept in the libraryExists field because activeEngine checks it again on
        // every call; activation runs here with a null view since there is no button to disable.
        libraryExists = checkSoFile(LIBRARIES);
        if (!libraryExists) {
            CommonUtils.showToast(getString(R.string.library_not_found));
        } else {
            VersionInfo versionInfo = new VersionInfo();
            int code = FaceEngine.getVersion(versionInfo);
            Log.i("ArcSoft", "onCreate: getVersion, code is: " + code + ", versionInfo is: " + versionInfo);
            activeEngine(null);
        }
        // Runs last. Its listener registration sits outside the main-process check, so it happens
        // in every process that creates this Application.
        initTimChat();
    }

    /**
     * Receives the OpenCV load status, either directly from onCreate or later from the
     * asynchronous loader.
     */
    private BaseLoaderCallback mLoaderCallback = new BaseLoaderCallback(this) {
        @Override
        public void onManagerConnected(int status) {
            switch (status) {
                case LoaderCallbackInterface.SUCCESS: {
                    Log.i("opencv", "成功加载");
                }
                break;
                default: {
                    // Any status other than SUCCESS goes to the base class's handling before the
                    // failure is logged.
                    super.onManagerConnected(status);
                    Log.i("opencv", "加载失败");
                }
                break;
            }
        }
    };

    /**
     * Despite its name, this prepares Tesseract OCR, not OpenCV. It looks for
     * tessdata/fontyp.traineddata under external storage. If the file is missing, it copies assets
     * there and only initializes in the success callback. On copy failure nothing happens and
     * mBaseAPI keeps its previous value.
     */
    public void initOpenCv() {
        //--------初始化文字识别模型 start----------
        final String path = Environment.getExternalStorageDirectory().getAbsoluteFile().getAbsolutePath();

        File filePath = new File(path + "/tessdata/fontyp.traineddata");
        if (!filePath.exists()) {

            // Initialization is deferred to onSuccess because Tesseract needs the trained-data
            // file to exist on disk before init.
            CopyFileUtils.getInstance(getApplicationContext())
                    .copyAssetsToSD("", "")
                    .setFileOperateCallback(new CopyFileUtils.FileOperateCallback() {
                        @Override
                        public void onSuccess() {
                            mBaseAPI = new TessBaseAPI();
                            //这里需要注意的是 第一个参数是中文训练文件的绝对路径
                            //例如: 文件在sd/tessdata/chi_sim.traineddata
                            //第一个参数应为sd 如果放到内置储存中需要加上准确的路径
                            //第二个参数表示要使用那个变量名
                            mBaseAPI.init(path + File.separator, "fontyp");
                        }

                        @Override
                        public void onFailed(String error) {

                        }
                    });
        } else {
            // The trained data is already present, so init runs synchronously on the calling
            // thread.
            mBaseAPI = new TessBaseAPI();
            //这里需要注意的是 第一个参数是中文训练文件的绝对路径
            //例如: 文件在sd/tessdata/chi_sim.traineddata.
            //第一个参数应为sd 如果放到内置储存中需要加上准确的路径
            //第二个参数表示要使用那个变量名
            mBaseAPI.init(path + File.separator, "fontyp");
        }
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static ProjectApp getInstance() {
        return mApplication;
    }


    /**
     * Lazily opens the writable database through the generated DevOpenHelper on first use; later
     * calls return the same cached session.
     */
    public  DaoSession getDaoSession() {//单例模式
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(mApplication, "defaut.db");
            SQLiteDatabase db = helper.getWritableDatabase();
            daoSession = new DaoMaster(db).newSession();
        }
        return daoSession;
    }

    /**
     * Ignores duplicates so an activity appears at most once; the close-screen loops and
     * getTopActivityType rely on this.
     */
    public static void addActivity(Activity activity) {
        if (!mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    /**
     * A no-op for activities that were never added or were already removed.
     */
    public static void removeActivity(Activity activity) {
        if (mActivities.contains(activity)) {
            mActivities.remove(activity);
        }
    }

    /**
     * Calls finish on every registered activity in order, then empties the list, so any later
     * removeActivity calls for them find nothing.
     */
    public static void clearActivities() {
        for (Activity activity : mActivities) {
            activity.finish();
        }
        mActivities.clear();
    }

    /**
     * Set while a lock is requested or active. The delayed lock task checks it again, so a stop
     * within 3 seconds prevents the lock screen from appearing.
     */
    private  boolean isLock = false;

    /**
     * Set by a sync_play start; the delayed play task checks it again so a stop within the delay
     * suppresses playback.
     */
    private  boolean isPlay = false;

    /**
     * Set by a go_to_class start. It rejects a second start while set, and the delayed task checks
     * it before opening the class screen.
     */
    private  boolean isClass = false;

    /**
     * SDK initialization, brand-specific offline push and lifecycle tracking happen only in the
     * main process; the message listener below is added in every process.
     */
    private void initTimChat() {
        if (SessionWrapper.isMainProcess(getApplicationContext())) {
            TUIKitConfigs configs = new ConfigHelper().getConfigs();
            // The same app id is used in the SDK config and in TUIKit.init, and the two must
            // match.
            configs.setSdkConfig(new TIMSdkConfig(SDK_APP_ID));
            configs.getSdkConfig().setLogPath(CommonUtils.getTIMLogPath());

            TUIKit.init(this, SDK_APP_ID, configs);
            // Only one push channel is registered, chosen by device brand; devices of other brands
            // get no offline push registration here.
            if (IMFunc.isBrandXiaoMi()) {
                // 小米离线推送
                MiPushClient.registerPush(this, "", "");
            } else if (IMFunc.isBrandHuawei()) {
                // 华为离线推送
                HMSAgent.init(this);
            } else if (IMFunc.isBrandVivo()) {
                PushClient.getInstance(getApplicationContext()).initialize();
            }
            // Tracking foreground and background changes is only meaningful in the main process,
            // where the SDK was initialized.
            registerActivityLifecycleCallbacks(new StatisticActivityLifecycleCallback());
        }

        // 监听新消息
        TUIKit.addIMEventListener(new IMEventListener() {
            @Override
            public void onNewMessages(List<TIMMessage> msgs) {

                //解析TIM SDK 消息元素
                for (TIMMessage msg : msgs) {
                // Only the first element is examined. Messages whose first element is not Custom
                // are ignored, and so are any further elements.
                if (msg.getElement(0).getType() == TIMElemType.Custom) {

                    TIMCustomElem elem = (TIMCustomElem) msg.getElement(0);
                    try {
                        // The element's ext bytes are decoded as a JSON string. A malformed
                        // payload, a null action or any other exception is caught below and
                        // swallowed, and the loop moves on to the next message.
                        CustomMessageExt customMessageExt = new Gson().fromJson(new String(elem.getExt()), CustomMessageExt.class);

                        // Dispatch is by action string. For the lock, play and class actions, type
                        // 1 means start and any other type means stop. Unknown actions are
                        // ignored.
                        if (customMessageExt.getAction().equals("ready_qd")) {
                            ReadyQiangDaReceiver.sendBroadcast(getApplicationContext());
                        } else if (customMessageExt.getAction().equals("lock_device")) {
                            if (customMessageExt.getType() == 1) {
                                isLock = true;
                                // The lock is applied 3000 ms later, and only if isLock is still
                                // true. A stop message that arrives within that window clears the
                                // flag and cancels it.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isLock) {
                                            // This broadcast is limited to the launcher package
                                            // and carries classLast with the value 60; the
                                            // matching over broadcast is sent when the lock is
                                            // released.
                                            Intent intent = new Intent("com.linspirer.edu.class.begin");
                                            intent.setPackage("com.android.launcher3");
                                            intent.putExtra("classLast", 60);
                                            sendBroadcast(intent);

                                            LockDeviceActivity.actionStart(getApplicationContext());
                                        }
                                    }
                                }, 3000);
                            } else {
                                // Stop only acts when a lock is active. It sends the over
                                // broadcast and then finishes the lock screen through the activity
                                // registry.
                                if (isLock) {
                                    isLock = false;

                                    Intent intent = new Intent("com.linspirer.edu.class.over");
                                    intent.setPackage("com.android.launcher3");
                                    sendBroadcast(intent);

                                    int i = -1;
                                    // Finishes every registered activity of that class but records
                                    // only the last matching index, then removes it after the loop
                                    // so that indices stay valid during the scan.
                                    for (int j = 0; j < mActivities.size(); j++) {
                                        Activity activity = mActivities.get(j);
                                        if (activity.getComponentName().getClassName().equals("com.renletix.aixuebenstu.ui.LockDeviceActivity")) {
                                            activity.finish();
                                            i = j;
                                        }
                                    }
                                    if (i != -1) {
                                        mActivities.remove(i);
                                    }
                                }
                            }
                        } else if (customMessageExt.getAction().equals("sync_play")) {
                            if (customMessageExt.getType() == 1) {
                                isPlay = true;
                                String fileUrl = customMessageExt.getFilePath();
                                // Relative paths are prefixed with the resource root; for example
                                // "/v/a.mp4" becomes root + "/v/a.mp4". Anything starting with
                                // "http", including https, is used unchanged.
                                if (!fileUrl.startsWith("http")) {
                                    fileUrl = AppHttpClient.getResourceRootUrl() + fileUrl;
                                }
                                // An effectively final copy, because the anonymous Runnable cannot
                                // capture the reassigned fileUrl.
                                String finalFileUrl = fileUrl;
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isPlay) {
                                            SyncPlayActivity.actionStart(getApplicationContext(), finalFileUrl);
                                        }
                                    }
                                }, 3000);
                            } else {
                                // Stop closes the playback screen found by class name in the
                                // registry, using the same scan-then-remove pattern as the lock
                                // case.
                                if (isPlay) {
                                    isPlay = false;
                                    int i = -1;
                                    for (int j = 0; j < mActivities.size(); j++) {
                                        Activity activity = mActivities.get(j);
                                        if (activity.getComponentName().getClassName().equals("com.renletix.aixuebenstu.ui.SyncPlayActivity")) {
                                            activity.finish();
                                            i = j;
                                        }
                                    }
                                    if (i != -1) {
                                        mActivities.remove(i);
                                    }
                                }
                            }
                        } else if( customMessageExt.getAction().equals("go_to_class")){
                            if (customMessageExt.getType() == 1) {
                                // A second start while a class is active skips the rest of this
                                // message with continue, so the first class's ids are kept.
                                if(isClass){
                                    continue;
                                }
                                isClass = true;
                                long courseScheduleId = customMessageExt.getId();
                                long schoolClassId = customMessageExt.getSchoolClassId();
                                long teacherId = customMessageExt.getUserId();
                                // If no lock is held yet, the class takes the lock too, and the
                                // delayed task sends the begin broadcast before opening the class
                                // screen. If a lock already exists, only the class screen is
                                // opened.
                                if(!isLock){
                                    isLock = true;
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (isLock) {
                                                Intent intent = new Intent("com.linspirer.edu.class.begin");
                                                intent.setPackage("com.android.launcher3");
                                                intent.putExtra("classLast", 60);
                                                sendBroadcast(intent);
                                            }
                                            // The ids are captured by the Runnable; the screen
                                            // opens only if neither a stop nor quitClass has
                                            // cleared isClass during the 3000 ms delay.
                                            if (isClass) {
                                                GoToClassActivity.actionStart(getApplicationContext(), courseScheduleId, schoolClassId, teacherId);
                                            }
                                        }
                                    }, 3000);
                                }else{
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (isClass) {
                                                GoToClassActivity.actionStart(getApplicationContext(), courseScheduleId, schoolClassId, teacherId);
                                            }
                                        }
                                    }, 3000);
                                }
                            } else {
                                // Ending a class also releases any held lock, even one that a
                                // separate lock_device message set, and then closes the class
                                // screen.
                                if (isClass) {
                                    if (isLock) {
                                        isLock = false;

                                        Intent intent = new Intent("com.linspirer.edu.class.over");
                                        intent.setPackage("com.android.launcher3");
                                        sendBroadcast(intent);
                                    }
                                    if (isClass) {
                                        isClass = false;
                                        int i = -1;
                                        for (int j = 0; j < mActivities.size(); j++) {
                                            Activity activity = mActivities.get(j);
                                            if (activity.getComponentName().getClassName().equals("com.renletix.aixuebenstu.ui.timetable.GoToClassActivity")) {
                                                activity.finish();
                                                i = j;
                                            }
                                        }
                                        if (i != -1) {
                                            mActivities.remove(i);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }
                }
            }
        });
    }

    /**
     * Counts started activities. A count going from 0 to 1 means the app came to the foreground,
     * and a count reaching 0 means it went to the background. The isChangingConfiguration flag
     * carries one stop's recreation state to the next start.
     */
    class StatisticActivityLifecycleCallback implements ActivityLifecycleCallbacks {
        /**
         * Incremented in onActivityStarted and decremented in onActivityStopped; it stays balanced
         * only if every started activity is also stopped.
         */
        private int foregroundActivities = 0;
        private boolean isChangingConfiguration;

        /**
         * Added only while the app is in the background and removed on return. It skips video-call
         * data, then builds a notification title and ext for each non-system message.
         */
        private IMEventListener mIMEventListener = new IMEventListener() {
            @Override
            public void onNewMessages(List<TIMMessage> msgs) {
                if (CustomMessage.convert2VideoCallData(msgs) != null) {
                    return;
                }
                for (TIMMessage msg : msgs) {
                    TIMOfflinePushNotification notification = new TIMOfflinePushNotification(ProjectApp.this, msg);

                    String title = "";
                    String content = "";
                    //系统消息不需要处理
                    if (msg.getConversation().getType() == TIMConversationType.System
                            || "@TIM#SYSTEM".equals(msg.getSender())) {
                        continue;
                    }

                    TIMMessageOfflinePushSettings settings = msg.getOfflinePushSettings();
                    // When offline push is enabled for the message, its ext and description are
                    // used first; the description then replaces the element-by-element title
                    // below.
                    if (settings != null && settings.isEnabled()) {
                        notification.setExt(settings.getExt());
                        content = settings.getDescr();
                    }
                    // For group messages the title starts as "nickname: "; for one-to-one messages
                    // it starts empty.
                    if (msg.getConversation().getType() == TIMConversationType.Group) {
                        msg.getConversation().getGroupName();
                        title = msg.getSenderNickname() + ": ";
                    } else {
                        msg.getSenderNickname();
                    }

                    // A non-empty push description ends the processing of this message, so its
                    // elements are never scanned.
                    if (!TextUtils.isEmpty(content)) {
                        title += content;
                        continue;
                    }

                    // Element types are mapped to bracketed labels while text is added as-is. For
                    // example, a text "hi" followed by an image yields "hi[图片]". A custom element
                    // adds its description and supplies the ext if none has been set yet.
                    for (int i = 0; i < msg.getElementCount(); ++i) {
                        TIMElem elem = msg.getElement(i);
                        if (elem.getType() == TIMElemType.Sound) {
                            title += "[语音]";
                        } else if (elem.getType() == TIMElemType.File) {
                            title += "[文件]";
                        } else if (elem.getType() == TIMElemType.Text) {
                            TIMTextElem e = (TIMTextElem) elem;
                            title += e.getText();
                        } else if (elem.getType() == TIMElemType.Image) {
                            title += "[图片]";
                        } else if (elem.getType() == TIMElemType.Face) {
                            title += "[表情]";
                        } else if (elem.getType() == TIMElemType.Custom) {
                            TIMCustomElem customElem = (TIMCustomElem) elem;
                            if (!TextUtils.isEmpty(customElem.getDesc())) {
                                title += "[" + customElem.getDesc() + "]";
                            }
                            if (notification.getExt() == null) {
                                notification.setExt(customElem.getExt());
                            }
                        } else if (elem.getType() == TIMElemType.Location) {
                            TIMLocationElem e = (TIMLocationElem) elem;
                            title += "[位置信息]" + e.getDesc();
                        } else if (elem.getType() == TIMElemType.Video) {
                            title += "[视频]";
                        }
                    }
                }
            }
        };

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

            // A count of 1 means this is the first visible activity. A start that follows a
            // configuration-change stop is not treated as a return to the foreground.
            foregroundActivities++;
            if (foregroundActivities == 1 && !isChangingConfiguration) {
                // 应用从后台回到前台
                TIMManager.getInstance().doForeground(new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
                // The background listener is removed so the foreground UI handles messages
                // directly.
                TUIKit.removeIMEventListener(mIMEventListener);
                enableCamera();
            }
            // Cleared after every start, so the configuration-change skip applies to one start
            // only.
            isChangingConfiguration = false;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

            // Reaching 0 means no activity is started. The unread counts of all conversations are
            // summed and passed to doBackground; for example, 3 and 1 unread give 4.
            foregroundActivities--;
            if (foregroundActivities == 0) {
                int unreadCount = 0;
                for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
                    unreadCount += conversation.getUnreadMessageNum();
                }
                TIMBackgroundParam param = new TIMBackgroundParam();
                param.setC2cUnread(unreadCount);
                TIMManager.getInstance().doBackground(param, new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
                // Registered only on the transition to the background; the next foreground
                // transition removes it.
                TUIKit.addIMEventListener(mIMEventListener);
                disableCamera();
            }

            // Records whether the activity is being recreated, for example on rotation, so the
            // next onActivityStarted can skip the foreground switch.
            isChangingConfiguration = activity.isChangingConfigurations();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    public void disableCamera() {
    }

    public void enableCamera() {
    }



    /**
     * Clears only the class flag. A pending delayed task will then not open the class screen, and
     * a new go_to_class start is accepted; the lock flag is left as it is.
     */
    public void quitClass() {
        isClass = false;
    }

    /**
     * Returns the class of the most recently registered activity, or null when the registry is
     * empty. This reflects registration order, not the window stack.
     */
    public static Class getTopActivityType() {
        if(mActivities.size() > 0){
            return mActivities.get(mActivities.size() - 1).getClass();
        }
        return null;
    }

    public static boolean isPenActivityOnTop() {
        return isPenActivityOnTop;
    }

    public static void setPenActivityOnTop(boolean penActivityOnTop) {
        isPenActivityOnTop = penActivityOnTop;
    }

    /**
     * Stored through PreferenceUtil, so the value persists across restarts, unlike the in-memory
     * pen-on-top flag.
     */
    public static boolean isNewPen() {
        return PreferenceUtil.isNewPen();
    }

    public static void setNewPen(boolean newPen) {
        PreferenceUtil.setNewPen(newPen);
    }

    /**
     * Plain holders shared through the application instance: result starts at 0 and the other two
     * at null until a setter is called.
     */
    private int result;
    private Intent intent;
    private MediaProjectionManager mMediaProjectionManager;

    public int getResult() {
        return result;
    }

    public Intent getIntent() {
        return intent;
    }

    public MediaProjectionManager getMediaProjectionManager() {
        return mMediaProjectionManager;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setMediaProjectionManager(MediaProjectionManager mMediaProjectionManager) {
        this.mMediaProjectionManager = mMediaProjectionManager;
    }

    // 查询最近使用的前台应用包名
    @SuppressLint("NewApi")
    private String getForegroundApp() {

        // Queries usage statistics for the last 2000 ms and returns the package with the latest
        // last-used time. It returns null when the query yields nothing, which is the case without
        // usage-access permission.
        long ts = System.currentTimeMillis();
        UsageStatsManager usageStatsManager = (UsageStatsManager) getSystemService(USAGE_STATS_SERVICE);
        List<UsageStats> queryUsageStats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST,
                ts - 2000, ts);
        if (queryUsageStats == null || queryUsageStats.isEmpty()) {
            return null;
        }
        UsageStats usageStats = null;
        for (UsageStats stats : queryUsageStats) {
            // Keeps the maximum; for example, entries last used at t-1500 and t-200 give the
            // second one's package.
            if (usageStats == null || usageStats.getLastTimeUsed() < stats.getLastTimeUsed()) {
                usageStats = stats;
            }
        }
        return usageStats.getPackageName();
    }
    // 识屏包名列表操作方法
    public static void resetSnapPointPackageList(List<Long> snapPoints) {
        // Replaces the reference rather than copying, so the caller's list becomes the shared
        // list, and later add calls modify it.
        snapPointPackageList = snapPoints;
    }

    public static void addSnapPointPackageList(long id) {
        // Appends to whichever list is current; duplicate ids are not filtered.
        snapPointPackageList.add(id);
    }

    public static List<Long> getSnapPointPackageList() {
        return snapPointPackageList;
    }

    // arcsoft
    private static final String[] LIBRARIES = new String[]{
            // 人脸相关
            "libarcsoft_face_engine.so",
            "libarcsoft_face.so",
            // 图像库相关
            "libarcsoft_image_util.so",
    };

    /**
     * 检查能否找到动态链接库，如果找不到，请修改工程配置
     *
     * @param libraries 需要的动态链接库
     * @return 动态链接库是否存在
     */
    private boolean checkSoFile(String[] libraries) {
        // Lists the app's native library directory and returns true only if every requested name
        // is present. An empty or unreadable directory gives false, and a single missing file also
        // makes the whole result false.
        File dir = new File(getApplicationInfo().nativeLibraryDir);
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            return false;
        }
        List<String> libraryNameList = new ArrayList<>();
        for (File file : files) {
            libraryNameList.add(file.getName());
        }
        boolean exists = true;
        for (String library : libraries) {
            exists &= libraryNameList.contains(library);
        }
        return exists;
    }

    /**
     * Defaults to true until onCreate replaces it with the result of checkSoFile.
     */
    boolean libraryExists = true;

    /**
     * 激活人脸SDK
     *
     * @param view 点击的控件
     */
    public void activeEngine(final View view) {
        // If the native libraries are missing, nothing is scheduled and the view keeps its
        // clickable state.
        if (!libraryExists) {
            CommonUtils.showToast(getString(R.string.library_not_found));
            return;
        }
        if (view != null) {
            view.setClickable(false);
        }
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) {
                Log.i("ArcSoft", "subscribe: getRuntimeABI() " + FaceEngine.getRuntimeABI());
                long start = System.currentTimeMillis();
                int activeCode = FaceEngine.activeOnline(mApplication, "YOUR_APP_ID",
                        "YOUR_SDK_KEY");
                Log.i("ArcSoft", "subscribe cost: " + (System.currentTimeMillis() - start));
                // The blocking online activation and its timing log run on the IO scheduler; only
                // the result code is passed to the main thread.
                emitter.onNext(activeCode);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer activeCode) {
                        // MOK and MERR_ASF_ALREADY_ACTIVATED both count as activated; any other
                        // code is logged through the active_failed string.
                        if (activeCode == ErrorInfo.MOK) {
                            Log.i("ArcSoft", getString(R.string.already_activated));
                        } else if (activeCode == ErrorInfo.MERR_ASF_ALREADY_ACTIVATED) {
                            Log.i("ArcSoft", getString(R.string.already_activated));
                        } else {
                            Log.i("ArcSoft", getString(R.string.active_failed,activeCode));
                        }

                        if (view != null) {
                            view.setClickable(true);
                        }

                        // After any activation result, the stored activation file info is read and
                        // logged only when the read returns MOK.
                        ActiveFileInfo activeFileInfo = new ActiveFileInfo();
                        int res = FaceEngine.getActiveFileInfo(mApplication, activeFileInfo);
                        if (res == ErrorInfo.MOK) {
                            Log.i("ArcSoft", activeFileInfo.toString());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors in the chain are shown as a toast, and the view is re-enabled the
                        // same way as after a result.
                        CommonUtils.showToast(e.getMessage());

                        if (view != null) {
                            view.setClickable(true);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
