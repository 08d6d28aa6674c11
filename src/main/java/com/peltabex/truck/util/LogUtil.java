/*
 * Writes messages and URLs at error level under the tag "appURL"; the int overloads turn the
 * number into text first.
 */
package com.peltabex.truck.util;

import android.util.Log;

public class LogUtil {


    public static void showLog(String msg) {
        Log.e("appURL", msg);
    }

    public static void showLog(int msg) {
        Log.e("appURL", msg + "");
    }
    public static void showURL(String url){
        Log.e("appURL", url);
    }
    public static void showURL(int url) {
        Log.e("appURL",url+"");
    }


}
