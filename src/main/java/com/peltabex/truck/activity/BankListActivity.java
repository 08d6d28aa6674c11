/*
 * Lists the user's bank accounts with pull-to-refresh, and lets the user add or delete one.
 * readList fetches the whole list and refills bankBeans, which the adapter shares. It runs on
 * create, on refresh, when the add screen returns result code 200, and on the "emptyRefresh" and
 * "bankChange" events. onDelete asks for confirmation, showing the last four characters of the
 * account's mbs_cbr, and deleteBank posts the deletion and removes the row on success. The
 * activity registers with EventBus in initView and unregisters in onDestroy.
 */
package com.peltabex.truck.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.peltabex.truck.R;
import com.peltabex.truck.adapter.BankListAdapter;
import com.peltabex.truck.base.BaseActivity;
import com.peltabex.truck.bean.BankBean;
import com.peltabex.truck.bean.EventBean;
import com.peltabex.truck.dialog.CommentDialog;
import com.peltabex.truck.net.HttpClient;
import com.peltabex.truck.net.NetResponse;
import com.peltabex.truck.net.ResultCallback;
import com.peltabex.truck.util.CommentUtil;
import com.peltabex.truck.util.SaveUtils;
import com.peltabex.truck.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BankListActivity extends BaseActivity implements BankListAdapter.OnBankListener {
    TextView mTitleTv;
    TextView mRightTv;
    ListView list;
    SmartRefreshLayout refreshLayout;
    LinearLayout mRightLl;

    private BankListAdapter adapter;

    /**
     * Rows shown by the adapter. readList clears and refills this list, so the index the adapter
     * passes to onDelete points into it.
     */
    private List<BankBean> bankBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        EventBus.getDefault().register(this);
        mTitleTv.setText("账户管理");
        mRightTv.setText("添加");
        mRightTv.setVisibility(View.VISIBLE);
        bankBeans = new ArrayList<>();
        CommentUtil.setRefresh(refreshLayout);
        // The account list comes back whole, not in pages, so only pull-to-refresh is enabled.
        refreshLayout.setEnableLoadmore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                readList();
                // Called as soon as readList returns, not when its response arrives.
                refreshlayout.finishRefresh();
            }
        });


        adapter = new BankListAdapter(BankListActivity.this);
        adapter.setListener(BankListActivity.this);
        list.setAdapter(adapter);
        readList();
    }

    private void readList() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SaveUtils.userId());

        HttpClient.getInstance().post("https://api.freight.example/v1/account/accountLists", map, new ResultCallback<NetResponse<List<BankBean>>>() {
            @Override
            public void onResponse(NetResponse<List<BankBean>> response) {
                super.onResponse(response);
                // Clearing before adding keeps a reload from duplicating rows.
                bankBeans.clear();
                bankBeans.addAll(response.data);
                adapter.setBankBeans(bankBeans);
                adapter.notifyDataSetChanged();

                // onComplete gets 1 for a non-empty list and 0 for an empty one; onError passes
                // -1.
                if (bankBeans.size() > 0) {
                    onComplete(1);
                } else {
                    onComplete(0);
                }
            }

            @Override
            public void onError(int responseCode, String msg) {
                super.onError(responseCode, msg);
                ToastUtil.showLongToast(msg);
                onComplete(-1);
            }
        });
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.m_right_ll:
                // Request code 200. onActivityResult checks only the result code, not this request
                // code.
                startActivityForResult(new Intent(BankListActivity.this, AddBankActivity.class), 200);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when the returning screen sets result code 200; any other result leaves the
        // list as it is.
        if (resultCode == 200) {
            readList();
        }


    }


    /**
     * Receives plain String events; only "emptyRefresh" shows the loading state and reloads.
     */
    @Subscribe
    public void onRefresh(String type) {
        if (CommentUtil.isEmpty(type)) {
            return;
        }

        if (type.equals("emptyRefresh")) {
            onLoading(refreshLayout);
            readList();
        }
    }

    @Subscribe
    public void onChange(EventBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.type.equals("bankChange")) {
            readList();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDelete(final int index) {
        CommentDialog.Builder builder = new CommentDialog.Builder(BankListActivity.this, new CommentDialog.OnButtonClickListener() {
            @Override
            public void onSure() {
                deleteBank(index);
            }
        });
        // Takes the last four characters of mbs_cbr, so "abcd1234" gives "1234". A value shorter
        // than four characters makes substring throw.
        String bankNum = bankBeans.get(index).mbs_cbr.substring(bankBeans.get(index).mbs_cbr.length() - 4, bankBeans.get(index).mbs_cbr.length());
        builder.setTitleText("提示").setContentText("是否确定删除账户尾号为：" + bankNum + "?")
                .build()
                .show();

    }

    private void deleteBank(final int index) {
        // The row object is captured before the request; mbs_bh is the value sent to identify it.
        final BankBean bean = bankBeans.get(index);
        Map<String, String> map = new HashMap<>();
        map.put("userid", SaveUtils.userId());
        map.put("mbs_bh", bankBeans.get(index).mbs_bh);

        HttpClient.getInstance().post("https://api.freight.example/v1/account/delAccount", map, new ResultCallback<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                super.onResponse(response);
                ToastUtil.showLongToast(response.msg);
                // Removes the account asked for, not an index: a reload before the response
                // arrives replaces the rows, and then this removes nothing.
                bankBeans.remove(bean);
                adapter.setBankBeans(bankBeans);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int responseCode, String msg) {
                super.onError(responseCode, msg);
                ToastUtil.showShortToast(msg);
            }
        });

    }

}
