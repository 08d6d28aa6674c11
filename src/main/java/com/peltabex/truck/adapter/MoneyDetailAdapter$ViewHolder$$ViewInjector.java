/*
 * Fills a MoneyDetailAdapter.ViewHolder with the four TextViews of one row by id, and reset sets
 * them back to null. Every lookup is required, so the adapter_money_detail layout must contain
 * name_tv, type_tv, time_tv and money_tv.
 */
package com.peltabex.truck.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;

public class MoneyDetailAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.peltabex.truck.adapter.MoneyDetailAdapter.ViewHolder target, Object source) {
    target.nameTv = (TextView) finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.typeTv = (TextView) finder.findRequiredView(source, R.id.type_tv, "field 'typeTv'");
    target.timeTv = (TextView) finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.moneyTv = (TextView) finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
  }

  public static void reset(com.peltabex.truck.adapter.MoneyDetailAdapter.ViewHolder target) {
    target.nameTv = null;
    target.typeTv = null;
    target.timeTv = null;
    target.moneyTv = null;
  }
}
