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
            versionCode = context.getPackageManager().getPackageInfo(context.getApplicationInfo().packageName, 0).versionCode;
        } catch (Exception e) {
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(metrics);
        imsi = new StringBuilder().append(tm.getSubscriberId()).toString();
        model = URLEncoder.encode(Build.MODEL);
        sdkInt = Build.VERSION.SDK_INT;
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        sb.append(String.valueOf(URLEncoder.encode("log_version_code")) + "=" + URLEncoder.encode(new StringBuilder().append(versionCode).toString()) + "&").append(String.valueOf(URLEncoder.encode("log_imsi")) + "=" + URLEncoder.encode(imsi) + "&").append(String.valueOf(URLEncoder.encode("log_device_id")) + "=" + URLEncoder.encode(new StringBuilder().append(tm.getDeviceId()).toString()) + "&").append(String.valueOf(URLEncoder.encode("log_model")) + "=" + URLEncoder.encode(model) + "&").append(String.valueOf(URLEncoder.encode("log_api_level")) + "=" + URLEncoder.encode(new StringBuilder().append(Build.VERSION.SDK).toString()) + "&").append(String.valueOf(URLEncoder.encode("log_api_code")) + "=" + URLEncoder.encode(new StringBuilder().append(sdkInt).toString()) + "&").append(String.valueOf(URLEncoder.encode("log_brand")) + "=" + URLEncoder.encode(Build.BRAND) + "&").append(String.valueOf(URLEncoder.encode("log_screen_px")) + "=" + URLEncoder.encode(new StringBuilder().append(screenWidth).append("*").append(screenHeight).toString()) + "&").append(String.valueOf(URLEncoder.encode("log_gamecode")) + "=" + URLEncoder.encode(gameCode));
        params.clear();
        params.put("req_log", sb.toString());
    }
}
