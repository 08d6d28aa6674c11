/*
 * Screen that sets a fixed title and fills a TextView with the string returned by a parameterless
 * POST request. onCreate binds the views first and then starts the request, and the callback
 * writes response.data straight into text. onViewClicked is attached to the back layout by the
 * view injector and finishes the activity.
 */
package com.peltabex.truck.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;
import com.peltabex.truck.base.BaseActivity;
import com.peltabex.truck.net.HttpClient;
import com.peltabex.truck.net.NetResponse;
import com.peltabex.truck.net.ResultCallback;

import java.util.HashMap;

public class XieyiActivity extends BaseActivity {


    TextView mTitleTv;
    TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xieyi);
        ButterKnife.inject(this);

        mTitleTv.setText("服务协议");
        HttpClient.getInstance().post("http://api.freight.example/v1/xieyi", new HashMap<String, String>(), new ResultCallback<NetResponse<String>>() {
            @Override
            public void onResponse(NetResponse<String> response) {
                super.onResponse(response);
                text.setText(response.data);
            }
        });

    }

    public void onViewClicked() {
        finish();
    }
}
