/*
 * Runs the withdrawal screen. It shows the balance passed in the intent, lets the user pick a
 * payout account from a popup that a server list request fills, and posts the amount, account
 * number and password to a withdraw endpoint. onCreate sets the layout and binds the views before
 * initView registers on EventBus, wires the password toggle and the popup, and loads the account
 * list. All clicks go through onViewClicked, where save checks the inputs in order before
 * outputMoney sends the request. The account list reloads when a child screen returns result 200
 * or a bankChange event arrives, and a successful withdrawal posts moneyChange and finishes with
 * result 200.
 */
package com.peltabex.truck.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;
import com.peltabex.truck.base.BaseActivity;
import com.peltabex.truck.bean.BankBean;
import com.peltabex.truck.bean.EventBean;
import com.peltabex.truck.dialog.SelectBankPopWin;
import com.peltabex.truck.net.HttpClient;
import com.peltabex.truck.net.NetResponse;
import com.peltabex.truck.net.ResultCallback;
import com.peltabex.truck.util.CommentUtil;
import com.peltabex.truck.util.EdittextUtil;
import com.peltabex.truck.util.SaveUtils;
import com.peltabex.truck.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OutputMoneyDetailActivity extends BaseActivity {
    TextView mTitleTv;
    EditText moneyEt;
    TextView moneyTv;
    TextView accountTv;
    EditText passwordEt;
    CheckBox eyeCb;
    LinearLayout view;
    /**
     * Balance string from the totalMoney extra. It is shown, copied into the amount field by
     * total_tv, and parsed as a double to cap the amount.
     */
    private String totalMoney;
    private SelectBankPopWin popWin;
    /**
     * twd_bnum and mbs_type are set only by the popup's select listener, so an empty twd_bnum
     * means no account has been chosen yet.
     */
    private String twd_bnum;
    private String mbs_type;
    // guards against submitting the withdrawal twice
    private boolean isTouch = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode keeps the focused field visible when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_output_money_detail);
        // Views must be bound before initView, because it uses them right away.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        // This registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        EdittextUtil.setPricePoint(moneyEt);
        mTitleTv.setText("商户提现");
        totalMoney = getIntent().getStringExtra("totalMoney");
        moneyTv.setText("￥" + totalMoney);
        eyeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // toggle between visible and hidden password input
                if (isChecked) {
                    passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // Puts the cursor back at the end of the text after the input type changes, in
                    // both branches.
                    passwordEt.setSelection(passwordEt.length());
                } else {
                    passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordEt.setSelection(passwordEt.length());
                }

            }
        });
        popWin = new SelectBankPopWin(this);
        popWin.setListener(new SelectBankPopWin.OnBankSelectListener() {
            @Override
            public void onSelect(BankBean bean) {
                twd_bnum = bean.mbs_bh;
                mbs_type = bean.mbs_type;
                String account = bean.mbs_cbr;
                // Masks all but the last four characters. For example, mbs_cbr "6222021234567890"
                // gives the prefix "622202123456", and replacing it shows "*** **** 7890". The
                // substring needs at least four characters.
                account = account.substring(0, account.length() - 4);
                account = bean.mbs_cbr.replace(account, "*** **** ");
                accountTv.setText(account);
            }
        });
        getBankList();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.total_tv:
                // Fills in the whole balance as the withdrawal amount.
                moneyEt.setText(totalMoney);
                break;
            case R.id.account_tv:
                popWin.showPopWin(OutputMoneyDetailActivity.this);
                break;
            case R.id.set_psw_tv:
                Intent intent = new Intent(OutputMoneyDetailActivity.this, AddBankActivity.class);
                // The request code 200 is not checked on return; onActivityResult looks only at
                // the result code.
                startActivityForResult(intent, 200);
                break;
            case R.id.forget_psw_tv:
                CommentUtil.goActivity(OutputMoneyDetailActivity.this, ForgetPayPasswordActivity.class);
                break;
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.save_tv:
                // Checks run in this order and stop at the first failure, so the amount is parsed
                // only once it is non-empty. For example, an amount of 150 against a balance of
                // "100.00" gives the insufficient-balance toast.
                if (CommentUtil.isEmpty(moneyEt)) {
                    ToastUtil.showShortToast("请输入提现金额");
                } else if (Double.parseDouble(CommentUtil.getText(moneyEt)) > Double.parseDouble(totalMoney)) {
                    ToastUtil.showShortToast("账户余额不足");
                } else if (CommentUtil.isEmpty(twd_bnum)) {
                    ToastUtil.showShortToast("请选择提现账户");
                } else if (CommentUtil.isEmpty(passwordEt)) {
                    ToastUtil.showShortToast("请输入密码");
                } else {
                    // isTouch blocks a second submit while a request is pending. Only onError sets
                    // it back, because on success the activity finishes.
                    if (isTouch) {
                        isTouch = false;
                        outputMoney();
                    }
                }
                break;
        }
    }

    private void outputMoney() {
        showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("userid", SaveUtils.userId());
        map.put("password", CommentUtil.getText(passwordEt));
        map.put("twd_mon", CommentUtil.getText(moneyEt));
        map.put("twd_bnum", twd_bnum);
        // Account type "3" sends twd_type wxpay and "2" sends alipay. Any other type sends no
        // twd_type at all.
        if(!CommentUtil.isEmpty(mbs_type) && mbs_type.equals("3")){
            //微信
            map.put("twd_type", "wxpay");
        }
        if(!CommentUtil.isEmpty(mbs_type) && mbs_type.equals("2")){
            //支付宝
            map.put("twd_type", "alipay");
        }
        HttpClient.getInstance().post("https://servicer.freight.example/v1/account/withdraw", map, new ResultCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);
                ToastUtil.showShortToast(response.msg);
                // OutputMoneyFragment's onMoneyChange receives this event, goes back to page 1 and
                // reloads its list.
                EventBus.getDefault().post(new EventBean<>("moneyChange", "moneyChange"));
                setResult(200);
                finish();
            }

            @Override
            public void onError(int errorno, String msg) {
                super.onError(errorno, msg);
                ToastUtil.showShortToast(msg);
                // Re-enables the save button so the user can retry after a failure.
                isTouch = true;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the dialog that showDialog opened at the start of outputMoney.
                closeDialog();
            }
        });
    }

    private void getBankList() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SaveUtils.userId());
        HttpClient.getInstance().post("http://servicer.freight.example/v1/account/accountLists", map, new ResultCallback<NetResponse<List<BankBean>>>() {
            @Override
            public void onResponse(NetResponse<List<BankBean>> response) {
                super.onResponse(response);
                // The popup's account list is replaced with whatever the server returned.
                popWin.setBankBeans(response.data);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any child screen finishing with result 200 reloads the accounts, whatever request
        // started it.
        switch (resultCode) {
            case 200:
                getBankList();
                break;
        }
    }

    @Subscribe
    public void onEventBus(EventBean<String> bean) {
        // Events of any other type are ignored.
        if (bean != null && bean.type.equals("bankChange")) {
            //更换银行卡,刷新列表
            getBankList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
