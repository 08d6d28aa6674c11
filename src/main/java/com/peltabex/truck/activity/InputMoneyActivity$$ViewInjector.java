/*
 * Binds InputMoneyActivity's title, amount field and payment radio widgets to its fields, and
 * routes the back and submit taps to its onViewClicked. reset nulls the five fields but leaves the
 * listeners in place.
 */
package com.peltabex.truck.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;

public class InputMoneyActivity$$ViewInjector {
  /**
   * The activity passes itself as the source, so ids are looked up in its content view. Any
   * missing id stops injection with the quoted description.
   */
  public static void inject(ButterKnife.Finder finder, final InputMoneyActivity target, Object source) {
    View view;
    target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.money = (EditText) finder.findRequiredView(source, R.id.money, "field 'money'");
    target.alipayRb = (RadioButton) finder.findRequiredView(source, R.id.alipay_rb, "field 'alipayRb'");
    target.weixinRb = (RadioButton) finder.findRequiredView(source, R.id.weixin_rb, "field 'weixinRb'");
    target.payRg = (RadioGroup) finder.findRequiredView(source, R.id.pay_rg, "field 'payRg'");
    // Back and submit are not stored as fields, and the local view variable is reused for both.
    view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.input_bt, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  public static void reset(InputMoneyActivity target) {
    target.mTitleTv = null;
    target.money = null;
    target.alipayRb = null;
    target.weixinRb = null;
    target.payRg = null;
  }
}
