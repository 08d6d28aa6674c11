/*
 * Binds the order-completion screen's views to the matching fields of an OverOrderActivity and
 * routes its two clickable views to the activity's single onViewClicked handler; reset later
 * clears those fields. inject has to run before the activity touches any of the fields, and the
 * activity calls it through ButterKnife.inject right after setting its content view.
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

public class OverOrderActivity$$ViewInjector {
    /**
     * Each findRequiredView call looks the id up in source and casts the result to the field's
     * widget type; the quoted description appears in ButterKnife's error if that id is missing
     * from the layout.
     */
    public static void inject(ButterKnife.Finder finder, final OverOrderActivity target, Object source) {
        target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
        target.totalMoney = (EditText) finder.findRequiredView(source, R.id.total_money, "field 'totalMoney'");
        target.money = (TextView) finder.findRequiredView(source, R.id.money, "field 'money'");
        target.payMoney = (TextView) finder.findRequiredView(source, R.id.pay_money, "field 'payMoney'");
        target.radio1 = (RadioButton) finder.findRequiredView(source, R.id.radio1, "field 'radio1'");
        target.radio2 = (RadioButton) finder.findRequiredView(source, R.id.radio2, "field 'radio2'");
        target.group = (RadioGroup) finder.findRequiredView(source, R.id.group, "field 'group'");
        target.image = (ImageView) finder.findRequiredView(source, R.id.image, "field 'image'");
        target.imageLl = (LinearLayout) finder.findRequiredView(source, R.id.image_ll, "field 'imageLl'");
        View view;
        // sure_tv is both stored as sureTv and given a click listener, so the activity can hide
        // and show the same button it reacts to.
        view = finder.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'onViewClicked'");
        target.sureTv = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back area is wired for clicks only and is never stored, which is why reset has no
        // matching field to clear.
        view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls the view fields that inject set; the click listeners stay attached to their views.
     */
    public static void reset(OverOrderActivity target) {
        target.mTitleTv = null;
        target.totalMoney = null;
        target.money = null;
        target.payMoney = null;
        target.radio1 = null;
        target.radio2 = null;
        target.group = null;
        target.image = null;
        target.imageLl = null;
        target.sureTv = null;
    }
}
