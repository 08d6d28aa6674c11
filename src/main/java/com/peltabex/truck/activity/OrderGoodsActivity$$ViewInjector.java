/*
 * Binds the order detail screen's title, contact, time and address text views and its
 * ListViewHeight list from the source by resource id into OrderGoodsActivity. It also routes
 * clicks on the back row to onViewClicked along with the clicked view. reset nulls the six bound
 * fields but leaves the listener in place.
 */
package com.peltabex.truck.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peltabex.truck.R;

public class OrderGoodsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.peltabex.truck.activity.OrderGoodsActivity target, Object source) {
    target.mTitleTv = (android.widget.TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.nameTv = (android.widget.TextView) finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.telTv = (android.widget.TextView) finder.findRequiredView(source, R.id.tel_tv, "field 'telTv'");
    target.timeTv = (android.widget.TextView) finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.addressTv = (android.widget.TextView) finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'");
    // The list is cast to ListViewHeight, so the layout must declare that class at this id.
    target.listView = (com.peltabex.truck.util.ListViewHeight) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    View view;
    view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
              android.view.View p0
        ) {
          // The clicked view is passed on so the activity can branch on its id.
          target.onViewClicked(p0);
        }
      });
  }

  @SuppressWarnings("all")
  public static void reset(com.peltabex.truck.activity.OrderGoodsActivity target) {
    target.mTitleTv = null;
    target.nameTv = null;
    target.telTv = null;
    target.timeTv = null;
    target.addressTv = null;
    target.listView = null;
  }
}
