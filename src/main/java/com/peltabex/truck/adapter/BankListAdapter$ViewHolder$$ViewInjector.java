/*
 * Fills a BankListAdapter.ViewHolder with the six views of one row by id, and reset sets all six
 * back to null. It runs through ButterKnife.inject in the ViewHolder constructor. Every lookup is
 * required, so the adapter_bank_list layout must contain each id listed here.
 */
package com.peltabex.truck.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;

public class BankListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.peltabex.truck.adapter.BankListAdapter.ViewHolder target, Object source) {
    // Each cast must match the widget type declared in the layout for that id.
    target.bg = (LinearLayout) finder.findRequiredView(source, R.id.bg, "field 'bg'");
    target.ivImg = (ImageView) finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.backgroundLl = (LinearLayout) finder.findRequiredView(source, R.id.background_ll, "field 'backgroundLl'");
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvBkNumber = (TextView) finder.findRequiredView(source, R.id.tv_bk_number, "field 'tvBkNumber'");
    target.deleteTv = (TextView) finder.findRequiredView(source, R.id.delete_tv, "field 'deleteTv'");
  }

  public static void reset(com.peltabex.truck.adapter.BankListAdapter.ViewHolder target) {
    target.bg = null;
    target.ivImg = null;
    target.backgroundLl = null;
    target.tvName = null;
    target.tvBkNumber = null;
    target.deleteTv = null;
  }
}
