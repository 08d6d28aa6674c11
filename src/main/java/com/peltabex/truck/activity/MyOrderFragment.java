/*
 * Hosts three order lists (unfinished, finished, all) in a ViewPager that is kept in step with a
 * three-button RadioGroup, plus a badge showing an order count. The starting tab comes from the
 * "id" argument set by getInstance and can later be changed by a sticky "onSelect" event, while
 * the badge follows "orderNum" events. Both event handlers touch views, so the views are bound and
 * the bus is registered in initView, and onDestroyView clears the bindings and unregisters
 * together.
 */
package com.peltabex.truck.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;
import com.peltabex.truck.adapter.MyFragmentPagerAdapter;
import com.peltabex.truck.base.BaseFragment;
import com.peltabex.truck.bean.EventBean;
import com.peltabex.truck.util.CommentUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的订单
 */
public class MyOrderFragment extends BaseFragment {
    TextView mTitleTv;
    RadioButton orderRb1;
    RadioButton orderRb2;
    RadioButton orderRb3;
    RadioGroup orderRg;
    ViewPager viewPager;
    TextView orderNum;
    private List<Fragment> list;
    private MyFragmentPagerAdapter adapter;
    private String id;//1未完成,2已完成

    /**
     * Stores the tab code under "id". initView reads it back from the arguments, so the choice is
     * still there when the system re-creates the fragment.
     */
    public static MyOrderFragment getInstance(String id) {
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle b = new Bundle();
        b.putString("id", id);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_order, null);
        ButterKnife.inject(this, view);
        initView();
        return view;
    }

    private void initView() {
        if (getArguments() != null) {
            id = getArguments().getString("id");
        }
        mTitleTv.setText("我的订单");
        list = new ArrayList<>();
        list.add(new UnfinishedOrderFragment());
        list.add(new FinishedOrderFragment());
        list.add(new AllOrderFragment());
        adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), list);
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every child fragment alive while switching tabs.
        viewPager.setOffscreenPageLimit(3);
        if (!CommentUtil.isEmpty(id)) {
            // Only "2" starts on the finished tab at index 1. "1", any other value or a missing
            // argument leaves index 0.
            if (id.equals("2")) {
                viewPager.setCurrentItem(1);
                ((RadioButton) orderRg.getChildAt(1)).setChecked(true);
            }
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Checking the radio at the same index fires the RadioGroup listener, which asks
                // for the page already shown. getChildAt relies on the group's children being the
                // three buttons in page order.
                viewPager.setCurrentItem(position, false);
                ((RadioButton) orderRg.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        orderRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Maps each button id to its page index. Any other id is ignored.
                switch (checkedId) {
                    case R.id.order_rb1:
                        viewPager.setCurrentItem(0, false);
                        break;
                    case R.id.order_rb2:
                        viewPager.setCurrentItem(1, false);
                        break;
                    case R.id.order_rb3:
                        viewPager.setCurrentItem(2, false);
                        break;
                }

            }
        });
        // Registered here and unregistered in onDestroyView, so each view lifetime holds exactly
        // one registration; registering twice without the unregister would throw. Registering
        // last lets a sticky tab choice turn the pager, which has its adapter and listeners by now.
        EventBus.getDefault().register(this);
    }

    /**
     * 订单数量变化监听
     *
     * @param event
     */
    @Subscribe
    public void onEventBus(EventBean<Integer> event) {
        // EventBus matches subscribers by the raw EventBean class, so this method and onSelect
        // both receive every EventBean, and the type string decides which one acts. With no thread
        // mode given, it runs on the posting thread.
        if (event != null) {
            if (event.type.equals("orderNum")) {//订单改变消息
                // A count of 0 or less hides the badge. For example, data 3 shows "3", while data
                // 0 hides the badge and still sets its text to "0".
                if (event.data > 0) {
                    orderNum.setVisibility(View.VISIBLE);
                    orderNum.setText(String.valueOf(event.data));
                } else {
                    orderNum.setVisibility(View.GONE);
                    orderNum.setText(String.valueOf(event.data));
                }
            }
        }
    }

    /**
     * 跳转不同订单监听
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSelect(EventBean<String> event) {
        // Because the handler is sticky, the last EventBean posted as sticky is delivered at
        // registration, so a tab chosen before this view existed still applies. "1" selects index
        // 0 and "2" selects index 1; anything else leaves the tabs as they are.
        if (event != null) {
            if (event.type.equals("onSelect")) {
                if (event.data.equals("1")) {
                    viewPager.setCurrentItem(0);
                    ((RadioButton) orderRg.getChildAt(0)).setChecked(true);
                } else if (event.data.equals("2")) {
                    viewPager.setCurrentItem(1);
                    ((RadioButton) orderRg.getChildAt(1)).setChecked(true);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. Unregistering in the same step keeps later events from reaching
        // them.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }

    public void onViewClicked() {
        CommentUtil.goActivity(getActivity(), SearchActivity.class);
    }
}
