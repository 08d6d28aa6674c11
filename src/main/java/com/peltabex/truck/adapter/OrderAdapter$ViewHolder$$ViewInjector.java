/*
 * Binds the view fields of OrderAdapter.ViewHolder to views found by id inside a source object,
 * and later releases them. inject asks the ButterKnife Finder for each required view in a fixed
 * order and casts it to the field's type. When it returns, every listed field refers to a view in
 * the source. reset sets the same fields back to null, and the two methods share no state beyond
 * the target passed to each.
 */
package com.peltabex.truck.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;

public class OrderAdapter$ViewHolder$$ViewInjector {
  /**
   * The Finder decides how source is searched. Each findRequiredView call fails with an error
   * carrying the quoted field description when its id is absent, which stops inject part-way with
   * the earlier fields already set.
   */
  public static void inject(ButterKnife.Finder finder, final OrderAdapter.ViewHolder target, Object source) {
    // Each cast must match the real view type under that id, or it throws ClassCastException.
    target.logoIv = (ImageView) finder.findRequiredView(source, R.id.logo_iv, "field 'logoIv'");
    target.nameTv = (TextView) finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.telTv = (TextView) finder.findRequiredView(source, R.id.tel_tv, "field 'telTv'");
    target.cnameTv = (TextView) finder.findRequiredView(source, R.id.cname_tv, "field 'cnameTv'");
    target.pnameTv = (TextView) finder.findRequiredView(source, R.id.pname_tv, "field 'pnameTv'");
    target.payType = (TextView) finder.findRequiredView(source, R.id.payType, "field 'payType'");
    target.typeTv = (TextView) finder.findRequiredView(source, R.id.type_tv, "field 'typeTv'");
    target.noteTv = (TextView) finder.findRequiredView(source, R.id.note_tv, "field 'noteTv'");
    target.timeTv = (TextView) finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.distanceTv = (TextView) finder.findRequiredView(source, R.id.distance_tv, "field 'distanceTv'");
    target.addressTv = (TextView) finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'");
    target.moneyTv = (TextView) finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
    // phoneLl, contentLl, buttonLl, buttomLl and numbersLl are cast to LinearLayout, logoIv to
    // ImageView, and every other field to TextView.
    target.phoneLl = (LinearLayout) finder.findRequiredView(source, R.id.phone_ll, "field 'phoneLl'");
    target.gpsTv = (TextView) finder.findRequiredView(source, R.id.gps_tv, "field 'gpsTv'");
    target.forbackTv = (TextView) finder.findRequiredView(source, R.id.forback_tv, "field 'forbackTv'");
    target.overTv = (TextView) finder.findRequiredView(source, R.id.over_tv, "field 'overTv'");
    target.payTv = (TextView) finder.findRequiredView(source, R.id.pay_tv, "field 'payTv'");
    target.contentTv = (TextView) finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentLl = (LinearLayout) finder.findRequiredView(source, R.id.content_ll, "field 'contentLl'");
    target.orderTime = (TextView) finder.findRequiredView(source, R.id.order_time, "field 'orderTime'");
    target.buttonLl = (LinearLayout) finder.findRequiredView(source, R.id.button_ll, "field 'buttonLl'");
    // buttonLl and buttomLl are separate ids and fields.
    target.buttomLl = (LinearLayout) finder.findRequiredView(source, R.id.buttom_ll, "field 'buttomLl'");
    target.jujueTv = (TextView) finder.findRequiredView(source, R.id.jujue_tv, "field 'jujueTv'");
    target.jieshouTv = (TextView) finder.findRequiredView(source, R.id.jieshou_tv, "field 'jieshouTv'");
    // payType, numbersTv and numbersLl use ids spelled like the field name, not the underscore
    // form of the other ids.
    target.numbersTv = (TextView) finder.findRequiredView(source, R.id.numbersTv, "field 'numbersTv'");
    target.numbersLl = (LinearLayout) finder.findRequiredView(source, R.id.numbersLl, "field 'numbersLl'");
  }

  /**
   * Clears every reference that inject set, so the holder no longer holds the views and each field
   * reads as null afterwards.
   */
  public static void reset(OrderAdapter.ViewHolder target) {
    target.logoIv = null;
    target.nameTv = null;
    target.telTv = null;
    target.cnameTv = null;
    target.pnameTv = null;
    target.payType = null;
    target.typeTv = null;
    target.noteTv = null;
    target.timeTv = null;
    target.distanceTv = null;
    target.addressTv = null;
    target.moneyTv = null;
    target.phoneLl = null;
    target.gpsTv = null;
    target.forbackTv = null;
    target.overTv = null;
    target.payTv = null;
    target.contentTv = null;
    target.contentLl = null;
    target.orderTime = null;
    target.buttonLl = null;
    target.buttomLl = null;
    target.jujueTv = null;
    target.jieshouTv = null;
    target.numbersTv = null;
    target.numbersLl = null;
  }
}
