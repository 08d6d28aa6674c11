/*
 * Wires the change-phone screen to its activity. inject fills the title, the phone-number field,
 * the code field and the send-code label. It hands clicks on send-code, back and confirm to the
 * activity's single onViewClicked. reset clears only the four view fields, not the listeners.
 */
package com.peltabex.truck.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;

// Generated code from Butter Knife. Do not modify!
public class ChangePhoneActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChangePhoneActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'");
    target.etPhoneNumber = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = (EditText) view;
    // The send-code label is both stored and made clickable, because the activity later disables
    // it and rewrites its text during the resend countdown.
    view = finder.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
    target.sendCode = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.confirm_modify, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Listeners set in inject stay on the views; only the activity's references are dropped.
   */
  public static void reset(ChangePhoneActivity target) {
    target.mTitleTv = null;
    target.etPhoneNumber = null;
    target.etCode = null;
    target.sendCode = null;
  }
}
