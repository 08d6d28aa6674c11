/*
 * Binds the phone and code inputs, the code button and the title of the account cancellation
 * screen. Clicks on the code button, the back container and the confirm button go to
 * onViewClicked. Every lookup is required. reset clears the four stored fields but leaves the
 * listeners on the views.
 */
package com.peltabex.truck.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;

public class CancelUserActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CancelUserActivity target, Object source) {
    target.phoneEt = (EditText) finder.findRequiredView(source, R.id.phoneEt, "field 'phoneEt'");
    target.codeEt = (EditText) finder.findRequiredView(source, R.id.codeEt, "field 'codeEt'");
    View view;
    // The code button is both stored and clickable; onViewClicked matches its id to start the SMS
    // request.
    view = finder.findRequiredView(source, R.id.codeTv, "field 'codeTv' and method 'onViewClicked'");
    target.codeTv = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The confirm button only gets a click listener and is never stored.
    view = finder.findRequiredView(source, R.id.sure_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(CancelUserActivity target) {
    target.phoneEt = null;
    target.codeEt = null;
    target.codeTv = null;
    target.mTitleTv = null;
  }
}
