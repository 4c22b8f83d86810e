/*
 * Shared helpers for the more-games screen. openLink tags a link with the stored IMSI, then either
 * views the link or launches an installed app. readImageViewIntField reads ImageView internals by
 * reflection, and getScaleTypeMap lazily builds a table from image loader scale types to small
 * codes. The adapters pass imageOptions to every displayImage call.
 */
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
    public static int readImageViewIntField(Object imageView, String fieldName) {
        int value;
        try {
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            int fieldValue = (Integer) field.get(imageView);
            // Values of 0 or less and Integer.MAX_VALUE both become 0, so callers see one 0 for
            // either case.
            value = fieldValue <= 0 || fieldValue >= Integer.MAX_VALUE ? 0 : fieldValue;
        } catch (Exception e) {
            value = 0;
        }
        return value;
    }

    public static void openLink(Context context, String packageName, String link, String title, boolean openInBrowser) {
        // A null or empty link does nothing, even when the package is installed.
        if (!TextUtils.isEmpty(link)) {
            // Joins the imsi parameter with nothing, ? or & depending on the link: "a/b" becomes
            // "a/b?imsi=X", "a?x=1" becomes "a?x=1&imsi=X", and "a?x=1&" becomes "a?x=1&imsi=X".
            if (link.endsWith("&")) {
                link = link + "imsi=" + LogParams.imsi;
            } else if (!link.contains("?")) {
                link = link + "?imsi=" + LogParams.imsi;
            } else {
                link = link + "&imsi=" + LogParams.imsi;
            }
            if (openInBrowser) {
                if (!link.startsWith("http://") && !link.startsWith("https://")) {
                    link = "http://" + link;
                }
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(link));
                context.startActivity(intent);
            } else if (isPackageInstalled(context, packageName)) {
                context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
            } else {
                if (!link.startsWith("http://") && !link.startsWith("https://")) {
                    link = "http://" + link;
                }
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(link));
                context.startActivity(intent);
            }
        }
    }

    /**
     * A package that is not installed throws NameNotFoundException, which is reported here as
     * false.
     */
    private static boolean isPackageInstalled(Context context, String packageName) {
        try {
            if (context.getPackageManager().getPackageInfo(packageName, 0) != null) {
                return true;
            }
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Built once, on the first call. Enum ordinals index the array: CROP maps to 2, FIT_INSIDE to
     * 1 and any other constant to 0. The NoSuchFieldError catches let the table still be built
     * when a constant is absent at run time.
     */
    public static int[] getScaleTypeMap() {
        if (scaleTypeMap == null) {
            scaleTypeMap = new int[ViewScaleType.values().length];
            try {
                scaleTypeMap[ViewScaleType.CROP.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
            }
            try {
                scaleTypeMap[ViewScaleType.FIT_INSIDE.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }
        }
        return scaleTypeMap;
    }
}
