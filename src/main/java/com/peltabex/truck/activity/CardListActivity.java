/*
 * Lists the coupons a shop user has already issued, page by page, optionally narrowed by an mra_bh
 * value passed in the intent. Pull-to-refresh sets the page counter to 1, so the next response
 * replaces beanList. Load-more sends the counter again, and each successful response raises it
 * only while more pages remain. An "emptyRefresh" event on EventBus repeats the request at the
 * current page. Registration with EventBus happens in initView and is undone in onDestroy.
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
import com.peltabex.truck.adapter.CardListAdapter;
import com.peltabex.truck.base.BaseActivity;
import com.peltabex.truck.bean.CardBean;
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

public class CardListActivity extends BaseActivity {
    private int page = 1;//当前页
    private List<CardBean> beanList;
    private CardListAdapter adapter;
    TextView mTitleTv;
    ListView list;
    SmartRefreshLayout refreshLl;
    /**
     * An optional filter read from the launching intent. When it is null or empty, the request is
     * sent without it.
     */
    private String mra_bh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_list);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        mra_bh = getIntent().getStringExtra("mra_bh");
        EventBus.getDefault().register(this);
        mTitleTv.setText("已发优惠券");
        CommentUtil.setRefresh(refreshLl);
        refreshLl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh is called as soon as the request is sent, not when its response
                // arrives.
                page = 1;
                getList();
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
        adapter = new CardListAdapter(this);
        list.setAdapter(adapter);
    }

    private void getList() {
        Map map = new HashMap<>();
        map.put("userid", SaveUtils.userId());
        map.put("page", "" + page);
        if (!CommentUtil.isEmpty(mra_bh)) {
            map.put("mra_bh", mra_bh);
        }
        HttpClient.getInstance().post("http://api.example/v1/shop/cops", map, new ResultCallback<NetResponse<PageBean<CardBean>>>() {
            @Override
            public void onResponse(NetResponse<PageBean<CardBean>> response) {
                super.onResponse(response);
                PageBean<CardBean> pageBean = response.data;
                // Page 1 clears the list so a refresh replaces it; higher pages append. Example: a
                // response with current_page 2 and last_page 2 appends its rows, turns load-more
                // off and leaves page at 2.
                if (page == 1) {
                    beanList.clear();
                }
                beanList.addAll(pageBean.data);
                if (pageBean.last_page > pageBean.current_page) {
                    page++;
                    refreshLl.setEnableLoadmore(true);
                } else {
                    refreshLl.setEnableLoadmore(false);
                }
                // onComplete gets 1 when rows are present, 0 for an empty result, and -1 from
                // onError.
                if (beanList.size() > 0) {
                    onComplete(1);
                } else {
                    onComplete(0);
                }
                adapter.setBeans(beanList);
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                onComplete(-1);
            }
        });
    }

    @Subscribe
    public void onRefresh(String tag) {
        // Only the emptyRefresh tag is handled. Unlike pull-to-refresh it keeps the current page,
        // so beanList is cleared only if page is still 1.
        if (!CommentUtil.isEmpty(tag) && tag.equals("emptyRefresh")) {
            getList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onViewClicked() {
        finish();
    }
}
