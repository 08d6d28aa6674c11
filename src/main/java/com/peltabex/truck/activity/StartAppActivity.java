/*
 * Start screen that decides where the app goes first. If the stored xieyi flag is not 1, it shows
 * the agreement dialog and waits for EventBus events. The privacy and agreement links open their
 * pages, agree initialises the SDK and continues, and any other answer closes this screen.
 * Continuing means login: with no saved login, phone or password it opens the login screen.
 * Otherwise it logs in again with the saved credentials and opens profile setup or home, depending
 * on has_reg.
 */
package com.peltabex.truck.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.peltabex.truck.R;
import com.peltabex.truck.base.BaseActivity;
import com.peltabex.truck.base.MyApplication;
import com.peltabex.truck.bean.EventBean;
import com.peltabex.truck.bean.LoginBean;
import com.peltabex.truck.dialog.XieyiDialog;
import com.peltabex.truck.net.HttpClient;
import com.peltabex.truck.net.NetResponse;
import com.peltabex.truck.net.ResultCallback;
import com.peltabex.truck.util.CommentUtil;
import com.peltabex.truck.util.PhoneStatusUtil;
import com.peltabex.truck.util.SaveUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StartAppActivity extends BaseActivity {
    private XieyiDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_app);
        initView();
    }

    private void initView() {
        // Registered before the dialog is shown so its events are received; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        dialog = new XieyiDialog(this);
        // Any value other than 1, including none, counts as not yet agreed.
        if (CommentUtil.isEmpty(SaveUtils.getString("xieyi")) || !SaveUtils.getString("xieyi").equals("1")) {
            dialog.show();
        } else {
            login();
        }
    }

    @Subscribe
    public void onEventBus(EventBean bean) {
        // Events of any other type are ignored.
        if (bean != null && bean.type.equals("yinsi")) {
            CommentUtil.goActivity(this, YinsiActivity.class);
        } else if (bean != null && bean.type.equals("xieyi")) {
            CommentUtil.goActivity(this, XieyiUserActivity.class);
        } else if (bean != null && bean.type.equals("agreeType")) {
            // Only the literal agree continues; any other data finishes this activity.
            if (bean.data.equals("agree")) {
                MyApplication.getInstance().initSDK();
                login();
            } else {
                finish();
            }
        }
    }

    private void login() {
        // All three saved values are needed to log in again; if any one is missing, the user goes
        // to the manual login screen.
        if (SaveUtils.getLogin() == null || TextUtils.isEmpty(SaveUtils.getString("phone")) ||
                TextUtils.isEmpty(SaveUtils.getString("password"))) {
            CommentUtil.goActivity(this, LoginActivity.class);
            finish();
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("account", SaveUtils.getString("phone"));
            map.put("password", SaveUtils.getString("password"));
            // token is a device signature, and send_token is added only when a device token was
            // saved.
            map.put("token", PhoneStatusUtil.getPhoneSign(this));
            if (!CommentUtil.isEmpty(SaveUtils.getString("deviceToken"))) {
                map.put("send_token", SaveUtils.getString("deviceToken"));
            }
            HttpClient.getInstance().post("https://api.example/v1/login", map, new ResultCallback<NetResponse<LoginBean>>() {
                @Override
                public void onResponse(NetResponse<LoginBean> response) {
                    super.onResponse(response);
                    LoginBean loginBean = response.data;
                    // A has_reg of 0 opens profile setup with exit set to true; any other value
                    // goes to home.
                    if (loginBean.has_reg.equals("0")) {
                        Intent intent = new Intent(StartAppActivity.this, PeopleSettingActivity.class);
                        intent.putExtra("exit", true);
                        startActivity(intent);
                    } else {
                        CommentUtil.goActivity(StartAppActivity.this, HomeActivity.class);
                    }
                    // The fresh login result is saved on either path before this screen closes.
                    SaveUtils.saveLogin(loginBean);
                    finish();
                }

                @Override
                public void onError(int code, String error) {
                    super.onError(code, error);
                    // Any login failure falls back to the manual login screen.
                    CommentUtil.goActivity(StartAppActivity.this, LoginActivity.class);
                    finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
