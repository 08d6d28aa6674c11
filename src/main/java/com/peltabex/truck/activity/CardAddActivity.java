/*
 * Shows a shop user's coupon-issuing quota and a paged list of people who can receive coupons,
 * with pull-to-refresh and load-more. The quota request fills the four amount labels and gives the
 * quota bean to the adapter. The list request adds pages into beanList, which the adapter then
 * shows. The shared page counter goes up only after a successful list response, and is set back to
 * 1 by pull-to-refresh and by the "changeCard" event, which CardOpenActivity posts after sending a
 * coupon. The activity registers with EventBus in initView and unregisters in onDestroy.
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
import com.peltabex.truck.bean.CardAddBean;
import com.peltabex.truck.bean.PageBean;
import com.peltabex.truck.bean.PeopleOrderBean;
import com.peltabex.truck.dialog.CommentDialog;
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

public class CardAddActivity extends BaseActivity {
    /**
     * The next page to request. getList sends it, and a response raises it only when more pages
     * remain.
     */
    private int page = 1;//当前页
    private List<PeopleOrderBean> beanList;
    /**
     * The last quota returned by the server. It stays null until the quota response arrives, and
     * stays null when the response carries no data.
     */
    private CardAddBean addBean;
    private PeopleOrderAdapter adapter;
    TextView mTitleTv;
    TextView totalTv;
    TextView moneyTv;
    TextView minTv;
    TextView maxTv;
    ListView list;
    SmartRefreshLayout refreshLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_add);
        ButterKnife.inject(this);
        initView();
    }

    private void initView() {
        EventBus.getDefault().register(this);
        mTitleTv.setText("发放优惠劵");
        CommentUtil.setRefresh(refreshLl);
        refreshLl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Setting page back to 1 makes the list response clear beanList before adding
                // rows, so a refresh replaces the list instead of appending to it. The quota is
                // reloaded as well.
                page = 1;
                getCopauth();
                getList();
                // finishRefresh is called as soon as the requests are sent, not when their
                // responses arrive.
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
        adapter = new PeopleOrderAdapter(this, true);
        list.setAdapter(adapter);
        getCopauth();
    }

    private void getCopauth() {
        Map<String, String> params = new HashMap<>();
        params.put("userid", SaveUtils.userId());
        HttpClient.getInstance().post("http://api.example/v1/shop/copauth", params, new ResultCallback<NetResponse<CardAddBean>>() {
            @Override
            public void onResponse(NetResponse<CardAddBean> response) {
                super.onResponse(response);
                // A null data payload is treated as no permission. A dialog that cannot be
                // cancelled is shown, and its confirm button closes the screen.
                if (response.data == null) {
                    CommentDialog dialog = new CommentDialog.Builder(CardAddActivity.this, new CommentDialog.OnButtonClickListener() {
                        @Override
                        public void onSure() {
                            finish();
                        }
                    })
                            .setTitleText("提示")
                            .isNoCancel(true)
                            .setContentText("您还没有发放优惠劵权限")
                            .setSureText("确定")
                            .build();
                    dialog.show();
                } else {
                    addBean = response.data;
                    // The adapter keeps the quota bean for its rows. Each label shows its amount
                    // followed by a yuan suffix, so a min_val of 5 is shown as 5元.
                    adapter.setAddBean(addBean);
                    totalTv.setText(response.data.total + "元");
                    moneyTv.setText(response.data.used + "元");
                    minTv.setText(response.data.min_val + "元");
                    maxTv.setText(response.data.max_val + "元");
                }
            }
        });
    }

    private void getList() {
        Map map = new HashMap<>();
        map.put("userid", SaveUtils.userId());
        map.put("page", "" + page);
        HttpClient.getInstance().post("http://api.example/v1/shop/users", map, new ResultCallback<NetResponse<PageBean<PeopleOrderBean>>>() {
            @Override
            public void onResponse(NetResponse<PageBean<PeopleOrderBean>> response) {
                super.onResponse(response);
                PageBean<PeopleOrderBean> pageBean = response.data;
                // Only a first-page response clears the list; responses for later pages append to
                // it.
                if (page == 1) {
                    beanList.clear();
                }
                beanList.addAll(pageBean.data);
                // Example: a response with current_page 1 and last_page 3 moves page to 2 and
                // keeps load-more on. Once current_page reaches 3, load-more is turned off and
                // page stays at 3.
                if (pageBean.last_page > pageBean.current_page) {
                    page++;
                    refreshLl.setEnableLoadmore(true);
                } else {
                    refreshLl.setEnableLoadmore(false);
                }
                // onComplete gets 1 when rows are present, 0 when the list is empty, and -1 from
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
        // emptyRefresh reloads the list at the current page without resetting it. changeCard
        // resets to page 1 and reloads both the quota and the list. Any other tag, or an empty
        // one, is ignored.
        if (!CommentUtil.isEmpty(tag) && tag.equals("emptyRefresh")) {
            getList();
        } else if (!CommentUtil.isEmpty(tag) && tag.equals("changeCard")) {
            page = 1;
            getCopauth();
            getList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This unregister pairs with the register in initView, so the bus stops delivering tags to
        // a finished activity.
        EventBus.getDefault().unregister(this);
    }

    public void onViewClicked() {
        finish();
    }
}
