/*
 * Shows the user's orders in a paged list with pull-to-refresh and load-more. onCreateView binds
 * the views, then initView wires the listeners and registers with EventBus before the first
 * getList call. getList posts the current page. On success, page 1 replaces the list, later pages
 * append to it, page advances, and load-more is enabled only while current_page is below
 * last_page. Refresh and the event handlers reset page to 1 before reloading, and onDestroyView
 * clears the bound views and unregisters.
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

public class AllOrderFragment extends BaseFragment {


    /**
     * Set by the view injector and nulled in onDestroyView; the response callback in getList
     * checks refreshLayout for null before using either view.
     */
    ListView listView;
    SmartRefreshLayout refreshLayout;

    private OrderAdapter adapter;
    private List<OrderBean> beans;

    /**
     * Next page to request, counted from 1; for example, after page 1 of 3 has loaded it holds 2,
     * so load-more asks for page 2.
     */
    private int page = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, null);
        // Must run before initView, which uses listView and refreshLayout at once.
        ButterKnife.inject(this, view);
        initView();
        getList();


        return view;
    }

    private void initView() {

        onLoading(refreshLayout);
        EventBus.getDefault().register(this);
        CommentUtil.setRefresh(refreshLayout);
        // Load-more stays off until a response reports a later page.
        refreshLayout.setEnableLoadmore(false);
        adapter = new OrderAdapter(getActivity());
        listView.setAdapter(adapter);
        // The list handed to the adapter: cleared when page 1 arrives and appended to for later
        // pages.
        beans = new ArrayList<>();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getList();
                // Called as soon as getList returns, not from the response callback.
                refreshlayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page already points at the next page after the last response
                getList();
                refreshlayout.finishLoadmore();
            }
        });

    }


    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SaveUtils.userId());
        map.put("sta", "0");
        map.put("page", page + "");


        HttpClient.getInstance().post("https://api.freight.example/v1/order/lists", map, new ResultCallback<NetResponse<PageBean<OrderBean>>>() {
            @Override
            public void onResponse(NetResponse<PageBean<OrderBean>> response) {
                super.onResponse(response);
                // The view was destroyed while the request ran; its fields are reset.
                if (refreshLayout == null) {
                    return;
                }

                PageBean bean = response.data;


                // With current_page 2 and last_page 3, load-more is enabled; on page 3 of 3 it is
                // turned off.
                if (bean.current_page < bean.last_page) {
                    refreshLayout.setEnableLoadmore(true);
                } else {
                    refreshLayout.setEnableLoadmore(false);
                }


                if (page == 1) {
                    beans.clear();
                }
                // Advanced only on success, so a failed request leaves page unchanged.
                page++;
                beans.addAll(bean.data);
                adapter.setList(beans);
                adapter.notifyDataSetChanged();
                onComplete(1);


                CommentUtil.ListViewEmpty(getActivity(), listView);

            }

            @Override
            public void onError(int responseCode, String msg) {
                super.onError(responseCode, msg);
                onComplete(-1);
            }
        });

    }


    /**
     * EventBus matches on the raw class EventBean, so this method and payStatus both receive every
     * EventBean posted; each filters on type.
     */
    @Subscribe
    public void onEventBus(EventBean<String> bean) {
        if (bean == null) {
            return;
        }
        // Both restart from page 1; "emptyRefresh" also shows the loading state.
        if (bean.type.equals("emptyRefresh")) {
            onLoading(refreshLayout);
            page = 1;
            getList();
        } else if (bean.type.equals("UmengRefrsh")) {
            page = 1;
            getList();
        }
    }

    @Subscribe
    public void payStatus(EventBean bean) {
        if (bean == null) {
            return;
        }
        // Only a payStatus event whose data equals "Success" reloads from page 1.
        if (bean.type.equals("payStatus")) {
            if (bean.data.equals("Success")) {
                page = 1;
                getList();
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls listView and refreshLayout, which a response arriving later uses to detect the
        // destroyed view.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }
}
