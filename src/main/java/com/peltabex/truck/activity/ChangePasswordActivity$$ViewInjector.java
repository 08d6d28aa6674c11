/*
 * Binds the change-password screen's views to the activity. inject looks up the title label and
 * the three password fields by id and stores them in the activity's package-visible fields. It
 * also routes clicks on the back area and the save button to onViewClicked. reset nulls the four
 * view fields again but leaves the click listeners attached to the views.
 */
package com.peltabex.truck.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;

// Generated code from Butter Knife. Do not modify!
public class ChangePasswordActivity$$ViewInjector {
  /**
   * findRequiredView fails when the layout lacks an id instead of leaving the field null; the
   * quoted text names the binding in that failure message.
   */
  public static void inject(ButterKnife.Finder finder, final ChangePasswordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_old_psw, "field 'etOldPsw'");
    target.etOldPsw = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_new_psw, "field 'etNewPsw'");
    target.etNewPsw = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_confirm_psw, "field 'etConfirmPsw'");
    target.etConfirmPsw = (EditText) view;
    // Back and save share one handler, and the clicked view is passed on so onViewClicked can tell
    // them apart by id.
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
    view = finder.findRequiredView(source, R.id.save_bt, "method 'onViewClicked'");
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

  public static void reset(ChangePasswordActivity target) {
    target.mTitleTv = null;
    target.etOldPsw = null;
    target.etNewPsw = null;
    target.etConfirmPsw = null;
  }
}
