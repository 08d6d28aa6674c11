/*
 * Binds the order screen's title text, list and refresh layout into the activity's package-private
 * fields, and sends back-area clicks to its onViewClicked. reset nulls those three fields so the
 * activity stops holding the views.
 */
package com.peltabex.truck.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peltabex.truck.R;

public class PeopleOrderActivity$$ViewInjector {
    /**
     * Every lookup is required, so a layout missing one of these ids fails here instead of leaving
     * a null field. The back view only gets a listener and is not stored.
     */
    public static void inject(ButterKnife.Finder finder, final com.peltabex.truck.activity.PeopleOrderActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
        target.mTitleTv = (TextView)view;

        view = finder.findRequiredView(source, R.id.list, "field 'list'");
        target.list = (ListView)view;

        view = finder.findRequiredView(source, R.id.refresh_ll, "field 'refreshLl'");
        target.refreshLl = (SmartRefreshLayout)view;

        view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                target.onViewClicked();
              }
            });
    }

    public static void reset(com.peltabex.truck.activity.PeopleOrderActivity target) {
        target.mTitleTv = null;
    
        target.list = null;
    
        target.refreshLl = null;
    }
}
