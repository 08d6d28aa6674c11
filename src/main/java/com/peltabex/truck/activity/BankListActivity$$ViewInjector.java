/*
 * Binds the bank list screen's title, right-hand label, list and refresh layout, and routes clicks
 * on the right-hand and back containers to onViewClicked, which tells them apart by view id. Every
 * lookup is required, so a missing id fails the injection.
 */
package com.peltabex.truck.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peltabex.truck.R;

public class BankListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BankListActivity target, Object source) {
    target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mRightTv = (TextView) finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv'");
    target.list = (ListView) finder.findRequiredView(source, R.id.list, "field 'list'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    View view;
    view = finder.findRequiredView(source, R.id.m_right_ll, "field 'mRightLl' and method 'onViewClicked'");
    target.mRightLl = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The back container only gets a click listener and is never stored in a field, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears the stored view fields; it does not remove the click listeners already set on the
   * views.
   */
  public static void reset(BankListActivity target) {
    target.mTitleTv = null;
    target.mRightTv = null;
    target.list = null;
    target.refreshLayout = null;
    target.mRightLl = null;
  }
}
