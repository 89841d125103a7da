/*
 * Small device queries, each standing alone. The MAC address and the Android id read system values
 * and fall back to an empty string. Network state and version name use the ProjectApp instance, so
 * they need no context from the caller. The three volume methods all act on the music stream, so
 * the values they read and write share one scale.
 */
package com.renletix.aixuebenstu.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.renletix.aixuebenstu.application.ProjectApp;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * Device facts sent at login (MAC address, Android id) and the media volume and screen brightness
 * the video player's gestures change.
 */
public class PhoneUtil {

    /**
     * The Wi-Fi MAC address as "aa:bb:cc:dd:ee:ff", or "" when the system does not reveal it.
     */
    public static String getMac(Context context) {
        try {
            // Interfaces are matched by name and only wlan0 is used; every other interface is
            // skipped.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                if (!"wlan0".equalsIgnoreCase(networkInterface.getName())) {
                    continue;
                }
                byte[] address = networkInterface.getHardwareAddress();
                // A missing or empty hardware address returns "" at once, without looking at
                // further interfaces.
                if (address == null || address.length == 0) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : address) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // %02x prints each byte as two lowercase hex digits. A negative byte such as
                    // -1 prints as ff, because the formatter treats a byte as unsigned.
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // null becomes "", so callers can send the value without checking it.
        return androidId == null ? "" : androidId;
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) ProjectApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Connected means a network that can carry data now, not just one the system knows about.
        return info != null && info.isConnected();
    }

    public static String getVersionName() {
        Context context = ProjectApp.getInstance();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getCurrentVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static int getMaxVolume(Context context) {
        // The maximum differs between devices, so a gesture has to scale between 0 and this value
        // rather than use a fixed range.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public static void setVolume(Context context, int volume) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Flags 0 change the volume without showing the system volume bar or playing a sound.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    /**
     * The system brightness from 0 to 255; 255 when it cannot be read.
     */
    public static int getScreenBrightness(Context context) {
        try {
            // Reads the system-wide setting, not the brightness a single window may set for
            // itself.
            return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            return 255;
        }
    }
}
