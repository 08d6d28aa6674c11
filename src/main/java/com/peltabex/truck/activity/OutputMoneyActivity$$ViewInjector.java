/*
 * Binds OutputMoneyActivity's tab buttons, tab group, pager and money label by id through
 * ButterKnife's Finder, and routes clicks on the back area and the output button to the activity's
 * onViewClicked. reset nulls the stored view fields; the two clicked views have no fields and keep
 * their listeners.
 */
package com.peltabex.truck.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;

public class OutputMoneyActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final OutputMoneyActivity target, Object source) {
        target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
        // The three radio buttons are bound by id; the activity's tab listener maps these ids to
        // pager positions 0 to 2.
        target.tabRb1 = (RadioButton) finder.findRequiredView(source, R.id.tab_rb1, "field 'tabRb1'");
        target.tabRb2 = (RadioButton) finder.findRequiredView(source, R.id.tab_rb2, "field 'tabRb2'");
        target.tabRb3 = (RadioButton) finder.findRequiredView(source, R.id.tab_rb3, "field 'tabRb3'");
        target.tabRg = (RadioGroup) finder.findRequiredView(source, R.id.tab_rg, "field 'tabRg'");
        // A missing id makes findRequiredView fail with the quoted description.
        target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.moneyTv = (TextView) finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
        finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onViewClicked(v);
                    }
                });
        // Each listener passes the clicked view, so onViewClicked can tell the two apart by id.
        finder.findRequiredView(source, R.id.output_tv, "method 'onViewClicked'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onViewClicked(v);
                    }
                });
    }

    public static void reset(OutputMoneyActivity target) {
        target.mTitleTv = null;
        target.tabRb1 = null;
        target.tabRb2 = null;
        target.tabRb3 = null;
        target.tabRg = null;
        target.viewPager = null;
        target.moneyTv = null;
    }
}
