/*
 * Cancels the user's account after SMS verification. The code button sends an SMS request for the
 * entered phone number. On success, a worker thread counts number down from 60 and posts each
 * value to the main-thread handler, which updates the button and re-enables it at 0. The confirm
 * button checks both inputs and posts the cancellation. On success it logs out and starts the
 * login screen in a new, cleared task. onDestroy interrupts the countdown thread.
 */
package com.peltabex.truck.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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

public class CancelUserActivity extends BaseActivity {

    EditText phoneEt;
    EditText codeEt;
    TextView codeTv;
    TextView mTitleTv;

    /**
     * Seconds left in the resend countdown; the worker thread counts it down and posts each value.
     */
    private int number = 60;
    /**
     * The running countdown thread, or null before the first send; it is interrupted on a resend
     * and in onDestroy.
     */
    private Thread thread;

    /**
     * Created while the activity is being built on the main thread, so handleMessage runs there
     * and may update codeTv.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Shows the countdown text that the worker thread built from the count.
                codeTv.setText(msg.obj.toString());
                // This compares against the count the message carries, not the shared number field,
                // which the worker thread updates after each post.
                if (msg.arg1 == 0) {
                    codeTv.setTextColor(getResources().getColor(R.color.white));
                    codeTv.setText("重新发送");
                    codeTv.setBackgroundResource(R.drawable.button_red);
                    codeTv.setEnabled(true);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_user);
        ButterKnife.inject(this);
        mTitleTv.setText("注销账户");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.codeTv:
                cancleSms();
                break;
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.sure_tv:
                cancleUser();
                break;
        }
    }

    private void cancleUser() {
        // The phone number is checked before the code, so only the first empty field is reported.
        if (CommentUtil.isEmpty(phoneEt)) {
            ToastUtil.showShortToast("请输入手机号");
        } else if (CommentUtil.isEmpty(codeEt)) {
            ToastUtil.showShortToast("请输入验证码");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("userid", SaveUtils.userId());
            map.put("mobile", CommentUtil.getText(phoneEt));
            map.put("captcha", CommentUtil.getText(codeEt));

            HttpClient.getInstance().post("https://api.freight.example/v1/cancelUser", map, new ResultCallback<NetResponse>() {
                @Override
                public void onResponse(NetResponse response) {
                    super.onResponse(response);
                    ToastUtil.showShortToast(response.msg);
                    // Login state is cleared before the login screen starts.
                    SaveUtils.exitLogin();
                    Intent intent = new Intent(CancelUserActivity.this, LoginActivity.class);
                    // CLEAR_TASK together with NEW_TASK removes every activity in the task, so
                    // Back cannot return to this screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onError(int responseCode, String msg) {
                    super.onError(responseCode, msg);
                    ToastUtil.showShortToast(msg);
                }
            });
        }
    }

    private void cancleSms() {
        if (CommentUtil.isEmpty(phoneEt)) {
            ToastUtil.showShortToast("请输入手机号");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userid", SaveUtils.userId());
        map.put("mobile", CommentUtil.getText(phoneEt));
        map.put("event", "canceluser");
        HttpClient.getInstance().post("https://api.freight.example/v1/sendSms", map, new ResultCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);
                ToastUtil.showShortToast(response.msg);
                // A second send ends the first countdown, and the reset before the new thread starts
                // makes it start again at 60.
                if (thread != null) {
                    thread.interrupt();
                }
                number = 60;
                // The button stays disabled until the handler gets the count 0.
                codeTv.setEnabled(false);
                // While counting, the button shows a white background; the handler restores
                // button_red when the count reaches 0.
                codeTv.setBackgroundColor(getResources().getColor(R.color.white));
                codeTv.setTextColor(getResources().getColor(R.color.color_a6));
                // countdown: posts the remaining seconds to the handler once per second
                thread = new Thread() {
                    @Override
                    public void run() {
                        // Counts from 60 down to 0 inclusive, so 61 messages go out about a second
                        // apart; the one with arg1 0 re-enables the button.
                        while (number >= 0) {
                            Message message = new Message();
                            message.what = 1;
                            message.arg1 = number;
                            message.obj = number + "s后重发";
                            handler.sendMessage(message);
                            try {
                                // An interrupt from a resend or from onDestroy ends the loop at
                                // this sleep, or at the next one if it arrives between sleeps.
                                sleep(1000);
                            } catch (InterruptedException e) {
                                return;
                            }
                            number--;
                        }
                    }
                };
                thread.start();
            }

            @Override
            public void onError(int responseCode, String msg) {
                super.onError(responseCode, msg);
                ToastUtil.showShortToast(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that no further counts are posted after the screen is destroyed.
        if (thread != null) {
            thread.interrupt();
        }
    }
}
