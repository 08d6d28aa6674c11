package com.peltabex.truck.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peltabex.truck.R;
import com.peltabex.truck.base.BaseActivity;
import com.peltabex.truck.bean.EventBean;
import com.peltabex.truck.net.HttpClient;
import com.peltabex.truck.net.NetResponse;
import com.peltabex.truck.net.ResultCallback;
import com.peltabex.truck.util.CommentUtil;
import com.peltabex.truck.util.SaveUtils;
import com.peltabex.truck.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加提现账户：类型 1 银行卡（须填开户银行），2 支付宝，3 微信。添加成功返回 200 并发出 bankChange
 */
public class AddBankActivity extends BaseActivity {
    RadioGroup typeRg;
    EditText catEt;
    EditText cbrEt;
    EditText hdrEt;
    EditText telEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank);
        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.m_title_tv)).setText("添加提现账户");
        typeRg = findViewById(R.id.type_rg);
        catEt = findViewById(R.id.cat_et);
        cbrEt = findViewById(R.id.cbr_et);
        hdrEt = findViewById(R.id.hdr_et);
        telEt = findViewById(R.id.tel_et);
        findViewById(R.id.m_back_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.save_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addBank();
            }
        });
    }

    private void addBank() {
        String type;
        switch (typeRg.getCheckedRadioButtonId()) {
            case R.id.alipay_rb:
                type = "2";
                break;
            case R.id.weixin_rb:
                type = "3";
                break;
            default:
                type = "1";
        }
        if (type.equals("1") && CommentUtil.isEmpty(catEt)) {
            ToastUtil.showShortToast("请输入开户银行");
            return;
        }
        if (CommentUtil.isEmpty(cbrEt)) {
            ToastUtil.showShortToast("请输入账号");
            return;
        }
        if (CommentUtil.isEmpty(hdrEt)) {
            ToastUtil.showShortToast("请输入持有人姓名");
            return;
        }
        if (CommentUtil.isEmpty(telEt)) {
            ToastUtil.showShortToast("请输入手机号");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userid", SaveUtils.userId());
        map.put("mbs_type", type);
        map.put("mbs_cat", CommentUtil.getText(catEt));
        map.put("mbs_cbr", CommentUtil.getText(cbrEt));
        map.put("mbs_hdr", CommentUtil.getText(hdrEt));
        map.put("mbs_tel", CommentUtil.getText(telEt));
        showDialog();
        HttpClient.getInstance().post("http://api.freight.example/v1/account/addAccount", map, new ResultCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);
                ToastUtil.showShortToast(response.msg);
                setResult(200);
                EventBus.getDefault().post(new EventBean<>("bankChange", "bankChange"));
                finish();
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                ToastUtil.showShortToast(message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeDialog();
            }
        });
    }
}
