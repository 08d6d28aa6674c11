/*
 * Binds each view of one order row layout to the matching field of MoneyNumberAdapter.ViewHolder
 * by resource id, and clears those fields again later, so the holder stops pointing at the row's
 * views.
 */
package com.peltabex.truck.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;

public class MoneyNumberAdapter$ViewHolder$$ViewInjector {
  /**
   * Finds each id inside source through finder and casts it to the field's type; findRequiredView
   * fails instead of returning null when an id is missing, naming the quoted field in its message.
   */
  public static void inject(ButterKnife.Finder finder, MoneyNumberAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.cname_tv, "field 'cnameTv'");
    target.cnameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'");
    target.addressTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
    target.moneyTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.food_total, "field 'foodTotal'");
    target.foodTotal = (LinearLayout) view;
  }

  /**
   * Nulls the same eight fields that inject sets.
   */
  public static void reset(MoneyNumberAdapter.ViewHolder target) {
    target.view = null;
    target.nameTv = null;
    target.cnameTv = null;
    target.addressTv = null;
    target.line = null;
    target.timeTv = null;
    target.moneyTv = null;
    target.foodTotal = null;
  }
}
