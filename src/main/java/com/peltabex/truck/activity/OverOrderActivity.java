/*
 * Lets a driver finish an order by entering the final total and requesting payment, then shows a
 * QR code returned by the server. onCreate reads the order passed in the intent, fills the total
 * and the amount still to pay, and installs listeners that keep type and the pay amount current; a
 * click on sure_tv then calls over, which posts the order number, type and total. The radio group,
 * the text watcher and the response handler share the sureTv and imageLl visibility: editing the
 * total or picking radio2 brings back the submit button and hides any earlier QR code, so the
 * order can be submitted again.
 */
package com.peltabex.truck.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;
import com.peltabex.truck.base.BaseActivity;
import com.peltabex.truck.bean.EventBean;
import com.peltabex.truck.bean.ImageBean;
import com.peltabex.truck.bean.OrderBean;
import com.peltabex.truck.net.HttpClient;
import com.peltabex.truck.net.NetResponse;
import com.peltabex.truck.net.ResultCallback;
import com.peltabex.truck.util.CommentUtil;
import com.peltabex.truck.util.EdittextUtil;
import com.peltabex.truck.util.SaveUtils;
import com.peltabex.truck.util.ToastUtil;
import com.peltabex.truck.util.ZXingUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OverOrderActivity extends BaseActivity {

	TextView sureTv;
	ImageView image;
	LinearLayout imageLl;
	TextView money;
	TextView payMoney;
	EditText totalMoney;
	TextView mTitleTv;
	RadioButton radio1;
	RadioButton radio2;
	RadioGroup group;


	/**
	 * Set from the "bean" extra in onCreate and read later for the order number and prepaid price,
	 * so the activity needs that extra to be present.
	 */
	private OrderBean orderBean;
	/**
	 * Payment type sent to the server: starts at "1", radio1 sets "1" and radio2 sets "0".
	 */
	private String type = "1";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_over_order);
		ButterKnife.inject(this);
		// Applies the project's price-input rule to the total field before any text is set in it.
		EdittextUtil.setPricePoint(totalMoney);
		mTitleTv.setText("服务完成");
		orderBean = (OrderBean) getIntent().getSerializableExtra("bean");
		// The total is prefilled only when future_price is non-empty and parses to more than zero;
		// otherwise the field starts blank for the driver to fill in.
		if (!CommentUtil.isEmpty(orderBean.future_price) && Double.parseDouble(orderBean.future_price) > 0) {
			totalMoney.setText(orderBean.future_price);
		} else {
			totalMoney.setText("");
		}
		money.setText(orderBean.pre_price);
		// Amount still owed is future_price minus pre_price, shown as "0" when future_price is
		// empty or the difference is zero or below; for example 150 and 100 show "50.0", while 80
		// and 100 show "0".
		payMoney.setText(CommentUtil.isEmpty(orderBean.future_price) || Double.parseDouble(orderBean.future_price) - Double.parseDouble(orderBean.pre_price) <= 0 ? "0" : "" + (Double.parseDouble(orderBean.future_price) - Double.parseDouble(orderBean.pre_price)));
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {


			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {

					case R.id.radio1:
						type = "1";
						break;
					case R.id.radio2:
						type = "0";
						sureTv.setVisibility(View.VISIBLE);
						imageLl.setVisibility(View.GONE);
						break;
					default:
						break;
				}

			}
		});
		totalMoney.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// An empty total shows "0" to pay; any other text brings back the submit button,
				// hides the previous QR code and recomputes total minus pre_price, so entering 150
				// against a prepaid 100 shows "50.0".
				if (CommentUtil.isEmpty(totalMoney)) {
					payMoney.setText("0");
				} else {
					sureTv.setVisibility(View.VISIBLE);
					imageLl.setVisibility(View.GONE);
					payMoney.setText("" + (Double.parseDouble(CommentUtil.getText(totalMoney)) - Double.parseDouble(orderBean.pre_price)));
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});

	}


	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.m_back_ll:
				finish();
				break;
			case R.id.sure_tv:
				over();
				break;
		}
	}

	/**
	 * Sends the order to the confirm endpoint; the server's reply decides whether the screen shows
	 * a payment QR code or closes.
	 */
	private void over() {
		if (CommentUtil.isEmpty(type)) {
			ToastUtil.showShortToast("请选择支付方式");
			return;
		}

		Map<String, String> map = new HashMap<>();
		map.put("userid", SaveUtils.userId());
		map.put("so_bh", orderBean.so_bh);
		map.put("type", type);
		map.put("future_price", CommentUtil.getText(totalMoney));


		HttpClient.getInstance().post("https://service.example/v1/order/confirm", map, new ResultCallback<NetResponse<ImageBean>>() {
			@Override
			public void onResponse(NetResponse<ImageBean> response) {
				super.onResponse(response);

				ToastUtil.showShortToast(response.msg);
				// Posts a refresh event so that EventBus subscribers elsewhere can update after
				// the order changes.
				EventBus.getDefault().post(new EventBean("UmengRefrsh", "UmengRefrsh"));
				// A non-empty url is drawn as a 400 by 400 QR bitmap and the submit button is
				// hidden; without a url nothing is left to pay on this screen, so it finishes.
				if (!CommentUtil.isEmpty(response.data.url)) {
					imageLl.setVisibility(View.VISIBLE);
					image.setImageBitmap(ZXingUtils.createQRImage(response.data.url, 400, 400));
					sureTv.setVisibility(View.GONE);
				} else {
					imageLl.setVisibility(View.GONE);
					finish();
				}
			}

			@Override
			public void onError(int code, String msg) {
				super.onError(code, msg);
				ToastUtil.showShortToast(msg);
			}
		});

	}
}
