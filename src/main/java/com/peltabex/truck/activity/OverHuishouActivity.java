/*
 * Runs the screen that completes a service order. It pre-fills the amount from the order passed in
 * the intent, lets the user pick a payment type with radio buttons, and on confirm posts the order
 * number, type and amount to a confirm endpoint. onCreate binds the views and installs the radio
 * and text listeners. onViewClicked routes back and confirm clicks, and over sends the request. On
 * success it posts an UmengRefrsh event and finishes; on error it only shows the message, so the
 * user can retry.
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

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OverHuishouActivity extends BaseActivity {
    TextView mTitleTv;
    EditText totalMoney;
    RadioButton radio1;
    RadioButton radio2;
    RadioGroup group;
    ImageView image;
    LinearLayout imageLl;
    TextView sureTv;
    /**
     * Starts as "1", matching radio1, and radio2 switches it to "0". It is sent as the type
     * parameter.
     */
    private String type = "1";
    private OrderBean orderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_over_huishou);
        ButterKnife.inject(this);
        EdittextUtil.setPricePoint(totalMoney);
        mTitleTv.setText("服务完成");
        // The "bean" extra must hold an OrderBean, because its fields are read right away.
        orderBean = (OrderBean) getIntent().getSerializableExtra("bean");
        // Only a positive price is pre-filled. For example, "120.5" is shown, while "0" or an
        // empty value leaves the field blank.
        if (!CommentUtil.isEmpty(orderBean.future_price) && Double.parseDouble(orderBean.future_price) > 0) {
            totalMoney.setText(orderBean.future_price);
        } else {
            totalMoney.setText("");
        }
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio1:
                        type = "1";
                        break;
                    case R.id.radio2:
                        type = "0";
                        // Choosing radio2 shows the confirm button and hides the image row, while
                        // radio1 changes only the type.
                        sureTv.setVisibility(View.VISIBLE);
                        imageLl.setVisibility(View.GONE);
                        break;
                }

            }
        });
        totalMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty amount shows the confirm button and hides the image row.
                if (!CommentUtil.isEmpty(totalMoney)) {
                    sureTv.setVisibility(View.VISIBLE);
                    imageLl.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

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

    private void over() {
        if (CommentUtil.isEmpty(type)) {
            ToastUtil.showShortToast("请选择支付方式");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userid", SaveUtils.userId());
        map.put("so_bh", orderBean.so_bh);
        map.put("type", type);
        // The amount is sent as typed, with no check that it is non-empty or positive.
        map.put("future_price", CommentUtil.getText(totalMoney));
        HttpClient.getInstance().post("https://servicer.freight.example/v1/order/confirm", map, new ResultCallback<NetResponse<ImageBean>>() {
            @Override
            public void onResponse(NetResponse<ImageBean> response) {
                super.onResponse(response);
                ToastUtil.showShortToast(response.msg);
                // Posts an update event typed "UmengRefrsh" before closing the screen.
                EventBus.getDefault().post(new EventBean<>("UmengRefrsh", "UmengRefrsh"));
                finish();
            }

            @Override
            public void onError(int errorno, String msg) {
                super.onError(errorno, msg);
                ToastUtil.showShortToast(msg);
            }
        });
    }
}
