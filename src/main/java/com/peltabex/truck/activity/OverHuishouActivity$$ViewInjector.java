/*
 * Binds eight views of an OverHuishouActivity into its fields and sends clicks on the confirm and
 * back views to its onViewClicked handler, which tells them apart by id. inject looks each view up
 * by resource id in source, casts it to the field's widget type and stores it. reset sets all
 * eight fields back to null and leaves the listeners in place.
 */
package com.peltabex.truck.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;

public class OverHuishouActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.peltabex.truck.activity.OverHuishouActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.total_money, "field 'totalMoney'");
    target.totalMoney = (EditText) view;
    view = finder.findRequiredView(source, R.id.radio1, "field 'radio1'");
    target.radio1 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.radio2, "field 'radio2'");
    target.radio2 = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.group, "field 'group'");
    target.group = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (ImageView) view;
    view = finder.findRequiredView(source, R.id.image_ll, "field 'imageLl'");
    target.imageLl = (LinearLayout) view;
    // sure_tv is kept in a field because the activity shows and hides it, and it is clickable as
    // well.
    view = finder.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'onViewClicked'");
    target.sureTv = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    // The back view is bound for clicks only, so no field is kept for it.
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
  }
  public static void reset(com.peltabex.truck.activity.OverHuishouActivity target) {
    target.mTitleTv = null;
    target.totalMoney = null;
    target.radio1 = null;
    target.radio2 = null;
    target.group = null;
    target.image = null;
    target.imageLl = null;
    target.sureTv = null;
  }
}
