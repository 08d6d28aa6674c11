/*
 * Binds the single nameTv field of ServerAddressAdapter.ViewHolder to the view with id name_tv,
 * failing with the quoted description if it is absent. reset nulls the field again.
 */
package com.peltabex.truck.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;

public class ServerAddressAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ServerAddressAdapter.ViewHolder target, Object source) {
    target.nameTv = (TextView) finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
  }

  public static void reset(ServerAddressAdapter.ViewHolder target) {
    target.nameTv = null;
  }
}
