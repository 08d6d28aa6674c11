/*
 * Binds CardListActivity's title, list and refresh layout by id and routes the back button to
 * onViewClicked. reset nulls the three fields but leaves the click listener attached.
 */
package com.peltabex.truck.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peltabex.truck.R;

public class CardListActivity$$ViewInjector {
  /**
   * findRequiredView fails with the quoted description when an id is missing from source, so the
   * layout must contain all four ids.
   */
  public static void inject(ButterKnife.Finder finder, final CardListActivity target, Object source) {
    View view;
    target.mTitleTv = (android.widget.TextView)finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.list = (android.widget.ListView)finder.findRequiredView(source, R.id.list, "field 'list'");
    target.refreshLl = (com.scwang.smartrefresh.layout.SmartRefreshLayout)finder.findRequiredView(source, R.id.refresh_ll, "field 'refreshLl'");
    view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(CardListActivity target) {
    target.mTitleTv = null;
    target.list = null;
    target.refreshLl = null;
  }
}
