/*
 * Checks whether an app with the given package name is installed.
 */
package com.peltabex.truck.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 地图app
 */
public class MapUtil {

    /** 手机是否安装了该包名的app */
    public static boolean checkMapAppsIsExist(Context context, String packageName) {
        try {
            // Existence is judged only by whether the package manager throws
            // NameNotFoundException; the returned info is discarded.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
