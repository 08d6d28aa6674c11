/*
 * Sets or changes the user's payment password. initView asks the server whether one already
 * exists: success sets code to 1 and shows the old-password row, an error hides it. setPassword
 * then checks the inputs in order and posts the new password, adding the old one when it was
 * typed, and the screen closes after a successful reply.
 */
package com.peltabex.truck.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public class PayPasswordActivity extends BaseActivity {

	TextView mTitleTv;
	EditText etOldPsw;
	LinearLayout linOldPsw;
	EditText etNewPsw;
	EditText etConfirmPsw;

	/**
	 * Stays 0 unless the check request succeeds; 1 makes the old password mandatory in
	 * setPassword.
	 */
	private int code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_password);
		ButterKnife.inject(this);
		initView();

	}


	private void initView() {
		mTitleTv.setText("设置支付密码");

		Map<String, String> map = new HashMap<>();
		map.put("userid", SaveUtils.userId());



		HttpClient.getInstance().post("https://service.example/v1/account/checkPaypwd", map, new ResultCallback<NetResponse>() {
			@Override
			public void onResponse(NetResponse response) {
				super.onResponse(response);
				code = 1;
				linOldPsw.setVisibility(View.VISIBLE);
			}

			@Override
			public void onError(int code, String msg) {
				super.onError(code, msg);
				linOldPsw.setVisibility(View.GONE);
			}
		});
	}

	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.m_back_ll:
				finish();
				break;
			case R.id.save_bt:
				setPassword();
				break;
		}
	}

	/**
	 * Checks run in order and stop at the first failure: old password when code is 1, new
	 * password, confirmation, then that new and confirmation match; for example "1234" and "1243"
	 * stop with the mismatch toast.
	 */
	private void setPassword() {
		if (code==1&&CommentUtil.isEmpty(etOldPsw)) {
			ToastUtil.showShortToast("请输入旧密码");
			return;
		}
		if (CommentUtil.isEmpty(etNewPsw)) {
			ToastUtil.showShortToast("请输入新密码");
			return;
		}
		if (CommentUtil.isEmpty(etConfirmPsw)) {
			ToastUtil.showShortToast("请确认新密码");
			return;
		}

		if (!CommentUtil.getText(etNewPsw).equals(CommentUtil.getText(etConfirmPsw))) {
			ToastUtil.showShortToast("两次密码输入不一致");
			return;
		}


		Map<String, String> map = new HashMap<>();
		map.put("userid", SaveUtils.userId());
		map.put("password", CommentUtil.getText(etNewPsw));
		// oldpwd is sent whenever the old field has text, whether or not the row is visible.
		if(!CommentUtil.isEmpty(etOldPsw)){
			map.put("oldpwd", CommentUtil.getText(etOldPsw));
		}


		HttpClient.getInstance().post("https://service.example/v1/account/setPaypwd", map, new ResultCallback<NetResponse>() {
			@Override
			public void onResponse(NetResponse response) {
				super.onResponse(response);

				ToastUtil.showShortToast(response.msg);
				finish();
			}

			@Override
			public void onError(int code, String msg) {
				super.onError(code, msg);
				ToastUtil.showShortToast(msg);
			}
		});

	}
}
