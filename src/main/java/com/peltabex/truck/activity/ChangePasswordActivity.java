/*
 * Lets the logged-in user change the login password. onCreate inflates the layout, injects the
 * views and sets the title. After that, onViewClicked either closes the screen or runs
 * changePassword. changePassword checks the fields in order and stops with a toast at the first
 * problem; only then does it post the user id, the old password and the new password. A response
 * toasts the server message and closes the screen, while an error toasts the message and keeps the
 * screen open.
 */
package com.peltabex.truck.activity;

import android.os.Bundle;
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

public class ChangePasswordActivity extends BaseActivity {

    TextView mTitleTv;
    EditText etOldPsw;
    EditText etNewPsw;
    EditText etConfirmPsw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Must follow setContentView, because injection finds the views in the inflated layout;
        // initView then relies on mTitleTv having been set here.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("修改登录密码");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.save_bt:
                changePassword();
                break;
        }
    }

    private void changePassword() {
        if (CommentUtil.isEmpty(etOldPsw)) {
            ToastUtil.showShortToast("请输入原密码");
            return;
        }
        if (CommentUtil.isEmpty(etNewPsw)) {
            ToastUtil.showShortToast("请输入新密码");
            return;
        }
        if (CommentUtil.isEmpty(etConfirmPsw)) {
            ToastUtil.showShortToast("请再次输入新密码");
            return;
        }
        // Runs only after all three fields are known to be non-empty. For example, a new password
        // "abc1" with confirmation "abc2" stops here with a mismatch toast, and no request is
        // sent.
        if (!CommentUtil.getText(etNewPsw).equals(CommentUtil.getText(etConfirmPsw))) {
            ToastUtil.showShortToast("两次密码输入不一致");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The confirmation is checked only locally; the request carries just the old and new
        // passwords with the user id.
        map.put("userid", SaveUtils.userId());
        map.put("oldpwd", CommentUtil.getText(etOldPsw));
        map.put("password", CommentUtil.getText(etNewPsw));
        HttpClient.getInstance().post("https://api.freight.example/v1/account/setPwd", map, new ResultCallback<NetResponse>() {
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
