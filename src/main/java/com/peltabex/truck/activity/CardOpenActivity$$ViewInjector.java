/*
 * Binds CardOpenActivity's fourteen view fields by id. Clicks on the confirm view and on the back
 * container both go to the single onViewClicked(View), which tells them apart by view id. reset
 * nulls every field, including sureTv, but does not remove either click listener.
 */
package com.peltabex.truck.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peltabex.truck.R;

public class CardOpenActivity$$ViewInjector {
  /**
   * findRequiredView fails with the quoted description when an id is missing from source, so the
   * layout must contain all fifteen ids.
   */
  public static void inject(ButterKnife.Finder finder, final CardOpenActivity target, Object source) {
    View view;
    target.mTitleTv = (android.widget.TextView)finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.totalTv = (android.widget.TextView)finder.findRequiredView(source, R.id.total_tv, "field 'totalTv'");
    target.moneyTv = (android.widget.TextView)finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
    target.minTv = (android.widget.TextView)finder.findRequiredView(source, R.id.min_tv, "field 'minTv'");
    target.maxTv = (android.widget.TextView)finder.findRequiredView(source, R.id.max_tv, "field 'maxTv'");
    target.nameTv = (android.widget.TextView)finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.orderNumTv = (android.widget.TextView)finder.findRequiredView(source, R.id.order_num_tv, "field 'orderNumTv'");
    target.orderMoneyTv = (android.widget.TextView)finder.findRequiredView(source, R.id.order_money_tv, "field 'orderMoneyTv'");
    target.numsTv = (android.widget.TextView)finder.findRequiredView(source, R.id.nums_tv, "field 'numsTv'");
    target.userMoneyTv = (android.widget.TextView)finder.findRequiredView(source, R.id.user_money_tv, "field 'userMoneyTv'");
    target.logo = (android.widget.ImageView)finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.phoneTv = (android.widget.TextView)finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.moneyEt = (android.widget.EditText)finder.findRequiredView(source, R.id.money_et, "field 'moneyEt'");
    // sure_tv is both stored in sureTv and given a listener, which is why the failure description
    // names both the field and the method.
    view = finder.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'onViewClicked'");
    target.sureTv = (android.widget.TextView)view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          // The clicked view is passed through so onViewClicked can switch on its id.
          target.onViewClicked(p0);
        }
      });
    // The back container has no field; it is looked up only so its listener can be attached.
    view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(CardOpenActivity target) {
    target.mTitleTv = null;
    target.totalTv = null;
    target.moneyTv = null;
    target.minTv = null;
    target.maxTv = null;
    target.nameTv = null;
    target.orderNumTv = null;
    target.orderMoneyTv = null;
    target.numsTv = null;
    target.userMoneyTv = null;
    target.logo = null;
    target.phoneTv = null;
    target.moneyEt = null;
    target.sureTv = null;
  }
}
