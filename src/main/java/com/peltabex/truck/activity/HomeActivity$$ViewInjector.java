/*
 * Binds the view pager, the two tab buttons, their radio group and the order count text of the
 * home screen to HomeActivity fields; reset nulls the same five.
 */
package com.peltabex.truck.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;

public class HomeActivity$$ViewInjector {
  /**
   * Each view is looked up in source through finder and cast to the field's type. findRequiredView
   * raises an error naming the quoted field if the id is missing. No click listeners are attached
   * here.
   */
  public static void inject(ButterKnife.Finder finder, final com.peltabex.truck.activity.HomeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.tab_order, "field 'tabOrder'");
    target.tabOrder = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.tab_info, "field 'tabInfo'");
    target.tabInfo = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.tab_rg, "field 'tabRg'");
    target.tabRg = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.order_num, "field 'orderNum'");
    target.orderNum = (TextView) view;
  }

  public static void reset(com.peltabex.truck.activity.HomeActivity target) {
    target.viewPager = null;
    target.tabOrder = null;
    target.tabInfo = null;
    target.tabRg = null;
    target.orderNum = null;
  }
}
