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
        StringBuilder Builder = new StringBuilder();
        Builder.append("a");
        try {
            tm = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
            //IMEI
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                String imei = tm.getDeviceId();
                if (!TextUtils.isEmpty(imei)) {
                    Builder.append("imei");
                    Builder.append(imei);
                    return Builder.toString();
                }
            }
            String sn = tm.getSimSerialNumber();
            if (!TextUtils.isEmpty(sn)) {
                Builder.append("sn");
                Builder.append(sn);
                return Builder.toString();
            }
            //Android Id
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(androidId)) {
                Builder.append("id");
                Builder.append(androidId);
                return Builder.toString();
            }
            return Builder.toString();
        } catch (Exception e) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            e.printStackTrace();
            Builder.append("id");
            Builder.append(androidId);
            return Builder.toString();
        }
    }

    public static String getUUID(Context context) {
        SharedPreferences mShare = context.getSharedPreferences("uuid", Context.MODE_PRIVATE);
        String uniqueID = null;
        if (mShare != null) {
            uniqueID = mShare.getString("uuid", "");
        }
        if (TextUtils.isEmpty(uniqueID)) {
            uniqueID = UUID.randomUUID().toString();
            mShare.edit().putString("uuid", uniqueID).commit();
        }
        return uniqueID;
    }
}
