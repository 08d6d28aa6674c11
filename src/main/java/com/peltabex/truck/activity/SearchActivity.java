/*
 * Searches orders by phone number and shows them in a paged list. A search, from the keyboard's
 * search action or the search button, first rejects an empty phone field, then sets page to 1 and
 * calls getList. Pull to refresh also restarts at page 1, while load more keeps the current page.
 * getList posts the user id, a fixed sta of 0, the page and the phone number. On response it
 * replaces or appends the results, advances page, and enables load more only while pages remain.
 */
package com.peltabex.truck.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.peltabex.truck.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SearchActivity 搜索订单界面
 */
public class SearchActivity extends BaseActivity {
    TextView mTitleTv;
    EditText phoneEt;
    ListView list;
    SmartRefreshLayout refreshLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        mTitleTv.setText("搜索订单");
        CommentUtil.ListViewEmpty(this, list);
        CommentUtil.setRefresh(refreshLl);
        refreshLl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh runs right after the request starts, not when it returns, so the
                // spinner stops before data arrives.
                page = 1;
                getList();
                refreshLayout.finishRefresh();
            }
        });
        refreshLl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The last response already advanced page, so this requests the next page.
                getList();
                refreshlayout.finishLoadmore();
            }
        });
        phoneEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (CommentUtil.isEmpty(phoneEt)) {
                        ToastUtil.showShortToast("请输入手机号");
                    } else {
                        page = 1;
                        getList();
                    }
                }
                // Returning false leaves the action unconsumed, so its default handling still
                // runs.
                return false;
            }
        });
        adapter = new OrderAdapter(this);
        list.setAdapter(adapter);
        // beans holds every loaded page and is created before any request can be sent.
        beans = new ArrayList<>();
    }

    private List<OrderBean> beans;
    private int page = 1;
    private OrderAdapter adapter;

    /**
     * Pull to refresh and load more reach here without the empty-phone check that search does.
     */
    private void getList() {
        Map map = new HashMap<>();
        map.put("userid", SaveUtils.userId());
        map.put("sta", "0");
        map.put("page", "" + page);
        map.put("phone", CommentUtil.getText(phoneEt));

        HttpClient.getInstance().post("http://api.example/v1/order/lists", map, new ResultCallback<NetResponse<PageBean<OrderBean>>>() {
            @Override
            public void onResponse(NetResponse<PageBean<OrderBean>> response) {
                super.onResponse(response);
                PageBean bean = response.data;
                // Load more stays on only while the returned page is before the last. For example,
                // current 2 of last 3 enables it, and 3 of 3 disables it.
                if (bean.current_page < bean.last_page) {
                    refreshLl.setEnableLoadmore(true);
                } else {
                    refreshLl.setEnableLoadmore(false);
                }
                // Page 1 replaces the list and later pages append. page then points at the next
                // page to fetch, so a first search leaves page at 2.
                if (page == 1) beans.clear();
                page++;
                beans.addAll(bean.data);
                adapter.setList(beans);
                adapter.notifyDataSetChanged();

                onComplete(1);
                // Rerun against the updated list so the empty-view state matches the new contents.
                CommentUtil.ListViewEmpty(SearchActivity.this, list);
            }

            @Override
            public void onError(int code, String error) {
                // Errors only reach the base callback; the list keeps its previous contents.
                super.onError(code, error);
            }
        });
    }

    /**
     * 点击事件
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_ll:
                finish();
                break;
            case R.id.search_tv:
                if (CommentUtil.isEmpty(phoneEt)) {
                    ToastUtil.showShortToast("请输入手机号");
                } else {
                    page = 1;
                    getList();
                }
                break;
        }
    }
}
