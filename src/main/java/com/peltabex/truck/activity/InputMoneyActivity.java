/*
 * Lets the user top up the account balance: enter an amount, pick Alipay or WeChat, and start
 * payment through PayApi. A radio group listener keeps the chosen method in payString. The result
 * comes back as a payStatus EventBus event, which shows a toast and closes the screen on success.
 */
package com.peltabex.truck.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;
import com.peltabex.truck.base.BaseActivity;
import com.peltabex.truck.bean.EventBean;
import com.peltabex.truck.pay.PayApi;
import com.peltabex.truck.util.CommentUtil;
import com.peltabex.truck.util.EdittextUtil;
import com.peltabex.truck.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InputMoneyActivity extends BaseActivity {


    TextView mTitleTv;
    EditText money;
    RadioButton alipayRb;
    RadioButton weixinRb;
    RadioGroup payRg;
    /**
     * Defaults to Alipay until the radio group reports a change; only "alipay" and "weixin" are
     * ever stored here.
     */
    private String payString = "alipay";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_money);
        // Injection must come before initView, because initView uses money and payRg.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        EventBus.getDefault().register(this);
        EdittextUtil.setPricePoint(money);
        mTitleTv.setText("账户充值");
        payRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId){
                    case R.id.weixin_rb:
                        payString = "weixin";
                        break;
                    case R.id.alipay_rb:
                        payString = "alipay";
                        break;
                }
            }
        });
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.input_bt:
                // An empty amount stops here with a prompt; this method does no other check before
                // the value goes to PayApi.
                if (CommentUtil.isEmpty(money)) {
                    ToastUtil.showShortToast("请输入充值金额");
                    return;
                }
                // Both branches call inputWxMoney, and the first argument, "alipay" or "wxpay",
                // selects the channel.
                if(payString.equals("alipay")){
                    new PayApi(InputMoneyActivity.this).inputWxMoney("alipay", CommentUtil.getText(money));
                }else if(payString.equals("weixin")){
                    new PayApi(InputMoneyActivity.this).inputWxMoney("wxpay", CommentUtil.getText(money));
                }
                break;
        }
    }

    @Subscribe
    public void payStatus(EventBean bean) {
        // Failed and noWXPay only show a toast and keep the screen open for another try; any other
        // data value is ignored.
        if(bean!=null&&bean.type.equals("payStatus")){
            if(bean.data.equals("Success")){
                ToastUtil.showShortToast("充值成功");
                finish();
            }else if(bean.data.equals("Failed")){
                ToastUtil.showShortToast("支付失败");
            }else if(bean.data.equals("noWXPay")){
                ToastUtil.showShortToast("未安装微信客户端");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
