/*
 * Resets a forgotten login password. The user enters a phone number, requests an SMS code, then
 * submits the number, code and a new password to the server. onCreate binds the views and wires
 * the show-password checkbox, and onViewClicked dispatches the back, code and submit taps. Once
 * the code request succeeds, a background thread counts down from 60, one step per second, and
 * posts each value to the handler. The handler updates the code button on the UI thread and
 * re-enables it at zero, and onDestroy interrupts the thread.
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

public class ForgetPasswordActivity extends BaseActivity {
    TextView mTitleTv;
    EditText name;
    EditText code;
    Button btCode;
    EditText passwordEt;
    CheckBox eyeCb;
    /**
     * Seconds left in the countdown; set to 60 by the SMS callback and decremented by the
     * countdown thread.
     */
    private int num;
    /**
     * Current countdown thread, kept so that a new code request or onDestroy can interrupt it.
     */
    private Thread thread;
    /**
     * Created while the activity is built, so it handles messages on that thread's looper; button
     * changes made here therefore run on the UI thread, even though the messages come from the
     * countdown thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                btCode.setText(msg.obj.toString());
                // arg1 carries the raw count. At 0 the label just set is replaced by the resend
                // text and the button becomes clickable again. At 60, for example, the button
                // shows the 60-second label and stays disabled.
                if (msg.arg1 == 0) {
                    btCode.setTextColor(getResources().getColor(R.color.red));
                    btCode.setText("重新发送");
                    btCode.setEnabled(true);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.inject(this);
        initView();

    }

    private void initView() {
        mTitleTv.setText("忘记密码");
        eyeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Changing the input type redraws the text as plain or masked and resets the
                    // cursor, so the selection is moved back to the end in both branches.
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
     * Target of every listener bound by the injector; any other id falls through the switch and is
     * ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.bt_code:
                sendSms();
                break;
            case R.id.up_data:
                forgetPassword();
                break;
        }
    }

    /**
     * Checks the phone, code and password fields in that order and shows a toast for the first
     * empty one, sending nothing. Only when all three are filled does it post mobile, password and
     * captcha. On success the server's message is shown and the screen closes. On error only the
     * message is shown, so the user can try again.
     */
    private void forgetPassword() {
        if (TextUtils.isEmpty(CommentUtil.getText(name))) {
            ToastUtil.showShortToast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(CommentUtil.getText(code))) {
            ToastUtil.showShortToast("请输入验证码");
        } else if (TextUtils.isEmpty(CommentUtil.getText(passwordEt))) {
            ToastUtil.showShortToast("请输入登录密码");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("mobile", CommentUtil.getText(name));
            map.put("password", CommentUtil.getText(passwordEt));
            map.put("captcha",CommentUtil.getText(code));
            HttpClient.getInstance().post("https://api.freight-app.example/v1/ajax/resetpwd", map, new ResultCallback<NetResponse>() {
                @Override
                public void onResponse(NetResponse response) {
                    super.onResponse(response);
                    ToastUtil.showShortToast(response.msg);
                    finish();
                }

                @Override
                public void onError(int code, String message) {
                    super.onError(code, message);
                    ToastUtil.showShortToast(message);
                }
            });
        }
    }

    private void sendSms() {
        // Only the phone field must be filled to request a code; the request carries the number
        // and the fixed event value resetpwd.
        if (CommentUtil.isEmpty(name)) {
            ToastUtil.showLongToast("请输入正确的手机号");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("mobile", CommentUtil.getText(name));
            map.put("event", "resetpwd");
            HttpClient.getInstance().post("https://api.freight-app.example/v1/sendSms", map, new ResultCallback<NetResponse>() {
                @Override
                public void onResponse(NetResponse response) {
                    super.onResponse(response);
                    ToastUtil.showLongToast(response.msg);
                    // The button is greyed and disabled before the countdown starts, so it cannot
                    // start another request while the timer runs.
                    btCode.setTextColor(getResources().getColor(R.color.gray));
                    btCode.setEnabled(false);
                    // An earlier countdown is interrupted first, so the old thread stops instead
                    // of running alongside the new one.
                    if (thread != null) {
                        thread.interrupt();
                    }
                    // Reset before the new thread starts, so a repeated request always counts down
                    // from the full 60.
                    num = 60;
                    thread = new Thread() {
                        @Override
                        public void run() {
                            // Posts 61 messages in all, for 60 down to 0, with a one-second sleep
                            // after each. num drops after the sleep, so the 0 message comes last
                            // and the loop exits when num reaches -1.
                            while (num >= 0) {
                                try {
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.arg1 = num;
                                    msg.obj = num + "s后重发";
                                    handler.sendMessage(msg);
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
                public void onError(int code, String message) {
                    super.onError(code, message);
                    ToastUtil.showLongToast(message);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its thread does not keep posting to the handler after the
        // activity is gone.
        if (thread != null) {
            thread.interrupt();
        }
    }
}
