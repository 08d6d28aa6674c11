/*
 * Binds the views of an OutputMoneyDetailActivity into its fields and sends clicks on six views to
 * its single onViewClicked handler, which tells them apart by id. inject looks each view up by
 * resource id in source, casts it to the field's widget type and stores it. reset sets the stored
 * fields back to null. inject has to run after the activity's layout is set, since every lookup
 * uses findRequiredView.
 */
package com.peltabex.truck.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;

public class OutputMoneyDetailActivity$$ViewInjector {
  /**
   * The text passed with each lookup names the field or method being bound, so a failed lookup can
   * report which binding it belongs to; for this activity, source is the activity itself.
   */
  public static void inject(ButterKnife.Finder finder, final com.peltabex.truck.activity.OutputMoneyDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.money_et, "field 'moneyEt'");
    target.moneyEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
    target.moneyTv = (TextView) view;
    // account_tv is both kept in a field and clickable, and its listener passes the clicked view
    // on so the handler can switch on its id.
    view = finder.findRequiredView(source, R.id.account_tv, "field 'accountTv' and method 'onViewClicked'");
    target.accountTv = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.password_et, "field 'passwordEt'");
    target.passwordEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.eye_cb, "field 'eyeCb'");
    target.eyeCb = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = (LinearLayout) view;
    // The back, total, set-password, forget-password and save views are bound for clicks only, so
    // the activity keeps no field for them.
    view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.total_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.set_psw_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.forget_psw_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.save_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
  }
  /**
   * Only the seven field references are cleared here; the click listeners stay attached to their
   * views.
   */
  public static void reset(com.peltabex.truck.activity.OutputMoneyDetailActivity target) {
    target.mTitleTv = null;
    target.moneyEt = null;
    target.moneyTv = null;
    target.accountTv = null;
    target.passwordEt = null;
    target.eyeCb = null;
    target.view = null;
  }
}
