/*
 * Gathers device and app details into one URL-encoded query string and stores it under req_log in
 * a static map that getParams returns. getParams has content only after fillLogParams has run, and
 * that call also sets the public imsi that openLink appends to links. Each call clears the map
 * first, so only the latest string is kept.
 */
package cn.egame.terminal.moregame;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.net.URLEncoder;
import java.util.HashMap;

public final class LogParams {
    public static String imsi;
    private static HashMap params = new HashMap();
    private static String model;
    private static int sdkInt;
    private static int screenHeight;
    private static int screenWidth;
    private static int versionCode = 0;

    public static HashMap getParams() {
        return params;
    }

    // Collects device information into the "req_log" request parameter.
    public static void fillLogParams(Context context, String gameCode) {
        StringBuffer sb = new StringBuffer();
        try {
            // If the package lookup throws, the previous value is kept, which is 0 on the first
            // call.
            versionCode = context.getPackageManager().getPackageInfo(context.getApplicationInfo().packageName, 0).versionCode;
        } catch (Exception e) {
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        // String.valueOf turns a null subscriber id into the text "null", so the encode calls
        // below never receive null.
        imsi = String.valueOf(tm.getSubscriberId());
        model = URLEncoder.encode(Build.MODEL);
        sdkInt = Build.VERSION.SDK_INT;
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // Each pair is written as key=value and joined by &, with no trailing & after
        // log_gamecode. The screen size is written as width*height, for example 1080*1920, and
        // URLEncoder leaves the * unchanged.
        sb.append(URLEncoder.encode("log_version_code") + "=" + URLEncoder.encode(String.valueOf(versionCode)) + "&").append(URLEncoder.encode("log_imsi") + "=" + URLEncoder.encode(imsi) + "&").append(URLEncoder.encode("log_device_id") + "=" + URLEncoder.encode(String.valueOf(tm.getDeviceId())) + "&").append(URLEncoder.encode("log_model") + "=" + URLEncoder.encode(model) + "&").append(URLEncoder.encode("log_api_level") + "=" + URLEncoder.encode(Build.VERSION.SDK) + "&").append(URLEncoder.encode("log_api_code") + "=" + URLEncoder.encode(String.valueOf(sdkInt)) + "&").append(URLEncoder.encode("log_brand") + "=" + URLEncoder.encode(Build.BRAND) + "&").append(URLEncoder.encode("log_screen_px") + "=" + URLEncoder.encode(screenWidth + "*" + screenHeight) + "&").append(URLEncoder.encode("log_gamecode") + "=" + URLEncoder.encode(gameCode));
        params.clear();
        params.put("req_log", sb.toString());
    }
}
