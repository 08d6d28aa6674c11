/*
 * Issues one coupon to one recipient. The quota bean and the recipient's order bean arrive as
 * serializable intent extras and fill the labels. A confirm click checks the typed amount against
 * the quota's min_val and max_val before add posts it. A successful post broadcasts "changeCard"
 * on EventBus, shows the server message and closes the screen. A failure only shows the message
 * and keeps the screen open.
 */
package com.peltabex.truck.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;
import com.peltabex.truck.base.BaseActivity;
import com.peltabex.truck.bean.CardAddBean;
import com.peltabex.truck.bean.PeopleOrderBean;
import com.peltabex.truck.net.HttpClient;
import com.peltabex.truck.net.LoadImageUtils;
import com.peltabex.truck.net.NetResponse;
import com.peltabex.truck.net.ResultCallback;
import com.peltabex.truck.util.CommentUtil;
import com.peltabex.truck.util.EdittextUtil;
import com.peltabex.truck.util.SaveUtils;
import com.peltabex.truck.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CardOpenActivity extends BaseActivity {
    private CardAddBean addBean;
    private PeopleOrderBean orderBean;
    TextView mTitleTv;
    TextView totalTv;
    TextView moneyTv;
    TextView minTv;
    TextView maxTv;
    TextView nameTv;
    TextView orderNumTv;
    TextView orderMoneyTv;
    TextView numsTv;
    TextView userMoneyTv;
    ImageView logo;
    TextView phoneTv;
    EditText moneyEt;
    TextView sureTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_open);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        EdittextUtil.setPricePoint(moneyEt);
        mTitleTv.setText("发放优惠劵");
        // The caller must put both the addBean and the peopleOrder extras, because their fields
        // are read straight away below.
        addBean = (CardAddBean) getIntent().getSerializableExtra("addBean");
        orderBean = (PeopleOrderBean) getIntent().getSerializableExtra("peopleOrder");
        totalTv.setText(addBean.total + "元");
        moneyTv.setText(addBean.used + "元");
        minTv.setText(addBean.min_val + "元");
        maxTv.setText(addBean.max_val + "元");
        LoadImageUtils.loadCircleImage(this, orderBean.userinfo.mra_img, logo);
        nameTv.setText(orderBean.userinfo.mra_acct);
        orderNumTv.setText(orderBean.ordernums);
        orderMoneyTv.setText(orderBean.ordermoney);
        numsTv.setText(orderBean.officalcop.nums);
        userMoneyTv.setText(orderBean.officalcop.money);
        phoneTv.setText(orderBean.userinfo.mra_tel);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.sure_tv:
                // The amount is checked in order. Empty input is rejected first, then anything
                // below min_val or above max_val, with both bounds parsed from the quota's
                // strings. Example: with min_val 5 and max_val 50, inputs of 4.9 and 50.01 are
                // rejected, while 5 and 50 are accepted and reach add.
                if (CommentUtil.isEmpty(moneyEt)) {
                    ToastUtil.showShortToast("请输入发放的金额");
                } else if (!CommentUtil.isEmpty(moneyEt) && Double.parseDouble(CommentUtil.getText(moneyEt)) < Double.parseDouble(addBean.min_val)) {
                    ToastUtil.showShortToast("请输入发放优惠劵区间金额");
                } else if (!CommentUtil.isEmpty(moneyEt) && Double.parseDouble(CommentUtil.getText(moneyEt)) > Double.parseDouble(addBean.max_val)) {
                    ToastUtil.showShortToast("请输入发放优惠劵区间金额");
                } else {
                    add();
                }
                break;
        }
    }

    private void add() {
        Map<String, String> params = new HashMap<>();
        params.put("userid", SaveUtils.userId());
        // The recipient is identified by the order bean's mra_bh, and money is the raw text of the
        // amount field.
        params.put("mra_bh", orderBean.mra_bh);
        params.put("money", CommentUtil.getText(moneyEt));
        HttpClient.getInstance().post("http://api.example/v1/shop/sendcop", params, new ResultCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);
                // The event is posted before finish, so a registered CardAddActivity resets to
                // page 1 and reloads its quota and list.
                EventBus.getDefault().post("changeCard");
                ToastUtil.showShortToast(response.msg);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the screen stays open with the entered amount still in place, so the
                // send can be tried again.
                super.onError(code, msg);
                ToastUtil.showShortToast(msg);
            }
        });
    }
}
