/*
 * Binds the title and text views of XieyiActivity by id and attaches a click listener to the back
 * layout that calls onViewClicked. reset clears only the two view fields.
 */
package com.peltabex.truck.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;

public class XieyiActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.peltabex.truck.activity.XieyiActivity target, Object source) {
    View view;
    target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.text = (TextView) finder.findRequiredView(source, R.id.text, "field 'text'");
    // The back layout is looked up only to attach the listener and is not stored on the target, so
    // reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(
        View clickedView
      ) {
        target.onViewClicked();
      }
    });
  }

  public static void reset(com.peltabex.truck.activity.XieyiActivity target) {
    target.mTitleTv = null;
    target.text = null;
  }
}
