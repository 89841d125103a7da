/*
 * Adds UI handling to JsonHandler. When showLoadingDialog is set, onStart shows a non-cancelable
 * progress dialog and onFinish dismisses it. On success the parent's parse runs first. The result
 * is then dropped if the Context is null or its Activity is finishing or destroyed. Otherwise the
 * body is parsed again with the subclass's getBaseResult and routed to onSuccess(T, Header[]), to
 * a login restart for the unauthorized message, or to onFailure(message, code). HTTP failures map
 * the status to a tip, and a 302 sends the user back to login. Subclasses override the
 * two-argument hooks.
 */
package com.renletix.aixuebenstu.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.luoxing.sweetalert.SweetAlertDialog;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.renletix.aixuebenstu.LoginActivity;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

/**
 * 回调的处理
 *
 */
public abstract class HttpBaseHandler<T> extends JsonHandler<T> {

    private boolean showLoadingDialog = true;
    private Context context;
    /**
     * Protected so subclasses can reach it; each showDialog call replaces it.
     */
    protected SweetAlertDialog sweetAlertDialog;

    public HttpBaseHandler(Context context) {
        // Shows the loading dialog by default.
        this(context, true);
    }
    /**
     * @param context
     * @param showLoadingDialog 是否显示等待框
     */
    public HttpBaseHandler(Context context, boolean showLoadingDialog) {
        super();
        this.context = context;
        this.showLoadingDialog = showLoadingDialog;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
            String responseString, BaseResult<T> baseResult) {
          // The parent's logging and parse run before the lifecycle check below, so they happen
          // even when the result is then dropped.
          super.onSuccess(statusCode, headers, responseString, baseResult);
        Log.d("httpbasehandler","context is activity :"+ (context instanceof Activity));
        // 只在页面仍然有效时处理结果
        if(context == null || ((context instanceof Activity) && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()))){
            return;
        }
        // Parses the body again through the subclass rather than reusing the parent's result.
        // getBaseResult must not return null, since isSucced is called on its result directly.
        BaseResult<T>  mBaseResult=getBaseResult(responseString);
        if (mBaseResult.isSucced()) {
            onSuccess(mBaseResult.getData(),headers);
        } else if(mBaseResult.getMessage().equals("未授权")){
            CommonUtils.showToast(mBaseResult.getMessage());
            Context mContext = ProjectApp.getInstance().getApplicationContext();
            Intent loginIntent = new Intent(mContext, LoginActivity.class);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            loginIntent.putExtra("logout", true);
            mContext.startActivity(loginIntent);
        } else{

            // Any other unsuccessful result goes to the two-argument onFailure, which by default
            // toasts the message.
            onFailure(mBaseResult.getMessage(),mBaseResult.getCode());
        }
    }
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable e,  String responseString, BaseResult<T>  baseResult) {
        String tips="";
        // Maps the status to a tip. For example, 404 gives the path-error text, and 403 falls to
        // the default, giving the network text with 403 appended.
        switch (statusCode) {
            case 302:
                // Treats 302 as a lost session: all activities are cleared, TUIKit is
                // uninitialised, and login opens in a new cleared task with logout=true.
                ProjectApp.clearActivities();
                TUIKit.unInit();
                if (context != null) {
                    Intent forwardIntent = new Intent(context, LoginActivity.class);
                    forwardIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    forwardIntent.putExtra("logout", true);
                    context.startActivity(forwardIntent);
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            // Returning here skips the onFailure call below, so an Activity that
                            // is already finishing gets no toast.
                            return;
                        }
                        activity.finish();
                    }
                }
                break;
            case 404:
                tips="访问路径错误";
                break;
            case 500:
                tips="服务器内部错误";
                break;
            default:
                tips="网络异常" + statusCode;
        }
        // Passes code 0 because an HTTP-level failure carries no server result code. After a 302
        // the tip is still empty.
        onFailure(tips,0);
    }
    /**
     * Empty by default; subclasses override it to receive the parsed data of a successful result.
     */
    public void onSuccess(T result,Header[] headers){

    }
    /**
     * The default is a toast. The two-argument version forwards here, so overriding this one
     * covers both server and HTTP failures.
     */
    public void onFailure(String tips){
        CommonUtils.showToast(tips);
    }
    public void onFailure(String message, int code){
        onFailure(message);
    }
    // 请求开始之前回调
    @Override
    public void onStart() {
        super.onStart();
        if (showLoadingDialog) {
            // An empty text makes showDialog fall back to its default loading text.
            showDialog("");
        }
    }

    // 请求结束之后回调
    @Override
    public void onFinish() {
        super.onFinish();
            if (showLoadingDialog) {
            dismissDialog();
        }
    }
    /**
     * 自己获取BaseRsult
     * @param responseString
     * @return
     */
    public abstract BaseResult<T> getBaseResult(String responseString);
    /**
     * 显示加载框
     * @param text
     */
    public void showDialog(String text){
        try {
            if (StringUtil.isEmpty(text)) {
                text = "数据加载中……";
            }
            // Cancels any earlier dialog so that repeated starts don't stack dialogs.
            if( sweetAlertDialog != null ){
                sweetAlertDialog.cancel();
            }
            // 5: 加载进度样式
            sweetAlertDialog=new SweetAlertDialog(context, 5).setTitleText(text);
            // Cannot be cancelled by the user, so it stays up until onFinish dismisses it.
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.show();
        }
        catch (Exception e){
            // Display errors are only logged, so the request carries on without a dialog.
            Log.e("sweetAlertDialog", "showDialog:"+e.toString());
        }

    }

    /**
     * 关闭dialog
     */
    public  void dismissDialog(){
        // Dismiss errors are swallowed, so onFinish never throws from here.
        try {
            if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
                sweetAlertDialog.dismiss();
            }
        }
        catch (Exception e){

        }
    }
}
