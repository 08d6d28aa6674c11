/*
 * Looks up each required view in the given source by resource id, casts it to its field's widget
 * type and stores it on the MyOrderFragment, then wires the search row's click to the fragment's
 * onViewClicked. reset nulls the same seven fields so the fragment drops its view references, but
 * it leaves the click listener in place.
 */
package com.peltabex.truck.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peltabex.truck.R;

public class MyOrderFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.peltabex.truck.activity.MyOrderFragment target, Object source) {
    // Each lookup passes a label naming the field, which the finder uses to describe a missing
    // view. Each cast relies on the layout element matching the declared widget type.
    target.mTitleTv = (android.widget.TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.orderRb1 = (android.widget.RadioButton) finder.findRequiredView(source, R.id.order_rb1, "field 'orderRb1'");
    target.orderRb2 = (android.widget.RadioButton) finder.findRequiredView(source, R.id.order_rb2, "field 'orderRb2'");
    target.orderRb3 = (android.widget.RadioButton) finder.findRequiredView(source, R.id.order_rb3, "field 'orderRb3'");
    target.orderRg = (android.widget.RadioGroup) finder.findRequiredView(source, R.id.order_rg, "field 'orderRg'");
    target.viewPager = (android.support.v4.view.ViewPager) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.orderNum = (android.widget.TextView) finder.findRequiredView(source, R.id.order_num, "field 'orderNum'");
    View view;
    view = finder.findRequiredView(source, R.id.search_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
              android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  @SuppressWarnings("all")
  public static void reset(com.peltabex.truck.activity.MyOrderFragment target) {
    target.mTitleTv = null;
    target.orderRb1 = null;
    target.orderRb2 = null;
    target.orderRb3 = null;
    target.orderRg = null;
    target.viewPager = null;
    target.orderNum = null;
  }
}
