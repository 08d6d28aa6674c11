/*
 * Wallet screen that shows the account balance and links to top-up, withdrawal, transaction
 * history and bank cards. info posts the user id and writes the returned fund value into the money
 * view. It runs once in onCreate and again whenever an EventBus EventBean reports a successful
 * payment or a balance change. EventBus registration in initView is undone in onDestroy.
 */
package com.peltabex.truck.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;
import com.peltabex.truck.base.BaseActivity;
import com.peltabex.truck.bean.EventBean;
import com.peltabex.truck.bean.InfoBean;
import com.peltabex.truck.net.HttpClient;
import com.peltabex.truck.net.NetResponse;
import com.peltabex.truck.net.ResultCallback;
import com.peltabex.truck.util.CommentUtil;
import com.peltabex.truck.util.SaveUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyMoneyActivity extends BaseActivity {
    TextView mTitleTv;
    TextView money;

    private InfoBean infoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_money);
        ButterKnife.inject(this);
        initView();
        // info writes into the injected money view, so it must run after ButterKnife.inject.
        info();
    }

    private void initView() {
        EventBus.getDefault().register(this);
    }

    private void info() {
        Map<String, String> params = new HashMap<>();
        params.put("userid", SaveUtils.userId());
        HttpClient.getInstance().post("http://api.example/v1/account/info", params, new ResultCallback<NetResponse<InfoBean>>() {
            @Override
            public void onResponse(NetResponse<InfoBean> response) {
                super.onResponse(response);
                infoBean = response.data;

                // The fund string is shown as the server sent it, without formatting.
                money.setText(infoBean.fund);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.input:
                CommentUtil.goActivity(this, InputMoneyActivity.class);
                break;
            case R.id.output:
                CommentUtil.goActivity(this, OutputMoneyActivity.class);
                break;
            case R.id.money_list:
                CommentUtil.goActivity(this, MoneyDetailActivity.class);
                break;
            case R.id.bank_list:
                CommentUtil.goActivity(this, BankListActivity.class);
                break;
        }
    }

    @Subscribe
    public void payStatus(EventBean eventBean) {
        // A payStatus event refreshes the balance only when its data is "Success", and a
        // moneyChange event always refreshes it; null events and other types are ignored.
        if (eventBean != null && eventBean.type.equals("payStatus")) {
            if (eventBean.data.equals("Success")) {
                info();
            }
        } else if (eventBean != null && eventBean.type.equals("moneyChange")) {
            info();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
