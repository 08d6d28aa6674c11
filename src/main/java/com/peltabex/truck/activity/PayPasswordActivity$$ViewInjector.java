/*
 * Binds the pay-password screen's three password fields, the old-password row and the title to
 * PayPasswordActivity, and sends clicks on the back area and the save button to onViewClicked. The
 * activity calls inject from onCreate after setContentView, and reset clears the fields.
 */
package com.peltabex.truck.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltabex.truck.R;

public class PayPasswordActivity$$ViewInjector {
    /**
     * Looks each id up in source and casts it to the field type; an absent id fails with the
     * quoted description.
     */
    public static void inject(ButterKnife.Finder finder, final PayPasswordActivity target, Object source) {
        target.mTitleTv = (TextView) finder.findRequiredView(source, R.id.m_title_tv, "field 'mTitleTv'");
        target.etOldPsw = (EditText) finder.findRequiredView(source, R.id.et_old_psw, "field 'etOldPsw'");
        target.linOldPsw = (LinearLayout) finder.findRequiredView(source, R.id.lin_old_psw, "field 'linOldPsw'");
        target.etNewPsw = (EditText) finder.findRequiredView(source, R.id.et_new_psw, "field 'etNewPsw'");
        target.etConfirmPsw = (EditText) finder.findRequiredView(source, R.id.et_confirm_psw, "field 'etConfirmPsw'");
        View view;
        // Both clickable views here are wired for clicks only, so the activity tells them apart by
        // view id in onViewClicked.
        view = finder.findRequiredView(source, R.id.m_back_ll, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.save_bt, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls the five stored views; the two click listeners stay in place.
     */
    public static void reset(PayPasswordActivity target) {
        target.mTitleTv = null;
        target.etOldPsw = null;
        target.linOldPsw = null;
        target.etNewPsw = null;
        target.etConfirmPsw = null;
    }
}
