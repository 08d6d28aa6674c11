/*
 * Changes the logged-in user's phone number in two steps. First, sendSms asks the server to send a
 * code to the typed number. Then changePhone posts the old number, the new number and that code. A
 * successful send disables the send-code label and starts a worker thread that counts num down
 * from 60, posting one message per second to handler. handler writes the remaining seconds on the
 * label from the main thread and re-enables the label at zero. A new send and onDestroy both
 * interrupt the previous thread, which ends it.
 */
package com.peltabex.truck.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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

public class ChangePhoneActivity extends BaseActivity {

    TextView mTitleTv;
    EditText etPhoneNumber;
    EditText etCode;

    /**
     * Seconds left in the resend countdown, reset to 60 on each successful send and decremented by
     * the worker thread.
     */
    private int num;
    /**
     * The running countdown thread, kept so it can be interrupted before a replacement starts or
     * when the activity is destroyed.
     */
    private Thread thread;
    TextView sendCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("修改手机号");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                 finish();
                break;
            case R.id.confirm_modify:
                changePhone();
                break;
            case R.id.send_code:
                sendSms();
                break;
        }
    }

    private void changePhone() {
        // Only the code is checked. The new number goes out as typed, and the old number comes
        // from the stored login rather than from any field.
        if (TextUtils.isEmpty(CommentUtil.getText(etCode))) {
            ToastUtil.showShortToast("请输入验证码");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("userid", SaveUtils.userId());
        map.put("mobile", SaveUtils.getLogin().mra_tel);
        map.put("newmobile", CommentUtil.getText(etPhoneNumber));
        map.put("captcha", CommentUtil.getText(etCode));
        HttpClient.getInstance().post("https://api.freight.example/v1/account/changeMobile", map, new ResultCallback<NetResponse>() {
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

    private void sendSms() {
        // Rejects only an empty number; any non-empty text is sent to the server as is.
        if (CommentUtil.isEmpty(etPhoneNumber)) {
            ToastUtil.showLongToast("请输入正确的手机号");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", CommentUtil.getText(etPhoneNumber));
        map.put("event", "changemobile");
        HttpClient.getInstance().post("https://api.freight.example/v1/sendSms", map, new ResultCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);
                ToastUtil.showLongToast(response.msg);
                sendCode.setTextColor(getResources().getColor(R.color.gray));
                sendCode.setEnabled(false);
                // Interrupting the earlier countdown first keeps two threads from decrementing the
                // shared num at the same time.
                if (thread != null) {
                    thread.interrupt();
                }
                num = 60;
                // count down once a second until the code can be requested again
                thread = new Thread() {
                    @Override
                    public void run() {
                        // Counts inclusively: starting at 60 it posts 60, 59, down to 0, which is
                        // 61 messages about a second apart, and then exits at -1. An interrupt
                        // during sleep ends the thread at once, without sending the zero message.
                        while (num >= 0) {
                            try {
                                Message msg = new Message();
                                msg.what = 1;
                                msg.arg1 = num;
                                msg.obj = num + "s后重发";
                                // The label is changed only through handler, because this loop
                                // runs off the main thread.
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

    /**
     * Created with the activity, so it handles messages on the main thread and may touch sendCode.
     * arg1 carries the raw count and obj carries the text to show.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                sendCode.setText(msg.obj.toString());
                // At zero the countdown text is immediately replaced by the resend label, and the
                // label turns red and clickable again.
                if (msg.arg1 == 0) {
                    sendCode.setTextColor(getResources().getColor(R.color.red));
                    sendCode.setText("重新发送");
                    sendCode.setEnabled(true);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer posts to handler once the screen is gone.
        if (thread != null) {
            thread.interrupt();
        }
    }
}
