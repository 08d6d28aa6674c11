/*
 * Binds the recycler list and the SmartRefreshLayout of an OutputMoneyFragment's view into its
 * fields, and reset sets both back to null. Here source is the fragment's inflated root view.
 */
package com.peltabex.truck.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peltabex.truck.R;

public class OutputMoneyFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.peltabex.truck.activity.OutputMoneyFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) view;
  }
  public static void reset(com.peltabex.truck.activity.OutputMoneyFragment target) {
    target.recycler = null;
    target.refreshLayout = null;
  }
}
