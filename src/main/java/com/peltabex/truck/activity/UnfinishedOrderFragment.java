/*
 * Shows a paged list of orders for the saved user, with pull-to-refresh, load-more and reloads
 * triggered by events. onCreateView binds the views, initView wires the adapter, the listeners and
 * EventBus, and getList posts the request and merges each returned page into beans. The page field
 * is shared state: refresh and some events reset it to 1, and each successful response advances
 * it, so the next load-more asks for the following page.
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

public class UnfinishedOrderFragment extends BaseFragment {

    /**
     * Assigned by ButterKnife.inject in onCreateView and cleared by ButterKnife.reset in
     * onDestroyView, so this and refreshLayout are only usable between those two calls.
     */
    ListView listView;
    SmartRefreshLayout refreshLayout;


    /**
     * Next page to request; it is incremented only after a successful response, so a failed
     * request leaves it on the same page.
     */
    private int page = 1;

    /**
     * Rows gathered across pages; a response for page 1 clears it before adding.
     */
    private List<OrderBean> beans;
    private OrderAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, null);
        // Binding must come before initView, which uses refreshLayout and listView straight away.
        ButterKnife.inject(this, view);

        initView();
        // Runs after initView so that adapter and beans exist by the time the response callback
        // fills them.
        getList();
        return view;
    }

    private void initView() {
        onLoading(refreshLayout);
        // Registered once per view creation and unregistered in onDestroyView.
        EventBus.getDefault().register(this);

        CommentUtil.setRefresh(refreshLayout);
        // Load-more stays off until a response reports more pages.
        refreshLayout.setEnableLoadmore(false);

        adapter = new OrderAdapter(getActivity());
        listView.setAdapter(adapter);
        beans = new ArrayList<>();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getList();
                // finishRefresh is called right after the request starts, not when data arrives.
                refreshLayout.finishRefresh();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // No page reset here: it requests the page stored by the last successful response.
                getList();
                refreshLayout.finishLoadmore();
            }
        });
    }


    private void getList() {
        Map<String, String> params = new HashMap<>();
        params.put("userid", SaveUtils.userId());
        params.put("sta", "1");
        params.put("page", page + "");
        HttpClient.getInstance().post("http://api.freight.example/v1/order/lists", params, new ResultCallback<NetResponse<PageBean<OrderBean>>>() {
            @Override
            public void onResponse(NetResponse<PageBean<OrderBean>> response) {
                super.onResponse(response);
                // The view was destroyed while the request ran; its fields are reset.
                if (refreshLayout == null) {
                    return;
                }
                PageBean<OrderBean> data = response.data;
                // Example: a page-1 response with current_page 1 and last_page 3 enables
                // load-more; once current_page reaches 3 it is disabled again.
                if (data.current_page < data.last_page) {
                    refreshLayout.setEnableLoadmore(true);
                } else {
                    refreshLayout.setEnableLoadmore(false);
                }

                // page still holds the requested page at this point, so a page-1 response replaces
                // the rows instead of appending to them.
                if (page == 1) {
                    beans.clear();
                }
                // After page 1 the field becomes 2, which is the page the next load-more asks for.
                page++;
                beans.addAll(data.data);
                adapter.setList(beans);
                adapter.notifyDataSetChanged();

                onComplete(1);
                CommentUtil.ListViewEmpty(getActivity(), listView);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // On error the rows and the page counter are left as they were.
                onComplete(-1);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        // Balances the register in initView so events stop reaching this fragment once its views
        // are gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventBus(EventBean<String> eventBean) {
        // Both restart from page 1; emptyRefresh also shows the loading state.
        if (eventBean != null && eventBean.type.equals("emptyRefresh")) {
            onLoading(refreshLayout);
            page = 1;
            getList();
        } else if (eventBean != null && eventBean.type.equals("UmengRefrsh")) {
            page = 1;
            getList();
        }
    }

    @Subscribe
    public void payStatus(EventBean bean) {
        // Only a payStatus event whose data equals "Success" reloads from page 1; any other result
        // is ignored.
        if (bean != null && bean.type.equals("payStatus")) {
            if (bean.data.equals("Success")) {
                page = 1;
                getList();

            }
        }
    }

}
