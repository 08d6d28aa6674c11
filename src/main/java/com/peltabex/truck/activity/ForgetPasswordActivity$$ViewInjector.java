/*
 * Binds the views of the forgot-password screen to ForgetPasswordActivity fields and sends clicks
 * on three views to its one onViewClicked method. reset clears the fields again.
 */
package com.peltabex.truck.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;

public class ForgetPasswordActivity$$ViewInjector {
  /**
   * Looks up each id in source through finder, casts the view to the field's widget type and
   * stores it on target. The description string names the field or method in the error
   * findRequiredView raises when an id is absent, so a layout without one of these ids fails here,
   * at inject time.
   */
  public static void inject(ButterKnife.Finder finder, final com.peltabex.truck.activity.ForgetPasswordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (EditText) view;
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = (EditText) view;
    // bt_code gets both a field and a click listener, so the activity can change the button's look
    // and also react to its taps.
    view = finder.findRequiredView(source, R.id.bt_code, "field 'btCode' and method 'onViewClicked'");
    target.btCode = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.password_et, "field 'passwordEt'");
    target.passwordEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.eye_cb, "field 'eyeCb'");
    target.eyeCb = (CheckBox) view;
    // The back area and up_data are looked up only to attach click listeners and are never kept in
    // a field, which is why reset does not touch them.
    view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.up_data, "method 'onViewClicked'");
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
   * Nulls just the six fields inject assigned; the click listeners stay on their views.
   */
  public static void reset(com.peltabex.truck.activity.ForgetPasswordActivity target) {
    target.mTitleTv = null;
    target.name = null;
    target.code = null;
    target.btCode = null;
    target.passwordEt = null;
    target.eyeCb = null;
  }
}
