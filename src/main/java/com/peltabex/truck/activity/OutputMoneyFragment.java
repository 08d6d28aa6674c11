/*
 * Shows a fragment that lists withdrawal records for one status, given as the sta argument, in a
 * paged list with pull-to-refresh and load-more. Each refresh or load-more adjusts page and calls
 * readList. readList posts userid, sta and page, then either replaces the list (page 1) or adds to
 * it before passing it to the adapter. The fund total from each response goes to the host activity
 * through OnTotalMoneyListener. EventBus events emptyRefresh and moneyChange trigger reloads, and
 * registration runs from initView to onDestroyView.
 */
package com.peltabex.truck.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.peltabex.truck.R;
import com.peltabex.truck.adapter.OutputMoneyAdapter;
import com.peltabex.truck.base.BaseFragment;
import com.peltabex.truck.bean.EventBean;
import com.peltabex.truck.bean.OutputMoneyBean;
import com.peltabex.truck.bean.OutputMoneyListBean;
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

public class OutputMoneyFragment extends BaseFragment {
    RecyclerView recycler;
    SmartRefreshLayout refreshLayout;
    private List<OutputMoneyBean> beans;
    private OutputMoneyAdapter adapter;
    /**
     * Pages are counted from 1. Refresh resets page to 1 and load-more adds one before each
     * request.
     */
    private int page = 1;
    private String sta = "";

    /**
     * Stores the status under the "sta" key, which onCreate reads back into sta.
     */
    public static OutputMoneyFragment getInstance(String type) {
        OutputMoneyFragment fragment = new OutputMoneyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sta", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sta = getArguments().getString("sta");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // listener is set only when the host implements the interface; otherwise it stays null.
        if (context instanceof OnTotalMoneyListener) {
            listener = (OnTotalMoneyListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_output_money, null);
        ButterKnife.inject(this, view);
        initView();
        return view;
    }

    private void initView() {
        onLoading(refreshLayout);
        EventBus.getDefault().register(this);
        CommentUtil.setRefresh(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                readList();
                // The refresh indicator finishes as soon as the request is sent, not when the
                // response arrives; load-more below works the same way.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                readList();
                refreshlayout.finishLoadmore();
            }
        });
        adapter = new OutputMoneyAdapter(getActivity());
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        // beans is created before the first readList, because every response adds to it.
        beans = new ArrayList<>();
        readList();
    }

    private void readList() {
        Map<String, String> map = new HashMap<>();
        map.put("userid", SaveUtils.userId());
        map.put("sta", sta);
        map.put("page", page + "");
        HttpClient.getInstance().post("http://servicer.freight.example/v1/account/withdrawLists", map, new ResultCallback<NetResponse<OutputMoneyListBean>>() {
            @Override
            public void onResponse(NetResponse<OutputMoneyListBean> response) {
                super.onResponse(response);
                // The view was destroyed while the request ran; its fields are reset.
                if (refreshLayout == null) {
                    return;
                }
                OutputMoneyListBean bean = response.data;
                //提示总金额
                listener.onMoney(bean.fund);
                // Load-more stays on only while pages remain. For example, last_page 3 with
                // current_page 2 enables it, and current_page 3 turns it off.
                if (bean.lists.last_page > bean.lists.current_page) {
                    refreshLayout.setEnableLoadmore(true);
                } else {
                    refreshLayout.setEnableLoadmore(false);
                }
                // Page 1 clears the old rows, so a refresh replaces the list instead of adding a
                // duplicate copy.
                if (page == 1) {
                    beans.clear();
                }
                beans.addAll(bean.lists.data);
                adapter.setBeans(beans);
                adapter.notifyDataSetChanged();
                // onComplete receives 1 when there are rows, 0 when the list is empty, and -1 on
                // error.
                if (beans.size() > 0) {
                    onComplete(1);
                } else {
                    onComplete(0);
                }
            }

            @Override
            public void onError(int errorno, String msg) {
                super.onError(errorno, msg);
                onComplete(-1);
            }
        });
    }

    public interface OnTotalMoneyListener {
        void onMoney(String money);
    }

    private OnTotalMoneyListener listener;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the bound fields here is what the refreshLayout null check in onResponse relies
        // on.
        ButterKnife.reset(OutputMoneyFragment.this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onRefresh(String msg) {
        // Plain String events other than "emptyRefresh" are ignored.
        if (!CommentUtil.isEmpty(msg) && msg.equals("emptyRefresh")) {
            onLoading(refreshLayout);
            readList();
        }
    }

    @Subscribe
    public void onMoneyChange(EventBean bean) {
        if (bean != null && bean.type.equals("moneyChange")) {
            //提现成功,刷新数据
            page = 1;
            readList();
        }
    }
}
