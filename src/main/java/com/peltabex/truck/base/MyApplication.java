package com.peltabex.truck.base;

import android.app.Application;
import android.content.Context;

import com.baidu.location.LocationClient;
import com.orhanobut.hawk.Hawk;
import com.peltabex.truck.util.SaveUtils;

public class MyApplication extends Application {
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Hawk.init(this).build();
        // 已同意协议的用户，启动时直接初始化
        if ("1".equals(SaveUtils.getString("xieyi"))) {
            initSDK();
        }
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * 用户同意隐私协议后才可初始化的sdk
     */
    public void initSDK() {
        LocationClient.setAgreePrivacy(true);
    }
}
