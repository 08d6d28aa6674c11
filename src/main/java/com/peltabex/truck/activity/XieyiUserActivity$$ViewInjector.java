/*
 * Binds the title TextView and the WebView of XieyiUserActivity by id and attaches a click
 * listener to the back layout that calls onViewClicked. reset nulls the two view fields but leaves
 * the listener in place.
 */
package com.peltabex.truck.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;

public class XieyiUserActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.peltabex.truck.activity.XieyiUserActivity target, Object source) {
    View view;
    target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.webview = (WebView) finder.findRequiredView(source, R.id.webview, "field 'webview'");
    // Looked up only to attach the listener, with the description naming the target method instead
    // of a field.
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

  public static void reset(com.peltabex.truck.activity.XieyiUserActivity target) {
    target.mTitleTv = null;
    target.webview = null;
  }
}
