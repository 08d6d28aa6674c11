/*
 * Binds OrderNumberActivity's views from a layout source through ButterKnife's Finder and routes
 * clicks to the activity. inject looks up each view by id, casts it to the field's type and stores
 * it. The three filter labels and the back area share one listener path into onViewClicked, which
 * tells them apart by view id. reset clears the view fields and leaves the listeners on the views.
 */
package com.peltabex.truck.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peltabex.truck.R;

public class OrderNumberActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final OrderNumberActivity target, Object source) {
        target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
        // Reused for each view that is both stored and given a click listener, so the listener
        // attaches to the same instance the field holds.
        View view;
        view = finder.findRequiredView(source, R.id.order_sta, "field 'orderSta' and method 'onViewClicked'");
        target.orderSta = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.order_time, "field 'orderTime' and method 'onViewClicked'");
        target.orderTime = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.order_tel, "field 'orderTel' and method 'onViewClicked'");
        target.orderTel = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        // findRequiredView fails with the quoted description if the id is absent, so the layout
        // must contain every id bound here.
        target.list = (ListView) finder.findRequiredView(source, R.id.list, "field 'list'");
        target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.ordernumsTv = (TextView) finder.findRequiredView(source, R.id.ordernums_tv, "field 'ordernumsTv'");
        target.orderfeesTv = (TextView) finder.findRequiredView(source, R.id.orderfees_tv, "field 'orderfeesTv'");
        // The back area is bound only for its click, with no field, so reset has nothing to clear
        // for it.
        finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onViewClicked(v);
                    }
                });
    }

    public static void reset(OrderNumberActivity target) {
        target.mTitleTv = null;
        target.orderSta = null;
        target.orderTime = null;
        target.orderTel = null;
        target.list = null;
        target.refreshLayout = null;
        target.ordernumsTv = null;
        target.orderfeesTv = null;
    }
}
