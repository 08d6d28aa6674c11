/*
 * Produces device identifiers. getPhoneSign builds a string from the first available hardware or
 * system ID. getUUID makes a random ID once and keeps it in shared preferences, so later calls
 * return the same value. The two methods share no state.
 */
package com.peltabex.truck.util;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

public class PhoneStatusUtil {

    /**
     * 获取手机唯一标识
     *
     * @param context
     */
    public static String getPhoneSign(Context context) {
        TelephonyManager tm = null;
        // Every result starts with "a", then a tag naming the source, then its value; for example,
        // IMEI 123 gives "aimei123". If no source has a value, only "a" is returned.
        StringBuilder builder = new StringBuilder();
        builder.append("a");
        try {
            tm = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
            //IMEI
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                String imei = tm.getDeviceId();
                if (!TextUtils.isEmpty(imei)) {
                    builder.append("imei");
                    builder.append(imei);
                    return builder.toString();
                }
            }
            // Reached when the permission is missing or the IMEI is empty, so the SIM serial is
            // tried next.
            String sn = tm.getSimSerialNumber();
            if (!TextUtils.isEmpty(sn)) {
                builder.append("sn");
                builder.append(sn);
                return builder.toString();
            }
            //Android Id
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(androidId)) {
                builder.append("id");
                builder.append(androidId);
                return builder.toString();
            }
            return builder.toString();
        } catch (Exception e) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            e.printStackTrace();
            builder.append("id");
            builder.append(androidId);
            return builder.toString();
        }
    }

    public static String getUUID(Context context) {
        SharedPreferences mShare = context.getSharedPreferences("uuid", Context.MODE_PRIVATE);
        String uniqueID = null;
        if (mShare != null) {
            uniqueID = mShare.getString("uuid", "");
        }
        // An ID is generated and committed only when nothing is stored, so it stays the same
        // across calls and restarts.
        if (TextUtils.isEmpty(uniqueID)) {
            uniqueID = UUID.randomUUID().toString();
            mShare.edit().putString("uuid", uniqueID).commit();
        }
        return uniqueID;
    }
}
