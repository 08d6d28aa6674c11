/*
 * Binds the list view and the refresh layout of UnfinishedOrderFragment by id from the given
 * source, with each lookup required. reset nulls both fields again, and the fragment calls it in
 * onDestroyView.
 */
package com.peltabex.truck.activity;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peltabex.truck.R;

public class UnfinishedOrderFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.peltabex.truck.activity.UnfinishedOrderFragment target, Object source) {
    target.listView = (ListView) finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
  }

  public static void reset(com.peltabex.truck.activity.UnfinishedOrderFragment target) {
    target.listView = null;
    target.refreshLayout = null;
  }
}
