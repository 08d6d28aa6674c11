/*
 * Shows a paged list of customer orders for the logged-in user, fetched one page at a time.
 * Pull-to-refresh sets the page counter back to 1 and fetches again, while load-more fetches
 * whatever page the counter holds. A successful response adds its rows, moves the counter forward
 * when more pages remain and turns load-more on or off to match. A string event on EventBus can
 * also start a fetch, so the activity registers in initView and unregisters in onDestroy.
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
import com.peltabex.truck.adapter.PeopleOrderAdapter;
import com.peltabex.truck.base.BaseActivity;
import com.peltabex.truck.bean.PageBean;
import com.peltabex.truck.bean.PeopleOrderBean;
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

public class PeopleOrderActivity extends BaseActivity {

    TextView mTitleTv;
    ListView list;
    SmartRefreshLayout refreshLl;
    private List<PeopleOrderBean> beanList;
    private PeopleOrderAdapter adapter;
    /**
     * Next page to request. It starts at 1 and only a successful response that reports further
     * pages moves it forward.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_order);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        EventBus.getDefault().register(this);
        mTitleTv.setText("客户订单");
        CommentUtil.setRefresh(refreshLl);
        refreshLl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Setting this to 1 makes the response handler clear the old rows before adding
                // new ones, instead of appending to them.
                page = 1;
                getList();
                // The refresh and load-more indicators close as soon as the request is sent, not
                // when its response arrives.
                refreshLayout.finishRefresh();
            }
        });
        refreshLl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                getList();
                refreshLayout.finishLoadmore();
            }
        });
        onLoading(refreshLl);
        getList();
        beanList = new ArrayList<>();
        adapter = new PeopleOrderAdapter(this, false);
        list.setAdapter(adapter);
    }

    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SaveUtils.userId());
        map.put("page", page + "");
        HttpClient.getInstance().post("http://api.freightapp.example/v1/shop/users", map, new ResultCallback<NetResponse<PageBean<PeopleOrderBean>>>() {
            @Override
            public void onResponse(NetResponse<PageBean<PeopleOrderBean>> response) {
                super.onResponse(response);
                PageBean pageBean = response.data;
                // Only a first-page response replaces the list. Later pages are appended to the
                // rows already held.
                if (page == 1) {
                    beanList.clear();
                }
                beanList.addAll(pageBean.data);
                // Example: a first response with current_page 1 and last_page 3 moves page to 2
                // and enables load-more. At current_page 3 of 3 the test fails, so load-more is
                // disabled and page stays at 3.
                if (pageBean.last_page > pageBean.current_page) {
                    page++;
                    refreshLl.setEnableLoadmore(true);
                } else {
                    refreshLl.setEnableLoadmore(false);
                }
                // onComplete gets 1 when there are rows to show and 0 for an empty result. The
                // error path passes -1.
                if (beanList.size() > 0) {
                    onComplete(1);
                } else {
                    onComplete(0);
                }
                adapter.setBeans(beanList);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                onComplete(-1);
            }
        });
    }

    @Subscribe
    public void onRefresh(String str) {
        if (!CommentUtil.isEmpty(str)) {
            // Only the exact event string "emptyRefresh" starts a fetch, and it uses the current
            // page value without resetting it.
            if (str.equals("emptyRefresh")) {
                getList();
            }
        }
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
