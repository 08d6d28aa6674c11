/*
 * Fills a CardListAdapter.ViewHolder with the seven TextViews of one row by id, and reset sets
 * them all back to null. It runs through ButterKnife.inject in the ViewHolder constructor. Every
 * lookup is required, so the adapter_card_list layout must contain each id listed.
 */
package com.peltabex.truck.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;

public class CardListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.peltabex.truck.adapter.CardListAdapter.ViewHolder target, Object source) {
    target.nameTv = (TextView) finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.moneyTv = (TextView) finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
    target.noteTv = (TextView) finder.findRequiredView(source, R.id.note_tv, "field 'noteTv'");
    // time_tv receives the joined validity range built in getView, not a raw field.
    target.timeTv = (TextView) finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.userTv = (TextView) finder.findRequiredView(source, R.id.user_tv, "field 'userTv'");
    target.phoneTv = (TextView) finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.statusTv = (TextView) finder.findRequiredView(source, R.id.status_tv, "field 'statusTv'");
  }

  /**
   * Clears the references so the holder no longer keeps the row's views.
   */
  public static void reset(com.peltabex.truck.adapter.CardListAdapter.ViewHolder target) {
    target.nameTv = null;
    target.moneyTv = null;
    target.noteTv = null;
    target.timeTv = null;
    target.userTv = null;
    target.phoneTv = null;
    target.statusTv = null;
  }
}
