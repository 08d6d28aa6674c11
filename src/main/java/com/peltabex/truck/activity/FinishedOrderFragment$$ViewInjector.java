/*
 * Looks up the order list and its refresh container in the fragment's inflated view and stores
 * them. reset nulls both, and since no click bindings exist there is nothing else to undo.
 */
package com.peltabex.truck.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peltabex.truck.R;

// Generated code from Butter Knife. Do not modify!
public class FinishedOrderFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, FinishedOrderFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) view;
  }

  public static void reset(FinishedOrderFragment target) {
    target.listView = null;
    target.refreshLayout = null;
  }
}
