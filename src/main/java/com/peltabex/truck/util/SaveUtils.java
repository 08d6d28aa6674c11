/*
 * Keeps app data in Hawk key-value storage: the login record, free-form strings, a new-version
 * flag and update info, each saved and read under its own key. It also builds the download folder
 * on external storage, reads version codes from the installed app or from an APK file, and hands
 * an APK to the installer. userId depends on the saved login, so it returns an empty string until
 * saveLogin has run and again after exitLogin.
 */
package com.peltabex.truck.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.azhon.appupdate.utils.ApkUtil;
import com.orhanobut.hawk.Hawk;
import com.peltabex.truck.bean.AppBean;
import com.peltabex.truck.bean.LoginBean;

import java.io.File;

/**
 * 保存一些数据
 */
public class SaveUtils {

    public static final String Phone = "phone";
    public static final String Password = "password";



    /** 下载目录，在外部存储下 */
    public static String downLoadPath() {
        // The path ends with a separator so callers can append a file name, and the folder is
        // created if it is missing.
        String savePath = Environment.getExternalStorageDirectory().toString() + File.separator + "56yidi" + File.separator;
        File dir = new File(savePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }


        return savePath;
    }




    /**
     * 保存登录信息
     */
    public static void saveLogin(LoginBean loginBean) {
        Hawk.put("login", loginBean);
    }

    public static LoginBean getLogin() {
        return Hawk.get("login");
    }

    /**
     * 退出登陆
     */
    public static void exitLogin() {
        Hawk.remove("login");
    }

    /**
     * userId
     */
    public static String userId() {
        // Returns an empty string rather than null when no login is saved.
        return getLogin() == null ? "" : getLogin().mra_bh;
    }





    /**
     * 保存一个字符串
     */
    public static void saveString(String key, String value) {
        Hawk.put(key, value);
    }

    public static String getString(String key) {
        return Hawk.get(key);
    }



    /**
     * 新版本标记
     */
    public static void saveNewApp(int newApp) {
        Hawk.put("newApp", newApp);
    }

    public static int getNewApp() {
        // Returns 0 when no flag has been saved.
        return Hawk.get("newApp",0);
    }

    /**
     * 版本更新信息
     */
    public static void saveAppBean(AppBean appBean) {
        Hawk.put("AppBean", appBean);
    }

    public static AppBean getAppBean() {
        return Hawk.get("AppBean");
    }

    /**
     * 获取当前版本号
     */
    public static int getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageInfo.versionCode;


    }

    /**
     * 获取安装包文件的版本号
     */
    public static int getVersionCode(Context context, String apkPath) {

        File file = new File(apkPath);
        // Returns 0 when the file is missing or cannot be read as an APK.
        if (file.exists()) {
            PackageManager pm = context.getPackageManager();
            //1.获取PackageInfo 对象需要 getPackageArchiveInfo()
            PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);

            if (info != null) {
                return info.versionCode;
            }
        }
        return 0;
    }


    /**
     * 安装app
     */
    public static void installAPK(Context context, String uri) {
        // Passes the app's package name as a fixed string, together with the file, to the update
        // library's installer.
        ApkUtil.installApk(context, "com.peltabex.truck", new File(uri));
    }


}
