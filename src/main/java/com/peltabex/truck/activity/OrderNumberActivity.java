/*
 * Shows a paged order statistics list for the saved user, filtered by status, date range and phone
 * number. initView wires pull-to-refresh, load-more, a status popup, a calendar popup and a phone
 * dialog. Each filter change stores its value in a field, resets page to 1 and calls getMoney,
 * which posts the filters and rebuilds the list from the reply. The page, status, stime, etime and
 * phone fields are the state those callbacks and getMoney share. An EventBus string message can
 * also trigger a reload, and the registration made in initView is undone in onDestroy.
 */
package com.peltabex.truck.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.peltabex.truck.R;
import com.peltabex.truck.adapter.MoneyNumberAdapter;
import com.peltabex.truck.base.BaseActivity;
import com.peltabex.truck.bean.IdNameBean;
import com.peltabex.truck.bean.MonenNumBean;
import com.peltabex.truck.bean.MoneyBean;
import com.peltabex.truck.dialog.CalendarPopwin;
import com.peltabex.truck.dialog.CommentDialog;
import com.peltabex.truck.dialog.SelectMoneyTypePopWin;
import com.peltabex.truck.net.HttpClient;
import com.peltabex.truck.net.NetResponse;
import com.peltabex.truck.net.ResultCallback;
import com.peltabex.truck.util.CommentUtil;
import com.peltabex.truck.util.SaveUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderNumberActivity extends BaseActivity {


    TextView mTitleTv;
    TextView orderSta;
    TextView orderTime;
    TextView orderTel;
    ListView list;
    SmartRefreshLayout refreshLayout;
    TextView ordernumsTv;
    TextView orderfeesTv;

    private MoneyNumberAdapter adapter;
    private List<MoneyBean> beanList;
    /**
     * Next page to request; 1 means the next reply replaces the list, and getMoney advances it
     * only when the server reports more pages.
     */
    private int page;
    /**
     * status starts at "0"; stime, etime and phone stay null until a filter sets them, and
     * getMoney leaves them out of the request while they are empty.
     */
    private String status,stime,etime,phone;
    private SelectMoneyTypePopWin popWin;
    private CalendarPopwin calendarPopwin;
    private CommentDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_number);
        // Views must be injected before initView touches any of them.
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("订单统计");
        onLoading(refreshLayout);
        EventBus.getDefault().register(this);
        CommentUtil.setRefresh(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getMoney();
                // The refresh indicator is closed as soon as the request is sent, not when its
                // reply arrives.
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Does not reset page, so it requests the page number getMoney stored after the
                // previous reply.
                getMoney();
                refreshLayout.finishLoadmore();
            }
        });
        page = 1;
        status = "0";
        adapter = new MoneyNumberAdapter(this);
        // Accumulates rows across pages; the adapter is handed the whole list after each reply.
        beanList = new ArrayList<>();
        list.setAdapter(adapter);
        getMoney();


        popWin = new SelectMoneyTypePopWin(this);
        popWin.setListener(new SelectMoneyTypePopWin.OnSelectListener() {
            @Override
            public void onSelect(IdNameBean bean) {
                orderSta.setText(bean.name);
                status = bean.id;
                page = 1;
                getMoney();
            }
        });

        calendarPopwin = new CalendarPopwin(this);
        calendarPopwin.setListener(new CalendarPopwin.OnTimeListener() {
            @Override
            public void onTime(String stime, String etime) {
                OrderNumberActivity.this.stime = stime;
                OrderNumberActivity.this.etime = etime;
                orderTime.setText(stime + "至" + etime);
                page = 1;
                getMoney();
            }
        });

        dialog = new CommentDialog.Builder(this, new CommentDialog.OnButtonClickListener() {
            @Override
            public void onSure() {
                page = 1;
                if (CommentUtil.isEmpty(dialog.getContentEtString())) {
                    orderTel.setText("手机号筛选");
                    // An empty input clears the phone filter and restores the placeholder label,
                    // so getMoney omits the phone parameter.
                    phone = "";
                } else {
                    orderTel.setText(dialog.getContentEtString());
                    phone = dialog.getContentEtString();
                }
                getMoney();
            }
        }).setTitleText("请输入手机号")
                .setContentEtVisible(View.VISIBLE)
                .setContentTvVisible(View.GONE)
                .build();
    }

    private void getMoney() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SaveUtils.userId());
        map.put("page", page + "");
        map.put("sta", status);
        if (!CommentUtil.isEmpty(stime)) map.put("stime", stime);
        if (!CommentUtil.isEmpty(etime)) map.put("etime", etime);
        if (!CommentUtil.isEmpty(phone)) map.put("phone", phone);
        HttpClient.getInstance().post("http://servicer.example/v1/order/orders", map, new ResultCallback<NetResponse<MonenNumBean>>() {
            @Override
            public void onResponse(NetResponse<MonenNumBean> response) {
                super.onResponse(response);
                MonenNumBean data = response.data;
                ordernumsTv.setText("订单数量：" + data.ordernums);
                orderfeesTv.setText("订单金额：" + data.orderfees + "元");
                // The clear is checked before page is advanced below. With last_page 3 and
                // current_page 1, a page 1 reply clears the list, then page becomes 2 and
                // load-more is enabled, so the next load-more appends page 2. When current_page
                // reaches last_page, load-more is disabled and page stays as it is.
                if (page == 1) beanList.clear();
                if (data.lists.last_page > data.lists.current_page) {
                    page++;
                    refreshLayout.setEnableLoadmore(true);
                } else
                    refreshLayout.setEnableLoadmore(false);
                beanList.addAll(data.lists.data);
                adapter.setBeans(beanList);
                // onComplete gets 1 when the list has rows, 0 when it is empty and -1 on a request
                // error.
                if (beanList.size() > 0)
                    onComplete(1);
                else onComplete(0);
            }

            @Override
            public void onError(int statusCode, String msg) {
                super.onError(statusCode, msg);
                onComplete(-1);
            }
        });
    }

    @Subscribe
    public void onRefresh(String msg) {
        if (CommentUtil.isEmpty(msg)) return;
        // Only the exact message "emptyRefresh" reloads, using the current page and filters; empty
        // or other strings are ignored.
        if (msg.equals("emptyRefresh"))
            getMoney();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.order_sta:
                popWin.showPopWin(this);
                break;
            case R.id.order_time:
                calendarPopwin.showPopWin(this);
                break;
            case R.id.order_tel:
                dialog.show();
                break;
        }
    }
}
