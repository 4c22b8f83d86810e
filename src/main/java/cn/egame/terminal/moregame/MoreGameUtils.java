package cn.egame.terminal.moregame;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;

import java.lang.reflect.Field;

public class MoreGameUtils {
    public static DisplayImageOptions imageOptions;
    public static int[] scaleTypeMap;

    // Reads a private int field of ImageView by reflection; 0 when missing or out of range.
    public static int readImageViewIntField(Object obj, String str) {
        int i;
        try {
            Field declaredField = ImageView.class.getDeclaredField(str);
            declaredField.setAccessible(true);
            int intValue = ((Integer) declaredField.get(obj)).intValue();
            i = intValue <= 0 || intValue >= Integer.MAX_VALUE ? 0 : intValue;
        } catch (Exception e) {
            i = 0;
        }
        return i;
    }

    public static void openLink(Context context, String str, String str2, String str3, boolean z) {
        if (!TextUtils.isEmpty(str2)) {
            if (str2.endsWith("&")) {
                str2 = String.valueOf(str2) + "imsi=" + LogParams.imsi;
            } else if (!str2.contains("?")) {
                str2 = String.valueOf(str2) + "?imsi=" + LogParams.imsi;
            } else {
                str2 = String.valueOf(str2) + "&imsi=" + LogParams.imsi;
            }
            if (z) {
                if (!str2.startsWith("http://") && !str2.startsWith("https://")) {
                    str2 = "http://" + str2;
                }
                Uri parse = Uri.parse(str2);
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(parse);
                context.startActivity(intent);
            } else if (isPackageInstalled(context, str)) {
                context.startActivity(context.getPackageManager().getLaunchIntentForPackage(str));
            } else {
                if (!str2.startsWith("http://") && !str2.startsWith("https://")) {
                    str2 = "http://" + str2;
                }
                Uri parse2 = Uri.parse(str2);
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.setData(parse2);
                context.startActivity(intent2);
            }
        }
    }

    private static boolean isPackageInstalled(Context context, String str) {
        try {
            if (context.getPackageManager().getPackageInfo(str, 0) != null) {
                return true;
            }
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static int[] getScaleTypeMap() {
        int[] iArr = scaleTypeMap;
        if (iArr == null) {
            iArr = new int[ViewScaleType.values().length];
            try {
                iArr[ViewScaleType.CROP.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
            }
            try {
                iArr[ViewScaleType.FIT_INSIDE.ordinal()] = 1;
            } catch (NoSuchFieldError e2) {
            }
            scaleTypeMap = iArr;
        }
        return iArr;
    }
}
