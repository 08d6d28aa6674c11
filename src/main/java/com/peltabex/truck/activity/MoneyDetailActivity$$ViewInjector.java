/*
 * Binds MoneyDetailActivity's title, two date fields, list, refresh layout and right-hand label to
 * its fields. Clicks from the two date fields, the back control and the right-hand control are
 * routed to its onViewClicked. Every lookup is required, so the activity's layout must contain all
 * eight ids before inject runs. reset clears the six stored fields, and the listeners stay on the
 * views.
 */
package com.peltabex.truck.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.peltabex.truck.R;

public class MoneyDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MoneyDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) view;
    // start_time and end_time are both stored and clickable, so one lookup serves the field and
    // the listener; onViewClicked opens a date picker for each.
    view = finder.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'onViewClicked'");
    target.startTime = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'onViewClicked'");
    target.endTime = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = (ListView) view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv'");
    target.mRightTv = (TextView) view;
    // m_right_ll receives the click while m_right_tv, bound above, only holds its label; clicking
    // it reruns the query from page 1.
    view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_right_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(MoneyDetailActivity target) {
    target.mTitleTv = null;
    target.startTime = null;
    target.endTime = null;
    target.list = null;
    target.refreshLayout = null;
    target.mRightTv = null;
  }
}
