/*
 * Binds the views of InfoFragment's layout to its fields and wires its clickable views through
 * ButterKnife. inject looks up each required view by id in the given source and casts it into the
 * matching field on the target. Every clickable view gets a listener that forwards to the target's
 * single onViewClicked, which tells the views apart by id. reset undoes only the field half,
 * setting the nine view fields back to null; the click listeners stay on the views. The fragment
 * calls inject right after inflating its layout and reset when its view is destroyed.
 */
package com.peltabex.truck.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;

public class InfoFragment$$ViewInjector {
  /**
   * findRequiredView fails with the quoted description when an id is missing from the source, so
   * injection stops at the first absent view. Here the source is the inflated root view that the
   * fragment passes in.
   */
  public static void inject(ButterKnife.Finder finder, final InfoFragment target, Object source) {
    View view;
    // The login image is both kept as a field and made clickable, so its lookup description names
    // both uses.
    view = finder.findRequiredView(source, R.id.login_img, "field 'loginImg' and method 'onViewClicked'");
    target.loginImg = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // These fields are plain lookups with no listener; each cast must match the widget type in the
    // layout, or a ClassCastException is thrown.
    target.nameTv = (TextView) finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.pingjiaTv = (TextView) finder.findRequiredView(source, R.id.pingjia_tv, "field 'pingjiaTv'");
    target.paidanNumber = (TextView) finder.findRequiredView(source, R.id.paidan_number, "field 'paidanNumber'");
    target.leijiNumber = (TextView) finder.findRequiredView(source, R.id.leiji_number, "field 'leijiNumber'");
    target.switchView = (ImageView) finder.findRequiredView(source, R.id.switchView, "field 'switchView'");
    target.yueNumber = (TextView) finder.findRequiredView(source, R.id.yue_number, "field 'yueNumber'");
    target.refreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.shopName = (TextView) finder.findRequiredView(source, R.id.shop_name, "field 'shopName'");
    // From here on the views only get click listeners and are not kept in fields; the local view
    // variable is reused for each one.
    view = finder.findRequiredView(source, R.id.yingye_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.right_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.money_output_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.money_set_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.people_set_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.phone_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.login_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.people_line_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.order_line_ll, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.pay_money_ll, "method 'onViewClicked'");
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
   * Nulling the fields lets the fragment's network callbacks detect a destroyed view, because they
   * test switchView or refreshLayout for null before touching any widget.
   */
  public static void reset(InfoFragment target) {
    target.loginImg = null;
    target.nameTv = null;
    target.pingjiaTv = null;
    target.paidanNumber = null;
    target.leijiNumber = null;
    target.switchView = null;
    target.yueNumber = null;
    target.refreshLayout = null;
    target.shopName = null;
  }
}
