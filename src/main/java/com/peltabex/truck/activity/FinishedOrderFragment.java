/*
 * Shows the user's order list for sta value 2, one server page at a time, inside a pull-to-refresh
 * container. onCreateView injects the views, sets up the adapter, the listeners and EventBus
 * registration, and then loads page 1. getList appends each page to beans and advances page. A
 * pull refresh, either refresh event type, or a Success payStatus resets page to 1, so the next
 * response replaces the list. onDestroyView clears the views and unregisters.
 */
package com.peltabex.truck.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.peltabex.truck.R;
import com.peltabex.truck.adapter.OrderAdapter;
import com.peltabex.truck.base.BaseFragment;
import com.peltabex.truck.bean.EventBean;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FinishedOrderFragment extends BaseFragment {
    ListView listView;
    private OrderAdapter adapter;
    private List<OrderBean> beans;
    /**
     * Next page to request; it starts at 1 and grows by one after each successful response.
     */
    private int page = 1;
    SmartRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, null);
        ButterKnife.inject(this, view);
        initView();
        getList();
        return view;
    }

    private void initView() {
        onLoading(refreshLayout);
        EventBus.getDefault().register(this);
        CommentUtil.setRefresh(refreshLayout);
        // Load-more stays off until a response shows that further pages exist.
        refreshLayout.setEnableLoadmore(false);
        adapter = new OrderAdapter(getActivity());
        listView.setAdapter(adapter);
        beans = new ArrayList<>();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // With page back at 1, the next response clears beans before adding, so a refresh
                // replaces the list instead of appending to it.
                page = 1;
                getList();
                refreshlayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getList();
                refreshlayout.finishLoadmore();
            }
        });

    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SaveUtils.userId());
        map.put("sta", "2");
        map.put("page", page + "");
        HttpClient.getInstance().post("http://api.freight.example/v1/order/lists", map, new ResultCallback<NetResponse<PageBean<OrderBean>>>() {
            @Override
            public void onResponse(NetResponse<PageBean<OrderBean>> response) {
                super.onResponse(response);
                // A response can arrive after onDestroyView has nulled the views, and it is then
                // dropped.
                if (refreshLayout == null) return;
                PageBean<OrderBean> pageBean = response.data;
                // Load-more is on only while the current page is before the last: page 2 of 3
                // enables it, and page 3 of 3 disables it.
                if (pageBean.current_page < pageBean.last_page) refreshLayout.setEnableLoadmore(true);
                else refreshLayout.setEnableLoadmore(false);
                // The check relies on page still holding the requested number, which is why page++
                // comes after it.
                if (page == 1) beans.clear();
                page++;
                beans.addAll(pageBean.data);
                adapter.setList(beans);
                adapter.notifyDataSetChanged();
                onComplete(1);
                CommentUtil.ListViewEmpty(getActivity(), listView);
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                onComplete(-1);
            }
        });
    }

    /**
     * EventBus delivers every EventBean to both subscriber methods, because the generic type is
     * erased; each method filters on type.
     */
    @Subscribe
    public void onEventBus(EventBean<String> bean) {
        if (bean != null && bean.type.equals("emptyRefresh")) {
            // Only this type shows the loading state again; the other type reloads without it.
            onLoading(refreshLayout);
            page = 1;
            getList();
        } else if (bean != null && bean.type.equals("UmengRefrsh")) {
            page = 1;
            getList();
        }
    }

    @Subscribe
    public void payStatus(EventBean bean) {
        if (bean != null && bean.type.equals("payStatus")) {
            if (bean.data.equals("Success")) {
                page = 1;
                getList();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the view fields here is what lets the null check in onResponse skip late
        // responses.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }
}
