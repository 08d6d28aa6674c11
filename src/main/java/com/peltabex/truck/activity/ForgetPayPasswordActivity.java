/*
 * Resets the payment password for the logged-in user through an SMS code sent to the phone number
 * stored with the login. onCreate binds the views and prefills that number. onViewClicked
 * dispatches the back, code and submit taps. A successful code request starts a background thread
 * that counts down from 60 and posts each second to the handler, which updates the code button on
 * the UI thread and re-enables it at zero. onDestroy interrupts the thread.
 */
package com.peltabex.truck.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;
import com.peltabex.truck.base.BaseActivity;
import com.peltabex.truck.net.HttpClient;
import com.peltabex.truck.net.NetResponse;
import com.peltabex.truck.net.ResultCallback;
import com.peltabex.truck.util.CommentUtil;
import com.peltabex.truck.util.SaveUtils;
import com.peltabex.truck.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ForgetPayPasswordActivity extends BaseActivity {
    TextView mTitleTv;
    EditText etPhoneName;
    EditText etCode;
    EditText etNewPsw;
    Button btnGetcode;
    /**
     * Seconds left in the countdown; set by the SMS callback and decremented by the countdown
     * thread.
     */
    private int num;
    /**
     * Kept so that a repeated code request or onDestroy can interrupt the running countdown.
     */
    private Thread thread;
    /**
     * Bound to the thread that created the activity, so the button updates in handleMessage run on
     * the UI thread while the countdown thread only sends messages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                btnGetcode.setText(msg.obj.toString());
                // arg1 holds the raw count. When it reaches 0 the label is replaced by the resend
                // text, the colour turns red and the button is enabled again.
                if (msg.arg1 == 0) {
                    btnGetcode.setTextColor(getResources().getColor(R.color.red));
                    btnGetcode.setText("重新发送");
                    btnGetcode.setEnabled(true);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pay_password);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        // Prefills the phone field from the saved login, so the number comes from the stored
        // account data and not from fresh user input.
        etPhoneName.setText(SaveUtils.getLogin().mra_tel);
        mTitleTv.setText("找回支付密码");

    }

    /**
     * Receives the clicks of all three views bound by the injector; any unlisted id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.btn_getcode:
                sendSms();
                break;
            case R.id.forgetLogin_btn:
                resetPassword();
                break;
        }
    }

    /**
     * Checks only the code and then the new password, toasting on the first empty one, because the
     * phone number is prefilled. The request also sends the stored user id. On success the server
     * message is shown and the screen closes. On error only the message is shown and the user
     * stays here.
     */
    private void resetPassword() {
        if (TextUtils.isEmpty(CommentUtil.getText(etCode))) {
            ToastUtil.showShortToast("请输入验证码");
        } else if (TextUtils.isEmpty(CommentUtil.getText(etNewPsw))) {
            ToastUtil.showShortToast("请输入支付密码");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("userid", SaveUtils.userId());
            map.put("mobile", CommentUtil.getText(etPhoneName));
            map.put("captcha", CommentUtil.getText(etCode));
            map.put("password", CommentUtil.getText(etNewPsw));
            HttpClient.getInstance().post("https://api.freight-app.example/v1/account/changePayPwdByMobile", map, new ResultCallback<NetResponse>() {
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
        // An empty phone field here means the saved login had no number, so the toast reports that
        // no phone is bound, not a typing error.
        if (CommentUtil.isEmpty(etPhoneName)) {
            ToastUtil.showShortToast("未绑定手机号");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("mobile", CommentUtil.getText(etPhoneName));
            map.put("event", "resetpwd");
            HttpClient.getInstance().post("https://api.freight-app.example/v1/sendSms", map, new ResultCallback<NetResponse>() {
                @Override
                public void onResponse(NetResponse response) {
                    super.onResponse(response);
                    ToastUtil.showLongToast(response.msg);
                    // Greyed and disabled before the countdown starts, so no second request can
                    // begin until the handler enables the button again at 0.
                    btnGetcode.setTextColor(getResources().getColor(R.color.gray));
                    btnGetcode.setEnabled(false);
                    // Any earlier countdown thread is interrupted before num is reset, so the old
                    // thread stops instead of running alongside the new one.
                    if (thread != null) {
                        thread.interrupt();
                    }
                    num = 60;
                    thread = new Thread() {
                        @Override
                        public void run() {
                            // Sends one message per second for the counts 60 down to 0, 61 in all.
                            // The decrement follows the sleep, so the 0 message is the last one
                            // and num ends at -1.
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
        // Interrupting here stops the countdown thread from posting to the handler after the
        // activity is destroyed.
        if (thread != null) {
            thread.interrupt();
        }
    }
}
