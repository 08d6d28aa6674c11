/*
 * Pays an order or tops up the balance. The result goes out as EventBean("payStatus", "Success" or
 * "Failed"). Balance payments (yuepay) are settled by the server; for alipay and wxpay the server
 * answers the payment order (a string, or a WXPayBean), which is handed to the payment app.
 */
package com.peltabex.truck.pay;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.peltabex.truck.bean.EventBean;
import com.peltabex.truck.bean.WXPayBean;
import com.peltabex.truck.net.HttpClient;
import com.peltabex.truck.net.NetResponse;
import com.peltabex.truck.net.ResultCallback;
import com.peltabex.truck.util.SaveUtils;
import com.peltabex.truck.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import payapp.PaymentApp;

public class PayApi {
    private Context context;

    public PayApi(Context context) {
        this.context = context;
    }

    /**
     * map: so_bh, pay_type (alipay, wxpay, yuepay), password for yuepay.
     */
    public void pay(Map<String, String> map) {
        map.put("userid", SaveUtils.userId());
        request("http://api.freight.example/v1/order/pay", map);
    }

    public void inputWxMoney(String payType, String money) {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SaveUtils.userId());
        map.put("pay_type", payType);
        map.put("money", money);
        request("http://api.freight.example/v1/account/recharge", map);
    }

    private void request(String url, final Map<String, String> map) {
        HttpClient.getInstance().post(url, map, new ResultCallback<NetResponse<JsonElement>>() {
            @Override
            public void onResponse(NetResponse<JsonElement> response) {
                super.onResponse(response);
                String payType = map.get("pay_type");
                if ("yuepay".equals(payType)) {
                    payResult(true);
                } else if ("wxpay".equals(payType)) {
                    payResult(PaymentApp.pay(context, new Gson().fromJson(response.data, WXPayBean.class).prepayid));
                } else {
                    payResult(PaymentApp.pay(context, response.data.getAsString()));
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                failed(msg);
            }
        });
    }

    private void payResult(boolean paid) {
        if (paid) {
            EventBus.getDefault().post(new EventBean<>("payStatus", "Success"));
        } else {
            failed("支付未完成");
        }
    }

    private void failed(String msg) {
        ToastUtil.showShortToast(msg);
        EventBus.getDefault().post(new EventBean<>("payStatus", "Failed"));
    }
}
