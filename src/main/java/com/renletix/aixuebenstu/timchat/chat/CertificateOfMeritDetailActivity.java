/*
 * Shows one certificate of merit, lets the viewer switch which awardee's name is drawn on it, and
 * saves the drawn certificate as an image. actionStart puts the id and the showOther flag into the
 * intent, initView reads them, and initData posts the id. onSuccess then fills certificateOfMerit
 * and userList before setCerView draws the certificate into llCer. Picking a user in the dialog
 * changes the shared certificateOfMerit name, redraws it, and shows llSave only for the signed-in
 * user. Saving screenshots llCer on the UI thread and writes the file on a background thread.
 */
package com.renletix.aixuebenstu.timchat.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebenstu.BaseActivity;
import com.renletix.aixuebenstu.R;
import com.renletix.aixuebenstu.application.ProjectApp;
import com.renletix.aixuebenstu.dialog.CertificateOfMeritStudentDialog;
import com.renletix.aixuebenstu.http.BaseResult;
import com.renletix.aixuebenstu.http.HttpBaseHandler;
import com.renletix.aixuebenstu.model.certificate.CertificateOfMerit;
import com.renletix.aixuebenstu.model.certificate.CertificateOfMeritUser;
import com.renletix.aixuebenstu.ui.widget.CertificateOfMeritView;
import com.renletix.aixuebenstu.utils.CommonUtils;
import com.renletix.aixuebenstu.utils.ConstantsUtil;
import com.renletix.aixuebenstu.utils.FileUtils;
import com.renletix.aixuebenstu.utils.PreferenceUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CertificateOfMeritDetailActivity extends BaseActivity {
    @Bind(R.id.llCer)
    LinearLayout llCer;
    @Bind(R.id.llSave)
    LinearLayout llSave;
    @Bind(R.id.tvUser)
    TextView tvUser;
    /**
     * Certificate id from the intent, or 0 when the extra is missing.
     */
    long id;
    /**
     * Controls whether tvUser, which opens the awardee picker, is visible; it is true when the
     * extra is absent.
     */
    boolean showOther = true;
    CertificateOfMerit certificateOfMerit = new CertificateOfMerit();
    /**
     * Awardees from the response; the dialog is built from this same list object, and the field is
     * never reassigned.
     */
    private List<CertificateOfMeritUser> userList = new ArrayList<>();
    CertificateOfMeritStudentDialog dialog;

    @Override
    protected int provideLayoutResId() {
        return R.layout.activity_certificate_of_merit_detail;
    }

    public static void actionStart(Context context, long id) {
        Intent intent = new Intent(context, CertificateOfMeritDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, id);
        context.startActivity(intent);
    }

    /**
     * Also sets showOther; the one-argument form leaves it to default to true in initView.
     */
    public static void actionStart(Context context, long id, boolean showOther) {
        Intent intent = new Intent(context, CertificateOfMeritDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, id);
        intent.putExtra(ConstantsUtil.BUNDLE_FLAG, showOther);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        id = getIntent().getLongExtra(ConstantsUtil.BUNDLE, 0);
        showOther = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_FLAG, true);
        if (showOther) {
            tvUser.setVisibility(View.VISIBLE);
        } else {
            tvUser.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", id);
        httpClient.post("/CertificateOfMerit/GetCertificateOfMerit", params, new HttpBaseHandler<CertificateOfMerit>(this) {
            @Override
            public BaseResult<CertificateOfMerit> getBaseResult(String resultString) {
                return JSON.parseObject(resultString, new TypeReference<BaseResult<CertificateOfMerit>>() {
                });
            }

            @Override
            public void onSuccess(CertificateOfMerit data, Header[] headers) {
                certificateOfMerit = data;
                userList.addAll(data.getUserList());
                //默认显示第一个人或者本人
                if (!userList.isEmpty()) {
                    certificateOfMerit.setStudentName(userList.get(0).getUserName());
                }
                // Overrides the first-awardee default when the signed-in user is in the list: with
                // users [A, B] where B is the current user, the name ends as B and llSave becomes
                // visible. This loop only ever shows llSave; hiding it happens in the dialog
                // callback.
                for (CertificateOfMeritUser item : userList) {
                    if (item.getUserId() == PreferenceUtil.getUserId()) {
                        certificateOfMerit.setStudentName(item.getUserName());
                        llSave.setVisibility(View.VISIBLE);
                    }
                }
                setCerView();
            }

        });
    }


    @OnClick({R.id.tvSave, R.id.tvUser})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSave:
                downloadCertificate();
                break;
            case R.id.tvUser:
                //获奖人
                if (null == dialog) {
                    dialog = new CertificateOfMeritStudentDialog(mContext, userList, new CertificateOfMeritStudentDialog.IOnSelectListener() {
                        @Override
                        public void selectUser(long userId, String userName) {
                            // Saving is offered only when the selection is the signed-in user; any
                            // other pick hides llSave.
                            if(userId == PreferenceUtil.getUserId()){
                                llSave.setVisibility(View.VISIBLE);
                            }else {
                                llSave.setVisibility(View.GONE);
                            }
                            certificateOfMerit.setStudentName(userName);
                            setCerView();
                        }
                    });
                }
                dialog.show();
                break;
        }
    }

    private void setCerView() {
        // Each call builds a new CertificateOfMeritView from the current certificateOfMerit and
        // replaces whatever llCer held, so a name change shows up only after this redraw.
        CertificateOfMeritView certificateOfMeritView = new CertificateOfMeritView(this, certificateOfMerit);
        llCer.removeAllViews();
        llCer.addView(certificateOfMeritView);
    }


    private void downloadCertificate() {
        // The screenshot is taken here on the UI thread before the worker starts; only the bitmap
        // and the path are handed to the thread.
        final Bitmap bitmapShot = takeViewShot(llCer);
        // The file name is the current time in milliseconds, so each save normally writes a new
        // file in the image folder.
        final String saveFilePath = CommonUtils.getImagePath() + "/" + new Date().getTime() + ".jpg";
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean result = FileUtils.saveImage(CertificateOfMeritDetailActivity.this, bitmapShot, saveFilePath);
                // The toast has to be shown on the UI thread, so the saveImage result is posted
                // back with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result) {
                            CommonUtils.showToast("下载图片成功");
                        } else {
                            CommonUtils.showToast("下载图片失败");
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Turns on and builds the view's drawing cache, then copies the region from (0,0) sized to the
     * view's width and height into a new Bitmap. If the width or height is zero, createBitmap
     * throws IllegalArgumentException.
     */
    public static Bitmap takeViewShot(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        View rootView = view;
        return Bitmap.createBitmap(bitmap, 0, 0, rootView.getWidth(), rootView.getHeight());
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registers with ProjectApp on every resume and unregisters in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
