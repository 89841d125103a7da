/*
 * Checks a fixed set of permissions and requests only the ones not yet granted, leaving the answer
 * to the activity's onRequestPermissionsResult. After a refusal, the activity can call
 * openAppDetails. It shows a dialog whose positive button opens the system settings page for this
 * package, where permissions are switched on by hand.
 */
package com.renletix.aixuebenstu.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: asks for the ones the app needs and, after a refusal, leads the user to
 * the app's settings page.
 */
public class PermissionUtils {
    /**
     * Storage, microphone, camera and device information, in that order.
     */
    private static final String[] ALL_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * True when every permission is granted. Otherwise the missing ones are requested with the
     * request code, the answer arrives in the activity's onRequestPermissionsResult, and false is
     * returned.
     */
    public static boolean checkAllPermission(Activity activity, int requestCode) {
        // Only missing permissions are collected, so a later call asks just for the rest. With
        // both storage permissions and the camera granted, for example, the request holds
        // RECORD_AUDIO and READ_PHONE_STATE.
        List<String> missing = new ArrayList<>();
        for (String permission : ALL_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        return false;
    }

    /**
     * Explains which permissions (named in the text, e.g. "外部存储器，相机") are missing and offers
     * to open the app's settings page. With cancelable the dialog also has a cancel button and
     * closes on back.
     */
    public static void openAppDetails(final Activity activity, String permissionNames, boolean cancelable) {
        // No dialog is built for an activity that is finishing, since it could no longer host one.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("权限申请");
        builder.setMessage("需要访问“" + permissionNames + "”的权限，请到“应用信息 -> 权限”中授予！");
        // When not cancelable, back and outside touches do nothing, so the settings button is the
        // only way to close the dialog.
        builder.setCancelable(cancelable);
        builder.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                // NEW_TASK starts the settings page as a task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });
        if (cancelable) {
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }
}
