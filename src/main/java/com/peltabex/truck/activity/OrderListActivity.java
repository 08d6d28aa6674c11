/*
 * Lists one user's orders with status 0, selected by the "mra_bh" intent extra, page by page from
 * the order list endpoint. page is state shared by the refresh listener, the load-more listener
 * and the response handler. Refresh resets it to 1, and each response that is not the last page
 * advances it. A page-1 response replaces the accumulated rows, while later responses append to
 * them.
 */
package com.peltabex.truck.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.peltabex.truck.R;
import com.peltabex.truck.adapter.OrderAdapter;
import com.peltabex.truck.base.BaseActivity;
import com.peltabex.truck.bean.OrderBean;
import com.peltabex.truck.bean.PageBean;
import com.peltabex.truck.net.HttpClient;
import com.peltabex.truck.net.NetResponse;
import com.peltabex.truck.net.ResultCallback;
import com.peltabex.truck.util.CommentUtil;
import com.peltabex.truck.util.SaveUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户订单列表
 */
public class OrderListActivity extends BaseActivity {

    TextView mTitleTv;
    ListView list;
    SmartRefreshLayout refreshLl;

    private int page = 1;
    private String mra_bh;
    private List<OrderBean> beans;
    private OrderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_order);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        mra_bh = getIntent().getStringExtra("mra_bh");
        CommentUtil.setRefresh(refreshLl);
        mTitleTv.setText("用户订单");
        onLoading(refreshLl);
        // Load more stays off until a response reports further pages.
        refreshLl.setEnableLoadmore(false);
        adapter = new OrderAdapter(OrderListActivity.this);
        list.setAdapter(adapter);
        // beans is created before the first getList call, whose response fills it.
        beans = new ArrayList<>();
        refreshLl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getList();
                // The refresh indicator is closed right after the request is sent, not when its
                // response arrives.
                refreshlayout.finishRefresh();
            }
        });
        refreshLl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page already points to the next page after the last response
                getList();
                refreshlayout.finishLoadmore();
            }
        });
        getList();
    }

    /**
     * sta 运单状态 0
     */
    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SaveUtils.userId());
        map.put("sta", "0");
        map.put("page", page + "");
        map.put("mra_bh", mra_bh);
        HttpClient.getInstance().post("http://api.example/v1/order/lists", map, new ResultCallback<NetResponse<PageBean<OrderBean>>>() {
            @Override
            public void onResponse(NetResponse<PageBean<OrderBean>> response) {
                super.onResponse(response);
                PageBean<OrderBean> beanPageBean = response.data;
                // A page-1 response, from the first load or a refresh, drops earlier rows so that
                // refreshing does not duplicate them.
                if (page == 1) {
                    beans.clear();
                }
                // For example, current_page 1 of last_page 3 enables load more and sets page to 2.
                // At current_page 3 of 3, load more is switched off and page stays at 3.
                if (beanPageBean.current_page < beanPageBean.last_page) {
                    refreshLl.setEnableLoadmore(true);
                    page++;
                } else {
                    refreshLl.setEnableLoadmore(false);
                }
                beans.addAll(beanPageBean.data);
                // The adapter is handed the same accumulating list each time.
                adapter.setList(beans);
                adapter.notifyDataSetChanged();
                onComplete(1);
                CommentUtil.ListViewEmpty(OrderListActivity.this, list);
            }

            @Override
            public void onError(int status, String msg) {
                super.onError(status, msg);
                // A failed request leaves page and the loaded rows unchanged.
                onComplete(-1);
            }
        });
    }

    public void onViewClicked() {
        finish();
    }
}
