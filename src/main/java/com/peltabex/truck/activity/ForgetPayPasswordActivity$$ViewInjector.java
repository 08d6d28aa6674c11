/*
 * Binds the views of the pay-password recovery screen to ForgetPayPasswordActivity fields and
 * sends clicks on three views to its one onViewClicked method. reset clears those fields.
 */
package com.peltabex.truck.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;

public class ForgetPayPasswordActivity$$ViewInjector {
  /**
   * Each lookup goes through finder.findRequiredView, which raises an error naming the quoted
   * field or method if the id is absent from source. Every found view is cast to its field's
   * widget type and assigned on target.
   */
  public static void inject(ButterKnife.Finder finder, final com.peltabex.truck.activity.ForgetPayPasswordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_phone_name, "field 'etPhoneName'");
    target.etPhoneName = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_new_psw, "field 'etNewPsw'");
    target.etNewPsw = (EditText) view;
    // btn_getcode is both stored and given a click listener, so the activity can restyle the
    // button during the countdown and also react to taps on it.
    view = finder.findRequiredView(source, R.id.btn_getcode, "field 'btnGetcode' and method 'onViewClicked'");
    target.btnGetcode = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // m_back_ll and forgetLogin_btn are looked up only to attach click listeners and have no
    // fields, so reset does not touch them.
    view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.forgetLogin_btn, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Nulls only the five fields inject assigned; the listeners stay on the views.
   */
  public static void reset(com.peltabex.truck.activity.ForgetPayPasswordActivity target) {
    target.mTitleTv = null;
    target.etPhoneName = null;
    target.etCode = null;
    target.etNewPsw = null;
    target.btnGetcode = null;
  }
}
