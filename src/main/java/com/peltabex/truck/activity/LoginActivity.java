/*
 * Login screen: it prefills the saved phone and password, lets the user show or hide the password,
 * and on login posts the credentials with a device sign and an optional push token. A successful
 * response is saved through SaveUtils together with the typed phone and password. The screen then
 * opens profile setup or the home screen depending on has_reg, and finishes itself. Clicks arrive
 * through onViewClicked, which the view injector wires to the back, login, register and forget
 * controls.
 */
package com.peltabex.truck.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;
import com.peltabex.truck.base.BaseActivity;
import com.peltabex.truck.bean.LoginBean;
import com.peltabex.truck.net.HttpClient;
import com.peltabex.truck.net.NetResponse;
import com.peltabex.truck.net.ResultCallback;
import com.peltabex.truck.util.CommentUtil;
import com.peltabex.truck.util.PhoneStatusUtil;
import com.peltabex.truck.util.SaveUtils;
import com.peltabex.truck.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {
    EditText phoneEt;
    EditText passwordEt;
    CheckBox eyeCb;
    TextView mTitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // ButterKnife.inject must follow setContentView, because the injector looks up each view
        // in the inflated layout; initView dereferences the fields it fills.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("登录");

        // Checked shows the password as plain text and unchecked masks it; both branches then put
        // the cursor after the last character.
        eyeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwordEt.setSelection(passwordEt.length());
                } else {
                    passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordEt.setSelection(passwordEt.length());
                }
            }
        });
        // Prefills from the values that the success path of login stores under "phone" and
        // "password"; nothing is set while a value is empty.
        if (!CommentUtil.isEmpty(SaveUtils.getString("phone"))) {
            phoneEt.setText(SaveUtils.getString("phone"));
            phoneEt.setSelection(phoneEt.length());
        }
        if (!CommentUtil.isEmpty(SaveUtils.getString("password"))) {
            passwordEt.setText(SaveUtils.getString("password"));
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.login_tv:
                login();
                break;
            case R.id.register_ll:
                CommentUtil.goActivity(this, RegisterActivity.class);
                break;
            case R.id.forget_tv:
                CommentUtil.goActivity(this, ForgetPasswordActivity.class);
                break;
        }
    }

    private void login() {
        // Validation stops at the first empty field and shows one toast, so no request is sent
        // until both fields are filled.
        if (CommentUtil.isEmpty(phoneEt)) {
            ToastUtil.showLongToast("请输入手机号");
            return;
        }
        if (CommentUtil.isEmpty(passwordEt)) {
            ToastUtil.showLongToast("请输入密码");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("account", CommentUtil.getText(phoneEt));
        params.put("password", CommentUtil.getText(passwordEt));
        // "token" carries PhoneStatusUtil's device sign. send_token is the saved deviceToken and
        // is added only when one exists, so otherwise the key is absent rather than empty.
        params.put("token", PhoneStatusUtil.getPhoneSign(this));
        if (!CommentUtil.isEmpty(SaveUtils.getString("deviceToken"))) {
            params.put("send_token", SaveUtils.getString("deviceToken"));
        }

        HttpClient.getInstance().post("https://api.example/v1/login", params, new ResultCallback<NetResponse<LoginBean>>() {
            @Override public void onResponse(NetResponse<LoginBean> response) {
                super.onResponse(response);
                // The login bean is stored first, then the typed phone and password, which
                // initView prefills on the next visit to this screen.
                LoginBean bean = response.data;
                SaveUtils.saveLogin(bean);
                SaveUtils.saveString("phone", CommentUtil.getText(phoneEt));
                SaveUtils.saveString("password", CommentUtil.getText(passwordEt));
                // has_reg "0": profile still has to be set up
                if (bean.has_reg.equals("0")) {
                    Intent intent = new Intent(LoginActivity.this, PeopleSettingActivity.class);
                    // PeopleSettingActivity receives an "exit" extra set to true; the home screen
                    // is opened without extras.
                    intent.putExtra("exit", true);
                    startActivity(intent);
                } else {
                    CommentUtil.goActivity(LoginActivity.this, HomeActivity.class);
                }
                // finish runs on both branches, so the login screen is removed from the back stack
                // once the next screen is started.
                finish();
            }

            @Override
            public void onError(int code, String message) {
                // On failure the server's message is shown as a long toast and the screen stays
                // open for another try.
                super.onError(code, message);
                ToastUtil.showLongToast(message);
            }
        });
    }
}
