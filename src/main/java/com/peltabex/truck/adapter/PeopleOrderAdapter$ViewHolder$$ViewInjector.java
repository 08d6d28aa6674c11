/*
 * Binds the ten view fields of PeopleOrderAdapter.ViewHolder, one ImageView and nine TextViews, to
 * views found by id in the row, and clears them again. inject is reached from the holder's
 * constructor through ButterKnife.inject. Each findRequiredView fails with the quoted field
 * description if its id is missing, and each cast must match the real view type.
 */
package com.peltabex.truck.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;

public class PeopleOrderAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PeopleOrderAdapter.ViewHolder target, Object source) {
    target.nameTv = (TextView) finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.orderNumTv = (TextView) finder.findRequiredView(source, R.id.order_num_tv, "field 'orderNumTv'");
    target.orderMoneyTv = (TextView) finder.findRequiredView(source, R.id.order_money_tv, "field 'orderMoneyTv'");
    target.numsTv = (TextView) finder.findRequiredView(source, R.id.nums_tv, "field 'numsTv'");
    target.moneyTv = (TextView) finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
    target.logo = (ImageView) finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.phoneTv = (TextView) finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.addTv = (TextView) finder.findRequiredView(source, R.id.add_tv, "field 'addTv'");
    target.orderTv = (TextView) finder.findRequiredView(source, R.id.order_tv, "field 'orderTv'");
    target.cardTv = (TextView) finder.findRequiredView(source, R.id.card_tv, "field 'cardTv'");
  }

  /**
   * Nulls all ten fields set by inject, so the holder keeps no references to the row's views.
   */
  public static void reset(PeopleOrderAdapter.ViewHolder target) {
    target.nameTv = null;
    target.orderNumTv = null;
    target.orderMoneyTv = null;
    target.numsTv = null;
    target.moneyTv = null;
    target.logo = null;
    target.phoneTv = null;
    target.addTv = null;
    target.orderTv = null;
    target.cardTv = null;
  }
}
