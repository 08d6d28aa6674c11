/*
 * Lets a user register with a phone number, an SMS code and a password. Clicks arrive through
 * onViewClicked: bt_code runs sendSms, up_data runs register, the agreement icon toggles
 * xieyiSelect, and back or login close the screen. After a successful SMS request, a background
 * thread counts from 60 down to 0 and posts each value to the main-thread handler. The handler
 * relabels btCode and re-enables it at zero, and onDestroy interrupts that thread. register checks
 * the fields and the agreement flag before posting the form, then closes on success.
 */
package com.peltabex.truck.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;
import com.peltabex.truck.base.BaseActivity;
import com.peltabex.truck.net.HttpClient;
import com.peltabex.truck.net.NetResponse;
import com.peltabex.truck.net.ResultCallback;
import com.peltabex.truck.util.CommentUtil;
import com.peltabex.truck.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * RegisterActivity 注册界面
 */
public class RegisterActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.inject in onCreate; name holds the mobile number that is sent to the
     * server.
     */
    EditText name;
    EditText code;
    Button btCode;
    EditText passwordEt;
    CheckBox eyeCb;
    TextView mTitleTv;
    ImageView xieyiIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must run after setContentView so the views exist, and before initView, which
        // dereferences the bound fields.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("注册");
        eyeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Checked shows the password as plain text and unchecked masks it again; in
                    // both cases the cursor is placed after the last character.
                    passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwordEt.setSelection(passwordEt.length());
                } else {
                    passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordEt.setSelection(passwordEt.length());
                }
            }
        });
    }

    /**
     * num is shared between the countdown thread, which decrements it, and sendSms, which resets
     * it to 60; thread keeps the running countdown so it can be interrupted.
     */
    private int num;
    private Thread thread;
    private boolean xieyiSelect = false;
    /**
     * Created while the activity is constructed on the main thread, so the countdown thread's
     * messages are handled there and may touch btCode.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 1 is a countdown tick: obj carries the label and arg1 the seconds left. Labels
            // run 60s, 59s … 1s; at 0 the label is replaced by the resend text and the button is
            // re-enabled.
            if (msg.what == 1) {
                btCode.setText(msg.obj.toString());
                if (msg.arg1 == 0) {
                    btCode.setTextColor(getResources().getColor(R.color.red));
                    btCode.setText("重新发送");
                    btCode.setEnabled(true);
                }
            }
        }
    };

    /**
     * 点击事件
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
            // Both back and the login link just close this screen.
            case R.id.login_ll:
                finish();
                break;
            case R.id.xieyi_iv:
                // The icon mirrors xieyiSelect, and register refuses to submit while it is false.
                if (xieyiSelect) {
                    xieyiSelect = false;
                    xieyiIv.setImageResource(R.drawable.square_check_no);
                } else {
                    xieyiSelect = true;
                    xieyiIv.setImageResource(R.drawable.square_check_red);
                }
                break;
            case R.id.xieyi_tv:
                CommentUtil.goActivity(this, XieyiActivity.class);
                break;
            case R.id.bt_code:
                sendSms();
                break;
            case R.id.up_data:
                register();
                break;
        }
    }

    private void register() {
        // Checks run in order and stop at the first failure, so at most one toast shows. The
        // mobile check only tests for an empty field, not the number's format.
        if (TextUtils.isEmpty(CommentUtil.getText(name))) {
            ToastUtil.showShortToast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(CommentUtil.getText(code))) {
            ToastUtil.showShortToast("请输入验证码");
        } else if (TextUtils.isEmpty(CommentUtil.getText(passwordEt))) {
            ToastUtil.showShortToast("请输入登录密码");
        } else if (!xieyiSelect) {
            ToastUtil.showShortToast("请同意接单助手APP服务协议再注册");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("mobile", CommentUtil.getText(name));
            map.put("password", CommentUtil.getText(passwordEt));
            map.put("captcha", CommentUtil.getText(code));

            // On success the server message is shown and the screen closes; on error the screen
            // stays open and shows the error text.
            HttpClient.getInstance().post("https://api.example/v1/register", map, new ResultCallback<NetResponse>() {
                @Override
                public void onResponse(NetResponse response) {
                    super.onResponse(response);
                    ToastUtil.showShortToast(response.msg);
                    finish();
                }

                @Override
                public void onError(int code, String error) {
                    super.onError(code, error);
                    ToastUtil.showLongToast(error);
                }
            });
        }
    }

    private void sendSms() {
        // With no mobile number, no request is sent and the button stays enabled.
        if (CommentUtil.isEmpty(name)) {
            ToastUtil.showLongToast("请输入正确的手机号");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", CommentUtil.getText(name));
        map.put("event", "register");
        HttpClient.getInstance().post("https://api.example/v1/sendSms", map, new ResultCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);
                ToastUtil.showLongToast(response.msg);
                // The button is greyed and disabled only after the server accepts the request, so
                // a failed request leaves it usable.
                btCode.setTextColor(getResources().getColor(R.color.gray));
                btCode.setEnabled(false);
                // Any earlier countdown is interrupted; its sleep then throws and its run returns.
                if (thread != null) {
                    thread.interrupt();
                }
                num = 60;
                thread = null;
                thread = new Thread() {
                    @Override
                    public void run() {
                        // The loop sends 61 messages, for num 60 down to 0, one second apart, and
                        // ends once num reaches -1.
                        while (num >= 0) {
                            try {
                                Message message = new Message();
                                message.what = 1;
                                message.arg1 = num;
                                message.obj = num + "s后重发";
                                handler.sendMessage(message);
                                sleep(1000);
                                num--;
                            } catch (InterruptedException e) {
                                return;
                            }
                        }
                    }
                };
                thread.start();
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                ToastUtil.showLongToast(error);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer posts ticks after the screen is gone.
        if (thread != null) {
            thread.interrupt();
        }
    }
}
