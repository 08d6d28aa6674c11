/*
 * Binds LoginActivity's views to its fields and sends clicks from four controls to its single
 * onViewClicked handler. inject looks up each view by id in source through the ButterKnife finder,
 * casts it into the matching field and attaches an OnClickListener that forwards the clicked view.
 * Every lookup is required, so it must run after the activity's layout is set. reset clears the
 * four fields so the activity no longer holds those views.
 */
package com.peltabex.truck.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    View view;
    // findRequiredView does not return null for an id missing from the layout; the quoted text
    // names the field or method that needed it when it reports the failure.
    view = finder.findRequiredView(source, R.id.phone_et, "field 'phoneEt'");
    target.phoneEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.password_et, "field 'passwordEt'");
    target.passwordEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.eye_cb, "field 'eyeCb'");
    target.eyeCb = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) view;
    // The back, login, register and forget controls are bound only for clicks and are not stored
    // in fields, so reset has nothing to clear for them; onViewClicked tells them apart by view
    // id.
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
    view = finder.findRequiredView(source, R.id.login_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.register_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.forget_tv, "method 'onViewClicked'");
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
   * Only the four field bindings are nulled; the click listeners stay attached to their views.
   */
  public static void reset(LoginActivity target) {
    target.phoneEt = null;
    target.passwordEt = null;
    target.eyeCb = null;
    target.mTitleTv = null;
  }
}
