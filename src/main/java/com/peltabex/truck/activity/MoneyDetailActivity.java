/*
 * Transaction history screen that shows a paged list of account log entries, filtered by type and
 * by optional start and end dates. readList posts the current filter and page. Its callback either
 * replaces the list (page 1) or appends to it, enables load-more from the server's current and
 * last page, and reports empty, filled or error through onComplete. Pull-to-refresh and the query
 * button restart at page 1, load-more advances the page, and an EventBus "emptyRefresh" string
 * reloads the current page. EventBus registration happens in initView and is undone in onDestroy.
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
import com.peltabex.truck.adapter.MoneyDetailAdapter;
import com.peltabex.truck.base.BaseActivity;
import com.peltabex.truck.bean.MoneyDetailBean;
import com.peltabex.truck.bean.MoneyListBean;
import com.peltabex.truck.dialog.DatePickerPopWin;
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

public class MoneyDetailActivity extends BaseActivity {
    TextView mTitleTv;
    TextView startTime;
    TextView endTime;
    ListView list;
    SmartRefreshLayout refreshLayout;
    TextView mRightTv;

    /**
     * Pages start at 1. A value of 1 makes the next response replace beans, and any higher value
     * appends to it.
     */
    private int page = 1;

    /**
     * Sent unchanged with every request; nothing in this class changes it from "0".
     */
    private String type = "0";
    /**
     * Both stay null until a date is picked, and readList leaves a parameter out while its value
     * is empty.
     */
    private String stime, etime;

    private MoneyDetailAdapter adapter;
    private List<MoneyDetailBean> beans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_detail);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        // Paired with unregister in onDestroy; without it the @Subscribe handler below receives no
        // events.
        EventBus.getDefault().register(this);
        // onLoading and onComplete come from BaseActivity. readList passes onComplete 0 for an
        // empty list, 1 for a list with entries and -1 for an error.
        onLoading(refreshLayout);
        CommentUtil.setRefresh(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                readList();
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is bumped before the request. For example, after page 1 the next call
                // asks for page 2, and the callback appends that page's entries.
                page++;
                readList();
                refreshLayout.finishLoadmore();
            }
        });
        mTitleTv.setText("交易记录");
        mRightTv.setText("查询");
        adapter = new MoneyDetailAdapter(this);
        list.setAdapter(adapter);
        beans = new ArrayList<>();

        readList();
    }

    private void readList() {
        Map<String, String> params = new HashMap<>();
        params.put("userid", SaveUtils.userId());
        params.put("type", type);
        if (!CommentUtil.isEmpty(stime)) {
            params.put("stime", stime);
        }
        if (!CommentUtil.isEmpty(etime)) {
            params.put("etime", etime);
        }
        params.put("page", page + "");
        HttpClient.getInstance().post("http://api.example/v1/account/logLists", params, new ResultCallback<NetResponse<MoneyListBean>>() {
            @Override
            public void onResponse(NetResponse<MoneyListBean> response) {
                super.onResponse(response);
                MoneyListBean bean = response.data;
                // Page 1 clears the collected entries so a refresh or a new query does not keep
                // rows from the earlier result.
                if (page == 1) {
                    beans.clear();
                }
                // Example: current_page 2 of last_page 3 leaves load-more on, while page 3 of 3
                // turns it off, so the user cannot pull for a page 4.
                if (bean.lists.current_page < bean.lists.last_page) {
                    refreshLayout.setEnableLoadmore(true);
                } else {
                    refreshLayout.setEnableLoadmore(false);
                }
                beans.addAll(bean.lists.data);
                // The adapter is handed the same beans list object each time and is then told to
                // redraw.
                adapter.setBeans(beans);
                adapter.notifyDataSetChanged();
                if (beans.size() == 0) {
                    onComplete(0);
                } else {
                    onComplete(1);
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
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
                // The query button restarts at page 1 with whatever dates are currently picked.
                page = 1;
                readList();
                break;
            case R.id.start_time:
                // The picked date's dateDesc string is shown in the field and kept as stime.
                // Picking a date alone sends no request; the query runs when the right-hand
                // control is tapped.
                DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(this, new DatePickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        startTime.setText(dateDesc);

                        stime = dateDesc;
                    }
                }).btnTextSize(14).viewTextSize(14).textCancel("取消").textConfirm("确定").build();
                pickerPopWin.showPopWin(this);
                break;
            case R.id.end_time:
                DatePickerPopWin pickerPopWin1 = new DatePickerPopWin.Builder(this, new DatePickerPopWin.OnDatePickedListener() {
                    @Override
                    public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                        endTime.setText(dateDesc);

                        etime = dateDesc;
                    }
                }).btnTextSize(14).viewTextSize(14).textCancel("取消").textConfirm("确定").build();
                pickerPopWin1.showPopWin(this);
                break;
        }
    }

    @Subscribe
    public void onRefresh(String msg) {
        // Every String posted on the default bus reaches this method, but only "emptyRefresh"
        // triggers a reload, and the reload keeps the current page value.
        if (!CommentUtil.isEmpty(msg) && msg.equals("emptyRefresh")) {
            onLoading(refreshLayout);
            readList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
