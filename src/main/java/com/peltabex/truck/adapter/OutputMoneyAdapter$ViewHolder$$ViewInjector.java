/*
 * Binds the six view fields of OutputMoneyAdapter.ViewHolder to views looked up by id, and clears
 * them again. inject is reached when the holder's constructor calls ButterKnife.inject, and a
 * missing id makes findRequiredView fail with the quoted field description.
 */
package com.peltabex.truck.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;

public class OutputMoneyAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OutputMoneyAdapter.ViewHolder target, Object source) {
    target.moneyTv = (TextView) finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
    target.statusTv = (TextView) finder.findRequiredView(source, R.id.status_tv, "field 'statusTv'");
    target.accountTv = (TextView) finder.findRequiredView(source, R.id.account_tv, "field 'accountTv'");
    target.timeTv = (TextView) finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.refundTv = (TextView) finder.findRequiredView(source, R.id.refund_tv, "field 'refundTv'");
    target.refundLl = (LinearLayout) finder.findRequiredView(source, R.id.refund_ll, "field 'refundLl'");
  }

  /**
   * Sets each field that inject filled back to null.
   */
  public static void reset(OutputMoneyAdapter.ViewHolder target) {
    target.moneyTv = null;
    target.statusTv = null;
    target.accountTv = null;
    target.timeTv = null;
    target.refundTv = null;
    target.refundLl = null;
  }
}
