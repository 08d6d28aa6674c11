/*
 * Binds the list view and refresh layout of an AllOrderFragment from its inflated view, and fails
 * if either id is missing. reset nulls both fields so later callbacks can tell the view is gone.
 */
package com.peltabex.truck.activity;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peltabex.truck.R;

public class AllOrderFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AllOrderFragment target, Object source) {
    target.listView = (ListView) finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
  }

  public static void reset(AllOrderFragment target) {
    target.listView = null;
    target.refreshLayout = null;
  }
}
