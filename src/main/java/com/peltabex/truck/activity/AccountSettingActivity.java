package com.peltabex.truck.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.peltabex.truck.R;
import com.peltabex.truck.base.BaseActivity;
import com.peltabex.truck.util.CommentUtil;

/**
 * 账户设置：登录密码、手机号、支付密码、注销账号
 */
public class AccountSettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_setting);
        ((TextView) findViewById(R.id.m_title_tv)).setText("账户设置");
        findViewById(R.id.m_back_ll).setOnClickListener(this);
        findViewById(R.id.change_password_tv).setOnClickListener(this);
        findViewById(R.id.change_phone_tv).setOnClickListener(this);
        findViewById(R.id.pay_password_tv).setOnClickListener(this);
        findViewById(R.id.cancel_user_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.change_password_tv:
                CommentUtil.goActivity(this, ChangePasswordActivity.class);
                break;
            case R.id.change_phone_tv:
                CommentUtil.goActivity(this, ChangePhoneActivity.class);
                break;
            case R.id.pay_password_tv:
                CommentUtil.goActivity(this, PayPasswordActivity.class);
                break;
            case R.id.cancel_user_tv:
                CommentUtil.goActivity(this, CancelUserActivity.class);
                break;
        }
    }
}
